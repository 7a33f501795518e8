/*
 * On any button click, sends the stored Message to its target Handler; the button index is ignored
 * and a message with no target is skipped.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;
import android.os.Message;

public final class MessageClickListener implements DialogInterface.OnClickListener {
	private final Message message;

	public MessageClickListener(Message message) {
		this.message = message;
	}

	@Override
        public void onClick(final DialogInterface dialog, final int __) {
		if (message.getTarget() != null) {
			message.sendToTarget();
		}
	}
}
