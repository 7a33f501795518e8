package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the MOML scroll view (a WINDOW with "scroll" set): the scrolling widget is not
 * part of the fragment, so it is a plain WINDOW that holds its children without scrolling.
 */
public class MOMLUIScrollView extends DocumentLayout {

	/**
	 * Same constructor shape as the other frames; all set-up, children included, is left to
	 * DocumentLayout.
	 */
	public MOMLUIScrollView(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}
}
