/*
 * Exercises the game's audio controller through the JNIInterface calls the native engine would
 * make, then reads the results back from NativeGLGameActivity.audioController. Sounds and music
 * tracks are addressed by integer id. Music is checked on the MediaPlayer held in each track's
 * player field, seen through Robolectric's ShadowMediaPlayer.
 */
package unnamed;

import android.media.MediaPlayer;

import com.drarono.moonchaser.GameTestBase;
import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SoundTest extends GameTestBase {

	@Before
	public void knowTheMedia() {
		// The shadow player does not know a data source that has no MediaInfo; this gives every
		// source 10000 ms of duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
	}

	static ShadowMediaPlayer player(int id) {
		// Reflection reaches the private field by its name, so renaming player breaks these tests.
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(NativeGLGameActivity.audioController.musicTracks[id], "player"));
	}

	@Test
	public void addedSoundPlays() {
		JNIInterface.addSound(3, "tone.wav");
		JNIInterface.playSound(3, 0.5f);
		assertEquals(1, NativeGLGameActivity.audioController.soundEffects[3].streams.size);
	}

	@Test
	public void musicPlaysStopsAndTakesVolumeAndPosition() {
		JNIInterface.addMusic(0, "tone.wav");
		JNIInterface.addMusic(1, "tone.wav");
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(NativeGLGameActivity.audioController.musicTracks[0], "player")).isLooping());

		JNIInterface.playMusic(0, 0.8f);
		assertTrue(NativeGLGameActivity.audioController.musicTracks[0].isPlaying());
		assertEquals(0.8f, player(0).getLeftVolume(), 0);

		// The master volume reaches only the tracks playing.
		JNIInterface.setMusicVolume(0.3f);
		assertEquals(0.3f, player(0).getLeftVolume(), 0);
		// Track 1 was added but never played, so it keeps volume 1.
		assertEquals(1f, player(1).getLeftVolume(), 0);
		JNIInterface.setSpecificMusicVolume(1, 0.6f);
		assertEquals(0.6f, player(1).getRightVolume(), 0);

		JNIInterface.setMusicPosition(0, 2.5f);
		// Seconds become milliseconds: 2.5 s gives a pending seek of 2500 ms.
		assertEquals(2500, player(0).getPendingSeek());

		JNIInterface.stopMusic(0);
		assertFalse(NativeGLGameActivity.audioController.musicTracks[0].isPlaying());
		// A stopped track is prepared again before it plays.
		JNIInterface.playMusic(0, 1f);
		assertTrue(NativeGLGameActivity.audioController.musicTracks[0].isPlaying());
	}
}
