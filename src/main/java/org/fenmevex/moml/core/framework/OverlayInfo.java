package org.fenmevex.moml.core.framework;

import android.view.View;

/**
 * One native overlay over an HTML element of a web page: a is the overlay id ("__mwoverlayN"),
 * b, c, d, e the element's left, top, width and height in page pixels, f the overlay's view.
 */
public final class OverlayInfo {
	/**
	 * Plain public fields with no checks; nothing keeps them in step with f.
	 */
	public String a;
	public int b;
	public int c;
	public int d;
	public int e;
	public View f;
}
