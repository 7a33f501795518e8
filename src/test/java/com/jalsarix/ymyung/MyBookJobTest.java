/*
 * Exercises the my-book, the newbook folder inside a book folder that Pages.book builds: clipping
 * pages into it, reading it through each reader form, deleting its pages, and moving between it
 * and the original book. Each step clicks a button or a menu item and then uses Pages.next to
 * reach the screen that was started. The tests therefore depend on the chain in which one screen
 * starts the next. The assertions read the files in the folder, the pages counted by their .jpg
 * names, and the num and num4 extras on started intents.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: clip pages to the my-book, open and read it in its forms, delete a page, go back to the original book. */
@RunWith(RobolectricTestRunner.class)
public class MyBookJobTest {
	@Test
	public void myBookIsClippedReadPrunedAndLeft() {
		File book = Pages.book("101", 3);
		File my = new File(book, "newbook");
		// The memo on page 1 is expected to go along with the clipped page as 01.jpg.txt.
		Device.write(new File(book, "1.txt"), "메모");
		CurlActivity_Menu menu = Pages.open(CurlActivity_Menu.class, Pages.e5("1", "3", "101"));
		menu.findViewById(R.id.btn05).performClick();
		Pages.next(menu, ClipActivityNewBook.class);
		assertTrue(new File(my, "01.jpg").exists() && new File(my, "01.jpg.txt").exists());
		// The clip screen for the original book is built directly on page 3 to add a second page,
		// 03.jpg.
		Robolectric.buildActivity(ClipActivityNewBook_org.class, Pages.e5("3", "3", "101")).setup();
		assertTrue(new File(my, "03.jpg").exists());

		menu.findViewById(R.id.btn04).performClick();
		// CurlActivity_Mybook only starts the my-book reader, so two hops are needed to reach it.
		CurlActivity_MenuBook2 reader = Pages.next(Pages.next(menu, CurlActivity_Mybook.class), CurlActivity_MenuBook2.class);
		Pages.idle(1500);
		// The two pages 01 and 03 are numbered 0 and 1, and the first has its memo, hence the M
		// mark.
		assertEquals("M 0/1", ((TextView) reader.findViewById(R.id.txt1)).getText().toString());
		Pages.swipe(reader.findViewById(R.id.curl), true);
		Pages.idle(1500);
		assertEquals("1/1", ((TextView) reader.findViewById(R.id.txt1)).getText().toString());
		// each reader form opens on the page it was left at and deletes that page from its menu
		for (int i = 4; i <= 7; i++)
			Device.write(new File(my, "0" + i + ".jpg"), Pages.jpeg());
		Device.write(new File(my, "lastpage.txt"), "2");
		// Each row lists the trampoline, the reader it starts, and then the screens a delete
		// passes through before the reader is shown again; the last row has two delete screens.
		Class<?>[][] forms = {
				{ CurlActivity_Mybook_Full.class, CurlActivity_MenuBook2_Full.class, ClipActivityNewBookDelete_Full.class, CurlActivity_Mybook_Full.class, CurlActivity_MenuBook2_Full.class },
				{ CurlActivity_Mybook_Music5.class, CurlActivity_MenuBook2_Music5.class, ClipActivityNewBookDelete_Music5.class, CurlActivity_Mybook_Music5.class, CurlActivity_MenuBook2_Music5.class },
				{ CurlActivity_Mybook_Music55.class, CurlActivity_MenuBook2_Music55.class, ClipActivityNewBookDelete_Music55.class, CurlActivity_Mybook_Music55.class, CurlActivity_MenuBook2_Music55.class },
				{ CurlActivity_Mybook_Music6.class, CurlActivity_MenuBook2_Music6.class, ClipActivityNewBookDelete.class, ClipActivityNewBookDelete2.class, CurlActivity_Mybook.class, CurlActivity_MenuBook2.class } };
		Activity shown = reader;
		for (Class<?>[] form : forms) {
			// The form is entered with num 1, yet the reader must get num 2 from lastpage.txt.
			shown = Pages.next(Pages.open(form[0].asSubclass(Activity.class), Pages.e5("1", "3", "101")), form[1].asSubclass(Activity.class));
			assertEquals("2", shown.getIntent().getStringExtra("num"));
			int pages = my.list((d, n) -> n.endsWith(".jpg")).length;
			// num4 is the last page index: with six pages it is "5".
			assertEquals(String.valueOf(pages - 1), shown.getIntent().getStringExtra("num4"));
			// The Full form's menu names its delete item differently from the others.
			Pages.menu(shown, form[0] == CurlActivity_Mybook_Full.class ? "현재페이지 삭제" : "마이북삭제");
			for (int k = 2; k < form.length; k++)
				shown = Pages.next(shown, form[k].asSubclass(Activity.class));
			// Each form deletes exactly one page.
			assertEquals(pages - 1, my.list((d, n) -> n.endsWith(".jpg")).length);
		}
		// Deleting index 2 of the sorted names removes 04, then 05, 06 and 07 in turn, leaving 01
		// and 03.
		assertFalse(new File(my, "05.jpg").exists());

		// back in the plain reader (on its last page, 03.jpg) after the last form's delete
		reader = (CurlActivity_MenuBook2) shown;
		reader.findViewById(R.id.btn05).performClick();
		// btn05 in the plain reader deletes the page it shows, 03.jpg.
		ClipActivityNewBookDelete delete = Pages.next(reader, ClipActivityNewBookDelete.class);
		assertFalse(new File(my, "03.jpg").exists());
		reader = Pages.next(Pages.next(Pages.next(delete, ClipActivityNewBookDelete2.class), CurlActivity_Mybook.class), CurlActivity_MenuBook2.class);
		// With only 01.jpg left, the last index is 0.
		assertEquals("0", reader.getIntent().getStringExtra("num4"));

		reader.findViewById(R.id.b03).performClick();
		CurlActivity_MenuBook2_Full full = Pages.next(reader, CurlActivity_MenuBook2_Full.class);
		Pages.menu(full, "원본북 가기");
		// The original book is reached from the full my-book reader through its own trampoline.
		CurlActivity_Menu_Full original = Pages.next(Pages.next(full, CurlActivity_Orgbook_Full.class), CurlActivity_Menu_Full.class);
		assertEquals("1", original.getIntent().getStringExtra("num"));
		Pages.menu(original, "마이북가기");
		full = Pages.next(Pages.next(original, CurlActivity_Mybook_Full.class), CurlActivity_MenuBook2_Full.class);
		Pages.menu(full, "기본화면으로");
		reader = Pages.next(full, CurlActivity_MenuBook2.class);
		reader.findViewById(R.id.btn04).performClick();
		Intent back = Pages.next(Pages.next(reader, CurlActivity_Orgbook.class), CurlActivity_Menu.class).getIntent();
		// num4 on the original book's menu matches the 3 handed to Pages.book.
		assertEquals("3", back.getStringExtra("num4"));
	}

	/** With no saved page, continue reading (이어읽기) opens the my-book at the page shown, not at an image path an earlier item left. */
	@Test
	public void continueReadingWithoutSavedPageKeepsTheShownPage() {
		File my = new File(Pages.book("101", 3), "newbook");
		for (int i = 1; i <= 2; i++)
			Device.write(new File(my, "0" + i + ".jpg"), Pages.jpeg());
		// The page path in num5 is passed alongside num 1.
		Activity reader = Pages.open(CurlActivity_MenuBook2_Music5.class, Pages.e5("1", "1", "101").putExtra("num5", my + "/02.jpg"));
		Pages.menu(reader, "메모보기");
		// The memo screen's intent is drained so the next check sees only what continue reading
		// starts.
		shadowOf(reader).getNextStartedActivity();
		Pages.menu(reader, "이어읽기");
		// The reader must pass on the num it is showing, 1.
		assertEquals("1", shadowOf(reader).getNextStartedActivity().getStringExtra("num"));
	}

	/** Pages keep the order of their numbers past the tenth: page 2 of a twelve-page my-book is 02.jpg, not 010.jpg. */
	@Test
	public void pagesPastTheTenthKeepTheirNumberOrder() {
		File my = new File(Pages.book("101", 11), "newbook");
		// "0" + i gives 00 to 09 and then 010 and 011; in plain string order 010 would sit at
		// index 2.
		for (int i = 0; i <= 11; i++)
			Device.write(new File(my, "0" + i + ".jpg"), Pages.jpeg());
		Activity reader = Pages.open(CurlActivity_MenuBook2_Music5.class, Pages.e5("2", "11", "101").putExtra("num5", my + "/02.jpg"));
		Pages.menu(reader, "현재화일명");
		// Index 2 must still resolve to 02.jpg, so pages are ordered by their numbers and not by
		// their names.
		assertEquals(my + "/02.jpg", shadowOf(reader).getNextStartedActivity().getStringExtra("num2"));
	}

	/** Deleting a page opens the my-book once; with the my-book folder empty, only the original book opens. */
	@Test
	public void deletingAPageOpensOneScreen() {
		File my = new File(Pages.book("101", 3), "newbook");
		for (int i = 0; i <= 2; i++)
			Device.write(new File(my, "0" + i + ".jpg"), Pages.jpeg());
		Activity delete = Robolectric.buildActivity(ClipActivityNewBookDelete3.class, Pages.e5(my + "/01.jpg", "2", "101")).setup().get();
		assertFalse(new File(my, "01.jpg").exists());
		assertEquals(CurlActivity_Mybook.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
		// A second null from the queue shows that the delete started only one screen.
		assertNull(shadowOf(delete).getNextStartedActivity());

		// Emptying the folder sends the delete screen to the original book.
		for (File page : my.listFiles())
			page.delete();
		delete = Robolectric.buildActivity(ClipActivityNewBookDelete3.class, Pages.e5("0", "0", "101")).setup().get();
		assertEquals(CurlActivity_Orgbook1.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(delete).getNextStartedActivity());
	}

	/** A my-book with no saved page opens at its first page, not at the page saved in another book's my-book. */
	@Test
	public void myBookWithoutSavedPageOpensAtItsFirstPage() {
		// The parent of the book folder is the app folder, so a second book 102 can sit beside it.
		File app = Pages.book("101", 3).getParentFile();
		for (String book : new String[] { "101", "102" })
			Device.write(new File(app, book + "/newbook/00.jpg"), Pages.jpeg());
		// Only 101's my-book has a saved page.
		Device.write(new File(app, "101/newbook/lastpage.txt"), "2");
		Activity trampoline = Robolectric.buildActivity(CurlActivity_Mybook_Music5.class, Pages.e5("0", "3", "101")).setup().get();
		assertEquals("2", shadowOf(trampoline).getNextStartedActivity().getStringExtra("num"));
		trampoline = Robolectric.buildActivity(CurlActivity_Mybook_Music5.class, Pages.e5("0", "3", "102")).setup().get();
		// Book 102 must open at 0 and not at 101's saved 2.
		assertEquals("0", shadowOf(trampoline).getNextStartedActivity().getStringExtra("num"));
	}
}
