package org.fenmevex.moml.core.framework;

import java.util.regex.Pattern;

/**
 * Classifies layout value text.
 */
public final class StringChecks {
	/**
	 * Accepts "12", "-3.", ".5" and "50%"; rejects "1e3" and a lone "-".
	 */
	private static final Pattern NUMBER = Pattern.compile("-?(\\d+(\\.\\d*)?|\\.\\d+)%?");
	/**
	 * Needs at least one non-brace character inside a pair of braces, so "{}" does not count.
	 */
	private static final Pattern REFERENCE = Pattern.compile(".*\\{[^{}]+\\}.*");

	private StringChecks() {
	}

	/**
	 * A plain number, optionally a percentage of the parent's size ("50%").
	 */
	public static boolean isNumber(String s) {
		// Surrounding spaces are ignored here, unlike in isReference.
		return s != null && NUMBER.matcher(s.trim()).matches();
	}

	/**
	 * A value that names another view's geometry in braces, such as "{prev.right}" or
	 * "{title.bottom}+10".
	 */
	public static boolean isReference(String s) {
		return s != null && REFERENCE.matcher(s).matches();
	}
}
