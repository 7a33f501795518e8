package org.fenmevex.moml.core.framework;

import android.view.View;

import org.fenmevex.moml.framework.pub.ui.MOMLUIVideo;

/**
 * A tap on the video's play button starts (or resumes) playback.
 */
public final class PlayButtonClickListener implements View.OnClickListener {
	private MOMLUIVideo video;

	public PlayButtonClickListener(MOMLUIVideo video) {
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is ignored; the bound video plays on every tap.
		video.play();
	}
}
