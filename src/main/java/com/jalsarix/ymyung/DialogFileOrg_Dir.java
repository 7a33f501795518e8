/*
 * Untitled screen that shows the original book's image file path, built from the mp_50 folder and
 * page num extras of the starting Intent.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class DialogFileOrg_Dir extends Activity {
	
	String mp_49;
	String mp_50; 
	String name_d;
	String nu;
	String nu2;
	TextView  textview3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dialogfileorg_dir);
						
		Intent intent = getIntent();		
        Bundle extras = intent.getExtras();	        
        nu = extras.getString("num");
        nu2 = extras.getString("num4");
        mp_50 = extras.getString("mp_50");
  		
		textview3 = (TextView)findViewById(R.id.txt3);	

		// The shown path uses a fixed storage root and ends in nu plus ".jpg", so a null extra
		// shows up as the text "null".
		textview3.setText("원본북 화일명(밑줄긋기할때 필요)  /storage/emulated/0/Android/data/com.jalsarix.ymyung/"+mp_50+"/"+nu+".jpg");		 
		textview3.setTextSize(18);		
		
	}	
}
