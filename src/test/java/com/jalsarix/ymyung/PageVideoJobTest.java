/*
 * Checks the video button on the plain, play-once, repeat and continuous readers, each opened on
 * page 1 of book 101. The button must start the matching video screen, which plays 1.mp4 from the
 * book folder. Firing the completion listener by hand must start the same reader again on page
 * "1".
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** J24: a page's clip plays from each reader's video button and returns to that reader when it ends. */
@RunWith(RobolectricTestRunner.class)
public class PageVideoJobTest {
	@Test
	public void pageClipPlaysAndReturns() {
		Pages.book();
		Pages.media();
		CurlActivity_Menu reader = Pages.open(CurlActivity_Menu.class, Pages.e5("1"));
		// After the looper runs for a second, page 1's video button txt2 must be visible, since
		// the book has a clip only for page 1.
		Pages.idle(1000);
		assertEquals(View.VISIBLE, reader.findViewById(R.id.txt2).getVisibility());
		clip(reader, CurlActivity_Menu_Video2.class, CurlActivity_Menu.class);
		clip(Pages.open(CurlActivity_Menu_Music5.class, Pages.e5("1")), CurlActivity_Menu_Video2_Music5.class,
				CurlActivity_Menu_Music5.class);
		clip(Pages.open(CurlActivity_Menu_Music55.class, Pages.e5("1")), CurlActivity_Menu_Video2_Music55.class,
				CurlActivity_Menu_Music55.class);
		clip(Pages.open(CurlActivity_Menu_Music6.class, Pages.e5("1")), CurlActivity_Menu_Video2_Music6.class,
				CurlActivity_Menu_Music6.class);
	}

	/** Presses the reader's video button: the page's clip plays on the video screen, and its end opens the reader again. */
	private static void clip(Activity reader, Class<? extends Activity> video, Class<? extends Activity> back) {
		// The same txt2 button starts a different video screen for each reader type, given as the
		// video argument.
		Activity screen = PageAudioJobTest.next(reader, R.id.txt2, video);
		ShadowVideoView view = shadowOf((VideoView) screen.findViewById(R.id.videoView1));
		// Both sides are wrapped in File so that differences in slashes, for instance a doubled
		// separator, do not fail the comparison.
		assertEquals(new File(PageAudioJobTest.BOOK + "1.mp4"), new File(view.getVideoPath()));
		assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
		// Ending playback by hand runs the screen's return path; the listener gets null for its
		// player.
		view.getOnCompletionListener().onCompletion(null);
		Intent end = shadowOf(screen).getNextStartedActivity();
		assertEquals(back.getName(), end.getComponent().getClassName());
		// The reader started when the clip ends is back on page 1.
		assertEquals("1", end.getStringExtra("num"));
	}
}
