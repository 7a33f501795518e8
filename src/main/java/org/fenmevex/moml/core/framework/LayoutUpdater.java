package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.ui.MOMLUIVideo;

/**
 * Retries enlarging the video surface once frames are flowing.
 */
public final class LayoutUpdater implements Runnable {
	/**
	 * The video whose surface layout is refreshed each time this runs.
	 */
	private MOMLUIVideo video;

	public LayoutUpdater(MOMLUIVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		MOMLUIVideo.refreshSurfaceLayout(video);
	}
}
