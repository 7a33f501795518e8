/*
 * Delayed task that puts a container's top margin back to 0. It undoes the upward shift made by
 * KeyboardScroller. scheduleRootReset posts it for the root container.
 */
package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

final class LayoutReset implements java.lang.Runnable
{

	private final MOMLUIContainer container;

	LayoutReset(MOMLUIContainer container)
	{
		this.container = container;
	}

	public final void run()
	{
		// Fresh params are built at the container's current width and height, so the size stays
		// fixed while the old margin is dropped.
		android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(container.getWidth(), container.getHeight());
		layoutParams.topMargin = 0;
		layoutParams.gravity = 51;
		container.setLayoutParams(layoutParams);
	}
}
