/*
 * Shows a score screen for a test stored under save1/test/<mp50> in the app's external data
 * directory. It counts the ".aaa" files there as correct answers and shows that count in a toast
 * against a fixed total of 20. btn1 opens CurlActivity_Orgbook1_testN and btn2 opens
 * SendScore_NewT. Both buttons pass "mp49" and "mp50" and finish this screen. The extra keys here
 * have no underscore, so callers must use "mp49"/"mp50".
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;

public class CurlActivity_JumsooN extends Activity {
	String Save_Path;
	/**
	 * This field is shadowed by the local array in onCreate.
	 */
	File listFiles[];
	int filenum;
	String correctCount;
	String mediaPath49;
	String bookFolder;

	@Override
	@SuppressLint("SdCardPath")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumsoo);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		mediaPath49 = extras.getString("mp49");
		bookFolder = extras.getString("mp50");

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// The test results sit one level deeper than the book folder: save1, then test, then
			// the "mp50" folder.
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android"
					+ File.separator + "data" + File.separator
					+ "com.jalsarix.ymyung" + File.separator + "save1"
					+ File.separator + "test" + File.separator
					+ bookFolder; // sd카드 경로
		}

		Button btn_1 = (Button) findViewById(R.id.btn1);
		Button btn_2 = (Button) findViewById(R.id.btn2);
		// The listeners read mediaPath49 and bookFolder when clicked, so both are already set from
		// the extras by then.
		btn_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 버튼 누른 후 해야할 기능
				Intent intent = new Intent(CurlActivity_JumsooN.this,
						CurlActivity_Orgbook1_testN.class);
				intent.putExtra("mp49", mediaPath49);
				intent.putExtra("mp50", bookFolder);
				startActivity(intent);
				finish();
			}
		});
		// btn2 hands the same two extras to the score-sending screen; it passes no count, so that
		// screen must recount.
		btn_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 버튼 누른 후 해야할 기능
				Intent intent = new Intent(CurlActivity_JumsooN.this,
						SendScore_NewT.class);
				intent.putExtra("mp49", mediaPath49);
				intent.putExtra("mp50", bookFolder);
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
					// Case-insensitive ".aaa" match; each such file is one correct answer.
					if (name.toLowerCase().endsWith(".aaa")) {
						bOK = true;
					}

					return bOK;
				}
			};
			File[] listFiles = dir.listFiles(imageFilter);
			// If Save_Path is not a directory, correctCount stays null and the toast text shows
			// "null".
			correctCount = String.valueOf(Integer.valueOf(String
					.valueOf(listFiles.length)));
		}

		
		// The total of 20 is fixed in the message and is not counted from the folder.
		Toast.makeText(getBaseContext(),
				"총 20문제 중에서 " + correctCount + " 개 맞았습니다.", Toast.LENGTH_LONG)
				.show();
	}
}
