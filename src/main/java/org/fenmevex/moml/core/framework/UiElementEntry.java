package org.fenmevex.moml.core.framework;

/**
 * An overlay's element (a) as registered with the overlay controller.
 */
public final class UiElementEntry {
	/**
	 * Null until it is assigned; nothing in this class sets it.
	 */
	public ElementFactory a;
}
