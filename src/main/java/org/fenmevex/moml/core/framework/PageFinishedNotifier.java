package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the engine's page-finished hook, which lives outside this fragment: it keeps the
 * context of the web view whose page has just finished and logs the notice.
 */
public final class PageFinishedNotifier {
	/**
	 * One context shared by all web views; the last setContext wins.
	 */
	private static MOMLContext context;

	public static void setContext(MOMLContext momlContext) {
		context = momlContext;
	}

	public static void notifyFinished() {
		// Before any context is set, the notice carries no id.
		MOMLLog.log("MOMLWebView", "page finished" + (context != null ? " in " + context.getId() : ""));
	}
}
