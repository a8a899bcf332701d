/*
 * Plays one loaded SoundPool sample and remembers up to eight stream ids it started, so a volume
 * change can reach each of them.
 */
package unnamed;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundEffect {

	final SoundPool soundPool;
	final int soundId;
	final AudioManager audioManager;
	final IntList streams;
	
	SoundEffect(SoundPool soundPool, AudioManager audioManager, int soundId){
		this.soundPool = soundPool;
		this.audioManager = audioManager;
		this.soundId = soundId;
		this.streams = new IntList(8);
	}

	public long play(float volume){
		// At the cap, pop() drops the most recently pushed id, not the oldest.
		if (streams.size == 8) {
			streams.pop();
		}
		// Equal left and right volume, priority 1, no loop, normal rate; SoundPool returns 0 when
		// it cannot play.
		int streamId = soundPool.play(soundId, volume, volume, 1, 0, 1);
		if(streamId == 0){
			return -1;
		}else{
			streams.push(streamId);
			return streamId ;
		}
	}

	public void setVolume(float value) {
		// SoundPool sets volume by stream id, so each stream this effect started is set.
		for (int i = 0; i < streams.size; i++)
			soundPool.setVolume(streams.items[i], value, value);
	}
}
