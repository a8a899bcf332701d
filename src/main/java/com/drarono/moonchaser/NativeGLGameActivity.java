/*
 * Hosts the game. The static initializer loads the native engine. onCreate builds a fullscreen
 * window, the GL view (which starts its render thread), the ad controller, the exit dialog, audio,
 * the accelerometer, the message handler and billing. Static fields publish the instance, the
 * audio controller, billing and the handler so that JNIInterface and PaymentStatusReceiver can
 * reach them. onPause and onResume pause and resume ads, rendering, audio and the sensor, and
 * onDestroy ends the whole process.
 */
package com.drarono.moonchaser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import unnamed.AdController;
import unnamed.AudioController;
import unnamed.ExitCancelListener;
import unnamed.ExitConfirmListener;
import unnamed.ExitDeclineListener;
import unnamed.GameMessageHandler;
import unnamed.PaymentManager;

public class NativeGLGameActivity extends Activity implements SensorEventListener {
	static {
		// Runs when this class is initialised. The native methods of JNIInterface can bind only
		// once the library has been loaded, so the library must be in place before the first one
		// is called.
		System.loadLibrary("CrazyGLEngine");
	}

	/**
	 * Static and created only while null, so one PaymentManager outlives activity recreations
	 * within the process.
	 */
	public static PaymentManager billingHelper = null;
	/**
	 * Also static: it is built once by createExitDialog, with the first activity as its context
	 * and listener target.
	 */
	private static AlertDialog exitDialog = null;
    public static NativeGLGameActivity instance;
	/**
	 * Holds -1 until requestPurchase stores an id, just before it posts message 1.
	 */
	public static int pendingPurchaseId = -1;
    public static AudioController audioController;
	static String sdcardPath;
	private NativeGLView glView = null;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	static GameMessageHandler messageHandler = null;
    AdController adManager;

	public static NativeGLView getGlView(NativeGLGameActivity activity) {
		return activity.glView;
	}

    public  AdController getAdManager() {
        return adManager;
    }

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set first so that code reaching the activity through this field sees the new instance
        // for the rest of setup.
        instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The view's constructor starts the render thread at once, before any surface exists.
		glView = new NativeGLView(getApplicationContext(), this);
        // Created after glView because the ad controller is given the view.
        adManager = new AdController(this, glView);

		createExitDialog();

        audioController = new AudioController(this);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		messageHandler = new GameMessageHandler();
		
		// Kept in a static field and logged; the path is not passed anywhere else within this
		// class.
		sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		System.out.println("sdcard location:" + sdcardPath);

		if (billingHelper == null) {
			billingHelper = new PaymentManager(this);
		}

        // Triggers an ad at creation; the value 2 is passed through to the ad object.
        adManager.airpushAds.showAd(2);
	}

	/**
	 * Receives a catalog index from PaymentStatusReceiver and queues it on the view's input queue
	 * rather than calling native code directly.
	 */
	public void deliverPurchase(int purchaseId) {
		System.out.println("purchaseID:" + purchaseId);
		glView.onPurchaseConfirmed(purchaseId);
	}

	protected void createExitDialog() {
		// The null check means only the first activity instance in the process builds the dialog;
		// later instances reuse it.
		if (exitDialog == null) {
			exitDialog = new AlertDialog.Builder(NativeGLGameActivity.this)
					.setTitle(getString(R.string.str_exit_title) + " ?")
					.setMessage(getString(R.string.str_exit_msg))
					.setCancelable(true)
					.setOnCancelListener(new ExitCancelListener(this))
					.setNegativeButton(getString(R.string.str_negative_btn), new ExitDeclineListener(this))
					.setPositiveButton(getString(R.string.str_positive_btn), new ExitConfirmListener(this))
					.create();
		}
	}

	public static void displayExitDialog() {
		if (exitDialog != null) {
			exitDialog.show();
		}
	}

	/**
	 * Posts message 0 instead of touching the dialog directly. If the handler has not been created
	 * yet, nothing happens.
	 */
	public static void showExitDialog() {
		if (messageHandler != null) {
			messageHandler.sendEmptyMessage(0);
		}
	}

	public static void requestPurchase(int itemId) {
		if (messageHandler != null) {
			// The id is stored before message 1 is sent, so whatever handles that message can read
			// pendingPurchaseId.
			pendingPurchaseId = itemId;
			messageHandler.sendEmptyMessage(1);
		}
	}

	public void exitActivity() {
		finish();
	}

	/* The render thread has ended for good: the game cannot go on. */
	public void onGLThreadFinished() {
		// Finishing the activity leads on to onDestroy, which kills the process.
		exitActivity();
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		// Every result goes to the billing helper. handleActivityResult lets a result reach the
		// default Activity handling.
		billingHelper.onActivityResult(request, response, data);
	}

	/* Passes a result on to the default Activity handling. */
	public void handleActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks every key as handled, so the default Back behaviour of finishing
		// the activity does not run. The view queues key-down events itself.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {

		// Billing is released before super.onDestroy. The process is then killed, which discards
		// the native engine state and all static fields, so the next launch starts fresh.
		billingHelper.destroy();

		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onPause() {
        // Pausing runs ads, rendering, audio and then the sensor, with super last. onResume calls
        // super first and restores the same four in the same order.
        adManager.pause();
		glView.pauseRendering();
        audioController.pauseAll();
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
        adManager.resume();
		glView.resumeRendering();
        audioController.resumeAll();
		// The listener is registered only while resumed, so no sensor events arrive between
		// onPause and onResume.
		sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer readings are forwarded, and the view drops them until it is marked
		// ready.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			glView.onSensorValues(event.values);
		}
	}
}
