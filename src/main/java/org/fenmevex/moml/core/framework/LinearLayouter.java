package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * Linear layout: each view gives only "width,height" and the parent stacks its children in one
 * row, or one column with "vertical", never wrapping. Along the stacking direction the children
 * start at the left/top, centre, end at the right/bottom, are spread apart (justify) or grown to
 * fill the space (fill); across it each child is placed at the start, centre or end, or stretched
 * (fill). The align flags are those built by MomlLayoutView.setAlign.
 */
public class LinearLayouter extends LayoutAlgorithm {
	/**
	 * Align codes as they sit in bits 8-12. FILL has all five bits set, so it is tested by
	 * equality before the 0xc00 justify mask.
	 */
	private static final int CENTER = 0x100;
	private static final int START = 0x700;
	private static final int END = 0x1900;
	private static final int FILL = 0x1f00;

	private MOMLContext momlContext;

	public LinearLayouter(MOMLContext context) {
		momlContext = context;
	}

	@Override
	protected final float getAxisSize(CallContext cc, MOMLUIFrameLayout view, int index) {
		return index == 0 ? view.getMOMLWidth(cc) : view.getMOMLHeight(cc);
	}

	@Override
	protected final int getAxisCount() {
		return 2;
	}

	@Override
	protected final int getAxisFlag(int index) {
		return index == 0 ? 2 : 3;
	}

	@Override
	protected final void setAxisSize(MOMLUIFrameLayout view, int index, float size) {
		if (index == 0)
			view.setMOMLWidth(size);
		else
			view.setMOMLHeight(size);
	}

	@Override
	protected final int getFlagAxisCount() {
		return 3;
	}

	/**
	 * Places all children of the child's parent once none of them has an unresolved size.
	 */
	@Override
	protected final ArrayList buildLines(MOMLUIFrameLayout child) {
		MOMLUIFrameLayout parent = child.getParentView();
		// Only the last sibling to settle lays out the parent; while any sibling still has a dirty
		// size, null is returned.
		if (parent == null || parent.childViews.size() == 0 || child.getSumDirtyFlagCountOfSiblings() != 0) {
			return null;
		}

		int flag = LayoutFlags.getFlag(parent);
		// Bit 28 of the parent's flag selects column stacking.
		boolean vertical = (flag & 0x10000000) == 0x10000000;
		// Vertical align codes (bits 0-4) are shifted onto the horizontal ones (bits 8-12), so both
		// directions are read with the same constants.
		int mainAlign = vertical ? (flag & 0x1f) << 8 : (flag & 0x1f00);
		int crossAlign = vertical ? (flag & 0x1f00) : (flag & 0x1f) << 8;

		CallContext cc = new CallContext(parent);
		float innerWidth = parent.getMOMLWidth(cc) - parent.getLayoutPadding(PaddingSide.LEFT) - parent.getLayoutPadding(PaddingSide.RIGHT);
		float innerHeight = parent.getMOMLHeight(cc) - parent.getLayoutPadding(PaddingSide.TOP) - parent.getLayoutPadding(PaddingSide.BOTTOM);
		float mainFrame = vertical ? innerHeight : innerWidth;
		float crossFrame = vertical ? innerWidth : innerHeight;

		int count = parent.childViews.size();
		float extent = 0;
		for (int i = 0; i < count; i++) {
			MOMLUIFrameLayout item = (MOMLUIFrameLayout) parent.childViews.get(i);
			extent += vertical ? getOuterHeight(item) : getOuterWidth(item);
		}
		// Main-axis space left after the children's outer sizes; negative when they overflow.
		float free = mainFrame - extent;

		ArrayList resized = new ArrayList();
		float position = 0;
		float gap = 0;
		float grow = 0;
		boolean justify = mainAlign != FILL && (mainAlign & 0xc00) == 0xc00;
		if (mainAlign == FILL) {
			// Only positive free space is shared: 300 free among 3 children grows each by 100.
			// Overflowing children are not shrunk.
			if (free > 0) grow = free / count;
		} else if (justify && count > 1) {
			// With one child, justify falls through to the start, centre and end checks below.
			// With 2 children and 60 free, the gap is 60.
			gap = free / (count - 1);
		} else if (mainAlign == CENTER || mainAlign == (CENTER | 0xc00)) {
			// Negative free space is centred too, so the children overhang both ends equally.
			position = free / 2;
		} else if (mainAlign == END || mainAlign == (END | 0xc00)) {
			position = free;
		}

		for (int i = 0; i < count; i++) {
			MOMLUIFrameLayout item = (MOMLUIFrameLayout) parent.childViews.get(i);
			CallContext itemCc = new CallContext(item);
			float mainStartMargin = item.getLayoutMargin(vertical ? 1 : 0);
			float mainEndMargin = item.getLayoutMargin(vertical ? 3 : 2);
			float crossStartMargin = item.getLayoutMargin(vertical ? 0 : 1);
			float crossEndMargin = item.getLayoutMargin(vertical ? 2 : 3);

			boolean changed = false;
			if (grow > 0) {
				// The growth is added to the current size, so children keep their size
				// differences.
				setMainSize(item, itemCc, vertical, getMainSize(item, itemCc, vertical) + grow);
				changed = true;
			}
			if (crossAlign == FILL) {
				// Cross fill uses the inner frame less this child's own margins.
				setCrossSize(item, vertical, crossFrame - crossStartMargin - crossEndMargin);
				changed = true;
			}

			float mainSize = getMainSize(item, itemCc, vertical);
			float crossOuter = (vertical ? item.getMOMLWidth(itemCc) : item.getMOMLHeight(itemCc)) + crossStartMargin + crossEndMargin;
			float cross = 0;
			if (crossAlign == CENTER || crossAlign == (CENTER | 0xc00)) {
				cross = (crossFrame - crossOuter) / 2;
			} else if (crossAlign == END || crossAlign == (END | 0xc00)) {
				cross = crossFrame - crossOuter;
			}

			float mainPos = position + mainStartMargin;
			float crossPos = cross + crossStartMargin;
			if (vertical) {
				item.setMOMLLeft(crossPos);
				item.setMOMLTop(mainPos);
			} else {
				item.setMOMLLeft(mainPos);
				item.setMOMLTop(crossPos);
			}
			// The next child starts after this one's end margin plus the justify gap.
			position = mainPos + mainSize + mainEndMargin + gap;

			// Only children whose size was set here are returned; an empty list means only
			// positions changed.
			if (changed) resized.add(item);
		}
		return resized;
	}

	private static float getMainSize(MOMLUIFrameLayout item, CallContext cc, boolean vertical) {
		return vertical ? item.getMOMLHeight(cc) : item.getMOMLWidth(cc);
	}

	private static void setMainSize(MOMLUIFrameLayout item, CallContext cc, boolean vertical, float size) {
		if (vertical)
			item.setMOMLHeight(size);
		else
			item.setMOMLWidth(size);
	}

	private static void setCrossSize(MOMLUIFrameLayout item, boolean vertical, float size) {
		if (vertical)
			item.setMOMLWidth(size);
		else
			item.setMOMLHeight(size);
	}
}
