package org.fenmevex.moml.framework.pub.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;

import java.util.HashMap;

import org.fenmevex.moml.core.framework.ErrorReporter;
import org.fenmevex.moml.core.framework.PathType;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * Activity that hosts a MOML application. Creating it shows nothing; loadApplication opens an
 * application from its configuration document.
 */
public class MOMLActivity extends Activity implements IMOMLBaseActivityProxy {
	private MOMLContext momlContext;
	private final HashMap<Integer, MOMLActivityResultHandler> resultHandlers = new HashMap<Integer, MOMLActivityResultHandler>();
	private MediaPlayer backgroundPlayer;

	public MOMLActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content is set only by loadApplication, so the activity stays blank until then.
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds the context and its view, reads the application configuration at path (a bare path
	 * is an asset, as in "moml/applicationInfo.xml") and opens its START page. A missing
	 * configuration is reported as "xml.fileNotFound" and leaves the view empty.
	 */
	public void loadApplication(String path) {
		momlContext = new MOMLContext(this);
		MOMLView momlView = momlContext.getMomlView();
		// Registered before the configuration is checked, so even a failed load leaves the view
		// mapped to this activity.
		MOMLContextManager.getInstance().register(momlView, this);
		setContentView(momlView);

		// Only the existence check uses the prefixed path; loadAppInfos receives path unchanged.
		String configPath = MOMLMisc.isPathType(PathType.NONE, path) ? MOMLMisc.combinePath("embed:/", path) : path;
		if (!momlContext.getResFileManager().isResourceExist(configPath)) {
			ErrorReporter.report(momlContext, "xml.fileNotFound", configPath);
			return;
		}
		MOMLApplication application = momlContext.getApplicationInfo();
		application.loadAppInfos(path);
		momlView.reload(MOMLMisc.resolvePath(application.getBaseUrl(), application.getStartUrl()));
		// The sound starts after the page load, whether or not the page loaded.
		playBackgroundSound(MOMLMisc.resolvePath(application.getBaseUrl(), application.getBackgroundSound()));
	}

	/**
	 * The START item's backgroundSound loops while the application is open. A sound that cannot
	 * be played is reported as "application.backgroundSound".
	 */
	private void playBackgroundSound(String sound) {
		// With no sound configured, no player is created.
		if (!MOMLMisc.hasText(sound)) return;
		String resPath = momlContext.getResFileManager().calculateResPath(sound);
		try {
			backgroundPlayer = new MediaPlayer();
			// An asset is read through its descriptor, offset and length, because it is not a
			// separate file.
			if (resPath.startsWith("embed:/")) {
				AssetFileDescriptor afd = momlContext.getResFileManager().getResourceAssetFileDescriptor(resPath);
				backgroundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} else {
				backgroundPlayer.setDataSource(momlContext.getResFileManager().convertStoragePathToAbolutePath(resPath));
			}
			backgroundPlayer.setLooping(true);
			backgroundPlayer.prepare();
			backgroundPlayer.start();
		} catch (Exception e) {
			// A failure at any step, from data source to start, releases the player and clears the
			// field, so onDestroy skips it.
			backgroundPlayer.release();
			backgroundPlayer = null;
			momlContext.setError("application.backgroundSound", "background sound not played", sound);
		}
	}

	@Override
	protected void onDestroy() {
		if (backgroundPlayer != null) backgroundPlayer.release();
		super.onDestroy();
	}

	public void startActivityForResult(MOMLActivityResultHandler handler, Intent intent, int requestCode) {
		// A later request with the same code replaces this handler.
		resultHandlers.put(requestCode, handler);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is removed on delivery, so it is called at most once. Codes not started
		// through this proxy are ignored.
		MOMLActivityResultHandler handler = resultHandlers.remove(requestCode);
		if (handler != null) {
			handler.onActivityResult(requestCode, resultCode, data);
		}
	}
}
