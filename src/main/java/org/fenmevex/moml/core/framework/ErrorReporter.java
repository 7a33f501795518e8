package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * Reports an engine error (for example "xml.parse", "xml.fileNotFound") to the context.
 */
public final class ErrorReporter {

	private ErrorReporter() {
	}

	public static void report(MOMLContext context, String code, String message) {
		// Without a context the error only goes to the log. The detail text is always empty.
		if (context != null) {
			context.setError(code, message, "");
		} else {
			MOMLLog.log("MOML", code + " : " + message);
		}
	}
}
