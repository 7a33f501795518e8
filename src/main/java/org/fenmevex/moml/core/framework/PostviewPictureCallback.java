package org.fenmevex.moml.core.framework;

import android.hardware.Camera;

/**
 * The postview image is not used; the review is made from the JPEG.
 */
public final class PostviewPictureCallback implements Camera.PictureCallback {

	/**
	 * data may be null when no postview image is offered; it is ignored.
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
	}
}
