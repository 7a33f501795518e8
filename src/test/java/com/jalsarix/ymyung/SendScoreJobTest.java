/*
 * Checks both ways a score goes out by SMS. SmsActivity5 texts the number in PhoneNum.txt with the
 * name from TesterName.txt and the count of .aaa markers. After a passed quiz, AskToSend texts a
 * typed number and remembers it. Robolectric's shadow SmsManager records the last message, so each
 * check reads the most recent send.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** J33: the score goes by SMS to the saved number, or, after a passed quiz, to the numbers typed in. */
@RunWith(RobolectricTestRunner.class)
public class SendScoreJobTest {
	@Test
	public void scoreIsTexted() {
		File app = Device.cleanApp();
		// SmsActivity5 reads its destination from PhoneNum.txt and the sender's name from
		// TesterName.txt.
		Device.write(new File(app, "PhoneNum.txt"), "01011112222");
		Device.write(new File(app, "TesterName.txt"), "홍길동");
		// Three .aaa markers give the "3" in the message; the total of 20 is not taken from these
		// files.
		for (int i = 1; i <= 3; i++)
			Device.write(new File(app, "save1/test/201/" + i + ".aaa"), "");
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		CurlActivity_JumsooN menu = QuizJobTest.open(CurlActivity_JumsooN.class,
				new Intent().putExtra("mp49", "1").putExtra("mp50", "201"));
		menu.findViewById(R.id.btn2).performClick();
		SendScore_NewT score = QuizJobTest.open(SendScore_NewT.class, QuizJobTest.next(menu));
		SmsActivity5 send = QuizJobTest.open(SmsActivity5.class, QuizJobTest.next(score));
		// The message is sent after the screen opens, so the test waits up to 2 s for it to
		// finish.
		Device.waitUntil(2000, send::isFinishing);
		assertEquals("01011112222", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("홍길동님이 설교 문제풀기 201 시험에서 총 20문제 중 3 개를 맞추었습니다.",
				sms.getLastSentTextMessageParams().getText());

		// 3 right of 4 passes: the score screen offers sending to typed numbers
		CurlActivity_Jumsoo_NewT passed = QuizJobTest.open(CurlActivity_Jumsoo_NewT.class, new Intent()
				.putExtra("mp49", "1").putExtra("mp50", "201").putExtra("counter", "4").putExtra("name", "설교퀴즈"));
		// The counter of 4 with the same three markers gives 3 × 100 / 4 = 75 points, a pass.
		passed.findViewById(R.id.sendScore).performClick();
		AskToSend ask = QuizJobTest.open(AskToSend.class, QuizJobTest.next(passed));
		((EditText) ask.findViewById(R.id.phoneNum)).setText("01033334444");
		((EditText) ask.findViewById(R.id.name)).setText("김철수");
		ask.findViewById(R.id.send).performClick();
		assertEquals("01033334444", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("설교퀴즈문제 '설교퀴즈' 에서 김철수님이 75점으로 통과했습니다.", sms.getLastSentTextMessageParams().getText());
		// AskToSend keeps the typed number in the PREF preferences under toPhone.
		assertEquals("01033334444", ask.getSharedPreferences("PREF", 0).getString("toPhone", null));
	}
}
