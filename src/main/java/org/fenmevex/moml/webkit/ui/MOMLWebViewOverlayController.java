/*
 * Places native MOML containers over marked elements of a page shown in an Android WebView and
 * feeds the elements' page positions back to the native side. injectScript defines page functions
 * that find each script of type xml/momloverlay, hide its parent element and register the script
 * text through the mwoverlay bridge. The bridge hands back a generated id and posts an
 * AddUiElementTask, and a one-second poll reports changed element boxes through updateLayout,
 * which posts an UpdateLayoutTask. layoutOverlay, reached through layoutOverlayFor, turns an
 * OverlayInfo into scaled layout strings for its container and runs a LayoutEngine pass on it.
 * Overlays to drop are moved from pendingOverlays to closingOverlays by stagePendingOverlays and
 * detached by removeStagedOverlays, which refresh calls before injecting the script again.
 */
package org.fenmevex.moml.webkit.ui;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.fenmevex.moml.core.framework.AddUiElementTask;
import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.core.framework.LayoutEngine;
import org.fenmevex.moml.core.framework.OverlayInfo;
import org.fenmevex.moml.core.framework.UiElementEntry;
import org.fenmevex.moml.core.framework.UpdateLayoutTask;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.pub.ui.MOMLUIWebView;
import org.fenmevex.moml.framework.util.MOMLMisc;
import org.fenmevex.moml.webkit.pub.ui.MOMLUIAgateWebView;

public final class MOMLWebViewOverlayController {
	/**
	 * Static, so all controllers share one sequence; addUICompoent turns it into ids
	 * "__mwoverlay1", "__mwoverlay2" and so on.
	 */
	static int						idCounter = 1;
    private MOMLUIWebView			uiWebView;
    private ArrayList				uiElements = new ArrayList();
    /**
     * Entries keyed by id; putUiElement with an existing id replaces the earlier entry, and
     * refresh empties this map.
     */
    private HashMap					uiElementsById = new HashMap();
    private ArrayList				overlayInfos = new ArrayList();
    private String					overlayTag;
    private ArrayList				pendingOverlays = new ArrayList();
    /**
     * Null whenever nothing is staged; set by stagePendingOverlays and reset to null after
     * removeStagedOverlays detaches its entries.
     */
    private ArrayList				closingOverlays;
    
    public MOMLWebViewOverlayController(MOMLUIWebView webView) {
    	uiWebView = webView;
    	// The bridge name "mwoverlay" is what every injected script function calls, and the same
    	// controller serves as both owner and controller of the bridge object.
    	getWebView().addJavascriptInterface(new OverlayLayoutScriptObject(this, this), "mwoverlay");
	}
    
    public static WebView webViewOf(MOMLWebViewOverlayController inSelf) {
    	return inSelf.getWebView();
    }
    
    public static MOMLUIWebView uiWebViewOf(MOMLWebViewOverlayController inSelf) {
    	return inSelf.uiWebView;
    }
    
    public static String overlayTagOf(MOMLWebViewOverlayController inSelf) {
    	return inSelf.overlayTag;
    }
    
    /**
     * These static accessors return the live lists and fields, so callers that change them change
     * the controller's state.
     */
    public static ArrayList pendingOverlaysOf(MOMLWebViewOverlayController inSelf) {
    	return inSelf.pendingOverlays;
    }
    
    public static ArrayList overlayInfosOf(MOMLWebViewOverlayController inSelf) {
    	return inSelf.overlayInfos;
    }
    
    private WebView getWebView() {
    	return uiWebView.getWebView();
    }
    
    public ArrayList getUiElements() {
		return uiElements;
	}
    
    /**
     * Linear scan that returns the first entry whose a equals inId, or null; inId must not be
     * null, since equals is called on it.
     */
    public OverlayInfo findOverlayInfo(String inId) {
    	for (int i = 0 ; i < overlayInfos.size() ; i++) {
    		OverlayInfo overlayInfo = (OverlayInfo)overlayInfos.get(i);
    		if (inId.equals(overlayInfo.a)) {
    			return (OverlayInfo)overlayInfos.get(i);
    		}
    	}
    	return null;
    }

	public void putUiElement(String inId, ElementFactory inElementFactory) {
		UiElementEntry uiElementEntry = new UiElementEntry();
		uiElementEntry.a = inElementFactory;
		uiElementsById.put(inId, uiElementEntry);
	}
	
	/**
	 * Appends without checking for duplicates; only these entries feed the class-name list given
	 * to the page.
	 */
	public void addUiElement(ElementFactory inElementFactory) {
		UiElementEntry uiElementEntry = new UiElementEntry();
		uiElementEntry.a = inElementFactory;
		uiElements.add(uiElementEntry);
	}
	
	public HashMap getUiElementsById() {
		return uiElementsById;
	}
	
	public void setOverlayTag(String inOverlayTag) {
		overlayTag = inOverlayTag;
	}
	
	/**
	 * Skips the page call when no element is registered in either collection; otherwise
	 * updateLayout() must already exist in the page, so injectScript has to have run first.
	 */
	public void refreshLayout() {
		if (getUiElements().size() == 0 && getUiElementsById().size() == 0) {
			return;
		}
		getWebView().loadUrl("javascript:{updateLayout();}");
	}
	
	/**
	 * Defines the page-side functions, scans the document once for overlay scripts, snapshots the
	 * found elements and starts a one-second poll.
	 */
	public void injectScript() {
		// getElementOffset sums offsetLeft and offsetTop up the offsetParent chain, so an element
		// at 10,20 inside a parent at 100,50 with no further offset parent reports 110,70.
		// getOverlayElements returns the list stored by addOverlayElement at its first statement.
		// getCopyElementList snapshots each element and its ancestors below BODY, and
		// checkUpdateLayout then compares each element against its snapshot, updates it and
		// reports only elements that changed, passing id plus className plus list index as the
		// overlay id.
		getWebView().loadUrl("javascript:{function getElementOffset(element) {" + 
				"\tvar offset = new Object();" + 
				"\toffset.width = element.offsetWidth;" + 
				"\toffset.height = element.offsetHeight;" + 
				"\tvar absoluteLeft=0; " + 
				"\tvar absoluteTop=0;" + 
				"\tvar layoutElement = element;" + 
				"\twhile(layoutElement) {" + 
				"\t\tabsoluteLeft+= layoutElement.offsetLeft;" + 
				"\t\tabsoluteTop+= layoutElement.offsetTop;" + 
				"\t\tlayoutElement = layoutElement.offsetParent;" + 
				"\t}" + 
				"\toffset.left = absoluteLeft;" + 
				"\toffset.top = absoluteTop;" + 
				"\treturn offset;" + 
				"}" + 
				"function updateLayout() {" + 
				"\tvar scElements = getOverlayElements();" + 
				"\tfor(var i = 0; i < scElements.length; i++) {" + 

				"\t\tvar element = scElements[i];" + 
				"\t\tvar offset = getElementOffset(element);" + 
				"\t\tmwoverlay.updateLayout(element.getAttribute('mwoverlayId'), element.id, element.className, offset.left, offset.top, offset.width, offset.height);" + 
				"\t}" + 
				"}" + 
				"" + 
				"function getOverlayElements() {" + 
				"\treturn mwoverlay.overlayElements;" + 
				"" + 
				"" + 
				"\tvar elementList = new Array();" +
				"\tvar classNames = mwoverlay.getTargetClassNames();" + 
				"\tvar htmlArray = new Array();" + 
				"\tif (undefined != classNames) {" + 
				"\t\thtmlArray = classNames.split(\',\');" + 
				"\t}" + 
				"\tfor (var i = 0; i < htmlArray.length; i++) {" + 
				"\t\tvar elements = document.getElementsByClassName(htmlArray[i]);" + 
				"\t\tfor (var j=0; j<elements.length; j++) {" + 
				"\t\t\telementList.push(elements[j]);" + 
				"\t\t}" + 
				"\t}" + 
				"\treturn elementList;" + 
				"}" + 
				
				"function OverlayViewInfo() {" +
				"\tthis.id;" +
				"\tthis.className;" +
				"\tthis.tagName;" +

				"\tthis.visibility;" +
				"\tthis.offsetLeft;" +
				"\tthis.offsetTop;" +
				"\tthis.offsetWidth;" +
				"\tthis.offsetHeight;" +
				"\tthis.parentNode;" +
				"}" +
				
				"function addOverlayElement() {" +  
				"\tvar scElements = document.getElementsByTagName('script');" +
				"\tmwoverlay.overlayElements = new Array();" +
				"\tfor (var i = 0; i < scElements.length; i++) {" +  
				"\t\tvar scElement = scElements[i];" +  
				"\t\tif ('xml/momloverlay' == scElement.getAttribute('type')) {" + 
				"\t\t\tvar overlayElement = scElement.parentNode;" +
				"\t\t\toverlayElement.style.visibility='hidden';" +
				"\t\t\tmwoverlay.overlayElements.push(overlayElement);" +
				"\t\t\tvar mwoverlayId = mwoverlay.addUICompoent(scElement.innerHTML, overlayElement.id, overlayElement.className);" +
				"\t\t\toverlayElement.setAttribute('mwoverlayId', mwoverlayId);" +
				"\t\t}" + 
				"\t}" +
				"}" +
				
				"function getCopyElementList(elementList) {" +  
				"\tvar copyElementList = new Array();" +
				"\tfor (var i = 0, item; item = elementList[i]; i++) {" +  
				"\t\tvar downElement = copyElementValue(item);" +
				"\t\tvar parentElement = item.parentNode;" +
				"\t\tvar parentCopyElement = downElement;" +
				"\t\twhile (parentElement) {" + 
				"\t\t\tif (parentElement.tagName == 'BODY') {" +
				"\t\t\t\tbreak;" +
				"\t\t\t}" +
				"\t\t\tvar copyElement = copyElementValue(parentElement);" +  
				"\t\t\tparentCopyElement.parentNode = copyElement;" + 
				"\t\t\tparentCopyElement = copyElement;" + 
				"\t\t\tparentElement = parentElement.parentNode;" + 
				"\t\t}" + 
				"\tcopyElementList.push(downElement);" + 
				"\t}" + 
				"\treturn copyElementList;" + 
				"}" + 
				
				"function copyElementValue(element) {" + 
				"\tvar copyElement = new OverlayViewInfo;" +
				"\tcopyElement.id = element.id;" + 
				"\tcopyElement.className = element.idName;" + 
				"\tcopyElement.tagName = element.tagName;" + 
				
				"\tcopyElement.visibility = element.style.visibility;" + 
				"\tcopyElement.offsetLeft = element.offsetLeft;" + 
				"\tcopyElement.offsetTop = element.offsetTop;" + 
				"\tcopyElement.offsetWidth = element.offsetWidth;" + 
				"\tcopyElement.offsetHeight = element.offsetHeight;" + 
				"\treturn copyElement;" + 
				"}" +
				
				"function checkElementValue(elementList, copyElementList) {" +
				"\tfor (var i = 0, item; item = elementList[i]; i++) {" +  
				"\t\tvar copyElement = copyElementList[i];" +
				"\t\tif (checkValues(item, copyElement)) {" +
				"\t\t\tvar offset = getElementOffset(item);" + 
				"\t\t\tmwoverlay.updateLayout(item.id + item.className+i, item.id, item.className, offset.left, offset.top, offset.width, offset.height);" + 
				"\t\t}" + 
				"\t}" + 
				"}" +
				
				"function checkValues(element, copyElement) {" +
				"\tif (copyElement && !element || !copyElement && element) return 1;" +
				"\tif (copyElement.visibility != element.style.visibility" +
				" || copyElement.offsetLeft != element.offsetLeft" +
				" || copyElement.offsetTop != element.offsetTop" +
				" || copyElement.offsetWidth != element.offsetWidth" +
				" || copyElement.offsetHeight != element.offsetHeight) {" +
				"\t\tcopyElement.visibility = element.style.visibility;" +
				"\t\tcopyElement.offsetLeft = element.offsetLeft;" +
				"\t\tcopyElement.offsetTop = element.offsetTop;" +
				"\t\tcopyElement.offsetWidth = element.offsetWidth;" +
				"\t\tcopyElement.offsetHeight = element.offsetHeight;" +
				"\t\treturn 1;" +
				"\t}" +
				"\treturn 0;" +
				"}" +
				
				"function checkUpdateLayout(copyElementList) {" + 
				"\tvar elementList = getOverlayElements();" +
				"\tcheckElementValue(elementList, copyElementList);" + 
				"}" +

				"addOverlayElement();var elementList = getOverlayElements();var copyElementList = getCopyElementList(elementList);" +
				"setInterval('checkUpdateLayout(copyElementList)', 1000);}");
	}
	
	public void reinjectScript() {
		// Does nothing while the web view has no parent view.
		if (getWebView().getParent() == null) {
			return;
		}
		// Repeats only the snapshot and polling part of injectScript plus one immediate
		// updateLayout(), without rescanning the page for overlay scripts; each call adds another
		// one-second timer and timers started earlier are not cleared here.
		getWebView().loadUrl("javascript:{var elementList = getOverlayElements();var copyElementList = getCopyElementList(elementList);" +
				"setInterval('checkUpdateLayout(copyElementList)', 1000);updateLayout();}");
	}
	
	/**
	 * Copies pending overlays into closingOverlays; with nothing pending, an earlier staged list
	 * that was not yet removed stays in place.
	 */
	public void stagePendingOverlays() {
		if (!pendingOverlays.isEmpty()) {
			closingOverlays = new ArrayList(pendingOverlays);
			pendingOverlays.clear();
		}
	}
	
	/**
	 * For each staged overlay, detaches its view from the web view, drops it from overlayInfos,
	 * closes it when it is a MOMLUIFrameLayout and clears f, then forgets the staged list.
	 */
	public void removeStagedOverlays() {
		if (closingOverlays != null) {
			Iterator iterator = closingOverlays.iterator();
			while(iterator.hasNext()) {
				OverlayInfo overlayInfo = (OverlayInfo)iterator.next();
				getWebView().removeView(overlayInfo.f);
				overlayInfos.remove(overlayInfo);
				
				if (overlayInfo.f instanceof MOMLUIFrameLayout) {
					((MOMLUIFrameLayout)overlayInfo.f).momlClose();
				}
				overlayInfo.f = null;
			}
			closingOverlays = null;
		}
	}
	
	/**
	 * Appends each entry's class attribute followed by a comma, so classes "menu" and "banner"
	 * give "menu,banner,".
	 */
	private String collectClassNames() {
		StringBuilder builder = new StringBuilder();
		Iterator iterator = uiElements.iterator();
		while(iterator.hasNext()) {
			UiElementEntry uiElementEntry = (UiElementEntry)iterator.next();
			builder.append(uiElementEntry.a.getAttrValue(MOMLUIAgateWebView.ATTR_CLASS));
			builder.append(",");
		}
		return builder.toString();
	}
	
	/**
	 * Strips the final comma, turning "menu,banner," into "menu,banner"; with no entries the
	 * builder is empty and null is returned.
	 */
	public String buildClassNameList() {
		StringBuilder builder = new StringBuilder();
		builder.append(collectClassNames());
		
		String list = null;
		if (builder.length() > 0) {
			String resultString = builder.toString();
			list = resultString.substring(0, resultString.length() - 1);
		}
		return list;
	}
	public static void layoutOverlayFor(MOMLWebViewOverlayController inSelf, OverlayInfo inOverlayInfo) {
		inSelf.layoutOverlay(inOverlayInfo);
	}

	private void layoutOverlay(OverlayInfo inOverlayInfo) {
		if (inOverlayInfo.f instanceof MOMLUIContainer) {
			// Leaves the container untouched while it or any ancestor lacks a UI element.
			if (hasDetachedAncestor((MOMLUIFrameLayout)inOverlayInfo.f)) {
				return;
				
			}
			WebView cview = getWebView();
			float scale = cview.getScale();
			int targetWidth = 0;
			int targetHeight = 0;
			int targetLeft = 0;
			int targetTop = 0;

			// Each factor is the web view zoom divided by the parent container's ratio; with scale
			// 2.0 and width ratio 0.5, invScaleX is 4.0.
			float invScaleX = scale/uiWebView.getParentContainer().getWidthRatio();
			float invScaleY = scale/uiWebView.getParentContainer().getHeightRatio();

			// Casting truncates: with invScaleX 2.5 and d 33 the width becomes 82, and b, c and e
			// are converted the same way into left, top and height.
			targetWidth = (int)(invScaleX*inOverlayInfo.d);
			targetHeight = (int)(invScaleY*inOverlayInfo.e);
			targetLeft = (int)(invScaleX*inOverlayInfo.b);
			targetTop = (int)(invScaleY*inOverlayInfo.c);

			MOMLUIContainer container = (MOMLUIContainer)inOverlayInfo.f;

			StringBuilder builder = new StringBuilder();
			builder.append(targetLeft);
			builder.append(",");
			builder.append(targetTop);
			builder.append(",");
			builder.append(targetWidth);
			builder.append(",");
			builder.append(targetHeight);
			// Scaled box in the order left, top, width, height, for example "40,80,400,200".
			container.setLayoutValue(builder.toString());
			
			builder = new StringBuilder();
			builder.append(inOverlayInfo.d);
			builder.append(",");
			builder.append(inOverlayInfo.e);
			
			// The size is the unscaled "d,e" pair, set identically for the portrait and landscape
			// layouts.
			container.getUILayouts().getLayout("portrait").setSize(builder.toString());
			container.getUILayouts().getLayout("landscape").setSize(builder.toString());
			
			for (int i = 0; i < container.childViews.size();i++) {
				MOMLUIFrameLayout child = (MOMLUIFrameLayout)container.childViews.get(i);
				if (child instanceof DocumentLayout) {
					// Only DocumentLayout children whose isOverlayFillSizeLayout attribute passes
					// MOMLMisc.isEqual against "true" are stretched to "0,0,d,e". Every other child
					// keeps its own layout.
					String fillLayoutString = ((DocumentLayout)child).getAttrValue("isOverlayFillSizeLayout");
					if (!MOMLMisc.isEqual(fillLayoutString, "true")) continue;
					
					StringBuilder sb = new StringBuilder();
					sb.append("0,0,");
					sb.append(inOverlayInfo.d);
					sb.append(",");
					sb.append(inOverlayInfo.e);
					((DocumentLayout)child).setLayoutValue(sb.toString());
				}
			}

			// Containers are loaded before the layout pass so the engine works on the updated
			// layout and size values set above.
			container.loadContainers(container);
			// Any exception from the layout pass is printed and not rethrown, so the caller
			// carries on.
			try {
				LayoutEngine le = new LayoutEngine(container.getMomlContext());
				le.layout(container);
				le.updateLayoutTree(container);
				container.initialUpdate();
				container.setPreVisibility(container, container.getVisibility(), container.getVisibility(), container.getVisibility());
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// True when the layout or one of its ancestors has no UI element attached
	private static boolean hasDetachedAncestor(MOMLUIFrameLayout node) {
		while(node!=null) {
			if (node.uiElement == null) return true;
			node = node.superView;
		}
		return false;
	}
	
	/**
	 * Object the page reaches as mwoverlay; only methods marked with JavascriptInterface are
	 * called from the injected script.
	 */
	public static class OverlayLayoutScriptObject {
    	private MOMLWebViewOverlayController owner;
    	private MOMLWebViewOverlayController controller;
    	
    	/**
    	 * The controller passes itself for both arguments, so owner and controller refer to the
    	 * same instance.
    	 */
    	public OverlayLayoutScriptObject(MOMLWebViewOverlayController controller, MOMLWebViewOverlayController owner) {
    		this.controller = controller;
    		this.owner = owner;
    	}
    	
    	public static MOMLWebViewOverlayController ownerOf(OverlayLayoutScriptObject inObject) {
    		return inObject.owner;
    	}
    	
    	public static MOMLWebViewOverlayController controllerOf(OverlayLayoutScriptObject inObject) {
    		return inObject.controller;
    	}
    	
    	/**
    	 * Math.random() is below 1, so the result lies between 0 and 254 inclusive.
    	 */
    	private static int randomIntValue() {
    		return (int)(Math.random()*0xFF);
    	}

    	public static int randomChannel() {
    		return randomIntValue();
    	}
    	

        @JavascriptInterface
        public String getTargetClassNames() {
        	// Gives the page the comma-joined class list, or null when no elements were added.
        	return this.owner.buildClassNameList();
        }

        /**
         * Order matters here: staged overlays are removed and the id map is emptied before the
         * script is injected again. The page then re-registers its elements from scratch, and
         * reinjectScript restarts polling and forces one layout pass. Bridge calls arrive off the
         * view's thread, so the work is posted to the web view.
         */
        @JavascriptInterface
        public void refresh() {
        	this.controller.uiWebView.post(new Runnable() {
        		public void run() {
        			owner.removeStagedOverlays();
        			owner.getUiElementsById().clear();
        			owner.injectScript();
        			owner.reinjectScript();
        		}
        	});
        }
        
        @JavascriptInterface
        public void updateLayout(String mwoverlayId, String id, String className, int left, int top, int width, int height) {
        	// getHandler returns null while the view is not attached to a window, and the call is
        	// then dropped.
        	if (this.controller.uiWebView == null) return;
        	if (this.controller.uiWebView.getHandler() == null) return;
        	
        	boolean isMakeId = false;
        	// When MOMLMisc.hasValue(id) is false, the overlay id is passed in place of the element id.
        	if (!MOMLMisc.hasValue(id)) {
        		isMakeId = true;	
        	}
        	// The layout work runs as an UpdateLayoutTask on the view's handler rather than on the
        	// bridge thread.
        	this.controller.uiWebView.getHandler().post(new UpdateLayoutTask(this).create(mwoverlayId, isMakeId ? mwoverlayId : id, className, left, top, width, height));
        }
        
        public void updateTest(String testStr) {
        	
        }
        
        /**
         * Returns the new overlay id at once, before the posted AddUiElementTask runs; the id
         * argument is not passed to the task.
         */
        @JavascriptInterface
        public String addUICompoent(final String html, final String id, final String className) {
        	// With no view or handler the page receives an empty id and stores it as the element's
        	// mwoverlayId attribute.
        	if (this.controller.uiWebView == null) return "";
        	if (this.controller.uiWebView.getHandler() == null) return "";
        	
        	String mwoInstanceId = "__mwoverlay"+MOMLWebViewOverlayController.idCounter;
        	// Reads and then increments the shared counter, so consecutive calls return
        	// "__mwoverlay1" and then "__mwoverlay2".
        	MOMLWebViewOverlayController.idCounter++;
        	this.controller.uiWebView.getHandler().post(new AddUiElementTask(this).create(mwoInstanceId, html, className));
        	return mwoInstanceId;
        }
    }
}
