package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as an overshooting ease out with tension 1: (t-1)^2 * ((s+1)(t-1) + s) + 1.
 */
final class Dyn1Interpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		t -= 1;
		// With s = 1, t = 0 gives 0 and t = 1 gives 1.
		return t * t * ((1 + 1) * t + 1) + 1;
	}
}
