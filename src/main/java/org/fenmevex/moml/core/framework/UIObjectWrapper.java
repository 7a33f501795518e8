/*
 * Exposes one MOMLUIFrameLayout to callers outside this package. It reads and writes the view's
 * handler, element name and id, and forwards commands to document layouts. It also resolves other
 * views by id and returns a MOMLUIObject for each.
 */
package org.fenmevex.moml.core.framework;

import android.widget.FrameLayout;

import org.fenmevex.moml.framework.pub.core.CallContext;
import org.fenmevex.moml.framework.pub.core.MOMLUIObject;
import org.fenmevex.moml.framework.pub.core.MOMLUIObjectHandler;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;

public final class UIObjectWrapper extends UIObjectBase
{

	private MOMLUIFrameLayout frameLayout;

	public UIObjectWrapper(MOMLUIFrameLayout frameLayout)
	{
		super(frameLayout.getMomlContext(), frameLayout);
		this.frameLayout = frameLayout;
	}

	public final String runCommandOnLayout(String commandStr, String codeStr)
	{
		String resultStr = "";
		// Only a DocumentLayout accepts commands; for any other view the result is the empty
		// string.
		if(frameLayout instanceof DocumentLayout)
			resultStr = ((DocumentLayout)frameLayout).runCommand(commandStr, codeStr);
		return resultStr;
	}

	public final MOMLUIObjectHandler getUiObjectHandler()
	{
		return frameLayout.uiObjectHandler;
	}

	public final void setUiObjectHandler(MOMLUIObjectHandler uiObjectHandler)
	{
		frameLayout.uiObjectHandler = uiObjectHandler;
	}

	public final FrameLayout getFrameLayout()
	{
		return frameLayout;
	}

	public final void setFrameLayout(MOMLUIFrameLayout frameLayout)
	{
		// Later calls act on the new view.
		this.frameLayout = frameLayout;
	}

	public final String getElementName()
	{
		return frameLayout.uiElement.getName();
	}

	public final String getId()
	{
		return frameLayout.id;
	}

	public final MOMLUIObject findUIObject(String findID)
	{
		MOMLUIFrameLayout found;
		MOMLUIObject uiObjectFound;
		// The lookup runs from this wrapper's view as the caller, through
		// PageLayoutManager.findView.
		CallContext callContext = new CallContext(frameLayout);
		frameLayout.getMomlContext().getUIManager();
		found = PageLayoutManager.findView(callContext, findID, false);
		uiObjectFound = null;
		if(found != null)
		{
			MOMLUIObject existUiObject = found.uiObject;
			// The MOMLUIObject is created on first lookup and stored on the found view. Repeated
			// lookups of the same view therefore return the same object.
			if(existUiObject == null)
			{
				found.uiObject = new MOMLUIObject(found);
				existUiObject = found.uiObject;
			}
			uiObjectFound = existUiObject;
		}
		return uiObjectFound;
	}
}
