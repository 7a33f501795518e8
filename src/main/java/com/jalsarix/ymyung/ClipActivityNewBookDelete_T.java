/*
 * Deletes a page file and its .mp3 and .txt companions, then hands off to
 * ClipActivityNewBookDelete2_T, which counts the pages left and picks the next screen. The num
 * extra is the page's file path, and each of the three files is removed only when
 * isInsideAppFolder places it under the app's Android/data folder. The same num, name_d, mp_49 and
 * mp_50 are forwarded, and this activity finishes.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URL;


public class ClipActivityNewBookDelete_T extends Activity {
	private CurlView mCurlView;
	String Save_folder = "/"+this.bookFolder ;
	EditText mEditView;
	String Save_Path;
	Bitmap bitmap;	
	URL url;
	TextView mTextView;
	int tempObject;
	String bookNumber;
	String textPath;
	String name_d;
	String tempText;
	String tempText2;
	String tempText3;
	String tempString;
	String bookCategory;
	String bookFolder;
	int index = 0;
	static int tempInt;
    private static MediaPlayer mediaPlayer;
    private ClipboardManager clipboard;

	/**
	 * Compares canonical paths. For example, <base>/t1/p1.jpg passes, while <base> itself, or
	 * <base>/../x once resolved, fails. An IOException gives false, so no file is deleted in that
	 * case.
	 */
	private static boolean isInsideAppFolder(File file) {
		try {
			String base = new File(Environment.getExternalStorageDirectory(),
					"Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung").getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_clip);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		bookNumber = extras.getString("num");
		textPath = extras.getString("txt");
		name_d = extras.getString("name_d");
		bookCategory = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		if (Environment.getExternalStorageState().equals("mounted")) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator+ "Android" +File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder+File.separator+"newbook" ;				
		}	
		
    		File file1 = null;
    		File file2 = null;
    		File file3 = null;
		// Without a num, all three deletions are skipped, but the hand-off below still happens, so
		// the next screen still recounts the pages.
		if (bookNumber != null) {
			

			file1 = new File(bookNumber );
			file2 = new File(bookNumber + ".mp3");
			file3 = new File(bookNumber + ".txt");

    		// No existence checks are needed: deleting a missing companion just returns false, and
    		// the next delete still runs.
    		if (isInsideAppFolder(file1)) {
    			file1.delete();
    		}
    		if (isInsideAppFolder(file2)) {
    			file2.delete();
    		}
    		if (isInsideAppFolder(file3)) {
    			file3.delete();
    		}
		}

		// This screen does not choose between viewers itself; ClipActivityNewBookDelete2_T makes
		// that choice from the .jpg count in the newbook folder.
		Intent intent2 = new Intent(ClipActivityNewBookDelete_T.this, ClipActivityNewBookDelete2_T.class);
		intent2.putExtra("num", bookNumber);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookCategory);
		intent2.putExtra("mp_50", bookFolder);
		startActivity(intent2);

		finish();
    		
	}
}
