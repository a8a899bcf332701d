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
import unnamed.GLWrapper;
import unnamed.InputHandler;
import unnamed.RenderThread;

public class NativeGLView extends SurfaceView implements SurfaceHolder.Callback {
    private NativeGLGameActivity activity;
    private RenderThread renderThread;
    private InputHandler inputHandler;
    private final static Semaphore renderSemaphore = new Semaphore(1);
    private Surface surface;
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

    public static InputHandler getInputHandler(NativeGLView nativeGLView) {
        return nativeGLView.inputHandler;
    }

    NativeGLView(Context context, NativeGLGameActivity a) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestFocusFromTouch();

        activity = a;
        inputHandler = new InputHandler();
        getHolder().addCallback(this);

        renderThread = new RenderThread(this);
        renderThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        inputHandler.handleKeyEvent(event);
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderThread.stopRendering();
    }

    public void pauseRendering() {
        renderThread.pauseRendering();
    }

    public void resumeRendering() {
        renderThread.resumeRendering();
    }

    public void setGLWrapper(GLWrapper wrapper) {

    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ready) {
            if (renderThread.active) {
                inputHandler.handleTouchEvent(event);
            }
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        renderThread.windowFocusChanged(hasFocus);
    }

    public void stopRendering() {
        renderThread.stopRendering();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        renderThread.surfaceChanged(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surface = holder.getSurface();
            renderThread.surfaceCreated();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(Constants.TAG, "NativeGLView.surfaceDestroyed ");
        renderThread.surfaceDestroyed();
    }

    public void onSensorValues(float[] values) {
        if (ready) {
            inputHandler.handleSensorValues(values);
        }
    }

	public void onPurchaseConfirmed(int purchaseId) {
		inputHandler.handlePurchase(purchaseId);
	}

    public NativeGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
