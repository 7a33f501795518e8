/*
 * Runnable that delivers one "data sources downloaded" callback to a wrapped listener. The
 * container and manager are set before it is posted.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.DownLoadNativeListener;
import org.fenmevex.moml.framework.pub.datasource.DataSourceManager;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

final class DownloadedNotifier implements Runnable
{
    private final DownLoadNativeListener listener;

    private MOMLUIContainer container;
    private DataSourceManager manager;

    DownloadedNotifier(DownLoadNativeListener listener)
    {
        this.listener = listener;
    }

    /**
     * Must be called before run, or the listener receives nulls. It returns this so the notifier
     * can be built and posted in one expression.
     */
    public final Runnable setArguments(MOMLUIContainer container, DataSourceManager manager)
    {
        this.container = container;
        this.manager = manager;
        return this;
    }

    @Override
    public final void run()
    {
        listener.downloadedDataSourcesNative(container, manager);
    }

}
