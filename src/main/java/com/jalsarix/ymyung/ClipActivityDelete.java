/*
 * Refreshes one page of a book cached under the app's external data folder. onCreate reads the
 * page number, book folder and the other extras. It deletes that page's jpg when the path resolves
 * inside the app folder. It then starts FileDownFull_n2 with the same extras and closes itself.
 * act2 instead opens CurlActivity_Orgbook1 at page "0" after a one-second delay.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Deletes one cached page image, then hands off to FileDownFull_n2 to fetch it again.
 */
public class ClipActivityDelete extends Activity {
    
	private CurlView mCurlView;
	EditText mEditView;
	TextView mTextView;
	int objectIndex ;
	URL url;
	int index = 0;
	static int intValue;
	String bookNumber, bookCategory, bookFolder, from, name_d, Save_Path, tempText, tempText2;
	String Save_folder = "/" + bookFolder;
	Bitmap bitmap;

    /** Called when the activity is first created. */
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
		from = extras.getString("from");		
		
		// Save_Path is assigned only when external storage is mounted; otherwise it keeps its
		// earlier value.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			// Save   
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder;
				
		if(bookNumber!=null){
		// For example, folder "b1" and num "5" give .../Android/data/com.jalsarix.ymyung/b1/5.jpg.
		File file = new File(Save_Path+"/"+bookNumber+".jpg");
		// This guard stops a num or mp_50 containing ".." from deleting anything outside the app
		// folder. The toast appears whether or not a file was removed.
		if(isInAppFolder(file))
			file.delete();
		Toast.makeText(getApplicationContext(), bookNumber+"페이지가 새로고침 되고 있습니다.", Toast.LENGTH_LONG).show();
		}		
		
		// The extras pass through unchanged, so the downloader fetches the same page into the same
		// folder.
		Intent intent2 = new Intent(this,FileDownFull_n2.class);
		intent2.putExtra("num", bookNumber);
        intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookCategory);
		intent2.putExtra("mp_50", bookFolder);
		intent2.putExtra("from", from);
		startActivity(intent2);
		
		// finish() drops this screen from the back stack, so going back from the downloader does
		// not return here.
		finish();	   
    }
    @SuppressWarnings("deprecation")
	public void act2(){
    	Handler mHandler = new Handler();
		// The Runnable runs after 1000 ms on the looper of the thread that called act2, and it
		// finishes this activity once the reader has started.
		mHandler.postDelayed(new Runnable() {
			public void run() {
		Intent i = new Intent(ClipActivityDelete.this, CurlActivity_Orgbook1.class);
		i.putExtra("num", "0");
		i.putExtra("name_d", name_d);
		i.putExtra("mp_49", bookCategory);
		i.putExtra("mp_50", bookFolder);
		i.putExtra("from", from);		
		
		startActivity(i);		
		finish();
			}
		}, 1000);
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symlinks, so only a file's real
     * location counts. The trailing separator keeps a sibling such as com.jalsarix.ymyung2 from
     * matching. An IOException counts as outside.
     */
    private static boolean isInAppFolder(File file) {
        File base = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung");
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
    

    
}
