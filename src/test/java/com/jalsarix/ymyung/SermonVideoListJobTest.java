/*
 * Follows the sermon video screens against the replacement server. A video row is tapped, and the
 * NextMenu screen it opens is used to watch the video and to mark it as a favourite.
 * YoutubeActivity_ORG2 is then expected to show the marks the first pass left, and the search on
 * the first list finds one video. The static helpers wait for a list set from a background task
 * and read one column of one adapter row.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J37: the sermon video list, a video's menu (watch, favourite), the marks it leaves, and the search. */
@RunWith(RobolectricTestRunner.class)
public class SermonVideoListJobTest {
	static ListView loaded(Activity screen) {
		// The list view appears only once the background load has set the layout; the wait gives
		// up after 5 s and fails the test.
		assertTrue(Device.waitUntil(5000, () -> screen.findViewById(R.id.listView1) != null));
		return screen.findViewById(R.id.listView1);
	}

	@SuppressWarnings("unchecked")
	static String cell(ListView lv, int i, String key) {
		// Adapter items are maps from column key to text; the cast is unchecked, so a row of
		// another shape fails here.
		return ((Map<String, String>) lv.getAdapter().getItem(i)).get(key);
	}

	@Test
	public void videoIsWatchedFavouredAndFound() throws Exception {
		ReplacementServer.start();
		File app = Device.cleanApp();
		Manager_Menu menu = Robolectric.buildActivity(Manager_Menu.class).setup().get();
		// btn2 of the admin menu starts the video list screen.
		menu.findViewById(R.id.btn2).performClick();
		Intent start = shadowOf(menu).getNextStartedActivity();
		YoutubeActivity videos = Robolectric.buildActivity(YoutubeActivity.class, start).setup().get();
		ListView lv = loaded(videos);
		assertEquals(3, lv.getAdapter().getCount());

		// Taps row 1 and returns the intent it started, which names the video by its id.
		Intent open = AdminMenuJobTest.started(videos, lv, 1);
		assertEquals("vS2gH4iJ5kL", open.getStringExtra("videofilename"));
		NextMenu next = Robolectric.buildActivity(NextMenu.class, open).setup().get();
		next.findViewById(R.id.btn1).performClick();
		// The watch start is posted with a delay, so the main looper is advanced a second before
		// it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent watch = shadowOf(next).getNextStartedActivity();
		assertEquals("https://www.youtube.com/watch?v=vS2gH4iJ5kL", watch.getDataString());
		// btn4 marks a favourite through NewYou_Shin2, which then needs two more seconds of looper
		// time to write its folder entry.
		next.findViewById(R.id.btn4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Robolectric.buildActivity(NewYou_Shin2.class, shadowOf(next).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The favourite is kept as an entry named after the video's title.
		assertTrue(new File(app, "save1/folder_book/선한 목자").exists());

		YoutubeActivity_ORG2 old = Robolectric.buildActivity(YoutubeActivity_ORG2.class).setup().get();
		ListView marked = loaded(old);
		// Row 1 now carries both the favourite mark (nu) and the watched mark (nu2); row 0 was not
		// touched and shows empty text.
		assertEquals("찜", cell(marked, 1, "nu"));
		assertEquals("봄", cell(marked, 1, "nu2"));
		assertEquals("", cell(marked, 0, "nu"));

		((EditText) videos.findViewById(R.id.txtkeyword)).setText("기도");
		// The search starts ViewListResult_Open with the keyword; one video matches.
		videos.findViewById(R.id.btnsearch).performClick();
		ViewListResult_Open found = Robolectric.buildActivity(ViewListResult_Open.class, shadowOf(videos).getNextStartedActivity()).setup().get();
		ListView result = loaded(found);
		assertEquals(1, result.getAdapter().getCount());
		assertEquals("vS3mN6oP7qR", AdminMenuJobTest.started(found, result, 0).getStringExtra("videofilename"));
	}
}
