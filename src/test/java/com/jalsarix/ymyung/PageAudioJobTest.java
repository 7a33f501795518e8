/*
 * Checks how page audio plays from the reader screens. Pages.book copies book 101 and Pages.media
 * records every MediaPlayer the screens create; each declared file plays for 600 ms. One reader is
 * reached from the next by pressing a button or choosing a menu item, and each started intent is
 * built as the next screen. Pages.playing then reports which file, if any, a player in STARTED
 * state holds after the main looper has run for a set time.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: each page's .mp3 plays once, repeats, or plays on page after page; audio off; the same in full screen. */
@RunWith(RobolectricTestRunner.class)
public class PageAudioJobTest {
	/**
	 * Folder of book 101 on the card, in the form Pages.playing returns once the "file:" prefix is
	 * stripped.
	 */
	static final String BOOK = "/mnt/sdcard/Android/data/com.jalsarix.ymyung/101/";

	@Test
	public void onceRepeatContinuousOff() {
		Pages.book();
		List<MediaPlayer> players = Pages.media();
		// The plain reader opens on page "0", so play-once audio starts with 0.mp3.
		CurlActivity_Menu reader = Pages.open(CurlActivity_Menu.class, Pages.e5("0"));
		Activity once = next(reader, R.id.btn14, CurlActivity_Menu_Music5.class);
		Pages.idle(1000);
		assertEquals(BOOK + "0.mp3", Pages.playing(players));
		// Turning to the next page must switch the audio to that page's 1.mp3.
		Pages.swipe(once.findViewById(R.id.curl), true);
		Pages.idle(1200);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));
		// deleting a bookmark stops the audio, and the screen's buttons still work on its return
		once.findViewById(R.id.bt03).performClick();
		// Takes the intent the bookmark delete started off the queue; otherwise next below would
		// receive it instead of the repeat screen's intent.
		shadowOf(once).getNextStartedActivity();
		assertNull(Pages.playing(players));

		// Repeat mode replays the page: 1.mp3 is still playing at 1200 ms and again at 2400 ms,
		// far beyond a file's 600 ms length.
		Activity repeat = next(once, R.id.btn15, CurlActivity_Menu_Music55.class);
		Pages.idle(1200);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));
		Pages.idle(1200);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));
		// Swiping back to page 0 must change the repeated file to 0.mp3.
		Pages.swipe(repeat.findViewById(R.id.curl), false);
		Pages.idle(1200);
		assertEquals(BOOK + "0.mp3", Pages.playing(players));

		// Continuous mode plays the page, then starts a fresh continuous screen for the next page.
		Activity continuous = next(repeat, R.id.btn16, CurlActivity_Menu_Music6.class);
		Pages.idle(100);
		assertEquals(BOOK + "0.mp3", Pages.playing(players));
		Pages.idle(700);
		// The screen started after page 0's audio must be on page 1, shown by pagenum() and by
		// 1.mp3 playing.
		continuous = Pages.open(CurlActivity_Menu_Music6.class, shadowOf(continuous).getNextStartedActivity());
		assertEquals(1, CurlActivity_Menu_Music6.pagenum());
		Pages.idle(100);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));
		Pages.idle(700);
		// Once page 1's audio ends, the continuous screen starts the plain reader instead of
		// another continuous page.
		Intent end = shadowOf(continuous).getNextStartedActivity();
		assertEquals(CurlActivity_Menu.class.getName(), end.getComponent().getClassName());

		continuous = Pages.open(CurlActivity_Menu_Music6.class, Pages.e5("0"));
		// Button btn11 turns audio off: the plain reader opens, and after 1200 ms no player is in
		// STARTED state.
		next(continuous, R.id.btn11, CurlActivity_Menu.class);
		Pages.idle(1200);
		assertNull(Pages.playing(players));
	}

	@Test
	public void fullScreenForms() {
		// The full-screen forms are reached through menu captions, starting on page 1 of the
		// play-once screen.
		Pages.book();
		List<MediaPlayer> players = Pages.media();
		CurlActivity_Menu_Music5 music = Pages.open(CurlActivity_Menu_Music5.class, Pages.e5("1"));
		Activity once = chosen(music, "전체화면으로", CurlActivity_Menu_Music5_Full.class);
		Pages.idle(1200);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));

		Activity repeat = chosen(once, "반복듣기", CurlActivity_Menu_Music55_Full.class);
		// 2400 ms is four times a file's 600 ms, yet 1.mp3 still plays, so the full-screen repeat
		// also loops.
		Pages.idle(2400);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));
		Pages.swipe(repeat.findViewById(R.id.curl), false);
		Pages.idle(1200);
		assertEquals(BOOK + "0.mp3", Pages.playing(players));

		Activity continuous = chosen(repeat, "연속듣기", CurlActivity_Menu_Music6_Full.class);
		Pages.idle(100);
		assertEquals(BOOK + "0.mp3", Pages.playing(players));
		Pages.idle(700);
		continuous = Pages.open(CurlActivity_Menu_Music6_Full.class, shadowOf(continuous).getNextStartedActivity());
		Pages.idle(100);
		assertEquals(BOOK + "1.mp3", Pages.playing(players));

		// The audio-off menu item leads to the full-screen plain reader and leaves no player
		// playing.
		chosen(continuous, "오디오끄기", CurlActivity_Menu_Full.class);
		Pages.idle(1200);
		assertNull(Pages.playing(players));
	}

	/** Chooses the menu item and opens the screen it starts, which must be the given one. */
	static <T extends Activity> T chosen(Activity screen, String caption, Class<T> expected) {
		Pages.menu(screen, caption);
		// Pops the newest started intent; if the menu item started nothing this is null and the
		// next line fails.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Pages.open(expected, intent);
	}

	/** Presses the button and opens the screen it starts, which must be the given one. */
	static <T extends Activity> T next(Activity screen, int button, Class<T> expected) {
		// Asserting the class before building the screen makes a wrong destination fail with a
		// clear message.
		screen.findViewById(button).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Pages.open(expected, intent);
	}
}
