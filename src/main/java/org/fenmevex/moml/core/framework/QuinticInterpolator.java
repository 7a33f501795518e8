package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the plain power curve t^5.
 */
final class QuinticInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// t=0.5 gives 0.03125; 0 maps to 0 and 1 maps to 1.
		return t * t * t * t * t;
	}
}
