/*
 * Runnable that runs a named script function in the audio recorder's call context. setFunctionName
 * must be called before it is posted.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.object.MOMLAudioRecord;

public final class FunctionExecuteTask implements Runnable
{
    private MOMLAudioRecord recorder;

    private String functionName;

    public FunctionExecuteTask(MOMLAudioRecord recorder)
    {
        this.recorder = recorder;
    }

    /**
     * Returns this so the name can be set and the task posted in one expression. A null name is
     * passed through to functionExecute as is.
     */
    public final Runnable setFunctionName(final String functionName)
    {
        this.functionName = functionName;
        return this;
    }

    @Override
    public final void run()
    {
        recorder.getMomlContext().getFuncManager().functionExecute(MOMLAudioRecord.getCallContext(recorder), functionName);
    }
}
