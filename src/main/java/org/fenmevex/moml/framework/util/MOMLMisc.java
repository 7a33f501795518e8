package org.fenmevex.moml.framework.util;

import org.fenmevex.moml.core.framework.PathType;
import org.fenmevex.moml.core.framework.ResultTask;

/**
 * String, path and value helpers shared by the MOML objects and frames.
 * Paths use the MOML schemes "embed:/" (assets), "storage:" (files) and http(s).
 */
public final class MOMLMisc {

	private MOMLMisc() {
	}

	public static boolean isNotEmpty(String s) {
		return s != null && s.length() > 0;
	}

	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean hasValue(String s) {
		// Same as hasText, so a value of only whitespace counts as no value.
		return hasText(s);
	}

	public static boolean isNotNull(Object o) {
		return o != null;
	}

	/**
	 * Null equals only null.
	 */
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean stringEquals(String a, String b) {
		return isEqual(a, b);
	}

	/**
	 * "true" (any case) and "1" are true; everything else, null included, is false.
	 */
	public static boolean toBoolean(String s) {
		if (s == null) return false;
		s = s.trim();
		return s.equalsIgnoreCase("true") || s.equals("1");
	}

	/**
	 * Returns 0 when the text is not a number; a decimal value is truncated.
	 */
	public static int parseInt(String s) {
		// Parsed as a float and then cast. "12.7" gives 12 and "-3.9" gives -3. Values beyond int
		// range clamp to Integer.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
		return (int) toFloat(s);
	}

	public static int toInt(String s) {
		return parseInt(s);
	}

	public static float toFloat(String s) {
		try {
			// Null input throws inside the try and gives 0 like any other unreadable text.
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return 0f;
		}
	}

	/**
	 * A layout size that cannot be read gives -99999, the layout engine's "unresolved" value.
	 */
	public static float toLayoutSize(String s) {
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			// Callers compare against this exact number, so it must match the layout engine's
			// value.
			return -99999;
		}
	}

	/**
	 * Options are separated by '|' or ','.
	 */
	public static boolean hasOption(String options, String option) {
		if (options == null || option == null) return false;
		for (String o : splitList(options)) {
			// Matching is exact and case-sensitive, after each piece is trimmed.
			if (o.equals(option)) return true;
		}
		return false;
	}

	public static String[] splitList(String list) {
		if (!hasText(list)) return new String[0];
		// An empty piece in the middle is kept: "a||b" gives "a", "", "b". String.split drops
		// trailing empty pieces.
		String[] parts = list.split("[|,]");
		for (int i = 0; i < parts.length; i++) parts[i] = parts[i].trim();
		return parts;
	}

	public static Object runTask(ResultTask task) {
		return task.execute();
	}

	public static String appendString(String a, String b) {
		// Null counts as "", so two nulls give "".
		return (a == null ? "" : a) + (b == null ? "" : b);
	}

	public static PathType getPathType(String url) {
		if (url == null) return PathType.NONE;
		// The prefix tests are case-sensitive, so "HTTP:x" gives NONE. Any other scheme also gives
		// NONE.
		if (url.startsWith("embed:")) return PathType.EMBED;
		if (url.startsWith("storage:")) return PathType.STORAGE;
		if (url.startsWith("http:") || url.startsWith("https:")) return PathType.HTTP;
		if (url.startsWith("file:")) return PathType.FILE;
		return PathType.NONE;
	}

	public static boolean isPathType(PathType type, String url) {
		return getPathType(url) == type;
	}

	public static String combinePath(String base, String path) {
		// If one side is null or empty, the other is returned as it is.
		if (!isNotEmpty(base)) return path;
		if (!isNotEmpty(path)) return base;
		// "embed:/a/" and "/b" give "embed:/a/b". "storage:" and "b" give "storage:b". "a" and "b"
		// give "a/b".
		if (base.endsWith("/") || base.endsWith(":")) {
			return path.startsWith("/") && base.endsWith("/") ? base + path.substring(1) : base + path;
		}
		return path.startsWith("/") ? base + path : base + "/" + path;
	}

	/**
	 * A path with its own scheme is kept; a path starting with '/' keeps only the scheme of the
	 * base; any other path is taken relative to the base. "./" and "../" segments are folded, e.g.
	 * "embed:/a/b/" and "../c.xml" give "embed:/a/c.xml".
	 */
	public static String resolvePath(String base, String path) {
		if (path == null) return null;
		// A path with a known scheme, or with no base, is returned as given and is not normalized.
		if (!isPathType(PathType.NONE, path) || !isNotEmpty(base)) return path;
		String result;
		if (path.startsWith("/")) {
			int colon = base.indexOf(':');
			// A base with no ':' adds no scheme: base "a/b" and "/c" give "/c".
			String scheme = colon >= 0 ? base.substring(0, colon + 1) : "";
			result = scheme + path;
		} else {
			result = combinePath(getBaseDirectory(base), path);
		}
		return normalize(result);
	}

	private static String normalize(String path) {
		int colon = path.indexOf(':');
		// A leading '/' means no scheme, even if a ':' comes later in the path.
		String scheme = colon >= 0 && !path.startsWith("/") ? path.substring(0, colon + 1) : "";
		String rest = path.substring(scheme.length());
		boolean absolute = rest.startsWith("/");
		boolean folder = rest.endsWith("/");
		java.util.ArrayList<String> out = new java.util.ArrayList<String>();
		for (String seg : rest.split("/")) {
			if (seg.length() == 0 || seg.equals(".")) continue;
			if (seg.equals("..")) {
				// A '..' at the top is dropped: "embed:/../a" gives "embed:/a".
				if (out.size() > 0) out.remove(out.size() - 1);
				continue;
			}
			out.add(seg);
		}
		StringBuilder sb = new StringBuilder(scheme);
		if (absolute) sb.append('/');
		for (int i = 0; i < out.size(); i++) {
			if (i > 0) sb.append('/');
			sb.append(out.get(i));
		}
		// The trailing '/' is kept only when segments remain: "embed:/a/../" gives "embed:/".
		if (folder && out.size() > 0) sb.append('/');
		return sb.toString();
	}

	/**
	 * The part up to and including the last '/', e.g. "embed:/moml/app.xml" gives "embed:/moml/".
	 */
	public static String getBaseDirectory(String url) {
		if (url == null) return "";
		int slash = url.lastIndexOf('/');
		// With no '/', only the scheme is kept: "storage:x.txt" gives "storage:".
		if (slash >= 0) return url.substring(0, slash + 1);
		int colon = url.indexOf(':');
		return colon >= 0 ? url.substring(0, colon + 1) : "";
	}

	/**
	 * Extension without the dot, "" when there is none: "a/b.smi" gives "smi".
	 */
	public static String getExtName(String path) {
		String name = getFileExtName(path);
		int dot = name.lastIndexOf('.');
		return dot >= 0 ? name.substring(dot + 1) : "";
	}

	/**
	 * File name with its extension: "a/b.smi" gives "b.smi".
	 */
	public static String getFileExtName(String path) {
		if (path == null) return "";
		// With no '/', lastIndexOf gives -1 and the whole path is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * File name without its extension: "a/b.smi" gives "b".
	 */
	public static String getFileName(String path) {
		String name = getFileExtName(path);
		int dot = name.lastIndexOf('.');
		// Uses dot > 0, so ".nomedia" stays whole here, while getExtName gives "nomedia".
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/**
	 * Folder part without the trailing '/': "a/b.smi" gives "a", "b.smi" gives "".
	 */
	public static String getFolderName(String path) {
		if (path == null) return "";
		int slash = path.lastIndexOf('/');
		return slash >= 0 ? path.substring(0, slash) : "";
	}

	/**
	 * Origin shown for a file URL: the folder of the page, e.g. "file:///sdcard/a/b.html" gives
	 * "file:///sdcard/a".
	 */
	public static String getFileOrigin(String url) {
		if (url == null || !url.startsWith("file:")) return null;
		return getFolderName(url);
	}
}
