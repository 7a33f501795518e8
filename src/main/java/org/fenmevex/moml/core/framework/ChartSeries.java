package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

/**
 * One group of chart values with its label (may be empty).
 */
public final class ChartSeries {
	public String label;
	/**
	 * Kept in drawing order. NaN entries leave gaps.
	 */
	public ArrayList<ChartValue> values = new ArrayList<ChartValue>();
}
