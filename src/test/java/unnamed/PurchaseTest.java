/*
 * Checks in-app purchases end to end. The engine's request goes to BillingService as a broadcast
 * carrying the service id and product name. confirmPurchase reaches the engine only once the
 * service has been marked paid, and status broadcasts with the wrong status, service id or product
 * are ignored. A subclass of the activity records what reaches handleActivityResult, showing that
 * other results pass through the billing helper to the activity; destroying the activity clears
 * the helper's activity reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drarono.moonchaser.GameTestBase;
import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLGameActivity;

import org.junit.Test;

import java.util.List;

import standin.BillingService;
import standin.EngineShadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends GameTestBase {

	/** The engine asks from its own thread; the answer is given a few frames to arrive. */
	private List<String> engineRequestsPurchase(int id) throws InterruptedException {
		int from = EngineShadow.calls.size();
		fromEngine(() -> JNIInterface.requestPurchase(id));
		// Two frames are waited for, each counted from the calls made so far, so the billing
		// answer has time to turn into engine calls.
		awaitCall(EngineShadow.calls.size(), "renderOneFrame");
		awaitCall(EngineShadow.calls.size(), "renderOneFrame");
		return callsSince(from);
	}

	private List<String> billingAnswers(int status, String serviceId, String productName) {
		int from = EngineShadow.calls.size();
		activity.sendBroadcast(new Intent(BillingService.ACTION_STATUS).setPackage(activity.getPackageName())
				.putExtra("billing_status", status).putExtra("service_id", serviceId).putExtra("product_name", productName));
		shadowOf(Looper.getMainLooper()).idle();
		awaitCall(EngineShadow.calls.size(), "renderOneFrame");
		awaitCall(EngineShadow.calls.size(), "renderOneFrame");
		return callsSince(from);
	}

	@Test
	public void unpaidPurchaseDeliversNothingAndPaidOneReachesTheEngine() throws InterruptedException {
		assertFalse(engineRequestsPurchase(1).contains("confirmPurchase 1"));
		// The first broadcast sent is the payment request for id 1, carrying item1 and service1
		// from ProductCatalog.
		Intent asked = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("item1", asked.getStringExtra("product_name"));
		assertEquals("service1", asked.getStringExtra("service_id"));

		BillingService.setPaid(true);
		List<String> calls = engineRequestsPurchase(1);
		assertEquals(1, calls.stream().filter("confirmPurchase 1"::equals).count());
	}

	@Test
	public void anotherStatusServiceOrProductDeliversNothing() {
		// In each broadcast one thing is off: a failed status, a service id that belongs to
		// another product, or a product name that is not in the catalog.
		assertFalse(billingAnswers(BillingService.STATUS_FAILED, "service2", "item2").stream().anyMatch(c -> c.startsWith("confirmPurchase")));
		assertFalse(billingAnswers(2, "service1", "item2").stream().anyMatch(c -> c.startsWith("confirmPurchase")));
		assertFalse(billingAnswers(2, "service2", "item9").stream().anyMatch(c -> c.startsWith("confirmPurchase")));
	}

	/** The game's activity, telling what reached its own result handling. */
	public static class ResultActivity extends NativeGLGameActivity {
		/**
		 * Set by the override so the test can compare the exact Intent that arrived.
		 */
		Intent handled;

		@Override
		public void handleActivityResult(int request, int response, Intent data) {
			handled = data;
			super.handleActivityResult(request, response, data);
		}
	}

	@Override
	protected Class<? extends NativeGLGameActivity> activityClass() {
		return ResultActivity.class;
	}

	@Test
	public void otherActivityResultsGoToTheActivityAndDestroyReleasesTheBilling() {
		Intent pick = new Intent("pick");
		// PaymentManager.onActivityResult passes every result on, so the very same Intent object
		// must reach the activity.
		activity.startActivityForResult(pick, 7);
		Intent data = new Intent("picked");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
		assertSame(data, ((ResultActivity) activity).handled);

		// The game ends as the player leaves it: the engine first, then the activity.
		JNIInterface.confirmExit(true);
		view.stopRendering();
		// With the render thread already stopped, driving the activity to destroy must leave the
		// billing helper without its activity.
		controller.pause().stop().destroy();
		assertNull(NativeGLGameActivity.billingHelper.activity);
	}
}
