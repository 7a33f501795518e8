package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * STAND-IN for the engine's animation player, which interprets MOML animation scripts and is not
 * part of this fragment: load accepts any non-empty source and run logs it; nothing moves.
 */
public final class AnimationRunner {
	private MOMLContext momlContext;
	private String source;

	public AnimationRunner(MOMLContext momlContext) {
		this.momlContext = momlContext;
	}

	public boolean load(String source) {
		this.source = source;
		// The source is kept even when the load fails. Only null, empty or whitespace-only text
		// fails.
		return source != null && source.trim().length() > 0;
	}

	public void run() {
		MOMLLog.log("MOMLAnimation", "not played by the animation stand-in: " + source);
	}
}
