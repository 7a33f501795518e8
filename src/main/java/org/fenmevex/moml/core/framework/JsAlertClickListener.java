/*
 * Dialog button listener that confirms a pending JavaScript alert result, letting the page's
 * script continue after the click.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertClickListener implements DialogInterface.OnClickListener {
	private final JsResult result;

	JsAlertClickListener(JsResult result) {
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
