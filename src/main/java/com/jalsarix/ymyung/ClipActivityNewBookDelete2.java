/*
 * Runs without a layout of its own. It reads the book extras from the launching intent and counts
 * the .jpg pages left in <external storage>/Android/data/com.jalsarix.ymyung/<mp_50>/newbook. If
 * no pages are left it shows a toast and opens CurlActivity_Orgbook1; otherwise it shows a
 * different toast and opens CurlActivity_Mybook. Either way num is sent as "0", name_d, mp_49,
 * mp_50 and from are passed on unchanged, and the activity finishes.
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

public class ClipActivityNewBookDelete2 extends Activity {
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
     * Static, so the last count computed here is shared by every instance of this class rather
     * than kept per screen.
     */
    static int pageCount;
	String pageCountText;
    String from;	
    private static MediaPlayer mediaPlayer;
    private ClipboardManager clipboard;
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		bookNumber = extras.getString("num");
		name_d = extras.getString("name_d");
		bookCategory = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		from = extras.getString("from");
		// "mounted" is the value of Environment.MEDIA_MOUNTED, so the newbook path is built only
		// when external storage is mounted for reading and writing.
		if (Environment.getExternalStorageState().equals("mounted")) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator+ "Android" +File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder+File.separator+"newbook" ;				
		}	
		
		File f = new File(Save_Path);
		// A missing folder, or a path that is a plain file, counts as zero pages and so leads to
		// the original-book screen.
		if (f.isDirectory()){	
			
		    FilenameFilter jpgFilter = new FilenameFilter() {

                @SuppressLint("DefaultLocale")
				@Override
                public boolean accept(File dir, String name) {
                    // Only the suffix is matched, ignoring case: "p1.JPG" counts, while "p1.jpeg"
                    // and "p1.png" do not.
                    return name.toLowerCase().endsWith(".jpg");
                }

            };
	    
	    File[] list = f.listFiles(jpgFilter);		
		// The count is turned into text and parsed back, so both fields hold the same number: 3
		// matching files give pageCountText "3" and pageCount 3.
		pageCountText = String.valueOf(Integer.valueOf(String.valueOf(list.length)));
		pageCount = Integer.valueOf(pageCountText);
		

		} else {
			pageCount = 0;			
		}
		

		if (pageCount == 0)  {

			Toast.makeText(getBaseContext(), "마이북 페이지가 다 삭제되어 원본북으로 갑니다.", Toast.LENGTH_SHORT).show();
			
			
    		Intent intent4 = new Intent(ClipActivityNewBookDelete2.this, CurlActivity_Orgbook1.class); 
      	  	intent4.putExtra("num", "0");
      	  	intent4.putExtra("name_d", name_d);
      	  	intent4.putExtra("mp_49", bookCategory);
            intent4.putExtra("mp_50", bookFolder);
            intent4.putExtra("from", from);
    		startActivity(intent4);   
    		
			finish();			
		} else {
			Toast.makeText(getBaseContext(), "마이북에서 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
    		Intent intent4 = new Intent(ClipActivityNewBookDelete2.this, CurlActivity_Mybook.class);	
      	  	intent4.putExtra("num", "0");
    		// num4 is set only on this route and not on the original-book route above.
    		intent4.putExtra("num4", "0");
      	  	intent4.putExtra("name_d", name_d);
      	  	intent4.putExtra("mp_49", bookCategory);
            intent4.putExtra("mp_50", bookFolder);
            intent4.putExtra("from", from);
    		startActivity(intent4);   
    		
			finish();
		}
    		
			finish();
	}
}
