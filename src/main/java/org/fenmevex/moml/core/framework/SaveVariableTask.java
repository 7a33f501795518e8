package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.MOMLSaveVariable;

/**
 * Runnable that saves a MOMLSaveVariable, so the save can be posted to a handler or executor.
 */
public final class SaveVariableTask implements Runnable
{
    private MOMLSaveVariable variable;

    public SaveVariableTask(MOMLSaveVariable variable)
    {
        this.variable = variable;
    }

    @Override
    public final void run()
    {
        variable.save();
    }
}
