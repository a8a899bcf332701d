/*
 * Wraps a SurfaceView whose surface lifecycle, size, focus and pause state are forwarded to a
 * GLThread started in the constructor. Touch, key, accelerometer and purchase input is placed on
 * an InputQueue instead of being handled here. Touch and sensor input is dropped until the ready
 * flag is set, and touch input also waits for the thread's contextReady flag. Static accessors
 * give code outside the class access to the surface, activity, ready flag, input queue and a
 * shared one-permit semaphore.
 */
package com.drarono.moonchaser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;

import unnamed.Constants;
import unnamed.GLThread;
import unnamed.GlContextHelper;
import unnamed.InputQueue;

public class NativeGLView extends SurfaceView implements SurfaceHolder.Callback {
    private NativeGLGameActivity activity;
    private GLThread renderThread;
    private InputQueue inputHandler;
    /**
     * Has one permit and is static, so every view in the process shares the same lock.
     */
    private final static Semaphore renderSemaphore = new Semaphore(1);
    private Surface surface;
    /**
     * Stays false until setReady is called; touch and sensor input arriving before then is
     * discarded.
     */
    private boolean ready;

    public static Semaphore getSemaphore() {
        return renderSemaphore;
    }

    public static Surface getSurface(NativeGLView nativeGLView) {
        return nativeGLView.surface;
    }

    public static NativeGLGameActivity getActivity(NativeGLView nativeGLView) {
        return nativeGLView.activity;
    }

    public static void setReady(NativeGLView nativeGLView, boolean state) {
        nativeGLView.ready = state;
    }

    public static boolean isReady(NativeGLView nativeGLView) {
        return nativeGLView.ready;
    }

    public static InputQueue getInputHandler(NativeGLView nativeGLView) {
        return nativeGLView.inputHandler;
    }

    NativeGLView(Context context, NativeGLGameActivity activity) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Focus is requested so that key events are delivered to this view.
        requestFocus();
        requestFocusFromTouch();

        this.activity = activity;
        inputHandler = new InputQueue();
        // The callback is registered before the thread starts, so surface events reach the thread
        // from the first surface onward.
        getHolder().addCallback(this);

        renderThread = new GLThread(this);
        renderThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Only key-down events are queued. Returning false lets the event continue to the
        // activity, which consumes it.
        inputHandler.queueKeyEvent(event);
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Blocks until the render thread has exited once the view leaves its window.
        renderThread.requestExitAndWait();
    }

    public void pauseRendering() {
        renderThread.onPause();
    }

    public void resumeRendering() {
        renderThread.onResume();
    }

    public void setGLWrapper(GlContextHelper wrapper) {

    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both flags must be true for a touch to be queued. Otherwise the event is dropped, but it
        // is still reported as handled.
        if (ready) {
            if (renderThread.contextReady) {
                inputHandler.queueTouchEvent(event);
            }
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Losing window focus disables rendering and regaining it enables rendering again.
        renderThread.setRenderingEnabled(hasFocus);
    }

    public void stopRendering() {
        renderThread.requestExitAndWait();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        renderThread.onWindowResize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is stored and the thread notified only for a valid surface; an invalid one
        // leaves the previous surface field as it was.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surface = holder.getSurface();
            renderThread.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(Constants.TAG, "NativeGLView.surfaceDestroyed ");
        renderThread.onSurfaceDestroyed();
    }

    public void onSensorValues(float[] values) {
        // Unlike touch input, sensor values are gated only by ready and not by the thread's
        // contextReady flag.
        if (ready) {
            inputHandler.queueAccelerometer(values);
        }
    }

	public void onPurchaseConfirmed(int purchaseId) {
		inputHandler.queuePurchase(purchaseId);
	}

    /**
     * Sets up none of the fields and starts no render thread; the activity builds its view with
     * the other constructor.
     */
    public NativeGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
