package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of the charts: lays out the chart area above a label strip, draws the axes and the min/max
 * grid, and animates while shown: values grow over about one second (animationProgress 0 to 1),
 * then a shine sweeps the values over and over (shineProgress), advancing the subclass at each
 * sweep. Values run from minValue to maxValue, which the user of the chart sets.
 */
public abstract class ChartView extends View implements Runnable {
	public ArrayList<ChartSeries> series = new ArrayList<ChartSeries>();
	public ArrayList<SeriesStyle> seriesStyles = new ArrayList<SeriesStyle>();
	public ChartPaints paints = new ChartPaints();
	public float shineProgress;
	public float animationProgress;
	public float minValue;
	public float maxValue;
	private Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartView(Context context) {
		super(context);
		axisPaint.setColor(Color.GRAY);
		axisPaint.setStrokeWidth(1);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		animationProgress = 0;
		shineProgress = 0;
		// The first tick comes after 40 ms. run then reposts itself until the view is detached.
		postDelayed(this, 40);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting tick, which otherwise keeps running after detach.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void run() {
		if (animationProgress < 1) {
			// 0.04 per 40 ms tick reaches 1 after 25 ticks, about one second.
			animationProgress = Math.min(1, animationProgress + 0.04f);
		} else {
			// 0.02 per tick makes one shine sweep 50 ticks, about two seconds.
			shineProgress += 0.02f;
			if (shineProgress >= 1) {
				shineProgress = 0;
				advanceAnimation();
			}
		}
		invalidate();
		// Reposts every time. Only onDetachedFromWindow stops the loop.
		postDelayed(this, 40);
	}

	protected void advanceAnimation() {
	}

	/**
	 * A twentieth of the shorter side, at least 10 px.
	 */
	public float getValueTextSize() {
		// A 300 x 200 view gives 10 px, and a 600 x 400 view gives 20 px.
		return Math.max(10, Math.min(getWidth(), getHeight()) / 20f);
	}

	/**
	 * outer is the view less its padding; labels is the strip at its bottom (two label lines
	 * high); chart is the rest less room for the value texts at the top.
	 */
	public void computeRects(RectF chart, RectF labels, RectF outer) {
		outer.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		// Two label lines: 14 px label text gives a 28 px strip.
		float labelHeight = paints.labelTextPaint.getTextSize() * 2;
		labels.set(outer.left, outer.bottom - labelHeight, outer.right, outer.bottom);
		// Leaves 1.5 value-text heights above the chart, for example 15 px with 10 px text.
		chart.set(outer.left, outer.top + getValueTextSize() * 1.5f, outer.right, labels.top);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF chart = new RectF();
		RectF labels = new RectF();
		computeRects(chart, labels, new RectF());
		drawChart(canvas, chart, labels);
	}

	/**
	 * The axes along the left and bottom of the chart area.
	 */
	protected void drawChart(Canvas canvas, RectF chart, RectF labels) {
		canvas.drawLine(chart.left, chart.top, chart.left, chart.bottom, axisPaint);
		canvas.drawLine(chart.left, chart.bottom, chart.right, chart.bottom, axisPaint);
	}

	protected void drawLabels(Canvas canvas, RectF chart, RectF labels) {
	}

	/**
	 * A grid line at maxValue, marked with its value.
	 */
	public void drawOverlay(Canvas canvas, RectF chart) {
		canvas.drawLine(chart.left, chart.top, chart.right, chart.top, axisPaint);
		// Equal limits give no range, so the max label is left out.
		if (maxValue != minValue)
			drawOutlinedText(canvas, formatValue(maxValue, maxValue), chart.left + getValueTextSize() * 2, chart.top - 2,
					paints.valueTextPaint, paints.valueOutlinePaint);
	}

	public void drawOutlinedText(Canvas canvas, String text, float x, float y, Paint textPaint, Paint outlinePaint) {
		// Outline first, so the fill is drawn on top of it.
		canvas.drawText(text, x, y, outlinePaint);
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * The shown (growing) value, written as whole numbers when the final value is whole and with
	 * one decimal otherwise.
	 */
	public String formatValue(float value, float shown) {
		// Tests the final value, so a final 3 grows as 0, 1, 2, 3 with no decimals, while a final
		// 2.5 shows steps such as 1.3.
		if (value == Math.rint(value))
			return String.valueOf(Math.round(shown));
		// Locale.US keeps the decimal point a dot in every device locale.
		return String.format(Locale.US, "%.1f", shown);
	}
}
