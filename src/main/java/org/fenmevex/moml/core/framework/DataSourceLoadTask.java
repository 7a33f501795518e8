/*
 * Loads every data source entry of a manager in turn and saves each response through the manager.
 * It then posts a DataSourceLoadFinisher to the main UI handler so the listener and lock screen
 * are handled on the UI thread. setContainer must be called before run, because run builds its
 * call context from the container.
 */
package org.fenmevex.moml.core.framework;

import java.util.Iterator;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.datasource.DataSourceManager;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

public final class DataSourceLoadTask implements Runnable
{
    /**
     * Package-private so DataSourceLoadFinisher can reach the manager and container.
     */
    DataSourceManager manager;
    MOMLUIContainer container;

    public DataSourceLoadTask(DataSourceManager manager)
    {
        this.manager = manager;
    }

    /**
     * Returns this so the task can be configured and handed to an executor in one expression.
     */
    public final Runnable setContainer(MOMLUIContainer container)
    {
        this.container = container;
        return this;
    }

    @Override
    public final void run()
    {
        final Iterator<DataSourceEntry> it = manager.dataSources.iterator();
        String responStr = "";
        DataSourceEntry entry = null;
        DataLoader loader = null;
        final CallContext context = new CallContext(container);

        while(it.hasNext())
        {
            entry = it.next();
            // A new loader per entry, all sharing the one call context made from the container.
            loader = new DataLoader(DataSourceManager.momlContext(manager), context);

            responStr = loader.load(entry.url, entry.parameters);
            // Stored under the context id, the manager id and the entry id, so each entry's
            // response is kept apart.
            DataSourceManager.saveData(manager, DataSourceManager.momlContext(manager).getId(), DataSourceManager.momlContext(manager), manager.managerId, entry.id, responStr);
        }
        // Posted even when the manager has no entries, so the finisher still runs and the lock
        // screen is hidden.
        DataSourceManager.momlContext(manager).mainUIHandler.post(new DataSourceLoadFinisher(this));
    }


}
