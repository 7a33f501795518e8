/*
 * Drives the brightness screen's seek bar under Robolectric and checks three effects of one
 * change: the status label, the window's brightness fraction and the system brightness setting,
 * then checks the lower stop.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10: the slider sets the window's and the system's brightness (on its 0-255 scale); it stops at 10. */
@RunWith(RobolectricTestRunner.class)
public class BrightnessJobTest {
	@Test
	public void sliderSetsBrightness() throws Exception {
		BrightActivity screen = Robolectric.buildActivity(BrightActivity.class).setup().get();
		SeekBar bar = screen.findViewById(R.id.seekbar);
		// Progress 60 is expected to give 0.6 of full window brightness and 153 on the setting's
		// 0-255 scale, as 0.6 * 255 = 153.
		bar.setProgress(60);
		assertEquals("밝기 수준 : 60", ((TextView) screen.findViewById(R.id.status)).getText().toString());
		assertEquals(0.6f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
		assertEquals(153, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

		// A request of 3 is raised to 10, and the setting follows the raised value: 10 * 255 / 100
		// = 25.5, read back as 25.
		bar.setProgress(3);
		assertEquals(10, bar.getProgress());
		assertEquals(25, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}
}
