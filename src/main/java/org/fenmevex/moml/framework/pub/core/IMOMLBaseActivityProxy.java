package org.fenmevex.moml.framework.pub.core;

import android.content.Intent;

/**
 * An activity that starts other activities for MOML objects and hands the result back to the
 * given handler.
 */
public interface IMOMLBaseActivityProxy {
	/**
	 * In MOMLActivity, a reused requestCode replaces the handler still waiting under it.
	 */
	void startActivityForResult(MOMLActivityResultHandler handler, Intent intent, int requestCode);
}
