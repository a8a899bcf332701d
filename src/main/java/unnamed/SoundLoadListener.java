/*
 * Receives SoundPool's load-complete callback and logs the sample id of each finished load.
 */
package unnamed;

import android.media.SoundPool;
import android.util.Log;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundManager owner;
	
	SoundLoadListener(SoundManager soundManager){
		this.owner = soundManager;
	}
	
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status){
		Log.e("AndroidAudio", "Sound loaded:"+sampleId); //TODO better error treatment
	}

}
