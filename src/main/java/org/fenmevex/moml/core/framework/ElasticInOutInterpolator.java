package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Elastic ease in for the first half and ease out for the second, each on half the range.
 */
final class ElasticInOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Each half is squeezed into half the range, so t = 0.75 gives easeOutElastic(0.5) / 2 +
		// 0.5.
		return t < 0.5f ? InterpolatorFactory.easeInElastic(t * 2) / 2 : InterpolatorFactory.easeOutElastic(t * 2 - 1) / 2 + 0.5f;
	}
}
