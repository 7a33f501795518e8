/*
 * Loads the faith-column list from the replacement server and checks its title and three rows. It
 * then taps the second row and builds Read from the intent that the tap started. Last, it waits
 * until the column's title and body appear.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.ymyung.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J36: the faith-column tab lists the columns; a tapped column is shown by Read. */
@RunWith(RobolectricTestRunner.class)
public class FaithColumnJobTest {
	@Test
	public void columnIsListedAndRead() throws Exception {
		ReplacementServer.start();
		Colomn list = Robolectric.buildActivity(Colomn.class).setup().get();
		// Polls for the list view while running the main looper, so the load gets up to five
		// seconds before the checks on its adapter.
		assertTrue(Device.waitUntil(5000, () -> list.findViewById(R.id.listView12) != null));
		assertEquals("담임목사 신앙칼럼", ((TextView) list.findViewById(R.id.textView5)).getText().toString());
		ListView lv = list.findViewById(R.id.listView12);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("작은 친절의 힘", list.mAdapter.getName(1));

		// The tap on row 1 is expected to hand Read the column named by mAdapter.getName(1).
		Intent open = AdminMenuJobTest.started(list, lv, 1);
		Read column = Robolectric.buildActivity(Read.class, open).setup().get();
		// Read fills its text views after loading, so the title is polled first. The body keeps
		// its line break when it is compared.
		assertTrue(Device.waitUntil(5000, () -> column.textView.getText().toString().equals("작은 친절의 힘")));
		assertEquals("오늘 만나는 한 사람에게 따뜻한 말 한마디를 건네 봅시다.\n작은 친절이 큰 위로가 됩니다.", column.textView2.getText().toString());
	}
}
