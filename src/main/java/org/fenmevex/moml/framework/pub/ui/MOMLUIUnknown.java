package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * The frame of an element tag that has no frame class: an empty frame, so the page around it
 * still lays out.
 */
public class MOMLUIUnknown extends DocumentLayout {

	/**
	 * Adds nothing to DocumentLayout, so an unknown tag still gets a frame in the tree.
	 */
	public MOMLUIUnknown(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}
}
