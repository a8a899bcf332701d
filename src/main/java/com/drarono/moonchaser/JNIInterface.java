/*
 * Connects the Java side of the game to the native engine library. The methods declared native are
 * implemented in that library. The plain static methods forward ad, purchase, audio, exit-dialog,
 * preference and log requests to the running NativeGLGameActivity. Every forwarding method reads
 * static state that NativeGLGameActivity.onCreate sets: instance, audioController or the message
 * handler. Calls made before onCreate therefore hit null fields.
 */
package com.drarono.moonchaser;

import android.content.res.AssetManager;
import android.view.Surface;

import unnamed.PreferenceHelper;

public class JNIInterface {

    public static native int getCipheredKey(byte[] output);

    public static native int getKeyOfKey(byte[] output);

    public static native int getCipheredPublicLicenseKey(byte[] output);

    public static native void create(String sdcardLocation);

    public static native void destroy();

    public static native void initWindow(final AssetManager assetManager, final Surface surface);

    public static native void termWindow();

    public static native void resize(int width, int height);

    public static native void renderOneFrame();

    public static native void onPause();

    public static native void onResume();

    public static native void onTouchEvent(int actionId, long time, int pointerId, float x, float y, float pressure, float size);

    public static native void onAccelerometerSensorChanged(float x, float y, float z);

    public static native void onKeyDown(int keyCode);

    public static native void onKeyUp(int keyCode);

    public static native boolean exitRequested();

    public static native boolean resetExitRequestedState();

    public static native boolean exitConfirmed();

    public static native void confirmExit(boolean yesOrNot);

    public static native void confirmPurchase(int purchaseId);

    /**
     * Reaches the ad controller through the activity instance, so it needs onCreate to have run;
     * adId is passed through unchanged.
     */
    public static void showAirpushAd(final int adId) {

        NativeGLGameActivity.instance.getAdManager().airpushAds.showAd(adId);

    }

    /**
     * Goes through the activity's static message path. The activity only stores the id and posts a
     * message when its handler exists, so a request made before onCreate is silently dropped.
     */
    public static void requestPurchase(int id) {
        NativeGLGameActivity.requestPurchase(id);
    }

    /**
     * Acts on the ad controller's adNetwork object, the same one that showInterstitialAd uses
     * below.
     */
    public static void setBannerAdVisibility(final boolean visible) {

        NativeGLGameActivity.instance.getAdManager().adNetwork.setBannerVisible(visible);

    }

    public static void showInterstitialAd() {

        NativeGLGameActivity.instance.getAdManager().adNetwork.showInterstitial();

    }

    /**
     * Every audio method here delegates to the single static AudioController that onCreate builds,
     * keyed by the integer sound id the caller supplies.
     */
    public static void playSound(final int sndId, final float volume) {

        NativeGLGameActivity.audioController.playSound(sndId, volume);

    }

    /**
     * Loading is separate from playback: a sound id registered here with its location is the id
     * that playSound later receives.
     */
    public static void addSound(final int sndId, final String sndLoc) {

        NativeGLGameActivity.audioController.loadSound(sndId, sndLoc);

    }

    public static void addMusic(final int sndId, final String sndLoc) {

        NativeGLGameActivity.audioController.loadMusic(sndId, sndLoc);

    }

    public static void playMusic(final int sndId, final float volume) {

        NativeGLGameActivity.audioController.playMusic(sndId, volume);

    }

    public static void stopMusic(final int sndId) {

        NativeGLGameActivity.audioController.stopMusic(sndId);

    }

    /**
     * Despite its name, this sets the controller's master volume, which applies across tracks.
     * setSpecificMusicVolume below changes the volume of one sndId only.
     */
    public static void setMusicVolume(final float volume) {

        NativeGLGameActivity.audioController.setMasterVolume(volume);

    }

    public static void setSpecificMusicVolume(final int sndId, final float volume) {

        NativeGLGameActivity.audioController.setMusicVolume(sndId, volume);

    }

    /**
     * seekPos is handed over as a float unchanged; its unit is whatever AudioController.seekMusic
     * expects.
     */
    public static void setMusicPosition(final int sndId, final float seekPos) {

        NativeGLGameActivity.audioController.seekMusic(sndId, seekPos);

    }

    /**
     * Does not show the dialog itself. The activity posts message 0 to its handler, and
     * displayExitDialog is where the dialog is actually shown.
     */
    public static void showExitDialog() {

        NativeGLGameActivity.showExitDialog();

    }

    /**
     * Each preference getter and setter passes the activity instance as the Context, plus name,
     * key and value or default, unchanged to PreferenceHelper.
     */
    public static float getFloatPreference(String name, String key, float defaultValue) {

        return PreferenceHelper.getFloat(NativeGLGameActivity.instance, name, key, defaultValue);

    }

    public static void putFloatPreference(String name, String key, float value) {

        PreferenceHelper.putFloat(NativeGLGameActivity.instance, name, key, value);

    }

    public static boolean getBooleanPreference(String name, String key, boolean defaultValue) {

        return PreferenceHelper.getBoolean(NativeGLGameActivity.instance, name, key, defaultValue);

    }

    public static void putBooleanPreference(String name, String key, boolean value) {

        PreferenceHelper.putBoolean(NativeGLGameActivity.instance, name, key, value);

    }

    public static int getIntPreference(String name, String key, int defaultValue) {

        return PreferenceHelper.getInt(NativeGLGameActivity.instance, name, key, defaultValue);

    }

    public static void putIntPreference(String name, String key, int value) {

        PreferenceHelper.putInt(NativeGLGameActivity.instance, name, key, value);

    }

    public static long getLongPreference(String name, String key, long defaultValue) {

        return PreferenceHelper.getLong(NativeGLGameActivity.instance, name, key, defaultValue);

    }

    public static void putLongPreference(String name, String key, long value) {

        PreferenceHelper.putLong(NativeGLGameActivity.instance, name, key, value);

    }

    /**
     * Writes to standard output rather than through android.util.Log.
     */
    public static void logInJava(String message) {

        System.out.println(message);

    }

}
