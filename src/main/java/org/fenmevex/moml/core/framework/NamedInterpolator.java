/*
 * Turns a script's curve name into one Interpolator, chosen once in the constructor, so each
 * frame's getInterpolation call only delegates. The name is normalised before the lookup.
 * forName's switch holds the full catalogue of accepted names, and any other name, including null,
 * falls to its default branch.
 */
package org.fenmevex.moml.core.framework;

import android.view.animation.Interpolator;

/**
 * Picks a curve by its script name, e.g. "sineIn", "quadInOut", "backOut", "bounce" or "dyn2";
 * case and '-', '_' or ' ' are ignored. An unknown name eases linearly.
 */
final class NamedInterpolator implements Interpolator {
	/**
	 * This is set once and never replaced, so an instance always follows the same curve.
	 */
	private final Interpolator curve;

	NamedInterpolator(String name) {
		// Normalising first turns "Quad-In_Out", "quad in out" and "QUADINOUT" into "quadinout". A
		// null name becomes "", which matches no case.
		this.curve = forName(name == null ? "" : name.toLowerCase().replaceAll("[-_ ]", ""));
	}

	/**
	 * Expects an already normalised key, so any new name must be added here in lowercase without
	 * separators or it can never match.
	 */
	private static Interpolator forName(String n) {
		switch (n) {
		case "sinein": return new SineInInterpolator();
		case "sineout": return new SineOutInterpolator();
		case "sineinout": return new SineInOutInterpolator();
		case "quadin": return new QuadInInterpolator();
		case "quadout": return new QuadOutInterpolator();
		case "quadinout": return new QuadInOutInterpolator();
		case "backin": return new BackInInterpolator();
		case "backout": return new BackOutInterpolator();
		case "backinout": return new BackInOutInterpolator();
		case "circin": return new CircInInterpolator();
		case "circout": return new CircOutInterpolator();
		case "circinout": return new CircInOutInterpolator();
		case "quartin": return new QuartInInterpolator();
		case "quartout": return new QuartOutInterpolator();
		case "quartinout": return new QuartInOutInterpolator();
		case "quintin": return new QuintInInterpolator();
		case "quintout": return new QuintOutInterpolator();
		case "quintinout": return new QuintInOutInterpolator();
		case "sextin": return new SextInInterpolator();
		case "sextout": return new SextOutInterpolator();
		case "elasticin": return new ElasticInInterpolator();
		case "elasticout": return new ElasticOutInterpolator();
		case "elasticinout": return new ElasticInOutInterpolator();
		case "bouncein": return new BounceInInterpolator();
		case "bounceout": return new BounceOutInterpolator();
		case "bounceinout": return new BounceInOutInterpolator();
		case "ease1": return new Ease1Interpolator();
		case "ease2": return new Ease2Interpolator();
		case "sinus": return new SinusInterpolator();
		case "quadratic": return new QuadraticInterpolator();
		case "cubic": return new CubicInterpolator();
		case "quartic": return new QuarticInterpolator();
		case "quintic": return new QuinticInterpolator();
		case "sextic": return new SexticInterpolator();
		case "circle": return new CircleInterpolator();
		case "elastic": return new ElasticInterpolator();
		case "bounce": return new BounceEaseInterpolator();
		case "back": return new BackInterpolator();
		case "dyn1": return new Dyn1Interpolator();
		case "dyn2": return new Dyn2Interpolator();
		case "dyn3": return new Dyn3Interpolator();
		case "diff2": return new Diff2Interpolator();
		case "diff3": return new Diff3Interpolator();
		default: return new LinearEaseInterpolator();
		}
	}

	@Override
	public float getInterpolation(float t) {
		// t is passed on unchanged, so the output range and any overshoot come from the chosen
		// curve alone.
		return curve.getInterpolation(t);
	}
}
