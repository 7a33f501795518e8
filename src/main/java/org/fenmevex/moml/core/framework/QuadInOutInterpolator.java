package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Quadratic ease in for the first half and ease out for the second; t=0.25 gives 0.125.
 */
final class QuadInOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t is doubled in place; t=0.75 becomes 1.5 and gives 0.875.
		return (t *= 2) < 1 ? 0.5f * t * t : -0.5f * ((t -= 1) * (t - 2) - 1);
	}
}
