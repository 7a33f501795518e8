/*
 * Shows a right-answer screen, plays a sound once it has loaded, and after 1800 ms writes a
 * one-byte marker file named after the current "num". It then opens CurlActivity_Menu_T with "num"
 * raised by one and the other extras unchanged, and finishes. The raised number is kept in the
 * static field s, which every instance of this class shares.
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

public class AnswerTrue extends Activity{
	String Save_Path;
	Button button;
	TextView textview;
	String nu,nu4,name_d,mp_49,mp_50;
	String sss;
	/**
	 * Static, so each new AnswerTrue overwrites it; the delayed runnable reads whatever value is
	 * there when it fires.
	 */
	static String s;
	
	String num;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.answertrue);
		
		Intent listviewClickIntent=getIntent();
		
		Bundle extras = listviewClickIntent.getExtras();
		nu=extras.getString("num");
		nu4=extras.getString("num4");
		name_d=extras.getString("name_d");
		mp_49=extras.getString("mp_49");
		mp_50=extras.getString("mp_50");
		// "num" must parse as an int. For example, "7" makes s "8".
		int i = Integer.parseInt(nu);
		i++;
		s	=String.valueOf(i);
		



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
	  
		// True 사운드 처리 
		final int true_sound;
		SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// load is asynchronous, so the sample is played once it has finished loading.
		true_sound = soundPool.load(this,R.raw.ddd, 1);

		soundPool.load(this,R.raw.ddd, 1);
		

		
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Plays only the sample id kept in true_sound, and only when status 0 reports a
				// successful load.
				if (sampleId == true_sound && status == 0) {
					pool.play(true_sound, 1.0f, 1.0f, 0, 0, 1.0f);
				}
			}
		});
		textview = (TextView)findViewById(R.id.txt1);
		textview.setText("잘하셨어요...");
		textview.setTextSize(20);
		textview.setTextColor(0xff000000);
		
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
	 
			@Override
			public void run() {
				// 정답 표시 파일을 만든다.
				File savefile =new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/"+mp_50+"/"+nu+".aaa");
				FileOutputStream fos = null;
				
				
				try {
					// If opening fails, fos stays null and the write and close below are
					// skipped.
					fos = new FileOutputStream(savefile);
					
				} catch (FileNotFoundException e) {
					 
					e.printStackTrace();
				}
				try {
					// The file holds a single zero byte; its existence is the marker.
					if (fos != null) fos.write(0);
					
				} catch (IOException e) {
					 
					e.printStackTrace();
				}
				try {
					if (fos != null) fos.close();
				} catch (IOException e) {
					 
					e.printStackTrace();
				}
				
				Intent intent = new Intent(AnswerTrue.this, CurlActivity_Menu_T.class);
		        // The next screen gets the raised number, moving on to the next item.
		        intent.putExtra("num", s);
		        intent.putExtra("num4", nu4);
		        intent.putExtra("name_d", name_d);
		        intent.putExtra("mp_49", mp_49);
		        intent.putExtra("mp_50", mp_50);
		        
		        
		        
				startActivity(intent);
				finish();
			}}, 1800);
		
		
	}

}
