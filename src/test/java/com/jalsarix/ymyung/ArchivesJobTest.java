/*
 * The full data update is walked from the main menu's options item through ZipDown and ZipExtract
 * to Splash. The test then checks the folder-name files the root archive leaves and that the
 * archive is deleted. Book and test archives fetched straight from the server are then unpacked by
 * ZipExtract_sub and ZipExtract_sub_T. Each screen is built from the intent the previous one
 * started, so the order of the steps matters.
 */
package com.jalsarix.ymyung;

import static com.jalsarix.ymyung.BookDownloadJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** J17: the data archive fetched again from the main menu's options menu and unpacked with its renamed entries; book archives unpacked. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesJobTest {
	@Test
	public void archivesAreFetchedUnpackedAndRenamed() throws Exception {
		ReplacementServer.start();
		File app = Device.cleanApp();
		// A stale book folder is planted so that the test can check that the download clears it.
		Device.write(new File(app, "101/0.jpg"), "old");

		Amenu menu = Robolectric.buildActivity(Amenu.class).setup().get();
		RoboMenu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		assertEquals("전체데이터 업데이트", options.getItem(0).getTitle().toString());
		// The item only asks for confirmation; nothing starts until the dialog's positive button
		// is pressed.
		menu.onOptionsItemSelected(options.getItem(0));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ZipDown down = Robolectric.buildActivity(ZipDown.class, started(menu, ZipDown.class)).setup().get();
		// By the time ZipDown is set up, the old book folder 101 is gone.
		assertFalse(new File(app, "101").exists());
		Intent unzip = started(down, ZipExtract.class);
		ZipExtract extract = Robolectric.buildActivity(ZipExtract.class, unzip).setup().get();
		assertEquals(Splash.class.getName(), started(extract, Splash.class).getComponent().getClassName());
		// The entries are renamed to the book's name, and each file holds the folder number, e.g.
		// 믿음의 첫걸음 → 102.
		assertEquals("102", text(new File(app, "folder_book/믿음의 첫걸음")));
		assertEquals("201", text(new File(app, "folder_test/설교 문제풀기 1")));
		assertEquals("103", text(new File(app, "list_folder/감사로 드리는 예배")));
		assertTrue(new File(app, "w/3.html").exists());
		// The root archive is removed once it has been unpacked.
		assertFalse(new File(app, "root.zip").exists());

		fetch("102.zip", app);
		// folder.zip is fetched again because unpacking removes it; it restores the name map for
		// book 101 as well.
		fetch("folder.zip", app);
		Intent in = new Intent().putExtra("name_d", "믿음의 첫걸음").putExtra("mp_49", "1").putExtra("mp_50", "102").putExtra("from", "list");
		Intent reader = started(Robolectric.buildActivity(ZipExtract_sub.class, in).setup().get(), CurlActivity_Orgbook1.class);
		assertEquals("list", reader.getStringExtra("from"));
		assertTrue(new File(app, "102/2.jpg").exists());
		assertEquals("101", text(new File(app, "folder_book/은혜의 강가에서")));
		// Both archives are deleted after the book is unpacked.
		assertFalse(new File(app, "102.zip").exists() || new File(app, "folder.zip").exists());

		fetch("201.zip", app);
		fetch("folder.zip", app);
		in.putExtra("name_d", "설교 문제풀기 1").putExtra("mp_50", "201");
		// The same intent is reused with the test's name and number; its other extras stay set.
		Intent test = started(Robolectric.buildActivity(ZipExtract_sub_T.class, in).setup().get(), CurlActivity_Orgbook1_T.class);
		assertEquals("201", test.getStringExtra("mp_50"));
		assertTrue(new File(app, "201/answer/0.jpg").exists());
		assertEquals("201", text(new File(app, "folder_test/설교 문제풀기 1")));
	}

	/** Waits (looper and real time) for the screen to start the next one. */
	static Intent started(Activity screen, Class<?> expected) {
		// The next screen is started after background work, so the test polls with peek and takes
		// the intent only once it exists.
		assertTrue(Device.waitUntil(5000, () -> shadowOf(screen).peekNextStartedActivity() != null));
		Intent in = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), in.getComponent().getClassName());
		return in;
	}

	/** An archive from the server's save folder into the app folder, where the unpackers look. */
	static void fetch(String name, File app) throws Exception {
		// The server's save folder is read directly, and the file is copied over any archive of
		// the same name left in the app folder.
		try (InputStream in = new URL("http://appbook.example/smartappbook/ymyung/save/" + name).openStream()) {
			Files.copy(in, new File(app, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
