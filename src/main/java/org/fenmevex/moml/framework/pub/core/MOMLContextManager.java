package org.fenmevex.moml.framework.pub.core;

import android.app.Activity;

import java.util.WeakHashMap;

/**
 * Remembers which activity hosts each MOML view.
 */
public final class MOMLContextManager {
	private static MOMLContextManager instance;
	private final WeakHashMap<MOMLView, Activity> activities = new WeakHashMap<MOMLView, Activity>();

	private MOMLContextManager() {
	}

	public static synchronized MOMLContextManager getInstance() {
		if (instance == null) instance = new MOMLContextManager();
		return instance;
	}

	public void register(MOMLView view, Activity activity) {
		activities.put(view, activity);
	}

	public Activity getActivity(MOMLView view) {
		return activities.get(view);
	}
}
