package org.fenmevex.moml.framework.pub.core;

/**
 * Hook through which the application object's log reaches native code: install a handler with
 * setLogHandler and it receives every enabled log line.
 */
public abstract class MOMLLogHandler {
	private static MOMLLogHandler handler;

	public static void setLogHandler(MOMLLogHandler logHandler) {
		handler = logHandler;
	}

	public static void notifyLog(String objName, String tag, String message) {
		// Read once into a local, so setLogHandler(null) on another thread cannot clear it between
		// the check and the call.
		MOMLLogHandler h = handler;
		if (h != null) h.onLog(objName, tag, message);
	}

	public abstract void onLog(String objName, String tag, String message);
}
