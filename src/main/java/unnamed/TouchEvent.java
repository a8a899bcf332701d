/*
 * Pooled touch sample that InputQueue refills in place and forwards to native code.
 */
package unnamed;

class TouchEvent {
	final InputQueue owner;
	int action;
	float rawX, rawY;
	float pressure;
	float size;
	
	TouchEvent(InputQueue inputQueue){
		this.owner = inputQueue;
	}
}
