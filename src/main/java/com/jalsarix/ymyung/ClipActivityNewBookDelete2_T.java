/*
 * Picks the next screen after page files have been deleted; ClipActivityNewBookDelete_T removes
 * the files and then starts this activity with the same extras. It shows the main_clip layout and
 * counts the .jpg files left in <external
 * storage>/Android/data/com.jalsarix.ymyung/<mp_50>/newbook. It opens CurlActivity_Orgbook1_TT
 * when none remain and CurlActivity_Mybook_T otherwise, each time with num reset to "0" and a
 * toast naming the outcome. Unlike ClipActivityNewBookDelete2, it neither reads nor forwards a
 * from extra.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;


public class ClipActivityNewBookDelete2_T extends Activity {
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
	String tempText4;
	String tempString;
	String bookCategory;
	String bookFolder;
	int index = 0;
	static int tempInt;
    /**
     * Static, so the most recent count is visible to every instance of this class.
     */
    static int pageCount;
	String pageCountText;	
    private static MediaPlayer mediaPlayer;
    private ClipboardManager clipboard;
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_clip);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		bookNumber = extras.getString("num");
		name_d = extras.getString("name_d");
		bookCategory = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		// Compares against the Environment.MEDIA_MOUNTED value, so the folder path is built only
		// while external storage is mounted read-write.
		if (Environment.getExternalStorageState().equals("mounted")) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator+ "Android" +File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder+File.separator+"newbook" ;				
		}	
		
		File f = new File(Save_Path);
		// A missing folder, or one that is a plain file, is treated as zero pages, which selects
		// the CurlActivity_Orgbook1_TT route.
		if (f.isDirectory()){	
			
		    FilenameFilter jpgFilter = new FilenameFilter() {

                @SuppressLint("DefaultLocale")
				@Override
                public boolean accept(File dir, String name) {
                    // Only the name's ending is checked, ignoring case, so "q2.JPG" counts but
                    // "q2.jpeg" does not.
                    return name.toLowerCase().endsWith(".jpg");
                }

            };
	    
	    File[] list = f.listFiles(jpgFilter);		
		// The count passes through text and back unchanged: 5 files give pageCountText "5" and
		// pageCount 5.
		pageCountText = String.valueOf(Integer.valueOf(String.valueOf(list.length)));
		pageCount = Integer.valueOf(pageCountText);
		

		} else {
			pageCount = 0;			
		}
		

		if (pageCount == 0)  {

			Toast.makeText(getBaseContext(), "오답노트가 다 삭제되어 시험지로 갑니다.", Toast.LENGTH_SHORT).show();
			
			
    		Intent intent4 = new Intent(ClipActivityNewBookDelete2_T.this, CurlActivity_Orgbook1_TT.class);	    		
      	  	intent4.putExtra("num", "0");
      	  	intent4.putExtra("name_d", name_d);
      	  	intent4.putExtra("mp_49", bookCategory);
            intent4.putExtra("mp_50", bookFolder);
    		startActivity(intent4);   
    		
			finish();			
		} else {
			Toast.makeText(getBaseContext(), "오답노트에서 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
    		// Unlike the empty-folder route, this one leads back into the page viewer for the
    		// pages that remain.
    		Intent intent4 = new Intent(ClipActivityNewBookDelete2_T.this, CurlActivity_Mybook_T.class);	    		
      	  	intent4.putExtra("num", "0");
      	  	intent4.putExtra("name_d", name_d);
      	  	intent4.putExtra("mp_49", bookCategory);
            intent4.putExtra("mp_50", bookFolder);
    		startActivity(intent4);   
    		
			finish();
		}
    		
			finish();
	}
}
