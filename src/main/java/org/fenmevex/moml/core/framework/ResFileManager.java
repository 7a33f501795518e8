package org.fenmevex.moml.core.framework;

import android.content.res.AssetFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * Opens MOML resources by path: "embed:/x" is the asset x, "storage:/abs" the file /abs,
 * "storage:rel" a file under the application's data path, and http(s) URLs are read from the
 * network. A bare path with a leading '/' is a file, any other bare path an asset.
 */
public final class ResFileManager {
	private final MOMLContext momlContext;

	public ResFileManager(MOMLContext context) {
		this.momlContext = context;
	}

	public String calculateResPath(String path) {
		if (path == null) return "";
		if (MOMLMisc.isPathType(PathType.NONE, path)) {
			// "/data/x" becomes "storage:/data/x", and "img/a.png" becomes "embed:/img/a.png".
			return path.startsWith("/") ? "storage:" + path : "embed:/" + path;
		}
		if (MOMLMisc.isPathType(PathType.FILE, path)) {
			return "storage:" + path.substring("file://".length());
		}
		return path;
	}

	/**
	 * Storage paths become absolute file paths; other paths are returned unchanged.
	 */
	public String convertStoragePathToAbolutePath(String path) {
		if (path == null || !path.startsWith("storage:")) return path;
		String rest = path.substring("storage:".length());
		if (rest.startsWith("/")) return rest;
		MOMLApplication app = momlContext.getApplicationInfo();
		// "storage:img/a.png" is joined to the application's data path.
		return MOMLMisc.combinePath(app.getDataPath(), rest);
	}

	public String convertAbsolutePathToStoragePath(String path) {
		// Unchecked; only an absolute path gives a "storage:/..." path back.
		return "storage:" + path;
	}

	/**
	 * Returns null when the resource cannot be opened.
	 */
	public InputStream getResource(String path) {
		String resPath = calculateResPath(path);
		try {
			if (resPath.startsWith("embed:/")) {
				return momlContext.getMomlView().getContext().getAssets().open(resPath.substring("embed:/".length()));
			}
			if (resPath.startsWith("storage:")) {
				File file = new File(convertStoragePathToAbolutePath(resPath));
				// A directory or a missing file gives null, not an exception.
				return file.isFile() ? new FileInputStream(file) : null;
			}
			if (MOMLMisc.isPathType(PathType.HTTP, resPath)) {
				return new URL(resPath).openStream();
			}
		} catch (IOException e) {
			MOMLLog.log("MOML", "resource not opened: " + resPath);
		}
		return null;
	}

	/**
	 * The asset descriptor of an embedded path (with or without "embed:/"), or null.
	 */
	public AssetFileDescriptor getResourceAssetFileDescriptor(String path) {
		// Unlike getResource, the path is not resolved first, so any other path is opened as an
		// asset name.
		String assetPath = path.startsWith("embed:/") ? path.substring("embed:/".length()) : path;
		try {
			return momlContext.getMomlView().getContext().getAssets().openFd(assetPath);
		} catch (IOException e) {
			return null;
		}
	}

	public boolean isResourceExist(String path) {
		String resPath = calculateResPath(path);
		if (resPath.startsWith("storage:")) {
			// Storage is checked without opening the file; other kinds are opened and closed,
			// which for http is a full request.
			return new File(convertStoragePathToAbolutePath(resPath)).isFile();
		}
		InputStream stream = getResource(resPath);
		if (stream == null) return false;
		try {
			stream.close();
		} catch (IOException e) {
		}
		return true;
	}
}
