package standin;

import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarono.moonchaser.NativeGLGameActivity;
import com.drarono.moonchaser.NativeGLView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the Android system that starts the game, under Robolectric: it takes
 * NativeGLGameActivity through create, start, resume and visible on a device with an
 * accelerometer, gives NativeGLView a Surface through its SurfaceHolder callbacks and the window
 * focus, lets the engine stand-in render, prints what the engine was told and the views on
 * screen, then finishes the activity. README's start command runs main; it is no test.
 */
public class Launcher {

	public static void main(String[] args) {
		System.exit(new JUnitCore().run(Play.class).wasSuccessful() ? 0 : 1);
	}

	/** JUnit is only the way into Robolectric's sandbox here. */
	@RunWith(RobolectricTestRunner.class)
	public static class Play {
		@Test
		public void play() {
			ActivityController<NativeGLGameActivity> controller = start(NativeGLGameActivity.class);
			NativeGLView view = NativeGLGameActivity.getGlView(controller.get());
			giveSurface(view, 480, 800);
			controller.windowFocusChanged(true);
			await(() -> EngineShadow.calls.stream().filter("renderOneFrame"::equals).count() >= 30);
			System.out.println("The engine was told:");
			String last = null;
			int times = 0;
			for (String call : EngineShadow.calls) {
				if (call.equals(last)) {
					times++;
					continue;
				}
				if (last != null) {
					System.out.println("  " + last + (times > 1 ? " (x" + times + ")" : ""));
				}
				last = call;
				times = 1;
			}
			System.out.println("  " + last + (times > 1 ? " (x" + times + ")" : ""));
			System.out.println("On screen:");
			printViews(controller.get().getWindow().getDecorView(), "  ");
			System.out.println("The ad SDK logged:");
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BunSDK")) {
				System.out.println("  " + item.msg);
			}
			controller.get().finish();
			System.out.println("Activity finishing: " + controller.get().isFinishing());
		}
	}

	/** Starts the game's activity as the system does, on a device with an accelerometer. */
	public static <T extends NativeGLGameActivity> ActivityController<T> start(Class<T> activity) {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return Robolectric.buildActivity(activity).setup();
	}

	/** The display's part: a new Surface of width x height for the view, through its holder's callbacks. */
	public static void giveSurface(NativeGLView view, int width, int height) {
		Surface surface = new Surface(new SurfaceTexture(0));
		// Only getSurface answers here. Other SurfaceHolder methods give null, and one returning a
		// primitive, such as isCreating, throws NullPointerException. A real holder reports its
		// frame, canvas and state.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		}
	}

	/** Runs the UI thread's queue until condition holds; fails after ten seconds. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void printViews(View view, String indent) {
		String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : view instanceof WebView ? " " + ((WebView) view).getUrl() : "";
		System.out.println(indent + view.getClass().getName() + shows + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
