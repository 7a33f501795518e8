package org.fenmevex.moml.framework.pub.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.LayoutEngine;
import org.fenmevex.moml.core.framework.ScriptRunner;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * The view that shows a MOML application. It holds the root container (id "root") into which a
 * page document is loaded, and the per-view theme cache.
 */
public class MOMLView extends FrameLayout {
	private final MOMLContext momlContext;
	private MOMLUIContainer rootContainer;
	private String currentUrl;
	private final HashMap themeCache = new HashMap();

	public MOMLView(Context context, MOMLContext momlContext) {
		super(context);
		this.momlContext = momlContext;
	}

	public MOMLUIContainer getRootContainer() {
		// Created on first use with id "root" and added to fill this view; later calls return the
		// same container.
		if (rootContainer == null) {
			ElementFactory element = new ElementFactory();
			element.setName("CONTAINER");
			element.setChilds(new ArrayList());
			element.getAttributes().put("id", "root");
			rootContainer = new MOMLUIContainer(momlContext, null, element);
			rootContainer.id = "root";
			addView(rootContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		return rootContainer;
	}

	/**
	 * Nothing in this fragment registers a handler for a view, so there is none to find.
	 */
	public MOMLUIObjectHandler findUIObjectHandler(String fullId) {
		return null;
	}

	public Map getThemeCache() {
		return themeCache;
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	/**
	 * Loads the page document at url into the root container, replacing the page shown before:
	 * the document's top element is built inside root, laid out at the application's resolution
	 * and shown (the same steps as MOMLWebViewOverlayController.layoutOverlay). A page that
	 * cannot be loaded is reported and the old page stays.
	 */
	public void reload(String url) {
		MOMLUIContainer root = getRootContainer();
		ScriptRunner runner = new ScriptRunner(momlContext, new CallContext(root));
		List<?> elements = runner.loadElements("", url);
		// The runner is reset right after loading, before the early return.
		ScriptRunner.reset();
		// An empty result keeps the old page and the old currentUrl.
		if (elements.isEmpty()) {
			return;
		}
		currentUrl = url;

		// Closes the children from a copy, so closing can change root.childViews without upsetting
		// the loop.
		ArrayList children = new ArrayList(root.childViews);
		for (int i = 0; i < children.size(); i++) {
			((MOMLUIFrameLayout) children.get(i)).momlClose();
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Before the first layout the view size is 0, so the screen size is used instead.
		int width = getWidth() > 0 ? getWidth() : metrics.widthPixels;
		int height = getHeight() > 0 ? getHeight() : metrics.heightPixels;
		root.setDefaultLayout("relative:0,0," + width + "," + height);
		// A square view counts as portrait.
		String orientation = height >= width ? "portrait" : "landscape";
		MOMLApplication app = momlContext.getApplicationInfo();
		String resolution = app.getUiDefaultResolution();
		if (!MOMLMisc.hasText(resolution)) {
			// Without a configured resolution, the view's own pixel size is used, such as
			// "1080,1920".
			resolution = width + "," + height;
		}
		root.getUILayouts().getLayout(orientation).setSize(resolution);

		ElementFactory page = (ElementFactory) elements.get(0);
		// Linked to root's element, so lookups up the element tree continue into root.
		page.setParentElement(root.uiElement);
		root.makeUIFromElements(root, page, null, -1);

		LayoutEngine engine = new LayoutEngine(momlContext);
		// The order is kept: build, lay out, update the tree, then the initial update and
		// visibility.
		engine.layout(root);
		engine.updateLayoutTree(root);
		root.initialUpdate();
		root.setPreVisibility(root, root.getVisibility(), root.getVisibility(), root.getVisibility());
	}
}
