/*
 * Pins down reader behaviour that the job tests build on. Each test opens a reader through Pages
 * over a book made by Pages.book, then drives it with clicks, swipes on the curl view and
 * Pages.idle to run its timers. Assertions cover the page label's C and M marks and counts, the
 * brightness lower bound, and the my-book button when nothing was clipped. For the audio readers
 * they check which page's .mp3 plays, which screen each one starts, and that leaving it stops the
 * audio, with players followed through Pages.media and Pages.playing.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules the readers rest on: the label's marks, the page range, brightness bounds, the audio modes' own buttons. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {
	@Test
	public void labelMarksBookmarkC_MemoM() {
		File book = Pages.book();
		// Memos on pages 1 and 2 give those pages the M mark.
		Device.write(new File(book, "1.txt"), "메모");
		Device.write(new File(book, "2.txt"), "메모");
		CurlActivity_Menu reader = Pages.open(CurlActivity_Menu.class, Pages.e5("0"));
		View curl = reader.findViewById(R.id.curl);
		TextView label = reader.findViewById(R.id.txt1);
		// bt01 bookmarks the page shown, page 0.
		reader.findViewById(R.id.bt01).performClick();
		assertEquals("0 페이지가 책갈피로 등록되었습니다.", ShadowToast.getTextOfLatestToast());
		Pages.swipe(curl, true);
		Pages.idle(1000);
		assertEquals("M 1/3", label.getText().toString());
		Pages.swipe(curl, true);
		// Page 2 is bookmarked and then left and reached again, after which its label shows both
		// marks, C before M.
		reader.findViewById(R.id.bt01).performClick();
		Pages.swipe(curl, false);
		Pages.swipe(curl, true);
		Pages.idle(1000);
		assertEquals("CM 2/3", label.getText().toString());
		Pages.swipe(curl, true);
		Pages.idle(1000);
		// Page 3 has no bookmark and no memo, so the label has no mark.
		assertEquals("3/3", label.getText().toString());
		Pages.swipe(curl, true);
		// A swipe past the last page leaves the page number at 3.
		assertEquals(3, CurlActivity_Menu.pagenum());
		for (int i = 0; i < 3; i++)
			Pages.swipe(curl, false);
		Pages.idle(1000);
		// Back on page 0, the bookmark from the first click shows as C.
		assertEquals("C 0/3", label.getText().toString());
	}

	@Test
	public void brightnessStaysBetweenATenthAndFull() {
		Pages.book();
		CurlActivity_Menu reader = Pages.open(CurlActivity_Menu.class, Pages.e5("0"));
		reader.findViewById(R.id.showBtn).performClick();
		((SeekBar) reader.findViewById(R.id.seekbar01)).setProgress(5);
		// Progress 5 is held at a screen brightness of 0.1, while the label still shows the raw 5.
		assertEquals(.1f, reader.getWindow().getAttributes().screenBrightness, 1e-6);
		assertEquals("밝기 수준 : 5", ((TextView) reader.findViewById(R.id.text01)).getText().toString());
	}

	@Test
	public void myBookButtonWithNoClippedPageStays() {
		Pages.book();
		CurlActivity_Menu reader = Pages.open(CurlActivity_Menu.class, Pages.e5("2"));
		reader.findViewById(R.id.btn04).performClick();
		assertEquals("마이북으로 복사된 페이지가 없습니다.", ShadowToast.getTextOfLatestToast());
		// With no newbook folder, the button only shows a toast and starts nothing.
		assertNull(shadowOf(reader).getNextStartedActivity());
	}

	@Test
	public void continuousPlayKeepsItsModeOnItsOwnButtonsAndPageTurns() {
		File book = Pages.book();
		// A page in the my-book lets btn04 move on to the continuous my-book reader.
		Device.write(new File(book, "newbook/01.jpg"), Pages.read(new File(book, "1.jpg")));
		Device.write(new File(book, "newbook/.nomedia"), "");
		java.util.List<android.media.MediaPlayer> players = Pages.media();
		CurlActivity_Menu_Music6 continuous = Pages.open(CurlActivity_Menu_Music6.class, Pages.e5("0"));
		Pages.swipe(continuous.findViewById(R.id.curl), true);
		Pages.idle(1200);
		// After the swipe to page 1, that page's .mp3 is the one playing.
		assertEquals(PageAudioJobTest.BOOK + "1.mp3", Pages.playing(players));
		Pages.idle(700);
		// Continuous play then starts the plain reader with num 1.
		assertEquals("1", Pages.next(continuous, CurlActivity_Menu.class).getIntent().getStringExtra("num"));
		continuous = PageAudioJobTest.next(continuous, R.id.btn16, CurlActivity_Menu_Music6.class);
		// btn16 brings back continuous play on page 1.
		assertEquals(1, CurlActivity_Menu_Music6.pagenum());
		Activity trampoline = PageAudioJobTest.next(continuous, R.id.btn04, CurlActivity_Mybook_Music6.class);
		assertEquals(CurlActivity_MenuBook2_Music6.class.getName(),
				shadowOf(trampoline).getNextStartedActivity().getComponent().getClassName());

		CurlActivity_Menu_Music6_Full full = Pages.open(CurlActivity_Menu_Music6_Full.class, Pages.e5("0"));
		Pages.swipe(full.findViewById(R.id.curl), true);
		Pages.idle(1200);
		assertEquals(PageAudioJobTest.BOOK + "1.mp3", Pages.playing(players));
		Pages.idle(700);
		// The full form also starts its next screen with num 1 once page 1's audio has played.
		assertEquals("1", shadowOf(full).getNextStartedActivity().getStringExtra("num"));

	}

	/** An audio reader that loads its page's .mp3 says nothing of the audio having ended while it plays. */
	@Test
	public void loadingPageAudioSaysNoAudioEnded() {
		Pages.book();
		java.util.List<android.media.MediaPlayer> players = Pages.media();
		Pages.open(CurlActivity_Menu_Music5.class, Pages.e5("0"));
		Pages.idle(1200);
		assertEquals(PageAudioJobTest.BOOK + "0.mp3", Pages.playing(players));
		// No toast at all may appear while the page audio plays.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	/** Back leaves the repeat and continuous readers with their audio stopped, and continuous play opens no next page after it. */
	@Test
	public void backStopsTheAudioOfRepeatAndContinuousPlay() {
		Pages.book();
		java.util.List<android.media.MediaPlayer> players = Pages.media();
		CurlActivity_Menu_Music55 repeat = Pages.open(CurlActivity_Menu_Music55.class, Pages.e5("0"));
		Pages.idle(1200);
		assertEquals(PageAudioJobTest.BOOK + "0.mp3", Pages.playing(players));
		repeat.onBackPressed();
		Pages.idle(1200);
		// After back, nothing in the player list is playing.
		assertNull(Pages.playing(players));

		CurlActivity_Menu_Music6 continuous = Pages.open(CurlActivity_Menu_Music6.class, Pages.e5("0"));
		Pages.idle(100);
		assertEquals(PageAudioJobTest.BOOK + "0.mp3", Pages.playing(players));
		continuous.onBackPressed();
		// Continuous play stops at once on back, and even after 1200 ms it starts no next page.
		assertNull(Pages.playing(players));
		Pages.idle(1200);
		assertNull(shadowOf(continuous).getNextStartedActivity());
	}

	/** Leaving an audio reader before it has started its page's audio leaves no audio playing behind it, and no late start on its released player. */
	@Test
	public void leavingBeforeThePageAudioStartsLeavesNoAudio() {
		File book = Pages.book();
		Device.write(new File(book, "newbook/00.jpg"), Pages.read(new File(book, "0.jpg")));
		Device.write(new File(book, "newbook/00.jpg.mp3"), Pages.read(new File(book, "0.mp3")));
		java.util.List<android.media.MediaPlayer> players = Pages.media();
		Activity full = Pages.open(CurlActivity_MenuBook2_Music55_Full.class, Pages.e5("0", "0", "101"));
		// The menu item leaves the reader straight after it opens, before its page audio has
		// started.
		Pages.menu(full, "원본북 가기");
		Pages.idle(1500);
		assertNull(Pages.playing(players));

		Activity once = Pages.open(CurlActivity_MenuBook2_Music5.class, Pages.e5("0", "0", "101").putExtra("num5", book + "/newbook/00.jpg"));
		once.onBackPressed();
		// Back in these readers asks for confirmation, and the positive button leaves.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pages.idle(1500);

		Pages.open(CurlActivity_Menu_Music55.class, Pages.e5("0")).onBackPressed();
		Pages.idle(1500);
		assertNull(Pages.playing(players));
		// The repeat mode's full form must also leave nothing playing after a confirmed back.
		Pages.open(CurlActivity_Menu_Music55_Full.class, Pages.e5("0")).onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Pages.idle(1500);
		assertNull(Pages.playing(players));
	}
}
