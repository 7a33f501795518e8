package org.fenmevex.moml.framework.pub.object.http;

import android.os.Handler;

import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.HttpGetTask;
import org.fenmevex.moml.core.framework.HttpHandler;
import org.fenmevex.moml.core.framework.HttpPostTask;
import org.fenmevex.moml.core.framework.HttpResult;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;

/**
 * Script object "http": get and post run on their own thread; each answer comes back on the
 * thread that made the object as the event "onComplete" with reqId, reqResult, responseCode,
 * responseValue and errmsg. A post with a name=@path parameter uploads that file.
 */
public class Http extends FrameworkObject {
	public enum REQMETHOD_TYPE {
		GET, POST
	}

	public static final String CLASS_NAME = Http.class.getName();
	public static ObjectApiInfo objApiInfo;
	/**
	 * The message "what" used for answers. getResponseMessageId hands it to the handler side.
	 */
	private static final int RESPONSE_MESSAGE = 1;

	private HttpConnector connector;
	private Handler handler;
	private MOMLApplication requestConfig;

	public Http(MOMLContext momlContext) {
		super(momlContext);
		connector = new HttpConnector(momlContext);
		// Created on the constructing thread, which is the thread that answers are delivered to.
		handler = new HttpHandler(this);
		// Taken here on the UI thread: the application object cannot be made on a request thread.
		requestConfig = momlContext.getApplicationInfo();
	}

	@Override
	public String getDefaultName() {
		return "http";
	}

	public void get(int reqId, String url, String parameters) {
		// Each call starts a fresh thread. Nothing limits how many run at once or fixes the order
		// in which they finish.
		new Thread(new HttpGetTask(this).prepare(reqId, url, parameters)).start();
	}

	public void post(int reqId, String url, String parameters) {
		new Thread(new HttpPostTask(this).prepare(reqId, url, parameters)).start();
	}

	public static HttpRequest createRequest(Http http, int reqId) {
		return new HttpRequest(reqId);
	}

	public static HttpConnector getConnector(Http http) {
		return http.connector;
	}

	public static MOMLApplication getRequestConfig(Http http) {
		return http.requestConfig;
	}

	public static void handleResult(Http http, HttpResult result) {
		// Goes through the handler so that onComplete runs on the handler's thread, not on the
		// request thread.
		http.handler.sendMessage(http.handler.obtainMessage(RESPONSE_MESSAGE, result.toEventArgs()));
	}

	public static int getResponseMessageId() {
		return RESPONSE_MESSAGE;
	}

	public static ObjectApiInfo getObjectApiInfo() {
		// Built once and kept. Creating it enters it in the registry under "http".
		if (objApiInfo == null) {
			objApiInfo = ObjectApiInfo.createObjectApiInfo("http", "1.0.0", "1.0.0", "", Http.class.getSuperclass());
			objApiInfo.registerMethod("get", null, 3, "1.0.0", "1.0.0", "");
			objApiInfo.registerMethod("post", null, 3, "1.0.0", "1.0.0", "");
		}
		return objApiInfo;
	}
}
