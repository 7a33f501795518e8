/*
 * Opens the Music6 variant of the My Book menu at the right spot. It finds the book's newbook
 * folder on external storage from the "mp_50" extra, counts the .jpg pages there, and reads the
 * saved page from lastpage.txt. It passes both on to CurlActivity_MenuBook2_Music6 and finishes
 * itself straight away.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;


public class CurlActivity_Mybook_Music6 extends Activity
{

	/**
	 * Static; reset to "0" whenever lastpage.txt cannot be read, so a value read by an earlier
	 * launch is not reused.
	 */
	static String lastPageText = "0";

	String pageNumberText;
	String bookName;
	String totalPagesText;
	String mediaPath49;
 	String bookFolder;

 	String scratchText;
 	String scratchText2;
 	String scratchText4;
 	int scratchNum44;
 	int scratchNum45;
 	String lastIndex;
 	int scratchNum55;
 	String savePath;
	int fileNum;
 	File[] listFiles;


	@SuppressLint("SdCardPath") @SuppressWarnings("null")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView( R.layout.manager );

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        pageNumberText = extras.getString( "num" );
        bookName = extras.getString( "name_d" );
        mediaPath49 = extras.getString( "mp_49" );
        bookFolder = extras.getString( "mp_50" );

        // If storage is unavailable, savePath is never assigned; the count is skipped and the
        // lastpage.txt path then starts with the text "null".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath =
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "Android"+ File.separator + "data"
                            + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder + File.separator + "newbook"; 
        }
        // 파일의 개수 구하기
        File directory = new File(savePath == null ? "" : savePath);
        if (directory.isDirectory()) {
        	// The filter keeps only .jpg names, matched after lower-casing, so "cover.JPG" is
        	// counted.
        	File[] listFiles = directory.listFiles(new FilenameFilter(){
        	    @SuppressLint("DefaultLocale")
        	    @Override
        	    public boolean accept(File dir, String filename){
        	        Boolean bOK = false;
        	        if(filename.toLowerCase().endsWith(".jpg")) bOK = true;
        	        return bOK;
        	    }
        	});
    		// The count minus one, as a string, is the last zero-based page index: 20 images give
    		// "19", and an empty folder gives "-1".
    		lastIndex = "" + (Integer.valueOf(String.valueOf(listFiles.length))-1);
     	}
        String loadPath = savePath + "/lastpage.txt";   //저장될 텍스트 파일 이름 
	    try{ 
	        FileInputStream fis = new FileInputStream( loadPath );
	        BufferedReader bufferReader = new BufferedReader( new InputStreamReader(fis) );
	        
	        String temp = "";
	        String content = "";
	        while( (temp=bufferReader.readLine())!=null){
	            content+=temp;
	        }
	        Log.v(null, ""+ content);
	        lastPageText = content;
	    }catch(Exception e){
	        // Any failure opening or reading the file makes "0" the page sent onward.
	        lastPageText = "0";
	    } 

     	Intent i = new Intent(this,  CurlActivity_MenuBook2_Music6.class);
		i.putExtra( "num" , lastPageText );
		i.putExtra( "num4" , lastIndex ); 
		i.putExtra( "name_d" , bookName ); 
		i.putExtra( "mp_49" , mediaPath49 );	
		i.putExtra( "mp_50" , bookFolder );	

		startActivity(i); 
		// finish ends this screen, so back navigation from the menu skips it.
		finish();
     }

    
}
