package org.fenmevex.moml.core.framework;

/**
 * One caption line: shown from time (ms into the video) until the next cue starts.
 */
public final class CaptionCue {
	public long time;
	/**
	 * May hold SAMI markup, which is shown through Html.fromHtml.
	 */
	public String text;
}
