/*
 * Scores a finished test and offers retry, back and send actions. It counts the ".aaa" files under
 * save1/test/<mp50> as correct answers and divides by the "counter" extra to get an integer
 * percentage. It then colours the score and message for a pass or a fail. A pass writes read.txt
 * containing "0", while a fail hides the send button. retry deletes the answer files and restarts
 * ShowTest at question 1. Back opens TabHostActivity1 on tab "2", and send passes the count to
 * AskToSend.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

public class CurlActivity_Jumsoo_NewT extends Activity {
	String Save_Path;
	File listFiles[];
	int filenum;
	String correctCount;
	String mediaPath49;
	String bookFolder;
	String counter;
	String name;
	TextView score;
	TextView exp;
	Button back;
	Button retry;
	Button sendScore;

	@Override
	@SuppressLint("SdCardPath")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.showscore);

		score = (TextView) findViewById(R.id.score);
		exp = (TextView) findViewById(R.id.exp);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		mediaPath49 = extras.getString("mp49");
		bookFolder = extras.getString("mp50");
		// Number of questions as a string; it is parsed as the divisor further down.
		counter = extras.getString("counter");
		name= extras.getString("name");

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android"
					+ File.separator + "data" + File.separator
					+ "com.jalsarix.ymyung" + File.separator + "save1"
					+ File.separator + "test" + File.separator
					+ bookFolder; // sd카드 경로
		}

		retry = (Button) findViewById(R.id.retry);
		sendScore = (Button) findViewById(R.id.sendScore);
		back = (Button) findViewById(R.id.back);
		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				retry();
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						TabHostActivity1.class);
				// The tab to show is passed as the string "2".
				i.putExtra("tabNum", "2");
				startActivity(i);
				finish();
			}
		});
		sendScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CurlActivity_Jumsoo_NewT.this,
						AskToSend.class);
				intent.putExtra("mp49", mediaPath49);
				intent.putExtra("mp50", bookFolder);
				// The correct-answer count travels as "ss46" next to "counter", so the receiver
				// can form the same ratio.
				intent.putExtra("ss46", correctCount);
				intent.putExtra("counter", counter);
				intent.putExtra("name", name);
				startActivity(intent);
				finish();
			}
		});

		File dir = new File(Save_Path);

		// each ".aaa" file marks a correctly answered question
		if (dir.isDirectory()) {
			FilenameFilter imageFilter = new FilenameFilter() {
				@Override
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String name) {
					Boolean bOK = false;
					if (name.toLowerCase().endsWith(".aaa")) {
						bOK = true;
					}

					return bOK;
				}
			};
			File[] listFiles = dir.listFiles(imageFilter);
			correctCount = String.valueOf(Integer.valueOf(String
					.valueOf(listFiles.length)));
		}
		

		// Integer division truncates, e.g. 15 of 20 gives 1500/20 = 75 and 14 of 20 gives exactly
		// 70. A "counter" of "0" throws ArithmeticException, and a non-numeric or null count
		// throws NumberFormatException.
		int rs = Integer.parseInt(correctCount) * 100 / Integer.parseInt(counter);
		score.setText("" + rs + "%");
		// 70% or less counts as a fail, so 14 of 20 fails and 15 of 20 passes.
		if (rs <= 70) {
			score.setTextColor(Color.parseColor("#df0404"));
			// Hiding the button leaves a failing score with no send action on this screen.
			sendScore.setVisibility(View.GONE);
			exp.setText("아쉽지만 시험을\n통과하지 못하셨습니다");
			exp.setTextColor(Color.parseColor("#df0404"));
		} else {

			score.setTextColor(Color.parseColor("#089f08"));
			exp.setText("축하드립니다.\n시험을 통과하셨습니다");
			exp.setTextColor(Color.parseColor("#089f08"));
			
			// The path is fixed to /mnt/sdcard instead of using Save_Path; the stream replaces any
			// existing read.txt content.
			File savefile0 = new File(
					"/mnt/sdcard/Android/data/com.jalsarix.ymyung/save1/test/"
							+ bookFolder + "/read.txt");
			try {
				FileOutputStream fos0 = new FileOutputStream(savefile0); 

				// The pass marker is the single character "0".
				String scratchS = "0"; 
				byte[] data0 = scratchS.getBytes();
				fos0.write(data0);
				fos0.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * The path is rebuilt locally rather than taken from the field, so it is formed even when
	 * storage was not mounted during onCreate.
	 */
	public void retry(){
		String Save_Path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "Android"
				+ File.separator + "data" + File.separator
				+ "com.jalsarix.ymyung" + File.separator + "save1"
				+ File.separator + "test" + File.separator + bookFolder;
		// Tries the names "0.aaa" through "20.aaa", 21 in all; answer files with other numbers are
		// left in place.
		for (int i = 0; i <= 20; i++) {
			File tempFile = new File(Save_Path + "/" + i 
					+ ".aaa");
			if (tempFile.exists()) {
				tempFile.delete();
			}
		}
		Intent intent = new Intent(CurlActivity_Jumsoo_NewT.this,
				ShowTest.class);
		// "number" = "1" makes the test start again from the first question.
		intent.putExtra("number", "1");
		intent.putExtra("mp49", mediaPath49);
		intent.putExtra("mp50", bookFolder);
		intent.putExtra("name", name);
		startActivity(intent);
		finish();
	}
}
