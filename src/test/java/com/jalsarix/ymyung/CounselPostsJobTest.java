/*
 * Checks the private counsel board against the replacement server. The list loads two posts, and
 * the second carries the alert icon. Tapping it starts the post screen for a result, and the post
 * screen shows that post's title and text. After the list pauses and resumes, the opened post
 * carries the blank icon while the other keeps the alert.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalsarix.ymyung.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J40: the private counsel posts carry an unread mark until opened; a tapped post shows its text. */
@RunWith(RobolectricTestRunner.class)
public class CounselPostsJobTest {
	@Test
	public void openedPostLosesItsUnreadMark() throws Exception {
		ReplacementServer.start();
		ActivityController<ListEditPhotoCurl_Secret> c = Robolectric.buildActivity(ListEditPhotoCurl_Secret.class).setup();
		ListEditPhotoCurl_Secret list = c.get();
		// The list fills in after background loading, so the main looper is run until the list
		// field is set, for at most five real seconds.
		assertTrue(Device.waitUntil(5000, () -> list.list != null));
		assertEquals(2, list.mAdapter.getCount());
		assertEquals(R.drawable.alert, VideoWatchFavouriteJobTest.icon(list.dataArr.get(1).myImg));

		Intent open = AdminMenuJobTest.started(list, list.list, 1);
		// The post is started for a result with request code 100, not with a plain start.
		assertEquals(100, shadowOf(list).getNextStartedActivityForResult().requestCode);
		ViewEditPhotoCurl_Secret2 post = Robolectric.buildActivity(ViewEditPhotoCurl_Secret2.class, open).setup().get();
		assertTrue(Device.waitUntil(5000, () -> AdminEditorsTest.text(post, R.id.inputName).equals("신앙생활 상담 요청")));
		assertEquals("새벽기도를 꾸준히 하고 싶은데 잘 되지 않습니다.", AdminEditorsTest.text(post, R.id.inputDescription));

		// The pause and resume comes only after the post was opened, and the wait on the array
		// size lets the reload finish before the icons are read. The opened post is then expected
		// at index 1 without its mark.
		c.pause().resume();
		assertTrue(Device.waitUntil(5000, () -> list.dataArr.size() == 2));
		assertEquals(R.drawable.blank, VideoWatchFavouriteJobTest.icon(list.dataArr.get(1).myImg));
		assertEquals(R.drawable.alert, VideoWatchFavouriteJobTest.icon(list.dataArr.get(0).myImg));
	}
}
