package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the quarter circle ease out, sqrt(1 - (t - 1)^2).
 */
final class CircleInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t = 0.5 gives sqrt(0.75), about 0.866, and t = 1 gives 1.
		return (float) Math.sqrt(1 - (t - 1) * (t - 1));
	}
}
