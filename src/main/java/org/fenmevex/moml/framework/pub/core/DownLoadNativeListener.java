package org.fenmevex.moml.framework.pub.core;

import org.fenmevex.moml.framework.pub.datasource.DataSourceManager;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

/**
 * Native listener told when a container's data sources are downloaded.
 */
public interface DownLoadNativeListener {
	/**
	 * Receives both the container and the manager that holds its downloaded sources.
	 */
	void downloadedDataSourcesNative(MOMLUIContainer container, DataSourceManager manager);
}
