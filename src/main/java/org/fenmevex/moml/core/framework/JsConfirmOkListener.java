/*
 * Dialog button listener that confirms a pending JavaScript confirm result, so the page's
 * confirm() call receives true.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {
	private final JsResult result;

	JsConfirmOkListener(JsResult result) {
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
