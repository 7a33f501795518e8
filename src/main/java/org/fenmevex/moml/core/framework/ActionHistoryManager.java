package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

/**
 * History of opened actions (popups, web pages), in the order they were opened.
 */
public final class ActionHistoryManager {
	private final ArrayList<String> types = new ArrayList<String>();
	private final ArrayList<Object> targets = new ArrayList<Object>();

	public ActionHistoryManager() {
	}

	public void add(String type, Object target) {
		types.add(type);
		targets.add(target);
	}

	public void addAction(String type, Object target) {
		add(type, target);
	}
}
