/*
 * Keeps one shared map from each MOML view to the activity hosting it; register fills it and
 * getActivity reads it. Views and activities are both held weakly, so the map keeps neither alive.
 */
package org.fenmevex.moml.framework.pub.core;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Remembers which activity hosts each MOML view.
 */
public final class MOMLContextManager {
	private static MOMLContextManager instance;
	private final WeakHashMap<MOMLView, WeakReference<Activity>> activities = new WeakHashMap<MOMLView, WeakReference<Activity>>();

	private MOMLContextManager() {
	}

	public static synchronized MOMLContextManager getInstance() {
		if (instance == null) instance = new MOMLContextManager();
		return instance;
	}

	public void register(MOMLView view, Activity activity) {
		activities.put(view, new WeakReference<Activity>(activity));
	}

	public Activity getActivity(MOMLView view) {
		WeakReference<Activity> ref = activities.get(view);
		// Null if the view was never registered or its activity has been collected.
		return ref == null ? null : ref.get();
	}
}
