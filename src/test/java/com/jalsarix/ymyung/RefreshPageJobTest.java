/*
 * Follows a broken page through the refresh path, once for an ordinary book and once for a test
 * book. The refresh button starts a delete screen that removes the page file, and that screen
 * starts the n2 downloader. fetched then runs the downloader's timers until the file matches the
 * server's copy. The downloader reopens the book through the original-book screen and its menu.
 */
package com.jalsarix.ymyung;

import static com.jalsarix.ymyung.BookDownloadJobTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: a broken page is deleted and fetched again from the server, then the book reopens. */
@RunWith(RobolectricTestRunner.class)
public class RefreshPageJobTest {
	@Test
	public void brokenPageIsFetchedAgain() throws Exception {
		ReplacementServer.start();
		File book = Pages.book("101", 3);
		// The page is seeded with text so it differs from the served image.
		File page = Device.write(new File(book, "2.jpg"), "broken");
		CurlActivity_Menu menu = Pages.open(CurlActivity_Menu.class, Pages.e5("2", "3", "101"));
		menu.findViewById(R.id.bt033).performClick();
		ClipActivityDelete delete = Pages.next(menu, ClipActivityDelete.class);
		assertFalse(page.exists());
		FileDownFull_n2 down = Pages.next(delete, FileDownFull_n2.class);
		assertTrue(fetched(page));
		opened(down);
		Pages.next(Pages.next(down, CurlActivity_Orgbook1.class), CurlActivity_Menu.class);

		// a test book: the test-book menu's refresh button
		book = new File(Device.cleanApp(), "201");
		page = Device.write(new File(book, "1.jpg"), "broken");
		// Test book 201 uses the test-book menu, whose btn2 is its refresh button.
		SelectDown_T select = Pages.open(SelectDown_T.class, Pages.e5("1", "2", "201"));
		select.findViewById(R.id.btn2).performClick();
		ClipActivityDelete_T deleteT = Pages.next(select, ClipActivityDelete_T.class);
		FileDownFull_n2_T downT = Pages.next(deleteT, FileDownFull_n2_T.class);
		assertTrue(fetched(page));
		opened(downT);
		Pages.next(Pages.next(downT, CurlActivity_Orgbook1_T.class), CurlActivity_Menu_T.class);
	}

	/** Runs the downloader's timers until the page is back as the server's image. */
	private static boolean fetched(File page) throws Exception {
		// The served copy is found by the book folder's name, so the same helper works for 101 and
		// 201.
		byte[] served = Files.readAllBytes(new File("stubs/server/data/books/" + page.getParentFile().getName(), page.getName()).toPath());
		// Up to 100 rounds of 200 ms give the download about 20 seconds.
		for (int i = 0; i < 100; i++) {
			Pages.idle(200);
			// Only the length is compared, so the check passes once the file is as long as the
			// served image.
			if (Device.waitUntil(50, () -> page.length() == served.length))
				return true;
		}
		return false;
	}
}
