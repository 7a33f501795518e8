package org.fenmevex.moml.core.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.animation.Interpolator;

import org.junit.Test;

public class EasingCurvesTest {
	private static final String[] NAMES = {"sineIn", "sineOut", "sineInOut", "quadIn", "quadOut", "quadInOut",
			"backIn", "backOut", "backInOut", "circIn", "circOut", "circInOut", "quartIn", "quartOut", "quartInOut",
			"quintIn", "quintOut", "quintInOut", "sextIn", "sextOut", "elasticIn", "elasticOut", "elasticInOut",
			"bounceIn", "bounceOut", "bounceInOut", "ease1", "ease2", "sinus", "quadratic", "cubic", "quartic",
			"quintic", "sextic", "circle", "elastic", "bounce", "back", "dyn1", "dyn2", "dyn3", "diff2", "diff3"};

	@Test
	public void everyCurveStartsAtZeroAndEndsAtOne() {
		for (String name : NAMES) {
			Interpolator curve = InterpolatorFactory.getInstance().createInterpolator(name);
			assertEquals(name, 0f, curve.getInterpolation(0f), 1e-4f);
			assertEquals(name, 1f, curve.getInterpolation(1f), 1e-4f);
		}
	}

	@Test
	public void namesPickTheirShape() {
		assertEquals(0.125f, new NamedInterpolator("Quad-In-Out").getInterpolation(0.25f), 1e-6f);
		assertTrue(new NamedInterpolator("backIn").getInterpolation(0.2f) < 0);
		assertTrue(new NamedInterpolator("dyn2").getInterpolation(0.8f) > 1);
		// an unknown name eases linearly, like no name at all
		assertEquals(0.3f, new NamedInterpolator("wobble").getInterpolation(0.3f), 1e-6f);
		assertEquals(0.3f, InterpolatorFactory.getInstance().createInterpolator(null).getInterpolation(0.3f), 1e-6f);
	}
}
