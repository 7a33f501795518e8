package org.fenmevex.moml.core.framework;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * Styles the label of a checkbox's toggle. A colour that does not parse ("#RRGGBB", "#AARRGGBB"
 * or a colour name) leaves the current one; without a pressed colour the label keeps its colour
 * when pressed. The second checkbox is not read: the only caller passes the same one twice.
 */
public final class CheckboxTextStyler implements TextStyler {
	private MOMLUICheckbox checkbox;
	private Integer normal;
	private Integer pressed;

	public CheckboxTextStyler(MOMLUICheckbox checkbox, MOMLUICheckbox attrOwner) {
		this.checkbox = checkbox;
	}

	private static Integer parse(String color) {
		if (!MOMLMisc.hasValue(color))
			return null;
		try {
			// parseColor throws on an unknown value, and that becomes null here.
			return Color.parseColor(color.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private void applyColors() {
		TextView view = (TextView) checkbox.getToogle().getButtonView();
		// Without a normal colour set, the label's current colour becomes the base.
		int base = normal != null ? normal : view.getCurrentTextColor();
		// The pressed set comes first because the first matching state set wins, and the empty set
		// matches every state.
		view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
				new int[] {pressed != null ? pressed : base, base}));
	}

	@Override
	public void setTextColor(String color) {
		Integer c = parse(color);
		// An unparseable value keeps the last good colour, but the colours are still reapplied.
		if (c != null)
			normal = c;
		applyColors();
	}

	@Override
	public void setPressedTextColor(String pressedColor) {
		Integer c = parse(pressedColor);
		if (c != null)
			pressed = c;
		applyColors();
	}

	@Override
	public void setFontFace(String fontFaceName) {
		if (MOMLMisc.hasValue(fontFaceName))
			((TextView) checkbox.getToogle().getButtonView()).setTypeface(Typeface.create(fontFaceName, Typeface.NORMAL));
	}
}
