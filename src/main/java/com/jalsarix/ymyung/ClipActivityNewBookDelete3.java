/*
 * Deletes one my-book page and returns to the my-book viewer. The num extra is treated as a file
 * path: that file and its companion <num>.txt are removed, each only when isInsideAppFolder
 * confirms it resolves under the app's Android/data folder. Before deleting, it lists <external
 * storage>/Android/data/com.jalsarix.ymyung/<mp_50>/newbook. If that folder exists but is empty,
 * it opens CurlActivity_Orgbook1 and stops. Otherwise CurlActivity_Mybook is started with the same
 * num, name_d, mp_49 and mp_50, and the activity finishes.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;


public class ClipActivityNewBookDelete3 extends Activity {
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
	static int filenum;
	File[] listFiles;
    private static MediaPlayer mediaPlayer;
    private ClipboardManager clipboard;

	/**
	 * True only when the canonical path lies strictly below Android/data/com.jalsarix.ymyung on
	 * external storage. Canonicalising first resolves ".." and symlinks, so "base/../x" is
	 * rejected, and the appended separator stops a sibling such as "com.jalsarix.ymyung2" from
	 * matching. If the path cannot be resolved, the answer is false and nothing is deleted.
	 */
	private static boolean isInsideAppFolder(File file) {
		try {
			String base = new File(Environment.getExternalStorageDirectory(),
					"Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung").getCanonicalPath();
			// For example, <base>/b1/newbook/p2.jpg passes, while <base> itself fails because it
			// does not start with base followed by a separator.
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	
    /**
     * Static, so the list lives as long as the process and is shared by all instances of this
     * activity.
     */
    private static ArrayList<String> imagePaths = new ArrayList<String>();
    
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
        Collections.sort(imagePaths);
		
		ArrayList<String> filePaths = new ArrayList<String>();
		
		
		File f = new File(Save_Path);
		// When the folder is missing or not a directory, this check is skipped entirely and
		// deletion goes ahead.
		if (f.isDirectory()){	
			
		    
		    	File[] files = f.listFiles(); 
		    	
		    	// Only an existing but empty folder takes the early exit; a folder holding any
		    	// files, even unsupported ones, falls through to the deletion below.
		    	if (files.length > 0) {
			    	
		    		for (int i = 0; i < files.length; i++) {
						String filePath = files[i].getAbsolutePath();	
	    
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);	
						}
		    		}
		    	} else {
					Intent intent2 = new Intent(ClipActivityNewBookDelete3.this, CurlActivity_Orgbook1.class);
					// The early exit passes num on exactly as it arrived instead of resetting it.
					intent2.putExtra("num",  bookNumber); 
					intent2.putExtra("name_d",  name_d); 
					intent2.putExtra("mp_49",  bookCategory); 
					intent2.putExtra("mp_50",  bookFolder); 
					startActivity(intent2);
					// Nothing in the empty folder to delete, and the my-book below is not opened.
					finish();
					return;
		    	}
		} 
		
		
		
		
		// Without a num, the page deletion is skipped, but the flow still continues to the viewer.
		if (bookNumber != null) {
			File file = new File(bookNumber);
			if (isInsideAppFolder(file)) {
				file.delete();
			}
		}

		File file2 = new File(bookNumber + ".txt");

		
		// Both branches start CurlActivity_Mybook with identical extras; the existence check only
		// decides whether the .txt companion is deleted first.
		if (new File(bookNumber + ".txt").exists()) {
			if (isInsideAppFolder(file2)) {
				file2.delete();
			}

            
			Intent intent2 = new Intent(ClipActivityNewBookDelete3.this,CurlActivity_Mybook.class);
				intent2.putExtra("num", bookNumber);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);

		} else {

            
			Intent intent2 = new Intent(ClipActivityNewBookDelete3.this,
					CurlActivity_Mybook.class);
			intent2.putExtra("num", bookNumber);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
		}

		finish();
	}

	private static boolean IsSupportedFile(String filePath) {
		// The extension is everything after the last dot: "/x/p1.JPG" gives "JPG". A path with no
		// dot gives lastIndexOf -1, so the whole path becomes the extension.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());

		// The lookup uses the lower-cased extension, so "JPG" and "jpg" get the same answer.
		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;

	}

	
}
