/*
 * Builds four centred, anti-aliased text paints of size 14, pairing each white fill paint with a
 * translucent black stroke paint that ChartView draws first to outline the text.
 */
package org.fenmevex.moml.core.framework;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Text paints of a chart: labels and values, each white with a dark outline, centred.
 */
public final class ChartPaints {
	public Paint labelTextPaint = text(Paint.Style.FILL, Color.WHITE);
	public Paint labelOutlinePaint = text(Paint.Style.STROKE, Color.argb(192, 0, 0, 0));
	public Paint valueTextPaint = text(Paint.Style.FILL, Color.WHITE);
	public Paint valueOutlinePaint = text(Paint.Style.STROKE, Color.argb(192, 0, 0, 0));

	private static Paint text(Paint.Style style, int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(style);
		paint.setColor(color);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14);
		// Only the outline paints get a 3-wide stroke; fill paints keep the default width.
		if (style == Paint.Style.STROKE)
			paint.setStrokeWidth(3);
		return paint;
	}
}
