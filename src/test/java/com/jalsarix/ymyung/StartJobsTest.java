/*
 * Covers the app's entry screens: BrandNew's permission prompt and hand-off to Amenu, Amenu's
 * buttons online and offline, the tab host's choice of tab from the tabNum extra, and Splash's
 * timed start of MainMenu with its exit dialog. Each test starts from a cleaned app directory.
 * PERMISSIONS is shared with StartApp, which repeats the grant sequence.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TabHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J01-J04: the start, the main menu, the tab host, the splash and MainMenu. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	/**
	 * The four permissions BrandNew is expected to request; the order matches what is passed back
	 * in onRequestPermissionsResult.
	 */
	static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CALL_PHONE };

	@Before
	public void storage() {
		// Runs before each test so that no file left by another test changes what the screens
		// show.
		Device.cleanApp();
	}

	/** J01: BrandNew asks for the permissions; granted at the prompt, it opens the main menu. */
	@Test
	public void startAsksPermissionsThenOpensMainMenu() {
		BrandNew start = Robolectric.buildActivity(BrandNew.class).setup().get();
		// All four permissions are asked for in one request.
		assertEquals(4, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);
		// Before the grant, the only started intent is the permission request itself, which names
		// no component.
		assertEquals(null, shadowOf(start).getNextStartedActivity().getComponent());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		int code = shadowOf(start).getLastRequestedPermission().requestCode;
		// A zero-filled array reports every permission as PERMISSION_GRANTED.
		int[] granted = new int[PERMISSIONS.length];
		start.onRequestPermissionsResult(code, PERMISSIONS, granted);
		assertEquals(Amenu.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// BrandNew finishes after handing over, so back does not return to it.
		assertTrue(start.isFinishing());
	}

	/** J01: with the permissions already given, BrandNew goes straight on. */
	@Test
	public void startWithPermissionsGoesStraightToMainMenu() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		BrandNew start = Robolectric.buildActivity(BrandNew.class).setup().get();
		assertEquals(Amenu.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	/** J02: the main menu's buttons open the tab host on tabs 0-4, MainMenu and YouMenu. */
	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		Amenu menu = Robolectric.buildActivity(Amenu.class).setup().get();
		// Button positions map to tab numbers: btn1 to btn4 give tabs 0 to 3 and btn6 gives tab 4;
		// btn5 and btn7 open other screens.
		int[] tabButtons = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn6 };
		for (int i = 0; i < tabButtons.length; i++) {
			menu.findViewById(tabButtons[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(TabHostActivity1.class.getName(), next.getComponent().getClassName());
			// The tab number travels as a string extra, not an int.
			assertEquals(String.valueOf(i), next.getStringExtra("tabNum"));
		}
		menu.findViewById(R.id.btn5).performClick();
		assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btn7).performClick();
		assertEquals(YouMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/** J02: offline, button 1 opens the downloaded books and the others say there is no network. */
	@Test
	public void mainMenuOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app treats as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Amenu menu = Robolectric.buildActivity(Amenu.class).setup().get();
		menu.findViewById(R.id.btn1).performClick();
		// Offline, btn1 opens the downloaded-books list instead of the tab host.
		assertEquals(FileList_NoNet2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.btn3).performClick();
		// Offline, btn3 starts nothing and only shows the no-network toast.
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals("네트워크가 접속되지 않았습니다.", ShadowToast.getTextOfLatestToast());
	}

	/** J03: the tab host has the five list screens and opens on the tabNum extra, or on tab 0. */
	@Test
	public void tabHostOpensOnTabNum() {
		// Listed in tab order, so index tab is the screen expected on that tab.
		Class<?>[] screens = { ListPhotoCurl.class, Reco_Video.class, Sermon_Video.class, Colomn.class, YouMenu2.class };
		for (int tab = 0; tab < screens.length; tab++) {
			TabHostActivity1 host = Robolectric.buildActivity(TabHostActivity1.class,
					new Intent().putExtra("tabNum", String.valueOf(tab))).setup().get();
			TabHost tabs = host.getTabHost();
			assertEquals(tab, tabs.getCurrentTab());
			// The tab spec's content is an intent; its component names the screen shown on that
			// tab.
			assertEquals(screens[tab].getName(), shadowOf(shadowOf(tabs).getCurrentTabSpec())
					.getContentAsIntent().getComponent().getClassName());
		}
		// Without a tabNum extra the host opens on tab 0.
		TabHostActivity1 plain = Robolectric.buildActivity(TabHostActivity1.class).setup().get();
		assertEquals(0, plain.getTabHost().getCurrentTab());
	}

	/** J04: Splash opens MainMenu after 1.2 s; MainMenu's buttons open the tab host; back asks first. */
	@Test
	public void splashThenMainMenu() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// At 1.1 s nothing has started and at 1.3 s MainMenu has, which places Splash's delay
		// between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());

		MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3 }) {
			menu.findViewById(id).performClick();
			// Each button's start is delayed, so the looper runs a second before the start is
			// read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The start is read from the application's shadow, not the activity's, so that is
			// where MainMenu's buttons are expected to start it.
			assertEquals(TabHostActivity1.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
					.getNextStartedActivity().getComponent().getClassName());
		}
		// Back does not finish MainMenu at once; it shows a dialog and waits for an answer.
		menu.onBackPressed();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertTrue(!menu.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive answer's finish is only seen after the posted work has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}
}
