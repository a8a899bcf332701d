/*
 * Checks the activity lifecycle against the engine, music and sensors. Pause must reach the
 * engine, stop playing tracks and unregister the accelerometer listener, and resume must undo each
 * of these. A configuration change must keep the same activity. A destroyed surface must end the
 * engine's window, and a new surface must bring it back with one initWindow ahead of rendering.
 */
package unnamed;

import android.content.res.Configuration;
import android.hardware.SensorManager;

import com.drarono.moonchaser.GameTestBase;
import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.EngineShadow;
import standin.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LifecycleTest extends GameTestBase {

	@Test
	public void pauseAndResumeReachEngineMusicAndAccelerometer() {
		// Every media source gets a 10000 ms duration, so the players can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		JNIInterface.addMusic(0, "tone.wav");
		JNIInterface.addMusic(1, "tone.wav");
		// Only track 0 plays and track 1 stays loaded but idle, so resume can be checked to
		// restart just the first.
		JNIInterface.playMusic(0, 1f);
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		assertTrue(shadowOf(sensors).hasListener(activity));

		int from = EngineShadow.calls.size();
		controller.pause();
		awaitCall(from, "onPause");
		assertFalse(NativeGLGameActivity.audioController.musicTracks[0].isPlaying());
		assertFalse(shadowOf(sensors).hasListener(activity));

		from = EngineShadow.calls.size();
		controller.resume();
		awaitCall(from, "onResume");
		// Only the music that was playing comes back.
		assertTrue(NativeGLGameActivity.audioController.musicTracks[0].isPlaying());
		assertFalse(NativeGLGameActivity.audioController.musicTracks[1].isPlaying());
		assertTrue(shadowOf(sensors).hasListener(activity));
	}

	@Test
	public void turningTheDeviceKeepsTheGameRunning() {
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The activity must handle the change itself rather than be recreated, so controller.get()
		// returns the same instance.
		controller.configurationChange(landscape);
		assertSame(activity, controller.get());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lostSurfaceEndsTheWindowAndANewOneStartsItAgain() {
		int from = EngineShadow.calls.size();
		// The surface is lost as it is when the player leaves: pause, focus lost, then
		// surfaceDestroyed sent to each callback.
		controller.pause();
		controller.windowFocusChanged(false);
		destroySurface();
		awaitCall(from, "termWindow");

		from = EngineShadow.calls.size();
		controller.resume();
		Launcher.giveSurface(view, 480, 800);
		controller.windowFocusChanged(true);
		awaitCall(from, "renderOneFrame");
		// Exactly one initWindow must follow the new surface, and it must come before the first
		// frame.
		assertEquals(1, callsSince(from).stream().filter("initWindow true"::equals).count());
		assertTrue(callsSince(from).indexOf("initWindow true") < callsSince(from).indexOf("renderOneFrame"));
	}
}
