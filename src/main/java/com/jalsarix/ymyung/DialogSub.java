/*
 * Shows one saved memo in a dialog. It reads "num", "name_d", "mp_49" and "mp_50" from the
 * launching Intent and builds a folder path from "mp_50". If "num".txt is missing there, it shows
 * a toast. Tapping the text opens ClipActivitySave with the same four extras and closes this
 * screen. The text view shows the file's contents joined into one line, or nothing if the read
 * fails.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DialogSub extends Activity {
	TextView textview;
	Button button;
	String sss;
	String nu;
	String name_d;
	String mp_49;
	String mp_50;
	String nu4;
	String Save_Path;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogsub);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();	
		nu = extras.getString("num");
		name_d = extras.getString("name_d");
		mp_49 = extras.getString("mp_49");
		mp_50 = extras.getString("mp_50");
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					// For example, mp_50 "BookA" gives <external
					// storage>/Android/data/com.jalsarix.ymyung/BookA.
					Save_Path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+ mp_50;
				}	
			// This checks the same path that fileName reads below, so the toast appears exactly
			// when the read will fail for a missing file.
			File file_id = new File(Save_Path + "/" +nu+".txt");
			if(!file_id.exists() ) {
				Toast.makeText(getBaseContext(), "작성된 메모가 없습니다. 새로 작성하시려면 위 박스를 클릭하십시요.", Toast.LENGTH_SHORT).show();
			}  
			textview = (TextView)findViewById(R.id.txt1);
			textview.setOnClickListener(new View.OnClickListener(){
	             @Override
	             public void onClick(View v) {
	     			// The editor gets the same num and mp_50, so it can find the same file.
	     			// finish() closes this dialog, so Back does not return to text that may now be
	     			// out of date.
	     			Intent intent = new Intent(DialogSub.this,ClipActivitySave.class);
					intent.putExtra("num", nu);
					intent.putExtra("name_d",name_d);
					intent.putExtra("mp_49",mp_49);			//version
					intent.putExtra("mp_50",mp_50);			//name	
	     			startActivity(intent);
					finish();
			}  
			});
	   		ClipboardManager clip = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
	   			String fileName =Save_Path+"/"+nu+".txt";

			    try {
			    	FileInputStream fs = new FileInputStream(fileName);
			        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fs));
			        String temp = null;
			        String string = "";
			        // Line breaks are lost: each line is appended directly to the previous one.
			        while ((temp = bufferReader.readLine()) != null) {
			            string += temp;
			        }
			        sss = ""+string;
			    }
			        catch (Exception e) {
			        }	
			// If the read failed, sss is still null, and TextView shows null as empty text.
			textview.setText(sss);
			textview.setTextSize(20);
			textview.setTextColor(Color.BLACK);
	}
	
}
