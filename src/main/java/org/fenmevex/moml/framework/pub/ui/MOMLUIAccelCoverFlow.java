package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the MOML accelerometer cover flow (ACCELCOVERFLOW): the cover flow widget is not
 * part of the fragment, so it is an empty frame.
 */
public class MOMLUIAccelCoverFlow extends DocumentLayout {

	/**
	 * Only passes construction on to DocumentLayout. The frame adds no content or behaviour of its
	 * own.
	 */
	public MOMLUIAccelCoverFlow(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}
}
