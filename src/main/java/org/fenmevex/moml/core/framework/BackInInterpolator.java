package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Back ease in (overshoot 1.70158), from InterpolatorFactory.easeInBack.
 */
final class BackInInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Shares easeInBack with BackInOutInterpolator, so a change there affects both.
		return InterpolatorFactory.easeInBack(t);
	}
}
