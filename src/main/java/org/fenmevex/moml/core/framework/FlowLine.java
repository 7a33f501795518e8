package org.fenmevex.moml.core.framework;

/**
 * One line of a flow layout: the range of child indices it holds and its sizes. Main is the
 * horizontal direction and cross the vertical one. The extents are the sums of the items' outer
 * sizes; the sizes are the largest item (a row's height, a column's width) until a stretch
 * grows them.
 */
public class FlowLine {
	/**
	 * Both indices are inclusive: start 2 and end 4 hold 3 items.
	 */
	private int startIndex;
	private int endIndex;
	private FlowLine prevLine;
	private float mainSize;
	private float crossSize;
	private float mainExtent;
	private float crossExtent;
	private float containerMainSize;
	private float containerCrossSize;
	private float mainExtra;

	public FlowLine() {
	}

	/**
	 * Adds one item's outer width and height.
	 */
	public void setSizes(float width, float height) {
		// Extents add up while sizes keep the largest item. Items 30x10 and 20x15 give extents 50
		// and 25, and sizes 30 and 15.
		mainExtent += width;
		crossExtent += height;
		if (mainSize < width) mainSize = width;
		if (crossSize < height) crossSize = height;
	}

	public int getItemCount() {
		return endIndex - startIndex + 1;
	}

	/**
	 * The amount each item grows by when the line is justified or distributed.
	 */
	public float getGrowAmount() {
		// Zero until setMainExtra is called.
		return mainExtra;
	}

	public float getMainSize() {
		return mainSize;
	}

	/**
	 * Replaces the largest-item value kept by setSizes.
	 */
	public void setMainSize(float size) {
		mainSize = size;
	}

	public float getCrossSize() {
		return crossSize;
	}

	/**
	 * Replaces the largest-item value kept by setSizes.
	 */
	public void setCrossSize(float size) {
		crossSize = size;
	}

	public float getMainExtent() {
		return mainExtent;
	}

	public float getCrossExtent() {
		return crossExtent;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int index) {
		startIndex = index;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int index) {
		endIndex = index;
	}

	public FlowLine getPrevLine() {
		return prevLine;
	}

	public void setPrevLine(FlowLine line) {
		prevLine = line;
	}

	public void setContainerMainSize(float size) {
		containerMainSize = size;
	}

	public void setContainerCrossSize(float size) {
		containerCrossSize = size;
	}

	public void setMainExtra(float extra) {
		mainExtra = extra;
	}
}
