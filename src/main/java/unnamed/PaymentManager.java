package unnamed;

import android.content.Intent;

import com.drarono.moonchaser.NativeGLGameActivity;

import standin.BillingService;

/**
 * Pays for catalog products through the billing service. The service answers with a status
 * broadcast that PaymentStatusReceiver (registered in the manifest) reads.
 */
public class PaymentManager {
	NativeGLGameActivity activity;

	public PaymentManager(NativeGLGameActivity activity) {
		this.activity = activity;
	}

	/**
	 * Asks the billing service to bill catalog product id.
	 */
	public void startPurchase(int id) {
		// id indexes both catalog arrays, so it must lie between 0 and length minus 1, or this
		// throws ArrayIndexOutOfBoundsException.
		BillingService.requestPayment(activity, ProductCatalog.primaryHashes[id], ProductCatalog.productIds[id]);
	}

	/**
	 * The billing service answers by broadcast, never by activity result, so every result goes
	 * back to the activity.
	 */
	public void onActivityResult(int request, int response, Intent data) {
		activity.handleActivityResult(request, response, data);
	}

	public void destroy() {
		// Drops the activity reference; onActivityResult must not be called after this.
		activity = null;
	}
}
