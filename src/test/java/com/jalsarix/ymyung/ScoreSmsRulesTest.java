package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Rules of sending a score: no numbers saved, at least one number, the second typed number, no name. */
@RunWith(RobolectricTestRunner.class)
public class ScoreSmsRulesTest {
	File app;
	ShadowSmsManager sms;

	@Before
	public void storage() {
		app = Device.cleanApp();
		// The shadow keeps the last text sent, so clearing it lets assertNull see only what this
		// test sent.
		sms = shadowOf(SmsManager.getDefault());
		sms.clearLastSentTextMessageParams();
	}

	/** With no number saved nothing is sent and the settings screen opens. */
	@Test
	public void noNumbersSavedOpensSettings() {
		SmsActivity5.phoneNum = SmsActivity5.phoneNum1 = null; // a fresh start of the app: nothing read yet
		// There is one answer mark and no PhoneNum.txt, so a score exists but no number to send it
		// to.
		Device.write(new File(app, "save1/test/201/1.aaa"), "");
		SendScore score = QuizJobTest.open(SendScore.class, new Intent().putExtra("mp49", "1").putExtra("mp50", "201"));
		SmsActivity5 send = QuizJobTest.open(SmsActivity5.class, QuizJobTest.next(score));
		// SmsActivity5 finishes by itself after handling the missing number. The wait is at most 2
		// s.
		Device.waitUntil(2000, send::isFinishing);
		assertEquals(FileSave.class.getName(), QuizJobTest.next(send).getComponent().getClassName());
		assertEquals("먼저 점수를 보내드릴 목사님 또는 부목사님의 전화번호를 입력하십시오.", ShadowToast.getTextOfLatestToast());
		assertNull(sms.getLastSentTextMessageParams());
	}

	/** The settings screen keeps nothing until at least one number is typed. */
	@Test
	public void settingsNeedOneNumber() {
		// Only the name is typed. Both number fields stay empty.
		FileSave settings = Robolectric.buildActivity(FileSave.class).setup().get();
		((EditText) settings.findViewById(R.id.inputDescription)).setText("홍길동");
		settings.findViewById(R.id.btnSave).performClick();
		assertEquals("최소한 1명의 전화번호는 입력해야 합니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());
		// The name is not written either, because nothing is kept until a number is given.
		assertFalse(new File(app, "TesterName.txt").exists());
	}

	/** A typed second number gets the text too; a blank name is sent as "아무개". */
	@Test
	public void secondNumberAndBlankName() {
		// ss46 "9" of counter "10" gives 90점. The name extra becomes the quiz title in the text.
		// No name is typed.
		AskToSend ask = QuizJobTest.open(AskToSend.class, new Intent().putExtra("mp49", "1").putExtra("mp50", "201")
				.putExtra("ss46", "9").putExtra("counter", "10").putExtra("name", "설교퀴즈"));
		((EditText) ask.findViewById(R.id.phoneNum)).setText("01033334444");
		((EditText) ask.findViewById(R.id.extraPhoneNum)).setText("01099990000");
		ask.findViewById(R.id.send).performClick();
		// Only the last text is visible, so the second number must have been sent to after the
		// first.
		assertEquals("01099990000", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("설교퀴즈문제 '설교퀴즈' 에서 아무개님이 90점으로 통과했습니다.", sms.getLastSentTextMessageParams().getText());
	}
}
