/*
 * Shows the wrong-answer screen in the test flow. It plays an error sound after 100 ms, and after
 * 500 ms it opens ShowTest with the same "number" and the counter raised by one, then finishes.
 * All extras travel as Strings.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AnswerFalseN extends Activity{
	String Save_Path;
	Button button;
	TextView textview;
	String str,mp50,mp49,name;
	int counter,false_sound;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answerfalse);
		
		Intent listviewClickIntent=getIntent();
		
		Bundle extras = listviewClickIntent.getExtras();
		
		Intent i = getIntent();
		str=i.getStringExtra("number");
		mp50 = i.getStringExtra("mp50");
		mp49 = i.getStringExtra("mp49");
		name=i.getStringExtra("name");
		// "counter" must be a decimal string; parseInt throws on null or on non-digits. For
		// example, "4" is sent on as "5".
		counter=Integer.parseInt(i.getStringExtra("counter"));
		
		// 오답 사운드 처리
		SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		false_sound = soundPool.load(this,R.raw.fff, 1);
		
		// The sound is played on a timer, not from a load callback; if the sample has not finished
		// loading by 100 ms, play returns 0 and nothing is heard.
		Handler mHandler2 = new Handler();
		mHandler2.postDelayed(new Runnable() {

			@Override
			public void run() {
				soundPool.play(false_sound, 1.0f, 1.0f, 0, 0, 1.0f);
			}}, 100);
		 
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
	 
			@Override
			public void run() {
				
				
				Intent intent = new Intent(AnswerFalseN.this, ShowTest.class);
				// The question number is passed back unchanged; only the counter moves forward.
				intent.putExtra("number", str);
		        intent.putExtra("mp50", mp50);
				intent.putExtra("mp49", mp49);
				intent.putExtra("name", name);
				intent.putExtra("counter", ""+(counter + 1));
		        
		        
		        
				startActivity(intent);
				finish();
			}}, 500);
		
		
		
		
		
	}

}
