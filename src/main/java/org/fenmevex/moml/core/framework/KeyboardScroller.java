/*
 * Delayed task that shifts a container upward so that the focused text field and the keyboard
 * space below it stay inside the visible window area. PageLayoutManager.adjustForKeyboard posts
 * it. It reads the edit field and keyboardOffset from that manager when it runs, not when it is
 * posted.
 */
package org.fenmevex.moml.core.framework;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import org.fenmevex.moml.framework.pub.core.MOMLView;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;

final class KeyboardScroller implements java.lang.Runnable
{

	private final MOMLUIContainer container;
	private final MOMLView view;
	private PageLayoutManager helper;

	KeyboardScroller(PageLayoutManager helper, MOMLUIContainer container, MOMLView view)
	{
		this.helper = helper;
		this.container = container;
		this.view = view;
	}

	public final void run()
	{
		EditText editText = helper.getEditText();
		if(editText != null && helper.keyboardOffset != 0)
		{
			int location[] = new int[2];
			editText.getLocationOnScreen(location);
			int r[] = new int[2];
			container.getLocationOnScreen(r);
			// The container's bottom edge on screen. It caps maxY, so the content is never lifted
			// further than its own height allows.
			int contMax = r[1] + container.getHeight();
			Rect screenSize = new Rect();
			View rootView = view.getRootView();
			rootView.getWindowVisibleDisplayFrame(screenSize);
			int maxY = location[1];
			maxY += editText.getHeight();
			maxY += helper.keyboardOffset;
			maxY = Math.min(maxY, contMax);
			// Example: field top 900 + height 60 + offset 400 = 1360. The container bottom is
			// 1800, so maxY stays 1360. With a visible bottom of 1000, over = 360.
			int over = maxY - screenSize.bottom;
			// The check against getTop() skips the move when the container already sits exactly at
			// -over.
			if(over > 0 && container.getTop() != -over)
			{
				android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams)container.getLayoutParams();
				// The new margin is added to the existing one. With topMargin 0 and over 360, the
				// margin becomes -360. This cast requires the container's layout params to be
				// FrameLayout params.
				layoutParams.topMargin = -over + layoutParams.topMargin;
				layoutParams.gravity = 51;
				container.setLayoutParams(layoutParams);
			}
		}
	}
}
