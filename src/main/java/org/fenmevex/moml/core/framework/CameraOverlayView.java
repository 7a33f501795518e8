package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.fenmevex.moml.framework.pub.ui.MOMLUICamera;

/**
 * A shutter over the camera preview: show() fades it from black to clear as the preview opens,
 * hide() fades it to black and then runs the close handler (about 150 ms each way).
 */
public final class CameraOverlayView extends View implements Runnable {
	/**
	 * 255 / 51 gives 5 steps of 30 ms each, about 150 ms per fade.
	 */
	private static final int STEP = 51;
	private MOMLUICamera camera;
	private int shade;
	private int step;
	private CameraCloseHandler closeHandler;

	public CameraOverlayView(MOMLUICamera camera, Context context) {
		super(context);
		this.camera = camera;
	}

	public void show() {
		closeHandler = null;
		shade = 255;
		step = -STEP;
		// Drops a pending step, so only one fade runs at a time.
		camera.getMomlContext().mainUIHandler.removeCallbacks(this);
		run();
	}

	public void hide(CameraCloseHandler handler) {
		closeHandler = handler;
		step = STEP;
		// Drops a pending fade-in step, so it cannot undo this fade to black.
		camera.getMomlContext().mainUIHandler.removeCallbacks(this);
		run();
	}

	@Override
	public void run() {
		shade = Math.max(0, Math.min(255, shade + step));
		invalidate();
		if (step > 0 && shade == 255) {
			CameraCloseHandler handler = closeHandler;
			closeHandler = null;
			// Left clear once closed. show() sets it back to black before fading in.
			shade = 0;
			if (handler != null)
				handler.run();
		} else if (step < 0 && shade == 0) {
			// Fully clear, so the fade-in stops here and nothing more is posted.
			return;
		} else {
			camera.getMomlContext().mainUIHandler.postDelayed(this, 30);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shade > 0)
			canvas.drawColor(Color.argb(shade, 0, 0, 0));
	}
}
