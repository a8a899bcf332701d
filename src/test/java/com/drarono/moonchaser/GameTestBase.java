package com.drarono.moonchaser;

import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.BillingService;
import standin.EngineShadow;
import standin.Launcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as the launcher does, with a 480x800 surface and window focus, and ends its
 * render thread after each test. The game's and the stand-ins' statics outlive an activity under
 * Robolectric (a real process dies with it), so they are cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<? extends NativeGLGameActivity> controller;
	protected NativeGLGameActivity activity;
	protected NativeGLView view;

	@Before
	public void startGame() {
		// Cleared before launch: a billing helper, exit dialog or exit flag left over from the
		// last test would change how this one starts.
		NativeGLGameActivity.billingHelper = null;
		ReflectionHelpers.setStaticField(NativeGLGameActivity.class, "exitDialog", null);
		BillingService.setPaid(false);
		// Undoes the true that endRenderThread sent at the end of the previous test.
		JNIInterface.confirmExit(false);
		EngineShadow.calls.clear();
		controller = Launcher.start(activityClass());
		activity = controller.get();
		view = NativeGLGameActivity.getGlView(activity);
		Launcher.giveSurface(view, 480, 800);
		// The surface comes before focus, as on a device. Waiting for the first frame makes every
		// test start with the engine running.
		controller.windowFocusChanged(true);
		awaitCall(0, "renderOneFrame");
	}

	protected Class<? extends NativeGLGameActivity> activityClass() {
		return NativeGLGameActivity.class;
	}

	@After
	public void endRenderThread() {
		// Exit is confirmed first, so stopping the view lets the render thread tear the engine
		// down and end instead of outliving the test.
		JNIInterface.confirmExit(true);
		view.stopRendering();
	}

	/** Waits until the engine has been told call, counting from its call number from on. */
	protected static void awaitCall(int from, String call) {
		Launcher.await(() -> callsSince(from).contains(call));
	}

	protected static List<String> callsSince(int from) {
		// Copied first because the render thread keeps appending, and a subList of the live list
		// would fail once it grows.
		List<String> calls = new ArrayList<>(EngineShadow.calls);
		return calls.subList(from, calls.size());
	}

	/** Makes call as the engine does, from its own thread, then runs what it posted to the UI thread. */
	protected static void fromEngine(Runnable call) throws InterruptedException {
		// join makes the call finish before the looper is idled, so whatever it posted runs here.
		Thread engine = new Thread(call);
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void destroySurface() {
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(shadowOf(view).getFakeSurfaceHolder());
		}
	}
}
