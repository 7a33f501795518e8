package org.fenmevex.moml.core.framework;

import android.hardware.Camera;

/**
 * Passed to takePicture so the platform plays its shutter sound; nothing else is done.
 */
public final class CameraShutterCallback implements Camera.ShutterCallback {

	/**
	 * Kept empty, because passing the callback at all is what brings the shutter sound.
	 */
	@Override
	public void onShutter() {
	}
}
