/*
 * Maps small integer slots to audio (20 effect slots and 10 music slots), filled by loadSound and
 * loadMusic through one SoundManager and then driven by index. An unloaded slot is null, so calls
 * on it throw NullPointerException, and an index outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.content.Context;

public class AudioController {

	SoundManager soundManager;
	Context context;
	
	SoundEffect[] soundEffects;
	MusicTrack[] musicTracks;
	
	public AudioController(Context context){
	
		this.soundEffects = new SoundEffect[20];
		this.musicTracks = new MusicTrack[10];
		
		soundManager = new SoundManager(context);
		this.context = context;
		
	}

	public void playSound(int index, float volume) {
		
		soundEffects[index].play(volume);
	}

	public void playMusic(int index, float volume) {
		
		musicTracks[index].setVolume(volume);
		musicTracks[index].play();
	}

	public void stopMusic(int index) {
		
		musicTracks[index].stop();
	}

	public void loadSound(int soundId, String filename) {
		
		AssetSource sample = new AssetSource(context.getAssets(), filename);
		SoundEffect sound = soundManager.loadSound(sample);
		sound.setVolume(1);
		this.soundEffects[soundId] = sound;
	}

	/**
	 * Reloading a slot only replaces this reference; the previous MusicTrack stays in
	 * SoundManager's list, so pauseAll and resumeAll still reach it.
	 */
	public void loadMusic(int musicId, String filename) {
		
		AssetSource sample = new AssetSource(context.getAssets(), filename);
		MusicTrack music = soundManager.loadMusic(sample);
		music.setVolume(1);
		music.setLooping(true);
		this.musicTracks[musicId] = music;
		
	}

	public void release() {
		
		
		
	}

	/**
	 * Goes through SoundManager.setVolume, so only music tracks playing at this moment change;
	 * sound effects keep their volume.
	 */
	public void setMasterVolume(float value) {
		soundManager.setVolume(value);
	}

	public void setMusicVolume(int sourceId, float volume) {
		musicTracks[sourceId].setVolume(volume);
	}

	/**
	 * position is in seconds; MusicTrack converts it to milliseconds.
	 */
	public void seekMusic(int sourceId, float position) {
		musicTracks[sourceId].seekTo(position);		
	}

	public void resumeAll() {
		soundManager.resume();
	}

	public void pauseAll() {
		soundManager.pause();
	}
}
