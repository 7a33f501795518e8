/*
 * Writes the row image m1/000.png into a clean app folder, and each info list needs it to show
 * more than its first row. The test then checks each list's row count and where a row leads.
 * DashList3's first row opens a board page in the browser, and the last row of DashList3,
 * DashList4 and DashList5 opens WebView08.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J08: with the row image present the info lists show all their rows; rows open the browser or a page. */
@RunWith(RobolectricTestRunner.class)
public class InfoListsJobTest {
	@Test
	public void rowsOpenBrowserOrPages() {
		// The file's content is not a real image; only its presence is expected to matter.
		Device.write(new File(Device.cleanApp(), "m1/000.png"), "png");
		DashList3 list3 = Robolectric.buildActivity(DashList3.class).setup().get();
		assertEquals(6, rows(list3).getCount());
		Intent board = AdminMenuJobTest.started(list3, rows(list3), 0);
		assertEquals(Intent.ACTION_VIEW, board.getAction());
		assertEquals("http://www.hangyeol.example/v1/bbs.php?table=M_board", board.getDataString());
		// Row 5 is DashList3's last row, given its count of 6; rows 2 and 1 below are likewise the
		// last rows of DashList4 and DashList5.
		assertEquals(WebView08.class.getName(), AdminMenuJobTest.click(list3, R.id.listView, 5, list3));

		DashList4 list4 = Robolectric.buildActivity(DashList4.class).setup().get();
		assertEquals(3, rows(list4).getCount());
		assertEquals(WebView08.class.getName(), AdminMenuJobTest.click(list4, R.id.listView, 2, list4));

		DashList5 list5 = Robolectric.buildActivity(DashList5.class).setup().get();
		assertEquals(2, rows(list5).getCount());
		assertEquals(WebView08.class.getName(), AdminMenuJobTest.click(list5, R.id.listView, 1, list5));
	}

	static ListView rows(Activity screen) {
		return screen.findViewById(R.id.listView);
	}
}
