package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the smootherstep curve 6t^5 - 15t^4 + 10t^3 (t=0.5 gives 0.5).
 */
final class Ease2Interpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// This is the Horner form of the polynomial; t = 1 gives 6 - 15 + 10 = 1.
		return t * t * t * (t * (t * 6 - 15) + 10);
	}
}
