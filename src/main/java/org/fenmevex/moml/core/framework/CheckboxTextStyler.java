package org.fenmevex.moml.core.framework;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * Styles the label of a checkbox's toggle. The values are kept as attributes of the attribute
 * owner (textColor, pressedTextColor, fontFace); a colour that does not parse ("#RRGGBB",
 * "#AARRGGBB" or a colour name) leaves the current one.
 */
public final class CheckboxTextStyler implements TextStyler {
	private MOMLUICheckbox checkbox;
	private MOMLUICheckbox attrOwner;

	public CheckboxTextStyler(MOMLUICheckbox checkbox, MOMLUICheckbox attrOwner) {
		this.checkbox = checkbox;
		this.attrOwner = attrOwner;
	}

	private static Integer parse(String color) {
		if (!MOMLMisc.hasValue(color))
			return null;
		try {
			return Color.parseColor(color.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private void applyColors() {
		Integer normal = parse(attrOwner.getAttrValue("textColor"));
		Integer pressed = parse(attrOwner.getAttrValue("pressedTextColor"));
		TextView view = (TextView) checkbox.getToogle().getButtonView();
		int base = normal != null ? normal : view.getCurrentTextColor();
		view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_pressed}, {}},
				new int[] {pressed != null ? pressed : base, base}));
	}

	@Override
	public void setTextColor(String color) {
		attrOwner.setAttrValue("textColor", color);
		applyColors();
	}

	@Override
	public void setPressedTextColor(String pressedColor) {
		attrOwner.setAttrValue("pressedTextColor", pressedColor);
		applyColors();
	}

	@Override
	public void setFontFace(String fontFaceName) {
		attrOwner.setAttrValue("fontFace", fontFaceName);
		if (MOMLMisc.hasValue(fontFaceName))
			((TextView) checkbox.getToogle().getButtonView()).setTypeface(Typeface.create(fontFaceName, Typeface.NORMAL));
	}
}
