package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Back ease in for the first half and back ease out for the second, each on half the range.
 */
final class BackInOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t = 0.25 gives easeInBack(0.5) / 2. From t = 0.5 the output is easeOutBack(t * 2 - 1) /
		// 2 + 0.5.
		return t < 0.5f ? InterpolatorFactory.easeInBack(t * 2) / 2 : InterpolatorFactory.easeOutBack(t * 2 - 1) / 2 + 0.5f;
	}
}
