/*
 * Opens the parts test application in MOMLActivity and checks the engine pieces a page uses. These
 * are nested container ids, the frames of label, camera and web view, SAMI captions, and video
 * playback with its completion handler. They also cover the camera preview's open and close,
 * script calls into the object API, and the log entry for a background sound that cannot play.
 * Each test gets a fresh activity from setup, loads the parts configuration through openParts and
 * finds views with MOMLActivityTest.find. Work that finishes later is awaited by idling
 * Robolectric's main looper, either polling in waitUntil or advancing its clock with idleFor.
 */
package org.fenmevex.moml.framework.pub.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import com.jalsarix.ymyung.server.ReplacementServer;

import org.fenmevex.moml.framework.pub.ui.MOMLUICamera;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.pub.ui.MOMLUILabel;
import org.fenmevex.moml.framework.pub.ui.MOMLUIScrollView;
import org.fenmevex.moml.framework.pub.ui.MOMLUIVideo;
import org.fenmevex.moml.framework.pub.ui.MOMLUIWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * J44: the parts of the engine that a page reaches (test pages in moml/parts; document 180,320 at
 * ratio 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PagePartsTest {
	private MOMLActivity activity;

	@Before
	public void openActivity() {
		activity = Robolectric.setupActivity(MOMLActivity.class);
	}

	private MOMLUIContainer openParts() {
		return MOMLActivityTest.open(activity, MOMLActivityTest.storagePath("/moml/parts/applicationInfo.xml"));
	}

	/**
	 * Reads FrameLayout margins and size in pixels, not document units, and compares them as one
	 * comma-joined string so a failure shows all four, labelled with the view id.
	 */
	private static void assertAt(MOMLUIFrameLayout view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) view.getLayoutParams();
		assertEquals(view.id, left + "," + top + "," + width + "," + height, p.leftMargin + "," + p.topMargin + "," + p.width + "," + p.height);
	}

	private static boolean waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		// At most 250 rounds of 20 ms, about five seconds; each round idles the main looper so
		// work posted from other threads runs before the next check.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	@Test
	public void elementsPageBuildsEachFrameWhereItsRelativeLayoutPutsIt() throws Exception {
		MOMLUIContainer root = openParts();
		// a container keeps its own ids: its label is found through it
		assertEquals(null, MOMLActivityTest.find(root, "hello"));
		MOMLUIFrameLayout hello = MOMLActivityTest.find(root, "box.hello");
		assertTrue(hello instanceof MOMLUILabel && hello.superView instanceof MOMLUIContainer);
		// Pixels at ratio 2: 20,20,160,40 is 10,10,80,20 in document units.
		assertAt(hello, 20, 20, 160, 40);
		assertTrue(MOMLActivityTest.find(root, "list") instanceof MOMLUIScrollView);
		// cam and web share top 400 and are each 180 pixels wide, at left 0 and left 180, so they
		// sit side by side across the 360-pixel screen.
		assertAt(MOMLActivityTest.find(root, "cam"), 0, 400, 180, 120);
		assertTrue(MOMLActivityTest.find(root, "cam") instanceof MOMLUICamera);
		MOMLUIWebView web = (MOMLUIWebView) MOMLActivityTest.find(root, "web");
		assertAt(web, 180, 400, 180, 120);
		String url = shadowOf(web.getWebView()).getLastLoadedUrl();
		assertTrue(url, url.startsWith("file:///") && url.endsWith("/moml/parts/page.html"));
		// SAMI captions (MS949), read on their own thread
		MOMLUIVideo movie = (MOMLUIVideo) MOMLActivityTest.find(root, "movie");
		// Captions are read on another thread, so the test polls until 600 ms gives the second
		// caption, then checks that 499 ms still gives the first.
		assertTrue(waitUntil(() -> "둘째 자막".equals(MOMLUIVideo.captionTextAt(movie, 600))));
		assertEquals("첫 자막", MOMLUIVideo.captionTextAt(movie, 499));
	}

	@Test
	public void videoPlaysItsSourceAndRunsOnCompleteWhenDone() throws Exception {
		// ShadowMediaPlayer needs media info for each data source it is given, so the clip's file
		// path, without its storage: prefix, is registered as 500 ms long with no preparation
		// delay.
		String clip = MOMLActivityTest.storagePath("/moml/parts/clip.mp4").substring("storage:".length());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(500, 0));
		MOMLUIContainer root = openParts();
		MOMLUIVideo movie = (MOMLUIVideo) MOMLActivityTest.find(root, "movie");
		// autoPlay waits for the surface; the system then reports it and the clip's size
		movie.surfaceCreated(null);
		// Runs whatever surfaceCreated posted to the main looper before the clip's size is
		// reported.
		shadowOf(Looper.getMainLooper()).idle();
		movie.onVideoSizeChanged(MOMLUIVideo.playerOf(movie), 96, 64);
		assertTrue(movie.isPlay());
		File done = new File(root.getMomlContext().getApplicationInfo().getDataPath(), "done.txt");
		// Removing any earlier done.txt means the read below passes only if this playback wrote
		// it.
		done.delete();
		// 600 ms passes the clip's 500 ms length, so playback completes and its onComplete has run
		// by the read below.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		assertEquals("끝", new String(Files.readAllBytes(done.toPath()), "UTF-8"));
	}

	@Test
	public void cameraButtonOpensThePreviewAndCloseBringsTheButtonBack() throws Exception {
		// Registers one back-facing camera as id 0, so the preview has a camera to open.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		MOMLUICamera cam = (MOMLUICamera) MOMLActivityTest.find(openParts(), "cam");
		View button = MOMLUICamera.getCameraButton(cam);
		button.performClick();
		assertTrue(cam.isOpen() && button.getVisibility() == View.INVISIBLE);
		assertTrue(MOMLUICamera.getCameraViewOf(cam).getCamera() != null);
		// Lets a second of scheduled work run while the preview is open, before closing it.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		cam.close();
		assertTrue(cam.closing);
		// open is refused until the closing animation has ended
		button.performClick();
		assertTrue(!cam.isOpen());
		// Two more seconds let the closing end, after which closing is false and the button is
		// visible again.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(!cam.closing && button.getVisibility() == View.VISIBLE);
	}

	@Test
	public void pageScriptsReachTheObjectApi() throws Exception {
		ReplacementServer.start();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network and an enabled GPS provider are what the page is expected to
		// report as wifi and true.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		MOMLUIContainer root = openParts();
		root.getMomlContext().getMomlView().reload(MOMLActivityTest.storagePath("/moml/parts/objects.xml"));

		assertEquals("true", text(root, "write"));
		assertEquals("말씀", text(root, "read"));
		assertEquals("6", text(root, "size"));
		// The page reports the shot as a storage path; it is turned into a file path to check that
		// a non-empty png exists.
		String shot = root.getMomlContext().getResFileManager().convertStoragePathToAbolutePath(text(root, "shot"));
		assertTrue(shot, shot.endsWith(".png") && new File(shot).length() > 0);
		assertEquals("wifi", text(root, "net"));
		assertEquals("true", text(root, "gps"));
		assertEquals("부품 true", text(root, "app"));
		// calls that return nothing leave empty text
		assertEquals("", text(root, "rec"));
	}

	@Test
	public void backgroundSoundThatCannotBePlayedIsReportedAndThePageStillOpens() {
		ShadowLog.clear();
		MOMLUIContainer root = openParts();
		// The page is still built even though its background sound could not be played.
		assertTrue(MOMLActivityTest.find(root, "movie") != null);
		assertTrue(logged("MOML", "application.backgroundSound"));
		assertTrue(logged("MOML", "/moml/parts/silence.mp3"));
	}

	private static String text(MOMLUIContainer root, String id) {
		// Expects the view's control view to be a TextView; any other kind makes the cast fail.
		return ((TextView) MOMLActivityTest.find(root, id).getCtrlView()).getText().toString();
	}

	private static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Any entry under the tag that contains the part is enough.
			if (item.msg.contains(part)) return true;
		}
		return false;
	}
}
