/*
 * Holds one node of a MOML layout tree as an Android FrameLayout, keeping its own ordered child
 * list and a superView link that every lookup walks. Layout strings such as "relative:values" are
 * split into layoutValues, evaluated by getLayoutValue and passed to the setMOML* setters, which
 * store each edge twice: scaled by the parent container's ratio in ctrlLayoutValues and unscaled
 * in momlRect. momlUpdateLayout then rounds the scaled values, adds the parent's padding and
 * writes them into the Android layout parameters. findUIView resolves dotted paths for
 * expressions, and initialUpdate walks the tree once to attach UI objects and handlers and to fire
 * onCreate.
 */
package org.fenmevex.moml.core.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.core.MOMLUIObject;
import org.fenmevex.moml.framework.pub.core.MOMLUIObjectHandler;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

public class MomlLayoutView extends FrameLayout {

	/**
	 * Layout string split at commas: four entries x, y, width, height for relative layouts, or two
	 * entries width, height otherwise, as getLayoutValueStr maps them.
	 */
	public String[] layoutValues;
	public String layoutValue;
	public String layoutType;
	/**
	 * Per-edge growth percentages split from reSize; entry i belongs to the edge index i passed to
	 * resolveSizeValue.
	 */
	private String[] resizeValues;
	public ArrayList childViews;
	/**
	 * Set by initialUpdate after onInitialUpdate has run, so that hook runs at most once per view.
	 */
	public boolean isInitialUpdated;

	/**
	 * Parent node in the MOML tree, set by addView and cleared by removeView; null while detached.
	 */
	public MOMLUIFrameLayout superView;
	protected String alignType;
	/**
	 * Bit set built by parseAlignFlags; stays -1 until setAlign runs.
	 */
	protected int alignOption = -1;
	/**
	 * One flag per edge: 0 left, 1 top, 2 width, 3 height, as isDirtyFlagWithName reads them.
	 */
	protected boolean dirtyFlags[] = new boolean[4];
	/**
	 * Added before each int cast in getMomlUpdateLayoutValues so a float such as 9.99999 truncates
	 * to 10, not 9.
	 */
	private float epsilon;
	public String id;
	private MOMLContext momlContext;
	/**
	 * Margins from setLayoutMargin, indexed 0 left, 1 top, 2 right, 3 bottom, as getMaxChildSize
	 * reads them.
	 */
	private float layoutMarginValues[] = new float[4];
	/**
	 * Filled only for WINDOW, CONTAINER and POPUP elements; children add these to their offsets in
	 * momlUpdateLayout.
	 */
	private float layoutPaddings[] = new float[4];
	private String layoutMargins;
	public String parentDataSourceId;
	public int parentDataSourcePos;
	/**
	 * Non-greedy match of one bracketed index such as [2], so repeated find calls match each
	 * bracket pair separately.
	 */
	private static Pattern bracketPattern = Pattern.compile("\\[.*?\\]");
	/**
	 * Position in childViews where addView inserts next; removeView keeps it in front of the same
	 * neighbour.
	 */
	private int nextChildAddViewIndex;

	/**
	 * Edges x, y, width, height in unscaled MOML units, i.e. ctrlLayoutValues divided by the
	 * parent container's ratio.
	 */
	public float[] momlRect = new float[4];
	/**
	 * Same edges after ratio scaling and resize growth; momlUpdateLayout rounds these into the
	 * Android layout parameters.
	 */
	public float[] ctrlLayoutValues = new float[4];
  public String reSize;
  /**
   * Width and height recorded through setOrgWidth and setOrgHeight; a child's resize growth is
   * this parent's current size minus these.
   */
  protected float[] orgSize = new float[2];
  public MOMLUIObject uiObject;
  public MOMLUIObjectHandler uiObjectHandler;
  public ElementFactory uiElement;
  
	/**
	 * Registers with the given parent through addView, which also sets superView; without a parent
	 * the view stays detached. id starts as the text of the Android view id.
	 */
	public MomlLayoutView(MOMLContext context, MOMLUIFrameLayout parent, ElementFactory element) {
		super(context.getMomlView().getContext());
		epsilon = 0.0001F;
		childViews = new ArrayList();
		momlRect =  new float[4];
		parentDataSourceId = null;
		parentDataSourcePos = -1;
		id = "" + getId();
		momlContext = context;
		uiElement = element;
		if (parent != null)
			parent.addView((MOMLUIFrameLayout) this);
	}
	
	/**
	 * Leaves uiElement unset and registers with no parent.
	 */
	public MomlLayoutView(MOMLContext context) {
		super(context.getMomlView().getContext());
		epsilon = 0.0001F;
		childViews = new ArrayList();
		parentDataSourceId = null;
		parentDataSourcePos = -1;
		id = "" + getId();
		momlContext = context;
	}

	/**
	 * Android's child list always appends, while childViews inserts at nextChildAddViewIndex, so
	 * the two orders differ once that index has been moved. Sibling lookups such as prev and next
	 * follow childViews.
	 */
	public void addView(MOMLUIFrameLayout mUILayout) {
		super.addView(mUILayout);
		childViews.add(nextChildAddViewIndex++, mUILayout);
		mUILayout.superView = (MOMLUIFrameLayout) this;
	}

	/**
	 * Without reSize the value is in MOML units and is multiplied by the parent ratio for edge i
	 * (even i width, odd i height). With reSize the value is kept and grows by the parent's size
	 * change times resizeValues[i] percent; a root parent supplies mGrowWidth or mGrowHeight, any
	 * other parent its current scaled size minus orgSize. Example: parent width 200 grown to 260,
	 * percentage 50, width 100 gives 100 + 60 * 0.5 = 130.
	 */
	private float resolveSizeValue(float fValue, int i) {
		float fRet = fValue;
		if (reSize == null) {
			fRet = fValue * getTypeRatio(i);
		} else {
			// Two-entry layouts hold only width and height, so left and top (cases 0 and 1) never
			// grow, and edges 2 and 3 check layoutValues[i - 2] for auto.
			if (layoutValues.length < 4) {
				switch (i) {
				default:
					int offset = i - 2;
					// An auto size, or a view without a superView, passes through with no growth.
					if (!layoutValues[offset].trim().equals("auto")) {
						MOMLUIFrameLayout parent = this.superView;
						if (parent != null) {
							// A resizeValues entry that is not an integer throws
							// NumberFormatException here.
							int percentage = Integer.parseInt(resizeValues[i].trim());
							if (parent.id.equals("root")) {
								if (i%2 == 0) {
									fRet = fValue + (((MOMLUIContainer) parent).mGrowWidth * (percentage/100.0f));
								} else {
									fRet = fValue + (((MOMLUIContainer) parent).mGrowHeight * (percentage/100.0f));
								}
							} else {
								if (i%2 == 0) {
									fRet = fValue + ((parent.ctrlLayoutValues[2] - parent.orgSize[0]) * (percentage/100.0f));
								} else {
									fRet = fValue + ((parent.ctrlLayoutValues[3] - parent.orgSize[1]) * (percentage/100.0f));
								}
							}
						}
					}
					break;

				case 0: // '\0'
					break;
				case 1: // '\001'
					break;
				}
			} else {
				// Four-entry layouts apply the same growth rule, indexed directly by i.
				if (!layoutValues[i].trim().equals("auto")) {
					MOMLUIFrameLayout parent = this.superView;
					if (parent != null) {
						int percentage = Integer.parseInt(resizeValues[i].trim());
						if (parent.id.equals("root")) {
							if (i%2 == 0) {
								fRet = fValue + (((MOMLUIContainer) parent).mGrowWidth * (percentage/100.0f));
							} else {
								fRet = fValue + (((MOMLUIContainer) parent).mGrowHeight * (percentage/100.0f));
							}
						} else {
							if (i%2 == 0) {
								fRet = fValue + ((parent.ctrlLayoutValues[2] - parent.orgSize[0]) * (percentage/100.0f));
							} else {
								fRet = fValue + ((parent.ctrlLayoutValues[3] - parent.orgSize[1]) * (percentage/100.0f));
							}
						}
					}
				}
			}
		}
		
		return fRet;
	}
	
	/**
	 * Adds ctrlLayoutValues[idx] of every ancestor up the superView chain and returns only the
	 * fraction, e.g. ancestors at 10.3 and 4.4 sum to 14.7 and give about 0.7. The loop ends at a
	 * null superView because instanceof is false for null.
	 */
	private float getFractionalOffset(int idx) {
		float offset = 0;
		MOMLUIFrameLayout parent = (MOMLUIFrameLayout) this;
		MOMLUIFrameLayout child;
		while (parent.superView instanceof MOMLUIFrameLayout) {
			child = parent;
			parent= parent.superView;
			offset += child.superView.ctrlLayoutValues[idx];
		}
		return (offset - (int)offset);
	}
	
	/**
	 * LayoutFlags.resolveNumber may rewrite the text for the given edge index; the result must
	 * parse as a float or Float.parseFloat throws.
	 */
	private float parseLayoutFloat(String value, int offset) {
		String parsed = LayoutFlags.resolveNumber(value, (MOMLUIFrameLayout) this, offset);
		return Float.parseFloat(parsed);
	}
	
	/**
	 * Strings made only of side keywords joined by '|' become four growth percentages; any other
	 * string, such as "0,0,50,50", is returned as given. right adds 7, bottom 25, fill 31 and left
	 * nothing, so "right|bottom" yields 7 | 25 = 31 and "0,0,100,100". The regex checks literal
	 * words while the loop compares with LayoutEngine.sideKeywords.
	 */
	private static String convertResizeKeywords(String string) {
		String result = string;
		if (Pattern.compile("^(left|right|bottom|fill|\\|)+$").matcher(string).matches()) {
			String split[] = string.split("\\|");
			int value = 0;
			for (int i = 0; i < split.length; i++) {
				if (split[i].equals(LayoutEngine.sideKeywords[LayoutSide.LEFT.ordinal()])) {
					// left adds no resize
				} else if (split[i].equals(LayoutEngine.sideKeywords[LayoutSide.RIGHT.ordinal()])) {
					value |= 7;
				} else if (split[i].equals(LayoutEngine.sideKeywords[LayoutSide.BOTTOM.ordinal()])) {
					value |= 25;
				} else if (split[i].equals(LayoutEngine.sideKeywords[LayoutSide.FILL.ordinal()])) {
					value |= 31;
				}
			}

			// The widest mask is tested first, so fill or right|bottom wins over right or bottom
			// alone.
			if ((value & 31) == 31) {
				result = "0,0,100,100";
			} else if ((value & 7) == 7) {
				result = "0,0,100,0";
			} else if ((value & 25) == 25) {
				result = "0,0,0,100";
			} else {
				result = "0,0,0,0";
			}
		}
		return result;
	}

	/**
	 * Fills in an empty layout: a relative layout goes to the previous sibling's right edge at its
	 * top when childViews has one, else to the origin; other types get auto width and height only.
	 * The sibling lookup runs for every empty value, whatever the type.
	 */
	private String defaultLayoutValues(String value, String type) {
	  String returnValue = value;
	  if (value == null || value.length() == 0) {
	    MOMLUIFrameLayout previousSibling = findUIView("prev", false, true, false, 0);
	    if (type.equals("relative")) {
	      if (previousSibling != null) {
	        returnValue = new String("{prev.right},{prev.top},auto,auto");
	      } else {
          returnValue = new String("0,0,auto,auto");
	      }
      } else {
        returnValue = new String("auto,auto");
      }
    }
    return returnValue;
	}
	
  /**
   * Walks up from the call's parent, the parent itself included, to the nearest MOMLUIContainer;
   * null for a null context or when no container lies above.
   */
  private static MOMLUIContainer findParentContainer(CallContext callContext) {
    MOMLUIContainer returnValue = null;
    if (callContext != null) {
      MOMLUIFrameLayout parentView = callContext.getParent();
      while (parentView != null && !(parentView instanceof MOMLUIContainer)) {
        parentView = parentView.superView;
      }
      returnValue = (MOMLUIContainer) parentView;
    }
    return returnValue;
  }
  
  /**
   * Clears alignOption, then ORs one mask per recognised keyword; unknown words add nothing. Masks
   * combine: TOP 0x7 | BOTTOM 0x19 gives VFILL 0x1f, LEFT 0x700 | RIGHT 0x1900 gives HFILL 0x1f00,
   * FILL is HFILL | VFILL, CENTER is HCENTER | VCENTER and JUSTIFY is HJUSTIFY | VJUSTIFY. The
   * bits 0x10000000, 0x20000000 and 0x40000000 carry vertical, wideside and narrowside.
   */
  private void parseAlignFlags(String split[]) {
    alignOption = 0;
    if (split.length != 0) {
      int nSplit = split.length;
      for (int i = 0; i < nSplit; i++) {
        if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.VERTICAL.ordinal()])) {
          alignOption |= 0x10000000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.HORIZONTAL.ordinal()])) {
          // horizontal is the default and sets no flag
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.WIDESIDE.ordinal()])) {
          alignOption |= 0x20000000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.NARROWSIDE.ordinal()])) {
          alignOption |= 0x40000000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.CENTER.ordinal()])) {
          alignOption |= 0x101;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.VCENTER.ordinal()])) {
          alignOption |= 1;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.HCENTER.ordinal()])) {
          alignOption |= 0x100;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.LEFT.ordinal()])) {
          alignOption |= 0x700;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.RIGHT.ordinal()])) {
          alignOption |= 0x1900;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.HFILL.ordinal()])) {
          alignOption |= 0x1f00;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.HJUSTIFY.ordinal()])) {
          alignOption |= 0xc00;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.TOP.ordinal()])) {
          alignOption |= 7;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.BOTTOM.ordinal()])) {
          alignOption |= 0x19;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.VFILL.ordinal()])) {
          alignOption |= 0x1f;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.VJUSTIFY.ordinal()])) {
          alignOption |= 0xc;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.FILL.ordinal()])) {
          alignOption |= 0x1f1f;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.JUSTIFY.ordinal()])) {
          alignOption |= 0xc0c;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.SUBCENTER.ordinal()])) {
          alignOption |= 0xc0000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.SUBLEFT.ordinal()])) {
          alignOption |= 0x70000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.SUBRIGHT.ordinal()])) {
          alignOption |= 0x190000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.SUBTOP.ordinal()])) {
          alignOption |= 0xe00000;
        } else if (split[i].equals(LayoutEngine.layoutKeywords[LayoutKeyword.SUBBOTTOM.ordinal()])) {
          alignOption |= 0x3200000;
        }
      }
    }
  }

  /**
   * The cheap indexOf test runs before the regex, so most ids skip the matcher.
   */
  private static boolean containsBracket(String s) {
    return s.indexOf('[') >= 0 && bracketPattern.matcher(s).find();
  }
  
  /**
   * True only when the context has a caller whose reSize is set and whose isNavigationContainer
   * attribute is not "true"; the getMOML* getters then return scaled values directly.
   */
  private static boolean isCallerNotNavigation(CallContext contextArray) {
    boolean returnValue = false;
    if (contextArray != null && contextArray.getCaller() != null && contextArray.getCaller().reSize != null) {
      DocumentLayout callerLayout = (DocumentLayout) contextArray.getCaller();
      String isNavigationLight = callerLayout.getAttrValue("isNavigationContainer");
      if (isNavigationLight == null || !isNavigationLight.equals("true"))
        returnValue = true;
    }
    return returnValue;
  }
  
  /**
   * Collects every [n] index in order, e.g. "list[2][0]" gives array id "list" and indices [2, 0];
   * an empty index returns null and a non-numeric one throws NumberFormatException. The lookup
   * itself goes through getArrayUIView.
   */
  private MOMLUIFrameLayout findArrayView(String id) {
    MOMLUIFrameLayout returnLayout = null;
    Matcher bracketMatcher = bracketPattern.matcher(id);
    ArrayList indices = new ArrayList();
    while (bracketMatcher.find()) {
      String indexString = id.substring(bracketMatcher.start() + 1, bracketMatcher.end() - 1);
      if (!MOMLMisc.isNotEmpty(indexString))
        return null;
      indices.add(Integer.valueOf(Integer.parseInt(indexString)));
    }
    int bracketIndex = id.indexOf('[');
    String arrayId = "";
    if (bracketIndex != -1) arrayId = id.substring(0, bracketIndex);
    returnLayout = getArrayUIView(arrayId, indices);
    return returnLayout;
  }
  
  /**
   * Builds a CONTAINER element covering the current container (this view if it is one, else the
   * nearest container above) and has that container create the UI with this view's data source
   * info. Root's parent ratio is 1, so its momlRect holds scaled sizes, which are divided by
   * root's own ratios; other containers use their momlRect size as is.
   */
  private MOMLUIContainer createContainer(String id) {
    MOMLUIContainer currentContainer = null;
    if (this instanceof MOMLUIContainer) {
      currentContainer = (MOMLUIContainer) this;
    } else {
      currentContainer = this.getParentContainer();
    }
    ElementFactory containerElement = new ElementFactory();
    containerElement.setChilds(new ArrayList());
    containerElement.setParentElement(currentContainer.uiElement);
    containerElement.setName("CONTAINER");
    HashMap nodeAttributes = containerElement.getAttributes();
    String layoutValue;
    boolean isRoot = currentContainer.id.equals("root");
    if (isRoot) {
      // Example: a root width of 1080 with width ratio 1.5 gives a layout width of 720.
      layoutValue = String.format(Locale.US, "0,0,%f,%f", (currentContainer.getMOMLWidth(null) * (1.0f/currentContainer.getWidthRatio())), (currentContainer.getMOMLHeight(null) * (1.0f/currentContainer.getHeightRatio())));
    }
    else {
      layoutValue = String.format(Locale.US, "0,0,%f,%f", currentContainer.getMOMLWidth(null), currentContainer.getMOMLHeight(null));
    }
    nodeAttributes.put("layout", layoutValue);
    nodeAttributes.put("id", id);
    return (MOMLUIContainer) currentContainer.makeUIFromElements(currentContainer, containerElement, this.parentDataSourceId, this.parentDataSourcePos);
  }
  
  /**
   * Looks the handler up under the dotted id from getFullId, which is null when the chain does not
   * reach root.
   */
  public MOMLUIObjectHandler findUIObjectHandler() {
		return momlContext.getMomlViewInternal().findUIObjectHandler(this.getFullId());
	}

  /**
   * Resolves a dotted path one segment at a time: the first segment is a keyword (root, caller,
   * parent, prev, next, container, new, document), a bracketed array id or a plain id, and the
   * rest is resolved from the found view with nestedIndex + 1. shouldReturnSelfIfNoParent turns
   * parent, container and document into this view, but only for the first segment. Any segment
   * that finds nothing makes the whole result null.
   */
  public MOMLUIFrameLayout findUIView(String id, boolean needsContainer, boolean shouldUseParentViewContainer,
      boolean shouldReturnSelfIfNoParent, int nestedIndex) {
    MOMLUIFrameLayout returnView = null;
    MOMLUIFrameLayout currentView;

    int dotIndex = id.indexOf(".");
    String nodeName = id;

    if (dotIndex >= 0) {
      nodeName = id.substring(0, dotIndex);
    }

    // A path starting with a dot has an empty first segment and finds nothing.
    if (!MOMLMisc.isNotEmpty(nodeName)) {
      return null;
    }
    
    if (containsBracket(nodeName)) {
      returnView = findArrayView(nodeName);
    } else if (nodeName.equals("root")) {
      MOMLUIFrameLayout rootContainer = momlContext.getMomlViewInternal().getRootContainer();
      returnView = rootContainer;
    } else if (nodeName.equals("caller")) {
      currentView = (MOMLUIFrameLayout) this;
      returnView = currentView;
    } else if (nodeName.equals("parent")) {
      boolean sOnlyIfHasParent = shouldReturnSelfIfNoParent && (nestedIndex == 0);
      if (sOnlyIfHasParent) {
        currentView = (MOMLUIFrameLayout) this;
        returnView = currentView;
        
      } else {
        returnView = getParentView();        
      }
      
    } else if (nodeName.equals("prev")) {
      returnView = getPrevView();
      
    } else if (nodeName.equals("next")) {
      returnView = getNextView();
      
    } else if (nodeName.equals("container")) {
      boolean sOnlyIfIsContainer = shouldReturnSelfIfNoParent && (nestedIndex == 0);
      if (sOnlyIfIsContainer) {
        returnView = (MOMLUIFrameLayout) this;
      } else {
        returnView = getParentContainer();        
      }
      
    } else if (nodeName.equals("new")) {
      // Every "new" segment creates a separate container with a generated id.
      String newId = momlContext.getGeneratedId("CONTAINER");
      MOMLUIContainer obtainedContainer = createContainer(newId);
      returnView = obtainedContainer;
      
    } else if (nodeName.equals("document")) {
      boolean sOnlyIfIsDocument = shouldReturnSelfIfNoParent && (nestedIndex == 0);
      if (sOnlyIfIsDocument) {
        returnView = (MOMLUIFrameLayout) this;
      } else {
        MOMLUIFrameLayout documentContainer = DocumentLayout.findDocumentContainer(superView);
        returnView = documentContainer;
      }

    } else {
      MOMLUIFrameLayout viewSource = null;
      // The first segment searches the parent container's children; later segments search the
      // found view's own children because the recursive call passes false here.
      if (shouldUseParentViewContainer) {
        MOMLUIContainer currentParentContainer = getParentContainer();
        if (currentParentContainer != null) {
          viewSource = currentParentContainer.findUIViewById(nodeName, false);
        }
      } else {
        viewSource = findUIViewById(nodeName, false);
      }

      returnView = viewSource;     
      
      // With needsContainer, a missing id becomes a new empty container under the current
      // container, so later segments can resolve inside it.
      if (returnView == null && needsContainer) {
        MOMLUIContainer containerView = createContainer(nodeName);
        returnView = containerView;
      }
    }
    
    if (returnView != null && dotIndex != -1) {
      String remainingPath = id.substring(dotIndex + 1);
      returnView = returnView.findUIView(remainingPath, needsContainer, false, shouldReturnSelfIfNoParent, nestedIndex + 1);
    }
    return returnView;
  }

	/**
	 * Depth first in childViews order; the first match wins. The recursive call passes true so a
	 * non-container child can match its own id before its subtree is searched; at the top call
	 * this view's own id is not matched.
	 */
	public MOMLUIFrameLayout findUIViewById(String id, boolean isContainerException) {
		MOMLUIFrameLayout returnLayout = null;
		if (isContainerException && this.id.equals(id)) {
			returnLayout = (MOMLUIFrameLayout) this;
		} else {
			for (int i = 0, size = childViews.size(); i < size; i++) {
				MOMLUIFrameLayout childLayout = (MOMLUIFrameLayout)childViews.get(i);
				// nested containers are matched by id only, not searched
				if(childLayout instanceof MOMLUIContainer) {
					if (childLayout.id.equals(id)) {
						returnLayout = childLayout;
						break;
					}
				} else {
					childLayout = childLayout.findUIViewById(id, true);
					if(childLayout != null) {
						returnLayout = childLayout;
						break;
					}
				}
			}
		}
		return returnLayout;
	}
	
  
  /**
   * Returns false until both a handler and a UI object are attached, which happens in
   * onInitialUpdate.
   */
  public boolean fireEvent(String eventName) {
    if (this.uiObjectHandler != null && this.uiObject != null) {
      return this.uiObjectHandler.onEvent(this.uiObject, eventName);
    }
    return false;
  }

	public int getAlignOption() {
		return alignOption;
	}

	public String getAlignType() {
	  return alignType;
	}

	/**
	 * Counts nodes of the subtree, the given one included, that have any dirty flag; a node with
	 * three flags still adds 1.
	 */
	public int getAllDirtyFlagCount(MOMLUIFrameLayout layout) {
		int sum = 0;
		if (layout.getDirtyFlagCount() > 0)
			sum = 1;
		for (int i = 0, size = layout.childViews.size(); i < size; i++)
			sum += getAllDirtyFlagCount((MOMLUIFrameLayout)layout.childViews.get(i));

		return sum;
	}

	/**
	 * Counts direct children with any dirty flag, without descending further.
	 */
	public int getAllDirtyFlagCountOfChild() {
		int sum = 0;
		for (int i = 0, size = childViews.size(); i < size; i++) {
			MOMLUIFrameLayout layout = (MOMLUIFrameLayout)childViews.get(i);
			if (layout.getDirtyFlagCount() > 0)
				sum++;
		}
		
		return sum;
	}

  /**
   * Returns null in this class; findArrayView resolves bracketed ids through this method.
   */
  public MOMLUIFrameLayout getArrayUIView(String s, List list) {
  	return null;
  }

	/**
	 * Null here, so setMomlPadding only stores paddings for container-like elements.
	 */
	public View getCtrlView() {
		return null;
	}

	/**
	 * index must be 0 to 3; other values throw ArrayIndexOutOfBoundsException.
	 */
	public boolean getDirtyFlag(int index) {
		return dirtyFlags[index];
	}

	public int getDirtyFlagCount() {
		int sum = 0;
		for (int i = 0; i < 4; i++)
			if (dirtyFlags[i])
				sum++;

		return sum;
	}

	/**
	 * Prefixes each enclosing container id and a dot until a container with id "root" is reached,
	 * so a view inside container "form" under root gets "root.form." followed by its id.
	 * Non-container views in between are skipped by getParentContainer. Returns null when the
	 * chain ends without root.
	 */
	public String getFullId() {
		MomlLayoutView currentLayout = this;
		String generatedId = "";
		generatedId = this.id;
		while(!currentLayout.id.equals("root")) {
			MOMLUIContainer parentContainer = currentLayout.getParentContainer();
			currentLayout = parentContainer;
			if(currentLayout != null) generatedId = MOMLMisc.appendString(parentContainer.id, MOMLMisc.appendString(".", generatedId));
			else {
				generatedId = null;
				break;
			}
		}
	  return generatedId;
	}

	public boolean getIsInitialUpdated() {
		return isInitialUpdated;
	}

	public float getLayoutMargin(int id) {
		return layoutMarginValues[id];
	}

	public String getLayoutMargins() {
	  return layoutMargins;
	}

	public float getLayoutPadding(PaddingSide side) {
		return layoutPaddings[side.ordinal()];
	}
	
  /**
   * Indices 2 and 3 map to entries 0 and 1 when the layout holds only width and height. Text with
   * braces evaluates only what lies inside the first { } pair, other non-numeric text is evaluated
   * whole, and plain numbers are parsed through resolveNumber; both evaluation paths call
   * ExpressionEvaluator.reset() afterwards.
   */
  public float getLayoutValue(int index) {
  	int usageIndex;
    float floatResult = 0.0f;
    if (index >= layoutValues.length) {
      usageIndex = index - 2;
    } else {
      usageIndex = index;
    }

    int openBracket = layoutValues[usageIndex].indexOf("{");
    CallContext singleContext = new CallContext((MOMLUIFrameLayout) this);
    if (openBracket >= 0) {
      // Text outside the braces is dropped, and an opening brace with no closing one throws
      // StringIndexOutOfBoundsException.
      int closeBracket = layoutValues[usageIndex].indexOf("}");
      String openBracketReplacement = layoutValues[usageIndex].substring(openBracket + 1, closeBracket);
      openBracketReplacement = LayoutFlags.resolveExpression(openBracketReplacement, (MOMLUIFrameLayout) this, usageIndex);
      
      ExpressionEvaluator evaluatedResult = new ExpressionEvaluator(momlContext, singleContext, null);
      floatResult = (float)evaluatedResult.evaluate(openBracketReplacement);
      ExpressionEvaluator.reset();
    } else if (!StringChecks.isNumber(layoutValues[usageIndex])) { // expression without braces
      String singleLayoutValue = LayoutFlags.resolveExpression(layoutValues[usageIndex], (MOMLUIFrameLayout) this, usageIndex);
      ExpressionEvaluator evaluatedResult = new ExpressionEvaluator(momlContext, singleContext, null);
      floatResult = (float)evaluatedResult.evaluate(singleLayoutValue);
      ExpressionEvaluator.reset();
    } else {	// plain number
      String trimmedLayoutValue = layoutValues[usageIndex].trim();
      floatResult = parseLayoutFloat(trimmedLayoutValue, usageIndex);
    }
    return floatResult;
  }

	public String getLayoutValue() {
		return layoutValue;
	}

  /**
   * Relative layouts keep x, y, w, h; other types keep only w, h, so indices 0 and 1 return null
   * and 2 and 3 read entries 0 and 1.
   */
  public String getLayoutValueStr(int idx) {
    String layoutType = this.getRealLayoutType();
    if (LayoutAlgorithm.typeNames[LayoutType.RELATIVE.ordinal()].equals(layoutType)) {
      return layoutValues[idx];
    } else if (idx < 2) { // x, y
      return null;
    }
    return layoutValues[idx - 2];
  }
	
	/**
	 * Returns 0 in this class.
	 */
	public float getMOMLAutoSize(int term) {
		return 0;
	}
	
	/**
	 * Each getMOML* getter picks one of three sources: a resizing, non-navigation caller gets the
	 * scaled ctrlLayoutValues; a caller under a different container than this view's gets the
	 * scaled value divided by that container's ratio; otherwise momlRect is used. A null context
	 * always takes the momlRect branch. Bottom is top plus height.
	 */
	public float getMOMLBottom(CallContext contextArray) {
    float returnVal = 0;
    if (isCallerNotNavigation(contextArray)) {
      returnVal = ctrlLayoutValues[1] + ctrlLayoutValues[3];
    } else {
      MOMLUIContainer container = findParentContainer(contextArray);
      if (container != null && container != this.getParentContainer()) {
        float h = ctrlLayoutValues[1] + ctrlLayoutValues[3];
        returnVal = h / container.getHeightRatio();
      } else {
        returnVal = momlRect[1] + momlRect[3];
      }
    }
    return returnVal;
	}
	
	/**
	 * Same three sources as getMOMLBottom, using height and the height ratio.
	 */
	public float getMOMLHeight(CallContext contextArray) {
    float returnVal = 0;
    if (isCallerNotNavigation(contextArray)) {
      returnVal = ctrlLayoutValues[3];
    } else {
      MOMLUIContainer container = findParentContainer(contextArray);
      if (container != null && container != this.getParentContainer()) {
        float h = ctrlLayoutValues[3];
        returnVal = h / container.getHeightRatio();
      } else {
        returnVal = momlRect[3];
      }
    }
    return returnVal;
	}
	
	/**
	 * Same three sources as getMOMLBottom, using the left edge and the width ratio.
	 */
	public float getMOMLLeft(CallContext contextArray) {
    float returnVal = 0;
    if (isCallerNotNavigation(contextArray)) {
      returnVal = ctrlLayoutValues[0];
    } else {
      MOMLUIContainer container = findParentContainer(contextArray);
      if (container != null && container != this.getParentContainer()) {
        float left = ctrlLayoutValues[0];
        returnVal = left / container.getWidthRatio();
      } else {
        returnVal = momlRect[0];
      }
    }
    return returnVal;
	}
	
	/**
	 * Right is left plus width, divided by the width ratio in the cross-container case.
	 */
	public float getMOMLRight(CallContext contextArray) {
    float returnVal = 0;
    if (isCallerNotNavigation(contextArray)) {
      returnVal = ctrlLayoutValues[0] + ctrlLayoutValues[2];
    } else {
      MOMLUIContainer container = findParentContainer(contextArray);
      if (container != null && container != this.getParentContainer()) {
        float left = ctrlLayoutValues[0] + ctrlLayoutValues[2];
        returnVal = left / container.getWidthRatio();
      } else {
        returnVal = momlRect[0] + momlRect[2];
      }
    }
    return returnVal;
	}
	
	/**
	 * Same three sources as getMOMLBottom, using the top edge and the height ratio.
	 */
	public float getMOMLTop(CallContext contextArray) {
    float returnVal = 0;
    if (isCallerNotNavigation(contextArray)) {
      returnVal = ctrlLayoutValues[1];
    } else {
      MOMLUIContainer container = findParentContainer(contextArray);
      if (container != null && container != this.getParentContainer()) {
        float top = ctrlLayoutValues[1];
        returnVal = top / container.getHeightRatio();
      } else {
        returnVal = momlRect[1];
      }
    }
    return returnVal;
	}
	
	/**
	 * Same three sources as getMOMLBottom, using width and the width ratio; createContainer relies
	 * on the null-context momlRect branch.
	 */
	public float getMOMLWidth(CallContext contextArray) {
    float returnVal = 0;
    if (isCallerNotNavigation(contextArray)) {
      returnVal = ctrlLayoutValues[2];
    } else {
      MOMLUIContainer container = findParentContainer(contextArray);
      if (container != null && container != this.getParentContainer()) {
        float w = ctrlLayoutValues[2];
        returnVal = w / container.getWidthRatio();
      } else {
        returnVal = momlRect[2];
      }
    }
    return returnVal;
	}

	/**
	 * term 2 measures horizontally, any other term vertically. Only children whose span lies
	 * inside the given range count; horizontally the left margin widens the span, vertically the
	 * check uses the child's top without margin. Returns the farthest far edge, or for linear and
	 * flow alignment that edge minus the nearest near edge. Example: children spanning 10 to 50
	 * and 40 to 90 inside 0 to 100 give 90, or 80 when linear; no fitting child gives 0.
	 */
	public float getMaxChildSize(float left, float top, float width, float height, int term) {
		getMOMLAutoSize(term);
		// Large start so the first fitting child always sets the minimum.
		float min_offset = 100000;
		float max_offset = 0;
		boolean found = false;
		MOMLUIFrameLayout childLayout;
		float minLeft, maxRight, minTop, maxBottom;
		for (int i = 0, size = childViews.size(); i < size; i++) {
			childLayout = (MOMLUIFrameLayout)childViews.get(i);
      CallContext call = new CallContext(childLayout);
			if (term == 2) {
				maxRight = childLayout.getMOMLLeft(call) + childLayout.getMOMLWidth(call) + childLayout.getLayoutMargin(2);
				minLeft = childLayout.getMOMLLeft(call) - childLayout.getLayoutMargin(0);
				if (left <= minLeft && maxRight <= left + width) {
					found = true;
					if (minLeft < min_offset)
						min_offset = minLeft;
					if (max_offset < maxRight)
						max_offset = maxRight;
				}
			} else {
				maxBottom = childLayout.getMOMLTop(call) + childLayout.getMOMLHeight(call) + childLayout.getLayoutMargin(3);
				minTop = childLayout.getMOMLTop(call) - childLayout.getLayoutMargin(1);
				if (top <= childLayout.getMOMLTop(call) && maxBottom <= top + height) {
					found = true;
					if (minTop < min_offset)
						min_offset = minTop;
					if (max_offset < maxBottom)
						max_offset = maxBottom;
				}
			}
		}

		if (found && alignType != null && (alignType.equals("linear") || 
		  	alignType.equals("flow"))) {
		  max_offset -= min_offset;
		}
		return max_offset;
	}

	public MOMLContext getMomlContext() {
		return momlContext;
	}

	/**
	 * Truncates x and y after adding the fraction of the ancestors' summed offsets, then carries
	 * the dropped fraction into width and height. Example: x 10.6 with ancestor fraction 0.5 gives
	 * values[0] = (int)11.1001 = 11 and a leftover of 0.1, so width 20.7 becomes (int)20.8001 =
	 * 20.
	 */
	public int[] getMomlUpdateLayoutValues() {
		int values[] = new int[4];
		float fractionalSum = getFractionalOffset(0);
		float flt2 = getFractionalOffset(1);
		values[0] = (int)(ctrlLayoutValues[0] + epsilon + fractionalSum);
		values[1] = (int)(ctrlLayoutValues[1] + epsilon + flt2);
		float fractionalPart = ctrlLayoutValues[0] + fractionalSum - (int)(fractionalSum + ctrlLayoutValues[0] + epsilon);
		float lastFractionalPart = ctrlLayoutValues[1] + flt2 - (int)(flt2 + ctrlLayoutValues[1] + epsilon);
		values[2] = (int)(fractionalPart + ctrlLayoutValues[2] + epsilon);
		values[3] = (int)(ctrlLayoutValues[3] + lastFractionalPart + epsilon);
		return values;
	}

	/**
	 * Maps View.VISIBLE, INVISIBLE and GONE (0, 4, 8) to their MOML names; any other value gives
	 * an empty string.
	 */
	public String getMomlVisibility() {
		int visibility = getVisibility();
		switch (visibility) {
		  case 0: return "visible";
		  case 4: return "invisible";
		  case 8: return "gone";
		  case 1: 
		  case 2: 
		  default: return "";
		} 
	}

	public int getNextChildAddViewIndex() {
		return nextChildAddViewIndex;
	}

	/**
	 * Finds this view in the parent's childViews by identity and returns the entry after it; null
	 * for the last child or a detached view.
	 */
	public MOMLUIFrameLayout getNextView() {
	  MOMLUIFrameLayout returnView = null;
	  if (superView instanceof MOMLUIFrameLayout) {
	  	MOMLUIFrameLayout parentView = superView;
	  	int nChilds = parentView.childViews.size();
	    for (int i = 0; i < nChilds; i++) {
	    	MOMLUIFrameLayout child = (MOMLUIFrameLayout) parentView.childViews.get(i);
        if (child == this && (i+1) < nChilds) {
          return (MOMLUIFrameLayout) parentView.childViews.get(i+1);
        }
      }
	  }
	  return returnView;
  }

	public float getOrgHeight() {
		return orgSize[1];
	}

	public float getOrgWidth() {
		return orgSize[0];
	}

	/**
	 * Nearest MOMLUIContainer strictly above this view; the view itself is skipped even when it is
	 * a container.
	 */
	public MOMLUIContainer getParentContainer() {
	  MOMLUIFrameLayout container = superView;
    while (container != null && !(container instanceof MOMLUIContainer)) {
      container = container.superView;
    }
    return (MOMLUIContainer) container;
	}

	/**
	 * Root and views with no container above get 1, so their values stay unscaled.
	 */
	public float getParentHeightRatio() {
	  float returnVal = 1.0f;
	  if (!id.equals("root")) {
	    MOMLUIContainer container = getParentContainer();
	    if (container != null) {
  	    returnVal = container.getHeightRatio();
	    }
	  }
	  return returnVal;
	}

	/**
	 * Direct parent, which may be a plain view rather than a container.
	 */
	public MOMLUIFrameLayout getParentView() {
		return superView;
	}

	/**
	 * Same rule as getParentHeightRatio, for the width ratio.
	 */
	public float getParentWidthRatio() {
    float returnVal = 1.0f;
    if (!id.equals("root")) {
  	  MOMLUIContainer container = getParentContainer();
  	  if (container != null) {
        returnVal = container.getWidthRatio();
  	  }
    }
    return returnVal;
  }

	/**
	 * Finds this view in the parent's childViews by identity and returns the entry before it; null
	 * for the first child or a detached view.
	 */
	public MOMLUIFrameLayout getPrevView() {
	  MOMLUIFrameLayout returnView = null;
    if (superView instanceof MOMLUIFrameLayout) {
      MOMLUIFrameLayout parentView = superView;
      int nChilds = parentView.childViews.size();
      for (int i = 0; i < nChilds; i++) {
        MOMLUIFrameLayout child = (MOMLUIFrameLayout) parentView.childViews.get(i);
        if (child == this && (i-1) >= 0) {
          return (MOMLUIFrameLayout) parentView.childViews.get(i-1);
        }
      }
    }
    return returnView;
	}

  /**
   * Own layoutType first, then the parent's alignType, then the parent's layoutType, then
   * relative.
   */
  public String getRealLayoutType() {
    String returnLayout = LayoutAlgorithm.typeNames[LayoutType.RELATIVE.ordinal()];
    if (layoutType != null) {
      returnLayout = layoutType;
    } else if (superView !=  null) {
      if (superView.alignType != null) {
        returnLayout = superView.alignType;
      } else if (superView.layoutType != null) {
        returnLayout = superView.layoutType;
      }
    }
    return returnLayout;
  }
	
  /**
   * Sums dirty flags over all of the parent's children, this view included; 0 without a parent.
   */
  public int getSumDirtyFlagCountOfSiblings() {
		int sum = 0;
		MOMLUIFrameLayout parent = superView;
		if (parent != null) {
			for (int i = 0, size = parent.childViews.size(); i < size; i++) {
				MOMLUIFrameLayout child = (MOMLUIFrameLayout)parent.childViews.get(i);
				sum += child.getDirtyFlagCount();
			}
		}
		return sum;
	}

	/**
	 * Even terms (left, width) take the width ratio, odd terms (top, height) the height ratio.
	 */
	public float getTypeRatio(int term) {
		float flt = ((MOMLUIFrameLayout)this).getParentHeightRatio(); 
		float flt1 = ((MOMLUIFrameLayout)this).getParentWidthRatio(); 
		return term % 2 == 0 ? flt1 : flt;
	}

	public Context getWindowContext() {
		return this.momlContext.getMomlView().getContext();
	}

	/**
	 * Returns true at the first dirty flag found in the given node or any descendant.
	 */
	public boolean hasLayoutDirtyFlag(MOMLUIFrameLayout layout) {
	  for (int i=0; i<4; i++) {
	  	if (layout.dirtyFlags[i]) {
	  		return true;
	  	}
	  }
	  for (int i = 0, size = layout.childViews.size(); i < size; i++) {
	    if (hasLayoutDirtyFlag((MOMLUIFrameLayout) layout.childViews.get(i))) {
	      return true;
	    }
	  }
	  return false;
	}
	
	/**
	 * onInitialUpdate runs once per view, but the walk into children repeats on every call so
	 * children added later still get their first update.
	 */
	public void initialUpdate() {
	  if (!this.isInitialUpdated) { 
		  onInitialUpdate(); 
		  this.isInitialUpdated = true;
	  }
    for (int i = 0, size = childViews.size(); i < size; i++) {
      MOMLUIFrameLayout child = (MOMLUIFrameLayout) childViews.get(i);
      child.initialUpdate();
    }
	}

	/**
	 * Queues this view with the UI manager rather than laying out now.
	 */
	public void invalidateMomlLayout() {
		momlContext.getUIManager().addPendingLayout((MOMLUIFrameLayout) this);
	}

	/**
	 * bottom needs both top and height to equal flag, right both left and width; names are tested
	 * with contains, so a name such as "left,top" passes if either part matches.
	 */
	public boolean isDirtyFlagWithName(String name, boolean flag) {
		return
	         name.contains("left") && flag == getDirtyFlag(0) ||
	         name.contains("top") && flag == getDirtyFlag(1) || 
	         name.contains("width") && flag == getDirtyFlag(2) || 
	         name.contains("height") && flag == getDirtyFlag(3) || 
	         name.contains("bottom") && (flag == getDirtyFlag(1) && flag == getDirtyFlag(3)) || 
	         name.contains("right")  && (flag == getDirtyFlag(0) && flag == getDirtyFlag(2));
	}

	public boolean isInitialUpdated() {
		return isInitialUpdated;
	}

	/**
	 * Clears the subtree's Android views first, then detaches from the parent, which also resets
	 * superView.
	 */
	public boolean momlClose() {
		remove();
		if (superView != null)
			superView.removeView(this);
		return true;
	}
  
  /**
   * Skips views without layout parameters. Position gets the parent's left and top padding scaled
   * by the parent ratio, while size comes straight from the rounded values. Gravity 51 is
   * Gravity.TOP | Gravity.LEFT, so FrameLayout margins place the view from the top-left corner.
   */
  public void momlUpdateLayout() {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (params != null) {
      int var[] = getMomlUpdateLayoutValues();
      float paddingCollection[] = new float[4];
      MOMLUIFrameLayout parent = getParentView();
      if (parent != null) {
        paddingCollection[0] = parent.getLayoutPadding(PaddingSide.LEFT);
        paddingCollection[1] = parent.getLayoutPadding(PaddingSide.TOP);
        paddingCollection[2] = parent.getLayoutPadding(PaddingSide.RIGHT);
        paddingCollection[3] = parent.getLayoutPadding(PaddingSide.BOTTOM);
      }
      if (params instanceof FrameLayout.LayoutParams) {
        ((android.widget.FrameLayout.LayoutParams)params).leftMargin = var[0] + (int)(paddingCollection[0] * this.getParentWidthRatio());
        ((android.widget.FrameLayout.LayoutParams)params).topMargin = var[1] + (int)(paddingCollection[1] * this.getParentHeightRatio());
        ((android.widget.FrameLayout.LayoutParams)params).gravity = 51;
      } else if (params instanceof android.widget.LinearLayout.LayoutParams) {
        ((android.widget.LinearLayout.LayoutParams)params).leftMargin = var[0] + (int)(paddingCollection[0] * this.getParentWidthRatio());
        ((android.widget.LinearLayout.LayoutParams)params).topMargin = var[1] + (int)(paddingCollection[1] * this.getParentHeightRatio());
      } else if (params instanceof android.widget.AbsoluteLayout.LayoutParams) {
        ((android.widget.AbsoluteLayout.LayoutParams)params).x = var[0] + (int)(paddingCollection[0] * this.getParentWidthRatio());
        ((android.widget.AbsoluteLayout.LayoutParams)params).y = var[1] + (int)(paddingCollection[1] * this.getParentHeightRatio());
      }
      params.width = var[2];
      params.height = var[3];
      setLayoutParams(params);
    }
  }

  /**
   * Order matters: a default UI object exists before the parent container's handler is offered it
   * in onCreateChild, this view's own handler is found by full id before onCreate fires, and a
   * replacement object from the container is bound to this control. POPUP elements are then
   * recorded in the action history.
   */
  public void
	onInitialUpdate() {
    if (uiObject == null) {
      uiObject = new MOMLUIObject((MOMLUIFrameLayout) this);
    }
    MOMLUIObject childUIObject = null;
    MOMLUIContainer container = getParentContainer();
    if (container != null && container.uiObjectHandler != null) childUIObject = container.uiObjectHandler.onCreateChild(uiObject, uiElement.getName(), id);
    MOMLUIObjectHandler objectHandler = findUIObjectHandler();
    if (objectHandler != null) uiObjectHandler = objectHandler;
    if (childUIObject != null) {
      uiObject = childUIObject;
      uiObject.setUiControl((MOMLUIFrameLayout) this);
    }
    fireEvent("onCreate");
    getMomlVisibility();
    if (uiElement.getName() != null && uiElement.getName().equals("POPUP")) {
      momlContext.getActionHistoryManager().addAction("POPUP", this);
    }
	}

	/**
	 * Depth first: each child clears its Android views before this view's are removed; childViews
	 * keeps its entries.
	 */
	public void remove() {
		removeAllChild();
		removeAllViews();
	}

  public void removeAllChild() {
  	int nChilds = childViews.size();
    for (int i = 0; i < nChilds; i++) {
      MOMLUIFrameLayout child = (MOMLUIFrameLayout) childViews.get(i);
      child.remove();
    }
  }

	/**
	 * Removing a child before the insertion point moves the point down by one. Example: with
	 * children A, B, C and the index at 2, removing A leaves B, C with the index at 1, still in
	 * front of C.
	 */
	public void removeView(MomlLayoutView view) {
		super.removeView(view);
		int removingChildIndex = childViews.indexOf(view);
		if (removingChildIndex >= 0 && removingChildIndex < nextChildAddViewIndex)
			nextChildAddViewIndex--;
		childViews.remove(view);
		view.superView = null;
	}

  /**
   * null copies the parent's type and options; "type:flags" splits the flags at '|' for
   * parseAlignFlags; a bare relative, linear or flow sets that type, any other word keeps the
   * current type, and both clear the options.
   */
  public void setAlign(String align) {
    if (align == null) {
      if (superView != null) {
        alignType = superView.alignType;
        alignOption = superView.alignOption;
      }
    } else {
      int index = align.indexOf(':');
      if (index != -1) {
        alignType = align.substring(0, index);
        String parameters = align.substring(index + 1);
        String[] split = parameters.split("\\|");
        parseAlignFlags(split);
      } else {
        if (align.equals("relative")) {
          alignType = "relative";
        } else if (align.equals("linear")) {
          alignType = "linear";
        } else if (align.equals("flow"))
          alignType = "flow";
        alignOption = 0;
      }
    }
  }
  
  public void setAlignType(String alignType) {
    this.alignType = alignType;
  }
	
	/**
	 * Only auto width or height change. The new size is the farthest right or bottom edge of
	 * children lying wholly inside the current box measured from the origin; with no children the
	 * current size is kept. Example: in a 100 by 100 box, children reaching right edges 60 and 80
	 * give width 80. The values pass through setMOMLWidth and setMOMLHeight, and so through
	 * resolveSizeValue.
	 */
	public void setAutoContentSize() {
	  if (layoutValue != null) {
	    int x = 2;
	    int y = 3;
		  // Two-entry layouts hold width and height at positions 0 and 1.
		  if (layoutValues.length == 2) {
			  x = 0;
			  y = 1;
		  }
		  boolean x_auto = false;
		  boolean y_auto = false;
		  if (layoutValues[x].contains("auto")) {
		  	x_auto = true;
		  }
		  if (layoutValues[y].contains("auto")) {
		  	y_auto = true;
		  }
		  if (x_auto || y_auto) {
			  int size = childViews.size();
        CallContext call = new CallContext((MOMLUIFrameLayout) this);
				float minLeft = 0, maxRight = 0, minTop = 0, maxBottom = 0;
        if (size <= 0) {
          maxRight = getMOMLWidth(call);
          maxBottom = getMOMLHeight(call);
        }
			  for (int i = 0; i < size; i++) {
			  	MOMLUIFrameLayout childLayout = (MOMLUIFrameLayout)childViews.get(i);
          CallContext childCall = new CallContext(childLayout);
				  float left = childLayout.getMOMLLeft(childCall);
				  float top = childLayout.getMOMLTop(childCall);
				  float right = left + childLayout.getMOMLWidth(childCall);
				  float bottom = top + childLayout.getMOMLHeight(childCall);
				  if (0 <= left && 0 <= top &&
              getMOMLWidth(call) >= right && getMOMLHeight(call) >= bottom) {
					  if (maxRight < right) maxRight = right;
					  if (maxBottom < bottom) maxBottom = bottom;
				  }
			  }
			  if (x_auto) setMOMLWidth(maxRight);
			  if (y_auto) setMOMLHeight(maxBottom);
		  }
	  }
	}
	
	/**
	 * Accepts "type:values" or values alone, which take the type from getRealLayoutType; a null
	 * layout keeps the previous layoutValue. Empty values get defaults from defaultLayoutValues,
	 * and all entries are trimmed.
	 */
	public void setDefaultLayout(String layout) {
		if (layout != null) {
			int i_layoutType = layout.indexOf(':');
			if (i_layoutType == -1) {
				layoutType = getRealLayoutType();
				layoutValue = layout;
			} else {
				layoutType = layout.substring(0, i_layoutType);
				layoutValue = layout.substring(i_layoutType + 1, layout.length());
			}
			
		} else {
			layoutType = getRealLayoutType();
		}
		layoutValue = defaultLayoutValues(layoutValue, layoutType);
		layoutValues = layoutValue.split(",");
		for (int i = 0; i < layoutValues.length; i++)
			layoutValues[i] = layoutValues[i].trim();
	}
	
	public void setDirtyFlag(int index, boolean flag) {
		dirtyFlags[index] = flag;
	}
	
	/**
	 * Inclusive range: (0, 3) sets all four flags.
	 */
	public void setDirtyFlagWithRange(int fromIndex, int toIndex, boolean flag) {
		for (; fromIndex <= toIndex; fromIndex++)
			setDirtyFlag(fromIndex, flag);
	}

	/**
	 * Entries map by position to left, top, right, bottom after resolveNumber; a null layout
	 * leaves the margins unchanged.
	 */
	public void setLayoutMargin(String layout) {
	  if (layout != null) {
	    String split[] = layout.trim().split(",");
	    int length = split.length;
	    for (int i=0; i<length; i++) {
	      String margin = LayoutFlags.resolveNumber(split[i], (MOMLUIFrameLayout) this, i);
	      layoutMarginValues[i] = Float.parseFloat(margin);
	    }
	    layoutMargins = layout;
	  }
	}

	/**
	 * Splits without trimming, unlike setDefaultLayout.
	 */
	public void setLayoutValue(String value) {
		layoutValue = value;
		layoutValues = layoutValue.split(",");
	}

  /**
   * Mirror of getLayoutValueStr; for non-relative types indices 0 and 1 change nothing.
   */
  public void setLayoutValueStr(int idx, String layoutValueStr) {
    String layoutType = this.getRealLayoutType();
    if (LayoutAlgorithm.typeNames[LayoutType.RELATIVE.ordinal()].equals(layoutType)) {
      layoutValues[idx] = layoutValueStr;
    } else if (idx >= 2) { // w, h
      layoutValues[idx-2] = layoutValueStr;
    }
  }
  
	/**
	 * No-op until layout parameters exist. resolveSizeValue gives the scaled height and momlRect
	 * keeps it divided by the parent ratio, e.g. 100 with ratio 1.5 stores 150 and 100.
	 */
	public void setMOMLHeight(float height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			height = resolveSizeValue(height, 3);
			momlRect[3] = height / getParentHeightRatio();
			ctrlLayoutValues[3] = height;
		}
	}
	
	/**
	 * Same scaling as setMOMLHeight, for the left edge with the width ratio.
	 */
	public void setMOMLLeft(float left) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
      left = resolveSizeValue(left, 0);
      momlRect[0] = left / getParentWidthRatio();
			ctrlLayoutValues[0] = left;
		}
	}
	
	/**
	 * Same scaling as setMOMLHeight, for the top edge.
	 */
	public void setMOMLTop(float top) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
      top = resolveSizeValue(top, 1);
      momlRect[1] = top / getParentHeightRatio();
			ctrlLayoutValues[1] = top;
		}
	}
	
	/**
	 * Same scaling as setMOMLHeight, for width with the width ratio.
	 */
	public void setMOMLWidth(float width) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
      width = resolveSizeValue(width, 2);
      momlRect[2] = width / getParentWidthRatio();
			ctrlLayoutValues[2] = width;
		}
	}
	
  /**
   * Needs exactly four entries; null, "auto" or any other count is ignored. WINDOW, CONTAINER and
   * POPUP elements store the paddings for their children's positions; other elements apply them to
   * their control view after resolveSizeValue, truncated to int, and nothing happens without a
   * control view.
   */
  public void setMomlPadding(String padding) {
    if (padding != null && !padding.equals("auto")) {
      String splitPadding[] = padding.split(",");
      if ((splitPadding != null) && (splitPadding.length == 4)) {
        boolean isContainerLike = false;
        String elemName = this.uiElement.getName();
        if (elemName.equals("WINDOW") || elemName.equals("CONTAINER") || elemName.equals("POPUP")) 
          isContainerLike = true;
          
        float left = parseLayoutFloat(splitPadding[0], PaddingSide.LEFT.ordinal());
        float top = parseLayoutFloat(splitPadding[1], PaddingSide.TOP.ordinal());
        float right = parseLayoutFloat(splitPadding[2], PaddingSide.RIGHT.ordinal());
        float bottom = parseLayoutFloat(splitPadding[3], PaddingSide.BOTTOM.ordinal());
        
        View ctrlView = this.getCtrlView();
        if (isContainerLike) {
          layoutPaddings[0] = left;
          layoutPaddings[1] = top;
          layoutPaddings[2] = right;
          layoutPaddings[3] = bottom;
        } else if (ctrlView != null) {
          left = resolveSizeValue(left, 0);
          top = resolveSizeValue(top, 1);
          right = resolveSizeValue(right, 2);
          bottom = resolveSizeValue(bottom, 3);
          ctrlView.setPadding((int)left, (int)top, (int)right, (int)bottom);
        }
      }
    }
  }

  /**
   * Accepts the names, true or false, and 1 or 0; any other text leaves visibility unchanged.
   */
  public void setMomlVisibility(String visibility) {
    if (visibility != null) {
      int ivisibility;
      if (visibility.equals("visible") || visibility.equals("true") || visibility.equals("1")) {
        ivisibility = View.VISIBLE;
      } else if (visibility.equals("invisible") || visibility.equals("false") || visibility.equals("0")) {
        ivisibility = View.INVISIBLE;
      } else if (visibility.equals("gone")) {
        ivisibility = View.GONE;
      } else {
        return;
      }
      setVisibility(ivisibility);
    }
  }
  
	/**
	 * Moves the insertion point used by addView, e.g. 0 puts the next child first in childViews.
	 */
	public void setNextChildAddViewIndex(int nextChildAddViewIndex) {
		this.nextChildAddViewIndex = nextChildAddViewIndex;
	}

	public void setOrgHeight(float orgHeight) {
		orgSize[1] = orgHeight;
	}
	
	public void setOrgWidth(float orgWidth) {
		orgSize[0] = orgWidth;
	}
	
	/**
	 * Propagates the data source id and position through the whole subtree.
	 */
	public void setParentDataSourceInfo(String id, int pos) {
	  parentDataSourceId = id;
    parentDataSourcePos = pos;
    int nChildren = childViews.size();
    for (int i = 0; i < nChildren; i++) {
      MOMLUIFrameLayout child = (MOMLUIFrameLayout) childViews.get(i);
      child.setParentDataSourceInfo(id, pos);
    }
  }

	/**
	 * Side keywords become percentages before splitting; null keeps the previous resize.
	 */
	public void setResize(String s) {
		if (s != null) {
			reSize = convertResizeKeywords(s);
			resizeValues = reSize.split(",");
		}
	}

	/**
	 * The value is accepted and has no effect in this class.
	 */
	public void setResolution(String s) {
	}
}
