/*
 * Passes each animation fraction straight to InterpolatorFactory.easeOutBounce, so its curve is
 * exactly that method's.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Bounce ease out, from InterpolatorFactory.easeOutBounce.
 */
final class BounceOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		return InterpolatorFactory.easeOutBounce(t);
	}
}
