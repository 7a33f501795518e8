/*
 * Collects views that need relayout and Runnables that must wait, and processes both when the
 * outermost beginBatch/endBatch pair closes. It also keeps a tag-to-class-name registry and the
 * state for keyboard avoidance. That state is the focused EditText plus keyboardOffset, which
 * KeyboardScroller reads directly from this package. The static findView resolves a view id
 * relative to a call context.
 */
package org.fenmevex.moml.core.framework;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.core.MOMLView;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.util.MOMLMisc;

public final class PageLayoutManager {
	private ArrayList pendingLayouts = new ArrayList();
	private ArrayList pendingTasks = new ArrayList();
	private HashMap classNames = new HashMap();
	private EditText editText;
	int keyboardOffset;
	private MOMLContext context;
	private int batchDepth;

	public PageLayoutManager(MOMLContext momlContext) {
		context = momlContext;
	}
	
	public static MOMLUIFrameLayout findView(CallContext cc, String viewID, boolean findOnlyMOMLID) {
		if (cc == null) {
			return null;
		}

		MOMLUIFrameLayout caller = cc.getCaller();
		MOMLUIFrameLayout parentView;

		MOMLUIFrameLayout foundView = null;

		// Ids inside a function call are resolved from the call's parent. The relative forms
		// "caller", "prev" and "next", bare or with a dot prefix, are always resolved from the
		// caller itself.
		if (cc.getFromFunction() && !viewID.startsWith("caller.") && !viewID.startsWith("prev.")
				&& !viewID.startsWith("next.") && !viewID.equals("caller") && !viewID.equals("prev")
				&& !viewID.equals("next")) {
			parentView = cc.getParent();
		} else {
			parentView = caller;
		}
		
		String callerWholeID = (parentView != null) ? parentView.getFullId() : null;
		// A search root without a full id returns null without searching.
		if (callerWholeID == null || callerWholeID.length() == 0) {
			return null;
		}
		
		if (parentView != null) {
			foundView = parentView.findUIView(viewID,
				findOnlyMOMLID,
				(cc.getFromFunction() ? false : true),
				cc.getFromFunction(), 0);
		} 

		return foundView;
	}	
	
	public final Class getClassByElementName(String elementName) {
		try {
			String classFullName;

			classFullName = (String)classNames.get(elementName);
			if (MOMLMisc.isNotEmpty(classFullName)) {
				// A tag that was never registered, or registered with an empty name, gives null,
				// as does a class that fails to load.
				return Class.forName(classFullName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public final void beginBatch() {
		batchDepth++;
	}
	
	public final void setKeyboardOffset(int offset) {
		keyboardOffset = offset;
	}
	
	public final void setEditText(EditText edit) {
		editText = edit;
	}
	
	public final void addPendingTask(Runnable task) {
		pendingTasks.add(task);
	}
	
	public final void registerClassName(String elementName, String fullName) {
		try {
			// Registering the same tag name again replaces the earlier class name.
			classNames.put(elementName, fullName);
			String er = "classFullName : " + fullName + ", elementName : "+ elementName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void addPendingLayout(MOMLUIFrameLayout layout) {
		// Duplicates, judged by equals through isPending, are ignored, so each view is queued at
		// most once per batch.
		if (layout != null && !isPending(layout)) {
			pendingLayouts.add(layout);
		}
	}
	
	public final MOMLUIFrameLayout findRootUIView(String id) {
		MOMLView momlView = context.getMomlView();
		MOMLUIContainer rootContainer = momlView.getRootContainer();
		MOMLUIFrameLayout layout = rootContainer.findUIView(id, false, false, false, 0);
		return layout;
	}

	public final void endBatch() {
		// Only the outermost batch flushes, since batchDepth is still 1 there before the
		// decrement. Layouts run before tasks, so the tasks see the updated layout.
		if (batchDepth == 1) {
			flushPendingLayouts();
			runPendingTasks();
		}
		batchDepth--;
	}
	
	public final boolean isPending(MOMLUIFrameLayout layout) {
		return layout != null && pendingLayouts.indexOf(layout) >= 0;
	}
	
	public final EditText getEditText() {
		return editText;
	}
	
	public final void removePendingLayout(MOMLUIFrameLayout layout) {
		int count = pendingLayouts.size();
		for (int i = 0; i < count; i++) {
			MOMLUIFrameLayout pending = (MOMLUIFrameLayout)pendingLayouts.get(i);
			boolean remove = false;
			// Walks up from each queued entry, so an entry is dropped if it is the given layout or
			// lies anywhere inside it.
			while (pending != null) {
				if (pending == layout) {
					remove = true;
					break;
				}
				pending = pending.superView;
			}

			if (remove) {
				// Entries are set to null rather than removed, so indices stay stable. The flush
				// skips null entries and clears the list at the end.
				pendingLayouts.set(i, null);
			}
		}
	}
	
	public final void adjustForKeyboard() {
		MOMLView momlView = context.getMomlView();
		MOMLUIContainer rootContainer = momlView.getRootContainer();
		// Only acts while the root is unshifted. A nonzero keyboardOffset requires setEditText to
		// have been called first, because the field is dereferenced without a check.
		if (rootContainer.getTop() == 0) {
			if (keyboardOffset != 0) {
				Rect screenSize = new Rect();
				View rootView = momlView.getRootView();
				rootView.getWindowVisibleDisplayFrame(screenSize);
				
				EditText edit = getEditText();
				int[] location = new int[2];
				edit.getLocationOnScreen(location);
				int maxY = location[1] + edit.getHeight() + keyboardOffset;
				if (maxY > screenSize.bottom) {
					Handler handler = new Handler();
					// The 300 ms delay lets the keyboard and window settle. KeyboardScroller then
					// recomputes the shift, clamped to the container's own bounds.
					handler.postDelayed(new KeyboardScroller(this, rootContainer, momlView), 300);
				}
			}
		}
		
	}
	
	public final void scheduleRootReset() {
		MOMLView momlView = context.getMomlView();
		MOMLUIContainer rootContainer = momlView.getRootContainer();
		if (rootContainer.getTop() != 0) {
			Handler handler = new Handler();
			handler.postDelayed(new LayoutReset(rootContainer), 100);
		}		
	}
	
	/**
	 * Runs in three passes over the same list: lift each entry to a relayout root, drop entries
	 * covered by another entry, then lay out what remains.
	 */
	private void flushPendingLayouts() {
		int count = pendingLayouts.size();
		// Replace each pending layout with the nearest ancestor at which relayout can start
		for (int i = 0; i < count; i++) {
			MOMLUIFrameLayout layout = (MOMLUIFrameLayout)pendingLayouts.get(i);
			if (layout == null) {
				continue;
			}
			// The climb starts at the parent, so an entry is replaced by one of its ancestors. It
			// stops at a LIST, LIST2 or NAVIGATIONCONTAINER, at a direct child of one of those, at
			// the view with id "root", or at a CONTAINER where neither layout value 2 nor 3 is
			// "auto".
			MOMLUIFrameLayout newLayout = layout.superView;
			while (newLayout != null) {
				String eleName = newLayout.uiElement.getName();
				MOMLUIFrameLayout superView = newLayout.superView;
				if (superView != null) {
					String superName = superView.uiElement.getName();
					if (superName.equals("LIST") || superName.equals("LIST2") || superName.equals("NAVIGATIONCONTAINER")) {
						break;
					}
				}
				if (eleName.equals("LIST") || eleName.equals("LIST2") || eleName.equals("NAVIGATIONCONTAINER")) {
					break;
				}
				if (newLayout.id.equals("root")) {
					break;
				}
				if (eleName.equals("CONTAINER")) {
					if (!newLayout.getLayoutValueStr(3).equals("auto")
							&& !newLayout.getLayoutValueStr(2).equals("auto")) {
						break;
					}
				}
				newLayout = newLayout.superView;
			}
			// If no ancestor meets a stop rule, newLayout ends as null, and the entry is dropped
			// and not laid out.
			pendingLayouts.set(i, newLayout);
		}
		
		// Drop entries that lie inside another pending entry
		for (int i = 0; i < count; i++) {
			MOMLUIFrameLayout layoutI = (MOMLUIFrameLayout)pendingLayouts.get(i);
			if (layoutI == null) {
				continue;
			}
			
			for (int j = 0; j < count; j++) {
				if (i == j) {
					continue;
				}

				MOMLUIFrameLayout layoutJ = (MOMLUIFrameLayout)pendingLayouts.get(j);
				if (layoutJ == null) {
					continue;
				}

				MOMLUIFrameLayout layoutSwap = layoutJ;
				boolean remove = false;
				// Also matches when the two entries are the same view, so of two equal entries
				// only the one with the lower index survives.
				while (layoutSwap != null) {
					if (layoutSwap == layoutI) {
						remove = true;
						break;
					}
					layoutSwap = layoutSwap.superView;
				}
				
				if (remove) {
					pendingLayouts.set(j, null);
				}
			}
		}

		for (int i = 0; i < count; i++) {
			MOMLUIFrameLayout layout = (MOMLUIFrameLayout)pendingLayouts.get(i);
			if (layout == null) {
				continue;
			}
			// Each remaining root gets its own LayoutEngine. layout() runs before
			// updateLayoutTree() on that root.
			LayoutEngine newLayoutEngine = new LayoutEngine(context);
			newLayoutEngine.layout(layout);
			newLayoutEngine.updateLayoutTree(layout);
		}
		
		pendingLayouts.clear();
	}

	private void runPendingTasks() {
		ArrayList tasks = pendingTasks;

		// Tasks run in the order they were added and are cleared afterwards, so each runs once per
		// flush.
		for (Object task : tasks) {
			((Runnable)task).run();
		}
		
		tasks.clear();
	}
}
