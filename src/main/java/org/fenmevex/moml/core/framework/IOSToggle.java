/*
 * Draws a switch-style checkbox whose on/off state lives in this class, not in an Android widget.
 * A plain TextView carries the SwitchDrawable as its right compound drawable. A tap calls
 * setChecked with the flipped state, which stores it and invalidates both the drawable and the
 * view. On the next draw, the track colour and knob position follow the new state.
 */
package org.fenmevex.moml.core.framework;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;

/**
 * The "iOS" style: the label with a sliding switch on its right (green track when on, grey when
 * off, white knob). A tap flips it.
 */
public final class IOSToggle extends Toggle implements View.OnClickListener {
	private boolean checked;
	private SwitchDrawable switchDrawable = new SwitchDrawable();

	public IOSToggle(MOMLUICheckbox checkbox) {
		super(checkbox);
	}

	@Override
	protected TextView createButtonView() {
		TextView view = new TextView(checkbox.getContext());
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setCompoundDrawablesWithIntrinsicBounds(null, null, switchDrawable, null);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		setChecked(!checked);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// The drawable reads this field when it draws, so it must be set before the invalidations
		// below.
		this.checked = checked;
		switchDrawable.invalidateSelf();
		getButtonView().invalidate();
	}

	private final class SwitchDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override
		public int getIntrinsicWidth() {
			return (int) (51 * ratio(2));
		}

		@Override
		public int getIntrinsicHeight() {
			return (int) (31 * ratio(3));
		}

		@Override
		public void draw(Canvas canvas) {
			RectF r = new RectF(getBounds());
			// Half the height makes the track ends semicircles and is also the knob's centre
			// offset, so the knob sits exactly in either rounded end. For example, a 31-pixel-high
			// track gives radius 15.5 and a knob of radius 13.5, leaving a 2-pixel ring of track
			// around it.
			float radius = r.height() / 2;
			paint.setColor(checked ? Color.rgb(76, 217, 100) : Color.rgb(229, 229, 234));
			canvas.drawRoundRect(r, radius, radius, paint);
			paint.setColor(Color.WHITE);
			float cx = checked ? r.right - radius : r.left + radius;
			canvas.drawCircle(cx, r.centerY(), radius - 2, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			// The rounded corners leave transparent pixels, so the drawable cannot report itself
			// opaque.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
