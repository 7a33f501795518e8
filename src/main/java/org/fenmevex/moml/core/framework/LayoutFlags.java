package org.fenmevex.moml.core.framework;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * Reads a view's alignment flags and turns layout value text into numbers. An even index is
 * horizontal (x, width, left, right), an odd index vertical, for layout values, margins and
 * paddings alike.
 */
public final class LayoutFlags {
	/**
	 * Matches "50%", "-12.5%", ".5%" and "5.%" anywhere in an expression.
	 */
	private static final Pattern PERCENT = Pattern.compile("(-?\\d+(?:\\.\\d*)?|-?\\.\\d+)%");
	/**
	 * Matches only innermost brace pairs, so nested braces are not read as one reference.
	 */
	private static final Pattern BRACES = Pattern.compile("\\{([^{}]*)\\}");

	private LayoutFlags() {
	}

	/**
	 * The bit flags built from the "align" attribute; a view without one has no flags.
	 */
	public static int getFlag(MOMLUIFrameLayout view) {
		int flag = view.getAlignOption();
		// Negative values count as no flags.
		return flag < 0 ? 0 : flag;
	}

	public static String parseValue(String value, MOMLUIFrameLayout view, int index) {
		return resolveNumber(value, view, index);
	}

	/**
	 * "50%" becomes half of the parent's inner width (even index) or height (odd index); any
	 * other number is returned trimmed.
	 */
	public static String resolveNumber(String value, MOMLUIFrameLayout view, int index) {
		String v = value.trim();
		if (v.endsWith("%")) {
			// Text before '%' that is not a number throws NumberFormatException, which is not
			// caught here.
			float percent = Float.parseFloat(v.substring(0, v.length() - 1));
			// E.g. "25%" of an inner width of 400 gives "100.0", since Float.toString always
			// includes a decimal point.
			return Float.toString(percent * parentSize(view, index) / 100f);
		}
		// Everything else, expressions included, passes through trimmed.
		return v;
	}

	/**
	 * Replaces every percentage in the expression by its number.
	 */
	public static String resolveExpression(String expression, MOMLUIFrameLayout view, int index) {
		Matcher m = PERCENT.matcher(expression);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// The replacement is a plain number, so appendReplacement's special '$' and '\'
			// handling never applies.
			m.appendReplacement(sb, resolveNumber(m.group(), view, index));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * The texts inside the braces, e.g. "{prev.right}+{a.width}" gives [prev.right, a.width].
	 */
	public static ArrayList<String> splitReferences(String value) {
		ArrayList<String> refs = new ArrayList<String>();
		Matcher m = BRACES.matcher(value);
		while (m.find()) {
			refs.add(m.group(1).trim());
		}
		return refs;
	}

	/**
	 * The view path of a reference without its last segment: "parent.prev.right" gives
	 * "parent.prev".
	 */
	public static String getReferenceName(String reference) {
		int dot = reference.lastIndexOf('.');
		// A name without a dot is returned whole.
		return dot >= 0 ? reference.substring(0, dot) : reference;
	}

	private static float parentSize(MOMLUIFrameLayout view, int index) {
		MOMLUIFrameLayout parent = view.getParentView();
		// Without a parent, every percentage resolves to 0.
		if (parent == null) return 0f;
		CallContext cc = new CallContext(parent);
		if (index % 2 == 0) {
			// Inner size, e.g. width 300 with paddings 10 and 20 gives 270.
			return parent.getMOMLWidth(cc) - parent.getLayoutPadding(PaddingSide.LEFT) - parent.getLayoutPadding(PaddingSide.RIGHT);
		}
		return parent.getMOMLHeight(cc) - parent.getLayoutPadding(PaddingSide.TOP) - parent.getLayoutPadding(PaddingSide.BOTTOM);
	}
}
