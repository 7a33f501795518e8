package org.fenmevex.moml.framework.pub.core;

import org.fenmevex.moml.core.framework.UIObjectBase;
import org.fenmevex.moml.core.framework.UIObjectWrapper;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * The UI object of a frame, as handed to native code. Its work is done by UIObjectWrapper, which
 * it wraps: setUiControl moves it to another frame.
 */
public class MOMLUIObject extends UIObjectBase {
	private final UIObjectWrapper wrapper;

	public MOMLUIObject(MOMLUIFrameLayout frame) {
		// frame must not be null, because its context is read first.
		super(frame.getMomlContext(), frame);
		// The base's uiControl stays the constructor's frame; only the wrapper follows
		// setUiControl.
		wrapper = new UIObjectWrapper(frame);
	}

	public void setUiControl(MOMLUIFrameLayout frame) {
		wrapper.setFrameLayout(frame);
	}

	public String getId() {
		return wrapper.getId();
	}

	public String getElementName() {
		return wrapper.getElementName();
	}

	public MOMLUIObject findUIObject(String id) {
		return wrapper.findUIObject(id);
	}

	public String runCommand(String command, String code) {
		return wrapper.runCommandOnLayout(command, code);
	}
}
