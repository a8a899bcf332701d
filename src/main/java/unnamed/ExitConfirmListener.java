package unnamed;

import android.content.DialogInterface;

import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLGameActivity;

/**
 * Yes in the exit dialog: the engine is told, the render thread tears it down and ends, and the
 * activity then finishes (NativeGLGameActivity.onGLThreadFinished).
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
	final NativeGLGameActivity activity;

	public ExitConfirmListener(NativeGLGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The engine must hear true before rendering stops, so its teardown follows on the render
		// thread in that order.
		JNIInterface.confirmExit(true);
		NativeGLGameActivity.getGlView(activity).stopRendering();
	}
}
