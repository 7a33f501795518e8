package org.fenmevex.moml.core.framework;

import android.text.Html;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUIVideo;

/**
 * Body of the video's caption thread: every 100 ms while the video plays, shows the cue for the
 * play position. It ends when the video stops naming this thread as its caption thread or is
 * taken out of its parent.
 */
public final class CaptionUpdater implements Runnable {
	private MOMLUIVideo video;
	private String shown;

	public CaptionUpdater(MOMLUIVideo video) {
		this.video = video;
	}

	@Override
	public void run() {
		// Replacing or clearing captionThread on the video ends this loop within about 100 ms.
		while (video.captionThread == Thread.currentThread() && video.getParent() != null) {
			if (video.isPlay()) {
				final String text = MOMLUIVideo.captionTextAt(video, video.getPlayPosition());
				// captionTextAt must not return null here. Only changed cues are posted to the UI
				// thread.
				if (!text.equals(shown)) {
					shown = text;
					final TextView view = MOMLUIVideo.captionViewOf(video);
					// Cue texts carry SAMI markup and "<br/>" between lines.
					view.post(new Runnable() {
						public void run() {
							// Set on the UI thread, because this loop runs on its own thread.
							view.setText(Html.fromHtml(text));
						}
					});
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt ends the caption thread at once.
				return;
			}
		}
	}
}
