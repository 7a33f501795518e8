package org.fenmevex.moml.core.framework;

import android.util.Log;

/**
 * The MOML engine's log, written to the Android log under the caller's tag.
 */
public final class MOMLLog {

	private MOMLLog() {
	}

	public static void log(String tag, String msg) {
		// A null message is written as empty text, so callers may pass null.
		Log.i(tag, msg == null ? "" : msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg == null ? "" : msg);
	}
}
