/*
 * Runs a two-question quiz from save1/test/201/1.txt to its score. Each screen is built from the
 * intent the previous one started: question screen, answer screen, next question, then the score
 * screen. A right answer leaves a marker file, n.aaa, in the quiz folder. The score screen
 * computes the percentage, and from it retry and back are checked. open, next and text here are
 * shared helpers that QuizRulesTest also uses.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J32: a quiz from its question file: a right choice, a wrong written answer, 50 %, failed, retry, back. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobTest {
	/** Questions split by "question": title#choice#:four options:@number of the right one, or title#write#@answer. */
	static final String QUIZ = "question 베드로의 본래 이름은?#choice#:시몬:요한:바울:디모데:@1\n"
			+ "question 예수님이 태어나신 마을은?#write#@베들레헴\n";

	@Test
	public void quizIsAnsweredScoredAndRetried() {
		// test is the quiz folder, where the .aaa markers and read.txt appear.
		File test = Device.write(new File(Device.cleanApp(), "save1/test/201/1.txt"), QUIZ).getParentFile();
		ShowTest first = open(ShowTest.class, new Intent().putExtra("number", "1").putExtra("mp49", "1")
				.putExtra("mp50", "201").putExtra("name", "설교퀴즈"));
		assertEquals("베드로의 본래 이름은?", text(first, R.id.title));
		assertEquals("디모데", text(first, R.id.choice4));
		// A choice question hides the written-answer area; the written question below hides the
		// choice area instead.
		assertEquals(View.GONE, first.findViewById(R.id.writeAnswer).getVisibility());
		((RadioButton) first.findViewById(R.id.choice1)).setChecked(true);
		first.findViewById(R.id.check).performClick();

		AnswerTrueN right = open(AnswerTrueN.class, next(first));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// After 600 ms on the right-answer screen, question 1's marker 1.aaa exists.
		assertTrue(new File(test, "1.aaa").exists());

		ShowTest second = open(ShowTest.class, next(right));
		assertEquals("예수님이 태어나신 마을은?", text(second, R.id.title));
		assertEquals(View.GONE, second.findViewById(R.id.choiceAnswer).getVisibility());
		((EditText) second.findViewById(R.id.written)).setText("나사렛");
		second.findViewById(R.id.check2).performClick();

		AnswerFalseN wrong = open(AnswerFalseN.class, next(second));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// With both questions done, the question screen started after the wrong answer goes
		// straight on to the score screen.
		ShowTest end = open(ShowTest.class, next(wrong));

		Intent scored = next(end);
		CurlActivity_Jumsoo_NewT score = open(CurlActivity_Jumsoo_NewT.class, scored);
		// One right answer out of two gives 50%. That is not a pass, so the send button stays
		// hidden and no read.txt is written.
		assertEquals("50%", text(score, R.id.score));
		assertEquals(View.GONE, score.findViewById(R.id.sendScore).getVisibility());
		assertFalse(new File(test, "read.txt").exists());
		score.findViewById(R.id.retry).performClick();
		// Retry deletes the markers and restarts at question "1".
		assertFalse(new File(test, "1.aaa").exists());
		Intent again = next(score);
		assertEquals(ShowTest.class.getName(), again.getComponent().getClassName());
		assertEquals("1", again.getStringExtra("number"));

		// The same score intent is reused to get a fresh score screen for the back button.
		score = open(CurlActivity_Jumsoo_NewT.class, scored);
		score.findViewById(R.id.back).performClick();
		Intent back = next(score);
		assertEquals(TabHostActivity1.class.getName(), back.getComponent().getClassName());
		assertEquals("2", back.getStringExtra("tabNum"));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Intents that the code builds itself have no component, so only intents a screen started
		// are checked against the expected class.
		if (intent.getComponent() != null) // the screen the previous one started
			assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent next(Activity screen) {
		// Removes the intent from the queue, so each started screen can be taken only once.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
