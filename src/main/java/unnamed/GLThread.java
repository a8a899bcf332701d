/*
 * Runs the native render loop on its own thread. Callbacks such as onSurfaceCreated,
 * onWindowResize and onPause set flags under this object's lock, and each pass of renderLoop
 * copies and clears them, then calls the native resize, surface, pause and resume hooks outside
 * the lock before flushing input and drawing a frame. The loop blocks in wait() while the view is
 * not ready or the surface is absent or lost. It ends only after JNIInterface.exitConfirmed()
 * reports true, when it terminates the native window and destroys the library.
 */
package unnamed;

import android.util.Log;

import com.drarono.moonchaser.JNIInterface;
import com.drarono.moonchaser.NativeGLView;

public class GLThread extends Thread {

	final NativeGLView view;
	
    private boolean finished = false;
    private int width = 0;
    private int height = 0;
    
    private GlContextHelper glHelper;
    
    private boolean pauseRequested = false;
    private boolean resumeRequested = false;

    private boolean sizeChanged = true;

	private boolean surfaceCreated;
	
    private boolean surfaceRequested = false;
    private boolean terminateRequested = false;
    private boolean surfaceLost;
    
    private boolean destroyed = false;
    private boolean paused;
    
    public boolean contextReady = false;
    
    public GLThread(NativeGLView view) {
    	this.view = view;
        setName("GLThread");
		
	}

    private void renderLoop() throws InterruptedException {

    	// Created once on this thread before any surface work, so JNIInterface.create has run
    	// before createSurface calls initWindow.
    	glHelper = new GlContextHelper(view);
    	
    	glHelper.initJni(); 
    	
    	while (!finished) {

        	int lWidth, lHeight;
        	boolean lSizeChanged, lSurfaceRequested, lPauseRequested, lResumeRequested;
    		synchronized (this) {
    			
    		if (!JNIInterface.exitConfirmed()) {

   	            // terminateRequested is acted on only inside this wait loop, so a destroyed
   	            // surface is torn down once shouldWait turns true, for example after
   	            // setRenderingEnabled(false); surfaceLost then keeps the thread waiting until
   	            // onSurfaceCreated.
   	            if (shouldWait()) {
   	            	while (!JNIInterface.exitConfirmed()) {

   	            		if (!shouldWait()) {
         		           	break;
         		        }

   	            		if (terminateRequested) {
   	            			Log.i(Constants.TAG, "terminate window...");
    	            		JNIInterface.termWindow();
    	            		terminateRequested = false;
    	            		surfaceCreated = false;
    	            		
							NativeGLView.setReady(view, false);
							surfaceLost = true;
    	            		contextReady = false;
   	            		}
   	                    wait();
           			}
   	            }
   			}else if(!destroyed){
   				Log.i(Constants.TAG,"GLThread.surfaceDestroy requested ");
   				Log.i(Constants.TAG,"terminate window...");
   				JNIInterface.termWindow();

				Log.i(Constants.TAG,"destroying jni lib...");
				JNIInterface.destroy();
				Log.i(Constants.TAG,"destroying jni lib finished!!!");
   				destroyed = true;
   				finished = true;
   				return;
   			}
    			
    			lWidth = width;
    			lHeight = height;
    			// Taken and cleared with the size, so a resize or request that comes in meanwhile is
    			// not lost.
    			lSizeChanged = sizeChanged;
    			sizeChanged = false;
    			lSurfaceRequested = surfaceRequested;
    			surfaceRequested = false;
    			lPauseRequested = pauseRequested;
    			pauseRequested = false;
    			lResumeRequested = resumeRequested;
    			resumeRequested = false;
    			
    		}
    		
    		// Runs before createSurface in the same pass; onSurfaceCreated sets sizeChanged, so
    		// the last known size is resent with each new surface.
    		if (lSizeChanged){
				JNIInterface.resize(lWidth, lHeight);
            }
    		
            if (lSurfaceRequested) {
            		Log.i(Constants.TAG,"createSurface");
            		glHelper.createSurface();
            		
            		contextReady = true;
            }
            
    		
			 
	        if (lPauseRequested) {
                JNIInterface.onPause();
            }
			
            if(lResumeRequested){
            	JNIInterface.onResume();
            }
			
    		
            // width and height start at 0, so nothing renders until onWindowResize reports a
            // positive size such as 1080 by 1920; flushEvents delivers queued input and then
            // renders one frame.
            if(lWidth > 0 && lHeight > 0){
	            NativeGLView.getInputHandler(view).flushEvents(null);
            }
    	}
    }

	private boolean shouldWait() {
		return (!NativeGLView.isReady(view) || !surfaceCreated || surfaceLost ) && !finished;
	}

    /**
     * No notify here, so a thread blocked in wait() forwards the pause to native code only after
     * another call wakes it.
     */
    public void onPause() {
    	synchronized (this) {
    		paused = true;
    		pauseRequested = true;
    	}
	}

	public void onResume() {
		synchronized (this) {
			paused = false;
			resumeRequested = true;
			notify();
		}
	}

	public void setRenderingEnabled(boolean enabled) {
		synchronized (this) {
			NativeGLView.setReady(view, enabled);
			notify();
		}
		
	}

	public void onWindowResize(int w, int h) {
		synchronized (this) {
			width = w;
			height = h;
			sizeChanged = true;
			
			Log.i(Constants.TAG, "onWindowResize..." + width +", "+ height);
    	}
		
	}

	/**
	 * join() returns only when run() ends, which needs JNIInterface.exitConfirmed() to be true;
	 * notify() wakes a waiting loop so it can see that. On interruption the interrupt flag is
	 * restored and the activity is still told the thread finished.
	 */
	public void requestExitAndWait() {
		
		synchronized (this) {
			notify();
        }
		
		try {
           join();
        } catch (InterruptedException ex) {
           Log.i(Constants.TAG,"interrupting current process...");
           Thread.currentThread().interrupt();
        }
        NativeGLView.getActivity(view).onGLThreadFinished();
	}

	/**
	 * Holds a permit of the semaphore shared through NativeGLView for the whole render loop and
	 * releases it in finally, so another thread using that semaphore can block in acquire until
	 * this loop ends.
	 */
	@Override
    public void run() {

        try {
            try {
                NativeGLView.getSemaphore().acquire();

            } catch (InterruptedException e) {
                return;
            }
            try {
                renderLoop();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	NativeGLView.getSemaphore().release();
        }
    }

	public void onSurfaceCreated() {
		synchronized (this) {
			terminateRequested = false;
			surfaceRequested = true;
			surfaceCreated = true;
			surfaceLost = false;
			NativeGLView.setReady(view, true);
			sizeChanged = true;
			notify();
		}
		
	}

	public void onSurfaceDestroyed() {
		 synchronized (this) {
			 terminateRequested = true;
			 notify();
         }
	}
}
