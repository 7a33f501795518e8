/*
 * Exposes InterpolatorFactory.easeInElastic as an Interpolator, passing each fraction straight
 * through.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Elastic ease in, from InterpolatorFactory.easeInElastic.
 */
final class ElasticInInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		return InterpolatorFactory.easeInElastic(t);
	}
}
