package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * Base of the layout algorithms. An algorithm maps the indices of a view's layout values to
 * axes (dirty flags 0 left, 1 top, 2 width, 3 height), reads and writes them, and places a
 * parent's children once all of them are sized.
 */
public abstract class LayoutAlgorithm {
	/** Layout type names, indexed by LayoutType ordinal. */
	public static String[] typeNames = {"relative", "linear", "flow"};

	public LayoutAlgorithm() {
	}

	public static float getOuterWidth(MOMLUIFrameLayout view) {
		// Margins 0 and 2 are left and right, so width 100 with margins 5 and 10 gives 115.
		CallContext cc = new CallContext(view);
		return view.getMOMLWidth(cc) + view.getLayoutMargin(0) + view.getLayoutMargin(2);
	}

	public static float getOuterHeight(MOMLUIFrameLayout view) {
		// Margins 1 and 3 are top and bottom.
		CallContext cc = new CallContext(view);
		return view.getMOMLHeight(cc) + view.getLayoutMargin(1) + view.getLayoutMargin(3);
	}

	/**
	 * Reads the layout value at the index for the view.
	 */
	protected abstract float getAxisSize(CallContext cc, MOMLUIFrameLayout view, int index);

	/** The first dirty flag this algorithm resolves; flags from it up to 3 are marked dirty. */
	protected abstract int getAxisCount();

	/** The dirty flag of a layout value index. */
	protected abstract int getAxisFlag(int index);

	/** Places the children of the child's parent; returns the views whose size changed, or null. */
	protected abstract ArrayList buildLines(MOMLUIFrameLayout child);

	/**
	 * Writes the size back into the layout value at the index.
	 */
	protected abstract void setAxisSize(MOMLUIFrameLayout view, int index, float size);

	/** The last dirty flag this algorithm resolves. */
	protected abstract int getFlagAxisCount();
}
