/*
 * Wraps a download listener so that each callback, whatever thread it comes from, is re-posted to
 * the context's main UI handler.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.DownLoadNativeListener;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.datasource.DataSourceManager;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

public final class MainThreadDownloadListener implements DownLoadNativeListener
{

    private final MOMLContext context;
    private final DownLoadNativeListener listener;

    public MainThreadDownloadListener(MOMLContext context, DownLoadNativeListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void downloadedDataSourcesNative(final MOMLUIContainer container, final DataSourceManager thisManager)
    {
        // A new notifier per call keeps each callback's container and manager apart, even when
        // several callbacks are queued.
        context.mainUIHandler.post(new DownloadedNotifier(listener).setArguments(container, thisManager));
    }

}
