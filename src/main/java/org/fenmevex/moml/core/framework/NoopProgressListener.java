/*
 * Progress listener that ignores every progress report.
 */
package org.fenmevex.moml.core.framework;

public final class NoopProgressListener extends ProgressListener
{
    @Override
    public final void onProgress(int stepProgress)
    {
    }
}
