/*
 * Dialog button listener that cancels a pending JavaScript confirm result, so the page's confirm()
 * call receives false.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
	private final JsResult result;

	JsConfirmCancelListener(JsResult result) {
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
