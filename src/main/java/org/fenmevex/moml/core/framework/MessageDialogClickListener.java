/*
 * On any button click, sends the stored Message to its target Handler, skipping it when no target
 * is set; the button index is ignored.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;
import android.os.Message;

public final class MessageDialogClickListener implements DialogInterface.OnClickListener {
	private final Message message;

	public MessageDialogClickListener(Message message) {
		this.message = message;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int __) {
		if (message.getTarget() != null) {
			message.sendToTarget();
		}
	}
}
