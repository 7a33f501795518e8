package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the plain power curve t^6.
 */
final class SexticInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Starts very flat: t=0.5 gives 1/64 = 0.015625, and t=1 gives 1.
		return t * t * t * t * t * t;
	}
}
