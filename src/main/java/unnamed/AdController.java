package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.drarono.moonchaser.NativeGLView;
import com.tordenex.kelyqzdzt149094.WebAds;

import standin.BannerNetwork;

/**
 * Puts the GL view on screen with the ad views over it, and holds the two ad SDKs: airpushAds for
 * web ads, adNetwork for the banner and interstitials.
 */
public class AdController {
	public final WebAds airpushAds;
	public final BannerNetwork adNetwork;

	public AdController(Activity activity, NativeGLView glView) {
		FrameLayout layout = new FrameLayout(activity);
		// The GL view goes in first, so the ad views that the SDKs add to this same layout draw
		// over the game.
		layout.addView(glView);
		airpushAds = new WebAds(activity, layout);
		adNetwork = new BannerNetwork(activity, layout);
		activity.setContentView(layout);
	}

	/**
	 * Only airpushAds hears pause and resume; adNetwork is not told.
	 */
	public void pause() {
		airpushAds.pause();
	}

	public void resume() {
		airpushAds.resume();
	}
}
