/*
 * Checks the profile screens under Robolectric. ProfileActivity downloads the profile files from
 * the replacement server into the app's data folder, then starts ProfileActivity2.
 * ProfileActivity2 builds a MOML view, and the tests reach its controls by id through find. The
 * server is started once for the class, and each test clears the app folder first. The cases are a
 * full download followed by the shown application, a broken-off download, unmounted storage, and
 * opening ProfileActivity2 from YouMenu before any download.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

import com.jalsarix.ymyung.server.ReplacementServer;

import org.fenmevex.moml.framework.pub.core.MOMLView;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.fenmevex.moml.framework.pub.ui.MOMLUIVideo;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J43: ProfileActivity downloads the profile files, then ProfileActivity2 shows the MOML application. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
	/**
	 * One server serves all four tests, which is why the method is static and runs before the
	 * class.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void downloadsThenShowsTheProfileApplication() throws Exception {
		File data = new File(Device.cleanApp(), "data");
		// first launch: not even the app's folder exists yet
		Device.delete(data.getParentFile());
		ProfileActivity loader = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// main1.jpg done, then 8 s of "잠시만 더 기다려 주십시요!" before the application opens
		assertTrue(Device.waitUntil(20000, () -> shadowOf(loader).peekNextStartedActivity() != null));
		// This intent is handed unchanged to ProfileActivity2 below.
		Intent next = shadowOf(loader).getNextStartedActivity();
		assertEquals(ProfileActivity2.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(data, "movie/1.mp4").length() > 0);
		// The gallery image must match the server's stub file byte for byte.
		assertArrayEquals(Pages.read(new File("stubs/server/data/files/profileapp/profile/gallery2/1.jpg")), Pages.read(new File(data, "gallery2/1.jpg")));

		// ShadowMediaPlayer needs media info for a data source before it can be used, given here
		// as a 600 ms length with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(data, "back01.mp3").getPath()), new ShadowMediaPlayer.MediaInfo(600, 0));
		// Clearing the log leaves only this screen's messages for the MOML check at the end.
		ShadowLog.clear();
		ProfileActivity2 profile = Robolectric.buildActivity(ProfileActivity2.class, next).setup().get();
		// The content view's first child is the MOMLView, and its root container is where find
		// looks up controls.
		MOMLUIContainer root = ((MOMLView) ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0)).getRootContainer();
		TextView info = (TextView) find(root, "info").getCtrlView();
		assertTrue(info.getText().toString().startsWith("홍길동 목사\n"));
		assertTrue(((TextView) find(root, "info2").getCtrlView()).getText().toString().startsWith("한빛교회\n"));
		// 480x800 document: the labels stack under each other, the movie below them
		FrameLayout.LayoutParams infoAt = (FrameLayout.LayoutParams) find(root, "info").getLayoutParams();
		FrameLayout.LayoutParams movieAt = (FrameLayout.LayoutParams) find(root, "movie").getLayoutParams();
		// The movie's top margin must lie below the bottom of the info label, which is its top
		// margin plus its height.
		assertTrue(infoAt.height > 0 && movieAt.topMargin > infoAt.topMargin + infoAt.height);
		MOMLUIVideo movie = (MOMLUIVideo) find(root, "movie");
		// The caption at 100 ms is polled for up to 2000 ms, since the video screen sets it up
		// after start.
		assertTrue(Device.waitUntil(2000, () -> "설교 영상 1 - 세상의 빛과 소금".equals(MOMLUIVideo.captionTextAt(movie, 100))));
		assertTrue(ShadowLog.getLogsForTag("MOML").isEmpty());
	}

	/** A download that breaks off leaves no file, so the next launch fetches it again. */
	@Test
	public void brokenOffDownloadLeavesNoFile() throws Exception {
		File data = new File(Device.cleanApp(), "data");
		Device.droppingNetwork(() -> {
			ProfileActivity loader = Robolectric.buildActivity(ProfileActivity.class).setup().get();
			// Waits until the loader's pending count reaches zero and its waiting toast has shown.
			assertTrue(Device.waitUntil(10000, () -> loader.pending.get() == 0 && "잠시만 더 기다려 주십시요!".equals(ShadowToast.getTextOfLatestToast())));
		});
		// Neither the image nor the profile picture may be left behind as a partial file.
		assertFalse(new File(data, "main1.jpg").exists());
		assertFalse(new File(data, "profile.png").exists());
	}

	/** With the storage unmounted there is nowhere to save the profile: the loader still starts. */
	@Test
	public void unmountedStorageStillStartsTheLoader() {
		Device.cleanApp();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// The loading view is still found with storage unmounted.
		assertNotNull(Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.Loading));
	}

	/** YouMenu's profile button opens ProfileActivity2 itself: before any download its frames show without texts. */
	@Test
	public void profileButtonBeforeTheDownloadShowsEmptyFrames() {
		Device.cleanApp();
		YouMenu menu = Robolectric.buildActivity(YouMenu.class).setup().get();
		Intent open = FavouriteVideosJobTest.press(menu, R.id.btn3);
		assertEquals(ProfileActivity2.class.getName(), open.getComponent().getClassName());
		ShadowLog.clear();
		ProfileActivity2 profile = Robolectric.buildActivity(ProfileActivity2.class, open).setup().get();
		MOMLUIContainer root = ((MOMLView) ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0)).getRootContainer();
		// With nothing downloaded, the info label is empty but still laid out.
		assertEquals("", ((TextView) find(root, "info").getCtrlView()).getText().toString());
		assertTrue(find(root, "movie").getLayoutParams().height > 0);
		// Here the first MOML log must mention application.backgroundSound, unlike the downloaded
		// case, where the tag stays silent.
		assertTrue(ShadowLog.getLogsForTag("MOML").get(0).msg.contains("application.backgroundSound"));
	}

	private static MOMLUIFrameLayout find(MOMLUIContainer root, String id) {
		MOMLUIFrameLayout view = root.findUIView(id, false, false, false, 0);
		// The id is used as the failure message, so a missing control names itself.
		assertNotNull(id, view);
		return view;
	}
}
