/*
 * Decides whether a book has any pages copied to My Book and routes accordingly. It counts .jpg
 * files in the book's newbook folder on external storage and reads the saved page from
 * lastpage.txt there. With no pages, it shows a short notice and opens CurlActivity_Orgbook1_TT at
 * page "0"; otherwise it opens CurlActivity_MenuBook2_T with the saved page and last index. No
 * layout is set, since the activity finishes inside onCreate in both cases.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;


public class CurlActivity_Mybook_T extends Activity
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
 	String fileTotalText;
 	int scratchNum55;
 	String savePath;
	int fileNum;
 	File[] listFiles;


	@SuppressLint("SdCardPath")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        pageNumberText = extras.getString( "num" );
        bookName = extras.getString( "name_d" );
        mediaPath49 = extras.getString( "mp_49" );
        bookFolder = extras.getString( "mp_50" );

        // An unmounted card leaves savePath null, so the directory check fails and the else branch
        // sets the total to "0".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath =
                    Environment.getExternalStorageDirectory().getAbsolutePath()
                            + File.separator + "Android"+ File.separator + "data"
                            + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder + File.separator + "newbook"; 
        }
        // 파일의 개수 구하기
        File directory = new File(savePath == null ? "" : savePath);
        if (directory.isDirectory()) {
        	File[] listFiles = directory.listFiles(new FilenameFilter(){
        	    @SuppressLint("DefaultLocale")
        	    @Override
        	    public boolean accept(File dir, String filename){
        	        Boolean bOK = false;
        	        if(filename.toLowerCase().endsWith(".jpg")) bOK = true;
        	        return bOK;
        	    }
        	});
    		// lastIndex is zero-based and fileTotalText is the plain count: 6 images give "5" and
    		// "6", and none give "-1" and "0".
    		lastIndex = "" + (Integer.valueOf(String.valueOf(listFiles.length))-1);
    		fileTotalText = "" + (Integer.valueOf(String.valueOf(listFiles.length)));
     	} else {
     		fileTotalText = "0";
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
	        lastPageText = "0";
	    } 
	    
     	// "0" covers both a missing folder and an empty one, and either sends the user to
     	// CurlActivity_Orgbook1_TT instead of the menu.
     	if ( "0".equals(fileTotalText)){
     		Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();

     		Intent i = new Intent(this,  CurlActivity_Orgbook1_TT.class);
             // This branch always starts at page "0" and sends no "num4", whatever lastpage.txt
             // held.
             i.putExtra( "num" , "0" );  
             i.putExtra( "name_d" , bookName ); 
             i.putExtra( "mp_49" , mediaPath49 );	
             i.putExtra( "mp_50" , bookFolder );	

             startActivity(i);
             finish();
     	} else {

     		Intent i = new Intent(this,  CurlActivity_MenuBook2_T.class);
     		// Here the page comes from lastpage.txt, or "0" if that file could not be read.
     		i.putExtra( "num" , lastPageText );
     		i.putExtra( "num4" , lastIndex ); 
     		i.putExtra( "name_d" , bookName ); 
     		i.putExtra( "mp_49" , mediaPath49 );	
     		i.putExtra( "mp_50" , bookFolder );	

     		startActivity(i); 
     		finish();

     	}
	    
     }

    
}
