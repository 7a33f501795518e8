/*
 * Dialog button listener that opens the market page for the stored launcher, call context and
 * argument, whichever button was pressed.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.object.appLauncher.AppLauncher;

public final class AppLauncherDialogClickListener implements DialogInterface.OnClickListener
{

    private final CallContext context;
    private final String argument;
    private AppLauncher launcher;

    public AppLauncherDialogClickListener(AppLauncher launcher, CallContext context, String argument)
    {
        this.launcher = launcher;
        this.context = context;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The which argument is ignored, so positive, negative and neutral buttons all take this
        // path.
        AppLauncher.openMarketPageFrom(launcher, context, argument);
    }

}
