package standin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the billing service that the game pays through. It bills nothing: asked to bill a
 * product, it answers at once with the payment status broadcast that PaymentStatusReceiver reads,
 * and that answer is unpaid. Only a test's own call to setPaid makes it answer billed.
 */
public final class BillingService {
	public static final String ACTION_STATUS = "standin.billing.PAYMENT_STATUS";
	public static final int STATUS_BILLED = 2;
	public static final int STATUS_FAILED = 3;

	private static volatile boolean paid;

	private BillingService() {
	}

	/** For tests only: whether the service answers billed. */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void requestPayment(Context context, String serviceId, String productName) {
		int status = paid ? STATUS_BILLED : STATUS_FAILED;
		Log.i("BillingService", "bill " + productName + " of service " + serviceId + ": status " + status);
		context.sendBroadcast(new Intent(ACTION_STATUS)
				.setPackage(context.getPackageName())
				.putExtra("billing_status", status)
				.putExtra("service_id", serviceId)
				.putExtra("product_name", productName));
	}
}
