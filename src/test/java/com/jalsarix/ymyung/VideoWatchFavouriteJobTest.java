/*
 * Checks the favourite dialog that tapping a row opens on the sermon and recommended video lists.
 * The dialog's title tells whether the video is already a favourite. The negative button marks or
 * drops the favourite through a text file named after the title, and the positive button plays the
 * video. A played video leaves a read file that changes its icon when the list is built again. Row
 * icons are told apart by the drawable resource each bitmap was decoded from.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J38: a sermon or recommended video's dialog marks it as a favourite, plays it, and drops the favourite. */
@RunWith(RobolectricTestRunner.class)
public class VideoWatchFavouriteJobTest {
	/** Taps row i and answers the dialog it opens with the given button; gives the dialog's title. */
	static String answer(Activity screen, ListView lv, int i, int button) {
		// Taps the row; the started intent is not needed here, because the tap opens a dialog.
		AdminMenuJobTest.started(screen, lv, i);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The title is read before the click, because the click dismisses the dialog.
		String title = shadowOf(dialog).getTitle().toString();
		dialog.getButton(button).performClick();
		// Runs the click's posted work so that its toast, file change or start is visible.
		shadowOf(Looper.getMainLooper()).idle();
		return title;
	}

	static int icon(Bitmap b) {
		// Identifies an icon bitmap by the resource id it was created from.
		return shadowOf(b).getCreatedFromResId();
	}

	@Test
	public void videoIsFavouredWatchedAndDropped() throws Exception {
		ReplacementServer.start();
		File app = Device.cleanApp();
		Sermon_Video sermons = Robolectric.buildActivity(Sermon_Video.class).setup().get();
		// The list field is set by the background load, so the test waits up to 5 s for it.
		assertTrue(Device.waitUntil(5000, () -> sermons.list != null));
		assertEquals(3, sermons.mAdapter.getCount());
		// An unwatched video shows the red icon.
		assertEquals(R.drawable.red, icon(sermons.dataArr.get(0).myImg));

		// With no favourite yet, the title is the plain watch title and the negative button saves
		// the favourite file.
		assertEquals("동영상 보기", answer(sermons, sermons.list, 0, AlertDialog.BUTTON_NEGATIVE));
		assertEquals("찜했습니다.", ShadowToast.getTextOfLatestToast());
		File favourite = new File(app, "save1/folder_book/세상의 빛과 소금.txt");
		assertTrue(favourite.exists());
		// Now a favourite, the dialog shows the favourite title; positive starts the player with
		// the video id.
		assertEquals("찜한 동영상", answer(sermons, sermons.list, 0, AlertDialog.BUTTON_POSITIVE));
		Intent play = shadowOf(sermons).getNextStartedActivity();
		assertEquals("vS1aB2cD3eF", play.getStringExtra("videofilename"));
		NewYoutubeActivity player = Robolectric.buildActivity(NewYoutubeActivity.class, play).setup().get();
		// The player does not play in place; it starts an intent whose data is the video's watch
		// address.
		assertEquals("https://www.youtube.com/watch?v=vS1aB2cD3eF", shadowOf(player).getNextStartedActivity().getDataString());

		Sermon_Video again = Robolectric.buildActivity(Sermon_Video.class).setup().get();
		assertTrue(Device.waitUntil(5000, () -> again.list != null));
		// After playing, the rebuilt list shows the blank (watched) icon and the thumb favourite
		// mark.
		assertEquals(R.drawable.blank, icon(again.dataArr.get(0).myImg));
		assertEquals(R.drawable.thumb, icon(again.dataArr.get(0).zzim));
		// On a favourite, the negative button deletes the favourite file.
		assertEquals("찜한 동영상", answer(again, again.list, 0, AlertDialog.BUTTON_NEGATIVE));
		assertFalse(favourite.exists());

		Reco_Video reco = Robolectric.buildActivity(Reco_Video.class).setup().get();
		assertTrue(Device.waitUntil(5000, () -> reco.list != null));
		assertEquals(2, reco.mAdapter.getCount());
		// On the recommended list, positive plays row 1 and leaves a read file named after the
		// video id.
		assertEquals("동영상 보기", answer(reco, reco.list, 1, AlertDialog.BUTTON_POSITIVE));
		assertEquals("vR2yZ0aB1cD", shadowOf(reco).getNextStartedActivity().getStringExtra("videofilename"));
		assertTrue(new File(app, "save1/vR2yZ0aB1cDread.txt").exists());
	}
}
