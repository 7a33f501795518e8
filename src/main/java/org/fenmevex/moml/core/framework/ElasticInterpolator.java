package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the elastic ease out.
 */
final class ElasticInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Gives the same curve as ElasticOutInterpolator, since both call easeOutElastic.
		return InterpolatorFactory.easeOutElastic(t);
	}
}
