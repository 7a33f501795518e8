package org.fenmevex.moml.core.framework;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * The on/off control inside a checkbox. Every kind is a TextView (label plus its box), made on
 * first use and filling the checkbox; sizes are document units, scaled by the container ratio.
 */
public abstract class Toggle {
	protected final MOMLUICheckbox checkbox;
	private TextView buttonView;

	protected Toggle(MOMLUICheckbox checkbox) {
		this.checkbox = checkbox;
	}

	protected abstract TextView createButtonView();

	public View getButtonView() {
		// Created on first use and added only once, so later calls return the same view.
		if (buttonView == null) {
			buttonView = createButtonView();
			// Matches the checkbox in both directions, so the checkbox decides the toggle's size.
			checkbox.addView(buttonView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		return buttonView;
	}

	protected TextView textView() {
		return (TextView) getButtonView();
	}

	/**
	 * Device pixels per document unit along term (2 for width, otherwise height).
	 */
	protected float ratio(int term) {
		MOMLUIContainer container = checkbox.getParentContainer();
		// With no parent container, or a ratio of 0 or less, this falls back to 1, so nothing is
		// divided by zero.
		float r = container == null ? 0 : (term == 2 ? container.getWidthRatio() : container.getHeightRatio());
		return r > 0 ? r : 1;
	}

	public Drawable adjustDrawable(String tag, Drawable dw) {
		return dw;
	}

	/**
	 * The natural width (term 2) or height of the control, in document units.
	 */
	public float getAutoSize(int term) {
		View v = getButtonView();
		// UNSPECIFIED gives the natural size. Dividing by the ratio turns pixels back into
		// document units: 120 px at ratio 2 is 60.
		v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return (term == 2 ? v.getMeasuredWidth() : v.getMeasuredHeight()) / ratio(term);
	}

	public abstract boolean isChecked();

	public abstract void setChecked(boolean checked);

	public void onParentLayout() {
	}

	/**
	 * Loads the four image attributes through the image cache; each arrives at the checkbox's
	 * updateImage under its attribute name.
	 */
	public void updateImages() {
		String[] tags = {"defaultImg", "pressedImg", "checkedImg", "pressedCheckedImg"};
		for (String tag : tags) {
			String src = checkbox.getAttrScriptResult(tag);
			// Attributes without a value are skipped, and no load is started for them.
			if (MOMLMisc.hasValue(src))
				checkbox.imgCache.loadImage(checkbox.getMomlContext(), MOMLMisc.resolvePath(checkbox.uiElement.getRelativePath(), src),
						tag, checkbox.getWidth(), checkbox.getHeight(), "SHOW");
		}
	}

	public void setText(String text) {
		// Null text shows as empty.
		textView().setText(text == null ? "" : text);
	}

	public void setFontSize(String size) {
		if (MOMLMisc.hasValue(size))
			textView().setTextSize(TypedValue.COMPLEX_UNIT_PX, MOMLMisc.toFloat(size) * ratio(3));
	}
}
