/*
 * Drives the full re-download screens under Robolectric. Each test clears the app folder through
 * Device, seeds a book folder with a page and a version file, and builds a downloader from an
 * intent made by book. It then inspects the files left on disk and the next screen the downloader
 * starts. The first test also walks the test-book menu's three buttons and runs both test-book
 * downloaders on the intent the menu hands on. The other tests check that pages are whole before
 * the reader opens, and that a dropped network leaves the seeded files as they were.
 */
package com.jalsarix.ymyung;

import static com.jalsarix.ymyung.BookDownloadJobTest.opens;
import static com.jalsarix.ymyung.BookDownloadJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: books fetched again in full, and the test-book menu opening its three screens. */
@RunWith(RobolectricTestRunner.class)
public class FullRedownloadJobTest {
	@Test
	public void booksAreFetchedAgainAndTestBookMenuOpensItsScreens() throws Exception {
		ReplacementServer.start();
		File app = Device.cleanApp();
		File book = new File(app, "101");
		// Each downloader class is run in turn over the same book 101, whose version file is older
		// than the 3 passed in the intent.
		Class<?>[] full = { FileDownFull_n1.class, FileDownFull_n2.class };
		for (Class<?> c : full) {
			// Seeding again inside the loop gives the second downloader the same broken page and
			// old version that the first one replaced.
			Device.write(new File(book, "0.jpg"), "broken");
			Device.write(new File(book, "version.txt"), "2");
			Intent in = book(c, "은혜의 강가에서", "3", "101");
			// asSubclass narrows the Class<?> so buildActivity accepts it; a class that does not
			// extend Activity would throw ClassCastException here.
			Activity down = Robolectric.buildActivity(c.asSubclass(Activity.class), in).setup().get();
			// opens is given the screen, a wait of 2500, the folder, the book id and the page
			// suffix, and returns the started intent checked below.
			Intent reader = opens(down, 2500, book, "101", ".jpg");
			assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
			assertEquals("101", reader.getStringExtra("mp_50"));
			// The version file must now hold the mp_49 value from the intent, 3, in place of the
			// seeded 2.
			assertEquals("3", text(new File(book, "version.txt")));
		}

		File test = new File(app, "201");
		test.mkdirs();
		// Test book 201 is passed version 1; num4 set here is checked again on the intent the
		// menu's btn3 starts.
		Intent in = book(SelectDown_T.class, "설교 문제풀기 1", "1", "201").putExtra("num", "2").putExtra("num4", "2");
		SelectDown_T menu = Robolectric.buildActivity(SelectDown_T.class, in).setup().get();
		menu.findViewById(R.id.btn2).performClick();
		// getNextStartedActivity also takes the intent off the queue, so each later check sees
		// only the screen started by the next click.
		assertEquals(ClipActivityDelete_T.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btn3).performClick();
		Intent read = shadowOf(menu).getNextStartedActivity();
		assertEquals(CurlActivity_Menu_T.class.getName(), read.getComponent().getClassName());
		assertEquals("2", read.getStringExtra("num4"));
		menu.findViewById(R.id.btn1).performClick();
		Intent again = shadowOf(menu).getNextStartedActivity();
		assertEquals(FileDownFull_n2_T.class.getName(), again.getComponent().getClassName());

		// The intent started by btn1 is reused unchanged, so the downloader gets exactly the
		// extras the menu put on it.
		Activity n2 = Robolectric.buildActivity(FileDownFull_n2_T.class, again).setup().get();
		// A test book is opened only once its .jpg, .mp3 and .txt files are present, with a longer
		// wait of 11000.
		Intent reader = opens(n2, 11000, test, "201", ".jpg", ".mp3", ".txt");
		assertEquals(CurlActivity_Orgbook1_T.class.getName(), reader.getComponent().getClassName());
		assertEquals("1", text(new File(test, "version.txt")));
		// With 1.txt removed, the n1 test downloader runs on the same intent and must bring a .txt
		// back before the reader opens.
		new File(test, "1.txt").delete();
		Activity n1 = Robolectric.buildActivity(FileDownFull_n1_T.class, again).setup().get();
		assertEquals(CurlActivity_Orgbook1_T.class.getName(), opens(n1, 10500, test, "201", ".txt").getComponent().getClassName());
	}

	/** Past its timer the re-downloader still waits for its downloads: the book opens with every page whole. */
	@Test
	public void bookOpensOnlyOnceItsPagesAreWhole() throws Exception {
		ReplacementServer.start();
		File book = new File(Device.cleanApp(), "101");
		book.mkdirs();
		Activity down = Robolectric.buildActivity(FileDownFull_n1.class, book(FileDownFull_n1.class, "은혜의 강가에서", "3", "101")).setup().get();
		// Timers are advanced 2500 ms per poll until the downloader starts a screen; peek leaves
		// that intent queued.
		assertTrue(Device.waitUntil(20000, () -> {
			BookDownloadJobTest.idle(2500);
			return shadowOf(down).peekNextStartedActivity() != null;
		}));
		// Every served .jpg for book 101 must match its local copy in length, and a short page
		// fails with its own name as the message.
		for (File page : new File(BookDownloadJobTest.BOOKS, "101").listFiles())
			if (page.getName().endsWith(".jpg"))
				assertEquals(page.getName(), page.length(), new File(book, page.getName()).length());
	}

	/** A download that breaks off keeps the page there was and the old version, so the book is fetched again. */
	@Test
	public void brokenOffDownloadKeepsPageAndVersion() throws Exception {
		File book = new File(Device.cleanApp(), "101");
		// All four downloaders, the test-book ones included, go through the same broken-off case.
		Class<?>[] full = { FileDownFull_n1.class, FileDownFull_n2.class, FileDownFull_n1_T.class, FileDownFull_n2_T.class };
		for (Class<?> c : full) {
			Device.write(new File(book, "0.jpg"), "page");
			Device.write(new File(book, "version.txt"), "2");
			// The screen is built and the started intent is drained inside droppingNetwork, so the
			// whole download runs with the network dropping.
			Device.droppingNetwork(() -> {
				Activity down = Robolectric.buildActivity(c.asSubclass(Activity.class), book(c, "은혜의 강가에서", "3", "101")).setup().get();
				BookDownloadJobTest.opened(down);
				shadowOf(down).getNextStartedActivity();
			});
			// The page keeps its seeded text, the version stays 2, and the folder still holds just
			// those two files, so no partial file is left behind.
			assertEquals(c.getName(), "page", text(new File(book, "0.jpg")));
			assertEquals("2", text(new File(book, "version.txt")));
			assertEquals(2, book.list().length);
		}
	}

	/** The extras the readers hand to the re-downloaders. */
	static Intent book(Class<?> screen, String name, String mp49, String mp50) {
		// The package is spelled out so the intent names the screen class directly; mp_49 is the
		// version the downloader writes and mp_50 the book folder's name.
		return new Intent().setClassName("com.jalsarix.ymyung", screen.getName()).putExtra("name_d", name)
				.putExtra("mp_49", mp49).putExtra("mp_50", mp50);
	}
}
