package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.CallContext;

/**
 * STAND-IN for the MOML script engine's function manager (page script functions are not part of
 * the fragment): a callback is run through the ScriptRunner stand-in, which logs what it cannot
 * run.
 */
public final class FuncManager {

	public FuncManager() {
	}

	public String functionExecute(CallContext cc, String function) {
		// The function text is passed unchanged, and ScriptRunner's result goes back to the
		// caller.
		return ScriptRunner.evaluate(cc, function);
	}
}
