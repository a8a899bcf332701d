/*
 * Owns the SoundPool for short effects and a list of MediaPlayer-backed music tracks. loadSound
 * and loadMusic turn AssetSources into SoundEffect and MusicTrack objects and close each
 * descriptor after handing it over. Only music tracks join the list, which setVolume, pause and
 * resume walk under its lock. pause records which tracks were playing so a later resume restarts
 * just those, and the pool's streams are paused and resumed alongside.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoundManager {

	private final AudioManager audioManager;
	protected final List sounds;
	private final SoundPool pool;
	
	public SoundManager(Context context){

		// 20 * 8 matches AudioController's 20 effect slots times the 8 stream ids each SoundEffect
		// keeps.
		this.pool = new SoundPool(20 * 8, AudioManager.STREAM_MUSIC, 100); // allow for max 20 different sounds to be played simultaneously
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.sounds = new ArrayList();
		
		if(context instanceof Activity){
			((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC); //allow control over the music stream of the device's volume buttons when the activity is running.
		}
		pool.setOnLoadCompleteListener(new SoundLoadListener(this));
	}

	/**
	 * Only tracks playing right now take the new volume; paused or stopped tracks keep theirs.
	 */
	public void setVolume(float value) {

		synchronized (sounds) {
			
			for(Iterator it = sounds.iterator(); it.hasNext();){
				MusicTrack sound = (MusicTrack) it.next();
				if(sound.isPlaying()) {
					sound.setVolume(value);
				}
			}
		}
	}
	
	protected void pause() {
        if (pool == null)
            return;
        synchronized (sounds) {
	        for(Iterator it = sounds.iterator(); it.hasNext();) {
	             MusicTrack sound = (MusicTrack)it.next();
	             if(sound.isPlaying()) {
	                 sound.wasPlaying = true;
	                 sound.pause();
	             }
	             else
	            	 sound.wasPlaying = false;
	        	}
        	}
        // autoPause pauses every active pool stream, and autoResume in resume restarts the streams
        // paused this way.
        pool.autoPause();
    }
	
	protected void resume() {
        if (pool == null)
            return;
        synchronized (sounds) {
        	for(Iterator it = sounds.iterator(); it.hasNext();) {
        		MusicTrack sound = (MusicTrack)it.next();
             if(sound.wasPlaying)
                 sound.play();
        	}
        }
        pool.autoResume();
    }
	
	public MusicTrack loadMusic(AssetSource sample) {
		try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetDescriptor = sample.getDescriptor();
            // Offset and length select the asset's range inside the package file; MediaPlayer
            // allows closing the descriptor once setDataSource returns.
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(),
                    assetDescriptor.getLength());
            assetDescriptor.close();
            mediaPlayer.prepare();
            MusicTrack track = new MusicTrack(this, mediaPlayer);
            synchronized (sounds) {
            	sounds.add(track);
        	}
            return track;
        } catch (Exception ex) {
	            // Any failure, including a null descriptor left by a failed openFd, becomes an
	            // unchecked exception naming the file.
	            throw new RuntimeException("Error loading audio file: "
	                    + sample.getFileName()
	                    + "\nNote: Internal audio files must be placed in the assets directory.",ex);
        }
    }

	public SoundEffect loadSound(AssetSource assetData) {
		try {
            AssetFileDescriptor assetDescriptor = assetData.getDescriptor();
            // load returns a sample id at once and decodes asynchronously; SoundLoadListener is
            // called when it finishes.
            int soundId = pool.load(assetDescriptor, 1);
            SoundEffect sound = new SoundEffect(pool, audioManager, soundId);
            assetDescriptor.close();
            return sound;
        } catch (IOException ex) {
        	throw new RuntimeException("Error loading audio file: "
                    + assetData.getFileName()
                    + "\nNote: Internal audio files must be placed in the assets directory.",ex);
        }
	}
}
