package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: a page's memo is shown, edited and saved back by a long press. */
@RunWith(RobolectricTestRunner.class)
public class MemoJobTest {
	@Test
	public void memoIsEditedAndSaved() throws Exception {
		File book = new File(Device.cleanApp(), "101");
		Device.write(new File(book, "3.txt"), "첫 메모");
		Intent intent = new Intent().putExtra("num", "3").putExtra("name_d", "책").putExtra("mp_49", "1").putExtra("mp_50", "101");
		ClipActivitySave screen = Robolectric.buildActivity(ClipActivitySave.class, intent).setup().get();
		EditText input = screen.findViewById(R.id.input);
		assertEquals("첫 메모", input.getText().toString());
		input.setText("고친 메모");
		((Button) screen.findViewById(R.id.btn1)).performLongClick();
		assertEquals("고친 메모", new String(Files.readAllBytes(new File(book, "3.txt").toPath()), "UTF-8"));
		assertTrue(screen.isFinishing());
	}
}
