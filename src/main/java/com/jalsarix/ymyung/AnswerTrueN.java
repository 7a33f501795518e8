/*
 * Shows the right-answer screen in the test flow. It plays a sound after 100 ms, and after 500 ms
 * writes a one-byte marker file, under save1/test/<mp50>, named for the "number" extra minus one.
 * It then reopens ShowTest with the original number and the counter raised by one, and finishes.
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AnswerTrueN extends Activity{
	String Save_Path;
	Button button;
	TextView textview;
	String str,mp50,mp49,name;
	int counter,true_sound;
	/**
	 * Static, so the value is shared by every instance; the runnable reads it when it fires, not
	 * when onCreate ran.
	 */
	static String s;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answertrue);
		
		Intent listviewClickIntent=getIntent();
		
		Bundle extras = listviewClickIntent.getExtras();
		
		Intent i = getIntent();
		str=i.getStringExtra("number");
		mp50 = i.getStringExtra("mp50");
		mp49 = i.getStringExtra("mp49");
		name=i.getStringExtra("name");
		counter=Integer.parseInt(i.getStringExtra("counter"));
		
		// For example, number "5" gives s "4", so the marker is named 4.aaa while ShowTest still
		// receives "5".
		int ii = Integer.parseInt(str);
		ii--;
		s	=String.valueOf(ii);
	  
		// True 사운드 처리 
		
		SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		true_sound = soundPool.load(this,R.raw.ddd, 1);

		
		Handler mHandler2 = new Handler();
		mHandler2.postDelayed(new Runnable() {

			@Override
			public void run() {
				// If the sample has not finished loading within 100 ms, play returns 0 and no
				// sound is heard.
				soundPool.play(true_sound, 1.0f, 1.0f, 0, 0, 1.0f);
			}}, 100);
	
		// When storage is not mounted, Save_Path stays null and the marker path begins with
		// "null/".
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator
					+ "save1"
					+ File.separator
					+ "test"		
					+ File.separator
					+ mp50;
		}
		
		
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
	 
			@Override
			public void run() {
				// 정답 표시 파일을 만든다.
				File savefile =new File(Save_Path+"/"+s+".aaa");
				FileOutputStream fos = null;
				
				
				try {
					// If the folder does not exist, opening fails, fos stays null and the calls
					// below are skipped.
					fos = new FileOutputStream(savefile);
					
				} catch (FileNotFoundException e) {
					 
					e.printStackTrace();
				}
				try {
					if (fos != null) fos.write(0);
					
				} catch (IOException e) {
					 
					e.printStackTrace();
				}
				try {
					if (fos != null) fos.close();
				} catch (IOException e) {
					 
					e.printStackTrace();
				}
				
				Intent intent = new Intent(AnswerTrueN.this, ShowTest.class);
				intent.putExtra("number", str);
		        intent.putExtra("mp50", mp50);
				intent.putExtra("mp49", mp49);
				intent.putExtra("name", name);
				// The counter goes back as a String, one higher than it arrived; the number itself
				// is not advanced here.
				intent.putExtra("counter", ""+(counter + 1));
		        
		        
		        
				startActivity(intent);
				finish();
			}}, 500);
		
		
		
		
		
		
	}

}
