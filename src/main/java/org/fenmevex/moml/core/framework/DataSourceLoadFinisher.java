/*
 * Main-thread end step of a data source load: tells the manager's download listener the
 * container's data is ready, then hides the progress lock screen keyed "dataSource".
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.datasource.DataSourceManager;

final class DataSourceLoadFinisher implements Runnable
{
    private DataSourceLoadTask task;

    DataSourceLoadFinisher(DataSourceLoadTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        // Reads the task's package-private fields, so the task must have run to completion before
        // this is posted.
        task.manager.downloadListener.downloadedDataSourcesNative(task.container, task.manager);
        DataSourceManager.momlContext(task.manager).getApplicationInfo().hideProgressLockScreen("dataSource");
    }
}
