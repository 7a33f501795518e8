package com.jalsarix.ymyung;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip archive into a folder, keeping the entries' relative paths.
 */
public class ZipUtils {

	/**
	 * Unpacks zipFile into targetDir (created when missing). With fileNameToLowerCase the entry names
	 * are written in lower case.
	 */
	public static void unzip(String zipFile, String targetDir, boolean fileNameToLowerCase) throws IOException {
		File target = new File(targetDir);
		// mkdirs returns false when the folder already exists, which is fine here.
		target.mkdirs();
		InputStream in = new FileInputStream(zipFile);
		ZipInputStream zip = new ZipInputStream(in);
		try {
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			while ((entry = zip.getNextEntry()) != null) {
				// Lower-casing covers the whole relative path, folder names included.
				String name = fileNameToLowerCase ? entry.getName().toLowerCase() : entry.getName();
				File file = new File(target, name);
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// An archive may list a file without its folder entry, so parent folders are made
				// here.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				try {
					int n;
					// zip.read returns -1 at the end of the current entry, so each file gets only
					// its own bytes.
					while ((n = zip.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
