/*
 * Draws grouped bars with a pseudo-3D look on top of the ChartView base, using the series, styles,
 * paints, value range and animation progress it inherits. Each series forms one group and each
 * value index one bar inside it, laid out by the same width formulas in onDraw and drawLabels.
 * onDraw grows the bars by the inherited animation progress, staggering one series after another,
 * and sweeps a shine across one bar at a time. drawChart then adds labels under the plot and the
 * overlay. Every series is expected to hold as many values as series 0, and value index i is
 * styled by seriesStyles entry i.
 */
package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

public final class BarChartView extends ChartView {
    /**
     * Runs from 0 to (series count × values per series) − 1 and then wraps back to 0.
     */
    private int highlightIndex = 0;

    public BarChartView(Context context) {
        super(context);
    }

    // Draws a white gradient band across the bar at the given position (0..1)
    private void drawShine(Canvas canvas, RectF rectF, float progress) {
        // Draws only while the inherited shineProgress is positive, while the band position comes
        // from the progress argument; the clip keeps the band inside the bar and the save/restore
        // pair removes that clip afterwards.
        if (this.shineProgress > 0.0f) {
            canvas.save();
            canvas.clipRect(rectF);
            float width = rectF.width();
            // The band's left edge slides from one bar width left of the bar (progress 0) to one
            // width right of it (progress 1); e.g. left 100, width 40, progress 0.25 gives 100 +
            // 80·0.25 − 40 = 80, so the band spans 80..140 and shows from 100 after clipping.
            float shineLeft = rectF.left + (width + width) * progress - width;
            // Transparent, about 75% white, then transparent from left to right, so the band fades
            // in and out at its edges.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.argb(0, 255, 255, 255), Color.argb(192, 255, 255, 255), Color.argb(0, 255, 255, 255)});
            gradientDrawable.setCornerRadius(0.0f);
            gradientDrawable.setBounds((int) shineLeft, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
            gradientDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected final void advanceAnimation() {
        // Skipped when there are no series or series 0 has no values, which also keeps the modulo
        // below from dividing by zero.
        if (this.series.size() != 0 && ((ChartSeries) this.series.get(0)).values.size() != 0) {
            int size = this.series.size();
            int size2 = ((ChartSeries) this.series.get(0)).values.size();
            this.highlightIndex++;
            // Wraps after the last bar, e.g. 2 series of 3 values cycle through 0..5.
            this.highlightIndex %= size2 * size;
        }
    }

    @Override
    protected final void drawLabels(Canvas canvas, RectF rectF, RectF rectF2) {
        int i = 0;
        int size = this.series.size();
        int size2 = ((ChartSeries) this.series.get(0)).values.size();
        // Same layout as onDraw: a 600 px plot with 2 series of 3 values gives groups of 300,
        // padding 15, bars of (300 − 30) / 3 = 90 and a depth of (90 − 9) / 4 = 20.25.
        float groupWidth = rectF.width() / ((float) size);
        float padding = groupWidth / 20.0f;
        float barWidth = (groupWidth - (2.0f * padding)) / ((float) size2);
        float depth = barWidth - (barWidth / 10.0f);
        depth /= 4.0f;
        while (i < size) {
            int valueIndex;
            ChartSeries chartSeries = (ChartSeries) this.series.get(i);
            // A series without a label gets one label per bar taken from that bar's style; a
            // labelled series gets one label centred under its whole group.
            if (chartSeries.label == null || chartSeries.label.equals("")) {
                // No series label: label each bar with its style's label
                valueIndex = 0;
                while (valueIndex < size2) {
                    RectF rectF3 = new RectF(rectF);
                    // Per-bar label boxes are shifted left by the depth of the 3-D side face.
                    rectF3.left += ((float) i) * groupWidth + padding + ((float) valueIndex) * barWidth - depth;
                    rectF3.right = rectF3.left + barWidth;
                    // Labels sit between the bottom of the plot area (first rect) and the bottom
                    // of the second rect, with the baseline one text size below the plot.
                    rectF3.top = rectF.bottom;
                    rectF3.bottom = rectF2.bottom;
                    SeriesStyle seriesStyle = (SeriesStyle) this.seriesStyles.get(valueIndex);
                    if (seriesStyle.label != null) {
                        drawOutlinedText(canvas, seriesStyle.label, rectF3.centerX(), this.paints.labelTextPaint.getTextSize() + rectF3.top, this.paints.labelTextPaint, this.paints.labelOutlinePaint);
                    }
                    valueIndex++;
                }
            } else {
                RectF rectF4 = new RectF(rectF);
                rectF4.left += ((float) i) * groupWidth;
                rectF4.right = rectF4.left + groupWidth;
                rectF4.top = rectF.bottom;
                rectF4.bottom = rectF2.bottom;
                if (chartSeries.label != null) {
                    drawOutlinedText(canvas, chartSeries.label, rectF4.centerX(), this.paints.labelTextPaint.getTextSize() + rectF4.top, this.paints.labelTextPaint, this.paints.labelOutlinePaint);
                }
            }
            i++;
        }
    }

    @Override
    protected final void drawChart(Canvas canvas, RectF rectF, RectF rectF2) {
        // Labels and overlay are drawn after the base chart so they appear on top of it.
        super.drawChart(canvas, rectF, rectF2);
        drawLabels(canvas, rectF, rectF2);
        drawOverlay(canvas, rectF);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Value paints are reset to the full value text size on each draw, because the bar loop
        // below shrinks them per bar.
        float textSize = getValueTextSize();
        this.paints.valueTextPaint.setTextSize(textSize);
        this.paints.valueOutlinePaint.setTextSize(textSize);
        super.onDraw(canvas);
        if (this.series.size() != 0 && ((ChartSeries) this.series.get(0)).values.size() != 0) {
            RectF rectF = new RectF();
            // Only the first rect, the plot area, is used here; the other two are filled and
            // dropped.
            computeRects(rectF, new RectF(), new RectF());
            int size = this.series.size();
            int size2 = ((ChartSeries) this.series.get(0)).values.size();
            float groupWidth = rectF.width() / ((float) size);
            float height = rectF.height();
            float padding = groupWidth / 20.0f;
            float barWidth = (groupWidth - (2.0f * padding)) / ((float) size2);
            float gap = barWidth / 10.0f;
            float depth = (barWidth - gap) / 4.0f;
            // The vertical slant of the side and top faces is capped by the value text size, while
            // depth sets their horizontal offset.
            float depthHeight = Math.min(depth, getValueTextSize());
            float shine = this.shineProgress;
            for (int i = 0; i < size; i++) {
                ChartSeries chartSeries = (ChartSeries) this.series.get(i);
                // Series animations overlap each other, except for the first one
                float overlap = 1.0f / ((float) size) * 0.8f;
                if (i == 0) {
                    overlap = 0.0f;
                }
                // Series i animates over [i/size − overlap, (i+1)/size]; with 2 series that is [0,
                // 0.5] for series 0 and [0.1, 1] for series 1, so at animationProgress 0.55 they
                // stand at 1.0 and 0.5 before the interpolator is applied.
                float start = 1.0f / ((float) size) * ((float) i) - overlap;
                float end = 1.0f / ((float) size) * ((float) (i + 1));
                float progress = Math.max(Math.min((this.animationProgress - start) / (end - start), 1.0f), 0.0f);
                float interpolation = ChartAnimations.getInstance().getInterpolator().getInterpolation(progress);
                // NaN values count as missing: they are left out of the total here and skipped
                // when drawing below, including the running drawnTotal.
                float total = 0.0f;
                for (int valueIndex = 0; valueIndex < size2; valueIndex++) {
                    ChartValue chartValue = (ChartValue) chartSeries.values.get(valueIndex);
                    total = !Float.isNaN(chartValue.value) ? chartValue.value + total : total;
                }
                float drawnTotal = 0.0f;
                for (int valueIndex = 0; valueIndex < size2; valueIndex++) {
                    ChartValue chartValue = (ChartValue) chartSeries.values.get(valueIndex);
                    SeriesStyle seriesStyle = (SeriesStyle) this.seriesStyles.get(valueIndex);
                    float value = chartValue.value;
                    if (!Float.isNaN(value)) {
                        float shownValue;
                        if (size == 1) {
                            // A single series grows its bars one after another
                            float startFraction = drawnTotal / total;
                            // Each bar grows during its share of the cumulative total; with values
                            // 1 and 3 the first bar fills over interpolation 0..0.25 and the
                            // second over 0.25..1, so at 0.5 the second shows 3 · (0.25 / 0.75) =
                            // 1.
                            shownValue = value * Math.max(Math.min((interpolation - startFraction) / ((drawnTotal + value) / total - startFraction), 1.0f), 0.0f);
                        } else {
                            shownValue = value * interpolation;
                        }
                        RectF barRect = new RectF(rectF);
                        barRect.left += ((float) i) * groupWidth + padding + ((float) valueIndex) * barWidth;
                        barRect.right = barRect.left + barWidth;
                        // Added only after this bar's window was computed, so drawnTotal holds the
                        // sum of earlier bars while that window is worked out.
                        drawnTotal += chartValue.value;
                        // Bar height scales shownValue into the inherited min..max range; e.g. min
                        // 0, max 10, plot height 200 and a shown value of 5 put the top 100 px
                        // above the bottom.
                        barRect.top = barRect.bottom - (shownValue - this.minValue) / (this.maxValue - this.minValue) * height;
                        RectF frontRect = new RectF(barRect);
                        // The front face gives up gap plus depth on the right, leaving room for
                        // the side face and a gap before the next bar.
                        frontRect.right -= gap + depth;
                        canvas.drawRect(frontRect, seriesStyle.fillPaint);
                        // The shine timeline is split into one equal slot per bar in drawing
                        // order; with 2 series of 3 values the bar at series 1, value 2 owns [5/6,
                        // 1), and a shine value of exactly 1 falls in no slot.
                        float shineStart = 1.0f / ((float) size) / ((float) size2) * ((float) (i * size2 + valueIndex));
                        float shineEnd = 1.0f / ((float) size) / ((float) size2) * ((float) (i * size2 + valueIndex + 1));
                        if (shine >= shineStart && shine < shineEnd) {
                            drawShine(canvas, frontRect, (shine - shineStart) / (shineEnd - shineStart));
                        }
                        // Side face: a parallelogram from the front face's right edge, shifted
                        // right by depth and up by depthHeight.
                        Path path = new Path();
                        path.moveTo(frontRect.right, frontRect.top);
                        path.lineTo(frontRect.right + depth, frontRect.top - depthHeight);
                        path.lineTo(frontRect.right + depth, frontRect.bottom - depthHeight);
                        path.lineTo(frontRect.right, frontRect.bottom);
                        path.close();
                        canvas.drawPath(path, seriesStyle.sidePaint);
                        // The top face joins the front's top edge to the same shifted edge; both
                        // faces use the style's sidePaint.
                        Path topPath = new Path();
                        topPath.moveTo(frontRect.left, frontRect.top);
                        topPath.lineTo(frontRect.left + depth, frontRect.top - depthHeight);
                        topPath.lineTo(frontRect.right + depth, frontRect.top - depthHeight);
                        topPath.lineTo(frontRect.right, frontRect.top);
                        topPath.close();
                        canvas.drawPath(topPath, seriesStyle.sidePaint);
                        // Value text shrinks to fit the bar: bar width divided by the longer
                        // string form of maxValue or minValue, times 2, capped at the full text
                        // size; e.g. barWidth 90 and maxValue 100.0 (5 characters) give 36.
                        float min = Math.min(barWidth / ((float) Math.max(("" + this.maxValue).length(), ("" + this.minValue).length())) * 2.0f, textSize);
                        this.paints.valueTextPaint.setTextSize(min);
                        this.paints.valueOutlinePaint.setTextSize(min);
                        // Only positive shown values are labelled, so zero, negative and
                        // not-yet-grown bars carry no text; the label sits just above the top
                        // face.
                        if (shownValue > 0.0f) {
                            drawOutlinedText(canvas, formatValue(chartValue.value, shownValue), frontRect.left + (frontRect.width() / 2.0f), frontRect.top - depthHeight - (min / 4.0f), this.paints.valueTextPaint, this.paints.valueOutlinePaint);
                        }
                    }
                }
            }
        }
    }
}
