/*
 * Reads the test name mp50 from the launching intent, counts the files ending in ".aaa" in any
 * letter case in that test's folder, and reads the tester's name from TesterName.txt in the app
 * data folder. The name, test and count are joined into one message, which is written over
 * score.txt in the test folder and then handed to SmsActivity5 as "sms_body". All of it runs once
 * in onCreate, and the message is passed on even when reading the name or writing the file fails.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Counts the ".aaa" files in the folder for test mp50, stores that count as the score, writes a
 * one-line result to score.txt and opens SmsActivity5 with that line as "sms_body".
 */
public class SendScore extends Activity {
	
	String mp49;
	String mp50;
	static String ss46;
	static String testerName;
	static String ss48;
	int ss44;
	int ss45;
	int ss55;
	String ss;
	String ss2;
	String nu;
	String nu4;
	String ss3;
	String ss4;
	

	String Save_Path;
	String Save_Path2;
	File[] listFiles;
	int filenum;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);   
	    
	    Intent intent = getIntent();
	    Bundle extras = intent.getExtras();

	    mp49 = extras.getString("mp49");
	    mp50 = extras.getString("mp50");
		
		
		String ext1 = Environment.getExternalStorageState();
		if (ext1.equals(Environment.MEDIA_MOUNTED)){
		// Save_Path is the folder of a single test: an mp50 of "t3" gives <external
		// storage>/Android/data/com.jalsarix.ymyung/save1/test/t3, which holds both the counted
		// files and score.txt.
		Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android" + File.separator + "data"
					+ File.separator + "com.jalsarix.ymyung"
					+ File.separator + "save1" + File.separator +"test" +
					File.separator + mp50;
				}
					
		String ext2 = Environment.getExternalStorageState();
		if (ext2.equals(Environment.MEDIA_MOUNTED)){
		// Save_Path2 is the app's data root, the folder where TesterName.txt is looked up.
		Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android/data/com.jalsarix.ymyung";
				}
		
		File f = new File(Save_Path);
		
		ss46 = "0";
		if (f.isDirectory()) {
			File[] listFiles = f.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				@Override
				public boolean accept(File dir, String filename) {
					
					Boolean bOK = false;
					// The name is lower-cased before the check, so "q1.aaa" and "q2.AAA" both pass
					// while "notes.txt" does not, giving a count of 2.
					if (filename.toLowerCase().endsWith(".aaa"))
						bOK = true;
					return bOK;
				}
			});
			Integer a = listFiles.length;
			// ss46 is static and is reset to "0" before this check, so a missing folder gives a
			// count of 0 in the message.
			ss46 = String.valueOf(a);
		}
		
		////////// 수험자 이름 불러오기///////////
		String loadPath2 = Save_Path2 + "/TesterName.txt";
		 try{
			 // Any read failure is swallowed, and the static testerName then keeps its earlier
			 // value, or null if it was never set, and that value goes into the message.
			 FileInputStream fis = new FileInputStream(loadPath2);
			 BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fis));
			 String line = "";
			 String temp;
				// Lines are appended with no separator, so a file with "Kim" and "Lee" on two
				// lines yields "KimLee".
				while ((temp = bufferReader.readLine()) != null) {

					line += temp;
				}
				testerName = "" + line;
		 }
		 catch(Exception e){
		 }
				
		  File savefile = new File(Save_Path + "/score.txt");
		  // The message is built from testerName, mp50 and the count held in ss46.
		  String b = testerName + "님이 설교 문제풀기 " + mp50 + " 시험에서 총 20문제 중 "+ss46+" 개를 맞추었습니다.";

		  
			try {
					// Opening the stream replaces any earlier score.txt; if the test folder does
					// not exist, the open throws, the exception is ignored and nothing is written.
					FileOutputStream fos = new FileOutputStream(savefile);
					// getBytes uses the platform default charset, which is UTF-8 on Android, to
					// encode the non-ASCII message.
					fos.write(b.getBytes());
					fos.close();
			} catch (IOException lio) {}
			
			
		//sms	
		Intent i = new Intent(this, SmsActivity5.class);
		String sms_text = b;
		i.putExtra("sms_body", sms_text);
		// The SMS screen gets the same text b whether or not score.txt was written.
		startActivity (i);
	}	

}
