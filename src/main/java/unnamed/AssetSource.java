/*
 * Opens an asset's file descriptor once, when the object is built, and keeps it with the file name
 * for SoundManager's loaders, which read and close it.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

public class AssetSource {

	AssetFileDescriptor descriptor;
	String fileName;
	
	public AssetSource(AssetManager am, String filename){
		this.fileName = filename;
		try {
			// openFd needs the asset stored uncompressed; when it throws, the trace is printed and
			// descriptor stays null.
			this.descriptor = am.openFd(filename);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	AssetFileDescriptor getDescriptor() {
		return descriptor;
	}
	
	String getFileName() {
		return fileName;
	}
}
