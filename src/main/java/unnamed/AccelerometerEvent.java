/*
 * One pooled accelerometer sample that InputQueue overwrites in place and reuses.
 */
package unnamed;

class AccelerometerEvent {
	final InputQueue owner;
	float x, y, z;
	
	AccelerometerEvent(InputQueue inputQueue){
		this.owner = inputQueue;
	}
}
