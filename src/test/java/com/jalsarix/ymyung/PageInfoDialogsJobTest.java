/*
 * Checks the dialogs opened from reader menus. Page-number and file-name dialogs are read for the
 * original book 101 and for a my-book. The my-book is the newbook folder, filled with copies of
 * pages 0 and 2. The guide and intro dialogs, opened with an empty intent, must both show the same
 * fixed notice. Every dialog is built from the intent the menu choice started, and its TextView
 * text is compared.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J22: the menus show the page number and file name of the original book and of the my-book; the "later version" notices. */
@RunWith(RobolectricTestRunner.class)
public class PageInfoDialogsJobTest {
	@Test
	public void pageNumberAndFileNameDialogs() {
		File book = Pages.book();
		// The my-book holds two pages, 00.jpg and 02.jpg, so its last index is 1.
		Device.write(new File(book, "newbook/00.jpg"), Pages.read(new File(book, "0.jpg")));
		Device.write(new File(book, "newbook/02.jpg"), Pages.read(new File(book, "2.jpg")));
		Device.write(new File(book, "newbook/.nomedia"), "");
		CurlActivity_Menu_Music5 music = Robolectric.buildActivity(CurlActivity_Menu_Music5.class, Pages.e5("1")).setup().get();
		Pages.menu(music, "현재페이지번호");
		// The play-once reader is opened on page 1 of book 101, whose last page is 3, so the
		// original book reads "1/3".
		assertEquals("원본북 현재페이지 번호 : 1/3", text(DialogFileOrg.class, shadowOf(music).getNextStartedActivity(), R.id.txt1));

		Pages.menu(music, "마이북가기");
		// The my-book screen built here acts only as a trampoline; its own started intent opens
		// the real my-book reader.
		Activity trampoline = Robolectric.buildActivity(CurlActivity_Mybook_Music5.class, shadowOf(music).getNextStartedActivity()).setup().get();
		CurlActivity_MenuBook2_Music5 mybook = Pages.open(CurlActivity_MenuBook2_Music5.class, shadowOf(trampoline).getNextStartedActivity());
		// After one swipe the my-book stands on index 1 of 1, and its file is the second page,
		// newbook/02.jpg.
		Pages.swipe(mybook.findViewById(R.id.curl), true);
		Pages.menu(mybook, "현재페이지번호");
		assertEquals("마이북 현재페이지 번호 : 1/1", text(DialogFile.class, shadowOf(mybook).getNextStartedActivity(), R.id.txt1));
		Pages.menu(mybook, "현재화일명");
		// Only the path's end is compared, because the start depends on where the app's card
		// folder lies.
		assertTrue(text(DialogFile_Dir.class, shadowOf(mybook).getNextStartedActivity(), R.id.txt3)
				.endsWith("/Android/data/com.jalsarix.ymyung/101/newbook/02.jpg"));

		assertEquals("차기버전에서 지원할 예정입니다.", text(DialogGuide.class, new Intent(), R.id.txt1));
		assertEquals("차기버전에서 지원할 예정입니다.", text(DialogIntro.class, new Intent(), R.id.txt1));
	}

	private static String text(Class<? extends Activity> dialog, Intent intent, int id) {
		// Builds the dialog through its full lifecycle so that onCreate has filled the text view
		// before it is read.
		Activity screen = Robolectric.buildActivity(dialog, intent).setup().get();
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
