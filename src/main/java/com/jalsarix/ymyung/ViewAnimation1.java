package com.jalsarix.ymyung;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * Grows a view from its centre to its full size in one second and keeps it there (FileSave starts
 * it on its button and labels).
 */
public class ViewAnimation1 extends Animation {

	private float centerX;
	private float centerY;

	public ViewAnimation1() {
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Pivot at the view's own centre, e.g. a 200 by 100 view scales about (100, 50).
		centerX = width / 2.0f;
		centerY = height / 2.0f;
		// One second, and fill-after keeps the final full-size frame once it ends.
		setDuration(1000);
		setFillAfter(true);
		setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Scale runs linearly from 0 to 1 on both axes.
		t.getMatrix().setScale(interpolatedTime, interpolatedTime, centerX, centerY);
	}
}
