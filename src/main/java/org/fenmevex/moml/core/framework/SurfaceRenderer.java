package org.fenmevex.moml.core.framework;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenmevex.moml.framework.pub.ui.MOMLUIGLControl;

/**
 * STAND-IN for the engine's GL renderer (the cover flow drawn by native code, not part of this
 * fragment): it keeps the surface clear and transparent; the touches it is given move nothing.
 */
public final class SurfaceRenderer implements GLSurfaceView.Renderer {
	public MOMLUIGLControl owner;

	public SurfaceRenderer(MOMLUIGLControl owner) {
		this.owner = owner;
	}

	/**
	 * Touches are accepted and ignored; nothing drawn depends on them.
	 */
	public void handleTouch(String event, int x, int y) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Zero alpha, so every cleared frame is fully transparent.
		GLES20.glClearColor(0, 0, 0, 0);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport follows the surface size on every change, such as a rotation.
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}
}
