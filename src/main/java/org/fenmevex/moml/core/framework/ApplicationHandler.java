/*
 * Handler on the creating thread's looper that refreshes the application's progress bar when a
 * message with what 0 arrives.
 */
package org.fenmevex.moml.core.framework;

import android.os.Handler;
import android.os.Message;

import org.fenmevex.moml.framework.pub.object.MOMLApplication;

public final class ApplicationHandler extends Handler
{
    private MOMLApplication application;

    public ApplicationHandler(MOMLApplication application)
    {
        super();
        this.application = application;
    }

    @Override
    public final void handleMessage(Message msg)
    {

        switch(msg.what)
        {
            case 0 :
                MOMLApplication.updateProgressBar(application);
                break;

            default :
                // Any other what value throws, so senders must post only what 0 to this handler.
                throw new NullPointerException();
        }
        super.handleMessage(msg);
    }


}
