/*
 * Untitled screen that reads page values from the starting Intent and shows the current page as
 * "nu/nu4". It also tries to read a text file named after the page into sss, and any failure there
 * is ignored.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DialogFile extends Activity {
	
	String mp_49;
	String mp_50; 
	String name_d;
	String nu;
	String nu2;
	String nu4;
	TextView  textview;
	TextView  textview2;
	TextView  textview3;
	String sss;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dialogfile);
						
		Intent intent = getIntent();		
        Bundle extras = intent.getExtras();	        
        nu = extras.getString("num");
        nu2 = extras.getString("num2");
        nu4 = extras.getString("num4");
  		
		textview = (TextView)findViewById(R.id.txt1);	
		
		ClipboardManager systemService = (ClipboardManager)
				 getSystemService(Context.CLIPBOARD_SERVICE);		
		
		// The file path is built from the mp_50 folder name and the page value nu, with a .txt
		// ending.
		final String loadPath = "/mnt/sdcard/Android/data/com.jalsarix.ymyung/"+mp_50+"/"+nu+".txt";
		
      //___________________ txt 파일읽기  
	  	FileInputStream fis ;
		BufferedReader bufferReader ; 
		String temp = ""; 	  
		String content = ""; 
		
	  	try { 
			    fis = new FileInputStream(loadPath); 
			    bufferReader = new BufferedReader(
			    new InputStreamReader(fis) 
			    ); 
			     
			    // readLine drops line breaks, so the lines are joined with no separator between
			    // them.
			    while ((temp = bufferReader.readLine()) != null)
			    {
			        content += temp; 
			    } 
			    // If any exception happens above, the empty catch leaves sss unset and the screen
			    // still shows the page number.
			    sss = ""+content;
	  	}
	  	
	  	catch (Exception E) 
	    { 
	    } 
	  	
	  //______________________  
		
		textview.setText("마이북 현재페이지 번호 : "+nu+"/"+nu4);		 
		textview.setTextSize(18);		
		
	}
}
