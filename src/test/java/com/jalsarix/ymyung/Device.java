package com.jalsarix.ymyung;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/** Test support: the phone's external storage, files on it, and waiting for background work. */
final class Device {
	/**
	 * The path external storage is mounted at in cleanApp().
	 */
	static final String SD = "/mnt/sdcard";

	private Device() {
	}

	/** Mounts external storage at /mnt/sdcard, as on the device, and gives back a clean app folder. */
	static File cleanApp() {
		// Set before any File is built on external storage, so paths resolve under /mnt/sdcard.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(SD));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File app = new File(SD, "Android/data/com.jalsarix.ymyung");
		// The whole app folder is removed, so every test starts with no files.
		delete(app);
		app.mkdirs();
		return app;
	}

	static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion there.
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	static File write(File f, String text) {
		return write(f, text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	static File write(File f, byte[] data) {
		// Parent folders are made first, so nested paths such as MY/0.jpg can be written.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		} catch (IOException e) {
			// An AssertionError fails the test directly and spares callers a checked exception.
			throw new AssertionError(e);
		}
		return f;
	}

	/** Runs the main looper until the condition holds, for at most the given real time. */
	static boolean waitUntil(long millis, BooleanSupplier condition) {
		// Real wall time is used, as the background threads run in real time while the looper is
		// only idled.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				// The 20 ms pause gives background threads time between rounds of idling.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The interrupt is restored and the wait ends unmet.
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}
}
