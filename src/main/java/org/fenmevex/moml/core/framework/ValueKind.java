package org.fenmevex.moml.core.framework;

/**
 * Kind of a layout value, resolved by the layout engine in this order.
 */
public enum ValueKind {
	/**
	 * ordinal() follows this declaration order, so reordering the values changes it.
	 */
	NUM, SCRIPT, REFERENCE, AUTO
}
