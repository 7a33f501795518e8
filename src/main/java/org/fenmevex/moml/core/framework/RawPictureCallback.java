package org.fenmevex.moml.core.framework;

import android.hardware.Camera;

/**
 * The raw image is not used; only the JPEG is kept.
 */
public final class RawPictureCallback implements Camera.PictureCallback {

	/**
	 * data may be null when no raw buffer was given to the camera; it is ignored.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
	}
}
