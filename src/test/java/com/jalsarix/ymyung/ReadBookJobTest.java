/*
 * Drives one reading session of a downloaded book under Robolectric: the CurlActivity_Orgbook1
 * launcher hands off to CurlActivity_Menu, which is swiped, dimmed through its seek bar, closed
 * with back, then rebuilt from the same intent to continue. The book directory from Pages.book()
 * is shared state between the steps: a note file goes in before the first screen opens, and
 * lastpage.txt, written on back, is what the continue button reads later, so the steps only work
 * in this order.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J18: a downloaded book opens at its page, turns by a swipe, dims, shows the video button, saves and continues. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookJobTest {
	@Test
	public void readTurnDimSaveAndContinue() {
		File book = Pages.book();
		// Only page 1 gets a note file; the checks below expect page 0 to show a plain label and
		// no video button, and page 1 to show the "M" mark and the button.
		Device.write(new File(book, "1.txt"), "메모");
		Intent open = new Intent().putExtra("num", "0").putExtra("name_d", "설교집").putExtra("mp_49", "1")
				.putExtra("mp_50", "101").putExtra("from", "list");
		Activity org = Robolectric.buildActivity(CurlActivity_Orgbook1.class, open).setup().get();
		// The launcher shows no pages itself; it starts the reader with num4 set to "3", the same
		// count that appears after the slash in the label.
		Intent menu = shadowOf(org).getNextStartedActivity();
		assertEquals("3", menu.getStringExtra("num4"));
		CurlActivity_Menu reader = Robolectric.buildActivity(CurlActivity_Menu.class, menu).setup().get();
		TextView label = reader.findViewById(R.id.txt1);
		View video = reader.findViewById(R.id.txt2);
		// The label and button are updated by posted work, so the looper is run for a second
		// before reading them.
		Pages.idle(1000);
		assertEquals("0/3", label.getText().toString());
		assertEquals(View.INVISIBLE, video.getVisibility());

		// true swipes forward, turning from page 0 to page 1.
		Pages.swipe(reader.findViewById(R.id.curl), true);
		Pages.idle(1000);
		assertEquals("M 1/3", label.getText().toString());
		assertEquals(View.VISIBLE, video.getVisibility());

		reader.findViewById(R.id.showBtn).performClick();
		assertEquals(View.VISIBLE, reader.findViewById(R.id.panel01).getVisibility());
		((SeekBar) reader.findViewById(R.id.seekbar01)).setProgress(30);
		assertEquals(.3f, reader.getWindow().getAttributes().screenBrightness, 1e-6);

		// Back stores the current page index, 1, in lastpage.txt and finishes the reader.
		reader.onBackPressed();
		assertEquals("1", Pages.text(new File(book, "lastpage.txt")));
		assertTrue(reader.isFinishing());

		CurlActivity_Menu again = Robolectric.buildActivity(CurlActivity_Menu.class, menu).setup().get();
		// b01 is the continue button: it starts the reader again with num taken from lastpage.txt.
		again.findViewById(R.id.b01).performClick();
		Intent cont = shadowOf(again).getNextStartedActivity();
		assertEquals("1", cont.getStringExtra("num"));
		CurlActivity_Menu continued = Robolectric.buildActivity(CurlActivity_Menu.class, cont).setup().get();
		// pagenum() is static, so it reflects the most recently built reader.
		assertEquals(1, CurlActivity_Menu.pagenum());
		// txt2 is the video button; it starts CurlActivity_Menu_Video2 with the current page as
		// num.
		continued.findViewById(R.id.txt2).performClick();
		Intent clip = shadowOf(continued).getNextStartedActivity();
		assertEquals(CurlActivity_Menu_Video2.class.getName(), clip.getComponent().getClassName());
		assertEquals("1", clip.getStringExtra("num"));
	}
}
