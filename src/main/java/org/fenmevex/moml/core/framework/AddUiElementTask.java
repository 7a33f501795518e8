package org.fenmevex.moml.core.framework;

import android.view.View;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.XMLReader;

import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.pub.ui.MOMLUIWebView;
import org.fenmevex.moml.webkit.pub.ui.MOMLUIAgateWebView;
import org.fenmevex.moml.webkit.ui.MOMLWebViewOverlayController;
import org.fenmevex.moml.webkit.ui.MOMLWebViewOverlayController.OverlayLayoutScriptObject;

/**
 * Turns the MOML snippet of one overlay element of the page into a container over the web view,
 * on the web view's thread. The snippet's elements become the children of a CONTAINER whose id
 * is the overlay id; it sits in the WebView itself and is placed by the next layout report.
 */
public final class AddUiElementTask {
	private OverlayLayoutScriptObject scriptObject;

	public AddUiElementTask(OverlayLayoutScriptObject scriptObject) {
		this.scriptObject = scriptObject;
	}

	/**
	 * Returns work to post on the web view's thread; nothing is parsed until it runs.
	 */
	public Runnable create(final String id, final String html, final String className) {
		return new Runnable() {
			public void run() {
				add(id, html, className);
			}
		};
	}

	private void add(String id, String html, String className) {
		MOMLWebViewOverlayController controller = OverlayLayoutScriptObject.controllerOf(scriptObject);
		MOMLUIWebView uiWebView = MOMLWebViewOverlayController.uiWebViewOf(controller);
		MOMLUIContainer parent = uiWebView.getParentContainer();
		ElementTreeHandler handler = new ElementTreeHandler(uiWebView.uiElement != null ? uiWebView.uiElement.getRelativePath() : null);
		try {
			XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			// The snippet is wrapped in one CONTAINER so several top-level elements still parse as
			// one document; the wrapper becomes roots[0].
			new XmlParseTask(reader, new ByteArrayInputStream(("<CONTAINER>" + html + "</CONTAINER>").getBytes("UTF-8")),
					uiWebView.getMomlContext(), id).run();
		} catch (Exception e) {
			// A parse failure is reported and no overlay is added.
			ErrorReporter.report(uiWebView.getMomlContext(), "xml.parse", id + " : " + e.getMessage());
			return;
		}
		// Without a parent container there is nowhere to build the view, so the overlay is
		// dropped.
		if (handler.roots.isEmpty() || parent == null)
			return;
		ElementFactory element = handler.roots.get(0);
		element.setParentElement(parent.uiElement);
		// id and layout overwrite whatever the snippet gave; 0,0,0,0 leaves it unplaced until the
		// next layout report.
		element.getAttributes().put("id", id);
		element.getAttributes().put("layout", "0,0,0,0");
		// A null className is stored as the empty string.
		element.getAttributes().put(MOMLUIAgateWebView.ATTR_CLASS, className == null ? "" : className);
		// Registered before the view is built, so the controller holds the element even if no view
		// comes out.
		controller.putUiElement(id, element);

		MOMLUIFrameLayout view = parent.makeUIFromElements(parent, element, null, 0);
		if (view == null)
			return;
		// The frame stays the container's child for the layout engine, but is shown inside the
		// WebView so that it scrolls with the page.
		parent.removeView((View) view);
		MOMLWebViewOverlayController.webViewOf(controller).addView(view);
		OverlayInfo info = new OverlayInfo();
		info.a = id;
		info.f = view;
		MOMLWebViewOverlayController.overlayInfosOf(controller).add(info);
		// Added to both lists: all overlays, and those still waiting to be placed.
		MOMLWebViewOverlayController.pendingOverlaysOf(controller).add(info);
	}
}
