package org.fenmevex.moml.framework.pub.datasource;

import java.util.ArrayList;
import java.util.HashMap;

import org.fenmevex.moml.core.framework.DataSourceEntry;
import org.fenmevex.moml.framework.pub.core.DownLoadNativeListener;
import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * The data sources of one container, as DataSourceLoadTask reads them and keeps each answer under
 * its source id. Nothing in this fragment creates a manager (no page can reach a data source), so
 * only the members that the load task and its finisher use are here.
 */
public class DataSourceManager {
	public ArrayList<DataSourceEntry> dataSources = new ArrayList<DataSourceEntry>();
	public DownLoadNativeListener downloadListener;
	public String managerId;
	private MOMLContext momlContext;
	/**
	 * Answers are kept by source id, and a later answer for the same id replaces the earlier one.
	 * Any access to this map must hold its lock, as saveData does.
	 */
	private HashMap<String, String> data = new HashMap<String, String>();

	public static MOMLContext momlContext(DataSourceManager manager) {
		return manager.momlContext;
	}

	/**
	 * Keeps one answer; the context and manager ids say whose store it is, which here is the
	 * manager passed in.
	 */
	public static void saveData(DataSourceManager manager, String contextId, MOMLContext context, String managerId, String id, String value) {
		// Locks the map itself, so every other reader or writer of data has to synchronize on the
		// same object.
		synchronized (manager.data) {
			manager.data.put(id, value);
		}
	}
}
