package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * Base of the objects through which native code reaches a frame.
 */
public class UIObjectBase {
	protected final MOMLContext momlContext;
	/**
	 * Both fields are set once; subclasses read the context and frame directly.
	 */
	protected final MOMLUIFrameLayout uiControl;

	public UIObjectBase(MOMLContext context, MOMLUIFrameLayout frame) {
		this.momlContext = context;
		this.uiControl = frame;
	}
}
