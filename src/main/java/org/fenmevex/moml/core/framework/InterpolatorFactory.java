/*
 * Supplies easing curves for animations. A lazily created shared instance keeps a linear
 * interpolator and two circular ones, and createInterpolator maps an easing name to an
 * interpolator. Static helpers compute back, bounce and elastic easing for t in [0,1]. The bounce
 * and elastic in-variants mirror their out-variants as 1 − out(1 − t).
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

public final class InterpolatorFactory {
	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static InterpolatorFactory instance;
	public Interpolator circOutInterpolator;
	public Interpolator circInInterpolator;
	/**
	 * Returned by createInterpolator for null, empty or "linear" names.
	 */
	private Interpolator linearInterpolator;

	public static InterpolatorFactory getInstance() {
		if (instance == null) {
			instance = new InterpolatorFactory();
		}
		return instance;
	}

	private InterpolatorFactory() {
		new SineOutInterpolator();
		new SineInInterpolator();
		new SineInOutInterpolator();
		new QuadInInterpolator();
		new QuadOutInterpolator();
		new QuadInOutInterpolator();
		new BackInInterpolator();
		new BackOutInterpolator();
		new BackInOutInterpolator();
		this.circOutInterpolator = new CircOutInterpolator();
		this.circInInterpolator = new CircInInterpolator();
		new CircInOutInterpolator();
		new QuartOutInterpolator();
		new QuartInInterpolator();
		new QuartInOutInterpolator();
		new QuintOutInterpolator();
		new QuintInInterpolator();
		new QuintInOutInterpolator();
		new SextOutInterpolator();
		new SextInInterpolator();
		new ElasticInInterpolator();
		new ElasticOutInterpolator();
		new ElasticInOutInterpolator();
		new BounceInInterpolator();
		new BounceOutInterpolator();
		new BounceInOutInterpolator();
		new Ease1Interpolator();
		new Ease2Interpolator();
		this.linearInterpolator = new LinearEaseInterpolator();
		new SinusInterpolator();
		new QuadraticInterpolator();
		new CubicInterpolator();
		new QuarticInterpolator();
		new QuinticInterpolator();
		new SexticInterpolator();
		new CircleInterpolator();
		new ElasticInterpolator();
		new BounceEaseInterpolator();
		new BackInterpolator();
		new Dyn3Interpolator();
		new Dyn2Interpolator();
		new Dyn1Interpolator();
		new Diff3Interpolator();
		new Diff2Interpolator();
	}

	/**
	 * Back ease-in t²(2.70158t − 1.70158) dips below zero before rising: t=0.5 gives about −0.088,
	 * and t=1 gives 1.
	 */
	static float easeInBack(final float t) {
		return (float) (Math.pow(t, 2.0) * (2.70158f * t - 1.70158f));
	}

	/**
	 * Back ease-out overshoots above 1 before settling: with t1 = t − 1, t=1 gives exactly 1.
	 */
	static float easeOutBack(final float t) {
		final float t1 = t - 1;
		return (float) ((t1 * 2.70158f + 1.70158f) * Math.pow(t1, 2.0) + 1);
	}

	/**
	 * Four parabolic pieces with breaks at 1/2.75 ≈ 0.364, 2/2.75 ≈ 0.727 and 2.5/2.75 ≈ 0.909,
	 * each touching 1 from below with shrinking rebounds. At t=1 the last piece gives 0.015625 +
	 * 0.984375 = 1.
	 */
	static float easeOutBounce(float t) {
		if (t < 1 / 2.75f) {
			return (float) (Math.pow(t, 2.0) * 7.5625);
		} else if (t < 2 / 2.75f) {
			return (float) (Math.pow(t - 1.5f / 2.75f, 2.0) * 7.5625 + 0.75);
		} else if (t < 2.5f / 2.75f) {
			return (float) (Math.pow(t - 2.25f / 2.75f, 2.0) * 7.5625 + 0.9375);
		} else {
			return (float) (Math.pow(t - 2.625f / 2.75f, 2.0) * 7.5625 + 0.984375);
		}
	}

	/**
	 * Mirrors the bounce so the rebounds happen at the start.
	 */
	static float easeInBounce(final float t) {
		return 1 - easeOutBounce(1 - t);
	}

	/**
	 * The endpoints return t exactly. Between them the sine, with period 0.3 and phase offset
	 * 0.075, is damped by 2^(−10t) around 1.
	 */
	static float easeOutElastic(final float t) {
		return t == 0 || t == 1 ? t : (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.075f) * Math.PI * 2 / 0.3f) + 1);
	}

	/**
	 * Mirrors the elastic curve so the oscillation comes before the target.
	 */
	static float easeInElastic(final float t) {
		return 1 - easeOutElastic(1 - t);
	}

	/**
	 * Null, empty and "linear" share the one linear instance. Any other string yields a new
	 * NamedInterpolator built from it.
	 */
	public Interpolator createInterpolator(final String a) {
		if (a != null && !a.equals("") && !a.equals("linear")) {
			return new NamedInterpolator(a);
		}
		return this.linearInterpolator;
	}
}
