/*
 * Shows a text file in the memo dialog layout, with the file named only by the "num2" extra plus
 * ".txt". No storage folder is added. Lines are joined without separators and shown in black at 20
 * sp. Tapping the text closes the dialog.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DialogSubNewBook extends Activity {
	
	TextView textview;
	Button button;
	String sss;
	String nu;
	String name_d;
	String mp_49;
	String mp_50;
	String nu2;
	String nu3;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogsub);

		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();	
		nu = extras.getString("num");
		nu2 = extras.getString("num2");
		name_d = extras.getString("name_d");
		mp_49 = extras.getString("mp_49");
		mp_50 = extras.getString("mp_50");
		
		
		textview = (TextView)findViewById(R.id.txt1);
		// A tap only closes this screen; nothing is saved or passed back.
		textview.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v) {
            	finish();
         }});
	
		ClipboardManager clip = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
			// No folder is prepended, so num2 must already hold the folder part; for example,
			// "/sdcard/memo" reads "/sdcard/memo.txt".
			String fileName = nu2 +".txt";
		    try {
		    	FileInputStream fs = new FileInputStream(fileName);
		        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fs));
		        String temp = null;
		        String string = "";
		        while ((temp = bufferReader.readLine()) != null) {
		            string += temp;
		        }
		        sss = ""+string;
		    }	        	
	        	catch (Exception e) {
		        }
			// If the file could not be read, sss is null and the view shows empty text.
			textview.setText(sss);			
			textview.setTextSize(20);
			textview.setTextColor(Color.BLACK);
	}
	
}
