/*
 * Drives the yehwabook catalogue end to end against ReplacementServer. It adds fifteen rows to
 * yehwa_books and opens AllProductsActivity2, checking a first page of 15 and the rest after a
 * scroll to the end. It then searches by keyword and opens ViewListResult from the intent the
 * search button started. Finally it taps a catalogue row and a search hit and follows each through
 * the download screens into CurlActivity_Orgbook1. rows, tap and scrollToEnd are static, so other
 * job tests can use them.
 */
package com.jalsarix.ymyung;

import static com.jalsarix.ymyung.BookDownloadJobTest.next;
import static com.jalsarix.ymyung.BookDownloadJobTest.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the yehwabook catalogue in pages of 15, its search, then a book downloaded and read. */
@RunWith(RobolectricTestRunner.class)
public class YehwabookCatalogueJobTest {
	/**
	 * JUnit runs this after every test, including one that failed, so the server is reloaded
	 * whatever the test left in its tables.
	 */
	@After
	public void dropEdits() {
		ReplacementServer.reload();
	}

	@Test
	public void cataloguePagesSearchDownloadAndRead() throws Exception {
		ReplacementServer.start();
		List<Map<String, String>> books = ReplacementServer.table("yehwa_books");
		// pids 3 to 17 give fifteen rows with mp50 from 303 to 317; with the table's two earlier
		// rows the catalogue holds 17, one full page of 15 and two more.
		for (int i = 3; i <= 17; i++) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("pid", "" + i);
			row.put("name", "예화 " + i);
			row.put("mp49", "1");
			row.put("mp50", "" + (300 + i));
			books.add(row);
		}
		File app = Device.cleanApp();
		// Gives book folder 301 a page file; the checks below expect row 0 to show "read" in nu
		// and row 1 an empty nu.
		Device.write(new File(app, "301/0.jpg"), "page");

		AllProductsActivity2 list = Robolectric.buildActivity(AllProductsActivity2.class).setup().get();
		rows(list, 15);
		assertEquals("예화로 보는 복음", list.productsList.get(0).get("name"));
		assertEquals("read", list.productsList.get(0).get("nu"));
		assertEquals("", list.productsList.get(1).get("nu"));
		// Reaching the last row is what fetches the next page, taking the count from 15 to 17.
		scrollToEnd(list.getListView());
		rows(list, 17);
		assertEquals("예화 17", list.productsList.get(16).get("name"));

		((EditText) list.findViewById(R.id.txtkeyword)).setText("은혜");
		list.findViewById(R.id.btnsearch).performClick();
		Intent search = shadowOf(list).getNextStartedActivity();
		ViewListResult found = Robolectric.buildActivity(ViewListResult.class, search).setup().get();
		rows(found, 1);
		assertEquals("작은 이야기 큰 은혜", found.productsList.get(0).get("name"));

		File book = new File(app, "302");
		// Row 1 leads through FileDownNew02y and FileDownNew0122y to the screen that handles book
		// 302, and opens then gives the intent it starts.
		Activity fresh = next(next(tap(list, 1), FileDownNew0122y.class));
		Intent reader = opens(fresh, 7000, book, "302", ".jpg", ".mp3");
		assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
		// Starting the reader makes it start the menu, carrying num4 "1" and the book's 302.
		Intent menu = shadowOf(next(reader)).getNextStartedActivity();
		assertEquals(CurlActivity_Menu.class.getName(), menu.getComponent().getClassName());
		assertEquals("1", menu.getStringExtra("num4"));
		assertEquals("302", menu.getStringExtra("mp_50"));

		// The single search hit leads to the same book 302 through FileDownNew0111y and also ends
		// in the reader.
		Activity present = next(next(tap(found, 0), FileDownNew0111y.class));
		assertEquals(CurlActivity_Orgbook1.class.getName(), opens(present, 700, book, "302").getComponent().getClassName());
	}

	/** Waits for the catalogue's list to show n rows. */
	static void rows(ListActivity list, int n) {
		// The count must equal n exactly; the assertion fails if it is not reached within the
		// wait.
		assertTrue(Device.waitUntil(5000, () -> list.getListAdapter() != null && list.getListAdapter().getCount() == n));
	}

	/** Taps row i of the catalogue: it opens FileDownNew02y and closes. */
	static Activity tap(ListActivity list, int i) throws Exception {
		ListView lv = list.getListView();
		// Without measure and layout the ListView has no child views and getChildAt(i) gives null;
		// a tall list leaves room for rows further down.
		lv.measure(480, 4000);
		lv.layout(0, 0, 480, 4000);
		lv.performItemClick(lv.getChildAt(i), i, i);
		return next(next(list, FileDownNew02y.class));
	}

	/** The list scrolled to its last row and come to rest, as a finger leaves it. */
	static void scrollToEnd(ListView lv) throws Exception {
		// The listener the activity set is kept in a private field of AbsListView; reading it lets
		// the test call the scroll callbacks directly, since no real scroll happens here.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) f.get(lv);
		int n = lv.getAdapter().getCount();
		// With n = 15 this reports rows 10 to 14 visible out of 15, so the last row is on screen.
		l.onScroll(lv, n - 5, 5, n);
		l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
