package org.fenmevex.moml.core.framework;

import org.fenmevex.moml.framework.pub.ui.MOMLUIVideo;

/**
 * Reads the video's caption file off the UI thread.
 */
public final class CaptionLoader implements Runnable {
	private MOMLUIVideo video;

	public CaptionLoader(MOMLUIVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		// Meant for a worker thread, since reading the caption file may block.
		MOMLUIVideo.reloadCaptions(video);
	}
}
