/*
 * Buffers input until the render loop drains it. The queue methods write into preallocated arrays,
 * each under that array's own lock. flushEvents forwards keys, touches, accelerometer samples and
 * purchase codes to JNIInterface in that order, resets each count, then renders one frame. Touch
 * and accelerometer slots are created once in the constructor and overwritten, so queuing
 * allocates nothing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.drarono.moonchaser.JNIInterface;

import javax.microedition.khronos.opengles.GL10;

/**
 * Classe d'interface sur les API Accelerometeur et toucher 
 *
 */
public class InputQueue {

	final int[] keyCodes = new int[20];
	final int[] keyFlags = new int[20];
	final int[] purchaseCodes = new int[10];
	final TouchEvent[] touchEvents = new TouchEvent[200];
	AccelerometerEvent[] accelEvents = new AccelerometerEvent[100];
	int	keyCount = 0;
	int keyLimit = 0;
	int purchaseCount = 0;
	int touchCount;
	int accelCount;
	
	public InputQueue(){
		for (int i = 0; i < 200; i++) {
            touchEvents[i] = new TouchEvent(this);
        }
        touchCount = 0;
        
        for(int i = 0; i < 100; i++){
        	accelEvents[i] = new AccelerometerEvent(this);
        }
        accelCount = 0;
	}
	
	/**
	 * Each array is locked only while it is drained, so a producer waits on one queue at a time,
	 * and input queued before this call reaches native code before the frame it renders.
	 */
	public void flushEvents(GL10 gl){
		
		
		// Gestion des key events
		 synchronized (keyCodes) {
			 	for(int i = 0; i < keyCount; i++){
			 		JNIInterface.onKeyDown(keyCodes[i]);
			 	}
			 	keyCount = 0;
		 }
		 
		 
		// Gestion des touch events
		 synchronized(touchEvents) {
	            for (int i = 0; i < touchCount; i++) {
	            	JNIInterface.onTouchEvent(touchEvents[i].action, 0L, 0, touchEvents[i].rawX, touchEvents[i].rawY, touchEvents[i].pressure, touchEvents[i].size);
	            }
	            touchCount = 0;
	        }
	        
	     // Gestion des accelerometer events
	        synchronized(accelEvents) {
	            for (int i = 0; i < accelCount; i++) {
	            	JNIInterface.onAccelerometerSensorChanged(accelEvents[i].x, accelEvents[i].y, accelEvents[i].z);
	            }
	            accelCount = 0;
	        }
	        
	      // Confirmation achat
	        synchronized (purchaseCodes) {
			 	for(int i = 0; i < purchaseCount; i++){
			 		JNIInterface.confirmPurchase(purchaseCodes[i]);
			 	}
			 	purchaseCount = 0;
		 }
		 
       	JNIInterface.renderOneFrame();
	}

	public void queueKeyEvent(KeyEvent event) {

		synchronized (keyCodes) {
			keyCodes[keyCount] = event.getKeyCode();
			// The modulo keeps the write index within the 20 slots; flushEvents resets it to 0.
			keyCount = (keyCount+1) % 20;
		}
		
	}

	public void queuePurchase(int requestCode) {
		synchronized (purchaseCodes) {
			purchaseCodes[purchaseCount] = requestCode;
			purchaseCount = (purchaseCount+1) % 10;
		}
	}

	/**
	 * values needs at least three entries, read as x, y and z.
	 */
	public void queueAccelerometer(float[] values) {
				
		synchronized(accelEvents) {
            	accelEvents[accelCount].x = values[0];
            	accelEvents[accelCount].y = values[1];
            	accelEvents[accelCount].z = values[2];
            	accelCount = (accelCount + 1) % 100;
        }
	}
	
	public void queueTouchEvent(MotionEvent event) {
		
		synchronized(touchEvents) {
			// getAction() is stored whole, including any pointer index bits, and the raw
			// coordinates are relative to the screen.
			touchEvents[touchCount].action = event.getAction();
			touchEvents[touchCount].rawX = event.getRawX();
			touchEvents[touchCount].rawY = event.getRawY();
			touchEvents[touchCount].pressure = event.getPressure();
			touchEvents[touchCount].size = event.getSize();
        	touchCount = (touchCount + 1) % 200;
        }
	}
}
