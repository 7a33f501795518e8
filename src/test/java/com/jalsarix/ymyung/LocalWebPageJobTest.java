/*
 * Runs the same checks on WebView08 and WebView20. Each loads w/3.html from the app folder with
 * JavaScript on. Back first steps back in the web view's history, and it finishes the screen once
 * no history is left.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J09: the local web page shows w/3.html; back walks the page history, then leaves. */
@RunWith(RobolectricTestRunner.class)
public class LocalWebPageJobTest {
	/**
	 * A file URL under the external storage that Device mounts at /mnt/sdcard.
	 */
	static final String PAGE = "file:///mnt/sdcard/Android/data/com.jalsarix.ymyung/w/3.html";

	@Test
	public void showsPageAndBackWalksHistory() {
		for (Class<?> type : new Class<?>[] { WebView08.class, WebView20.class }) {
			Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
			WebView page = screen.findViewById(R.id.image);
			assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
			assertTrue(page.getSettings().getJavaScriptEnabled());

			// the view's history: the page, then a link followed on it
			shadowOf(page).pushEntryToHistory(PAGE);
			// Two history entries allow exactly one step back, so the first back lands on 3.html
			// and the second has nothing to go back to.
			shadowOf(page).pushEntryToHistory(PAGE.replace("3.html", "4.html"));
			back(screen);
			assertEquals(PAGE, page.getUrl());
			assertFalse(screen.isFinishing());
			back(screen);
			assertTrue(screen.isFinishing());
		}
	}

	/**
	 * Dispatches both the press and the release of the back key, as a real key would.
	 */
	static void back(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
