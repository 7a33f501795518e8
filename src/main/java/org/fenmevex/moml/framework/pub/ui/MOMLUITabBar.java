package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the MOML tab bar (TABBAR): the tab widget is not part of the fragment, so it is
 * a plain frame that holds its children.
 */
public class MOMLUITabBar extends DocumentLayout {

	/**
	 * Same constructor shape as the other frames; the tab bar adds nothing to DocumentLayout.
	 */
	public MOMLUITabBar(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}
}
