package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The MENU key opens the CustomMenu of a my-book reader; each item opens what its caption says. */
@RunWith(RobolectricTestRunner.class)
public class MyBookMenusTest {
	/**
	 * Caption=screen pairs in menu order, with the CurlActivity_ prefix dropped. A reordered,
	 * renamed or retargeted item changes this string.
	 */
	private static final String FULL_MENU = "일회듣기=MenuBook2_Music5_Full 반복듣기=MenuBook2_Music55_Full 연속듣기=MenuBook2_Music6_Full "
			+ "오디오끄기=MenuBook2_Full 현재페이지번호=DialogFile 메모보기=DialogSubNewBook 이어읽기=MenuBook2_Full 현재화일명=DialogFile_Dir "
			+ "원본북 가기=Orgbook_Full 페이지 바로가기=ClipActivitySearchNewBook_Full 현재페이지 삭제=ClipActivityNewBookDelete_Full 기본화면으로=MenuBook2";

	@Test
	public void menuItemsOpenWhatTheirCaptionsSay() {
		check(CurlActivity_MenuBook2_Music55_Full.class, FULL_MENU);
	}

	/** The full-screen button (b03) of a my-book reader opens the my-book's full screen, not the original book's. */
	@Test
	public void fullScreenButtonsStayInTheMyBook() {
		File book = Pages.book("101", 3);
		Device.write(new File(book, "newbook/01.jpg"), Pages.jpeg());
		Intent intent = Pages.e5("0", "0", "101").putExtra("num5", book + "/newbook/01.jpg");
		Activity screen = Pages.open(CurlActivity_MenuBook2_Music55.class, intent);
		screen.findViewById(R.id.b03).performClick();
		Pages.next(screen, CurlActivity_MenuBook2_Full.class);
	}

	/** Opens the reader on a book and its my-book, picks every item of its menu in turn and names the screen each opens. */
	private static void check(Class<? extends Activity> reader, String expected) {
		File book = Pages.book("101", 3);
		for (int i = 1; i <= 2; i++)
			Device.write(new File(book, "newbook/0" + i + ".jpg"), Pages.jpeg());
		Device.write(new File(book, "newbook/.nomedia"), "");
		Intent intent = Pages.e5("0", "1", "101").putExtra("num5", book + "/newbook/01.jpg");
		Activity screen = Pages.open(reader, intent);
		// MENU is pressed a second time before items are picked. The captions come from the grid
		// captured after the first press.
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		GridView grid = (GridView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		StringBuilder opened = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			String caption = ((CustomMenuItem) grid.getItemAtPosition(i)).getCaption();
			Pages.menu(screen, caption);
			// For classes in the app package, the short class name begins with ".", which
			// substring(1) removes.
			String target = shadowOf(screen).getNextStartedActivity().getComponent().getShortClassName();
			opened.append(i == 0 ? "" : " ").append(caption).append('=').append(target.substring(1).replace("CurlActivity_", ""));
		}
		// The reader's name is the failure message, so a mismatch shows which reader broke.
		assertEquals(reader.getSimpleName(), expected, opened.toString());
	}
}
