/*
 * Builds the Android view object (a MOMLUIFrameLayout subclass) for one parsed markup element,
 * based on the element's tag name. createUIElement tries ElementFactory2 first, then a class
 * registered for the tag through the context's UI manager, and then its own fixed tag-to-class
 * chain. Some classes in that chain are constructed directly. Others are loaded by simple class
 * name through createLayoutByName. Every created view receives the context, the parent layout and
 * this element, so the view can read its attributes back from here.
 */
package org.fenmevex.moml.core.framework;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.fenmevex.moml.framework.core.MOMLElement;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.core.MOMLContextManager;
import org.fenmevex.moml.framework.pub.ui.MOMLUIAccelCoverFlow;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.pub.ui.MOMLUIGLControl;
import org.fenmevex.moml.framework.pub.ui.MOMLUILabel;
import org.fenmevex.moml.framework.pub.ui.MOMLUINavigationWindow;
import org.fenmevex.moml.framework.pub.ui.MOMLUIRadioButton;
import org.fenmevex.moml.framework.pub.ui.MOMLUIScrollView;
import org.fenmevex.moml.framework.pub.ui.MOMLUITabBar;
import org.fenmevex.moml.framework.pub.ui.MOMLUIUnknown;
import org.fenmevex.moml.framework.pub.ui.MOMLUIWindow;

public class ElementFactory extends MOMLElement {
	
	/**
	 * Upper-case tag names. The dispatch in createUIElement does not read this array; it compares
	 * getName() against its own string literals.
	 */
	public static final String[] tagNames = { "CONTAINER", "WINDOW", "IMAGE", "BUTTON",
		"LIST", "LIST2", "GROUPLIST", "LISTLAYOUT",
		"LABEL", "EDIT", "CHECKBOX", "SWITCH", "RADIO", "TABBAR",
		"CALENDAR", "DATETIMEPICKER", "NAVIGATIONCONTAINER", "VIEWITEMGROUP", "VIEWITEM",
		"AR", "POPUP", "MAPVIEW", "SRCVIEWBUTTON",
		"PROGRESSBAR", "SLIDER", "GALLERY", "COVERFLOW", "ACCELCOVERFLOW",
		"WEBVIEW", "VIDEO", "CAMERA", "FRAMEANIMATION",
		"FLIPIMAGE", "ACCELHOLEIN", "SPINNER",
		"RUBVIEW", "FILEVIEW", "SHAPEBUTTON", "SHAPELABEL", "SHAPEIMAGE", "BASE64IMAGE",
		"STYLEBUTTON"
	};
	
	/**
	 * Looks at the theme only when the attribute is absent. A missing attribute yields the theme
	 * value, or null when the theme does not define it.
	 */
	private String getAttrOrTheme(MOMLUIFrameLayout parentLayout, String attrName) {
		String attrValue = getAttrValue(attrName);
		if (attrValue == null) {
			// When the attribute is missing, themeId may also be missing. Null is then passed on
			// as the theme key, together with this element's tag name.
			String themeId = getAttrValue("themeId");
			
			MOMLUIContainer container = null;
			// The theme table lives on the document's container, which is found from the parent
			// layout. If no container is found, the attribute resolves to null.
			container = DocumentLayout.findDocumentContainer(parentLayout);
			
			if (container != null) {
				HashMap<String, String> itemMap = container.getThemeItem(themeId, this.getName());
				if (itemMap != null) {
					attrValue = itemMap.get(attrName);
				}
			}
		}
		
		return attrValue;
	}    

	/**
	 * Walks the runtime class and then each superclass in turn, looking for a known base class by
	 * its fully qualified name. A class whose getName() is null is skipped rather than ending the
	 * walk.
	 */
	private static boolean isMapActivity(Activity ac) {
		Class hh = ac.getClass();
		while(hh != null) {
			String name = hh.getName();
			if(name == null) {
				hh = hh.getSuperclass();
				continue;
			}
			// A subclass is reached before its base classes. So an activity that derives from the
			// maps activity returns true before the walk reaches android.app.Activity. Any other
			// activity returns false once the walk reaches android.app.Activity.
			if(name.equals("android.app.Activity")) return false;
			else if(name.equals("com.google.android.maps.MapActivity")) return true;
			hh = hh.getSuperclass();
		}

		return false;
	}

    /**
     * Loads a class by simple name from the pub.ui package. It then calls the class's public
     * (MOMLContext, MOMLUIFrameLayout, ElementFactory) constructor, passing this element as the
     * third argument.
     */
    private MOMLUIFrameLayout createLayoutByName (String viewName, MOMLContext momlContext, MOMLUIFrameLayout parentLayout) {
        try {
        	Class<?> c = Class.forName("org.fenmevex.moml.framework.pub.ui."+viewName);
        	MOMLUIFrameLayout newUIFrame;
        	
        	Constructor<?> constructor = c.getConstructor (MOMLContext.class, MOMLUIFrameLayout.class, ElementFactory.class);

        	newUIFrame = (MOMLUIFrameLayout)(constructor.newInstance(momlContext, parentLayout, this));        	

        	return newUIFrame;
        } catch (Exception e) {
        	e.printStackTrace();
        	return null;
        }
    }
	
	/**
	 * Returns the new view, or null if the element has no name or a reflective creation failed. A
	 * tag that no stage recognises gets a MOMLUIUnknown.
	 */
	public final MOMLUIFrameLayout createUIElement (MOMLContext momlContext, MOMLUIFrameLayout parentLayout) {
		MOMLUIFrameLayout newUIFrame;
		
		if (getName() == null) return null;
		else {
			String elementName = getName();

			// A non-null result from ElementFactory2 takes precedence over both a registered class
			// and the built-in chain.
			newUIFrame = ElementFactory2.getInstance().createLayout(elementName, momlContext, parentLayout, this);

			if(newUIFrame != null) {
				return newUIFrame;
			}
			
			// A class registered for this tag name overrides the built-in mapping below. The class
			// needs the same public three-argument constructor.
			Class<MOMLUIFrameLayout> layoutClass = (Class<MOMLUIFrameLayout>) momlContext.getUIManager().getClassByElementName(elementName);
			
			if(layoutClass != null) {
				try {
					Constructor<MOMLUIFrameLayout> constructor = layoutClass.getConstructor (MOMLContext.class, MOMLUIFrameLayout.class, ElementFactory.class);

					newUIFrame = (MOMLUIFrameLayout)(constructor.newInstance(momlContext, parentLayout, this));
					
					return newUIFrame;
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			
			// Tags are compared case-sensitively, one at a time; the first branch that matches
			// decides the class. For example, "label" in lower case matches nothing and ends up as
			// MOMLUIUnknown.
			if (getName().equals("CONTAINER")) newUIFrame = new MOMLUIContainer(momlContext, parentLayout, this);
			else if (getName().equals("WINDOW")) {
				// "scroll" is read from the element, or from the theme when the element does not
				// set it. An absent value or "none" gives a plain window; any other value, such as
				// "vertical", gives a scroll view.
				String scrollType = getAttrOrTheme(parentLayout, "scroll");
				if (scrollType == null || scrollType.equals("none")) newUIFrame = new MOMLUIWindow(momlContext, parentLayout, this);
				else newUIFrame = new MOMLUIScrollView(momlContext, parentLayout, this);
			}
			else if (getName().equals("NAVIGATIONCONTAINER")) newUIFrame = new MOMLUINavigationWindow(momlContext, parentLayout, this);
			else if (getName().equals("TABBAR")) newUIFrame = new MOMLUITabBar(momlContext, parentLayout, this);
			else if (getName().equals("AR")) newUIFrame = createLayoutByName("MOMLUIAR", momlContext, parentLayout);
			else if (getName().equals("IMAGE")) newUIFrame = createLayoutByName("MOMLUIImage", momlContext, parentLayout);
			else if (getName().equals("LABEL")) {
				newUIFrame = new MOMLUILabel(momlContext, parentLayout, this);					
			} else if (getName().equals("EDIT")) newUIFrame = createLayoutByName("MOMLUIEditText", momlContext, parentLayout);
			else if (getName().equals("BUTTON")) newUIFrame = createLayoutByName("MOMLUIButton", momlContext, parentLayout);
			else if (getName().equals("POPUP")) newUIFrame = createLayoutByName("MOMLUIPopup", momlContext, parentLayout);
			else if (getName().equals("LIST")) newUIFrame = createLayoutByName("MOMLUIList", momlContext, parentLayout);
			else if (getName().equals("LIST2")) newUIFrame = createLayoutByName("MOMLUIList2", momlContext, parentLayout);
			else if (getName().equals("GROUPLIST")) newUIFrame = createLayoutByName("MOMLUIGroupList", momlContext, parentLayout);
			else if (getName().equals("CALENDAR")) newUIFrame = createLayoutByName("MOMLUICalendar", momlContext, parentLayout);
			else if (getName().equals("CHECKBOX")) newUIFrame = createLayoutByName("MOMLUICheckbox", momlContext, parentLayout);
			else if (getName().equals("RADIO")) newUIFrame = new MOMLUIRadioButton(momlContext, parentLayout, this);
			else if (getName().equals("DATETIMEPICKER")) newUIFrame = createLayoutByName("MOMLUIDateTimePicker", momlContext, parentLayout);
			else if (getName().equals("SRCVIEWBUTTON")) newUIFrame = createLayoutByName("MOMLUISrcViewButton", momlContext, parentLayout);
			else if (getName().equals("PROGRESSBAR")) newUIFrame = createLayoutByName("MOMLUIProgressBar", momlContext, parentLayout);
			else if (getName().equals("SLIDER")) newUIFrame = createLayoutByName("MOMLUISeekBar", momlContext, parentLayout);
			else if (getName().equals("GALLERY")) newUIFrame = createLayoutByName("MOMLUIGallery", momlContext, parentLayout);
			else if (getName().equals("COVERFLOW")) newUIFrame = new MOMLUIGLControl(momlContext, parentLayout, this);
			else if (getName().equals("ACCELCOVERFLOW")) newUIFrame = new MOMLUIAccelCoverFlow(momlContext, parentLayout, this);
			else if (getName().equals("CAMERA")) newUIFrame = createLayoutByName("MOMLUICamera", momlContext, parentLayout);
			else if (getName().equals("WEBVIEW")) newUIFrame = createLayoutByName("MOMLUIWebView", momlContext, parentLayout);
			else if (getName().equals("MAPVIEW")) {
				// The MAPVIEW class depends on the hosting activity. If the activity derives from
				// the maps activity class, MOMLUIMapView is used; otherwise MOMLUIMapView2 is
				// used.
				if(isMapActivity(MOMLContextManager.getInstance().getActivity(momlContext.getMomlView()))) newUIFrame = createLayoutByName("MOMLUIMapView", momlContext, parentLayout);
				else newUIFrame = createLayoutByName("MOMLUIMapView2", momlContext, parentLayout);
			}				
			else if (getName().equals("VIDEO")) newUIFrame = createLayoutByName("MOMLUIVideo", momlContext, parentLayout);				
			else if (getName().equals("FRAMEANIMATION")) newUIFrame = createLayoutByName("MOMLUIFrameAnimation", momlContext, parentLayout);
			else if (getName().equals("FLIPIMAGE")) newUIFrame = createLayoutByName("MOMLUIFlipImage", momlContext, parentLayout);
			else if (getName().equals("ACCELHOLEIN")) newUIFrame = createLayoutByName("MOMLUIAccelHoleIn", momlContext, parentLayout);
			else if (getName().equals("SPINNER")) newUIFrame = createLayoutByName("MOMLUISpinner", momlContext, parentLayout);
			else if (getName().equals("CALENDAR")) newUIFrame = createLayoutByName("MOMLUICalendar", momlContext, parentLayout);
			else if (getName().equals("RUBVIEW")) newUIFrame = createLayoutByName("MOMLUIRubView", momlContext, parentLayout);
			else if (getName().equals("PAINT")) newUIFrame = createLayoutByName("MOMLUIPaintView", momlContext, parentLayout);
			else if (getName().equals("SHAPEBUTTON")) newUIFrame = createLayoutByName("MOMLUIShapeButton", momlContext, parentLayout);
			else if (getName().equals("SHAPELABEL")) newUIFrame = createLayoutByName("MOMLUIShapeLabel", momlContext, parentLayout);
			else if (getName().equals("SHAPEIMAGE")) newUIFrame = createLayoutByName("MOMLUIShapeImage", momlContext, parentLayout);
			else if (getName().equals("BASE64IMAGE")) newUIFrame = createLayoutByName("MOMLUIBase64Image", momlContext, parentLayout);
			else if (getName().equals("MAPVIEW2")) newUIFrame = createLayoutByName("MOMLUIMapView2", momlContext, parentLayout);
			else if (getName().equals("STYLEBUTTON")) newUIFrame = createLayoutByName("MOMLUIEffectButton", momlContext, parentLayout);
			else newUIFrame = new MOMLUIUnknown(momlContext, parentLayout, this);
		}
		// newUIFrame is null here only when a createLayoutByName call failed.
		return newUIFrame;
	}	
}
