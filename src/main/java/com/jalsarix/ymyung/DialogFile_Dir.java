/*
 * A title-less dialog screen that takes the "num", "num2" and "num4" extras from its launching
 * Intent. When external storage is mounted, it builds a folder path under the app's Android/data
 * directory. It then reads "num".txt from that folder into the sss field. The label shows a fixed
 * Korean caption followed by the "num2" value.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DialogFile_Dir extends Activity{
	/**
	 * Static, so the path is shared by every instance and outlives one launch; if storage is not
	 * mounted, the value from an earlier launch stays in place.
	 */
	static String Save_Path ;
	TextView textview;
	TextView textview2;
	TextView textview3;
	String nu;
	String nu2;
	String nu4;
	String name_d;
	String mp_49;
	String mp_50;
	String sss;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogfile_dir);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();	
		// The launching Intent is expected to carry these string extras; an absent key gives null.
		nu = extras.getString("num");
		nu2 = extras.getString("num2");
		nu4 = extras.getString("num4");

				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					//연결 되어있다면 /storage/sdcard 또는 기기에 따라 다룬 곳을 반환
					Save_Path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+ mp_50;
				}
				
				textview3 = (TextView)findViewById(R.id.txt3);

				ClipboardManager clip = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				// The file name is Save_Path plus "/" plus num plus ".txt", so num "12" reads
				// Save_Path + "/12.txt".
				String fileName =Save_Path+"/"+ nu+".txt";
				try {
					FileInputStream fs = new FileInputStream(fileName);
					BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fs));
					String temp = null;
					String string = "";
					// readLine drops line terminators, so the lines are joined with no separator:
					// "ab" then "cd" gives "abcd".
					while ((temp = bufferReader.readLine()) != null) {
						string += temp;
					}
					sss = ""+string;
				}

				catch (Exception e) {
				}
			textview3.setText("마이북 화일명(밑줄긋기할때 필요)   "+nu2);
			textview3.setTextSize(18);
	}
}
