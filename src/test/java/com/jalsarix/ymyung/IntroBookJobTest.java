/*
 * Opens the intro-book reader at page 0 of the book that Pages.book() sets up and swipes forward
 * to reach 1/3. The menu's file-name item is expected to show page 1's image path under book 101.
 * Pressing back is expected to leave 1 in lastpage.txt.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: the intro-book reader turns pages, names the page's file from its menu and saves the page on back. */
@RunWith(RobolectricTestRunner.class)
public class IntroBookJobTest {
	@Test
	public void introBookTurnsNamesAndSaves() {
		File book = Pages.book();
		CurlActivity_Menu_Intro intro = Robolectric.buildActivity(CurlActivity_Menu_Intro.class, Pages.e5("0")).setup().get();
		Pages.swipe(intro.findViewById(R.id.curl), true);
		// The looper clock is advanced a second before the counter is read, so the page turn can
		// settle.
		Pages.idle(1000);
		assertEquals("1/3", ((TextView) intro.findViewById(R.id.txt1)).getText().toString());

		Pages.menu(intro, "현재화일명");
		Intent name = shadowOf(intro).getNextStartedActivity();
		DialogFileOrg_Dir dialog = Robolectric.buildActivity(DialogFileOrg_Dir.class, name).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.txt3)).getText().toString()
				.endsWith("/Android/data/com.jalsarix.ymyung/101/1.jpg"));

		// The last page is saved on back, so the file is read only after onBackPressed.
		intro.onBackPressed();
		assertEquals("1", Pages.text(new File(book, "lastpage.txt")));
	}
}
