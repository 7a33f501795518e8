package org.fenmevex.moml.framework.pub.object;

/**
 * The script engine's string type; the framework objects name it as their script class.
 */
public final class MOMLString {
	/**
	 * The constructor is private and nothing here calls it, so no instance is made.
	 */
	private MOMLString() {
	}
}
