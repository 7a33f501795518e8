/*
 * A registered column must reach the app's reader: the test opens the column editor from the admin
 * list, saves a name and a two-line description, and finds the name in the last row of the column
 * list. It then opens that row and checks that the description's line break survives the round
 * trip through the server.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsarix.ymyung.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J42: a column registered in the admin editor shows in the app's column list. */
@RunWith(RobolectricTestRunner.class)
public class AdminEditorsJobTest {
	/**
	 * Runs after the test whether it passed or failed, so the column saved here is not left for
	 * other tests that count rows.
	 */
	@After
	public void dropEdits() {
		ReplacementServer.reload();
	}

	@Test
	public void registeredColumnShowsInColumnList() throws Exception {
		ReplacementServer.start();
		Admin admin = Robolectric.buildActivity(Admin.class).setup().get();
		// The result is not checked here; if the list never appears, the tap below fails instead.
		Device.waitUntil(5000, () -> admin.findViewById(R.id.listView112) != null);
		// Row 0 of the admin list is the one AdminMenuJobTest expects to start NewTser, the column
		// editor.
		AdminMenuJobTest.click(admin, R.id.listView112, 0, admin);
		Intent open = shadowOf(admin).getNextStartedActivity();

		NewTser editor = Robolectric.buildActivity(NewTser.class, open).setup().get();
		((EditText) editor.findViewById(R.id.inputName)).setText("새 신앙칼럼");
		((EditText) editor.findViewById(R.id.inputDescription)).setText("첫 줄\n둘째 줄");
		editor.findViewById(R.id.btnSave).performClick();
		// The editor finishes only on a successful save; serverRefusalIsShownAndEditorStays shows
		// that it stays open on a refusal.
		assertTrue(Device.waitUntil(5000, editor::isFinishing));

		Colomn list = Robolectric.buildActivity(Colomn.class).setup().get();
		assertTrue(Device.waitUntil(5000, () -> list.findViewById(R.id.listView12) != null));
		ListView lv = list.findViewById(R.id.listView12);
		// The new column is expected at the end of the list, so with N rows it is checked at index
		// N-1.
		int last = lv.getAdapter().getCount() - 1;
		assertEquals("새 신앙칼럼", list.mAdapter.getName(last));
		// started lays the list out first, because the row views must exist before
		// performItemClick can tap row `last`.
		Intent read = AdminMenuJobTest.started(list, lv, last);
		Read column = Robolectric.buildActivity(Read.class, read).setup().get();
		// Waits because the reader fills textView2 only after its reply arrives; the exact match
		// also checks the newline.
		assertTrue(Device.waitUntil(5000, () -> column.textView2.getText().toString().equals("첫 줄\n둘째 줄")));
	}
}
