/*
 * Drives both jump paths into a search screen and back. The plain reader's btn03 opens
 * ClipActivitySearch, which states the allowed range 0 ~ 3 and, given 2, starts the reader on page
 * 2. The music reader's menu item opens ClipActivitySearch_Music, which, given 3, starts the music
 * reader on page 3.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: the readers' jump buttons and menu items open a page typed into the ClipActivitySearch screens. */
@RunWith(RobolectricTestRunner.class)
public class JumpToPageJobTest {
	@Test
	public void typedPageOpensInTheReader() {
		Pages.book();
		CurlActivity_Menu reader = Robolectric.buildActivity(CurlActivity_Menu.class, Pages.e5("0")).setup().get();
		reader.findViewById(R.id.btn03).performClick();
		Activity search = Robolectric.buildActivity(ClipActivitySearch.class, shadowOf(reader).getNextStartedActivity()).setup().get();
		assertEquals("0 ~ 3 까지 가능", ((TextView) search.findViewById(R.id.txt)).getText().toString());
		((EditText) search.findViewById(R.id.input)).setText("2");
		search.findViewById(R.id.btn).performClick();
		// The reader is built from the search screen's intent only to read its page. Because
		// pagenum is static, the value stays readable without keeping the activity.
		Robolectric.buildActivity(CurlActivity_Menu.class, shadowOf(search).getNextStartedActivity()).setup();
		assertEquals(2, CurlActivity_Menu.pagenum());

		// The music reader starts at page 0, so reaching 3 shows that the typed page, not the
		// start page, decides where it opens.
		CurlActivity_Menu_Music5 music = Robolectric.buildActivity(CurlActivity_Menu_Music5.class, Pages.e5("0")).setup().get();
		Pages.menu(music, "페이지바로가기");
		search = Robolectric.buildActivity(ClipActivitySearch_Music.class, shadowOf(music).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.input)).setText("3");
		search.findViewById(R.id.btn).performClick();
		Intent jump = shadowOf(search).getNextStartedActivity();
		Robolectric.buildActivity(CurlActivity_Menu_Music5.class, jump).setup();
		assertEquals(3, CurlActivity_Menu_Music5.pagenum());
	}
}
