/*
 * Edits two phone numbers and a tester name, each stored in its own text file under the app's
 * external data directory. onCreate starts an animation on the button and three labels, reads
 * PhoneNum.txt, PhoneNum1.txt and TesterName.txt into the three fields, then wires the save
 * button. On save, at least one number must be filled in; the three files are then overwritten in
 * order and the screen closes only after all three writes succeed.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileSave extends Activity {

	EditText txtName;
	EditText txtName1;
	EditText txtDescription;

	/**
	 * The app data directory, set only when storage is mounted. Both loading and saving use the
	 * same three file names under it.
	 */
	String Save_Path;
	String Save_Path2;
	/**
	 * Each field holds the loaded file text first and is then replaced by the field's text when
	 * the button is pressed.
	 */
	String testStr;
	String testStr1;
	String testStr2;
	
	
	@SuppressLint("SdCardPath") public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.filesave);
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {

			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator + "com.jalsarix.ymyung";
		}

		Button btnSave = (Button) findViewById(R.id.btnSave);
		
		float x = (float) (btnSave.getWidth() / 2.0);
		float y = (float) (btnSave.getHeight() / 2.0);

		btnSave.startAnimation(new ViewAnimation1());
		
		TextView txt01 = (TextView) findViewById(R.id.txt1);

		float x1 = (float) (txt01.getWidth() / 2.0);
		float y1 = (float) (txt01.getHeight() / 2.0);

		txt01.startAnimation(new ViewAnimation1());
		
		TextView txt02 = (TextView) findViewById(R.id.txt2);

		float x2 = (float) (txt02.getWidth() / 2.0);
		float y2 = (float) (txt02.getHeight() / 2.0);

		txt02.startAnimation(new ViewAnimation1());
		
		
		
		TextView txt03 = (TextView) findViewById(R.id.txt3);

		float x3 = (float) (txt03.getWidth() / 2.0);
		float y3 = (float) (txt03.getHeight() / 2.0);

		txt03.startAnimation(new ViewAnimation1());
		//--------------------------------------------------------------------------------------phone1
		String loadPath = Save_Path + "/PhoneNum.txt";

		// A missing or unreadable file is ignored and testStr stays null. File lines are joined
		// with no separator, so a file with the lines "010" and "1234" loads as "0101234".
		try {

			FileInputStream fis = new FileInputStream(loadPath);
			BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
			String temp; String s =""; 
			while((temp = bufferReader.readLine()) != null) 
			{s += temp;}
			

			testStr = "" + s;

		}

		catch (Exception e) {

		}
		//--------------------------------------------------------------------------------------phone2
		String loadPath1 = Save_Path + "/PhoneNum1.txt";

		try {

			FileInputStream fis1 = new FileInputStream(loadPath1);
			BufferedReader bufferReader1 = new BufferedReader (new InputStreamReader(fis1));

			String temp; String s =""; 
			while((temp = bufferReader1.readLine()) != null) 
			{s += temp;}
			

			testStr1 = "" + s;

		}

		catch (Exception e) {

		}
		//--------------------------------------------------------------------------------------nametester
		String loadPath2 = Save_Path + "/TesterName.txt";

		try {

			FileInputStream fis2 = new FileInputStream(loadPath2);
			BufferedReader bufferReader2 = new BufferedReader (new InputStreamReader(fis2));

			String temp; String s =""; 
			while((temp = bufferReader2.readLine()) != null) 
			{s += temp;}
			

			testStr2 = "" + s;

		}

		catch (Exception e) {

		}
	

		txtName = (EditText) findViewById(R.id.inputName);

		txtName1 = (EditText) findViewById(R.id.inputName1);

		txtDescription = (EditText) findViewById(R.id.inputDescription);


		// Each EditText is filled from the file with the matching name: inputName from
		// PhoneNum.txt, inputName1 from PhoneNum1.txt, inputDescription from TesterName.txt.
		txtName.setText(testStr);
		

		txtName1.setText(testStr1);
		

		txtDescription.setText(testStr2);

	

		btnSave.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				File savefile = new File(Save_Path + "/PhoneNum.txt");
				File savefile1 = new File(Save_Path + "/PhoneNum1.txt");
				File savefile2 = new File(Save_Path + "/TesterName.txt");
				
				// The fields are read again on each press, so the current edits are what get
				// saved.
				testStr = txtName.getText().toString();
				testStr1 = txtName1.getText().toString();
				testStr2 = txtDescription.getText().toString();

				// Saving needs at least one non-empty number. An empty name is allowed, and so is
				// one empty number: "" and "5551234" passes.
				if(testStr.equals("") && testStr1.equals(""))
				{

					// 토스트 메시지 팜.
					Toast.makeText(getApplicationContext(),"최소한 1명의 전화번호는 입력해야 합니다.",Toast.LENGTH_SHORT).show();

				}

				else {

					// The files are written in order, and an IOException stops the later writes.
					// After a failure an error toast is shown and the screen stays open.
					try {
						// FileOutputStream replaces any earlier contents of the file. getBytes
						// uses the platform default charset, which is UTF-8 on Android.
						FileOutputStream fos = new FileOutputStream(savefile);
						fos.write(testStr.getBytes());
						fos.close();

						FileOutputStream fos1 = new FileOutputStream(savefile1);
						fos1.write(testStr1.getBytes());
						fos1.close();
						
						FileOutputStream fos2 = new FileOutputStream(savefile2);
						fos2.write(testStr2.getBytes());
						fos2.close();
						
					} catch (IOException e) {
						Toast.makeText(getApplicationContext(),"전화번호 저장에 실패했습니다.",Toast.LENGTH_LONG).show();
						return;
					}

					// 토스트 메시지 팜.
					Toast.makeText(getApplicationContext(),"전화번호가 저장 완료되었습니다.",Toast.LENGTH_LONG).show();

					// Reached only after all three writes succeed, so a failed save leaves the
					// form open to try again.
					finish();
				}
				
			}

		});

	}

}
