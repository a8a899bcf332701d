package unnamed;

import android.content.DialogInterface;

import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLGameActivity;

/**
 * The exit dialog cancelled (back key, touch outside): the same as No.
 */
public class ExitCancelListener implements DialogInterface.OnCancelListener {
	final NativeGLGameActivity activity;

	public ExitCancelListener(NativeGLGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Passes false, exactly as ExitDeclineListener does, so cancel and No reach the engine
		// alike.
		JNIInterface.confirmExit(false);
	}
}
