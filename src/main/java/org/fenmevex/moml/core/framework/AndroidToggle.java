/*
 * Backs a MOML check box with the platform CheckBox: createButtonView builds it, and isChecked and
 * setChecked cast getButtonView back to CheckBox, so the state lives in that view alone.
 */
package org.fenmevex.moml.core.framework;

import android.widget.CheckBox;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;

/**
 * The platform check box with its own box images.
 */
public final class AndroidToggle extends Toggle {

	public AndroidToggle(MOMLUICheckbox checkbox) {
		super(checkbox);
	}

	@Override
	protected TextView createButtonView() {
		return new CheckBox(checkbox.getContext());
	}

	@Override
	public boolean isChecked() {
		return ((CheckBox) getButtonView()).isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		((CheckBox) getButtonView()).setChecked(checked);
	}
}
