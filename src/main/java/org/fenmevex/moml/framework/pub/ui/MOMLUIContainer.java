package org.fenmevex.moml.framework.pub.ui;

import java.util.HashMap;
import java.util.Map;

import org.fenmevex.moml.core.framework.DocumentLayout;
import org.fenmevex.moml.core.framework.ElementFactory;
import org.fenmevex.moml.framework.core.MOMLElement;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.util.MOMLMisc;

/**
 * A CONTAINER: a frame with its own document units. getUILayouts holds the document size per
 * orientation ("portrait", "landscape"); calcLayoutRatios turns it into the device-per-document
 * ratio that its children are scaled by (one ratio for both directions, so the document keeps
 * its shape, and the space left over is the grow amount that resize rules hand out). A container
 * without a document size uses its parent container's ratio. The container builds the frames of
 * its element's children.
 */
public class MOMLUIContainer extends DocumentLayout {
	/**
	 * Device pixels left over after the document is scaled. calcLayoutRatios sets them, and they
	 * are 0 when the ratio comes from the parent.
	 */
	public float mGrowWidth;
	public float mGrowHeight;
	/**
	 * Both ratios are 1 until calcLayoutRatios runs.
	 */
	private float widthRatio = 1.0f;
	private float heightRatio = 1.0f;
	private final UILayouts uiLayouts = new UILayouts();
	/**
	 * Set before building begins, so a repeated loadContainers call on the same container does
	 * nothing.
	 */
	private boolean containersLoaded;

	/**
	 * Document sizes by orientation.
	 */
	public static final class UILayouts {
		private final HashMap<String, UILayout> layouts = new HashMap<String, UILayout>();

		public UILayout getLayout(String orientation) {
			UILayout layout = layouts.get(orientation);
			// Creates the entry on first request, so getLayout never returns null.
			if (layout == null) {
				layout = new UILayout();
				layouts.put(orientation, layout);
			}
			return layout;
		}

		float[] getSize(String orientation) {
			UILayout layout = layouts.get(orientation);
			return layout == null ? null : layout.size;
		}
	}

	/**
	 * One document size, given as "width,height".
	 */
	public static final class UILayout {
		private float[] size;

		public void setSize(String sizeText) {
			// The separator may be ',', 'x', 'X' or '*' with optional spaces, so "480 x 800"
			// works. Any text that does not split into exactly two parts clears the size.
			String[] parts = sizeText.trim().split("\\s*[,xX*]\\s*");
			size = parts.length == 2 ? new float[] {MOMLMisc.toFloat(parts[0]), MOMLMisc.toFloat(parts[1])} : null;
		}
	}

	public MOMLUIContainer(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context, parent, element);
	}

	public UILayouts getUILayouts() {
		return uiLayouts;
	}

	public float getWidthRatio() {
		return widthRatio;
	}

	public float getHeightRatio() {
		return heightRatio;
	}

	/**
	 * For example a 960x1600 device area showing a 480,800 document gives ratio 2 and no grow; a
	 * 1000x1600 area gives the same ratio and mGrowWidth 40.
	 */
	public void calcLayoutRatios() {
		float deviceWidth = ctrlLayoutValues[2];
		float deviceHeight = ctrlLayoutValues[3];
		// A square area counts as portrait.
		float[] size = uiLayouts.getSize(deviceHeight >= deviceWidth ? "portrait" : "landscape");
		// A missing or non-positive size takes the parent container's ratio. The root, or a
		// container with no parent container, gets 1.
		if (size == null || size[0] <= 0 || size[1] <= 0) {
			MOMLUIContainer parent = id.equals("root") ? null : getParentContainer();
			widthRatio = parent == null ? 1.0f : parent.getWidthRatio();
			heightRatio = parent == null ? 1.0f : parent.getHeightRatio();
			mGrowWidth = 0;
			mGrowHeight = 0;
			return;
		}
		// The smaller ratio makes the whole document fit, and the other direction receives the
		// remainder as grow.
		float ratio = Math.min(deviceWidth / size[0], deviceHeight / size[1]);
		widthRatio = ratio;
		heightRatio = ratio;
		mGrowWidth = deviceWidth - size[0] * ratio;
		mGrowHeight = deviceHeight - size[1] * ratio;
	}

	/**
	 * The attributes a theme gives to an element name, from the themes cached on the view; null
	 * when no theme with that id is loaded.
	 */
	public HashMap<String, String> getThemeItem(String themeId, String elementName) {
		Map themes = getMomlContext().getMomlViewInternal().getThemeCache();
		// A null id, or an id with no loaded theme, gives null.
		Object theme = themeId == null ? null : themes.get(themeId);
		if (theme instanceof Map) {
			// Each theme maps element names to attribute maps. A value that is not a HashMap
			// throws ClassCastException here.
			return (HashMap<String, String>) ((Map) theme).get(elementName);
		}
		return null;
	}

	/**
	 * Builds the frame of the element inside parent, then the frames of its child elements.
	 * Returns null for an element whose frame class cannot be created.
	 */
	public MOMLUIFrameLayout makeUIFromElements(MOMLUIContainer parent, ElementFactory element, String dataSourceId, int dataSourcePos) {
		return buildFrame(parent, element, dataSourceId, dataSourcePos);
	}

	/**
	 * Builds the frames of the container's child elements, once.
	 */
	public void loadContainers(MOMLUIContainer container) {
		// Guards against building twice, for example after buildFrame has already loaded this
		// container.
		if (container.containersLoaded) return;
		container.containersLoaded = true;
		// The children receive the container's own parent data source id and position.
		buildChildren(container, container.uiElement, container.parentDataSourceId, container.parentDataSourcePos);
	}

	private MOMLUIFrameLayout buildFrame(MOMLUIFrameLayout parent, ElementFactory element, String dataSourceId, int dataSourcePos) {
		MOMLContext context = getMomlContext();
		MOMLUIFrameLayout frame = element.createUIElement(context, parent);
		// An element whose frame class cannot be created yields no frame, and none of its children
		// are built.
		if (frame == null) return null;
		String frameId = element.getAttrValue("id");
		// An element with no id, or an empty one, gets an id generated from its element name.
		frame.id = MOMLMisc.hasText(frameId) ? frameId : context.getGeneratedId(element.getName());
		frame.setAlign(element.getAttrValue("align"));
		frame.setDefaultLayout(element.getAttrValue("layout"));
		frame.setResize(element.getAttrValue("resize"));
		frame.setLayoutMargin(element.getAttrValue("margin"));
		frame.setMomlPadding(element.getAttrValue("padding"));
		frame.setMomlVisibility(element.getAttrValue("visibility"));
		frame.setParentDataSourceInfo(dataSourceId, dataSourcePos);
		if (frame instanceof DocumentLayout) {
			((DocumentLayout) frame).updateMOMLAttribute();
		}
		// A container builds its own children through loadContainers, which reads the data source
		// info set just above.
		if (frame instanceof MOMLUIContainer) {
			loadContainers((MOMLUIContainer) frame);
		} else {
			// The children share this frame's data source id and position.
			buildChildren(frame, element, dataSourceId, dataSourcePos);
		}
		return frame;
	}

	/**
	 * Only UI elements become frames: the tags of ElementFactory.tagNames and the ones registered
	 * with the UI manager. Other child elements are data for their parent.
	 */
	private void buildChildren(MOMLUIFrameLayout frame, MOMLElement element, String dataSourceId, int dataSourcePos) {
		if (element == null) return;
		for (int i = 0, count = element.getItemSize(); i < count; i++) {
			MOMLElement child = element.getItem(i);
			// Items that are not ElementFactory, or whose names are not UI tags, are skipped along
			// with their whole subtree.
			if (child instanceof ElementFactory && isUIElement(child.getName())) {
				buildFrame(frame, (ElementFactory) child, dataSourceId, dataSourcePos);
			}
		}
	}

	private boolean isUIElement(String name) {
		if (name == null) return false;
		// Built-in tags are checked first. Only names that match none of them are looked up in the
		// UI manager.
		for (String tag : ElementFactory.tagNames) {
			if (tag.equals(name)) return true;
		}
		return getMomlContext().getUIManager().getClassByElementName(name) != null;
	}
}
