package standin;

import android.content.res.AssetManager;
import android.view.Surface;

import com.drarono.moonchaser.JNIInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native engine libCrazyGLEngine, whose game logic and renderer are not here.
 * A Robolectric shadow of JNIInterface (robolectric.properties names it) that answers every native
 * method. It plays no game: it keeps, in order, what the engine was told, where a run can read it.
 * renderOneFrame waits one display frame, as vsync would. The key getters write nothing and
 * return 0: no key is made.
 */
@Implements(JNIInterface.class)
public class EngineShadow {
	/** What the engine was told, in order, one entry a call. */
	public static final List<String> calls = new CopyOnWriteArrayList<>();
	private static volatile boolean exitConfirmed;

	@Implementation
	protected static int getCipheredKey(byte[] output) {
		return 0;
	}

	@Implementation
	protected static int getKeyOfKey(byte[] output) {
		return 0;
	}

	@Implementation
	protected static int getCipheredPublicLicenseKey(byte[] output) {
		return 0;
	}

	@Implementation
	protected static void create(String sdcardLocation) {
		calls.add("create " + sdcardLocation);
	}

	@Implementation
	protected static void destroy() {
		calls.add("destroy");
	}

	@Implementation
	protected static void initWindow(AssetManager assetManager, Surface surface) {
		calls.add("initWindow " + surface.isValid());
	}

	@Implementation
	protected static void termWindow() {
		calls.add("termWindow");
	}

	@Implementation
	protected static void resize(int width, int height) {
		calls.add("resize " + width + "x" + height);
	}

	@Implementation
	protected static void renderOneFrame() {
		calls.add("renderOneFrame");
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Implementation
	protected static void onPause() {
		calls.add("onPause");
	}

	@Implementation
	protected static void onResume() {
		calls.add("onResume");
	}

	@Implementation
	protected static void onTouchEvent(int actionId, long time, int pointerId, float x, float y, float p, float s) {
		calls.add("onTouchEvent " + actionId + " " + time + " " + pointerId + " " + x + " " + y + " " + p + " " + s);
	}

	@Implementation
	protected static void onAccelerometerSensorChanged(float x, float y, float z) {
		calls.add("onAccelerometerSensorChanged " + x + " " + y + " " + z);
	}

	@Implementation
	protected static void onKeyDown(int keyCode) {
		calls.add("onKeyDown " + keyCode);
	}

	@Implementation
	protected static void onKeyUp(int keyCode) {
		calls.add("onKeyUp " + keyCode);
	}

	@Implementation
	protected static boolean exitRequested() {
		return false;
	}

	@Implementation
	protected static boolean resetExitRequestedState() {
		return false;
	}

	@Implementation
	protected static boolean exitConfirmed() {
		return exitConfirmed;
	}

	@Implementation
	protected static void confirmExit(boolean yesOrNot) {
		calls.add("confirmExit " + yesOrNot);
		exitConfirmed = yesOrNot;
	}

	@Implementation
	protected static void confirmPurchase(int purchaseId) {
		calls.add("confirmPurchase " + purchaseId);
	}
}
