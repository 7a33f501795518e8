package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Known by name only; taken as the back ease out.
 */
final class BackInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// Same curve as BackOutInterpolator, through the shared easeOutBack.
		return InterpolatorFactory.easeOutBack(t);
	}
}
