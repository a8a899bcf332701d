/*
 * Wraps one MediaPlayer that arrives already prepared and tracks whether it must be prepared
 * again, which stop() makes necessary before the next play or seek.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

public class MusicTrack implements MediaPlayer.OnCompletionListener {
	private MediaPlayer player;
	private final SoundManager owner;
	private boolean prepared;
	private float volume;
	
	protected MediaPlayer.OnCompletionListener completionListener;
	/**
	 * Set by SoundManager.pause to mark the tracks that resume() should restart.
	 */
	protected boolean wasPlaying;
	
	MusicTrack(SoundManager soundManager, MediaPlayer mediaPlayer){
		this.wasPlaying = false;
		this.owner = soundManager;
		this.prepared = true;
		this.volume = 1f;
		
		this.player = mediaPlayer;
		this.completionListener = null;
		this.player.setOnCompletionListener(this);
	}
	
	public void setLooping(boolean isLooping){
		if(player != null){
			player.setLooping(isLooping);
		}
	}
	
	public boolean isPlaying() {
		if(player != null) 	return player.isPlaying();
		else 				return false;
	}

	public void pause() {
		if(player != null && player.isPlaying()){ 
			player.pause();
		}
	}

	/**
	 * Does nothing while already playing; after stop() the player is prepared again before start.
	 */
	public void play() {
		if(player != null && !player.isPlaying()){
			try {
				if(!prepared){
					player.prepare();
					prepared = true;
				}
				
				player.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}


	public void setVolume(float value) {
		if(player != null){
			player.setVolume(value, value);
			this.volume = value;
		}
		
	}


	/**
	 * After MediaPlayer.stop() the player needs prepare() before start or seek, hence prepared
	 * becomes false.
	 */
	public void stop() {
		if(player != null){
			if(prepared)
				player.seekTo(0);
			player.stop();
			prepared = false;
		}
		
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		
	}

	/**
	 * position is in seconds: 2.5 seeks to 2500 ms, and a stopped track is prepared first.
	 */
	public void seekTo(float position) {
		if(player != null){
			try {
			
				if(!prepared){
					player.prepare();
					prepared = true;
				}
			
				player.seekTo((int)(position * 1000));
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}

}
