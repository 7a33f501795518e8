package org.fenmevex.moml.core.framework;

/**
 * Whether a GL surface view of the context is currently shown.
 */
public final class SurfaceManager {
	/**
	 * False until setSurfaceViewState(true) is called.
	 */
	private boolean surfaceViewState;

	public boolean getSurfaceViewState() {
		return surfaceViewState;
	}

	public void setSurfaceViewState(boolean state) {
		surfaceViewState = state;
	}
}
