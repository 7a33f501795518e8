package org.fenmevex.moml.framework.pub.object.http;

import java.util.ArrayList;

/**
 * One request of the "http" object. Parameters are a query string ("a=1&b=2"); a parameter
 * written name=@path names a file to upload under that name, which makes a POST an upload.
 */
public final class HttpRequest {
	private final int reqId;
	private String url;
	/**
	 * Starts empty so that getParameters never returns null, even before setParameters is called.
	 */
	private String parameters = "";
	private final ArrayList<String[]> fields = new ArrayList<String[]>();
	private final ArrayList<String[]> postFiles = new ArrayList<String[]>();

	public HttpRequest(int reqId) {
		this.reqId = reqId;
	}

	public int getReqId() {
		return reqId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The text without the file parameters, as sent in a GET query or a POST body.
	 */
	public String getParameters() {
		return parameters;
	}

	public void setParameters(String params) {
		// Each call replaces the fields and files of any earlier call.
		fields.clear();
		postFiles.clear();
		StringBuilder plain = new StringBuilder();
		if (params != null && params.length() > 0) {
			// For example, "a=1&f=@storage:x.png&b=2" gives parameters "a=1&b=2" and one file, f
			// with path storage:x.png.
			for (String pair : params.split("&")) {
				int eq = pair.indexOf('=');
				// A pair without '=' becomes a field with an empty value and is kept in the text
				// exactly as written.
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				// Only the value is checked for '@', so a name starting with '@' still makes a
				// plain field.
				if (value.startsWith("@")) {
					postFiles.add(new String[] {name, value.substring(1)});
				} else {
					fields.add(new String[] {name, value});
					if (plain.length() > 0)
						plain.append('&');
					plain.append(pair);
				}
			}
		}
		parameters = plain.toString();
	}

	/** name/value pairs other than files, values still URL-encoded */
	ArrayList<String[]> getFields() {
		return fields;
	}

	/** name/path pairs of the files to upload */
	ArrayList<String[]> getPostFiles() {
		return postFiles;
	}

	public int getPostFileInfoSize() {
		return postFiles.size();
	}
}
