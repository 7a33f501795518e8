package org.fenmevex.moml.webkit.pub.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.pub.ui.MOMLUIWebView;
import org.fenmevex.moml.webkit.ui.MOMLWebViewOverlayController;

/**
 * STAND-IN for the "Agate" web view of the engine (no element tag names it in this fragment): a
 * MOMLUIWebView that hosts native overlays. Its overlay controller puts the page's
 * <script type="xml/momloverlay"> snippets as MOML containers over their HTML elements; the
 * overlay script is injected each time a page has finished loading. Overlay elements name their
 * HTML element's class in ATTR_CLASS.
 */
public class MOMLUIAgateWebView extends MOMLUIWebView {
	public static final String ATTR_CLASS = "class";
	private MOMLWebViewOverlayController overlayController;

	public MOMLUIAgateWebView(MOMLContext momlContext, MOMLUIFrameLayout parent, ElementFactory factory) {
		super(momlContext, parent, factory);
		overlayController = new MOMLWebViewOverlayController(this);
	}

	@Override
	protected WebViewClient createParentClient() {
		return new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (overlayController != null) {
					overlayController.stagePendingOverlays();
					overlayController.removeStagedOverlays();
					overlayController.injectScript();
				}
			}
		};
	}
}
