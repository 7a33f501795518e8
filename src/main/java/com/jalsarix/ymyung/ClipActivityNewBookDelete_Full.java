/*
 * Deletes one full-book page and reopens the full my-book viewer. The num extra is taken as a file
 * path; that file and <num>.txt are each deleted only when isInsideAppFolder places them under the
 * app's Android/data folder on external storage. CurlActivity_Mybook_Full is then started with
 * num, name_d, mp_49 and mp_50, and this activity finishes. No folder listing happens here, so a
 * book with no pages left still returns to the my-book viewer.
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


public class ClipActivityNewBookDelete_Full extends Activity {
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
	 * Returns true only for paths strictly below the canonical app folder. For example,
	 * <base>/b1/p1.jpg passes, <base> itself fails because it lacks the trailing separator, and
	 * <base>/../x fails once canonicalised. An IOException while resolving yields false, which
	 * skips the deletion.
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
		
		File file1 = new File(bookNumber );
		
		if (isInsideAppFolder(file1)) {
			// File.delete signals failure only by returning false, and that result is not checked
			// here, so a page that could not be removed still leads on to the viewer.
			file1.delete();
		}
		
		File file2 = new File(bookNumber + ".txt");
		
		
		// Both branches launch the same viewer with the same extras; this check only decides
		// whether the .txt companion is deleted.
		if(new File(bookNumber+".txt").exists()){	
			if (isInsideAppFolder(file2)) {
				file2.delete();
			}

			Intent intent2 = new Intent(ClipActivityNewBookDelete_Full.this, CurlActivity_Mybook_Full.class);	    
			intent2.putExtra("num",  bookNumber); 
			intent2.putExtra("name_d",  name_d); 
			intent2.putExtra("mp_49",  bookCategory); 
			intent2.putExtra("mp_50",  bookFolder); 
			startActivity(intent2);	

		} else { 

			  Intent intent2 = new Intent(ClipActivityNewBookDelete_Full.this, CurlActivity_Mybook_Full.class);
		  intent2.putExtra("num",  bookNumber); 
		  intent2.putExtra("name_d",  name_d); 
		  intent2.putExtra("mp_49",  bookCategory); 
		  intent2.putExtra("mp_50",  bookFolder); 
		  startActivity(intent2);

		}
		
		finish();
		
	}
}
