package org.fenmevex.moml.core.framework;

/**
 * One value of a chart series; NaN leaves a gap.
 */
public final class ChartValue {
	/**
	 * Test with Float.isNaN, because NaN never equals itself.
	 */
	public float value;
}
