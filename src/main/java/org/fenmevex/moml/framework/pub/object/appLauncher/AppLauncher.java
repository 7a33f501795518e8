/*
 * Script object "appLauncher". openMarketPageFrom builds a market details URI for the package and
 * starts a view intent from the launcher's window context.
 */
package org.fenmevex.moml.framework.pub.object.appLauncher;

import android.content.Intent;
import android.net.Uri;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * The "appLauncher" object, which starts other applications.
 */
public class AppLauncher extends FrameworkObject {

	public AppLauncher(MOMLContext context) {
		super(context);
	}

	@Override
	public String getDefaultName() {
		return "appLauncher";
	}

	/**
	 * Opens the market page of the package, e.g. "com.example.app".
	 */
	public static void openMarketPageFrom(AppLauncher launcher, CallContext context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// Android needs this flag to start an activity from a context that is not an Activity;
		// without it, startActivity throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		launcher.getWindowContext().startActivity(intent);
	}
}
