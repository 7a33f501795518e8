/*
 * Reads three string extras, derives a folder under the app's external data directory from the
 * "urlmp50" value, and hands the same extras to one of two activities. If external storage is not
 * mounted, or the derived folder would fall outside the base directory, the activity just
 * finishes. Otherwise a folder that did not exist yet is created and routed to act2, and an
 * existing one goes to act1.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileDownNew02 extends Activity {

	String name; //인텐트에서 넘어온 텍스트 값 받아오기
	String mp3_49; //인텐트에서 넘어온 mp3 데이터 받아오기
	String mp3_50; //인텐트에서 넘어온 mp3 데이터 받아오기
	
	/**
	 * Set only on the path that passes the storage and containment checks; its existence decides
	 * the next screen.
	 */
	String Save_Path;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity5555_main);

        Intent intent = getIntent();
		Bundle extras = intent.getExtras();  
        name = extras.getString("urlname");
        mp3_49 = extras.getString("urlmp49");
        mp3_50 = extras.getString("urlmp50");
        
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		  {
			File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
			          "Android"       + File.separator +
			          "data" + File.separator + "com.jalsarix.ymyung");
			// mp3_50 becomes a folder name, so a value like "../x" must be rejected by the check
			// below.
			Save_Path = baseDir.getPath() + File.separator + mp3_50; 
			if (!isInsideDir(baseDir, new File(Save_Path))) {
				finish();
				return;
			}
		  }
		else
		  {
			finish();
			return;
		  }
			
			File dir0 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
			          "Android"       + File.separator +
			          "data");
			// mkdir creates one level only, so parents are made in order before the child folder.
			if(!dir0.exists()){ dir0.mkdir(); }
		   
			File dir01 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
			          "Android"       + File.separator +
			          "data" + File.separator + "com.jalsarix.ymyung");
			if(!dir01.exists()){ dir01.mkdir(); }
			
		   
		   File dir1 = new File(Save_Path);
		   if(!dir1.exists())
		   {
		    dir1.mkdir();
		    act2();
		   }
		   else
		   { 
		    act1();
		   }
    }
	
	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String base = baseDir.getCanonicalPath();
			String path = target.getCanonicalPath();
			// The separator suffix stops a sibling like ".../com.jalsarix.ymyungX" from matching;
			// "../x" resolves to ".../Android/data/x" and fails.
			return path.equals(base) || path.startsWith(base + File.separator);
		} catch (IOException e) {
			// An unresolvable path counts as outside, so the caller finishes.
			return false;
		}
	}

	public void act1() {
		Intent i = new Intent(this, FileDownNew0111.class);
        i.putExtra("urlname", name);
        i.putExtra("urlmp49", mp3_49);
        i.putExtra("urlmp50", mp3_50);
        startActivity(i);

		// Finishing here keeps this routing screen out of the back stack; act2 does the same.
		finish();
	}
	
	public void act2() {
		Intent i = new Intent(this, FileDownNew0122.class);
        i.putExtra("urlname", name);
        i.putExtra("urlmp49", mp3_49);
        i.putExtra("urlmp50", mp3_50);
        startActivity(i);

		finish();
	}
	
}
