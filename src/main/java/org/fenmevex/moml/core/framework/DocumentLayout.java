package org.fenmevex.moml.core.framework;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * A frame built from a document element. Its attributes are the element's, with per-class
 * defaults; setMOMLAttribute applies the attributes that still need it, reading each through
 * parseLayoutAttrScript, which evaluates "{...}" parts with the script runner. It also holds the
 * frame's images, event scripts and visibility passing.
 */
public class DocumentLayout extends MOMLUIFrameLayout {
	/**
	 * Matches only the innermost braces, so "{a{b}}" evaluates just "b" and keeps "{a" and "}".
	 */
	private static final Pattern SCRIPT_PART = Pattern.compile("\\{([^{}]*)\\}");

	protected Drawable defaultDw;
	protected Drawable pressedDw;
	protected Drawable checkedDw;
	protected Drawable pressedCheckedDw;
	protected ImageCache imgCache;
	private final HashSet<String> appliedAttrs = new HashSet<String>();
	private final HashMap<String, String> eventScripts = new HashMap<String, String>();
	private final HashMap<String, CallContext> eventContexts = new HashMap<String, CallContext>();

	public DocumentLayout(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
		imgCache = new ImageCache(this);
	}

	/**
	 * The nearest container at or above the view, or null.
	 */
	public static MOMLUIContainer findDocumentContainer(MOMLUIFrameLayout view) {
		MOMLUIFrameLayout current = view;
		// Follows superView links. A frame with no container above it gives null.
		while (current != null && !(current instanceof MOMLUIContainer)) {
			current = current.superView;
		}
		return (MOMLUIContainer) current;
	}

	/**
	 * Value used when the element does not give the attribute; subclasses supply theirs.
	 */
	protected String getDefaultAttrValue(String attrName) {
		return null;
	}

	public String getAttrValue(String attrName) {
		String value = uiElement == null ? null : uiElement.getAttrValue(attrName);
		// An empty value from the element still wins. Only null falls back to the default.
		return value != null ? value : getDefaultAttrValue(attrName);
	}

	/**
	 * Changes an attribute; it is applied again at the next setMOMLAttribute.
	 */
	public void setAttrValue(String attrName, String value) {
		// Needs uiElement to be set. Clearing the mark makes the next setMOMLAttribute apply the
		// value again.
		uiElement.getAttributes().put(attrName, value);
		appliedAttrs.remove(attrName);
	}

	public boolean isUpdateNeedAttr(String attrName) {
		return getAttrValue(attrName) != null && !appliedAttrs.contains(attrName);
	}

	/**
	 * The attribute's value with its script parts evaluated; it counts as applied afterwards.
	 */
	public String parseLayoutAttrScript(String attrName) {
		// Marked before evaluating, so the attribute counts as applied even if the script fails.
		appliedAttrs.add(attrName);
		return getAttrScriptResult(attrName);
	}

	public String getAttrScriptResult(String attrName) {
		String value = getAttrValue(attrName);
		// A value without '{' is returned as it is, without running the script runner.
		if (value == null || value.indexOf('{') < 0) return value;
		CallContext cc = new CallContext(this);
		Matcher m = SCRIPT_PART.matcher(value);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// quoteReplacement stops '$' and '\' in script results from being read as group
			// references.
			m.appendReplacement(sb, Matcher.quoteReplacement(ScriptRunner.evaluate(cc, m.group(1))));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Carries an attribute given under its old name over to its new name.
	 */
	public void copyDeprecatedAttr(String oldName, String newName) {
		String oldValue = uiElement.getAttrValue(oldName);
		// When both names are given, the new name wins.
		if (oldValue != null && uiElement.getAttrValue(newName) == null) {
			uiElement.getAttributes().put(newName, oldValue);
			appliedAttrs.remove(newName);
		}
	}

	/**
	 * Applies the attributes that need it. The layout attributes (layout, align, resize, margin,
	 * padding, visibility) are set by the container that builds the frame, so the base class has
	 * nothing more to apply.
	 */
	protected void setMOMLAttribute() {
	}

	/**
	 * Entry used by the building container.
	 */
	public final void updateMOMLAttribute() {
		setMOMLAttribute();
	}

	public void updateImage(String tag, Drawable drawable, String key) {
		preUpdateImage(tag, drawable);
		postUpdateImage(tag, key);
	}

	/**
	 * Keeps the image of a state attribute (defaultImg, pressedImg, checkedImg, pressedCheckedImg).
	 */
	public void preUpdateImage(String tag, Drawable drawable) {
		// Other tags keep no image here, but still invalidate the view.
		if ("defaultImg".equals(tag)) defaultDw = drawable;
		else if ("pressedImg".equals(tag)) pressedDw = drawable;
		else if ("checkedImg".equals(tag)) checkedDw = drawable;
		else if ("pressedCheckedImg".equals(tag)) pressedCheckedDw = drawable;
	}

	public void postUpdateImage(String tag, String key) {
		invalidate();
	}

	/**
	 * Passes visibility down: a child counts as shown only when this frame and its parents are.
	 */
	public void setPreVisibility(DocumentLayout layout, int selfVisibility, int parentVisibility, int displayVisibility) {
		// Any non-visible state, GONE included, is passed down as INVISIBLE. A visible child under
		// an invisible frame is told its parent is INVISIBLE.
		int childParentVisibility = (selfVisibility == View.VISIBLE && parentVisibility == View.VISIBLE) ? View.VISIBLE : View.INVISIBLE;
		for (int i = 0, size = childViews.size(); i < size; i++) {
			Object child = childViews.get(i);
			if (child instanceof DocumentLayout) {
				DocumentLayout childLayout = (DocumentLayout) child;
				// Recurses with each child's own visibility, so the whole subtree is updated.
				childLayout.setPreVisibility(childLayout, childLayout.getVisibility(), childParentVisibility, displayVisibility);
			}
		}
	}

	/**
	 * Runs code in this frame's context; the kind of command does not change how the script
	 * runner stand-in runs it.
	 */
	public String runCommand(String command, String code) {
		// command is not read, so every kind runs as a script.
		return ScriptRunner.evaluate(new CallContext(this), code);
	}

	public void runAction(String script) {
		// Null, empty or blank scripts are not run.
		if (MOMLMisc.hasText(script)) {
			ScriptRunner.evaluate(new CallContext(this), script);
		}
	}

	public void addEventListener(CallContext cc, String eventName, String script) {
		// A null script removes both the listener and its context.
		if (script == null) {
			eventScripts.remove(eventName);
			eventContexts.remove(eventName);
		} else {
			eventScripts.put(eventName, script);
			eventContexts.put(eventName, cc);
		}
	}

	/**
	 * Runs the script registered for the event. The script runner stand-in has no variables, so
	 * the event arguments are not passed to it.
	 */
	public void dispatchEvent(String eventName, ArrayList<String> args) {
		String script = eventScripts.get(eventName);
		if (script != null) {
			// Runs in the context given at registration, not in this frame's.
			ScriptRunner.evaluate(eventContexts.get(eventName), script);
		}
	}
}
