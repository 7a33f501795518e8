/*
 * Checks eight question editors, Write1 and Write9 to Write15. Each edits the file whose number
 * sits at the same index in numbers, under save1/test/201. Every editor must show the file's
 * current text, save the changed text over it on btn1, show a toast naming the number, and finish.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J35: each question editor shows its question file of the quiz and saves the edited text. */
@RunWith(RobolectricTestRunner.class)
public class QuizEditorJobTest {
	@Test
	public void editorsSaveTheirFiles() throws Exception {
		File test = new File(Device.cleanApp(), "save1/test/201");
		Class<?>[] editors = { Write1.class, Write9.class, Write10.class, Write11.class, Write12.class, Write13.class,
				Write14.class, Write15.class };
		int[] numbers = { 1, 9, 10, 11, 12, 13, 14, 15 };
		// The editors and numbers arrays are paired by index and must stay the same length and
		// order.
		for (int i = 0; i < editors.length; i++) {
			// QUIZ is written fresh before each editor opens, so every editor starts from the same
			// text.
			File question = Device.write(new File(test, numbers[i] + ".txt"), QuizJobTest.QUIZ);
			Activity editor = Robolectric.buildActivity(editors[i].asSubclass(Activity.class),
					new Intent().putExtra("mp50", "201")).setup().get();
			EditText text = editor.findViewById(R.id.text1);
			assertEquals(QuizJobTest.QUIZ, text.getText().toString());
			text.setText("question 고친 문제#write#@답");
			editor.findViewById(R.id.btn1).performClick();
			// The toast text begins with the question number taken from numbers[i].
			assertEquals(numbers[i] + "번 문제 수정 저장했습니다!", ShadowToast.getTextOfLatestToast());
			// Reading the file back proves the edit reached storage, not just the EditText.
			assertEquals("question 고친 문제#write#@답", SmsNumbersJobTest.read(question));
			assertTrue(editor.isFinishing());
		}
	}
}
