/*
 * Activity result handler that hands the result, with the launcher's context and the launcher
 * itself, to an Exec object.
 */
package org.fenmevex.moml.core.framework;

import android.content.Intent;

import org.fenmevex.moml.framework.pub.core.MOMLActivityResultHandler;
import org.fenmevex.moml.framework.pub.object.appLauncher.AppLauncher;
import org.fenmevex.moml.framework.pub.object.appLauncher.Exec;

public final class ExecActivityResultHandler extends MOMLActivityResultHandler
{

    private final Exec exec;
    private AppLauncher launcher;

    public ExecActivityResultHandler(AppLauncher launcher, Exec exec)
    {
        super();
        this.launcher = launcher;
        this.exec = exec;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null exec means nobody is waiting for this result, so the result is dropped.
        if(exec != null)
        {
            exec.onActivityResult(launcher.getMomlContext(), launcher, requestCode, resultCode, data);
        }
    }

}
