package org.fenmevex.moml.framework.pub.core;

import android.content.Intent;

/**
 * Receives the result of an activity started through IMOMLBaseActivityProxy.
 */
public abstract class MOMLActivityResultHandler {
	public MOMLActivityResultHandler() {
	}

	/**
	 * Called once, when MOMLActivity delivers the result, with the code it was registered under.
	 */
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
