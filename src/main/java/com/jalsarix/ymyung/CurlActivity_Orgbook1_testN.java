/*
 * Clears saved files for one test and reopens it after a short pause. onCreate takes two extras,
 * builds a folder path under save1/test on external storage and shows a Korean notice. It then
 * removes the numbered .aaa files 0 through 20 synchronously. A Handler on the main thread later
 * starts ShowTest with the two extras and finishes this screen inside that callback.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Reset entry for a test: deletes the test's .aaa files and, after half a second, opens ShowTest
 * at question "1".
 */
public class CurlActivity_Orgbook1_testN extends Activity {
	String pageNumArg, pageNumArg4, mediaPath49, bookFolder, name, scratchText2, scratchText4, Save_Path, lastIndex, lastPage, scratchText;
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
		// These keys are "mp49" and "mp50", without the underscore in the "mp_49"/"mp_50" keys
		// used elsewhere in this package. A caller that uses the underscored keys leaves both
		// fields null.
		mediaPath49 = extras.getString("mp49");
		bookFolder = extras.getString("mp50");
		// The notice is shown before the deletions and the delayed launch, so it is visible during
		// the 500 ms wait.
		Toast.makeText(getBaseContext(), "점수를 삭제하고 시험을 다시 봅니다.",
				Toast.LENGTH_SHORT).show();
		String ext = Environment.getExternalStorageState();
		// With mounted storage and folder "unit3", Save_Path is <external
		// root>/Android/data/com.jalsarix.ymyung/save1/test/unit3. Without it, Save_Path stays
		// null and the deletions target paths starting with "null".
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung"
					+ File.separator + "save1" + File.separator + "test" + File.separator + bookFolder;
		} 
		// The 21 blocks delete 0.aaa through 20.aaa if present. Files numbered 21 and above are
		// kept, and delete() results are not checked.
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
		// The 500 ms delay runs on the main thread's looper. ShowTest starts only after the notice
		// has been shown and the deletions are done, because the deletions run synchronously
		// before this point.
		Handler mHandler=new Handler();
		// The Runnable keeps a reference to this activity until it runs. If the activity is
		// destroyed within the 500 ms, the callback still fires and starts ShowTest.
		mHandler.postDelayed(new Runnable(){ // 0.5초뒤에 실행

		public void run() {
			// ShowTest receives "number" as the string "1" along with "mp49"/"mp50"; finish()
			// inside the callback closes this screen only once the test has been launched.
			Intent i= new Intent(CurlActivity_Orgbook1_testN.this, ShowTest.class);
			i.putExtra("number", "1");
			i.putExtra("mp49", mediaPath49);
			i.putExtra("mp50", bookFolder);
			startActivity(i);
			finish();

			}},500);
	}
}
