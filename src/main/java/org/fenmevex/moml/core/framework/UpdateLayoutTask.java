package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.webkit.ui.MOMLWebViewOverlayController;
import org.fenmevex.moml.webkit.ui.MOMLWebViewOverlayController.OverlayLayoutScriptObject;

/**
 * Moves an overlay to where the page reports its HTML element, on the web view's thread. A report
 * for an overlay id the controller does not know is dropped.
 */
public final class UpdateLayoutTask {
	private OverlayLayoutScriptObject scriptObject;

	public UpdateLayoutTask(OverlayLayoutScriptObject scriptObject) {
		this.scriptObject = scriptObject;
	}

	public Runnable create(final String mwoverlayId, String id, String className, final int left, final int top,
			final int width, final int height) {
		return new Runnable() {
			public void run() {
				// The controller is looked up when the task runs, not when it is created.
				MOMLWebViewOverlayController controller = OverlayLayoutScriptObject.controllerOf(scriptObject);
				OverlayInfo info = controller.findOverlayInfo(mwoverlayId);
				// The overlay may be gone by the time the task runs; then nothing moves.
				if (info == null)
					return;
				// The geometry is stored first because layoutOverlayFor reads it from info.
				info.b = left;
				info.c = top;
				info.d = width;
				info.e = height;
				MOMLWebViewOverlayController.layoutOverlayFor(controller, info);
			}
		};
	}
}
