package org.fenmevex.moml.core.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import org.fenmevex.moml.framework.pub.ui.MOMLUICamera;

/**
 * Keeps the JPEG of a taken picture for save(), with the rotation and mirroring it needs, then
 * puts the camera back to open. autoReview decides the review: below 0 none (the preview goes
 * on), 0 the picture stays until the camera is opened again, n shows it n seconds.
 */
public final class JpegPictureCallback implements Camera.PictureCallback {
	/**
	 * The camera state set after every picture.
	 */
	private static final int STATE_OPEN = 0;
	private MOMLUICamera camera;

	public JpegPictureCallback(MOMLUICamera camera) {
		this.camera = camera;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera cam) {
		CameraView cameraView = MOMLUICamera.getCameraViewOf(camera);
		// Without a camera view, no rotation or mirroring is applied.
		int rotation = cameraView != null ? cameraView.computeDisplayOrientation() : 0;
		boolean mirrored = cameraView != null && cameraView.isFrontFacing();
		MOMLUICamera.setPictureData(camera, data);
		MOMLUICamera.setPictureRotation(camera, rotation);
		MOMLUICamera.setMirrored(camera, mirrored);
		// Counting pictures lets a delayed review tell whether a newer picture has replaced its
		// own.
		MOMLUICamera.setPictureIndex(camera, MOMLUICamera.getPictureIndex(camera) + 1);
		camera.setState(STATE_OPEN);

		int review = MOMLUICamera.getAutoReviewOf(camera);
		if (review >= 0) {
			Bitmap bmp = decodeForView(data, rotation, mirrored);
			if (bmp != null)
				MOMLUICamera.showCapturedBitmap(camera, bmp);
			if (review > 0) {
				final int index = MOMLUICamera.getPictureIndex(camera);
				// review is in seconds: 3 gives 3000 ms.
				camera.getMomlContext().mainUIHandler.postDelayed(new Runnable() {
					public void run() {
						// A later picture has its own review time.
						if (MOMLUICamera.getPictureIndex(camera) == index)
							MOMLUICamera.releasePreviewOf(camera);
					}
				}, review * 1000L);
			}
		}
		// The device preview stops when a picture is taken, so it is started again whatever the
		// review.
		if (cam != null) {
			try {
				cam.startPreview();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Decodes at the largest power-of-two reduction that still covers the view, turned and
	 * mirrored like the saved file.
	 */
	private Bitmap decodeForView(byte[] data, int rotation, boolean mirrored) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		// At least 1, because a target of 0 would keep doubling sample forever.
		int target = Math.max(1, Math.max(camera.getWidth(), camera.getHeight()));
		int sample = 1;
		// E.g. a 4000x3000 picture in a 1080 view: 2000 still covers it and 1000 does not, so
		// sample is 2.
		while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= target)
			sample *= 2;
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		if (src == null || (rotation == 0 && !mirrored))
			return src;
		Matrix m = new Matrix();
		// A mirrored picture is turned the other way before the horizontal flip: 90 becomes 270,
		// and 0 stays 0.
		m.postRotate(mirrored ? (360 - rotation) % 360 : rotation);
		if (mirrored)
			m.postScale(-1, 1);
		Bitmap turned = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
		// createBitmap may return the source itself; only a separate copy lets the source be
		// recycled.
		if (turned != src)
			src.recycle();
		return turned;
	}
}
