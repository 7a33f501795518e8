/*
 * Runnable that shows the application's lock screen, passing false as its flag; the stored value
 * is not read by run.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.MOMLApplication;

public final class ApplicationCloseTask implements Runnable
{
    private MOMLApplication application;
    private final String value;

    public ApplicationCloseTask(MOMLApplication application, String value)
    {
        this.application = application;
        this.value = value;
    }

    @Override
    public final void run()
    {
        MOMLApplication.showLockScreen(application, false);
    }

}
