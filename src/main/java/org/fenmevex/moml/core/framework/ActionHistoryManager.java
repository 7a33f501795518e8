package org.fenmevex.moml.core.framework;

/**
 * STAND-IN for the engine's history of opened actions (popups, web pages): nothing in this
 * fragment reads the history, so the opened actions are not kept.
 */
public final class ActionHistoryManager {

	public ActionHistoryManager() {
	}

	/**
	 * Keeps nothing; no history can be read back.
	 */
	public void add(String type, Object target) {
	}

	public void addAction(String type, Object target) {
		add(type, target);
	}
}
