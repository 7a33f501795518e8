package org.fenmevex.moml.core.framework;

/**
 * Padding sides, in the order of the "left,top,right,bottom" padding attribute.
 */
public enum PaddingSide {
	/**
	 * Keep this order; it is the position in the padding attribute.
	 */
	LEFT, TOP, RIGHT, BOTTOM
}
