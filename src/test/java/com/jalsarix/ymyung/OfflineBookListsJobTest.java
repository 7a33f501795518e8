/*
 * Checks that the offline book lists open the book a row names. Each named file under folder_book,
 * folder_test or list_folder holds a book folder number. The first offline list is reached from
 * Amenu's first button after SermonBookListJobTest.offline; FileList_NoNet and FileList are built
 * directly. Tapping a row must start the matching reader or download screen with that file's
 * number as an extra.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16: the lists of books on the device (named files holding a book folder) open their books. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBookListsJobTest {
	@Test
	public void offlineListsOpenTheBooksOnTheDevice() {
		File app = Device.cleanApp();
		// Two book files, so the first list must show exactly two rows; the folder_test and
		// list_folder files belong to the other two lists.
		Device.write(new File(app, "folder_book/은혜의 강가에서"), "101");
		Device.write(new File(app, "folder_book/믿음의 첫걸음"), "102");
		Device.write(new File(app, "folder_test/설교 문제풀기 1"), "201");
		Device.write(new File(app, "list_folder/감사로 드리는 예배"), "103");

		SermonBookListJobTest.offline();
		Amenu menu = Robolectric.buildActivity(Amenu.class).setup().get();
		menu.findViewById(R.id.btn1).performClick();
		Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		FileList_NoNet2 books = Robolectric.buildActivity(FileList_NoNet2.class, in).setup().get();
		ListView list = list(books);
		// Row 0 is "믿음의 첫걸음", so row 1 is "은혜의 강가에서", whose file holds "101"; tapping row 1 must
		// pass "101" as mp_50.
		assertEquals(2, list.getCount());
		assertEquals("믿음의 첫걸음", list.getItemAtPosition(0));
		Intent open = tap(list, 1);
		assertEquals(CurlActivity_Orgbook1.class.getName(), open.getComponent().getClassName());
		assertEquals("101", open.getStringExtra("mp_50"));

		// FileList_NoNet lists folder_test, and its only row holds "201".
		Intent test = tap(list(Robolectric.buildActivity(FileList_NoNet.class).setup().get()), 0);
		assertEquals(CurlActivity_Orgbook1_T.class.getName(), test.getComponent().getClassName());
		assertEquals("201", test.getStringExtra("mp_50"));

		// FileList lists list_folder; its row starts the download screen with the number in
		// urlmp50 and "0" in urlmp49.
		Intent down = tap(list(Robolectric.buildActivity(FileList.class).setup().get()), 0);
		assertEquals(FileDownNew0111.class.getName(), down.getComponent().getClassName());
		assertEquals("103", down.getStringExtra("urlmp50"));
		assertEquals("0", down.getStringExtra("urlmp49"));
	}

	/**
	 * Lays the list out at 480 by 4000 pixels so its rows exist as child views and getChildAt in
	 * tap returns one for each visible row.
	 */
	static ListView list(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listFile);
		list.measure(480, 4000);
		list.layout(0, 0, 480, 4000);
		return list;
	}

	/** Taps row i; these lists start the next screen from the application context. */
	static Intent tap(ListView list, int i) {
		// The row's view, position and id all come from i, so i must be below the number of
		// laid-out children.
		list.performItemClick(list.getChildAt(i), i, i);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
