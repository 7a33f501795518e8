package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Quadratic ease out: 1 - (1 - t)^2; t=0.5 gives 0.75.
 */
final class QuadOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// This is 1-(1-t)^2 expanded; t=0.25 gives 0.4375.
		return t * (2 - t);
	}
}
