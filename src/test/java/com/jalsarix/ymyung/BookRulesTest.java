package com.jalsarix.ymyung;

import static com.jalsarix.ymyung.BookDownloadJobTest.book;
import static com.jalsarix.ymyung.BookDownloadJobTest.opens;
import static com.jalsarix.ymyung.BookDownloadJobTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the book jobs rest on: the version check, pages the server lacks, the name map, the cache. */
@RunWith(RobolectricTestRunner.class)
public class BookRulesTest {
	/**
	 * A fresh app folder for each test, made in device(), so files from one test never reach the
	 * next.
	 */
	File app;

	@Before
	public void device() throws Exception {
		// Started before each test; listFallsBackToTheCacheAfterOneSecond stops it and starts it
		// again in its finally block.
		ReplacementServer.start();
		app = Device.cleanApp();
	}

	/** A book at an older version loses its plain files (not its folders) and is fetched again. */
	@Test
	public void changedVersionFetchesTheBookAgain() throws Exception {
		// Version "2" is older than the "3" the intent carries, so the book must be fetched again.
		File book = oldBook("2");
		Activity down = Robolectric.buildActivity(FileDownNew0111.class, book(FileDownNew0111.class, "은혜의 강가에서", "3", "101")).setup().get();
		assertEquals(View.VISIBLE, down.findViewById(R.id.Loading).getVisibility());
		// The 13000 ms wait gives the whole fetch time to finish before the reader is expected.
		Intent reader = opens(down, 13000, book, "101", ".jpg", ".mp3", ".mp4");
		assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
		assertEquals("3", text(new File(book, "version.txt")));
		// lastpage.txt is a plain file, so the version change removes it, while the MY folder and
		// its page stay.
		assertFalse(new File(book, "lastpage.txt").exists());
		assertTrue(new File(book, "MY/0.jpg").exists());
	}

	/** The update flavour at the same version fetches only missing pages and opens after 1 s. */
	@Test
	public void updateAtSameVersionFetchesMissingPages() throws Exception {
		// Here the version on disk equals the intent's "3", so nothing is cleared.
		File book = oldBook("3");
		Activity down = Robolectric.buildActivity(FileDownNew0111_Update.class, book(FileDownNew0111_Update.class, "은혜의 강가에서", "3", "101")).setup().get();
		// Only pages 1 to 3 are missing and fetched; the stale 0.jpg is kept, as the next
		// assertion checks.
		Intent reader = opens(down, 1000, book, "101", "1.jpg", "2.jpg", "3.jpg", ".mp3", ".mp4");
		assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
		assertEquals("old", text(new File(book, "0.jpg")));
		assertTrue(new File(book, "lastpage.txt").exists());
	}

	/** The update flavour at a changed version shows its progress bar and fetches the book again. */
	@Test
	public void updateAtChangedVersionFetchesTheBookAgain() throws Exception {
		File book = oldBook("2");
		Activity down = Robolectric.buildActivity(FileDownNew0111_Update.class, book(FileDownNew0111_Update.class, "은혜의 강가에서", "3", "101")).setup().get();
		Intent reader = opens(down, 10000, book, "101", ".jpg", ".mp3", ".mp4");
		assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
		assertEquals(View.VISIBLE, down.findViewById(R.id.Loading).getVisibility());
		assertEquals("3", text(new File(book, "version.txt")));
		assertFalse(new File(book, "lastpage.txt").exists());
	}

	/** The update flavour on a book folder without version.txt (as a book archive leaves it) fetches it. */
	@Test
	public void updateWithoutVersionFetchesTheBook() throws Exception {
		File book = oldBook("2");
		// A folder without version.txt is treated like a changed version and fetched in full.
		new File(book, "version.txt").delete();
		Activity down = Robolectric.buildActivity(FileDownNew0111_Update.class, book(FileDownNew0111_Update.class, "은혜의 강가에서", "3", "101")).setup().get();
		Intent reader = opens(down, 10000, book, "101", "1.jpg", "2.jpg", "3.jpg", ".mp3", ".mp4");
		assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
		assertEquals("3", text(new File(book, "version.txt")));
	}

	/** A page the server lacks (404) leaves no file, and the reader counts only the pages there. */
	@Test
	public void pageTheServerLacksLeavesNoFile() throws Exception {
		// The folder exists but is empty, so every page is requested.
		File book = new File(app, "103");
		book.mkdirs();
		Activity down = Robolectric.buildActivity(FileDownNew0122.class, book(FileDownNew0122.class, "감사로 드리는 예배", "2", "103")).setup().get();
		Intent reader = opens(down, 10000, book, "103", ".jpg");
		String[] files = book.list();
		Arrays.sort(files);
		// Only pages 0 and 1 come back, so the server answers 404 for page 2 and no file is left
		// for it.
		assertArrayEquals(new String[] { ".nomedia", "0.jpg", "1.jpg", "version.txt" }, files);
		Intent menu = shadowOf(Robolectric.buildActivity(CurlActivity_Orgbook1.class, reader).setup().get()).getNextStartedActivity();
		// With two pages on disk, num4 is "1".
		assertEquals("1", menu.getStringExtra("num4"));
	}

	/** Names are read as EUC-KR with their lines joined; an entry with no name keeps its number. */
	@Test
	public void nameMapIsEucKrAndLinesAreJoined() throws Exception {
		// The names are stored as EUC-KR bytes; reading them as UTF-8 would garble the Hangul file
		// name.
		Charset euckr = Charset.forName("EUC-KR");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// The two lines are joined with no separator: "새벽 기도" and "둘째 권" give "새벽 기도둘째 권".
			entry(zip, "name_book/0.txt", "새벽 기도\n둘째 권".getBytes(euckr));
			entry(zip, "folder_book/0.txt", "101".getBytes(euckr));
			entry(zip, "folder_book/1.txt", "102".getBytes(euckr));
		}
		Device.write(new File(app, "root.zip"), bytes.toByteArray());
		Activity unzip = Robolectric.buildActivity(ZipExtract.class).setup().get();
		assertTrue(Device.waitUntil(5000, unzip::isFinishing));
		String[] names = new File(app, "folder_book").list();
		Arrays.sort(names);
		// 0.txt takes the name from name_book/0.txt; 1.txt has no name entry, so it keeps its
		// number.
		assertArrayEquals(new String[] { "1.txt", "새벽 기도둘째 권" }, names);
		// The archive is deleted once it has been extracted.
		assertFalse(new File(app, "root.zip").exists());
	}

	/** With no reply within 1 s the list is built from the cached copy, with a notice. */
	@Test
	public void listFallsBackToTheCacheAfterOneSecond() throws Exception {
		// The cached list the screen falls back to, kept under "json" in the PREF preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREF", Context.MODE_PRIVATE).edit()
				.putString("json", "[{\"pid\":\"9\",\"name\":\"저장된 책\",\"mp49\":\"1\",\"mp50\":\"109\",\"date\":\"2024-01-07\"}]").commit();
		// With the server stopped no reply arrives, so the cache path is taken; finally starts it
		// again for later tests.
		ReplacementServer.stop();
		try {
			ListPhotoCurl list = Robolectric.buildActivity(ListPhotoCurl.class).setup().get();
			assertEquals("저장된 책", SermonBookListJobTest.text(SermonBookListJobTest.rows(list, 1), 0, R.id.name_tv));
			assertEquals("네트워크 상태가 좋지 않습니다", ShadowToast.getTextOfLatestToast());
		} finally {
			ReplacementServer.start();
		}
	}

	/** Book 101 at the given version, with a stale page 0, a plain file and a my-book folder. */
	File oldBook(String version) {
		File book = new File(app, "101");
		Device.write(new File(book, "version.txt"), version);
		Device.write(new File(book, "0.jpg"), "old");
		Device.write(new File(book, "lastpage.txt"), "2");
		Device.write(new File(book, "MY/0.jpg"), "mine");
		return book;
	}

	/**
	 * Writes one zip entry with the given bytes and closes it, so the next entry can start.
	 */
	static void entry(ZipOutputStream zip, String name, byte[] data) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(data);
		zip.closeEntry();
	}
}
