package org.fenmevex.moml.core.framework;

import android.view.View;

import org.fenmevex.moml.framework.pub.ui.MOMLUICamera;

/**
 * The camera button is shown while the camera is closed; a tap opens the preview.
 */
public final class CameraButtonClickListener implements View.OnClickListener {
	private MOMLUICamera camera;

	public CameraButtonClickListener(MOMLUICamera camera) {
		this.camera = camera;
	}

	@Override
	public void onClick(View v) {
		// CameraCloseHandler makes this button visible again once the camera has closed.
		camera.open();
	}
}
