package unnamed;

/**
 * A billing response code with its message.
 */
public class BillingResult {
	/**
	 * Both fields are final, so a result never changes once built.
	 */
	final int response;
	final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
