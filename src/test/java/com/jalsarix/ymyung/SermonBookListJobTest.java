package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J12: the sermon book list from the server, then offline from its cache, with read marks and search. */
@RunWith(RobolectricTestRunner.class)
public class SermonBookListJobTest {
	@Test
	public void listOnlineThenFromCacheWithReadMarksAndSearch() throws Exception {
		ReplacementServer.start();
		// The warm-up has to run before the first ListPhotoCurl, whose wait for the server is
		// short.
		warmUp();
		File app = Device.cleanApp();
		// read.txt in book 102's folder is what turns its row's mark blank.
		Device.write(new File(app, "102/read.txt"), "read");

		ListPhotoCurl online = Robolectric.buildActivity(ListPhotoCurl.class).setup().get();
		ListView list = rows(online, 3);
		assertEquals("은혜의 강가에서", text(list, 0, R.id.name_tv));
		assertEquals("2024-03-10", text(list, 1, R.id.phone_tv));
		assertEquals(24, icon(list, 0)); // red: not read
		assertEquals(48, icon(list, 1)); // blank: read.txt is there
		// No toast here means the online load reported no error.
		assertNull(ShadowToast.getLatestToast());

		// The network goes only after the online list is loaded, so the second screen must build
		// its list from the cache.
		offline();
		ListPhotoCurl cached = Robolectric.buildActivity(ListPhotoCurl.class).setup().get();
		ListView list2 = rows(cached, 3);
		assertEquals("감사로 드리는 예배", text(list2, 2, R.id.name_tv));
		Intent open = tap(cached, list2, 2);
		assertEquals(FileDownNew02.class.getName(), open.getComponent().getClassName());
		// Row 2 of the cached list opens book 103.
		assertEquals("103", open.getStringExtra("urlmp50"));
		assertEquals("2", open.getStringExtra("urlmp49"));
		// After handing a book to the downloader, the list screen closes.
		assertTrue(cached.isFinishing());

		((EditText) online.findViewById(R.id.txtkeyword)).setText("믿음");
		online.findViewById(R.id.btnsearch).performClick();
		Intent search = shadowOf(online).getNextStartedActivity();
		assertEquals("믿음", search.getStringExtra("keyword"));
		ViewListResult_Open_Sermon found = Robolectric.buildActivity(ViewListResult_Open_Sermon.class, search).setup().get();
		ListView list3 = rows(found, 1);
		assertEquals("믿음의 첫걸음", text(list3, 0, R.id.name_tv));
		Intent open2 = tap(found, list3, 0);
		assertEquals(FileDownNew02.class.getName(), open2.getComponent().getClassName());
		assertEquals("102", open2.getStringExtra("urlmp50"));
	}

	/**
	 * ListPhotoCurl gives the server 1 s of real time; the first request in a fresh sandbox spends
	 * longer than that loading the HTTP client's classes, so one request goes first.
	 */
	static void warmUp() throws Exception {
		new DefaultHttpClient().execute(new HttpGet("http://sermon-host.example/smartappbook/church/sermon/getJSON.php"))
				.getEntity().consumeContent();
	}

	static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** The phone without any network. */
	static void offline() {
		// With a null active network, the app sees the phone as offline.
		shadowOf(connectivity()).setActiveNetworkInfo(null);
	}

	/** Waits for the screen's list (set late, from the background task) to hold n rows. */
	static ListView rows(Activity screen, int n) {
		// The adapter is set from a background task, so this waits up to 5 s of real time for it
		// and its row count.
		assertTrue(Device.waitUntil(5000, () -> {
			View v = screen.findViewById(R.id.listView1);
			return v != null && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() == n;
		}));
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// A ListView creates child rows only after measure and layout. A height of 4000 leaves
		// room for every row, so getChildAt(row) is the row at that position.
		list.measure(480, 4000);
		list.layout(0, 0, 480, 4000);
		return list;
	}

	static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Width of the row's read-mark icon: red.png is 24 pixels wide, blank.png 48. */
	static int icon(ListView list, int row) {
		ImageView v = (ImageView) list.getChildAt(row).findViewById(R.id.left_image);
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	static Intent tap(Activity screen, ListView list, int row) {
		// The position and the id are both the row index.
		list.performItemClick(list.getChildAt(row), row, row);
		// This gives null if the tap started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}
}
