package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J05: my page's buttons open favourites, delete favourites, the profile, the church page and the settings. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobTest {
	@Test
	public void buttonsOpenTheirScreens() {
		Device.cleanApp();
		YouMenu menu = Robolectric.buildActivity(YouMenu.class).setup().get();
		// buttons[i] must open screens[i]. btn22 and btn44 both open FileSave.
		int[] buttons = { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn22, R.id.btn44 };
		Class<?>[] screens = { ZzimList.class, ZzimList_Delete.class, ProfileActivity2.class, WebView08.class,
				FileSave.class, FileSave.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// the button slides down first; the screen opens when its animation ends
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
