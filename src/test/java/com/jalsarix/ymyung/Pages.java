package com.jalsarix.ymyung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import java.time.Duration;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/** Test support for the readers: book folders of small real page images, swipes, screens started. */
final class Pages {
	private static byte[] jpeg;

	private Pages() {
	}

	/**
	 * A book folder APP/mp50 with pages 0.jpg to last.jpg and its .nomedia. Media players called in a
	 * wrong state report an error to their listener, as Android's do, instead of failing.
	 */
	static File book(String mp50, int last) {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		File book = new File(Device.cleanApp(), mp50);
		for (int i = 0; i <= last; i++)
			Device.write(new File(book, i + ".jpg"), jpeg());
		Device.write(new File(book, ".nomedia"), "");
		return book;
	}

	static synchronized byte[] jpeg() {
		if (jpeg == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(new BufferedImage(8, 12, BufferedImage.TYPE_INT_RGB), "jpg", out);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			jpeg = out.toByteArray();
		}
		return jpeg;
	}

	/** The extras every reader takes: num, num4, name_d, mp_49, mp_50. */
	static Intent e5(String num, String num4, String mp50) {
		return new Intent().putExtra("num", num).putExtra("num4", num4).putExtra("name_d", "책")
				.putExtra("mp_49", "1").putExtra("mp_50", mp50);
	}

	/** Swipes the view right to left (next page) or left to right (previous page), then runs the 1 s label timer. */
	static void swipe(View v, boolean next) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f, a = v.getWidth() * 0.9f, b = v.getWidth() * 0.1f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, next ? a : b, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, next ? b : a, y, 0));
		draw((Activity) v.getContext());
		idle(1500);
	}

	/** Opens the screen's CustomMenu with the MENU key and picks the item of that caption. */
	static void menu(Activity a, String caption) {
		a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		GridView grid = (GridView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
		for (int i = 0; i < grid.getCount(); i++)
			if (caption.equals(((CustomMenuItem) grid.getItemAtPosition(i)).getCaption())) {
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
		Intent i = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
		org.junit.Assert.assertEquals(expected.getName(), i.getComponent().getClassName());
		return open(expected, i);
	}

	/** Builds a screen and, as the device would, draws its page view once, which asks the screen for the pages. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T a = Robolectric.buildActivity(screen, intent).setup().get();
		draw(a);
		return a;
	}

	static void draw(Activity a) {
		View curl = a.findViewById(R.id.curl);
		if (curl != null && curl.getWidth() > 0)
			curl.draw(new Canvas(Bitmap.createBitmap(curl.getWidth(), curl.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
