/*
 * Passes each animation fraction straight to InterpolatorFactory.easeInBounce, so its curve is
 * that method's.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Bounce ease in, from InterpolatorFactory.easeInBounce.
 */
final class BounceInInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		return InterpolatorFactory.easeInBounce(t);
	}
}
