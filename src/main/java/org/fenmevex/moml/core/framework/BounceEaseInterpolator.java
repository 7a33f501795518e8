package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the bounce ease out.
 */
final class BounceEaseInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Same curve as BounceOutInterpolator, through the shared easeOutBounce.
		return InterpolatorFactory.easeOutBounce(t);
	}
}
