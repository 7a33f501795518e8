package org.fenmevex.moml.core.framework;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParserFactory;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * STAND-IN for the MOML script engine's runner (the interpreter is not part of the fragment).
 * loadElements is real: it parses a MOML XML document into ElementFactory elements through
 * XmlParseTask. evaluate only understands numbers, quoted strings, arithmetic over numbers and
 * view references (see ExpressionEvaluator), and calls of the form object.method(literal args)
 * on the framework objects registered through ObjectApiInfo; anything else is logged and answered
 * with an empty string.
 */
public class ScriptRunner {
	/**
	 * The object name may hold dots. Greedy matching splits at the last dot before '(':
	 * "device.light.getIntensity()" gives "device.light" and "getIntensity".
	 */
	private static final Pattern CALL = Pattern.compile("^([A-Za-z_][\\w.]*)\\.(\\w+)\\s*\\((.*)\\)$");
	/**
	 * A whole single- or double-quoted string with no quote of its own kind inside.
	 */
	private static final Pattern LITERAL = Pattern.compile("^('[^']*'|\"[^\"]*\")$");

	private MOMLContext momlContext;
	private CallContext callContext;

	public ScriptRunner(MOMLContext context, CallContext callContext) {
		this.momlContext = context;
		this.callContext = callContext;
	}

	/**
	 * Loads the document at prefix + url. A missing document is reported as "xml.fileNotFound" and
	 * gives an empty list; a broken one is reported as "xml.parse" by XmlParseTask and gives an
	 * empty list too.
	 */
	public List<?> loadElements(String prefix, String url) {
		String path = (prefix == null ? "" : prefix) + (url == null ? "" : url);
		// An empty url is reported as not found, without trying the prefix alone.
		InputStream stream = MOMLMisc.isNotEmpty(url) ? momlContext.getResFileManager().getResource(path) : null;
		if (stream == null) {
			ErrorReporter.report(momlContext, "xml.fileNotFound", path);
			return new ArrayList<ElementFactory>();
		}
		ElementTreeHandler handler = new ElementTreeHandler(MOMLMisc.getBaseDirectory(momlContext.getResFileManager().calculateResPath(path)));
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			org.xml.sax.XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			new XmlParseTask(reader, stream, momlContext, path).run();
		} catch (Exception e) {
			ErrorReporter.report(momlContext, "xml.parse", path + " : " + e.getMessage());
		} finally {
			try {
				// Closed even when parsing fails; a close error is ignored.
				stream.close();
			} catch (Exception e) {
			}
		}
		// A document that never reached its end gives an empty list, not partial roots.
		return handler.ended ? handler.roots : new ArrayList<ElementFactory>();
	}

	/**
	 * Nothing is kept between runs by this stand-in.
	 */
	public static void reset() {
	}

	public static String evaluate(CallContext cc, String script) {
		if (script == null) return "";
		String s = script.trim();
		if (s.length() == 0) return "";
		// Quotes are stripped with no escape handling: 'a' gives a.
		if (LITERAL.matcher(s).matches()) return s.substring(1, s.length() - 1);
		if (StringChecks.isNumber(s)) return s;
		// Calls and expressions need the caller's context; without it only literals and numbers
		// are answered.
		MOMLContext context = cc != null && cc.getCaller() != null ? cc.getCaller().getMomlContext() : null;
		Matcher call = CALL.matcher(s);
		if (call.matches() && context != null) {
			Object target = context.getObjectManager().findObject(call.group(1));
			if (target != null) return callObject(cc, call.group(1), target, call.group(2), splitArgs(call.group(3)));
		}
		if (context != null) {
			ExpressionEvaluator evaluator = new ExpressionEvaluator(context, cc, null);
			if (evaluator.canEvaluate(s)) {
				double value = evaluator.evaluate(s);
				ExpressionEvaluator.reset();
				// Whole results print without a decimal point: 6.0 gives "6", 2.5 gives "2.5", and
				// NaN prints "NaN".
				return value == Math.floor(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
			}
		}
		MOMLLog.log("MOMLScript", "not run by the script stand-in: " + s);
		return "";
	}

	private static ArrayList<String> splitArgs(String args) {
		ArrayList<String> result = new ArrayList<String>();
		String rest = args.trim();
		if (rest.length() == 0) return result;
		// An argument is a quoted string, which may hold commas, or the text up to the next comma.
		Matcher m = Pattern.compile("\\s*('[^']*'|\"[^\"]*\"|[^,]+)\\s*(,|$)").matcher(rest);
		// Empty arguments are skipped: "1,,2" gives two arguments, 1 and 2.
		while (m.find() && m.group(1) != null) {
			String a = m.group(1).trim();
			if (LITERAL.matcher(a).matches()) a = a.substring(1, a.length() - 1);
			result.add(a);
			if (m.end() >= rest.length()) break;
		}
		return result;
	}

	/**
	 * The script name is mapped to the Java name registered in the object's ObjectApiInfo; the
	 * Java method may take the CallContext as its first parameter. Literal arguments are converted
	 * to the parameter types.
	 */
	private static String callObject(CallContext cc, String objName, Object target, String methodName, ArrayList<String> args) {
		ObjectApiInfo info = ObjectApiInfo.getObjectApiInfo(objName);
		// Overloads are told apart by argument count only.
		ObjectApiInfo.Member member = info == null ? null : info.findMethod(methodName, args.size());
		if (member == null) {
			MOMLLog.log("MOMLScript", objName + "." + methodName + " with " + args.size() + " arguments is not registered");
			return "";
		}
		String javaName = member.javaName != null ? member.javaName : member.name;
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals(javaName)) continue;
			Class<?>[] types = m.getParameterTypes();
			// A leading CallContext parameter is filled from cc and is not counted as a script
			// argument.
			int offset = types.length > 0 && types[0] == CallContext.class ? 1 : 0;
			// The first public method with this name and count is used; getMethods gives no fixed
			// order.
			if (types.length - offset != args.size()) continue;
			try {
				Object[] values = new Object[types.length];
				if (offset == 1) values[0] = cc;
				for (int i = 0; i < args.size(); i++) values[i + offset] = convert(args.get(i), types[i + offset]);
				Object result = m.invoke(target, values);
				// A void or null result gives an empty string.
				return result == null ? "" : String.valueOf(result);
			} catch (Exception e) {
				MOMLLog.log("MOMLScript", objName + "." + methodName + " failed: " + e);
				return "";
			}
		}
		MOMLLog.log("MOMLScript", objName + "." + javaName + " not found");
		return "";
	}

	private static Object convert(String value, Class<?> type) {
		if (type == int.class || type == Integer.class) return MOMLMisc.toInt(value);
		if (type == float.class || type == Float.class) return MOMLMisc.toFloat(value);
		if (type == double.class || type == Double.class) return (double) MOMLMisc.toFloat(value);
		if (type == long.class || type == Long.class) return (long) MOMLMisc.toFloat(value);
		if (type == boolean.class || type == Boolean.class) return MOMLMisc.toBoolean(value);
		// Any other parameter type, such as String, gets the text as it is.
		return value;
	}
}
