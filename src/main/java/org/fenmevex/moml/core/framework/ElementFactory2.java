package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * Extension hook tried first by ElementFactory.createUIElement. No extension is installed in
 * this application, so it creates nothing and the built-in elements are used.
 */
public final class ElementFactory2 {
	/**
	 * Created eagerly, and the private constructor keeps it the only instance.
	 */
	private static final ElementFactory2 instance = new ElementFactory2();

	private ElementFactory2() {
	}

	public static ElementFactory2 getInstance() {
		return instance;
	}

	/**
	 * All arguments are ignored, and every element name gives null.
	 */
	public MOMLUIFrameLayout createLayout(String elementName, MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		return null;
	}
}
