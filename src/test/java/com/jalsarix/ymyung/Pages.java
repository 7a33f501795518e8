package com.jalsarix.ymyung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Reader test support: book folders under APP, the readers' extras, a finger's page turn, the menu, the media. */
final class Pages {
	/**
	 * Encoded once by jpeg() and shared by every page file written.
	 */
	private static byte[] jpeg;

	private Pages() {
	}

	/** Copies the server's book 101 (pages 0-3, audio 0-1, clip 1) into APP/101 with a .nomedia. */
	static File book() {
		File book = new File(Device.cleanApp(), "101");
		// listFiles gives null when the folder is missing, so this throws if the tests run from
		// another working directory.
		for (File f : new File("stubs/server/data/books/101").listFiles())
			Device.write(new File(book, f.getName()), read(f));
		Device.write(new File(book, ".nomedia"), "");
		return book;
	}

	static byte[] read(File f) {
		try {
			return Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			// I/O failures become an AssertionError, so callers need no throws clause and the test
			// still fails.
			throw new AssertionError(e);
		}
	}

	static String text(File f) {
		return new String(read(f), java.nio.charset.StandardCharsets.UTF_8);
	}

	/**
	 * A book folder APP/mp50 with pages 0.jpg to last.jpg and its .nomedia. Media players called in a
	 * wrong state report an error to their listener, as Android's do, instead of failing.
	 */
	static File book(String mp50, int last) {
		// This replaces any earlier create listener, including the collecting one media() sets, so
		// call media() after this when players must be listed.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		File book = new File(Device.cleanApp(), mp50);
		for (int i = 0; i <= last; i++)
			Device.write(new File(book, i + ".jpg"), jpeg());
		Device.write(new File(book, ".nomedia"), "");
		return book;
	}

	/**
	 * The same array is returned on every call, so callers must not modify it; synchronized keeps
	 * the lazy build to one.
	 */
	static synchronized byte[] jpeg() {
		if (jpeg == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// A blank 8x12 image: only its decoding matters, not its content.
				ImageIO.write(new BufferedImage(8, 12, BufferedImage.TYPE_INT_RGB), "jpg", out);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			jpeg = out.toByteArray();
		}
		return jpeg;
	}

	/** The extras every reader takes (e5) for book 101, whose last page is 3. */
	static Intent e5(String num) {
		// Last page "3" matches pages 0-3 that book() copies.
		return e5(num, "3", "101");
	}

	/** The extras every reader takes: num, num4, name_d, mp_49, mp_50. */
	static Intent e5(String num, String num4, String mp50) {
		// mp_50 is the book folder's name under APP, as book() and book(String, int) create it;
		// name_d and mp_49 are fixed.
		return new Intent().putExtra("num", num).putExtra("num4", num4).putExtra("name_d", "책")
				.putExtra("mp_49", "1").putExtra("mp_50", mp50);
	}

	/** Starts the screen as the app does and, for a reader, draws its page view as the phone's screen would. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Renders a first frame of the page view; draw() skips screens without R.id.curl.
		draw(activity.findViewById(R.id.curl));
		return activity;
	}

	static void draw(View v) {
		// Null views and views not yet laid out are skipped, since createBitmap rejects a zero
		// size.
		if (v != null && v.getWidth() > 0)
			v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** A finger swiping over the view from right to left (next page) or left to right (previous). */
	static void swipe(View v, boolean next) {
		// Covers 80 % of the width at mid-height, e.g. a 480-wide view goes from x=432 to x=48 for
		// the next page.
		float y = v.getHeight() / 2f, from = v.getWidth() * (next ? .9f : .1f), to = v.getWidth() * (next ? .1f : .9f);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		// One move halfway, 50 ms after the down and 50 ms before the up.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
		// Redraws so the turned page is rendered before the test reads the screen.
		draw(v);
	}

	/** Opens the screen's CustomMenu with the MENU key and picks the item of that caption. */
	static void menu(Activity a, String caption) {
		a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The menu is the latest popup window, whose content must be a GridView of CustomMenuItem.
		GridView grid = (GridView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < grid.getCount(); i++)
			if (caption.equals(((CustomMenuItem) grid.getItemAtPosition(i)).getCaption())) {
				// Passes a null view, so the item listener must not rely on it.
				grid.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no menu item " + caption);
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Builds the screen the given one started next, as the app starts it. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity consumes the intent: a second call gives the one after it, or
		// null.
		Intent i = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
		org.junit.Assert.assertEquals(expected.getName(), i.getComponent().getClassName());
		return open(expected, i);
	}

	/**
	 * Declares the media: a path handed to MediaPlayer plays 600 ms when that file is on the card
	 * (a "file://mnt/sdcard/.." path names /mnt/sdcard, as on the phone), else the player refuses it.
	 * A call in the wrong state puts the player in its error state, as on the phone. Gives back the
	 * players the screens make.
	 */
	static List<MediaPlayer> media() {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// 600 ms long with no preparation delay; a null MediaInfo makes the player refuse that
		// path.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new File(path(ds)).isFile() ? new MediaInfo(600, 0) : null);
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
			// Kept in creation order; playing() reports the first started one.
			players.add(player);
		});
		return players;
	}

	private static String path(DataSource ds) {
		// Read by reflection, so the field name must match Robolectric's DataSource.
		String s = ReflectionHelpers.getField(ds, "dataSource");
		return s.replaceFirst("^file:/*", "/");
	}

	/** The file a playing player plays, or null when none plays. */
	static String playing(List<MediaPlayer> players) {
		for (MediaPlayer p : players)
			if (shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED)
				return path(shadowOf(p).getDataSource());
		return null;
	}
}
