package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as an ease in that first pulls back, with tension 3: t^2 * ((s+1)t - s).
 */
final class Diff3Interpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t = 0.5 gives 0.25 * (2 - 3) = -0.25, a deeper pull back than tension 2.
		return t * t * ((3 + 1) * t - 3);
	}
}
