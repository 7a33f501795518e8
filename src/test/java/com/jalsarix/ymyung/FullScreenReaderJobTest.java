/*
 * Walks a reader into its full-screen form and back. The b03 button's intent builds the full
 * screen, which has no action bar, and a forward swipe moves it to page 2. The jump menu item
 * hands that page to the full-screen search and finishes the screen. A fresh full screen's return
 * item sends page 1 back to the normal reader.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: the reader's full-screen button opens CurlActivity_Menu_Full, with no action bar, whose MENU-key menu jumps and returns. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenReaderJobTest {
	@Test
	public void fullScreenMenuJumpsAndReturns() {
		Pages.book();
		CurlActivity_Menu reader = Robolectric.buildActivity(CurlActivity_Menu.class, Pages.e5("1")).setup().get();
		reader.findViewById(R.id.b03).performClick();
		Intent full = shadowOf(reader).getNextStartedActivity();
		CurlActivity_Menu_Full screen = Robolectric.buildActivity(CurlActivity_Menu_Full.class, full).setup().get();
		assertNull(screen.getActionBar());
		Pages.swipe(screen.findViewById(R.id.curl), true);
		// pagenum() is read on this instance here, while CurlActivity_Menu's pagenum() below is
		// static.
		assertEquals(2, screen.pagenum());

		Pages.menu(screen, "페이지바로가기");
		Intent jump = shadowOf(screen).getNextStartedActivity();
		assertEquals(ClipActivitySearch_Full.class.getName(), jump.getComponent().getClassName());
		assertEquals("2", jump.getStringExtra("num"));
		assertEquals("3", jump.getStringExtra("num4"));
		assertTrue(screen.isFinishing());

		// A new screen from the same intent starts again on page 1, so the return carries 1 and
		// not the 2 reached by the swipe.
		screen = Robolectric.buildActivity(CurlActivity_Menu_Full.class, full).setup().get();
		Pages.menu(screen, "기본화면으로");
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(CurlActivity_Menu.class.getName(), back.getComponent().getClassName());
		assertEquals("1", back.getStringExtra("num"));
		Robolectric.buildActivity(CurlActivity_Menu.class, back).setup();
		// The reader is built from the return intent only so that its static page number can be
		// read.
		assertEquals(1, CurlActivity_Menu.pagenum());
	}
}
