package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the quarter sine ease out, sin(t·π/2).
 */
final class SinusInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Fast start, flat end: t=0.5 gives about 0.707.
		return (float) Math.sin(t * (Math.PI / 2));
	}
}
