package org.fenmevex.moml.framework.pub.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.MOMLWebChromeClient;
import org.fenmevex.moml.core.framework.WebViewProgressBar;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * The WEBVIEW element: a WebView filling the frame, with the MOML web view and chrome clients
 * and the loading bar. src may be http(s), file, embed:/ (an asset), storage: or relative to the
 * document. Loading a new src over a shown page clears the history once the new page is in, so
 * back does not return to the old one. The client's last status notice is kept in the attribute
 * "status".
 */
public class MOMLUIWebView extends DocumentLayout implements MOMLWebViewClientInterface {
	private WebView webView;
	private MOMLWebViewLoadingProgress loadingProgress;
	private FrameLayout customViewContainer;
	/**
	 * URL of the page that a new src replaced. It is null when there is nothing to clear, and it
	 * is read and reset through the static accessors.
	 */
	private String historyClearUrl;

	public MOMLUIWebView(MOMLContext momlContext, MOMLUIFrameLayout parent, ElementFactory factory) {
		super(momlContext, parent, factory);
		webView = new WebView(getContext());
		WebSettings settings = webView.getSettings();
		// JavaScript and DOM storage are on for every page this frame loads.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// This frame is passed twice: once as the frame the client serves and once as its status
		// receiver.
		webView.setWebViewClient(new MOMLWebViewClient(new WebViewClient(), momlContext, this, this));
		webView.setWebChromeClient(new MOMLWebChromeClient(this, new WebChromeClient()));
		loadingProgress = new WebViewProgressBar(this);
		addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public WebView getWebView() {
		return webView;
	}

	public MOMLWebViewLoadingProgress getLoadingProgress() {
		return loadingProgress;
	}

	@Override
	protected void setMOMLAttribute() {
		super.setMOMLAttribute();
		// Reloads only when src is flagged for update, so updates to other attributes leave the
		// page alone.
		if (isUpdateNeedAttr("src"))
			loadSrc(parseLayoutAttrScript("src"));
	}

	private void loadSrc(String src) {
		// A null, empty or blank src keeps the page that is shown.
		if (!MOMLMisc.hasValue(src))
			return;
		// Nothing is recorded on the first load, because getUrl is still null then.
		if (webView.getUrl() != null)
			historyClearUrl = webView.getUrl();
		webView.loadUrl(toWebUrl(src));
	}

	private String toWebUrl(String src) {
		// Web, file, about, javascript and data URLs reach the WebView unchanged.
		if (src.matches("^(https?|file|about|javascript|data):.*"))
			return src;
		String path = src;
		// Only a src with no scheme is resolved against the document. With base
		// "embed:/moml/app.xml", "p.html" gives "embed:/moml/p.html".
		if (src.indexOf(':') < 0 && uiElement != null)
			path = MOMLMisc.resolvePath(uiElement.getRelativePath(), src);
		path = getMomlContext().getResFileManager().calculateResPath(path);
		if (path.startsWith("embed:/"))
			return "file:///android_asset/" + path.substring("embed:/".length());
		if (path.startsWith("storage:"))
			return "file://" + getMomlContext().getResFileManager().convertStoragePathToAbolutePath(path);
		// Any other result goes to the WebView just as calculateResPath returned it.
		return path;
	}

	/**
	 * Runs a hook's script for the page at url.
	 */
	public void runAction(String action, String url) {
		// The url is not used; only the action's own script runs.
		runAction(action);
	}

	public void notifyStatus(String status) {
		setAttrValue("status", status);
	}

	public static WebView getWebView(MOMLUIWebView view) {
		return view.webView;
	}

	public static FrameLayout getCustomViewContainer(MOMLUIWebView view) {
		return view.customViewContainer;
	}

	public static void setCustomViewContainer(MOMLUIWebView view, FrameLayout container) {
		view.customViewContainer = container;
	}

	public static String getHistoryClearUrl(MOMLUIWebView view) {
		return view.historyClearUrl;
	}

	public static void resetHistoryClearUrl(MOMLUIWebView view) {
		view.historyClearUrl = null;
	}
}
