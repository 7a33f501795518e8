/*
 * Runnable that dismisses the application's lock screen, passing false as its flag; the stored
 * value is not read by run.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.MOMLApplication;

public final class ApplicationResumeTask implements Runnable
{
    private MOMLApplication application;
    private final String value;

    public ApplicationResumeTask(MOMLApplication application, String value)
    {
        this.application = application;
        this.value = value;
    }

    @Override
    public final void run()
    {
        MOMLApplication.dismissLockScreen(application, false);
    }

}
