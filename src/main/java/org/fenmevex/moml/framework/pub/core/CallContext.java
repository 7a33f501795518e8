package org.fenmevex.moml.framework.pub.core;

import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * The frame a script or layout value is evaluated for (the caller) and the frame its names are
 * resolved from (the parent). Without an explicit parent it is the caller's parent view.
 */
public class CallContext {
	private MOMLUIFrameLayout caller;
	private MOMLUIFrameLayout parent;
	/**
	 * Only the three-argument constructor can set this; the one-argument form gives false.
	 */
	private boolean fromFunction;

	public CallContext(MOMLUIFrameLayout caller) {
		// A null caller gives a null parent too, instead of failing.
		this(caller, caller == null ? null : caller.superView, false);
	}

	public CallContext(MOMLUIFrameLayout caller, MOMLUIFrameLayout parent, boolean fromFunction) {
		this.caller = caller;
		this.parent = parent;
		this.fromFunction = fromFunction;
	}

	public MOMLUIFrameLayout getCaller() {
		return caller;
	}

	public MOMLUIFrameLayout getParent() {
		return parent;
	}

	public boolean getFromFunction() {
		return fromFunction;
	}
}
