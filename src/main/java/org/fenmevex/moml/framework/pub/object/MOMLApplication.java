/*
 * Holds the script-visible application object. It reads settings from a MOML config element into
 * fields, works out defaults such as the base URL and data path, and exposes them through getters.
 * loadAppInfos is the entry point for configuration: the constructor runs it with no URL so every
 * field starts from its default, and a later call with a config URL resets and refills the fields.
 * A reference-counted full-screen overlay blocks touches; show and hide requests made off the UI
 * thread are posted to mainUIHandler, and the first progress lock sends a delayed message to
 * lockHandler. Other parts cover a pipe-separated log filter, orientation mapping onto the hosting
 * Activity, and small per-setting files under the data path that store a user theme.
 */
package org.fenmevex.moml.framework.pub.object;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;

import org.fenmevex.moml.core.framework.ScriptRunner;
import org.fenmevex.moml.core.framework.PageLayoutManager;
import org.fenmevex.moml.core.framework.FrameworkObject;
import org.fenmevex.moml.core.framework.ApplicationHandler;
import org.fenmevex.moml.core.framework.ApplicationOpenTask;
import org.fenmevex.moml.core.framework.ApplicationCloseTask;
import org.fenmevex.moml.core.framework.TouchConsumer;
import org.fenmevex.moml.core.framework.ApplicationPauseTask;
import org.fenmevex.moml.core.framework.ApplicationResumeTask;
import org.fenmevex.moml.core.framework.MOMLLog;
import org.fenmevex.moml.core.framework.PathType;
import org.fenmevex.moml.framework.core.MOMLElement;
import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.core.MOMLContextManager;
import org.fenmevex.moml.framework.pub.core.MOMLLogHandler;
import org.fenmevex.moml.framework.pub.core.MOMLView;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class MOMLApplication extends FrameworkObject { 
	public final static String CLASS_NAME = MOMLApplication.class.getName();
	public final static String OBJ_NAME = "application";
	
	/**
	 * Root element from the last loadAppInfos call; it is a new empty element when no config URL
	 * was given, and getRelativePath reads it.
	 */
	private MOMLElement configElement;
	
	private String appName = ""; // optional
	private String folderName = ""; // optional
	private String baseUrl  = ""; // optional
	/**
	 * Either a literal path or one containing the [default] placeholder, which loadAppInfos
	 * expands to a cache-based directory.
	 */
	private String dataPath = ""; // optional	
	private String startUrl = ""; // optional
	private String backgroundSound = ""; // optional
	private String updateInfoUrl = "";
	/**
	 * Stays "none" unless an UPDATEINFO entry gives a non-empty realTimeType.
	 */
	private String realTimeType = "none"; // optional
	private String themeName = ""; // optional
	private String themeSrc = ""; // optional
	/**
	 * Kept as the attribute text from the DEBUG entry, "false" when absent, and never parsed here.
	 */
	private String embedSrcCopy = "false"; // optional	
	private String orientationChangeEffect = "none"; // optional
	
	private String requiredMomlVersion = ""; // optional
	private String versionCode = "";
	private String versionName = "";
	private String device = "";
	/**
	 * Outstanding lock requests of both kinds; the overlay is attached when this goes from 0 to 1
	 * and detached when it returns to 0.
	 */
	private int lockCount = 0;
	/**
	 * Outstanding lock requests that asked for a spinner; reaching 1 schedules the delayed
	 * lockHandler message, and reaching 0 removes the spinner.
	 */
	private int progressCount = 0;
	/**
	 * Set from the argument of the latest showLockScreen call, so a transparent lock requested
	 * after a progress lock clears it, and attachProgressBar then adds no spinner.
	 */
	private boolean lockScreenVisible;
	/**
	 * Delay before lockHandler receives message 0 after the first progress lock.
	 */
	private long progressDelayMs = 100L;
	
	/**
	 * A fraction, not a percent: AUTOFIT toleranceRatio "80" is stored as 0.8.
	 */
	private float autoFitToleranceRatio = 1.0f;
	private String autoFitBackgroundImg = "embed:/org_fenmevex_moml_framework/application/autoFitBackground.png";
	/**
	 * resetFields does not clear this field, uiDefaultResolution or the network fields, so a later
	 * config that lacks the matching entry keeps the earlier values; only a DEBUG entry or
	 * setSuppressErrorFilter changes this one.
	 */
	private String suppressErrorFilter = "";	
	private String logFilter = "";
	private String uiDefaultResolution;
	private String networkRequestMethod;
	private String networkTimeout;
	private String orientation = "default";
	/**
	 * Built with this instance; the lock-screen code only ever sends and removes messages with
	 * what = 0.
	 */
	private Handler lockHandler = new ApplicationHandler(this);
	private ProgressBar progressBar;
	/**
	 * Touch-blocking overlay shown while the screen is locked
	 */
	private FrameLayout lockScreenLayout;
	
	/**
	 * Built lazily by getObjectApiInfo and shared by all instances.
	 */
	public static ObjectApiInfo objApiInfo; 

	public MOMLApplication(MOMLContext momlContext) {
		super(momlContext);
		// get package infos
		try {
			Context appContext = momlContext.getMomlView().getContext();
			PackageManager packageManager = appContext.getPackageManager();
			PackageInfo info = packageManager.getPackageInfo(appContext.getPackageName(), 0);
			// The version values stay empty if the package lookup fails; the int versionCode is
			// turned into a string here.
			this.versionCode = "" + info.versionCode;
			this.versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Runs with no URL so every configurable field gets its default and dataPath is expanded
		// as soon as the object exists.
		loadAppInfos(null);
	}

	/**
	 * Adds the spinner only while a lock is active, the latest lock asked for a spinner, and the
	 * overlay has no child yet, so a repeated call does not add it twice; the spinner view is
	 * created once and reused.
	 */
	private void attachProgressBar() {
		// attach progress bar if needed
		if ((lockCount > 0) && lockScreenVisible) {
			if (lockScreenLayout.getChildCount() <= 0) {
				if (progressBar == null) {
					// Fixed 100x100 pixel size, centred in the full-screen overlay.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
		            params.gravity = Gravity.CENTER;
					progressBar = new ProgressBar(this.getWindowContext());
		            progressBar.setLayoutParams(params);
				}
				lockScreenLayout.addView(progressBar);
			}
		}
	}
	
	private MOMLElement getConfigElement() {
		return this.configElement;
	}
	
	/**
	 * Chooses the directory that replaces the [default] placeholder. On SDK levels above 7 it uses
	 * the app's external cache dir and falls back to the internal cache dir when that is missing;
	 * on older systems it uses a fixed path under external storage and falls back to the cache
	 * folder under the data directory.
	 */
	private static java.io.File resolveCacheDir(Context ctx) {
		java.io.File dir;
    	if (android.os.Build.VERSION.SDK_INT > 7) {
    		dir = ctx.getExternalCacheDir();
			if (dir == null || !dir.isDirectory()) {
				dir = ctx.getCacheDir();
			}
		} else {
			dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/data/" + ctx.getPackageName() + "/cache");
			if (!dir.isDirectory()) {
				dir = new java.io.File(android.os.Environment.getDataDirectory(), "cache");
			}
		}
    	return dir;
	}	
	
	/**
	 * Restores the declared defaults of most fields so values from a previous config do not carry
	 * into a reload.
	 */
	private void resetFields() {
		this.autoFitBackgroundImg = "embed:/org_fenmevex_moml_framework/application/autoFitBackground.png";
		this.autoFitToleranceRatio = 1.0f;
		this.appName = "";
		this.folderName = "";
		this.baseUrl  = "";
		this.dataPath = "";
		this.startUrl = "";
		this.backgroundSound = "";
		this.updateInfoUrl = "";
		this.realTimeType = "none";
		this.themeSrc = "";
		this.themeName = "";
		this.embedSrcCopy = "false";
		this.orientationChangeEffect = "none";		
		this.requiredMomlVersion = "";
		this.device = "";
		this.logFilter = "";
		this.orientation = "default";
	}
	
	/**
	 * A missing effect attribute resets the effect to "none" instead of keeping the previous
	 * value.
	 */
	private void setOrientationChangeEffect(String effect) {
		if (effect == null) {
			this.orientationChangeEffect = "none";
		} else {
			this.orientationChangeEffect = effect;
		}
	}
	
	/**
	 * Resets fields and loads the config element. It then copies each recognised child entry into
	 * fields in document order, so a later entry with the same name overwrites an earlier one.
	 * Finally it fills in defaults for base URL, data path and folder name and applies any stored
	 * user theme.
	 */
	public void loadAppInfos(String configUrl) {
		this.resetFields();
		
		MOMLElement configElement = null;
		String embedConfigUrl = configUrl;
		// A null or empty URL means no config file, so an empty element leaves every field at its
		// reset default.
		if (!MOMLMisc.isNotEmpty(configUrl)) {
			configElement = new MOMLElement();
		} else {
			CallContext context = new CallContext(this.getMomlContext().getMomlView().getRootContainer());
			ScriptRunner scriptRunner = new ScriptRunner(this.getMomlContext(), context);
			String element_prefix = "";
			// A URL with no scheme is treated as an embedded resource: "app/config.xml" becomes
			// "embed:/app/config.xml", and a leading slash gets no second one. The prefixed form
			// is used only for the base-directory default below, while loadElements receives the
			// prefix and the original URL separately.
			if (MOMLMisc.isPathType(PathType.NONE, embedConfigUrl)) {
				element_prefix = element_prefix + "embed:";
				if (!embedConfigUrl.startsWith("/")) {
					element_prefix += "/";
				}
				embedConfigUrl = element_prefix + embedConfigUrl;
			}
			List<?> tmp = scriptRunner.loadElements(element_prefix, configUrl);
			// Only the first loaded element is used as the config root.
			configElement = (MOMLElement) tmp.get(0);
			ScriptRunner.reset();
		}
		this.configElement = configElement;
		
		for (int i = 0, len = configElement.getItemSize(); i < len; i++) {
			MOMLElement item = configElement.getItem(i);
			if (item.getName().equals("NAME")) {
				this.appName = item.getAttrValue("name");
				this.folderName = item.getAttrValue("appFolder");
			} else if (item.getName().equals("BASE")) {
				this.baseUrl  = item.getAttrValue("url");
			} else if (item.getName().equals("DATAPATH")) {
				this.dataPath = item.getAttrValue("path");
			} else if (item.getName().equals("START")) {
				this.startUrl = item.getAttrValue("url");
				this.backgroundSound = item.getAttrValue("backgroundSound");
				trimToParentDir(startUrl);
			} else if (item.getName().equals("UPDATEINFO")) {
				this.updateInfoUrl = item.getAttrValue("url");
				String realTimeType = item.getAttrValue("realTimeType");
				if (MOMLMisc.isNotEmpty(realTimeType)) this.realTimeType = realTimeType;
			} else if (item.getName().equals("RESOLUTION")) {
				this.uiDefaultResolution = item.getAttrValue("resolution");
			} else if (item.getName().equals("THEME")) {
				// The theme name falls back from the default attribute to the android attribute,
				// then to the literal "default".
				themeName = item.getAttrValue("default");
				if (themeName == null) {
					themeName = item.getAttrValue("android");
				}
				if (themeName == null) {
					themeName = "default";
				}
				themeSrc = item.getAttrValue("src");
			} else if (item.getName().equals("REQUIRED")){
				requiredMomlVersion = item.getAttrValue("moml");
				device = item.getAttrValue("device");
			} else if (item.getName().equals("ORIENTATION")) {
				this.setOrientationChangeEffect(item.getAttrValue("effect"));
				this.setOrientation(item.getAttrValue("type"));
			} else if (item.getName().equals("AUTOFIT")) {
				try {
					// A missing or non-numeric value makes parseFloat throw, which restores the
					// ratio 1.0.
					autoFitToleranceRatio = Float.parseFloat(item.getAttrValue("toleranceRatio")) / 100;
				} catch (Exception e) {
					autoFitToleranceRatio = 1.0f;
				}
				String bgImg = item.getAttrValue("backgroundImg");
				if (MOMLMisc.isNotEmpty(bgImg)) {
					autoFitBackgroundImg = bgImg;
				} else {
					autoFitBackgroundImg = "embed:/org_fenmevex_moml_framework/application/autoFitBackground.png";
				}
			} else if (item.getName().equals("NETWORK")){
				this.networkRequestMethod = item.getAttrValue("requestMethod");
				this.networkTimeout = item.getAttrValue("timeout");
			} else if (item.getName().equals("DEBUG")) {
				embedSrcCopy = item.getAttrValue("embedSrcCopy", "false");
				suppressErrorFilter = item.getAttrValue("suppressError", "");
				logFilter = item.getAttrValue("log", "");
			}
		}
		
		// 기본값이 없으면 configUrl 기반으로 베이스 디렉토리로 설정한다.
		if (!MOMLMisc.isNotEmpty(baseUrl)) {
			// With no BASE entry, the base URL is the directory of the config URL, using its
			// embed-prefixed form when one was built.
			baseUrl = MOMLMisc.getBaseDirectory(embedConfigUrl);
		}
		// With no DATAPATH entry, the data path is just the placeholder, expanded below.
		if (!MOMLMisc.isNotEmpty(dataPath)) dataPath = "[default]";
		
		// 기본값이 없으면 APP Name 을 적용 시킨다.
		if (!MOMLMisc.isNotEmpty(folderName)) {
			// When NAME gives no appFolder, the app's launcher label names the data folder; if
			// that lookup fails or gives nothing, the next check supplies a fixed name.
			try {
				Context context = this.getWindowContext();
				PackageManager pkgManager = context.getPackageManager();
				
				PackageInfo info = pkgManager.getPackageInfo(context.getPackageName(), 0);
				folderName = (String)context.getPackageManager().getApplicationLabel(info.applicationInfo); 
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (!MOMLMisc.isNotEmpty(folderName)) {
			folderName = "UnknownPackageName";
		}
		
		String homeDir = null;
		java.io.File homeFile = resolveCacheDir(getWindowContext());
		if (homeFile != null) {
			homeDir = homeFile.getAbsolutePath();
		}
		if (homeDir != null) {
			// Example: cache dir /c and folderName MyApp turn "[default]" into "/c/MyApp/MOML/"
			// and "[default]logs/" into "/c/MyApp/MOML/logs/"; a path without the placeholder is
			// kept as written.
			this.dataPath = dataPath.replace("[default]", homeDir + "/" + folderName + "/MOML/");
		} else {
			// Reached only when resolveCacheDir returns null.
			String sdCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
			this.dataPath = dataPath.replace("[default]", sdCardRoot + folderName + "/MOML/");
		}
		
		// Skipped for the constructor's null call. The userTheme setting written by loadTheme
		// replaces themeSrc only if that resource exists relative to the config's directory. It is
		// read after dataPath is final because the setting file lives under that path.
		if (configUrl != null) {
			String userTheme = readSetting("userTheme");
			if (MOMLMisc.isNotEmpty(userTheme)) {
				String userThemeResource = MOMLMisc.combinePath(this.getRelativePath(), userTheme);
				if (this.getMomlContext().getResFileManager().isResourceExist(userThemeResource)) {
					this.themeSrc = userTheme;
				} else {
					MOMLLog.log("MOMLApplication", "userTheme ('"+userTheme+"') file not found.");
				}
			}
		}
}

	/****************************************************************************************
	 *                                  Static methods													
	 ****************************************************************************************/
	private static void trimToParentDir(String url) {
		if (url != null && url.contains("/")) {
			url = url.substring(0, url.lastIndexOf("/"));
		}
	}
	
	/****************************************************************************************
	 *                                  Getter/Setter													
	 ****************************************************************************************/
	public static ObjectApiInfo getObjectApiInfo() {
		// Built once and cached in the static field. Each registration maps a script-facing name
		// to a Java method name with an argument count and version strings. runScript is
		// registered twice, with one and with two arguments, and width, height and isObject pass
		// null as the Java name.
		if (objApiInfo == null) {
			objApiInfo = ObjectApiInfo.createObjectApiInfo(OBJ_NAME, "1.1.6", "1.0.2", "", MOMLApplication.class.getSuperclass());
			objApiInfo.registerProperty("logFilter", null, "1.1.6", "1.1.6", "");
			objApiInfo.registerProperty("orientation", null, "1.1.6", "1.1.6", "");
			objApiInfo.registerProperty("suppressErrorFilter", null, "1.1.6", "1.1.6", "");
			
			objApiInfo.registerMethod("name", "getAppName", 0, "1.0.2", "1.0.2", "");
			objApiInfo.registerMethod("terminate", "terminate", 0, "1.0.2", "1.0.2", "");
			objApiInfo.registerMethod("runScript", "runScript", true, 1, "1.0.2", "1.0.2", "");
			objApiInfo.registerMethod("runScript", "runScript", true, 2, "1.1.6", "1.1.6", "");
			objApiInfo.registerMethod("version", "getVersion", 0, "1.0.5", "1.0.5", "");	
			objApiInfo.registerMethod("versionName", "getVersionName", 0, "1.0.5", "1.0.5", "");	
			objApiInfo.registerMethod("loadTheme", "loadTheme", 1, "1.0.7", "1.0.7", "");	
			objApiInfo.registerMethod("themeSrc", "getThemeSrc", 0, "1.0.7", "1.0.7", "");	
			objApiInfo.registerMethod("log", "log", 2, "1.1.6", "1.1.6", "");	
			
			objApiInfo.registerMethod("width", null, 0, "1.1.6", "1.1.6", "");             
			objApiInfo.registerMethod("height", null, 0, "1.1.6", "1.1.6", "");             
			objApiInfo.registerMethod("isObject", null, 1, "1.1.6", "1.1.6", "");  
		}
		return objApiInfo;
	}
	
	/**
	 * Falls back in order: the NAME entry's name, the app label from the package manager, then the
	 * last dot-separated part of the package name, so "com.sample.demo" gives "demo".
	 */
	public String getAppName() {
		String name;
		if (MOMLMisc.isNotEmpty(this.appName)) {
			name = this.appName;
		} else {
			String packageName = this.getWindowContext().getPackageName();
			name = "";
			try {
				PackageInfo info = this.getWindowContext().getPackageManager().getPackageInfo(packageName, 0);
				name = (String)this.getWindowContext().getPackageManager().getApplicationLabel(info.applicationInfo);
			} catch (PackageManager.NameNotFoundException e) {
			}
			if (!MOMLMisc.isNotEmpty(name)) {
				// fall back to the last segment of the package name
				if (MOMLMisc.isNotEmpty(packageName)) {
					String[] parts = packageName.split("\\.");
					if (parts != null && parts.length > 0) {
						return parts[parts.length - 1];
					}
				}
				name = "";
			}
		}
		return name;
	}
	
	public String getAutoFitBackgroundImg() {
		return this.autoFitBackgroundImg;
	}
	
	public float getAutoFitToleranceRatio() {
		return this.autoFitToleranceRatio;
	}
	
	public String getBackgroundSound() {
		return this.backgroundSound;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getDataPath() {
		return dataPath;
	}

	@Override
	public String getDefaultName() {
		return MOMLApplication.OBJ_NAME;
	}
	
	public String getDevice() {
		return this.device;
	}
	
	public String getEmbedSrcCopy() {
		return embedSrcCopy;
	}

	public String getFolderName() {
		return folderName;
	}

	public int getLockCount() {
		return this.lockCount;
	}

	public String getLogFilter() {
		return this.logFilter;
	}

	public String getNetworkRequestMethod() {
		return this.networkRequestMethod;
	}
	
	/**
	 * Returns -1 when no NETWORK timeout was set; a non-numeric value makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int getNetworkTimeout() {
		if (this.networkTimeout == null || this.networkTimeout.length() == 0) return -1;
		return Integer.parseInt(networkTimeout);
	}
	
	public String getOrientation() {
		return this.orientation;
	}	

	public String getOrientationChangeEffect() {
		return this.orientationChangeEffect;
	}
	
	public String getRealTimeType() {
		return this.realTimeType;
	}
	
	/**
	 * The directory recorded on the loaded config element, or "embed:/" when there is no element
	 * or it has no relative path.
	 */
	public String getRelativePath() {
		String relativePath = null;
		if (this.getConfigElement() != null) {
			relativePath = this.getConfigElement().getRelativePath();
		}
		if (!MOMLMisc.isNotEmpty(relativePath)) {
			relativePath = "embed:/";
		}
		return relativePath;
	}
	
	public String getRequiredMomlVersion() {
		return requiredMomlVersion;
	}
	
	public float[] getScreenSize() {
		return null;
	}
	
	public String getStartUrl() {
		return startUrl;
	}
	
	public String getSuppressErrorFilter() {
		return this.suppressErrorFilter;
	}

	public String getThemeName() {
		return this.themeName;
	}
	
	public String getThemeSrc() {
		return this.themeSrc;
	}
	
	public String getThemeUrl() {
		return this.themeSrc;
	}
	
	public String getUiDefaultResolution() {
		return uiDefaultResolution;
	}
	
	public String getUpdateInfoUrl() {
		return this.updateInfoUrl;
	}
	
	public String getVersion() {
		return this.versionCode;
	}
	
	public String getVersionName() {
		return this.versionName;
	}
	
	/****************************************************************************************
	 *                                  Common methods													
	 ****************************************************************************************/	
	public int height() {
		return this.getMomlContext().getMomlView().getHeight();
	}
	
	/**
	 * Compares thread ids with the UI thread stored on the context; the public show and hide
	 * methods use it to act at once or to post a task to mainUIHandler.
	 */
	private boolean isMainThread() {
		return (Thread.currentThread().getId() == this.getMomlContext().mainUIThread.getId());
	}
	
	/**
	 * Counts the request and creates the overlay once. The overlay is attached full-screen with a
	 * touch-consuming listener only for the first outstanding lock, and the first progress lock
	 * schedules message 0 on lockHandler after progressDelayMs. Each call must be paired with a
	 * dismissLockScreen call using the same flag, or the counters drift.
	 */
	private void showLockScreen(boolean hasProgressBar) {
		this.lockScreenVisible = hasProgressBar;
		lockCount++;
		if (hasProgressBar) progressCount++;
		
		if (lockScreenLayout == null) {
			lockScreenLayout = new FrameLayout(this.getWindowContext());
		}
		
		if (lockCount == 1) {
			MOMLView momlView = this.getMomlContext().getMomlView();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			lockScreenLayout.setOnTouchListener(new TouchConsumer());
			momlView.addView(lockScreenLayout, params);
			lockScreenLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		}
		
		if (progressCount == 1) {
			lockHandler.sendEmptyMessageDelayed(0, progressDelayMs);
		}
		new StringBuilder("showLockScreen.. lockCount:").append(lockCount).append(", progressCount: ").append(progressCount).append(hasProgressBar);
    }
	
    /**
     * Undoes one showLockScreen call. The spinner is removed when no progress lock remains; when
     * no lock of any kind remains, the overlay is detached and emptied and any pending message 0
     * is cancelled. Example: a progress lock, then a transparent lock, then one progress dismiss
     * leaves lockCount at 1, so the overlay still blocks touches without a spinner.
     */
    private void dismissLockScreen(boolean hasProgressBar) {
		lockCount--;
		if (hasProgressBar) progressCount--;
		if (progressCount == 0) {
			this.lockScreenVisible = false;
			lockScreenLayout.removeView(progressBar);
		}
		if (lockCount == 0) {
			lockHandler.removeMessages(0);
			this.lockScreenVisible = false;
	    	this.getMomlContext().getMomlView().removeView(lockScreenLayout);
	    	lockScreenLayout.removeAllViews();
		}
		new StringBuilder("dismissLockScreen.. lockCount:").append(lockCount).append(", progressCount: ").append(progressCount).append(hasProgressBar);
    }
	
	/**
	 * 확장 메소드
	 */
	public void hideProgressLockScreen(final String callback) {
		// On the UI thread the dismiss happens at once; on other threads an ApplicationPauseTask
		// carrying the callback is posted to mainUIHandler.
		if (isMainThread()) {
			dismissLockScreen(true);
		} else {
			this.getMomlContext().mainUIHandler.post(new ApplicationPauseTask(this, callback));
		}
	}

	public void hideTransparentLockScreen(final String callback) {
		if (isMainThread()) {
			dismissLockScreen(false);
		} else {
			this.getMomlContext().mainUIHandler.post(new ApplicationResumeTask(this, callback));
		}
	}
	
	/**
	 * Decides from the pipe-separated logFilter. "all" enables every name; negated entries are
	 * checked first and any match disables; plain entries are checked next and any match enables;
	 * a trailing * matches by prefix. Example: the filter "net*|!netDebug" disables "netDebug"
	 * through the negated entry and enables "netSocket" through the prefix "net". An empty name,
	 * or a name that matches no entry, gives false.
	 */
	public boolean isEnabledLog(String objName) {
		boolean retVal = false;
		if (MOMLMisc.isNotEmpty(objName)) {
			if (logFilter.equals("all")) return true;
			String[] logFilters = logFilter.split("\\|");
			int len = logFilters.length;
			// if blacklist matched return false
			for (int i = 0; i < len; i++) {
				String logFilter = logFilters[i];
				// A negated wildcard disables logging for every name, even one that a plain entry
				// would match.
				if (logFilter.equals("!all") || logFilter.equals("!") || logFilter.equals("!*")) return false;
				int endIdx = logFilter.length();
				if (logFilter.startsWith("!")) {
					logFilter = logFilter.substring(1);
					if (logFilter.endsWith("*")) {
						endIdx = logFilter.length() - 1;
						if (objName.startsWith(logFilter.substring(0, endIdx))) return false;
					}
					if (logFilter.equals(objName)) return false;
				}
			}
			
			// if whitelist matched return true
			for (int i = 0; i < len; i++) {
				String logFilter = logFilters[i];
				if (logFilter.equals("all") || logFilter.equals("*")) return true;
				int endIdx = logFilter.length();
				if (logFilter.endsWith("*")) {
					endIdx--;
					if (objName.startsWith(logFilter.substring(0, endIdx))) return true;
				}
				if (logFilter.equals(objName)) return true;
			}
		}
		return retVal;
	}
	
	/**
	 * Looks up non-visual framework objects by id first, then views reachable from the caller's
	 * context.
	 */
	public boolean isObject(CallContext context, String id) {
    	boolean retVal = false;
    	if (this.getMomlContext().getObjectManager().findObject(id) != null) {
			retVal = true;
		} else {
			if (this.getMomlContext().getUIManager().findView(context, id, false) != null) {
		    	retVal = true;
			}		
		}
    	return retVal;
    }
	
	/**
	 * Only when isEnabledLog allows objName does the prefixed message go to the registered log
	 * listeners and to MOMLLog.
	 */
	public void log(String objName, String logMsg) {
		if (this.isEnabledLog(objName)) {
			logMsg = "[" + objName + "] " + logMsg;
			
			MOMLLogHandler.notifyLog(MOMLApplication.OBJ_NAME, "MOMLLOG", logMsg);
		
			MOMLLog.log("MOMLLOG", logMsg);
		}
	}
	
	/**
	 * Public API [Application]
	 */	
	public String runScript(CallContext context, String script) {
		return ScriptRunner.evaluate(context, script);
	}
	
	/**
	 * Public API [Application]
	 */	
	public String runScript(CallContext context, String targetId, String script) {
		// Returns null without running anything when no view has targetId; otherwise the script
		// runs with the target view as its context.
		String result = null;
		PageLayoutManager uiManager = this.getMomlContext().getUIManager();
		MOMLUIFrameLayout targetView = uiManager.findView(context, targetId, false);
		if (targetView != null) {
			CallContext targetContext = new CallContext(targetView, targetView, true);
			result = ScriptRunner.evaluate(targetContext, script);
		}
		return result;
	}
	
	/**
	 * Clears cached themes, stores the theme name as the userTheme setting and reloads the current
	 * URL; loadAppInfos reads that setting when it runs with a config URL.
	 */
	public void loadTheme(String theme) {
		this.getMomlContext().getMomlViewInternal().getThemeCache().clear();
		writeSetting("userTheme", theme);
		String oldTheme = this.getMomlContext().getMomlViewInternal().getCurrentUrl();
		this.getMomlContext().getMomlViewInternal().reload(oldTheme);
	}
	
	public void setLogFilter(String logFilter) {
		this.logFilter = logFilter;
	}
	
	/**
	 * Maps a type string to an Activity orientation by its ending: "default" reads the orientation
	 * declared for the Activity in its manifest, and the other endings pick fixed or sensor-based
	 * values. A null type, no Activity, an unknown type or a failed manifest lookup leave both the
	 * stored value and the Activity unchanged.
	 */
	public void setOrientation(final String orientation) {
		if (orientation != null) {
			Activity activity = MOMLContextManager.getInstance().getActivity(this.getMomlContext().getMomlView());
			if (activity != null) {
				int oldOrientation = activity.getRequestedOrientation();
				int changeOrientation = oldOrientation;
				if (orientation.equals("default")) {
					try {
						ActivityInfo ai = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_ACTIVITIES);
						changeOrientation = ai.screenOrientation;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
						return;
					}
				} else if (orientation.endsWith("defaultLandscape")) {
					changeOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				} else if (orientation.endsWith("defaultPortrait")) {
					changeOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				} else if (orientation.endsWith("landscape")) {
					changeOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
				} else if (orientation.endsWith("portrait")) {
					changeOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
				} else if (orientation.endsWith("all")) {
					changeOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
				} else {
					return;
				}
				this.orientation = orientation;
				activity.setRequestedOrientation(changeOrientation);
			}
		}
	}
	
	public void setSuppressErrorFilter(String suppressErrorFilter) {
		this.suppressErrorFilter = suppressErrorFilter;
	}
	
	public void showProgressLockScreen(final String callback) {
		if (isMainThread()) {
			showLockScreen(true);
		} else {
			this.getMomlContext().mainUIHandler.post(new ApplicationOpenTask(this, callback));
		}
	}
	
	public void showTransparentLockScreen(final String callback) {
		if (isMainThread()) {
			showLockScreen(false);
		} else {
			this.getMomlContext().mainUIHandler.post(new ApplicationCloseTask(this, callback));
		}
	}

	public void terminate() {
		((Activity)this.getWindowContext()).finish();
	}

	public int width() {
		return this.getMomlContext().getMomlView().getWidth();
	}
	
	/**
	 * Returns the whole file as text, or null when the file is missing, cannot be read, or reading
	 * throws.
	 */
	private String readSetting(String name) {
		String filename = getSettingsDirectory() + name + ".setting";
		String json = null;
		java.io.File settingFile = new java.io.File(filename);
		try {
			if (settingFile.canRead()) {
				FileReader fR = new FileReader(settingFile);
				StringBuffer stringBuffer = new StringBuffer();
				char[] cbuf = new char[1024];
				int size = -1;
				while (-1 != (size = fR.read(cbuf))) {
					stringBuffer.append(String.valueOf(cbuf, 0, size));
				}
				json = stringBuffer.toString();
				fR.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Creates any missing parent directories and the file, then overwrites its content; any
	 * failure is reported through setError with the file name and is not thrown.
	 */
	private void writeSetting(String name, String json) {
		String filename = getSettingsDirectory() + name + ".setting";
		boolean writeSuccess = true;
		java.io.File file = new java.io.File(filename);
		try {
			String parentPath = file.getParent();
			java.io.File parent = new java.io.File(parentPath);
			parent.mkdirs();
			file.createNewFile();
			if (file.canWrite()) {
				// write content
				FileWriter fW = new FileWriter(file);
				fW.write(json);
				fW.flush();
				fW.close();
			} else {
				writeSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			writeSuccess = false;
		}
		if (!writeSuccess) {
			this.getMomlContext().setError("application.setting.fileWrite", "Can't write setting to file", filename);
		}
	}
	
	/**
	 * Settings files live in a fixed subfolder of dataPath; when dataPath comes from the
	 * placeholder it already ends with a slash, so userTheme is stored at dataPath +
	 * "org.fenmevex.moml.framework.application/userTheme.setting".
	 */
	private String getSettingsDirectory() {
		return this.getDataPath() + "org.fenmevex.moml.framework.application/";
	}
	
	/**
	 * These static entry points let other framework classes reach the private lock-screen methods
	 * through an explicit instance.
	 */
	public static void updateProgressBar(MOMLApplication application) {
		application.attachProgressBar();
	}
	
	public static void showLockScreen(MOMLApplication application, boolean hasProgressBar) {
		application.showLockScreen(hasProgressBar);
	}
	
	public static void dismissLockScreen(MOMLApplication application, boolean hasProgressBar) {
		application.dismissLockScreen(hasProgressBar);
	}
}
