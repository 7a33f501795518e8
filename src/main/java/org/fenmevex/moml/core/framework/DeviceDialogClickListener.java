/*
 * Dialog button listener that runs a script on the device with the stored script context.
 * Whichever button was pressed, it uses the second element of the stored argument array.
 */
package org.fenmevex.moml.core.framework;

import android.content.DialogInterface;

import org.fenmevex.moml.framework.pub.core.ScriptContext;
import org.fenmevex.moml.framework.pub.object.MOMLDevice;

public final class DeviceDialogClickListener implements DialogInterface.OnClickListener
{
    private MOMLDevice device;

    private final ScriptContext context;
    private final String[] args;

    public DeviceDialogClickListener(MOMLDevice device, ScriptContext context, String[] args)
    {
        this.device = device;
        this.context = context;
        this.args = args;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // args must have at least two elements, or this throws ArrayIndexOutOfBoundsException;
        // args[0] is not used here.
        MOMLDevice.executeScript(device, context, args[1]);
    }
}
