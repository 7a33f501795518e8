package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as an ease in that first pulls back, with tension 2: t^2 * ((s+1)t - s).
 */
final class Diff2Interpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t = 0.5 gives 0.25 * (1.5 - 2) = -0.125, a pull back before moving forward.
		return t * t * ((2 + 1) * t - 2);
	}
}
