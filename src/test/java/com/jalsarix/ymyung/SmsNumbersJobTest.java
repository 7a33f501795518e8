/*
 * Checks the settings screen that keeps the SMS numbers. FileSave fills its fields from
 * PhoneNum.txt. On save it writes the first number, the second number and the tester name each to
 * its own file in the app directory, then finishes.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J34: the settings screen shows the saved SMS numbers and tester name and saves the edited ones. */
@RunWith(RobolectricTestRunner.class)
public class SmsNumbersJobTest {
	@Test
	public void numbersAndNameAreSaved() throws Exception {
		File app = Device.cleanApp();
		// Only the first number is saved beforehand; the screen is expected to show it in
		// inputName.
		Device.write(new File(app, "PhoneNum.txt"), "01011112222");
		FileSave settings = Robolectric.buildActivity(FileSave.class).setup().get();
		EditText pastor = settings.findViewById(R.id.inputName);
		assertEquals("01011112222", pastor.getText().toString());
		pastor.setText("01055556666");
		((EditText) settings.findViewById(R.id.inputName1)).setText("01077778888");
		((EditText) settings.findViewById(R.id.inputDescription)).setText("홍길동");
		// Saving writes PhoneNum.txt, PhoneNum1.txt and TesterName.txt from the three fields.
		settings.findViewById(R.id.btnSave).performClick();
		assertEquals("01055556666", read(new File(app, "PhoneNum.txt")));
		assertEquals("01077778888", read(new File(app, "PhoneNum1.txt")));
		assertEquals("홍길동", read(new File(app, "TesterName.txt")));
		assertTrue(settings.isFinishing());
	}

	/**
	 * Reads a whole file as UTF-8 so the Korean name compares exactly.
	 */
	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
