/*
 * Resets a book's saved state and reopens its menu. onCreate reads the "mp_50" folder extra and
 * shows a short Korean notice. It deletes the numbered .aaa files 0 through 30 under that folder
 * on external storage, derives the last .jpg index and reads lastpage.txt. The menu is sent the
 * literal "0" as its page whatever that file held, and this activity finishes right after starting
 * CurlActivity_Menu_T.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CurlActivity_Orgbook1_test extends Activity {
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
		// getExtras() returns null when the intent has no extras, so the launching intent must
		// carry them.
		Bundle extras = intent.getExtras();
		pageNumArg = extras.getString("num");
		name = extras.getString("name_d");
		mediaPath49 = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		// The Toast is raised before any file work, and it stays on screen after this activity
		// finishes and the menu opens.
		Toast.makeText(getBaseContext(), "점수를 삭제하고 시험을 다시 봅니다.",
				Toast.LENGTH_SHORT).show();
		String ext = Environment.getExternalStorageState();
		// With mounted storage and folder "book1", Save_Path is <external
		// root>/Android/data/com.jalsarix.ymyung/book1. Without it, Save_Path stays null and the
		// paths below start with "null".
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung"
					+ File.separator + bookFolder;
		} 
		// The 31 blocks from 0.aaa to 30.aaa each delete one file if it exists. Higher-numbered
		// files are kept, and delete() results are not checked.
		String fileLocalPath0 = Save_Path + "/0.aaa";
		File file0 = new File(fileLocalPath0);
		if (file0.exists()) {
			file0.delete();
		}
		String fileLocalPath1 = Save_Path + "/1.aaa";
		File file1 = new File(fileLocalPath1);
		if (file1.exists()) {
			file1.delete();
		}
		String fileLocalPath2 = Save_Path + "/2.aaa";
		File file2 = new File(fileLocalPath2);
		if (file2.exists()) {
			file2.delete();
		}
		String fileLocalPath3 = Save_Path + "/3.aaa";
		File file3 = new File(fileLocalPath3);
		if (file3.exists()) {
			file3.delete();
		}
		String fileLocalPath4 = Save_Path + "/4.aaa";
		File file4 = new File(fileLocalPath4);
		if (file4.exists()) {
			file4.delete();
		}
		String fileLocalPath5 = Save_Path + "/5.aaa";
		File file5 = new File(fileLocalPath5);
		if (file5.exists()) {
			file5.delete();
		}
		String fileLocalPath6 = Save_Path + "/6.aaa";
		File file6 = new File(fileLocalPath6);
		if (file6.exists()) {
			file6.delete();
		}
		String fileLocalPath7 = Save_Path + "/7.aaa";
		File file7 = new File(fileLocalPath7);
		if (file7.exists()) {
			file7.delete();
		}
		String fileLocalPath8 = Save_Path + "/8.aaa";
		File file8 = new File(fileLocalPath8);
		if (file8.exists()) {
			file8.delete();
		}
		String fileLocalPath9 = Save_Path + "/9.aaa";
		File file9 = new File(fileLocalPath9);
		if (file9.exists()) {
			file9.delete();
		}
		String fileLocalPath10 = Save_Path + "/10.aaa";
		File file10 = new File(fileLocalPath10);
		if (file10.exists()) {
			file10.delete();
		}
		String fileLocalPath11 = Save_Path + "/11.aaa";
		File file11 = new File(fileLocalPath11);
		if (file11.exists()) {
			file11.delete();
		}
		String fileLocalPath12 = Save_Path + "/12.aaa";
		File file12 = new File(fileLocalPath12);
		if (file12.exists()) {
			file12.delete();
		}
		String fileLocalPath13 = Save_Path + "/13.aaa";
		File file13 = new File(fileLocalPath13);
		if (file13.exists()) {
			file13.delete();
		}
		String fileLocalPath14 = Save_Path + "/14.aaa";
		File file14 = new File(fileLocalPath14);
		if (file14.exists()) {
			file14.delete();
		}
		String fileLocalPath15 = Save_Path + "/15.aaa";
		File file15 = new File(fileLocalPath15);
		if (file15.exists()) {
			file15.delete();
		}
		String fileLocalPath16 = Save_Path + "/16.aaa";
		File file16 = new File(fileLocalPath16);
		if (file16.exists()) {
			file16.delete();
		}
		String fileLocalPath17 = Save_Path + "/17.aaa";
		File file17 = new File(fileLocalPath17);
		if (file17.exists()) {
			file17.delete();
		}
		String fileLocalPath18 = Save_Path + "/18.aaa";
		File file18 = new File(fileLocalPath18);
		if (file18.exists()) {
			file18.delete();
		}
		String fileLocalPath19 = Save_Path + "/19.aaa";
		File file19 = new File(fileLocalPath19);
		if (file19.exists()) {
			file19.delete();
		}
		String fileLocalPath20 = Save_Path + "/20.aaa";
		File file20 = new File(fileLocalPath20);
		if (file20.exists()) {
			file20.delete();
		}
		String fileLocalPath21 = Save_Path + "/21.aaa";
		File file21 = new File(fileLocalPath21);
		if (file21.exists()) {
			file21.delete();
		}
		String fileLocalPath22 = Save_Path + "/22.aaa";
		File file22 = new File(fileLocalPath22);
		if (file22.exists()) {
			file22.delete();
		}
		String fileLocalPath23 = Save_Path + "/23.aaa";
		File file23 = new File(fileLocalPath23);
		if (file23.exists()) {
			file23.delete();
		}
		String fileLocalPath24 = Save_Path + "/24.aaa";
		File file24 = new File(fileLocalPath24);
		if (file24.exists()) {
			file24.delete();
		}
		String fileLocalPath25 = Save_Path + "/25.aaa";
		File file25 = new File(fileLocalPath25);
		if (file25.exists()) {
			file25.delete();
		}
		String fileLocalPath26 = Save_Path + "/26.aaa";
		File file26 = new File(fileLocalPath26);
		if (file26.exists()) {
			file26.delete();
		}
		String fileLocalPath27 = Save_Path + "/27.aaa";
		File file27 = new File(fileLocalPath27);
		if (file27.exists()) {
			file27.delete();
		}
		String fileLocalPath28 = Save_Path + "/28.aaa";
		File file28 = new File(fileLocalPath28);
		if (file28.exists()) {
			file28.delete();
		}
		String fileLocalPath29 = Save_Path + "/29.aaa";
		File file29 = new File(fileLocalPath29);
		if (file29.exists()) {
			file29.delete();
		}
		String fileLocalPath30 = Save_Path + "/30.aaa";
		File file30 = new File(fileLocalPath30);
		if (file30.exists()) {
			file30.delete();
		}
		// lastIndex is assigned only when the folder is a directory, and otherwise stays null.
		File home = new File(Save_Path);
		if (home.isDirectory()) {
			FilenameFilter filefilter = new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String name) {
					Boolean bOK = false;
					// Matches .jpg in any case, so the .aaa files above never count.
					if (name.toLowerCase().endsWith(".jpg"))
						bOK = true;
					return bOK;
				}
			};
			File[] listFiles = home.listFiles(filefilter);
			// For example, 8 images give "7" and an empty folder gives "-1".
			lastIndex = String.valueOf(Integer.valueOf(String.valueOf(listFiles.length))-1);
		}
		String loadPath = Save_Path + "/lastpage.txt";
		// lastpage.txt is opened without an existence check. A missing file throws
		// FileNotFoundException, which the empty catch absorbs, leaving lastPage null.
		try {
			FileInputStream fis = new FileInputStream(loadPath);
			BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
			String temp = null;
			String content = "";
			// Lines are joined with no separator, so "3" and "4" on separate lines read as "34".
			while((temp = bufferReader.readLine()) !=null) {
			content += temp;
			}
			Log.v(null, "" + content);
			lastPage = ("" + content);
			} catch (Exception e) {}
		final Intent i = new Intent(this, CurlActivity_Menu_T.class);
		// "num" is always the literal "0" here, independent of lastPage.
		i.putExtra("num", "0");
		// "num4" carries lastIndex, which is null when the folder was not a directory.
		i.putExtra("num4", lastIndex);
		i.putExtra("name_d", name);
		i.putExtra("mp_49", mediaPath49);
		i.putExtra("mp_50", bookFolder);
		startActivity(i);
		// Finishing immediately keeps this reset screen out of the back stack behind the menu.
		finish();
	}
}
