/*
 * Passes each animation fraction straight to InterpolatorFactory.easeOutBack, so its curve is
 * exactly that method's.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Back ease out (overshoot 1.70158), from InterpolatorFactory.easeOutBack.
 */
final class BackOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		return InterpolatorFactory.easeOutBack(t);
	}
}
