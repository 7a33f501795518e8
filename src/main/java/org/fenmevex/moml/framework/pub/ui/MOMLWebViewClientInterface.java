package org.fenmevex.moml.framework.pub.ui;

/**
 * Receives the web view client's status notices ("ONPAGESTARTED", "ONLOADRESOURCE").
 */
public interface MOMLWebViewClientInterface {
	/**
	 * Called with the notice's name; MOMLUIWebView stores it in "status".
	 */
	void notifyStatus(String status);
}
