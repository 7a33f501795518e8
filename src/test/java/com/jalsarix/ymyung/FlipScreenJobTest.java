package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ViewFlipper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: "자동보기" flips to the next view every 5 s; "정지" stops it. */
@RunWith(RobolectricTestRunner.class)
public class FlipScreenJobTest {
	@Test
	public void startFlipsAndStopStops() {
		ListTest screen = Robolectric.buildActivity(ListTest.class).setup().get();
		ViewFlipper flipper = screen.findViewById(R.id.viewFlipper1);
		// as the window manager does on a phone (Robolectric leaves the window hidden from its views)
		screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(R.id.button1).performClick();
		assertTrue(flipper.isFlipping());
		// 5100 ms is just past one 5 s interval, so exactly one flip has happened.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(1, flipper.getDisplayedChild());
		screen.findViewById(R.id.button2).performClick();
		assertFalse(flipper.isFlipping());
		// Ten more seconds would give two flips if it were still running; it stays on child 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, flipper.getDisplayedChild());
	}
}
