/*
 * Checks the ad network's banner and interstitial. The banner must share the GL view's parent, be
 * shown at start, and be hidden and shown again by the engine from its own thread. An interstitial
 * asked for by the engine must open as a dialog that its close button dismisses.
 */
package standin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.drarono.moonchaser.GameTestBase;
import com.drarono.moonchaser.JNIInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BannerNetworkTest extends GameTestBase {

	@Test
	public void bannerSitsOverTheGameAndTheEngineHidesAndShowsIt() throws InterruptedException {
		View banner = activity.getAdManager().adNetwork.banner;
		// Sharing the GL view's parent puts the banner in the same frame layout, drawn over the
		// game.
		assertSame(view.getParent(), banner.getParent());
		assertTrue(banner.isShown());
		// fromEngine idles the main looper after the call, so the visibility has already changed
		// when it is asserted.
		fromEngine(() -> JNIInterface.setBannerAdVisibility(false));
		assertEquals(View.GONE, banner.getVisibility());
		fromEngine(() -> JNIInterface.setBannerAdVisibility(true));
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialFillsTheScreenUntilClosed() throws InterruptedException {
		fromEngine(JNIInterface::showInterstitialAd);
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		ViewGroup content = (ViewGroup) ((ViewGroup) interstitial.findViewById(android.R.id.content)).getChildAt(0);
		// The close button is taken as the second child of the dialog's content layout.
		Button close = (Button) content.getChildAt(1);
		close.performClick();
		assertFalse(interstitial.isShowing());
	}
}
