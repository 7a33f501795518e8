/*
 * Puts one favourite on external storage as a name file holding a video id, plus a matching id.txt
 * mark. Through the video menu it opens the favourite list and checks that the row starts a
 * YouTube watch link. It then opens the delete list, where confirming is expected to remove both
 * files and finish the screen. The restarted delete screen finds nothing, so it toasts and
 * finishes too.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J39: the favourite videos are listed and played, then deleted, from the video menu. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteVideosJobTest {
	/**
	 * Clicks a menu button, then advances the main looper's clock one second so that work posted
	 * with a delay up to that runs before the next started intent is taken.
	 */
	static Intent press(YouMenu menu, int button) {
		menu.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void favouriteIsPlayedAndDeleted() {
		File app = Device.cleanApp();
		// what NextMenu's favourite (NewYou_Shin2) leaves
		File favourite = Device.write(new File(app, "save1/folder_book/선한 목자"), "vS2gH4iJ5kL");
		File mark = Device.write(new File(app, "save1/vS2gH4iJ5kL.txt"), "vS2gH4iJ5kL");
		YouMenu menu = Robolectric.buildActivity(YouMenu.class).setup().get();

		ZzimList list = Robolectric.buildActivity(ZzimList.class, press(menu, R.id.btn1)).setup().get();
		ListView lv = list.findViewById(R.id.listFile);
		assertEquals("선한 목자", lv.getAdapter().getItem(0));
		// The row's file content is the video id, which is expected to end the watch link's query.
		Intent play = AdminMenuJobTest.started(list, lv, 0);
		assertEquals("https://www.youtube.com/watch?v=vS2gH4iJ5kL", play.getDataString());

		ZzimList_Delete delete = Robolectric.buildActivity(ZzimList_Delete.class, press(menu, R.id.btn2)).setup().get();
		AdminMenuJobTest.started(delete, (ListView) delete.findViewById(R.id.listFile), 0);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("찜을 삭제하시겠습니까?", shadowOf(ask).getMessage().toString());
		// Pressing the positive button goes ahead with the deletion; the idle then lets anything
		// it posts run before the files are checked.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(favourite.exists());
		assertFalse(mark.exists());
		assertTrue(delete.isFinishing());

		// The intent that the finishing delete screen started is replayed. With both files gone,
		// the new screen is expected to toast and finish at once.
		ZzimList_Delete empty = Robolectric.buildActivity(ZzimList_Delete.class, shadowOf(delete).getNextStartedActivity()).setup().get();
		assertEquals("찜해둔 동영상이 없습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
	}
}
