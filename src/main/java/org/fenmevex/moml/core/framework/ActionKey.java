/*
 * Enumerates four action keys, CMD, ONSTART, ONFINISH and JSPLUGIN, with no behavior of their own.
 */
package org.fenmevex.moml.core.framework;

public enum ActionKey {
	CMD, ONSTART, ONFINISH, JSPLUGIN
}
