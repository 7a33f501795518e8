package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * A WINDOW: a frame that holds the frames of its children.
 */
public class MOMLUIWindow extends DocumentLayout {

	/**
	 * All holding and laying out of children comes from DocumentLayout.
	 */
	public MOMLUIWindow(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}
}
