/*
 * Clicks the manager menu's two buttons and reads the next started intent after each, expecting
 * ListPhotoCurl and YoutubeActivity.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J07: the manager menu opens the sermon book list and the sermon video list. */
@RunWith(RobolectricTestRunner.class)
public class ManagerMenuJobTest {
	@Test
	public void opensBookAndVideoLists() {
		Manager_Menu menu = Robolectric.buildActivity(Manager_Menu.class).setup().get();
		menu.findViewById(R.id.btn1).performClick();
		assertEquals(ListPhotoCurl.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// The intent from btn1 was already taken, so this check reads only btn2's start.
		menu.findViewById(R.id.btn2).performClick();
		assertEquals(YoutubeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
