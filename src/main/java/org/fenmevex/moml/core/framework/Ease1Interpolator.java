package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the smoothstep curve 3t^2 - 2t^3 (t=0.5 gives 0.5).
 */
final class Ease1Interpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Both ends have zero slope, and t = 1 gives 3 - 2 = 1.
		return t * t * (3 - 2 * t);
	}
}
