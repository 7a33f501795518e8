/*
 * Recursive-descent evaluation. parse strips the braces, sum handles + and -, product handles *
 * and /, and factor handles unary signs, parentheses, numbers and dotted view references. As a
 * result, * and / bind tighter than + and -, and operators of equal rank apply left to right. text
 * and pos are a cursor shared by these methods and reset on each parse, so one instance must not
 * evaluate two expressions at once. Every parse error is an IllegalArgumentException, which
 * evaluate turns into 0 and canEvaluate into false.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * STAND-IN for the MOML script engine's expression evaluator (the interpreter is not part of the
 * fragment). It evaluates + - * / and parentheses over numbers and view references such as
 * "prev.right" or "title.bottom" (left, top, width, height, right, bottom of the view found from
 * the call context), which is what layout values use. Anything else is logged and gives 0.
 */
public class ExpressionEvaluator {
	private MOMLContext momlContext;
	private CallContext callContext;
	private String text;
	private int pos;

	public ExpressionEvaluator(MOMLContext context, CallContext callContext, Object scope) {
		this.momlContext = context;
		this.callContext = callContext;
	}

	/**
	 * Nothing is kept between evaluations by this stand-in.
	 */
	public static void reset() {
	}

	public double evaluate(String expression) {
		try {
			return parse(expression);
		} catch (IllegalArgumentException e) {
			MOMLLog.log("MOMLScript", "not evaluated by the script stand-in: " + expression + " (" + e.getMessage() + ")");
			return 0;
		}
	}

	/**
	 * True when the expression is arithmetic whose references all resolve.
	 */
	public boolean canEvaluate(String expression) {
		try {
			parse(expression);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private double parse(String expression) {
		// Braces are dropped, not matched: "{prev.right}+4" parses as "prev.right+4".
		text = expression.replace("{", "").replace("}", "");
		pos = 0;
		double value = sum();
		skipSpaces();
		// Leftover input, such as "3 4" or a stray ")", fails the whole expression instead of
		// returning a partial value.
		if (pos < text.length()) throw new IllegalArgumentException("unexpected '" + text.charAt(pos) + "'");
		return value;
	}

	private double sum() {
		double value = product();
		while (true) {
			skipSpaces();
			// The loop makes "10-2-3" evaluate as (10-2)-3 = 5.
			if (accept('+')) value += product();
			else if (accept('-')) value -= product();
			else return value;
		}
	}

	private double product() {
		double value = factor();
		while (true) {
			skipSpaces();
			// Division by zero gives infinity or NaN, as double arithmetic does, not an error.
			if (accept('*')) value *= factor();
			else if (accept('/')) value /= factor();
			else return value;
		}
	}

	private double factor() {
		skipSpaces();
		// Unary signs recurse, so "--5" is 5 and "-(2+3)" is -5.
		if (accept('-')) return -factor();
		if (accept('+')) return factor();
		if (accept('(')) {
			double value = sum();
			skipSpaces();
			if (!accept(')')) throw new IllegalArgumentException("missing ')'");
			return value;
		}
		int start = pos;
		// A number is any run of digits and dots. A run like "1.2.3" makes parseDouble throw
		// NumberFormatException, an IllegalArgumentException, so it fails like any other parse
		// error.
		if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
			while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
			return Double.parseDouble(text.substring(start, pos));
		}
		while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_.[]".indexOf(text.charAt(pos)) >= 0)) pos++;
		// Names may hold letters, digits, underscores, dots and brackets. If nothing was consumed,
		// an operator or the end of input stood where a value was expected.
		if (start == pos) throw new IllegalArgumentException(pos < text.length() ? "unexpected '" + text.charAt(pos) + "'" : "missing value");
		return reference(text.substring(start, pos));
	}

	private double reference(String path) {
		int dot = path.lastIndexOf('.');
		// The last dot splits view path from property: "a.b.width" looks up view "a.b" and reads
		// its width. A name with no dot or with a leading dot is rejected.
		if (dot <= 0) throw new IllegalArgumentException("unknown name " + path);
		MOMLUIFrameLayout view = momlContext.findByMOMLViewForJni(callContext, path.substring(0, dot));
		if (view == null) throw new IllegalArgumentException("no view " + path.substring(0, dot));
		String property = path.substring(dot + 1);
		if (property.equals("left")) return view.getMOMLLeft(callContext);
		if (property.equals("top")) return view.getMOMLTop(callContext);
		if (property.equals("width")) return view.getMOMLWidth(callContext);
		if (property.equals("height")) return view.getMOMLHeight(callContext);
		if (property.equals("right")) return view.getMOMLRight(callContext);
		if (property.equals("bottom")) return view.getMOMLBottom(callContext);
		// Property names must match exactly, case included; "Right" is rejected.
		throw new IllegalArgumentException("unknown property " + property);
	}

	private boolean accept(char c) {
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void skipSpaces() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
	}
}
