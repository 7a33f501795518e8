/*
 * Saves a bookmark for the item passed in the launching intent and closes itself within about two
 * seconds, without showing a layout. onCreate copies the extras into mostly static fields and
 * creates the save1 and save1/folder_book folders. It then writes the sTel extra to
 * save1/<value>.txt, shows a toast, and posts a second write of the same text into folder_book,
 * named after the slash-stripped title, for 800 ms later. A post at 1700 ms finishes the activity
 * even if the first one threw before its finish call, and onDestroy empties the app cache.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NewYou_Shin2 extends Activity {
    String sub, test1, test2, address, sTel;
       /**
        * Static, so these outlive the instance and are shared with any other instance; the delayed
        * runnable reads zzim and body from here.
        */
       static String title, bsrc, bsrc_date, body, tel, title2, nu, tel2, bsrc2, zzim;
       String bsrc_date2, ss46, ss47;
       String Save_Path1, Save_Path2, Save_Path3;

      EditText inputName;
    EditText inputDescription;

    // JSON parser class
    JSONParser jsonParser = new JSONParser();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        bsrc = intent.getStringExtra("sub");
        bsrc_date = intent.getStringExtra("address");
        body= intent.getStringExtra("sTel");
        test1= intent.getStringExtra("test1");
        test2= intent.getStringExtra("test2");

        
        // Both paths stay null when external storage is not mounted, and the activity then closes
        // without writing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + "save1";
            }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + "save1"+ File.separator + "folder_book";
               }
        
        if (Save_Path1 == null || Save_Path2 == null) {
            finish();
            return;
        }
        File mDir1 = new File(Save_Path1);
        if(!mDir1.exists()){
         mDir1.mkdirs(); // 폴더 생성
        }
        
        File mDir2 = new File(Save_Path2);
        if(!mDir2.exists()){
         mDir2.mkdirs(); // 폴더 생성
        }
        
    
               
        try {
                // /////////////////////////////폴더-파일 지정해서 생성..///////////////
                File forfile = new File(Save_Path1);
                // The extra becomes the file name unchanged, e.g. body abc gives save1/abc.txt; a
                // value with slashes points into subfolders that are never created, so the open
                // fails.
                File savefile0 = new File(forfile + "/" + body + ".txt");
                // A name that climbs out of save1 throws into the empty catch below, so no file is
                // written and no toast appears.
                if (!isInside(forfile, savefile0)) {
                    throw new IOException("Invalid file name: " + body);
                }
                FileOutputStream fos0 = null;
                fos0 = new FileOutputStream(savefile0);
                fos0.write(body.getBytes());
                fos0.close();
                Toast.makeText(NewYou_Shin2.this,"찜했습니다.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
        }                

    	// Slashes are stripped only after the first write; zzim takes the cleaned title, so a/b is
    	// saved as folder_book/ab with no extension.
    	title = title.replaceAll("/", "");
    	bsrc = bsrc.replaceAll("/", "");
		bsrc_date = bsrc_date.replaceAll("/", "");     
        zzim = title;
        
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {
			public void run() {
              try {
              // /////////////////////////////폴더-파일 지정해서 생성..///////////////
              File forfile = new File(Save_Path2);
              File savefile0 = new File(forfile + "/" + zzim);
              FileOutputStream fos0 = null;
              // A rejected name skips the write, but the activity still finishes.
              if (isInside(forfile, savefile0)) {
                  fos0 = new FileOutputStream(savefile0);
                  fos0.write(body.getBytes());
                  fos0.close();
              }
              NewYou_Shin2.this.finish();
              } catch (IOException e) {
              }
				
			}
		}, 800);
		
		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			public void run() {
			NewYou_Shin2.this.finish();
				
			}
		}, 1700);
        
	}

    /**
     * Compares canonical paths, which resolve .. and symbolic links; the trailing separator stops
     * a sibling such as save10 from passing as inside save1, and it also rejects the base itself.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Recurses into subfolders but deletes only files, so the folder tree remains. A null dir
     * means the app cache folder. If listFiles returns null, the exception is swallowed and that
     * level is skipped.
     */
    private void clearApplicationCache(File dir) {
        if (dir == null)
            dir = getCacheDir();
        if (dir == null)
            return;
        
        File[] children = dir.listFiles();
        try {
            for (int i = 0; i < children.length; i++)
                if (children[i].isDirectory())
                    clearApplicationCache(children[i]);
                else children[i].delete();
        }
        catch(Exception e){}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearApplicationCache(null);
    }

    }
