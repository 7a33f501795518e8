package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the MOML GL cover flow (COVERFLOW): the OpenGL cover flow is not part of the
 * fragment, so it is an empty frame, and restoreSurface has no GL state to restore.
 */
public class MOMLUIGLControl extends DocumentLayout {

	public MOMLUIGLControl(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}

	/**
	 * Does nothing, so calling it at any time has no effect.
	 */
	public void restoreSurface() {
	}
}
