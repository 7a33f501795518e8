package org.fenmevex.moml.core.framework;

/**
 * Text colour and face of a frame's label; values are the attribute texts.
 */
public interface TextStyler {
	void setTextColor(String color);

	/**
	 * Used while the frame is pressed.
	 */
	void setPressedTextColor(String pressedColor);

	void setFontFace(String fontFaceName);
}
