/*
 * Clears one cached page image and triggers a fresh download. The order matters: the jpg is
 * deleted first, then the downloader activity is started, so that it finds no cached copy. This
 * activity then finishes at once. Everything it needs comes from the num, name_d, mp_49 and mp_50
 * extras. act2 is a separate path that opens CurlActivity_Orgbook1_T at page "0" after one second.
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
 * Same as ClipActivityDelete without the "from" extra, handing off to FileDownFull_n2_T.
 */
public class ClipActivityDelete_T extends Activity {
    
	private CurlView mCurlView;
	EditText mEditView;
	TextView mTextView;
	int objectIndex ;
	URL url;
	int index = 0;
	static int intValue;
	String bookNumber, bookCategory, bookFolder, name_d, Save_Path, tempText, tempText2;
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
				
		// Without mounted external storage Save_Path is never assigned, and the file path below is
		// built from that unassigned value.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			// Save   
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder;
				
		if(bookNumber!=null){
		// For example, mp_50 "b2" and num "12" point at
		// .../Android/data/com.jalsarix.ymyung/b2/12.jpg.
		File file = new File(Save_Path+"/"+bookNumber+".jpg");
		// Deletion happens only for paths that resolve inside the app folder; the refresh toast is
		// shown either way.
		if(isInAppFolder(file))
			file.delete();
		Toast.makeText(getApplicationContext(), bookNumber+"페이지가 새로고침 되고 있습니다.", Toast.LENGTH_LONG).show();
		}		
		
		// Only these four extras are forwarded, and the downloader receives them exactly as they
		// arrived.
		Intent intent2 = new Intent(this,FileDownFull_n2_T.class);
		intent2.putExtra("num", bookNumber);
        intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookCategory);
		intent2.putExtra("mp_50", bookFolder);
		
		startActivity(intent2);
		
		// Finishing right after the hand-off keeps this screen off the back stack.
		finish();	   
    }
    @SuppressWarnings("deprecation")
	public void act2(){
    	Handler mHandler = new Handler();
		// Posted on a Handler tied to the calling thread, the Runnable fires after 1000 ms.
		mHandler.postDelayed(new Runnable() {
			public void run() {
		Intent i = new Intent(ClipActivityDelete_T.this, CurlActivity_Orgbook1_T.class);
		i.putExtra("num", "0");
		i.putExtra("name_d", name_d);
		i.putExtra("mp_49", bookCategory);
		i.putExtra("mp_50", bookFolder);
						
		
		startActivity(i);		
		finish();
			}
		}, 1000);
    }

    /**
     * A trailing separator stops a directory like com.jalsarix.ymyung2 from counting as inside;
     * IOException means not inside.
     */
    private static boolean isInAppFolder(File file) {
        File base = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung");
        try {
            // getCanonicalPath resolves "..", "." and symlinks, so a path that only looks inside
            // the base still fails when its real location is elsewhere.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
    

    
}
