/*
 * Follows the same path as SendScore: it takes mp50 from the intent, counts the ".aaa" files in
 * that test's folder, reads the tester's name, writes the resulting message to score.txt and
 * starts SmsActivity5 with it. It differs in two ways: it skips the count when external storage is
 * not mounted, and it closes the reader after reading the name.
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
 * Same flow as SendScore: counts ".aaa" files for test mp50, writes score.txt and hands the
 * message to SmsActivity5.
 */
public class SendScore_NewT extends Activity {
	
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
		// For mp50 "t3", the test folder is <external
		// storage>/Android/data/com.jalsarix.ymyung/save1/test/t3.
		Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android" + File.separator + "data"
					+ File.separator + "com.jalsarix.ymyung"
					+ File.separator + "save1" + File.separator +"test" +
					File.separator + mp50;
				}
					
		String ext2 = Environment.getExternalStorageState();
		if (ext2.equals(Environment.MEDIA_MOUNTED)){
		// The root data folder, where TesterName.txt is expected.
		Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android/data/com.jalsarix.ymyung";
				}
		
		// If storage is not mounted, Save_Path stays null and no folder is read.
		ss46 = "0";
		// A File cannot be built from a null path, so f is left null here and the count remains
		// "0".
		File f = Save_Path != null ? new File(Save_Path) : null;
		
		if (f != null && f.isDirectory()) {
			File[] listFiles = f.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				@Override
				public boolean accept(File dir, String filename) {
					
					Boolean bOK = false;
					// Because of the lower-casing, "a.AAA" and "b.aaa" are both counted while
					// "c.txt" is not, which yields 2.
					if (filename.toLowerCase().endsWith(".aaa"))
						bOK = true;
					return bOK;
				}
			});
			Integer a = listFiles.length;
			// ss46 is static and reset to "0" above, so a missing folder reports 0.
			ss46 = String.valueOf(a);
		}
		
		////////// 수험자 이름 불러오기///////////
		String loadPath2 = Save_Path2 + "/TesterName.txt";
		 // If the open or the read throws, the exception is dropped, and testerName keeps whatever
		 // value this static field already held, possibly null.
		 try{
			 FileInputStream fis = new FileInputStream(loadPath2);
			 BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fis));
			 String line = "";
			 String temp;
				// readLine strips line endings and nothing is added between lines, so two lines
				// "Kim" and "Lee" become "KimLee".
				while ((temp = bufferReader.readLine()) != null) {

					line += temp;
				}
				testerName = "" + line;
				// The reader is closed only when every line was read without an exception.
				bufferReader.close();
		 }
		 catch(Exception e){
		 }
				
		  File savefile = new File(Save_Path + "/score.txt");
		  // The message text joins testerName, mp50 and the count held in ss46.
		  String b = testerName + "님이 설교 문제풀기 " + mp50 + " 시험에서 총 20문제 중 "+ss46+" 개를 맞추었습니다.";

		  
			try {
					// FileOutputStream truncates an existing score.txt; a missing folder makes the
					// open throw, and the catch ignores that.
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(b.getBytes());
					fos.close();
			} catch (IOException lio) {}
			
			
		//sms	
		Intent i = new Intent(this, SmsActivity5.class);
		String sms_text = b;
		i.putExtra("sms_body", sms_text);
		// SmsActivity5 is started with this text even if score.txt could not be written.
		startActivity (i);
	}	

}
