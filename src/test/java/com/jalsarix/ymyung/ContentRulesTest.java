/*
 * Runs the column, video, counsel, catalogue and reading screens on Robolectric against the
 * replacement server, with the server stopped or its tables emptied, and checks what each screen
 * shows. The screens load in AsyncTasks, so each check waits with Device.waitUntil, which keeps
 * idling the main looper until the result is posted.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Rules of the column, video and counsel screens: failed or empty loads, an unknown pid. */
@RunWith(RobolectricTestRunner.class)
public class ContentRulesTest {
	@Before
	public void server() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void restore() throws Exception {
		ReplacementServer.start();
		// Restarting undoes a stopped server and reload undoes cleared tables, so neither carries
		// into the next test.
		ReplacementServer.reload();
	}

	@Test
	public void listsThatFailToLoadShowNoRows() {
		Device.cleanApp();
		ReplacementServer.stop();
		Sermon_Video videos = Robolectric.buildActivity(Sermon_Video.class).setup().get();
		// The wait ends once the video screen has set its list; with the server down it must still
		// show its heading and zero rows.
		assertTrue(Device.waitUntil(5000, () -> videos.list != null));
		assertEquals("담임목사 설교동영상", videos.name.getText().toString());
		assertEquals(0, videos.list.getAdapter().getCount());

		columnsAndCounselShowNoRows();
		AllProductsActivity2 catalogue = Robolectric.buildActivity(AllProductsActivity2.class).setup().get();
		// The search screen gets the same failed reply, and the sum checks that both lists are
		// empty in one assertion.
		AllProductsActivity2 found = Robolectric.buildActivity(ViewListResult.class, new Intent().putExtra("keyword", "은혜")).setup().get();
		assertTrue(Device.waitUntil(5000, () -> catalogue.getListAdapter() != null && found.getListAdapter() != null));
		assertEquals(0, catalogue.getListAdapter().getCount() + found.getListAdapter().getCount());
	}

	@Test
	public void emptyTablesGiveEmptyLists() {
		ReplacementServer.table("columns").clear();
		ReplacementServer.table("counsel").clear();
		columnsAndCounselShowNoRows();
	}

	private static void columnsAndCounselShowNoRows() {
		Colomn columns = Robolectric.buildActivity(Colomn.class).setup().get();
		assertTrue(Device.waitUntil(5000, () -> columns.findViewById(R.id.listView12) != null));
		assertEquals(0, ((ListView) columns.findViewById(R.id.listView12)).getAdapter().getCount());

		ListEditPhotoCurl_Secret counsel = Robolectric.buildActivity(ListEditPhotoCurl_Secret.class).setup().get();
		assertTrue(Device.waitUntil(5000, () -> counsel.list != null));
		// The counsel screen shows its no-item text instead of rows.
		assertEquals("비공개 상담글이 없습니다", AdminEditorsTest.text(counsel, R.id.noItem));
	}

	@Test
	public void unknownColumnShowsNothing() {
		Read read = Robolectric.buildActivity(Read.class, new Intent().putExtra("pid", "99")).setup().get();
		// Loading is over once the latest dialog is gone; pid 99 matches no column, so both text
		// views stay empty.
		assertTrue(Device.waitUntil(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("", read.textView.getText().toString());
		assertEquals("", read.textView2.getText().toString());
	}

	/** Closed, or turned, while it still loads or saves, a screen takes its progress dialog with it. */
	@Test
	public void screenClosedWhileLoadingTakesItsDialog() {
		List<Runnable> held = new ArrayList<>();
		// Tasks are collected but never run, so each screen stays mid-load or mid-save with its
		// progress dialog up.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		List<ActivityController<?>> screens = new ArrayList<>();
		screens.add(Robolectric.buildActivity(ListEditPhotoCurl_Secret.class).setup());
		screens.add(Robolectric.buildActivity(Read.class, new Intent().putExtra("pid", "1")).setup());
		screens.add(Robolectric.buildActivity(AllProductsActivity2.class).setup());
		ActivityController<NewTser> editor = Robolectric.buildActivity(NewTser.class).setup();
		AdminEditorsTest.type(editor.get(), R.id.inputName, "새 칼럼");
		AdminEditorsTest.type(editor.get(), R.id.inputDescription, "본문");
		editor.get().findViewById(R.id.btnSave).performClick();
		screens.add(editor);
		// Three loads and one save give four held tasks and four showing dialogs.
		assertEquals(4, held.size());
		assertEquals(4, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		for (ActivityController<?> screen : screens)
			screen.pause().stop().destroy();
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertFalse(dialog.isShowing());
	}

	@Test
	public void favouriteNameLosesItsSlashes() {
		File app = Device.cleanApp();
		// Only the folder named from title is checked: "1/2부 예배" must become "12부 예배", and the
		// sTel value names the text file.
		Intent in = new Intent().putExtra("title", "1/2부 예배").putExtra("sub", "시편 1/2편").putExtra("address", "2024/03/03")
				.putExtra("sTel", "vX9").putExtra("test1", "").putExtra("test2", "");
		NewYou_Shin2 save = Robolectric.buildActivity(NewYou_Shin2.class, in).setup().get();
		// One second of looper time lets the screen write its files and finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(save.isFinishing());
		assertTrue(new File(app, "save1/folder_book/12부 예배").exists());
		assertTrue(new File(app, "save1/vX9.txt").exists());
	}
}
