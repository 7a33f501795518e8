/*
 * Shows a wrong-answer screen for one second, plays an error sound and then opens
 * ClipActivityNewBook_T with the same five extras it was given, finishing itself. Along the way it
 * reads the text file named by the "num" extra, inside the folder named by "mp_50" under the app's
 * data directory, into sss. The file's lines are joined without separators.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class AnswerFalse extends Activity{
	/**
	 * Null if storage is not mounted, in which case loadPath begins with "null/" and the read
	 * below fails quietly.
	 */
	String Save_Path;
	Button button;
	TextView textview;
	/**
	 * All five values are forwarded unchanged to the next screen, so "num" stays on the same item
	 * after a wrong answer.
	 */
	String nu,nu4,name_d,mp_49,mp_50;
	String sss;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answerfalse);
		
		Intent listviewClickIntent=getIntent();
		
		Bundle extras = listviewClickIntent.getExtras();
		// Requires the launching intent to carry extras, because getExtras returns null otherwise.
		nu=extras.getString("num");
		nu4=extras.getString("num4");
		name_d=extras.getString("name_d");
		mp_49=extras.getString("mp_49");
		mp_50=extras.getString("mp_50");
		

		String msrc = Environment.getExternalStorageState();
		if (msrc.equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator
					+ mp_50;


		}
		// 오답 사운드 처리
		final int  false_sound;
		// A pool with a single stream, used only for this one sample.
		SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// load is asynchronous, so the sample is played once it has finished loading.
		false_sound = soundPool.load(this,R.raw.fff, 1);

		soundPool.load(this,R.raw.fff, 1);
		

		
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Status 0 means the load succeeded; play runs only for the sample whose id was
				// kept in false_sound.
				if (sampleId == false_sound && status == 0) {
					pool.play(false_sound, 1.0f, 1.0f, 0, 0, 1.0f);
				}
			}
		});
	  
		textview = (TextView)findViewById(R.id.txt1);
        

		//읽기
		String loadPath = Save_Path
				+ "/"
				+ nu
				+ ".txt";

		// For example, with mp_50 "b1" and num "3", this reads .../com.jalsarix.ymyung/b1/3.txt,
		// and lines "ab" and "cd" become "abcd".
		String str = "";
		String sumStr = "";
		// Any exception, such as a missing file, is caught and ignored, which leaves sss null.
		try {
			FileInputStream fis = new FileInputStream(loadPath);
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(fis));
			while ((str = bufferReader.readLine()) != null) {
				sumStr += str;
			}
			sss = "" + sumStr;
		} catch (Exception e) {
			  
		}

		

			
			
			
			// The message is the same whatever the file contained.
			textview.setText("틀렸습니다...");
			textview.setTextSize(20);
			textview.setTextColor(0xff000000);
	        
		 
		Handler mHandler = new Handler();
		// The runnable runs on the main thread after 1000 ms, while this screen is still showing.
		mHandler.postDelayed(new Runnable() {
	 
			@Override
			public void run() {
				
				
				Intent intent = new Intent(AnswerFalse.this, ClipActivityNewBook_T.class);
		        intent.putExtra("num", nu);
		        intent.putExtra("num4", nu4);
		        intent.putExtra("name_d", name_d);
		        intent.putExtra("mp_49", mp_49);
		        intent.putExtra("mp_50", mp_50);
		        
		        
		        
				startActivity(intent);
				// Finishing keeps this screen out of the back stack.
				finish();
			}}, 1000);
		
		
		
		
		
	}

}
