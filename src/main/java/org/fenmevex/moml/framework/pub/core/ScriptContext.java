package org.fenmevex.moml.framework.pub.core;

/**
 * The call context a device dialog's script runs in.
 */
public class ScriptContext {
	public final CallContext callContext;

	/**
	 * The call context is kept exactly as given. Nothing here checks it for null.
	 */
	public ScriptContext(CallContext callContext) {
		this.callContext = callContext;
	}
}
