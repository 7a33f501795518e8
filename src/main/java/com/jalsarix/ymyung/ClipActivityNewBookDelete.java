/*
 * Removes a new-book entry and its audio and text companions, then hands off to
 * ClipActivityNewBookDelete2. Here "num" is used directly as a file path, not a page number. The
 * file itself, and the same path with ".mp3" and ".txt" appended, are each deleted only if they
 * resolve inside the app's external data folder. The remaining extras are forwarded unchanged, and
 * this activity finishes at once.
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

public class ClipActivityNewBookDelete extends Activity {
    
	private CurlView mCurlView;
	EditText mEditView;
	TextView mTextView;
	int objectIndex ;
	URL url;
	int index = 0;
	static int intValue;
	String bookNumber, bookCategory, bookFolder, from, name_d, Save_Path, tempText, tempText2,tempText3,textPath, tempString;
	String Save_folder = "/" + bookFolder;
	Bitmap bitmap;
	private static MediaPlayer mediaPlayer;

@SuppressWarnings("deprecation")
private ClipboardManager clipboard;
    /** Called when the activity is first created. */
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
		from = extras.getString("from");
			

		// Save_Path, which ends in the book's newbook folder, is computed here, but the deletions
		// below build their paths from num alone.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			// Save   
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder+File.separator+"newbook";
		
		if(bookNumber!=null){		
		// For example, num ".../b1/newbook/7" removes that file, then ".../b1/newbook/7.mp3" and
		// ".../b1/newbook/7.txt" beside it.
		File file = new File(bookNumber);		
		if(isInAppFolder(file))
			file.delete();
		}

		File file3 = new File(bookNumber+".mp3");		
		// exists() is checked first, so a missing companion file is simply skipped; the folder
		// check still applies when it does exist.
		if(new File(bookNumber+".mp3").exists() && isInAppFolder(file3)){
			file3.delete();
			}
		File file2 = new File(bookNumber+".txt");
		if(new File(bookNumber+".txt").exists() && isInAppFolder(file2)){
			file2.delete();
		}

		// The "txt" extra read above is not part of what is passed on; only num, name_d, mp_49,
		// mp_50 and from are forwarded.
		Intent intent2 = new Intent(this,ClipActivityNewBookDelete2.class);
		
		intent2.putExtra("num", bookNumber);
        intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookCategory);
		intent2.putExtra("mp_50", bookFolder);
		intent2.putExtra("from", from);
		startActivity(intent2);
		finish();	
    }

    /**
     * Compares canonical paths, so ".." segments or symlinks in num cannot reach outside
     * com.jalsarix.ymyung. The trailing separator rejects sibling folders that share the prefix.
     * An IOException is treated as outside, so nothing is deleted.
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
