package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J41: the admin menu's rows and the admin drawer's items open their editors. */
@RunWith(RobolectricTestRunner.class)
public class AdminMenuJobTest {
	@Test
	public void adminRowsAndDrawerItemsOpenTheirEditors() {
		Admin admin = Robolectric.buildActivity(Admin.class).setup().get();
		Device.waitUntil(5000, () -> admin.findViewById(R.id.listView112) != null);
		// Index i is the admin row i and the screen it must open.
		Class<?>[] rows = { NewTser.class, ListEditTser.class, CustomPush.class, ListPhotoCurl_Write.class };
		for (int i = 0; i < rows.length; i++)
			assertEquals(rows[i].getName(), click(admin, R.id.listView112, i, admin));

		SlideMenu menu = Robolectric.buildActivity(SlideMenu.class).setup().get();
		// In drawer order. NewPhotoCurl and ListEditPhotoCurl appear twice because two items open
		// each of them.
		Class<?>[] items = { NewPhotoCurl.class, ListEditPhotoCurl.class, NewYou2.class, ListEditYou2.class,
				NewYou.class, ListEditYou.class, NewTser.class, ListEditTser.class, NewPhotoCurl.class,
				ListEditPhotoCurl.class, ListPhotoCurl_Write.class, CustomPush.class };
		for (int i = 0; i < items.length; i++)
			assertEquals(items[i].getName(), click(menu, R.id.lv_activity_main_nav_list, i, null));
	}

	/** Taps row i of the list and gives the name of the screen it started (from the activity or the app). */
	static String click(Activity screen, int list, int i, Activity starter) {
		Intent in = started(starter, (ListView) screen.findViewById(list), i);
		return in.getComponent().getClassName();
	}

	/** Lays the list out (its adapter may set the click listener while drawing rows), taps row i. */
	static Intent started(Activity starter, ListView lv, int i) {
		// 4000 px tall, so every row these tests tap gets a child view; otherwise getChildAt(i) is
		// null.
		lv.measure(480, 4000);
		lv.layout(0, 0, 480, 4000);
		// Position and id are both i.
		lv.performItemClick(lv.getChildAt(i), i, i);
		return starter != null ? shadowOf(starter).getNextStartedActivity()
				: shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
