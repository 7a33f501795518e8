package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Bounce ease in for the first half and ease out for the second, each on half the range.
 */
final class BounceInOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t = 0.75 gives easeOutBounce(0.5) / 2 + 0.5, so each half covers half the output.
		return t < 0.5f ? InterpolatorFactory.easeInBounce(t * 2) / 2 : InterpolatorFactory.easeOutBounce(t * 2 - 1) / 2 + 0.5f;
	}
}
