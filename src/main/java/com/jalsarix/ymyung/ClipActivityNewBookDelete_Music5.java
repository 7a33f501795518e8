/*
 * Deletes one page of a music book together with its companion files and reopens the music my-book
 * viewer. The num extra is the page's file path; that file, <num>.txt and <num>.mp3 are each
 * removed only when isInsideAppFolder places them under the app's Android/data folder.
 * CurlActivity_Mybook_Music5 is then started with the txt extra as its num, and this activity
 * finishes.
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


public class ClipActivityNewBookDelete_Music5 extends Activity {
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
	 * This is a canonical-path prefix test. <base>/m1/p1.jpg passes, while <base> itself and
	 * anything that resolves outside it, such as <base>/../x, fail. An IOException also yields
	 * false.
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

		
		// The page file is deleted without checking that it exists first; deleting a missing file
		// just returns false.
		if (isInsideAppFolder(file1)) {
			file1.delete();
		}
		
		File file2 = new File(bookNumber + ".txt");
		
		
		if(new File(bookNumber+".txt").exists()){	
			if (isInsideAppFolder(file2)) {
				file2.delete();
			}
		} 

		// The .mp3 companion is handled only after the .txt one, and each is deleted
		// independently, so a missing .txt does not stop the .mp3 from being removed.
		File file3 = new File(bookNumber + ".mp3");

		if(new File(bookNumber+".mp3").exists()){	
			if (isInsideAppFolder(file3)) {
				file3.delete();
			}
		} 

		  Intent intent2 = new Intent(ClipActivityNewBookDelete_Music5.this, CurlActivity_Mybook_Music5.class);
		  // num is filled from the txt extra, not from the deleted page's path, so the viewer
		  // receives whatever the caller sent as txt.
		  intent2.putExtra("num",  textPath); 
		  intent2.putExtra("name_d",  name_d); 
		  intent2.putExtra("mp_49",  bookCategory); 
		  intent2.putExtra("mp_50",  bookFolder); 
		  startActivity(intent2);
		finish();
		
	}
}
