package org.fenmevex.moml.framework.pub.datasource;

import java.util.ArrayList;
import java.util.HashMap;

import org.fenmevex.moml.core.framework.DataSourceEntry;
import org.fenmevex.moml.core.framework.DataSourceLoadTask;
import org.fenmevex.moml.framework.pub.core.DownLoadNativeListener;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

/**
 * The data sources of one container. load() locks the screen with a spinner, reads every source
 * in turn on a worker thread, keeps each answer under its id, then (on the UI thread) tells the
 * download listener and lifts the lock.
 */
public class DataSourceManager {
	public ArrayList<DataSourceEntry> dataSources = new ArrayList<DataSourceEntry>();
	public DownLoadNativeListener downloadListener;
	public String managerId;
	private MOMLContext momlContext;
	private HashMap<String, String> data = new HashMap<String, String>();

	public DataSourceManager(MOMLContext momlContext, String managerId, DownLoadNativeListener downloadListener) {
		this.momlContext = momlContext;
		this.managerId = managerId;
		this.downloadListener = downloadListener;
	}

	public void addDataSource(String id, String url, String parameters) {
		dataSources.add(new DataSourceEntry(id, url, parameters));
	}

	public void load(MOMLUIContainer container) {
		momlContext.getApplicationInfo().showProgressLockScreen("dataSource");
		new Thread(new DataSourceLoadTask(this).setContainer(container)).start();
	}

	/**
	 * The answer stored for a source id, or null before it has been loaded.
	 */
	public String getData(String id) {
		synchronized (data) {
			return data.get(id);
		}
	}

	public static MOMLContext momlContext(DataSourceManager manager) {
		return manager.momlContext;
	}

	/**
	 * Keeps one answer; the context and manager ids say whose store it is, which here is the
	 * manager passed in.
	 */
	public static void saveData(DataSourceManager manager, String contextId, MOMLContext context, String managerId, String id, String value) {
		synchronized (manager.data) {
			manager.data.put(id, value);
		}
	}
}
