package unnamed;

/**
 * Holds only the log tag; changing TAG changes where these logs show up.
 */
public class Constants {
	/** Log tag of the render loop and the GL view. */
	public static final String TAG = "NativeGLGame";
}
