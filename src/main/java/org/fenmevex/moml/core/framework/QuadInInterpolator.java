package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Quadratic ease in: t^2; t=0.5 gives 0.25.
 */
final class QuadInInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Starts slowly: t=0.1 gives 0.01, and t=1 gives 1.
		return t * t;
	}
}
