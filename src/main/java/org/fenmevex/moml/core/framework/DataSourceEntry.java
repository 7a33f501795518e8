package org.fenmevex.moml.core.framework;

/**
 * One data source of a container: its answer is stored under id.
 */
public final class DataSourceEntry {
	public String id;
	/**
	 * Either an http(s) URL or a resource path, as DataLoader reads them.
	 */
	public String url;
	public String parameters;

	public DataSourceEntry(String id, String url, String parameters) {
		this.id = id;
		this.url = url;
		this.parameters = parameters;
	}
}
