package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: a page's memo is shown, edited and saved by a long press; a my-book page's memo likewise. */
@RunWith(RobolectricTestRunner.class)
public class MemoJobTest {
	@Test
	public void memosAreShownEditedAndSaved() throws Exception {
		// Page 2's memo is kept as 2.txt in the book folder, as the check after the first save
		// shows.
		File book = Pages.book("101", 2);
		CurlActivity_Menu menu = Pages.open(CurlActivity_Menu.class, Pages.e5("2", "2", "101"));
		menu.findViewById(R.id.btn02).performClick();
		DialogSub view = Pages.next(menu, DialogSub.class);
		// A page without a memo shows an empty text.
		assertEquals("", text(view, R.id.txt1));
		view.findViewById(R.id.txt1).performClick();
		ClipActivitySave edit = Pages.next(view, ClipActivitySave.class);
		save(edit, "첫 메모");
		assertEquals("첫 메모", read(new File(book, "2.txt")));
		menu.findViewById(R.id.btn02).performClick();
		assertEquals("첫 메모", text(Pages.next(menu, DialogSub.class), R.id.txt1));
		// a memo of two lines comes back to the editor with its line break, so saving it again keeps it
		save(edit, "첫 줄\n둘째 줄");
		// Rebuilding the editor from the same intent reloads the saved file. This checks that the
		// line break survives a save and a reload.
		ClipActivitySave again = Robolectric.buildActivity(ClipActivitySave.class, edit.getIntent()).setup().get();
		assertEquals("첫 줄\n둘째 줄", text(again, R.id.input));
		// the older viewer reads the memo from a folder of the book's name inside the book
		Device.write(new File(book, "101/2.txt"), "옛 메모");
		// DialogSub2 reads <book>/101/2.txt, a different path from the 2.txt that DialogSub shows.
		assertEquals("옛 메모", text(Robolectric.buildActivity(DialogSub2.class, Pages.e5("2", "2", "101")).setup().get(), R.id.txt1));
		// the post-it variant keeps its memos under Download/<book>
		File download = new File(Device.SD, "Download/101");
		// The Download folder is emptied and made again, so the check reads this save and not a
		// file left behind earlier.
		Device.delete(download);
		download.mkdirs();
		save(Robolectric.buildActivity(ClipActivitySaveImage.class, Pages.e5("2", "2", "101")).setup().get(), "포스트잇");
		assertEquals("포스트잇", read(new File(download, "2.txt")));

		// A my-book page's memo sits beside its image, with ".txt" added to the full file name,
		// e.g. 02.jpg.txt.
		File page = Device.write(new File(book, "newbook/02.jpg"), Pages.jpeg());
		Device.write(new File(page + ".txt"), "마이북 메모");
		CurlActivity_MenuBook2 myBook = Pages.open(CurlActivity_MenuBook2.class, Pages.e5("0", "0", "101"));
		myBook.findViewById(R.id.btn02).performClick();
		DialogSubNewBook myMemo = Pages.next(myBook, DialogSubNewBook.class);
		assertEquals("마이북 메모", text(myMemo, R.id.txt1));
		// The editor is built from the dialog's own intent, so it works on the same page file.
		ClipActivitySaveNewBook myEdit = Robolectric.buildActivity(ClipActivitySaveNewBook.class, myMemo.getIntent()).setup().get();
		save(myEdit, "고친 마이북 메모");
		assertEquals("고친 마이북 메모", read(new File(page + ".txt")));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Saving is done by a long press of btn1, not by a click.
	 */
	private static void save(Activity editor, String memo) {
		((EditText) editor.findViewById(R.id.input)).setText(memo);
		editor.findViewById(R.id.btn1).performLongClick();
	}

	private static String read(File f) throws Exception {
		// The file is decoded as UTF-8 so that the Korean memo compares equal.
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
