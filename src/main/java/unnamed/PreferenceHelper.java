/*
 * Static one-call access to typed values in a named private SharedPreferences file; getters return
 * the default when the key is absent, and setters write one key per edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	
	
	public static boolean getBoolean(Context context, String namespace, String key, boolean defaultValue){
		// A key stored under another type makes SharedPreferences throw ClassCastException.
		return context.getSharedPreferences(namespace, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}
	
	public static void putBoolean(Context context, String namespace, String key, boolean value){
		// Each put opens a fresh editor, and commit() writes to disk synchronously on the calling
		// thread; its boolean result is not read.
		SharedPreferences.Editor editor = context.getSharedPreferences(namespace, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static float getFloat(Context context, String namespace,String key, float defaultValue) {
		return context.getSharedPreferences(namespace, Context.MODE_PRIVATE).getFloat(key, defaultValue);
	}
	
	public static void putFloat(Context context, String namespace, String key, float value){
		SharedPreferences.Editor editor = context.getSharedPreferences(namespace, Context.MODE_PRIVATE).edit();
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public static int getInt(Context context, String namespace, String key, int defaultValue) {
		return context.getSharedPreferences(namespace, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
	
	public static void putInt(Context context, String namespace, String key, int value){
		SharedPreferences.Editor editor = context.getSharedPreferences(namespace, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Values are keyed by namespace and key, so the same key in two namespaces lives in two
	 * separate files.
	 */
	public static long getLong(Context context, String namespace, String key,	long defaultValue) {
		return context.getSharedPreferences(namespace, Context.MODE_PRIVATE).getLong(key, defaultValue);
	}
	
	public static void putLong(Context context, String namespace, String key, long value){
		SharedPreferences.Editor editor = context.getSharedPreferences(namespace, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
}
