/*
 * When the dialog is cancelled, sends the stored Message to its target Handler; a message without
 * a target is skipped, since sendToTarget needs one.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;
import android.os.Message;

public final class MessageCancelListener implements DialogInterface.OnCancelListener {
    private final Message message;

    public MessageCancelListener(final Message message) {
        this.message = message;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if (this.message.getTarget() == null) return;

        this.message.sendToTarget();
    }
}
