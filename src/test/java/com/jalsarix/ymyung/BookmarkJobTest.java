/*
 * A bookmark is made on the page reached by a swipe, found in the bookmark list, jumped to,
 * reached again through the music screen's list, and then deleted. Each screen is reached through
 * Pages.next from the previous one, and the 1.page file in the book folder is checked along the
 * way.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: bookmark a page, list the bookmarks and jump to one, delete it. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobTest {
	@Test
	public void bookmarkIsAddedListedJumpedToAndDeleted() {
		File book = Pages.book("101", 3);
		CurlActivity_Menu menu = Pages.open(CurlActivity_Menu.class, Pages.e5("0", "3", "101"));
		Pages.swipe(menu.findViewById(R.id.curl), true);
		// The 1500 ms idle lets the page turn end before the next action reads the current page.
		Pages.idle(1500);
		menu.findViewById(R.id.bt01).performClick();
		// One forward swipe from page 0 lands on page 1, so the bookmark is saved as 1.page.
		assertTrue(new File(book, "1.page").exists());
		Pages.swipe(menu.findViewById(R.id.curl), true);
		Pages.idle(1500);
		Pages.swipe(menu.findViewById(R.id.curl), false);
		Pages.idle(1500);
		// Going forward and back returns to page 1, which txt1 shows as "C 1/3" for a three-page
		// book.
		assertEquals("C 1/3", ((TextView) menu.findViewById(R.id.txt1)).getText().toString());

		menu.findViewById(R.id.bt02).performClick();
		CurlActivity_Chak3 list = Pages.next(menu, CurlActivity_Chak3.class);
		ListView files = list.findViewById(R.id.listFile);
		assertEquals("1.page", files.getItemAtPosition(0));
		files.performItemClick(null, 0, 0);
		CurlActivity_Menu atMark = Pages.next(list, CurlActivity_Menu.class);
		// pagenum is static, so the page set by the jump is read on the class, not on the
		// instance.
		assertEquals(1, CurlActivity_Menu.pagenum());

		atMark.findViewById(R.id.btn14).performClick();
		CurlActivity_Menu_Music5 music = Pages.next(atMark, CurlActivity_Menu_Music5.class);
		music.findViewById(R.id.bt02).performClick();
		CurlActivity_Chak3_Music musicList = Pages.next(music, CurlActivity_Chak3_Music.class);
		((ListView) musicList.findViewById(R.id.listFile)).performItemClick(null, 0, 0);
		music = Pages.next(musicList, CurlActivity_Menu_Music5.class);
		// The music screen's bookmark list jumps to the same page 1 through its own static
		// pagenum.
		assertEquals(1, CurlActivity_Menu_Music5.pagenum());

		music.findViewById(R.id.bt03).performClick();
		CurlActivity_Chak_Delete del = Pages.next(music, CurlActivity_Chak_Delete.class);
		((ListView) del.findViewById(R.id.listFile)).performItemClick(null, 0, 0);
		// Tapping a row in the delete list removes its file at once and then closes the screen.
		assertFalse(new File(book, "1.page").exists());
		assertTrue(del.isFinishing());
	}
}
