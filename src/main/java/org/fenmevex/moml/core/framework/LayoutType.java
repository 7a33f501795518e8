package org.fenmevex.moml.core.framework;

/**
 * Layout kinds, in the order of LayoutAlgorithm.typeNames; MAX is the count.
 */
public enum LayoutType {
	/**
	 * MAX must stay last, as its ordinal is the number of real kinds.
	 */
	RELATIVE, LINEAR, FLOW, MAX
}
