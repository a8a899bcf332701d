/*
 * Links the view to the native side on the render thread: initJni creates it with the package
 * name, and createSurface passes the asset manager and current surface to JNIInterface.initWindow.
 */
package unnamed;

import android.util.Log;

import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLView;

public class GlContextHelper {
	final NativeGLView view;

	public GlContextHelper(NativeGLView view) {
		this.view = view;
	}

	public void createSurface() {
		// With no surface this does nothing.
		if(NativeGLView.getSurface(view) != null){
			JNIInterface.initWindow(NativeGLView.getActivity(view).getResources().getAssets(), NativeGLView.getSurface(view));
			Log.i(Constants.TAG, "gl context initialized");
		}
	}

	public void initJni() {
		JNIInterface.create(NativeGLView.getActivity(view).getPackageName());
		Log.i(Constants.TAG, "jni initialized");
	}

}
