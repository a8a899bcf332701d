package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarono.moonchaser.NativeGLGameActivity;

/**
 * Runs on the UI thread what the engine asks for from its own thread: message 0 shows the exit
 * dialog, message 1 starts the purchase of the activity's pending purchase id.
 */
public class GameMessageHandler extends Handler {

	public GameMessageHandler() {
		// Bound to the main looper, so messages sent from the engine's thread are handled on the
		// UI thread.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			NativeGLGameActivity.displayExitDialog();
		} else if (msg.what == 1) {
			// The static id is read when the message is handled, not when it was sent. Any other
			// what value is ignored.
			NativeGLGameActivity.billingHelper.startPurchase(NativeGLGameActivity.pendingPurchaseId);
		}
	}
}
