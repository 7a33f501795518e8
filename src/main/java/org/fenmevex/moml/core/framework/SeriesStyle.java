package org.fenmevex.moml.core.framework;

import android.graphics.Paint;

/**
 * How the n-th value of every series is drawn: its label, front face and side faces.
 */
public final class SeriesStyle {
	/**
	 * Both paints start with anti-aliasing on; callers set colour and style.
	 */
	public String label;
	public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint sidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
