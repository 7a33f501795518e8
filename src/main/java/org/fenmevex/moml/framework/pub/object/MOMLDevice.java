package org.fenmevex.moml.framework.pub.object;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.ScriptRunner;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.core.ScriptContext;

/**
 * The "device" object; its dialogs run a script when a button is pressed.
 */
public class MOMLDevice extends FrameworkObject {

	public MOMLDevice(MOMLContext context) {
		super(context);
	}

	@Override
	public String getDefaultName() {
		return "device";
	}

	public static void executeScript(MOMLDevice device, ScriptContext context, String script) {
		// A null script context is passed on as a null call context instead of being dereferenced.
		ScriptRunner.evaluate(context == null ? null : context.callContext, script);
	}
}
