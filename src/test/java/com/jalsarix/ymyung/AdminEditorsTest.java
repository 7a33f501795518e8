/*
 * Each admin editor is checked against the replacement server's tables, which start before every
 * test and are reloaded after it. One test covers a required field left empty, and others cover an
 * update, a delete and a server refusal. The rest cover counsel posts, push messages and the quiz
 * list read from local files. Lists are tapped through AdminMenuJobTest.started, and saves are
 * judged by the editor finishing and by the rows left in the server's tables.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The admin editors' rules: required fields, update and delete of a listed record, the server's reply. */
@RunWith(RobolectricTestRunner.class)
public class AdminEditorsTest {
	/**
	 * Each test talks to the server, so it is started before each one, not once per class.
	 */
	@Before
	public void server() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void dropEdits() {
		ReplacementServer.reload();
	}

	/**
	 * type and text go through the activity's own views, so they act on whatever view currently
	 * has that id.
	 */
	static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Only the name is typed; the mp50 folder number is left empty, and the toast names both
	 * required fields.
	 */
	@Test
	public void emptyRequiredFieldIsRefused() {
		NewPhotoCurl editor = Robolectric.buildActivity(NewPhotoCurl.class).setup().get();
		type(editor, R.id.inputName, "새 설교앱북");
		editor.findViewById(R.id.btnSave).performClick();
		assertEquals("책 이름과 폴더번호(mp50)는 꼭 입력해야 합니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		// The table still holds 3 rows, the same count listedBookIsUpdated keeps after an update,
		// so the refused save wrote nothing.
		assertEquals(3, ReplacementServer.table("sermon_books").size());
	}

	@Test
	public void listedBookIsUpdated() {
		// The controller is kept so that the list can be paused and resumed later, to make it show
		// the saved change.
		ActivityController<ListEditPhotoCurl> c = Robolectric.buildActivity(ListEditPhotoCurl.class).setup();
		ListEditPhotoCurl list = c.get();
		assertTrue(Device.waitUntil(5000, () -> list.findViewById(R.id.listEdit) != null));
		Intent open = AdminMenuJobTest.started(list, (ListView) list.findViewById(R.id.listEdit), 0);
		assertEquals("1", open.getStringExtra("pid"));

		NewPhotoCurl editor = Robolectric.buildActivity(NewPhotoCurl.class, open).setup().get();
		// Waits for the record to load into the editor; the mp50 field of row 0 (pid 1) reads 101.
		assertTrue(Device.waitUntil(5000, () -> text(editor, R.id.inputMp50).equals("101")));
		assertEquals("은혜의 강가에서", text(editor, R.id.inputName));
		type(editor, R.id.inputName, "은혜의 강가에서 (개정)");
		type(editor, R.id.inputMp49, "4");
		editor.findViewById(R.id.btnSave).performClick();
		assertTrue(Device.waitUntil(5000, editor::isFinishing));
		// The toast carries the server's reply text, not a message built by the app.
		assertEquals("Product successfully updated", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming the list is expected to reload it, which is how the renamed book
		// reaches MyArrList.
		c.pause().resume();
		assertTrue(Device.waitUntil(5000, () -> list.MyArrList.get(0).get("name").equals("은혜의 강가에서 (개정)")));
		// The update changed the row in place; the row count stays at 3.
		assertEquals(3, list.MyArrList.size());
	}

	@Test
	public void recommendedVideoIsDeletedFromItsOwnList() {
		// The sermon video count is taken first, so the test can show that the delete touched only
		// reco_videos.
		int sermons = ReplacementServer.table("sermon_videos").size();
		ListEditYou2 list = Robolectric.buildActivity(ListEditYou2.class).setup().get();
		assertTrue(Device.waitUntil(5000, () -> list.findViewById(R.id.listEdit) != null));
		// The title is checked because this list edits recommended videos, and row 1 must open
		// NewYou2 rather than a sermon-video editor.
		assertEquals("추천영상 수정", text(list, R.id.textView5));
		Intent open = AdminMenuJobTest.started(list, (ListView) list.findViewById(R.id.listEdit), 1);
		assertEquals(NewYou2.class.getName(), open.getComponent().getClassName());

		NewYou2 editor = Robolectric.buildActivity(NewYou2.class, open).setup().get();
		assertTrue(Device.waitUntil(5000, () -> !text(editor, R.id.inputBody).isEmpty()));
		editor.findViewById(R.id.btnDelete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Device.waitUntil(5000, editor::isFinishing));

		List<Map<String, String>> reco = ReplacementServer.table("reco_videos");
		assertEquals(1, reco.size());
		assertEquals("1", reco.get(0).get("num"));
		assertEquals(sermons, ReplacementServer.table("sermon_videos").size());
	}

	@Test
	public void serverRefusalIsShownAndEditorStays() {
		// pid 99 matches no record, so the save is refused with the server's "No product found".
		NewTser editor = Robolectric.buildActivity(NewTser.class, new Intent().putExtra("pid", "99")).setup().get();
		type(editor, R.id.inputName, "없는 칼럼");
		type(editor, R.id.inputDescription, "내용");
		editor.findViewById(R.id.btnSave).performClick();
		// The test waits on the toast, not on isFinishing, because success here means the editor
		// stays open.
		assertTrue(Device.waitUntil(5000, () -> "No product found".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(editor.isFinishing());
	}

	@Test
	public void counselPostIsEditedAndSaved() {
		ListEditPhotoCurl_Secret list = Robolectric.buildActivity(ListEditPhotoCurl_Secret.class).setup().get();
		// list.list stays null until the posts are loaded, so the test waits on that field instead
		// of on a view.
		assertTrue(Device.waitUntil(5000, () -> list.list != null));
		Intent open = AdminMenuJobTest.started(list, list.list, 0);

		ViewEditPhotoCurl_Secret2 post = Robolectric.buildActivity(ViewEditPhotoCurl_Secret2.class, open).setup().get();
		assertTrue(Device.waitUntil(5000, () -> text(post, R.id.inputDescription).equals("가족의 건강을 위해 기도 부탁드립니다.")));
		type(post, R.id.inputDescription, "가족과 교회를 위해 기도 부탁드립니다.");
		post.findViewById(R.id.btnSave).performClick();
		assertTrue(Device.waitUntil(5000, post::isFinishing));
		Map<String, String> row = ReplacementServer.table("counsel").get(0);
		assertEquals("가족과 교회를 위해 기도 부탁드립니다.", row.get("description"));
		// The counsel row's mp50 holds a date string; the check shows that saving the description
		// keeps it.
		assertEquals("2024-03-04", row.get("mp50"));
	}

	@Test
	public void pushMessageIsPostedForTheAppTopic() {
		CustomPush push = Robolectric.buildActivity(CustomPush.class).setup().get();
		type(push, R.id.inputMessage, "주일 예배가 10시로 바뀌었습니다");
		push.findViewById(R.id.btnSend).performClick();
		assertTrue(Device.waitUntil(5000, push::isFinishing));
		Map<String, String> sent = ReplacementServer.table("push").get(0);
		// The push is posted for the "ymyung" topic whatever the message says.
		assertEquals("ymyung", sent.get("topic"));
		assertEquals("주일 예배가 10시로 바뀌었습니다", sent.get("message"));
	}

	@Test
	public void quizListOpensTheQuestionEditor() {
		File app = Device.cleanApp();
		ListPhotoCurl_Write empty = Robolectric.buildActivity(ListPhotoCurl_Write.class).setup().get();
		// With a freshly cleaned app folder there are no saved questions, so the list shows its
		// noItem notice.
		assertEquals("저장된 시험문제가 없습니다", text(empty, R.id.noItem));

		// Questions are read from save1/test/<book>/<n>.txt alongside score.txt; one question file
		// gives one list row.
		Device.write(new File(app, "save1/test/201/1.txt"), "문제 1");
		Device.write(new File(app, "save1/test/score.txt"), "0");
		ListPhotoCurl_Write list = Robolectric.buildActivity(ListPhotoCurl_Write.class).setup().get();
		ListView lv = list.findViewById(R.id.listEdit);
		assertEquals(1, lv.getAdapter().getCount());
		Intent open = AdminMenuJobTest.started(list, lv, 0);
		Write1 write = Robolectric.buildActivity(Write1.class, open).setup().get();
		assertEquals("문제 1", text(write, R.id.text1));
	}
}
