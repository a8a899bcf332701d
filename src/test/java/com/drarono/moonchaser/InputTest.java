/*
 * Sends touch, key and accelerometer input through the normal Android paths and checks the values
 * the engine receives. It also checks that input arriving while the window lacks focus never
 * reaches the engine, even after focus returns. The engine is called on its own thread, so each
 * check waits for the recorded call rather than asserting at once.
 */
package com.drarono.moonchaser;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import standin.EngineShadow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InputTest extends GameTestBase {

	@Test
	public void touchKeyAndAccelerometerReachTheEngine() {
		int from = EngineShadow.calls.size();
		long now = SystemClock.uptimeMillis();
		// A down event at (10, 20) with pressure 0.5 and size 0.25; the touch entry awaited below
		// must end in these same four numbers.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 20f, 0.5f, 0.25f, 0, 1f, 1f, 0, 0));
		// KEYCODE_BACK is 4, which is why the engine call expected is onKeyDown 4.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {1f, 2f, 9.5f}).build());
		awaitCall(from, "onAccelerometerSensorChanged 1.0 2.0 9.5");
		awaitCall(from, "onTouchEvent 0 0 0 10.0 20.0 0.5 0.25");
		awaitCall(from, "onKeyDown 4");
	}

	@Test
	public void inputIsDroppedWhileTheViewIsNotReady() {
		int from = EngineShadow.calls.size();
		// With focus lost the view is not ready, so the sensor and touch events sent next must be
		// dropped, not held for later.
		controller.windowFocusChanged(false);
		long now = SystemClock.uptimeMillis();
		activity.onSensorChanged(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {5f, 5f, 5f}).build());
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 2f, 1f, 1f, 0, 1f, 1f, 0, 0));
		controller.windowFocusChanged(true);
		// Two frames after focus returns give anything still queued the chance to be flushed
		// before the check; each wait counts from the calls made so far.
		awaitCall(EngineShadow.calls.size(), "renderOneFrame");
		awaitCall(EngineShadow.calls.size(), "renderOneFrame");
		assertTrue(callsSince(from).stream().noneMatch(c -> c.startsWith("onTouchEvent") || c.startsWith("onAccelerometer")));
	}
}
