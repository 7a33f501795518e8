package org.fenmevex.moml.framework.pub.object.appLauncher;

import android.content.Intent;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * One application started by the launcher for a result; the result is passed on to the
 * launcher's "onResult" event as the request code and result code.
 */
public class Exec {

	public Exec() {
	}

	public void onActivityResult(MOMLContext context, AppLauncher launcher, int requestCode, int resultCode, Intent data) {
		ArrayList<String> args = new ArrayList<String>();
		// Both codes are sent as decimal strings, request code first. The returned Intent does not
		// reach the event.
		args.add(String.valueOf(requestCode));
		args.add(String.valueOf(resultCode));
		launcher.dispatchEvent("onResult", args);
	}
}
