/*
 * Colour fill whose alpha follows the owning bar's progress on each draw: 40 at 0, 255 at 100, and
 * 147 at 50 by integer division.
 */
package org.fenmevex.moml.core.framework;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;

final class ProgressDrawable extends ColorDrawable {

	private WebViewProgressBar loadingProgress;

	ProgressDrawable(WebViewProgressBar loadingProgress, int color) {
		super(color);
		this.loadingProgress = loadingProgress;
	}

	@Override
	public void draw(Canvas canvas) {
		int alpha = 40 + 215 * loadingProgress.progress / 100;

		setAlpha(alpha);
		super.draw(canvas);
	}

}
