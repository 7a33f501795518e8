/*
 * Builds the book's external-storage path from the "mp_50" extra, derives the last zero-based .jpg
 * index and reads the saved page from lastpage.txt, using "0" when that file is absent. It
 * forwards these with the incoming extras to CurlActivity_Menu_T, then finishes.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CurlActivity_Orgbook1_TT extends Activity {
	String pageNumArg, pageNumArg4, name, mediaPath49, bookFolder, scratchText2, scratchText4, Save_Path, lastIndex, lastPage, scratchText;
	File[] listFiles;
	int scratchNum44, scratchNum45, scratchNum55, filenum;
	private ArrayList<String> imagePaths = new ArrayList<String>();

	@SuppressLint("SdCardPath")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		pageNumArg = extras.getString("num");
		name = extras.getString("name_d");
		mediaPath49 = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		// Without mounted storage, Save_Path stays null and every path below begins with "null".
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung"
					+ File.separator + bookFolder;
		} 
		File home = new File(Save_Path);
		if (home.isDirectory()) {
			FilenameFilter filefilter = new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String name) {
					Boolean bOK = false;
					if (name.toLowerCase().endsWith(".jpg"))
						bOK = true;
					return bOK;
				}
			};
			File[] listFiles = home.listFiles(filefilter);
			// For example, 5 .jpg files give "4" and none give "-1". If the folder is not a
			// directory, lastIndex stays null.
			lastIndex = String.valueOf(Integer.valueOf(String.valueOf(listFiles.length))-1);
		}
		String loadPath = Save_Path + "/lastpage.txt";
		File file = new File(loadPath);
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(loadPath);
				BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
				String temp = null;
				String content = "";
				// Lines are concatenated without separators, and any exception leaves lastPage
				// null rather than "0".
				while((temp = bufferReader.readLine()) !=null) {
				content += temp;
				}
				Log.v(null, "" + content);
				lastPage = ("" + content);
				} catch (Exception e) {}
		} else {
			lastPage = ("0");
		}
		// The saved page goes out as "num". The incoming "num" extra, held in pageNumArg, is not
		// forwarded.
		final Intent i = new Intent(this, CurlActivity_Menu_T.class);
		i.putExtra("num", lastPage);
		i.putExtra("num4", lastIndex);
		i.putExtra("name_d", name);
		i.putExtra("mp_49", mediaPath49);
		i.putExtra("mp_50", bookFolder);
		startActivity(i);
		finish();
	}
}
