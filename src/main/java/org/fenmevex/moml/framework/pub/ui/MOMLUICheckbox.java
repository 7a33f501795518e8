/*
 * Implements a MOML checkbox element whose button and text are drawn by one lazily created Toggle.
 * The "style" attribute and whether "defaultImg" has a value select IOSToggle, ImageToggle or
 * AndroidToggle. After the toggle is created, the attribute pass forwards text, font, image and
 * selection changes to it, and text colors and font face to a CheckboxTextStyler.
 */
package org.fenmevex.moml.framework.pub.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CompoundButton;

import org.fenmevex.moml.core.framework.DrawableUtil;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.AndroidToggle;
import org.fenmevex.moml.core.framework.ImageToggle;
import org.fenmevex.moml.core.framework.CheckboxTextStyler;
import org.fenmevex.moml.core.framework.IOSToggle;
import org.fenmevex.moml.core.framework.Toggle;
import org.fenmevex.moml.core.framework.TextStyler;
import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.objectapi.ObjectApiInfo;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class MOMLUICheckbox extends DocumentLayout {
	
	/**
	 * Created once by getToogle; its kind does not change afterwards, even if style or defaultImg
	 * change.
	 */
	private Toggle toggle = null;
	private String platformStyle = null;
	private TextStyler textStyler;
	
	public MOMLUICheckbox(MOMLContext momlContext, MOMLUIFrameLayout parent, ElementFactory factory) {
		super(momlContext, parent, factory);
		
		textStyler = new CheckboxTextStyler(this, this);
	}
	
	/**
	 * fontSize defaults to 14, padding to "auto" and selected to "false".
	 */
	@Override
	protected final String getDefaultAttrValue(String attrName) {
		if (attrName.equals("fontSize") == true) {
			return String.valueOf(14);
		} else if (attrName.equals("padding") == true) {
			return "auto";
		} else if (attrName.equals("selected") == true) {
			return "false";
		} else {
			return super.getDefaultAttrValue(attrName);
		}
	}
	
	@Override
	protected void onLayout(boolean change, int l, int t, int r, int b) {
		// Relies on toggle already existing, which setMOMLAttribute ensures by calling getToogle.
		super.onLayout(change, l, t, r, b);

		toggle.onParentLayout();
	}
	
	@Override
	protected void setMOMLAttribute() {
		// Style is parsed before the toggle is first created, because getToogle picks the toggle
		// kind from platformStyle.
		if (isUpdateNeedAttr("style") == true) {
			String style = parseLayoutAttrScript("style");
			setStyle(style);
		}
		getToogle().getButtonView();
		super.setMOMLAttribute();
		
		// Copies the deprecated fontColor into textColor before the textColor check below, so old
		// documents still color the text.
		copyDeprecatedAttr("fontColor", "textColor");
		
		// Only a change to defaultImg triggers the reparse; all four image attributes are then
		// parsed together and the toggle refreshes its images once.
		if (isUpdateNeedAttr("defaultImg") == true) {
			Toggle t = getToogle();
			parseLayoutAttrScript("defaultImg");
			parseLayoutAttrScript("pressedImg");
			parseLayoutAttrScript("checkedImg");
			parseLayoutAttrScript("pressedCheckedImg");
			t.updateImages();
		}
		
		if (isUpdateNeedAttr("text") == true) {
			getToogle().setText(parseLayoutAttrScript("text"));
		}
		
		if (isUpdateNeedAttr("textColor") == true) {
			setTextColor(parseLayoutAttrScript("textColor"));
		}
		
		if (isUpdateNeedAttr("pressedTextColor") == true) {
			setPressedTextColor(parseLayoutAttrScript("pressedTextColor"));
		}
		
		if (isUpdateNeedAttr("fontSize") == true) {
			getToogle().setFontSize(parseLayoutAttrScript("fontSize"));
		}
		
		if (isUpdateNeedAttr("fontFace") == true) {
			setFontFace(parseLayoutAttrScript("fontFace"));
		}
		
		// The string is converted with MOMLMisc.toBoolean and then goes through setSelected, which
		// updates both the attribute and the toggle.
		if (isUpdateNeedAttr("selected") == true) {
			String selected = parseLayoutAttrScript("selected");
			boolean selectedB = MOMLMisc.toBoolean(selected);
			setSelected(selectedB);
		}
	}

	@Override
	public float getMOMLAutoSize(int measureSpec) {
		// Sizing is delegated to the toggle, which getToogle creates if needed.
		Toggle toggle = getToogle();
		if (toggle == null) {
			return super.getMOMLAutoSize(measureSpec);
		} else {
			float result = toggle.getAutoSize(measureSpec);
			return result;
		}
	}

	@Override
	public void updateImage(String tag, Drawable dw, String key) {
		// The toggle may adjust each drawable before the superclass records it for this tag.
		if (dw != null) {
			dw = toggle.adjustDrawable(tag, dw);
		}
		super.preUpdateImage(tag, dw);

		View button = toggle.getButtonView();
		if (button != null) {
			// Only a CompoundButton gets the combined state drawable, built from the inherited
			// default, pressed, checked and pressed-checked drawables.
			if (button instanceof CompoundButton) {
				new DrawableUtil();
				StateListDrawable stateDw = DrawableUtil.createToggleStateDrawable(defaultDw, pressedDw, checkedDw, pressedCheckedDw);
				((CompoundButton)button).setButtonDrawable(stateDw);
			}
		}
		
		super.postUpdateImage(tag, key);
	}
	
	public void setTextColor(String color) {
		textStyler.setTextColor(color);
	}
	
	public void setPressedTextColor(String pressedColor) {
		textStyler.setPressedTextColor(pressedColor);
	}
	
	@Override
	public void setSelected(boolean selected) {
		// Writes the attribute as well, so a later attribute read returns the new value.
		setAttrValue("selected", selected ? "true" : "false");
		getToogle().setChecked(selected);
	}
	
	public void setFontFace(String fontFaceName) {
		textStyler.setFontFace(fontFaceName);
	}
	
	public String getSelected() {
		// Reads the toggle's checked state rather than the stored attribute.
		return getToogle().isChecked() ? "true" : "false";
	}
	
	private void setStyle(String style) {
		// Only the exact string "iOS" selects the iOS style; every other value, including null,
		// selects "android".
		if (MOMLMisc.isEqual(style, "iOS")) {
			platformStyle = "iOS";
		} else {	//default with android
			platformStyle = "android";
		}
		getToogle();
	}
	
	public Toggle getToogle() {
		// The choice is IOSToggle for the iOS style without defaultImg, ImageToggle whenever
		// defaultImg has a value, and AndroidToggle otherwise. For example, style "iOS" with a
		// defaultImg gives an ImageToggle.
		if (toggle == null) {
			boolean attrDefalultImg = MOMLMisc.hasValue(getAttrValue("defaultImg"));
			if (platformStyle != null && platformStyle.equals("iOS") && !attrDefalultImg) {
				toggle = new IOSToggle(this);
			} else if (attrDefalultImg) {
				toggle = new ImageToggle(this);
			} else {
				toggle = new AndroidToggle(this);
			}
		}
		return toggle;
	}
	
	public static ObjectApiInfo getObjectApiInfo() {
		// The first call builds and caches the description in objApiInfo; later calls return the
		// cached object. fontShadow and fontColor are registered with replacement names textShadow
		// and textColor.
		ObjectApiInfo api = objApiInfo;
		if (api != null) {
			return api;
		}
		objApiInfo = api = ObjectApiInfo.createObjectApiInfo("CHECKBOX", 
				"1.1.4", "1.0.0", "", MOMLUICheckbox.class.getSuperclass());
		
		api.registerProperty("selected", null, "1.1.0", "1.1.0", "");
		api.registerProperty("checkedImg", null, "1.0.0", "1.0.0", "");
		api.registerProperty("pressedCheckedImg", null, "1.0.0", "1.0.0", "");
		
		api.registerProperty("fontShadow", "textShadow", "1.1.0.hidden", "1.1.0", "1.1.4");
		api.registerProperty("textShadow", null, "1.1.4.hidden", "1.1.4", "");
		api.registerProperty("fontSize", null, "1.0.0.hidden", "1.0.0", "");
		api.registerProperty("fontColor", "textColor", "1.0.0.hidden", "1.0.0", "1.1.4");
		api.registerProperty("textColor", null, "1.1.4.hidden", "1.1.4", "");
		api.registerProperty("pressedTextColor", null, "1.1.4.hidden", "1.1.4", "");
		api.registerProperty("fontFace", null, "1.1.2.hidden", "1.1.2", "");
		api.registerProperty("textAlign", null, "1.0.0.hidden", "1.0.0", "");
		api.registerProperty("fontStyle", null, "1.0.0.hidden", "1.0.0", "");
		
		api.registerProperty("text", null, "1.0.0.hidden", "1.0.0", "");
		return api;
	}
	public static ObjectApiInfo objApiInfo;
}
