package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * No easing: the output is the input.
 */
final class LinearEaseInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		// NamedInterpolator falls back to this for any name it does not know.
		return t;
	}
}
