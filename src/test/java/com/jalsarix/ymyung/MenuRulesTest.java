package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules of the menus: the admin phones, the network for my page's online buttons, the info lists' rows. */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {
	@Before
	public void storage() {
		// Every test starts from an emptied app folder, so files left by other tests cannot change
		// the menus.
		Device.cleanApp();
	}

	/** Another phone's number does not open the admin menu. */
	@Test
	public void adminButtonRefusesOtherPhones() {
		// This number is not an admin's. The click must start nothing and only show the refusal
		// toast.
		ChurchIntroJobTest.phone("+821012345678");
		YouMenu2 intro = Robolectric.buildActivity(YouMenu2.class).setup().get();
		intro.findViewById(R.id.admin).performClick();
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertEquals("관리자만 사용하실 수 있습니다. 관리자는 푸쉬알림 등을 보낼 수 있습니다.", ShadowToast.getTextOfLatestToast());
	}

	/** Offline, my page's church page and settings say there is no network. */
	@Test
	public void myPageOfflineButtons() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		YouMenu menu = Robolectric.buildActivity(YouMenu.class).setup().get();
		for (int id : new int[] { R.id.btn4, R.id.btn22 }) {
			menu.findViewById(id).performClick();
			// These buttons act only after a delay, so the looper runs for two seconds before the
			// test checks that nothing started.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertNull(shadowOf(menu).getNextStartedActivity());
			assertEquals("네트워크가 연결되지 않았습니다.", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Without the row image (m1/000.png) an info list shows only its first row. */
	@Test
	public void infoListWithoutImageHasOneRow() {
		// Storage was cleaned, so m1/000.png is absent and the list must hold exactly one row.
		DashList4 list = Robolectric.buildActivity(DashList4.class).setup().get();
		assertEquals(1, ((ListView) list.findViewById(R.id.listView)).getCount());
	}
}
