package org.fenmevex.moml.core.framework;

import android.content.Context;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * Base of the scriptable framework objects (application, file, image, devices...), each known to
 * scripts under its default name.
 */
public class FrameworkObject {
	private final MOMLContext momlContext;

	public FrameworkObject(MOMLContext context) {
		this.momlContext = context;
	}

	public MOMLContext getMomlContext() {
		return momlContext;
	}

	/**
	 * The activity showing the MOML view.
	 */
	public Context getWindowContext() {
		// Looked up on every call, so it follows the view's current context. It requires the
		// context to have a MOML view.
		return momlContext.getMomlView().getContext();
	}

	public String getDefaultName() {
		// Subclasses give their script name. This empty name is also the log tag.
		return "";
	}

	/**
	 * Events go to the page's script handlers; the script runtime is a stand-in (see ScriptRunner)
	 * that keeps no handlers for framework objects, so the event is only logged.
	 */
	public void dispatchEvent(String eventName, ArrayList<String> args) {
		MOMLLog.log(getDefaultName(), "event " + eventName + " " + args);
	}
}
