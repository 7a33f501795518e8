package org.fenmevex.moml.core.framework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers on absolute paths. Failures give false instead of throwing.
 */
public final class FileUtil {

	private FileUtil() {
	}

	public static void makeParentFolders(String path) {
		File parent = new File(path).getParentFile();
		// A bare file name has no parent folder. A failing mkdirs is not reported.
		if (parent != null) parent.mkdirs();
	}

	/**
	 * Makes the parent folders and removes an old file at the path, so it can be written anew.
	 */
	public static void prepareFile(String path) {
		makeParentFolders(path);
		File file = new File(path);
		if (file.exists()) file.delete();
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		// Gives false for a missing path or a folder.
		return file.isFile() && file.delete();
	}

	/**
	 * Deletes the folder with everything in it.
	 */
	public static boolean deleteFolder(String path) {
		File folder = new File(path);
		if (!folder.isDirectory()) return false;
		return deleteTree(folder);
	}

	private static boolean deleteTree(File file) {
		// listFiles gives null for a plain file or an unreadable folder, which is then deleted
		// directly.
		File[] children = file.listFiles();
		if (children != null) {
			// Children go first because File.delete fails on a non-empty folder. Only the top
			// result is returned.
			for (File child : children) deleteTree(child);
		}
		return file.delete();
	}

	/**
	 * Copies the stream into the file and closes the stream.
	 */
	public static boolean writeStream(String path, InputStream in) {
		// A null stream gives false, and no file is created.
		if (in == null) return false;
		OutputStream out = null;
		try {
			makeParentFolders(path);
			// FileOutputStream replaces any existing content.
			out = new FileOutputStream(path);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			// The input stream is closed on every path, success or failure.
			try {
				in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	public static boolean writeFile(String path, byte[] data) {
		OutputStream out = null;
		try {
			makeParentFolders(path);
			out = new FileOutputStream(path);
			out.write(data);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}
}
