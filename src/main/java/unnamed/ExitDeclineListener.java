package unnamed;

import android.content.DialogInterface;

import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLGameActivity;

/**
 * No in the exit dialog: the engine is told, and play goes on.
 */
public class ExitDeclineListener implements DialogInterface.OnClickListener {
	final NativeGLGameActivity activity;

	public ExitDeclineListener(NativeGLGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Rendering is left running; the AlertDialog dismisses itself after the click.
		JNIInterface.confirmExit(false);
	}
}
