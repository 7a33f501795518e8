/*
 * Takes a test book through a full cycle. Right and wrong answers go through AnswerTrue and
 * AnswerFalse, and the wrong page is copied into the newbook note. Two score screens each report
 * one right answer of three. The note's explanation image is viewed, then the note is deleted.
 * Finally the test is retaken. The book's files carry state between steps: an .aaa marker means a
 * right answer on that page, and newbook holds the wrong ones.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J30: a test book is answered right and wrong, the wrong page goes to the wrong-answer note, the
 * score is shown, the note is read with its explanation and emptied, and the test is taken again.
 */
@RunWith(RobolectricTestRunner.class)
public class TestBookJobTest {
	@Test
	public void testBookIsAnsweredScoredNotedAndRetaken() {
		File book = Pages.book("201", 2);
		File note = new File(book, "newbook");
		for (int i = 0; i <= 2; i++)
			Device.write(new File(book, i + ".txt"), String.valueOf(i + 1));
		// Only page 1 gets an answer image, which the explanation screen is later expected to
		// show.
		Device.write(new File(book, "answer/1.jpg"), Pages.jpeg());
		// A stale marker for a page beyond the book; the start screen is expected to remove it.
		Device.write(new File(book, "5.aaa"), "");
		CurlActivity_Orgbook1_T start = Robolectric.buildActivity(CurlActivity_Orgbook1_T.class, Pages.e5("0", "0", "201")).setup().get();
		assertFalse(new File(book, "5.aaa").exists());
		CurlActivity_Menu_T test = Pages.next(start, CurlActivity_Menu_T.class);

		// On page 0, btn19 is expected to count as a right answer.
		test.findViewById(R.id.btn19).performClick();
		AnswerTrue right = Pages.next(test, AnswerTrue.class);
		// AnswerTrue writes 0.aaa and returns to the test on page 1 after a delay, so the looper
		// runs 1.8 s.
		Pages.idle(1800);
		assertTrue(new File(book, "0.aaa").exists());
		test = Pages.next(right, CurlActivity_Menu_T.class);
		assertEquals(1, CurlActivity_Menu_T.pagenum());

		test.findViewById(R.id.btn19).performClick();
		AnswerFalse wrong = Pages.next(test, AnswerFalse.class);
		Pages.idle(1000);
		// The wrong answer passes through ClipActivityNewBook_T, which stores the page in the note
		// as 01.jpg before returning on page 2.
		ClipActivityNewBook_T noted = Pages.next(wrong, ClipActivityNewBook_T.class);
		assertTrue(new File(note, "01.jpg").exists());
		test = Pages.next(noted, CurlActivity_Menu_T.class);
		assertEquals(2, CurlActivity_Menu_T.pagenum());

		// btn23 shows the score; with one marker among three pages the toast reports 1 of 3.
		test.findViewById(R.id.btn23).performClick();
		Pages.next(test, CurlActivity_Jumsoo.class);
		assertEquals("현재 총 3문제 중에서 1개 맞았습니다.", ShadowToast.getTextOfLatestToast());
		// CurlActivity_Jumsoo_org reads the same markers and is expected to show the same toast.
		Robolectric.buildActivity(CurlActivity_Jumsoo_org.class, Pages.e5("2", "2", "201")).setup();
		assertEquals("현재 총 3문제 중에서 1개 맞았습니다.", ShadowToast.getTextOfLatestToast());

		test.findViewById(R.id.btn34).performClick();
		CurlActivity_MenuBook2_T notebook = Pages.next(Pages.next(test, CurlActivity_Mybook_T.class), CurlActivity_MenuBook2_T.class);
		notebook.findViewById(R.id.btn01).performClick();
		WebImageView2 explanation = Pages.next(notebook, WebImageView2.class);
		// The explanation image view appears late, so the test waits up to 2 s for it.
		assertTrue(Device.waitUntil(2000, () -> explanation.findViewById(R.id.image) != null));
		assertNotNull(((ImageView) explanation.findViewById(R.id.image)).getDrawable());
		// btn05 empties the note and leads back through three screens to the test; the right
		// answer's marker stays.
		notebook.findViewById(R.id.btn05).performClick();
		ClipActivityNewBookDelete_T delete = Pages.next(notebook, ClipActivityNewBookDelete_T.class);
		assertFalse(new File(note, "01.jpg").exists());
		test = Pages.next(Pages.next(Pages.next(delete, ClipActivityNewBookDelete2_T.class), CurlActivity_Orgbook1_TT.class), CurlActivity_Menu_T.class);
		assertTrue(new File(book, "0.aaa").exists());

		// btn24 retakes the test: the markers are cleared and the reader starts again on page 0.
		test.findViewById(R.id.btn24).performClick();
		test = Pages.next(Pages.next(test, CurlActivity_Orgbook1_test.class), CurlActivity_Menu_T.class);
		assertFalse(new File(book, "0.aaa").exists());
		assertEquals(0, CurlActivity_Menu_T.pagenum());
	}
}
