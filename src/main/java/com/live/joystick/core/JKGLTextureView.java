/*
 * Hosts a RenderWindow inside a TextureView and drives it from a dedicated render thread. When the
 * surface becomes available, a RenderThread is created, the window is registered in
 * RenderWindow.windowsByThread under that thread's id, and the thread starts. The thread sets up
 * an OpenGL ES 2 EGL context on the SurfaceTexture, then loops calling onDrawFrame and swapping
 * buffers until exit is requested; after that it releases the window, unregisters it and tears
 * down EGL. Size changes and exit requests cross from the UI thread through flags the loop reads,
 * and touches are copied into pooled Pointer objects and posted to the window as tasks.
 */
package com.live.joystick.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;

import com.live.joystick.log.Log2;
import com.live.joystick.tween.GlUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class JKGLTextureView extends TextureView implements TextureView.SurfaceTextureListener{
	
	/**
	 * Created anew each time a surface becomes available; null before the first one.
	 */
	private RenderThread renderThread;
	private RenderWindow renderer;
	
	/**
	 * Passed to renderer.setViewSize once, when the render thread starts; both stay zero unless
	 * setRenderSize is called before that, and later calls do not reach a running thread.
	 */
	private int renderWidth;
	private int renderHeight;
	
	public JKGLTextureView(Context context) {
		this(context, null);
	}
	
	public JKGLTextureView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public JKGLTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSurfaceTextureListener(this);
		
		try {
			renderer = new RenderWindow();
			renderer.setContext(context);
		} catch (Exception e) {
			e.printStackTrace();
			Log2.error("JKGLTextureView", e);
		}
	}
	
	public void setRenderSize(int width,int height) {
		renderWidth = width;
		renderHeight = height;
	}

	/**
	 * Returns (0, 0) when the context is not an Activity; otherwise the size comes from the
	 * default display's metrics rather than from this view.
	 */
	public Point getWindowSizeInPixel() {
		Point size = new Point();
		Context context = getContext();
		if(context instanceof Activity) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			size.x = dm.widthPixels;
			size.y = dm.heightPixels;	
		}
		
		return size;
	}
	
	public RenderWindow getRenderer() {
		return renderer;
	}
	
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		renderThread = new RenderThread(surface);
		Log2.debug("JKGLTextureView", "about to register JKWindow related to thread:",renderThread.getId());
		// Registered under the thread's id before start, so the map already holds the window when
		// run begins.
		RenderWindow.windowsByThread.put(renderThread.getId(), renderer);
		renderThread.start();
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		// Only records the size and raises a flag; the render thread recreates the surface on its
		// next loop pass.
		renderThread.setSize(width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		renderThread.requestExit();
		// Returning false tells TextureView not to release the SurfaceTexture itself: the render
		// loop exits after finishing its current frame and releases it once EGL is torn down.
		return false;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Copied on the UI thread and handed to the render side; the pointer goes back to the pool
		// right after onTouch, so handlers must not keep it.
		final Pointer pointer = Pointer.obtain(event.getAction(), event.getX(), event.getY());

		if(renderer != null) {
			renderer.postTask(new Callback() {
				@Override
				public void call() {
					renderer.onTouch(pointer);
					pointer.recycle();
				}
			});
		}

		// Consumes every touch event, even when no renderer exists.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
	
	private class RenderThread extends Thread {
		private EGL10 egl;
		private EGLDisplay eglDisplay;
		private EGLConfig eglConfig;
		private EGLSurface eglSurface;
		private EGLContext eglContext;
		private GL gl;

		/**
		 * Volatile so the render loop sees a request made on the UI thread.
		 */
		private volatile boolean exitRequested;
		private final SurfaceTexture surfaceTexture;
		/**
		 * These start from the view's current size and sizeChanged starts true, so the first loop
		 * pass recreates the surface made by initEgl (when EGL is up) and calls onSurfaceChanged.
		 */
		private int viewWidth = getWidth();
		private int viewHeight = getHeight();
		private volatile boolean sizeChanged = true;

		RenderThread(SurfaceTexture surface) {
			surfaceTexture = surface;
		}

		@Override
		public void run() {
			try {
				try {
					initEgl();
				} catch (RuntimeException | LinkageError e) {
					// No EGL on this host (a window without hardware acceleration): the scenes still
					// run on this thread, and nothing is drawn.
					Log2.warn("GLThread", "running without EGL:", e.getMessage());
					egl = null;
				}
				// this.gl is null when EGL setup failed, so the window then gets a null GL10, and
				// eglConfig may be null as well.
				GL10 gl = (GL10) this.gl;

				renderer.setViewSize(renderWidth, renderHeight);

				renderer.onSurfaceCreated(gl,eglConfig);

				// The loop has no wait of its own: it runs frames back to back until exit is
				// requested.
				while (!exitRequested) {
					// makeCurrent rebinds only when another context or draw surface is current.
					if (egl != null) makeCurrent();
					if (sizeChanged) {
						if (egl != null) createSurface();
						renderer.onSurfaceChanged(gl, viewWidth, viewHeight);
						sizeChanged = false;
					}
					renderer.onDrawFrame(gl);
					// A failed swap throws out of the loop into the outer catch, which logs it;
					// the release, unregister and EGL teardown after the loop are then skipped.
					if (egl != null && !egl.eglSwapBuffers(eglDisplay, eglSurface)) {
						throw new RuntimeException("Cannot swap buffers");
					}
				}
				// Teardown order: the window is released while the context may still be current,
				// then unregistered, then EGL is finished and finally the SurfaceTexture is
				// released.
				renderer.release();
                Log2.debug("GLThread", "about to unregister JKWindow relate to thread:",renderThread.getId());
                RenderWindow.windowsByThread.remove(renderThread.getId());
				if (egl != null) finishEgl();
				surfaceTexture.release();
			} catch (Exception e) {
				e.printStackTrace();
                Log2.error("GLThread", e.getMessage());
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                Log2.error("GLThread", sw.toString());
			}
		}

		private void destroySurface() {
			// Unbinds the context first, so the surface is not current when it is destroyed.
			if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
				egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				egl.eglDestroySurface(eglDisplay, eglSurface);
				eglSurface = null;
			}
		}

		/**
		 * Missing EGL state throws, but a failed creation or bind only logs and returns false;
		 * both callers in this class ignore the result, and in initEgl the following
		 * eglMakeCurrent then throws.
		 */
		public boolean createSurface() {
			if (egl == null) {
				throw new RuntimeException("egl not initialized");
			}
			if (eglDisplay == null) {
				throw new RuntimeException("eglDisplay not initialized");
			}
			if (eglConfig == null) {
				throw new RuntimeException("eglConfig not initialized");
			}
			destroySurface();
			try {
				eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceTexture, null);
			} catch (IllegalArgumentException ex) {
				Log.e("GLThread", "eglCreateWindowSurface", ex);
				return false;
			}

			if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
				// Only EGL_BAD_NATIVE_WINDOW gets its own log line; other errors just return
				// false.
				if (egl.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
					Log.e("GLThread", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
				}
				return false;
			}

			if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
				Log.e("GLThread", "eglMakeCurrent failed "
						+ GLUtils.getEGLErrorString(egl.eglGetError()));
				return false;
			}

			return true;
		}

		private void makeCurrent() {
			// Compares the current context and draw surface with this thread's; the error checks
			// around the rebind only log.
			if (!eglContext.equals(egl.eglGetCurrentContext()) ||
					!eglSurface.equals(egl.eglGetCurrentSurface(EGL10.EGL_DRAW))) {
				checkEglError();
				if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
					throw new RuntimeException("eglMakeCurrent failed "
							+ GLUtils.getEGLErrorString(egl.eglGetError()));
				}
				checkEglError();
			}

		}

		private void checkEglError() {
			int error = egl.eglGetError();
			if (error != EGL10.EGL_SUCCESS) {
				Log.e("PanTextureView", "EGL error = 0x" + Integer.toHexString(error));
			}
		}

		private void finishEgl() {
			egl.eglDestroyContext(eglDisplay, eglContext);
			egl.eglTerminate(eglDisplay);
			egl.eglDestroySurface(eglDisplay, eglSurface);
		}

		private void initEgl() {
			egl = (EGL10) EGLContext.getEGL();

			eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
				throw new RuntimeException("eglGetDisplay failed "
					+ GLUtils.getEGLErrorString(egl.eglGetError()));
			}

			// eglInitialize fills this with the major and minor EGL version.
			int[] version = new int[2];
			if(!egl.eglInitialize(eglDisplay, version)) {
				throw new RuntimeException("eglInitialize failed " +
						GLUtils.getEGLErrorString(egl.eglGetError()));
			}

			eglConfig = chooseEglConfig();

			if(eglConfig == null) {
				throw new RuntimeException("eglConfig not initialized");
			}

			eglContext = createContext(egl, eglDisplay,eglConfig);

			createSurface();

			if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
				throw new RuntimeException("eglMakeCurrent failed "
						+ GLUtils.getEGLErrorString(egl.eglGetError()));
			}

			gl = eglContext.getGL();

		}

		EGLContext createContext(EGL10 egl, EGLDisplay eglDisplay, EGLConfig eglConfig) {
			// Asks for a client version 2 context, matching the ES2 renderable bit in the config
			// attributes.
			int[] attrs = new int[] {
					EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
					EGL14.EGL_NONE
			};

			return egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, attrs);
		}

		private EGLConfig chooseEglConfig() {
			// At most one config is requested and the first match is used; null when none match,
			// which initEgl turns into an exception.
			int[] configsCount = new int[1];
			EGLConfig[] configs = new EGLConfig[1];

			int[] attributes = getConfigAttribs();
			int confSize = 1;

			if (!egl.eglChooseConfig(eglDisplay, attributes, configs, confSize, configsCount)) {
				throw new IllegalArgumentException("eglChooseConfig failed "
						+ GLUtils.getEGLErrorString(egl.eglGetError()));
			}
			int configsNum = configsCount[0];
			if (configsNum <= 0) {
				return null;
			}
			return configs[0];
		}

		/**
		 * Requests an ES2-renderable config with 8 bits each for red, green, blue and alpha and no
		 * depth buffer.
		 */
		private int[] getConfigAttribs() {

			if(GlUtils.isEmulator()){
				return new int[] {
						EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
						EGL10.EGL_RED_SIZE,8,
						EGL10.EGL_GREEN_SIZE,8,
						EGL10.EGL_BLUE_SIZE,8,
						EGL10.EGL_ALPHA_SIZE,8,
						EGL10.EGL_DEPTH_SIZE,0,
						EGL10.EGL_NONE
				};
			}

			return new int[] {
					EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
					EGL10.EGL_RED_SIZE,8,
					EGL10.EGL_GREEN_SIZE,8,
					EGL10.EGL_BLUE_SIZE,8,
					EGL10.EGL_ALPHA_SIZE,8,
					EGL10.EGL_DEPTH_SIZE,0,
					EGL10.EGL_NONE
			};
		}
		void requestExit() {
			this.exitRequested = true;
		}

		/**
		 * sizeChanged is volatile and written last, so a render thread that reads it as true also
		 * sees the new width and height.
		 */
		public synchronized void setSize(int width, int height) {
			this.viewWidth = width;
			this.viewHeight = height;
			sizeChanged = true;
		}
	}


	/**
	 * Adds nothing to GLSurfaceView.Renderer; subclasses must implement its three callbacks.
	 */
	public static abstract class Renderer implements GLSurfaceView.Renderer {

	}
}
