/*
 * Checks finer quiz rules on the quiz folder save1/test/201. The answer after '@' is trimmed, and
 * lines may end in CRLF. An unanswered choice question is wrong. The score passes only above 70
 * percent. The score menu counts the .aaa markers, and its retake deletes them before restarting
 * at question 1. Screens are built and followed with QuizJobTest's helpers.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of the quiz: its file format, the pass mark, the score menu's reset. */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {
	/**
	 * Set again before each test by storage(), after Device.cleanApp has cleared the app folder.
	 */
	File test;

	@Before
	public void storage() {
		test = new File(Device.cleanApp(), "save1/test/201");
	}

	/** The answer after '@' is read without its surrounding blanks; a choice question left unanswered is wrong. */
	@Test
	public void answersAfterTheAtSign() {
		// The answer has blanks around it and the lines end in "\r\n", so both trimming and CRLF
		// handling are exercised.
		Device.write(new File(test, "1.txt"), "question 첫째#write#@  베들레헴 \r\nquestion 둘째#choice#:가:나:다:라:@3\r\n");
		ShowTest written = QuizJobTest.open(ShowTest.class, start("1"));
		((EditText) written.findViewById(R.id.written)).setText("베들레헴");
		written.findViewById(R.id.check2).performClick();
		assertEquals(AnswerTrueN.class.getName(), QuizJobTest.next(written).getComponent().getClassName());

		ShowTest choice = QuizJobTest.open(ShowTest.class, start("2"));
		// "라" is still read as the fourth option even though a "\r" follows the line's "@3".
		assertEquals("라", QuizJobTest.text(choice, R.id.choice4));
		// Checking with no option selected must go to the wrong-answer screen.
		choice.findViewById(R.id.check).performClick();
		assertEquals(AnswerFalseN.class.getName(), QuizJobTest.next(choice).getComponent().getClassName());
	}

	/** 70 % fails; 71 % passes, marks the quiz as passed (read.txt) and offers sending the score. */
	@Test
	public void passMarkIsAboveSeventyPercent() throws Exception {
		// Seven markers against a counter of "10" give 7/10 = 70%, which is not a pass.
		for (int i = 1; i <= 7; i++)
			Device.write(new File(test, i + ".aaa"), "");
		CurlActivity_Jumsoo_NewT failed = QuizJobTest.open(CurlActivity_Jumsoo_NewT.class, score("10"));
		assertEquals("70%", QuizJobTest.text(failed, R.id.score));
		assertEquals(View.GONE, failed.findViewById(R.id.sendScore).getVisibility());
		assertFalse(new File(test, "read.txt").exists());

		// Two markers are removed, leaving five against a counter of "7": 5/7 = 71.4, shown as
		// "71%". That passes, shows the send button and writes "0" into read.txt.
		new File(test, "7.aaa").delete();
		new File(test, "6.aaa").delete();
		CurlActivity_Jumsoo_NewT passed = QuizJobTest.open(CurlActivity_Jumsoo_NewT.class, score("7"));
		assertEquals("71%", QuizJobTest.text(passed, R.id.score));
		assertEquals(View.VISIBLE, passed.findViewById(R.id.sendScore).getVisibility());
		assertEquals("0", SmsNumbersJobTest.read(new File(test, "read.txt")));
	}

	/** The score menu counts the right answers; its retake deletes them and starts again at question 1. */
	@Test
	public void scoreMenuRetakeClearsMarks() {
		Device.write(new File(test, "1.txt"), QuizJobTest.QUIZ);
		Device.write(new File(test, "1.aaa"), "");
		Device.write(new File(test, "2.aaa"), "");
		CurlActivity_JumsooN menu = QuizJobTest.open(CurlActivity_JumsooN.class,
				new Intent().putExtra("mp49", "1").putExtra("mp50", "201"));
		// The count of 2 comes from the two .aaa markers; the toast states a total of 20
		// questions.
		assertEquals("총 20문제 중에서 2 개 맞았습니다.", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.btn1).performClick();
		CurlActivity_Orgbook1_testN reset = QuizJobTest.open(CurlActivity_Orgbook1_testN.class, QuizJobTest.next(menu));
		// The markers are already gone once the retake screen has been created, before the looper
		// runs.
		assertFalse(new File(test, "1.aaa").exists() || new File(test, "2.aaa").exists());
		// After 600 ms the retake screen starts question 1 of the quiz file and is finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		ShowTest first = QuizJobTest.open(ShowTest.class, QuizJobTest.next(reset));
		assertEquals("베드로의 본래 이름은?", QuizJobTest.text(first, R.id.title));
		assertTrue(reset.isFinishing());
	}

	/**
	 * Intent that opens the question screen at the given question number of quiz 201.
	 */
	static Intent start(String number) {
		return new Intent().putExtra("number", number).putExtra("mp49", "1").putExtra("mp50", "201").putExtra("name", "설교퀴즈");
	}

	/**
	 * Intent for the score screen; counter is the number of questions the percentage is taken
	 * against.
	 */
	static Intent score(String counter) {
		return new Intent().putExtra("mp49", "1").putExtra("mp50", "201").putExtra("counter", counter).putExtra("name", "설교퀴즈");
	}
}
