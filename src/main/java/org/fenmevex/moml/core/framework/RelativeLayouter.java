package org.fenmevex.moml.core.framework;

import java.util.ArrayList;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

/**
 * Relative layout: each view gives its own "x,y,width,height", so the four values map straight
 * to left, top, width and height, and nothing is placed by the parent.
 */
public class RelativeLayouter extends LayoutAlgorithm {

	public RelativeLayouter() {
	}

	@Override
	protected final float getAxisSize(CallContext cc, MOMLUIFrameLayout view, int index) {
		// Index 0-3 follows x, y, width, height; any index above 2 reads the height.
		switch (index) {
		case 0: return view.getMOMLLeft(cc);
		case 1: return view.getMOMLTop(cc);
		case 2: return view.getMOMLWidth(cc);
		default: return view.getMOMLHeight(cc);
		}
	}

	@Override
	protected final int getAxisCount() {
		// Zero axes, so the parent sizes nothing in this layout.
		return 0;
	}

	@Override
	protected final int getAxisFlag(int index) {
		// The flag index is the axis index itself.
		return index;
	}

	@Override
	protected final ArrayList buildLines(MOMLUIFrameLayout child) {
		// Null: no child is ever placed by its parent.
		return null;
	}

	@Override
	protected final void setAxisSize(MOMLUIFrameLayout view, int index, float size) {
		switch (index) {
		case 0: view.setMOMLLeft(size); break;
		case 1: view.setMOMLTop(size); break;
		case 2: view.setMOMLWidth(size); break;
		default: view.setMOMLHeight(size); break;
		}
	}

	@Override
	protected final int getFlagAxisCount() {
		return 3;
	}
}
