/*
 * Removes a music-book page file and its .txt and .mp3 companions, then returns to
 * CurlActivity_Mybook_Music55. The num extra gives the page path, and each of the three files is
 * deleted only when isInsideAppFolder resolves it to a location under the app's Android/data
 * folder. The viewer receives the txt extra as num, along with name_d, mp_49 and mp_50, and this
 * activity then finishes.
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


public class ClipActivityNewBookDelete_Music55 extends Activity {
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
	 * Returns true only when the canonical path starts with the canonical app folder plus a
	 * separator. For example, <base>/m2/p3.jpg passes, while <base> itself fails. Any IOException
	 * while resolving also yields false, and then nothing is deleted.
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

		
		// No existence check is made for the page itself; a missing file simply makes delete
		// return false.
		if (isInsideAppFolder(file1)) {
			file1.delete();
		}
		
		File file2 = new File(bookNumber + ".txt");
		
		
		if(new File(bookNumber+".txt").exists()){	
			if (isInsideAppFolder(file2)) {
				file2.delete();
			}
		} 

		File file3 = new File(bookNumber + ".mp3");

		// The .txt and .mp3 companions are checked one after the other, so either can be removed
		// when the other does not exist.
		if(new File(bookNumber+".mp3").exists()){	
			if (isInsideAppFolder(file3)) {
				file3.delete();
			}
		} 

		  Intent intent2 = new Intent(ClipActivityNewBookDelete_Music55.this, CurlActivity_Mybook_Music55.class);
		  // The viewer's num comes from the txt extra, not from the deleted page path held in
		  // bookNumber.
		  intent2.putExtra("num",  textPath); 
		  intent2.putExtra("name_d",  name_d); 
		  intent2.putExtra("mp_49",  bookCategory); 
		  intent2.putExtra("mp_50",  bookFolder); 
		  startActivity(intent2);
		finish();
		
	}
}
