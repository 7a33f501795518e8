/*
 * Covers three rules of the test book and the my-book, each on a fresh book from Pages.book. A
 * right answer on the last page leaves a .aaa file and comes back to that page with the result
 * text shown. Deleting the only my-book page falls back to page 0 of the original book, whose
 * my-book button then toasts. Wrong answers make a note that later shows the page from page 0 and
 * has no explanation for it.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of the my-book and the test book: the test's last page, an emptied my-book, the wrong-answer note. */
@RunWith(RobolectricTestRunner.class)
public class MyBookRulesTest {
	@Test
	public void rightAnswerOnTheLastPageStaysThereAndOffersTheResult() {
		File book = Pages.book("201", 2);
		// The page's .txt holds its answer, so with 3 written the btn21 press counts as right.
		Device.write(new File(book, "2.txt"), "3");
		CurlActivity_Menu_T test = Pages.open(CurlActivity_Menu_T.class, Pages.e5("2", "2", "201"));
		test.findViewById(R.id.btn21).performClick();
		AnswerTrue right = Pages.next(test, AnswerTrue.class);
		// The answer screen gets 1.8 s of looper time before the mark file is checked and the next
		// screen is taken.
		Pages.idle(1800);
		assertTrue(new File(book, "2.aaa").exists());
		test = Pages.next(right, CurlActivity_Menu_T.class);
		Pages.idle(1100);
		// Page 2 is the last of this two-page book as numbered here, and the reader stays on it
		// instead of moving on.
		assertEquals(2, CurlActivity_Menu_T.pagenum());
		assertEquals(View.VISIBLE, test.findViewById(R.id.txt3).getVisibility());
	}

	@Test
	public void emptiedMyBookFallsBackToTheOriginalBook() {
		File book = Pages.book("101", 3);
		Device.write(new File(book, "newbook/01.jpg"), Pages.jpeg());
		CurlActivity_MenuBook2 reader = Pages.open(CurlActivity_MenuBook2.class, Pages.e5("0", "0", "101"));
		reader.findViewById(R.id.btn05).performClick();
		ClipActivityNewBookDelete delete = Pages.next(reader, ClipActivityNewBookDelete.class);
		ClipActivityNewBookDelete2 empty = Pages.next(delete, ClipActivityNewBookDelete2.class);
		assertEquals("마이북 페이지가 다 삭제되어 원본북으로 갑니다.", ShadowToast.getTextOfLatestToast());
		// Two hops: the empty delete screen starts CurlActivity_Orgbook1, which in turn starts the
		// plain reader.
		CurlActivity_Menu menu = Pages.next(Pages.next(empty, CurlActivity_Orgbook1.class), CurlActivity_Menu.class);
		assertEquals(0, CurlActivity_Menu.pagenum());
		// num4 is expected to be 3, the count the book was made with in Pages.book("101", 3).
		assertEquals("3", menu.getIntent().getStringExtra("num4"));
		menu.findViewById(R.id.btn04).performClick();
		assertEquals("마이북으로 복사된 페이지가 없습니다.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void wrongAnswersMakeTheNoteInPageOrder() {
		File book = Pages.book("201", 2);
		CurlActivity_Menu_T test = Pages.open(CurlActivity_Menu_T.class, Pages.e5("2", "2", "201"));
		test.findViewById(R.id.btn19).performClick();
		// With no answer file for page 2 yet, btn19 toasts instead of judging.
		assertEquals("정답이 없습니다.", ShadowToast.getTextOfLatestToast());
		test.findViewById(R.id.btn34).performClick();
		assertEquals("오답노트로 복사된 페이지가 없습니다.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(test).getNextStartedActivity());

		// Answer 4 is written on each page so that btn19 is a wrong answer. Page 2 goes before
		// page 0, so the note can be checked for page order rather than answer order.
		for (String page : new String[] { "2", "0" }) {
			Device.write(new File(book, page + ".txt"), "4");
			test = Pages.open(CurlActivity_Menu_T.class, Pages.e5(page, "2", "201"));
			test.findViewById(R.id.btn19).performClick();
			AnswerFalse wrong = Pages.next(test, AnswerFalse.class);
			Pages.idle(1000);
			Pages.next(Pages.next(wrong, ClipActivityNewBook_T.class), CurlActivity_Menu_T.class);
		}
		// The note's entry for page 0 is named 00.jpg plus .txt under newbook.
		assertTrue(new File(book, "newbook/00.jpg.txt").exists());
		test.findViewById(R.id.btn34).performClick();
		CurlActivity_MenuBook2_T note = Pages.next(Pages.next(test, CurlActivity_Mybook_T.class), CurlActivity_MenuBook2_T.class);
		assertEquals("1", note.getIntent().getStringExtra("num4"));
		// A backward swipe is expected to reach the page made from page 0, whose image path the
		// explanation screen is given.
		Pages.swipe(note.findViewById(R.id.curl), false);
		Pages.idle(1500);
		note.findViewById(R.id.btn01).performClick();
		WebImageView2 explanation = Pages.next(note, WebImageView2.class);
		assertTrue(explanation.getIntent().getStringExtra("num").endsWith("newbook/00.jpg"));
		// No explanation exists for that page, so the explanation screen toasts and finishes.
		assertEquals("해설이 없습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(explanation.isFinishing());
	}
}
