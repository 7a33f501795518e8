package org.fenmevex.moml.framework.pub.ui;

import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the MOML navigation container (NAVIGATIONCONTAINER): its navigation stack is not
 * part of the fragment, so it is a plain container that shows its children.
 */
public class MOMLUINavigationWindow extends MOMLUIContainer {

	/**
	 * Behaves exactly as MOMLUIContainer. No navigation behaviour is added here.
	 */
	public MOMLUINavigationWindow(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}
}
