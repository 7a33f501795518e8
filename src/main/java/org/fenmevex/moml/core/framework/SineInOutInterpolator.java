package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Half a cosine wave: (1 - cos(t·π)) / 2; t=0.5 gives 0.5.
 */
final class SineInOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Symmetric ease: t=0.25 gives about 0.146, and the ends stay at 0 and 1.
		return (float) (1 - Math.cos(t * Math.PI)) / 2;
	}
}
