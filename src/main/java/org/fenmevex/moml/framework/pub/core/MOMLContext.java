package org.fenmevex.moml.framework.pub.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.fenmevex.moml.core.framework.ActionHistoryManager;
import org.fenmevex.moml.core.framework.FuncManager;
import org.fenmevex.moml.core.framework.MOMLLog;
import org.fenmevex.moml.core.framework.ObjectManager;
import org.fenmevex.moml.core.framework.PageLayoutManager;
import org.fenmevex.moml.core.framework.ResFileManager;
import org.fenmevex.moml.core.framework.SurfaceManager;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * One running MOML application: its view, managers and application object.
 */
public class MOMLContext {
	/**
	 * Shared by all contexts and only ever incremented, so ids differ: moml1, moml2.
	 */
	private static int contextCount;

	public final Handler mainUIHandler;
	public final Thread mainUIThread;
	public final SurfaceManager surfaceManager = new SurfaceManager();

	private final String id;
	private final MOMLView momlView;
	private final PageLayoutManager uiManager;
	private final ResFileManager resFileManager;
	private final ObjectManager objectManager;
	private final FuncManager funcManager = new FuncManager();
	private final ActionHistoryManager actionHistoryManager = new ActionHistoryManager();
	private MOMLApplication application;
	private int generatedIdCount;

	public MOMLContext(Context context) {
		// Bound to the main looper whichever thread builds the context, so posted work runs on the
		// UI thread.
		mainUIThread = Looper.getMainLooper().getThread();
		mainUIHandler = new Handler(Looper.getMainLooper());
		id = "moml" + (++contextCount);
		// The view is built before the managers, so it already exists when they receive this
		// context.
		momlView = new MOMLView(context, this);
		uiManager = new PageLayoutManager(this);
		resFileManager = new ResFileManager(this);
		objectManager = new ObjectManager(this);
	}

	public String getId() {
		return id;
	}

	public MOMLView getMomlView() {
		return momlView;
	}

	/**
	 * Same view as getMomlView.
	 */
	public MOMLView getMomlViewInternal() {
		return momlView;
	}

	public PageLayoutManager getUIManager() {
		return uiManager;
	}

	public ResFileManager getResFileManager() {
		return resFileManager;
	}

	/**
	 * Same manager as getResFileManager.
	 */
	public ResFileManager getResourceManager() {
		return resFileManager;
	}

	public ObjectManager getObjectManager() {
		return objectManager;
	}

	public FuncManager getFuncManager() {
		return funcManager;
	}

	public ActionHistoryManager getActionHistoryManager() {
		return actionHistoryManager;
	}

	/**
	 * Created on first use, with default settings until loadAppInfos reads a configuration.
	 */
	public MOMLApplication getApplicationInfo() {
		// Created on first use; every later call returns the same object.
		if (application == null) application = new MOMLApplication(this);
		return application;
	}

	/**
	 * The web overlay ("Agate") mode is not used by this application.
	 */
	public boolean isAgate() {
		return false;
	}

	/**
	 * A fresh id for a generated element, such as "CONTAINER_1".
	 */
	public String getGeneratedId(String prefix) {
		// One counter serves all prefixes, so "A" followed by "B" gives "A_1" and then "B_2".
		return prefix + "_" + (++generatedIdCount);
	}

	/**
	 * The app's string resource of that name, or the default text.
	 */
	public String getResourceString(String name, String defaultText) {
		Context c = momlView.getContext();
		// getIdentifier returns 0 when no such string exists, which selects the default.
		int resId = c.getResources().getIdentifier(name, "string", c.getPackageName());
		return resId == 0 ? defaultText : c.getString(resId);
	}

	/**
	 * Finds a view by a path such as "prev", "parent.title" or an id, seen from the call's caller
	 * (or from root without one).
	 */
	public MOMLUIFrameLayout findByMOMLViewForJni(CallContext cc, String name) {
		// Without a caller, the search starts at the root container.
		if (cc == null || cc.getCaller() == null) {
			return momlView.getRootContainer().findUIView(name, false, false, false, 0);
		}
		return PageLayoutManager.findView(cc, name, false);
	}

	public void setError(String code, String message, String detail) {
		// Errors are only logged. A null or empty detail adds no parentheses: "error x : y".
		MOMLLog.log("MOML", "error " + code + " : " + message + (detail == null || detail.length() == 0 ? "" : " (" + detail + ")"));
	}
}
