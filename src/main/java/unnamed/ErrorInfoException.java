/*
 * Checked exception wrapping a BillingResult; every constructor funnels into the (BillingResult,
 * Exception) one, which takes the exception message from that result.
 */
package unnamed;

public class ErrorInfoException extends Exception {
	BillingResult info;

	public ErrorInfoException(BillingResult info) {
		this(info, null);
	}
	
	public ErrorInfoException(int response, String message) {
		this(new BillingResult(response, message));
	}

	public ErrorInfoException(BillingResult info, Exception cause) {
		// A null info throws NullPointerException here.
		super(info.getMessage(), cause);
		this.info = info;
	}
	
	public ErrorInfoException(int response, String message, Exception cause) {
		this(new BillingResult(response, message), cause);
	}

	public BillingResult getInfo() {
		return this.info;
	}
}
