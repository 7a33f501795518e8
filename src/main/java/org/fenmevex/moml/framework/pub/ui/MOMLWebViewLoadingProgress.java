package org.fenmevex.moml.framework.pub.ui;

/**
 * Shows how far a web view's page has loaded (0 to 100).
 */
public interface MOMLWebViewLoadingProgress {
	/**
	 * 0 is the start of a load and 100 is a full load.
	 */
	void setProgress(int progress);
}
