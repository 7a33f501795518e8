/*
 * Counts files in one item folder on external storage, writes a score sentence into score.txt
 * there, and hands that file to a mail app through an ACTION_SEND intent, all inside onCreate
 * before finishing. The folder name comes from the mp_50 extra. Files ending in .jpg give the
 * total in ss48 and files ending in .aaa give the count in ss46; both stay "0" when the folder is
 * not a directory.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class SendFileExActivity extends Activity

{
	private ArrayList<String> imagePaths = new ArrayList<String>();
	String nu,nu4,name;
	String mp3_49,mp3_50;
	
	int ss55;
	int ss45;
	int ss44;
	
	String ss;
	String ss2;
	String ss3;
	String ss4;
	
	File[] listFiles;
	
	int filenum;
	
	String Save_Path;
	/**
	 * Static, so they are shared across instances; onCreate resets both to "0" before counting.
	 */
	static String ss48;
	static String ss46;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_mail);
		
		Intent intent = getIntent();
       Bundle extras = intent.getExtras();
       
       nu = extras.getString("num");
 	   name = extras.getString("name_d");
 	  mp3_49 = extras.getString("mp_49");
 	 mp3_50 = extras.getString("mp_50");
 		// Emialbtn 버튼
 		 Button button = (Button) findViewById(R.id.btEmail);
 		File savefile;
 		 
 		String strESDState = Environment.getExternalStorageState();
		if ( strESDState.equals(Environment.MEDIA_MOUNTED))
		{
			// The path is assigned only when external storage reports mounted.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+mp3_50;
		}

		ss46 = "0";
		ss48 = "0";
		File fileDirectory = new File(Save_Path);
	    // The suffix test lowercases the name first: a folder holding q1.JPG, q2.jpg and q1.aaa
	    // gives ss48 "2" here and ss46 "1" above.
	    if( fileDirectory.isDirectory())
	    {
	     int nFileCount = 0;
	     nFileCount = fileDirectory.listFiles(new FilenameFilter() {
	    	 
	      @SuppressLint("DefaultLocale")
		@Override
	      public boolean accept(File dir, String filename) {
	       Boolean bOK = false;
	       // 찾고자 하는 확장자명
	       String strExtendName = ".aaa";
	       if( filename.toLowerCase().endsWith(strExtendName))
	       {
	        bOK = true;
	       }
	       
	       return bOK;
	      }
	     }).length;
	     
	     // 맞춘 문제 수
	     ss46 = String.valueOf(Integer.valueOf(nFileCount));
	    }
	    
	    
	    
	    File fileDirectory2 = new File(Save_Path);
	    if( fileDirectory2.isDirectory())
	    {
	     int nFileCount = 0;
	     nFileCount = fileDirectory2.listFiles(new FilenameFilter() {
	    	 
	      @SuppressLint("DefaultLocale")
		@Override
	      public boolean accept(File dir, String filename) {
	       Boolean bOK = false;
	       // 찾고자 하는 확장자명
	       String strExtendName = ".jpg";
	       if( filename.toLowerCase().endsWith(strExtendName))
	       {
	        bOK = true;
	       }
	       
	       return bOK;
	      }
	     }).length;
	     
	     // 총 문제 수
	     ss48 = String.valueOf(Integer.valueOf(nFileCount));
	    }
	    
	    
	    
	    
	    
	    // score.txt sits in the same folder that was counted and is overwritten on each run.
	    savefile = new File( Save_Path+"/score.txt");

	    // The .jpg count comes first in the sentence as the total, and the .aaa count second.
	    String scoreText = "스마트앱북 시험보기를 통해서 총 "+ss48+" 문제 중에서 "+ss46+" 개를 맞추었습니다.";

		
		// A failed write is ignored; the mail intent is still sent with the file Uri.
		try
		{
			FileOutputStream fos = new FileOutputStream(savefile);
			// 파일에 데이터 넣기
			fos.write( scoreText.getBytes() );
			fos.close();
		    
		    
		}catch(IOException e)
		{}
		
		// 이메일
		Intent it = new Intent(Intent.ACTION_SEND);
		it.setType("plain/text");
		// No address is preset; the recipient list holds a single empty entry.
		String[] tos = {""};
		it.putExtra(Intent.EXTRA_EMAIL, tos);
		it.putExtra(Intent.EXTRA_SUBJECT, "제목 : 앱으로 시험을 본 점수를 보냅니다.");
		it.putExtra(Intent.EXTRA_TEXT, "본문 : 첨부파일 score.txt를 열어서 점수를 보십시요.");
		//간단한 txt파일 첨부
		String szSendFilePath = Save_Path+"/score.txt";
		File f = new File(szSendFilePath);
		// A file scheme Uri built from the path of the score.txt just written.
		Uri fileUri = Uri.fromFile(f);
		it.putExtra(Intent.EXTRA_STREAM, fileUri);
		startActivity(it);
		// Finishing here means Back from the mail app does not return to this screen.
		finish();
	}
	
}
