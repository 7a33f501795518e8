package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J13: a book is downloaded and opened when new, opened at once when present at its version, and
 * through the update flavour.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDownloadJobTest {
	static final File BOOKS = new File(ReplacementServer.DATA, "books");

	@Test
	public void newBookIsDownloadedAndOpenedThenOpenedAtOnce() throws Exception {
		ReplacementServer.start();
		File book = new File(Device.cleanApp(), "101");
		Intent tap = book(FileDownNew02.class, "은혜의 강가에서", "3", "101");

		Activity fresh = next(next(Robolectric.buildActivity(FileDownNew02.class, tap).setup().get(), FileDownNew0122.class));
		Intent reader = opens(fresh, 10000, book, "101", ".jpg", ".mp3", ".mp4");
		assertEquals(CurlActivity_Orgbook1.class.getName(), reader.getComponent().getClassName());
		assertEquals("은혜의 강가에서", reader.getStringExtra("name_d"));
		assertEquals("101", reader.getStringExtra("mp_50"));
		assertEquals("3", text(new File(book, "version.txt")));
		assertTrue(new File(book, ".nomedia").exists());
		Intent menu = shadowOf(Robolectric.buildActivity(CurlActivity_Orgbook1.class, reader).setup().get()).getNextStartedActivity();
		assertEquals(CurlActivity_Menu.class.getName(), menu.getComponent().getClassName());
		assertEquals("3", menu.getStringExtra("num4"));

		Activity present = next(next(Robolectric.buildActivity(FileDownNew02.class, tap).setup().get(), FileDownNew0111.class));
		Intent again = shadowOf(present).getNextStartedActivity();
		assertEquals(CurlActivity_Orgbook1.class.getName(), again.getComponent().getClassName());
		assertEquals("3", again.getStringExtra("mp_49"));

		Activity update = next(next(Robolectric.buildActivity(FileDownNew02_Update.class, tap).setup().get(), FileDownNew0111_Update.class));
		assertEquals(CurlActivity_Orgbook1.class.getName(), opens(update, 1000, book, "101").getComponent().getClassName());
	}

	/** The intent a list row sends to a downloader. */
	static Intent book(Class<?> screen, String name, String mp49, String mp50) {
		return new Intent().setClassName("com.jalsarix.ymyung", screen.getName()).putExtra("urlname", name)
				.putExtra("urlmp49", mp49).putExtra("urlmp50", mp50);
	}

	/** The intent the screen started, checked to be for the expected screen. */
	static Intent next(Activity screen, Class<? extends Activity> expected) {
		Intent in = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), in.getComponent().getClassName());
		assertTrue(screen.isFinishing());
		return in;
	}

	/** Builds the screen the intent names. */
	@SuppressWarnings("unchecked")
	static Activity next(Intent in) throws Exception {
		return Robolectric.buildActivity((Class<Activity>) Class.forName(in.getComponent().getClassName()), in).setup().get();
	}

	/**
	 * Runs a downloader: its posted steps up to just before it opens the book after ms, then (real
	 * time) until its threads have fetched every file of the server's book with one of the endings,
	 * then the rest, until it opens the book once its downloads have ended. Gives the screen it
	 * started.
	 */
	static Intent opens(Activity screen, long ms, File dir, String book, String... endings) {
		idle(ms - 100);
		fetched(dir, book, endings);
		opened(screen);
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Runs the downloader's timers until it opens the book, which it does once its downloads have ended. */
	static void opened(Activity down) {
		assertTrue(Device.waitUntil(20000, () -> {
			idle(100);
			return shadowOf(down).peekNextStartedActivity() != null;
		}));
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits until every file of the server's book with one of the endings is whole in dir. */
	static void fetched(File dir, String book, String... endings) {
		assertTrue(Device.waitUntil(10000, () -> {
			for (File f : new File(BOOKS, book).listFiles())
				for (String e : endings)
					if (f.getName().endsWith(e) && new File(dir, f.getName()).length() != f.length())
						return false;
			return true;
		}));
	}

	static String text(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
