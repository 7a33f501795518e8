/*
 * Starts CurlActivity_Menu for a book, passing on the page number it was given along with the last
 * image index found in the book folder. The folder comes from the "mp_50" extra under the app's
 * external data directory. The .jpg files there are counted, lastpage.txt is read into a field,
 * and the activity finishes right after starting the menu.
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
import java.util.ArrayList;


public class CurlActivity_Orgbook1 extends Activity
{


	String pageNumberText;
	String bookName;
	String totalPagesText;
	String mediaPath49;
 	String bookFolder;

 	String scratchText;
 	String scratchText2;
 	String lastPageText;
 	String scratchText4;
 	int scratchNum44;
 	int scratchNum45;
 	String lastIndex;
 	int scratchNum55;
 	String savePath;
	int fileNum;
 	File[] listFiles;

	String from;
	private ArrayList<String> imagePaths = new ArrayList<String>();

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
            from = extras.getString("from");

            // Only mounted external storage sets savePath; otherwise the empty-path directory
            // check fails and lastIndex stays null.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                savePath =
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separator + "Android"+ File.separator + "data"
                                + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder;
            }
            // 파일의 개수 구하기
            File directory = new File(savePath == null ? "" : savePath);
            if (directory.isDirectory()) {
                // Names are lower-cased before the suffix test, so ".JPG" and ".Jpg" files are
                // counted as well.
                File[] listFiles = directory.listFiles(new FilenameFilter(){
                    @SuppressLint("DefaultLocale")
                    @Override
                    public boolean accept(File dir, String filename){
                        Boolean bOK = false;
                        if(filename.toLowerCase().endsWith(".jpg")) bOK = true;
                        return bOK;
                    }
                });
                // The count minus one, as text: 10 images give "9", and no images give "-1".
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
                // A read failure leaves lastPageText null, since the catch below does nothing.
                lastPageText = content;
            }catch(Exception e){
            }

            Intent i = new Intent(this,  CurlActivity_Menu.class);
            // The page sent on is the incoming "num" extra, unchanged, not the value read from
            // lastpage.txt.
            i.putExtra( "num" , pageNumberText );  
            i.putExtra( "num4" , lastIndex );
            i.putExtra( "name_d" , bookName ); 
            i.putExtra( "mp_49" , mediaPath49 );	
            i.putExtra( "mp_50" , bookFolder );	
            i.putExtra( "from" , from  );	
            startActivity(i);
            finish();
     }

    
}
