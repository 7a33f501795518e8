package org.fenmevex.moml.core.framework;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds the button drawable of a checkbox from its four images. A missing pressed image falls
 * back to the unpressed one of the same checked state, a missing checked image to the default.
 */
public final class DrawableUtil {

	public static StateListDrawable createToggleStateDrawable(Drawable defaultDw, Drawable pressedDw,
			Drawable checkedDw, Drawable pressedCheckedDw) {
		Drawable checked = checkedDw != null ? checkedDw : defaultDw;
		Drawable pressed = pressedDw != null ? pressedDw : defaultDw;
		// This falls back to the checked image, not the pressed one. With only a default image,
		// all four states show the default.
		Drawable pressedChecked = pressedCheckedDw != null ? pressedCheckedDw : checked;
		StateListDrawable states = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, so pressed-and-checked must
		// come before checked and pressed, and the empty catch-all set last.
		if (pressedChecked != null)
			states.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_checked}, pressedChecked);
		if (checked != null)
			states.addState(new int[] {android.R.attr.state_checked}, checked);
		if (pressed != null)
			states.addState(new int[] {android.R.attr.state_pressed}, pressed);
		if (defaultDw != null)
			states.addState(new int[0], defaultDw);
		return states;
	}
}
