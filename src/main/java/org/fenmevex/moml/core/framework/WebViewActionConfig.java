/*
 * Holds one web-view action's settings, read from a string map: a command plus start and finish
 * scripts. A delay and a JS plugin name are read too, but only when the client's MOML context
 * reports isAgate. The URL is set separately through its accessors.
 */
package org.fenmevex.moml.core.framework;

import java.util.HashMap;

import org.fenmevex.moml.framework.pub.ui.MOMLWebViewClient;
import org.fenmevex.moml.framework.util.MOMLMisc;

public final class WebViewActionConfig {
	public String command;
	public String onStartScript;
	public String onFinishScript;
	public String jsPluginName;
	public int delay;

	private String url;

	private MOMLWebViewClient webViewClient;

	public WebViewActionConfig(MOMLWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	/**
	 * The byte argument is ignored; this delegates to the one-argument constructor.
	 */
	public WebViewActionConfig(MOMLWebViewClient webViewClient, byte ignored) {
		this(webViewClient);
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(final String url) {
		this.url = url;
	}

	/**
	 * Missing keys set the string fields to null; non-String values fail the cast.
	 */
	public final void populateFromMap(HashMap configMap) {
		this.command = (String) configMap.get("cmd");
		this.onStartScript = (String) configMap.get("onStart");
		this.onFinishScript = (String) configMap.get("onFinish");
		if (MOMLWebViewClient.getMomlContext(webViewClient).isAgate()) {
			this.delay = MOMLMisc.parseInt((String) configMap.get("delay"));
			this.jsPluginName = (String) configMap.get("jsPlugin");
		}
	}
}
