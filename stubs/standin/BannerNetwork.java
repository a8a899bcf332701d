package standin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the second ad network's SDK: its banner is a solid placeholder with the word "Ad"
 * at the bottom of the screen, its interstitial a full-screen placeholder with a Close button.
 * Both calls may come from any thread; the views change on the UI thread.
 */
public class BannerNetwork {
	final Activity activity;
	final TextView banner;

	public BannerNetwork(Activity activity, FrameLayout layout) {
		this.activity = activity;
		banner = placeholder(activity, Color.rgb(30, 58, 138));
		int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
		layout.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
	}

	public void setBannerVisible(final boolean visible) {
		activity.runOnUiThread(() -> banner.setVisibility(visible ? View.VISIBLE : View.GONE));
	}

	public void showInterstitial() {
		activity.runOnUiThread(() -> {
			Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			LinearLayout content = new LinearLayout(activity);
			content.setOrientation(LinearLayout.VERTICAL);
			content.addView(placeholder(activity, Color.rgb(124, 45, 18)), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			Button close = new Button(activity);
			close.setText("Close");
			close.setOnClickListener(v -> dialog.dismiss());
			content.addView(close);
			dialog.setContentView(content);
			dialog.show();
		});
	}

	private static TextView placeholder(Activity activity, int color) {
		TextView view = new TextView(activity);
		view.setText("Ad");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(color);
		view.setGravity(Gravity.CENTER);
		return view;
	}
}
