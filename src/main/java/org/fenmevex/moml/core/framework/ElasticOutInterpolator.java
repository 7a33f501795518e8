/*
 * Exposes InterpolatorFactory.easeOutElastic as an Interpolator, passing each fraction straight
 * through.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Elastic ease out, from InterpolatorFactory.easeOutElastic.
 */
final class ElasticOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		return InterpolatorFactory.easeOutElastic(t);
	}
}
