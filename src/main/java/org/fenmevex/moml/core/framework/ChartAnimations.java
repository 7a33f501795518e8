package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * The easing of growing chart values: the factory's circular ease out.
 */
public final class ChartAnimations {
	private static ChartAnimations instance;

	public static ChartAnimations getInstance() {
		if (instance == null)
			instance = new ChartAnimations();
		return instance;
	}

	public Interpolator getInterpolator() {
		// Every chart gets the same interpolator object from the factory.
		return InterpolatorFactory.getInstance().circOutInterpolator;
	}
}
