package org.fenmevex.moml.framework.pub.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the MOML label (LABEL): the label widget with its fonts and styles is not part of
 * the fragment, so this frame only shows its "text" attribute in a plain TextView, and an "auto"
 * size is the size of that text.
 */
public class MOMLUILabel extends DocumentLayout {
	private final TextView textView;

	public MOMLUILabel(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
		// The text view fills the frame, and the text is centred vertically only.
		textView = new TextView(getContext());
		textView.setGravity(Gravity.CENTER_VERTICAL);
		addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void setMOMLAttribute() {
		super.setMOMLAttribute();
		// The text is set again only when the "text" attribute needs an update.
		if (isUpdateNeedAttr("text")) {
			textView.setText(parseLayoutAttrScript("text"));
		}
	}

	@Override
	public View getCtrlView() {
		return textView;
	}

	/**
	 * Width or height of the text in document units.
	 */
	@Override
	public float getMOMLAutoSize(int term) {
		// UNSPECIFIED lets the text take its natural size, not limited by the frame.
		textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		// term 2 asks for the width and any other term for the height. Pixels are divided by the
		// parent ratio, so 200 px at ratio 2 gives 100 document units.
		if (term == 2) return textView.getMeasuredWidth() / getParentWidthRatio();
		return textView.getMeasuredHeight() / getParentHeightRatio();
	}
}
