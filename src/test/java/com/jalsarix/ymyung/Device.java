package com.jalsarix.ymyung;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/** Test support: the phone's external storage, files on it, and waiting for background work. */
final class Device {
	static final String SD = "/mnt/sdcard";

	private Device() {
	}

	/** Mounts external storage at /mnt/sdcard, as on the device, and gives back a clean app folder. */
	static File cleanApp() {
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(SD));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File app = new File(SD, "Android/data/com.jalsarix.ymyung");
		delete(app);
		app.mkdirs();
		return app;
	}

	static void delete(File f) {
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
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(data);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return f;
	}

	/**
	 * Runs body while, in place of the replacement server, every answer breaks off after its first
	 * bytes, as when the network drops partway through a download.
	 */
	static void droppingNetwork(Runnable body) throws Exception {
		ReplacementServer.stop();
		ServerSocket server = new ServerSocket(ReplacementServer.PORT, 50, InetAddress.getByName("appbook.example"));
		Thread answers = new Thread(() -> {
			while (true) {
				Socket client;
				try {
					client = server.accept();
				} catch (IOException closed) {
					return;
				}
				try (client) {
					BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
					for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
					}
					// a chunk of 256 bytes announced, 4 sent
					client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\npart".getBytes(StandardCharsets.ISO_8859_1));
				} catch (IOException e) {
					// the app hung up first
				}
			}
		});
		answers.start();
		try {
			body.run();
		} finally {
			server.close();
			// the port is free once the thread has left accept
			answers.join();
			ReplacementServer.start();
		}
	}

	/** Runs the main looper until the condition holds, for at most the given real time. */
	static boolean waitUntil(long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
	}
}
