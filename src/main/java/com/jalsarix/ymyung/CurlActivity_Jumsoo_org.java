/*
 * Shows how many questions of a book have been answered correctly, then closes right away. The
 * folder comes from the "mp_50" extra under the app's external data directory. Files ending in
 * ".aaa" are counted as correct answers and files ending in ".jpg" as total questions. The two
 * counts are put into one long toast, and finish runs at the end of onCreate, so only the toast
 * remains after the activity leaves.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class CurlActivity_Jumsoo_org extends Activity {
	String Save_Path;
	/**
	 * The scans below use local arrays of the same name instead of this field.
	 */
	File listFiles[];
	int filenum;
	String correctCount;

	String pageNumArg;
	String name;
	String mediaPath49;
	String bookFolder;
	String scratchText;
	String scratchText2;
	String lastPage;
	String scratchText4;
	String totalCount;
	int scratchNum44;
	int scratchNum45;
	String pageNumArg4;
	int scratchNum55;

	private ArrayList<String> imagePaths = new ArrayList<String>();

	@Override
	@SuppressLint("SdCardPath")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		pageNumArg = extras.getString("num");
		name = extras.getString("name_d");
		mediaPath49 = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Only assigned when storage is mounted; otherwise new File receives a null path.
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android"
					+ File.separator + "data" + File.separator
					+ "com.jalsarix.ymyung" + File.separator
					+ bookFolder; // sd카드 경로
		}

		File dir = new File(Save_Path);

		// each ".aaa" file marks a correctly answered question
		if (dir.isDirectory()) {
			FilenameFilter imageFilter = new FilenameFilter() {
				@Override
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String name) {
					Boolean bOK = false;
					// Lower-casing first makes the ".aaa" check ignore case.
					if (name.toLowerCase().endsWith(".aaa")) {
						bOK = true;
					}

					return bOK;
				}
			};
			File[] listFiles = dir.listFiles(imageFilter);
			// For 12 matching files this yields "12"; when the folder is not a directory, it stays
			// null and prints as "null".
			correctCount = String.valueOf(Integer.valueOf(String
					.valueOf(listFiles.length)));
		}

		// A second pass over the same folder counts ".jpg" files as the question total.
		File dir3 = new File(Save_Path);

		if (dir3.isDirectory()) {
			FilenameFilter imageFilter = new FilenameFilter() {
				@Override
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir3, String name) {
					Boolean bOK = false;
					if (name.toLowerCase().endsWith(".jpg")) {
						bOK = true;
					}

					return bOK;
				}
			};
			File[] listFiles = dir3.listFiles(imageFilter);
			totalCount = String.valueOf(Integer.valueOf(String
					.valueOf(listFiles.length)));
		}
		
		// Both values are strings, so they are joined into the message exactly as counted, e.g.
		// "20" and "12".
		Toast.makeText(getBaseContext(),
				"현재 총 " + totalCount + "문제 중에서 " + correctCount + "개 맞았습니다.",
				Toast.LENGTH_LONG).show();

		// Calling finish inside onCreate sends the user straight back while the toast is still
		// showing.
		finish();
	}
}
