/*
 * Checks how a test book's result is mailed: with answer markers for pages 0 and 2 of book 201,
 * the test reader opened on page 2 shows its send button, which opens SendFileExActivity. That
 * screen writes score.txt into the book directory and starts an ACTION_SEND intent with the file
 * as its stream.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J31: on the last page of a test book the result is written to score.txt and handed to e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SendResultJobTest {
	@Test
	public void resultIsSentByMail() throws Exception {
		File book = Pages.book("201", 2);
		Device.write(new File(book, "0.aaa"), "");
		// Two pages carry an .aaa marker, which is why the expected text counts 2 right answers of
		// 3.
		Device.write(new File(book, "2.aaa"), "");
		CurlActivity_Menu_T test = Pages.open(CurlActivity_Menu_T.class, Pages.e5("2", "2", "201"));
		// The send button is shown by delayed work, so the looper runs past one second first.
		Pages.idle(1100);
		View send = test.findViewById(R.id.txt3);
		assertEquals(View.VISIBLE, send.getVisibility());
		send.performClick();
		SendFileExActivity mail = Pages.next(test, SendFileExActivity.class);
		File score = new File(book, "score.txt");
		assertEquals("스마트앱북 시험보기를 통해서 총 3 문제 중에서 2 개를 맞추었습니다.", new String(Files.readAllBytes(score.toPath()), "UTF-8"));
		Intent it = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, it.getAction());
		assertEquals(Uri.fromFile(score), it.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
