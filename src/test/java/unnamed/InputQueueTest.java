/*
 * Queues one event of each kind in mixed order and checks what flushEvents hands to the engine.
 * The events must come out grouped as keys, touches, accelerometer and purchases, each group in
 * arrival order, followed by one rendered frame. A flush with nothing queued must only render.
 */
package unnamed;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import standin.EngineShadow;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InputQueueTest {

	@Test
	public void flushDrainsKeysTouchesAccelerometerAndPurchasesInOrderThenRendersOnce() {
		EngineShadow.calls.clear();
		InputQueue queue = new InputQueue();
		long now = SystemClock.uptimeMillis();
		// Queued first but delivered last of the events, which shows the order is by kind and not
		// by arrival.
		queue.queuePurchase(2);
		queue.queueAccelerometer(new float[] {0f, 1f, 2f});
		queue.queueTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 3f, 4f, 1f, 1f, 0, 1f, 1f, 0, 0));
		queue.queueKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		queue.queueKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// KEYCODE_MENU is 82 and KEYCODE_BACK is 4; ACTION_MOVE shows up as 2 at the start of the
		// touch entry.
		queue.flushEvents(null);
		assertEquals(Arrays.asList("onKeyDown 82", "onKeyDown 4", "onTouchEvent 2 0 0 3.0 4.0 1.0 1.0",
				"onAccelerometerSensorChanged 0.0 1.0 2.0", "confirmPurchase 2", "renderOneFrame"), EngineShadow.calls);

		EngineShadow.calls.clear();
		// The first flush emptied every queue, so only the frame is left.
		queue.flushEvents(null);
		assertEquals(Collections.singletonList("renderOneFrame"), EngineShadow.calls);
	}
}
