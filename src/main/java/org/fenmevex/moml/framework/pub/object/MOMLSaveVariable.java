package org.fenmevex.moml.framework.pub.object;

import org.fenmevex.moml.core.framework.MOMLLog;

/**
 * STAND-IN for the MOML script engine's saved variables: the script runtime that holds page
 * variables is not part of the fragment, so there is nothing to save and save only logs.
 */
public class MOMLSaveVariable {

	public MOMLSaveVariable() {
	}

	/**
	 * Only writes a log line. Calling it stores nothing and changes no variable.
	 */
	public void save() {
		MOMLLog.log("MOMLScript", "saved variables are kept by the script runtime, not part of this fragment");
	}
}
