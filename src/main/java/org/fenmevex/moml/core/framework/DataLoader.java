/*
 * Turns a URL plus parameter string into text by one of two paths. Network URLs go through
 * HttpConnector and count as loaded only when the result's REQ_RESULT field is "true". Every other
 * path is resolved, opened through the resource manager and read fully. Each failure is logged
 * under the "DataLoader" tag before the empty string is returned.
 */
package org.fenmevex.moml.core.framework;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.pub.object.http.Http;
import org.fenmevex.moml.framework.pub.object.http.HttpConnector;
import org.fenmevex.moml.framework.pub.object.http.HttpRequest;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * Reads one data source as text. http(s) URLs are fetched with the application's NETWORK
 * request method (GET unless it says POST); other paths (embed:/, storage:, or relative to the
 * caller's document) are read through the resource manager as UTF-8. A failure gives "".
 */
public final class DataLoader {
	private MOMLContext momlContext;
	private CallContext callContext;

	public DataLoader(MOMLContext momlContext, CallContext callContext) {
		this.momlContext = momlContext;
		this.callContext = callContext;
	}

	public String load(String url, String params) {
		// A null or empty URL returns "" at once, with nothing logged and no request made.
		if (url == null || url.length() == 0)
			return "";
		if (url.startsWith("http://") || url.startsWith("https://")) {
			MOMLApplication app = momlContext.getApplicationInfo();
			HttpRequest request = new HttpRequest(0);
			request.setUrl(url);
			request.setParameters(params);
			// A null application, or any method other than POST (case ignored), selects GET.
			Http.REQMETHOD_TYPE type = app != null && "POST".equalsIgnoreCase(app.getNetworkRequestMethod())
					? Http.REQMETHOD_TYPE.POST : Http.REQMETHOD_TYPE.GET;
			HttpResult result = new HttpConnector(momlContext).getInputStream(type, request, app);
			if ("true".equals(result.get(RequestField.REQ_RESULT)))
				return result.get(RequestField.RESPONSE_VALUE);
			// Logs the response code and error message, so a failed fetch can be told apart from
			// an empty answer.
			MOMLLog.log("DataLoader", url + ": " + result.get(RequestField.RESPONSE_CODE) + " " + result.get(RequestField.ERRMSG));
			return "";
		}
		MOMLUIFrameLayout caller = callContext != null ? callContext.getCaller() : null;
		// Only paths without a colon count as relative: "data.json" is resolved against the caller
		// element's relative path, while "embed:/x" or "storage:x" pass unchanged. Without a
		// caller or its element, the path is used as given.
		if (url.indexOf(':') < 0 && caller != null && caller.uiElement != null)
			url = MOMLMisc.resolvePath(caller.uiElement.getRelativePath(), url);
		try {
			InputStream in = momlContext.getResFileManager().getResource(url);
			if (in == null) {
				MOMLLog.log("DataLoader", url + ": not found");
				return "";
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read reports no more bytes. The bytes are decoded once
			// at the end, so a UTF-8 character split across two chunks stays intact.
			while ((n = in.read(buf)) > 0)
				bytes.write(buf, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			// Any exception while opening, reading or decoding is logged with the path and gives
			// "".
			MOMLLog.log("DataLoader", url + ": " + e);
			return "";
		}
	}
}
