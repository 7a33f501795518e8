package org.fenmevex.moml.core.framework;

import android.view.View;

import org.fenmevex.moml.framework.pub.ui.MOMLUICamera;

/**
 * Finishes a close once the overlay has shut: the preview view goes (which releases the camera
 * through its surface), the review picture is dropped, the camera button comes back and the
 * camera may be opened again.
 */
public final class CameraCloseHandler implements Runnable {
	private MOMLUICamera camera;

	public CameraCloseHandler(MOMLUICamera camera) {
		this.camera = camera;
	}

	@Override
	public void run() {
		CameraView cameraView = MOMLUICamera.getCameraViewOf(camera);
		if (cameraView != null) {
			// The orientation listener is stopped while the view is still reachable, before its
			// reference is cleared.
			cameraView.stopOrientationListener();
			camera.removeView(cameraView);
			MOMLUICamera.clearCameraView(camera);
		}
		MOMLUICamera.releasePreviewOf(camera);
		MOMLUICamera.getCameraButton(camera).setVisibility(View.VISIBLE);
		// Cleared last, so the camera counts as closing until the whole teardown is done.
		camera.closing = false;
	}
}
