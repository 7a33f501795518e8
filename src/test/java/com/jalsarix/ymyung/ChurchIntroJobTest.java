package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J06: the church intro opens its pages, and its admin button opens the admin menu on an admin phone. */
@RunWith(RobolectricTestRunner.class)
public class ChurchIntroJobTest {
	@Test
	public void pagesAndAdminButton() {
		Device.cleanApp();
		// This line number is set before the intro is built, so the admin button already sees it.
		phone("+821024852406");
		YouMenu2 intro = Robolectric.buildActivity(YouMenu2.class).setup().get();
		// Each of the three page buttons opens WebView08.
		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3 }) {
			intro.findViewById(id).performClick();
			assertEquals(WebView08.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		}
		intro.findViewById(R.id.admin).performClick();
		assertEquals(Admin.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
	}

	/** The user has allowed reading the phone state, and the phone reports this line number. */
	static void phone(String number) {
		// Reading the line number requires this permission, so it is granted before the number is
		// set.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number(number);
	}
}
