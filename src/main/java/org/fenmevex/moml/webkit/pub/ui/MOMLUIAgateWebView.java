package org.fenmevex.moml.webkit.pub.ui;

/**
 * STAND-IN for the "Agate" web view of the engine, which hosts native overlays over a page's
 * HTML elements. Nothing in this fragment creates one (MOMLContext.isAgate is always false);
 * only the attribute in which overlay elements name their HTML element's class is kept.
 */
public class MOMLUIAgateWebView {
	/**
	 * This is the attribute's name, not its value.
	 */
	public static final String ATTR_CLASS = "class";
}
