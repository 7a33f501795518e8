/*
 * Copies the current page's image, plus its note, audio and video files, from a book folder under
 * the app's external data directory into that folder's newbook subfolder, then closes. onCreate
 * reads the page number and folder id from intent extras and builds every path from Save_Path plus
 * those two values. It stops early unless isWithin confirms that the checked paths resolve inside
 * the app directory. Each copy runs in its own try block, so a missing source skips only that file
 * and the later copies still run. After copying, single-digit names 0 through 9 in newbook are
 * renamed to two-digit names for each of the four suffixes, a toast is shown and the activity
 * finishes; the nested DownloadThread, when started, streams a URL's response body into a local
 * file.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;

public class ClipActivityNewBook_org extends Activity {
	
	 /**
	  * The URL and target path are fixed at construction and read only inside run, which executes
	  * on the new thread once start() is called.
	  */
	 public class DownloadThread extends Thread {
         String ServerUrl;
         String LocalPath;
         
         DownloadThread(String serverPath, String localPath) {
              ServerUrl = serverPath;
              LocalPath = localPath;
         }

         @Override
         public void run() {
              URL imgurl;
              int Read;
              try {
                   imgurl = new URL(ServerUrl);
                   HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
                   // The buffer is sized from the Content-Length header, so a 1,000-byte response
                   // gets a 1,000-byte buffer and each read fills at most that much.
                   int len = conn.getContentLength();
                   byte[] tmpByte = new byte[len];
                   InputStream is = conn.getInputStream();
                   File file = new File(LocalPath);
                   FileOutputStream fos = new FileOutputStream(file);
                   // Loops until read reports no bytes; writing only Read bytes keeps a short
                   // final chunk from carrying leftovers of the previous read into the file.
                   for (;;) {
                        Read = is.read(tmpByte);     
                        if (Read <= 0) {
                             break;
                        }
                        fos.write(tmpByte, 0, Read);
                   }
                   is.close();
                   fos.close(); 
                   conn.disconnect(); 
              } catch (MalformedURLException e) {
                   // Failures are only logged and run returns nothing, so a caller can judge
                   // success only by looking at the file at LocalPath, which may hold the bytes
                   // written before the error.
                   Log.e("ERROR1", e.getMessage());
              } catch (IOException e) {
                   Log.e("ERROR2", e.getMessage());
                   e.printStackTrace();
              }
         }
}
	 
	 
	     /**
	      * Filled in onCreate from intent extras: pageNumber from "num", name_d from "name_d",
	      * bookGroupId from "mp_49" and bookFolderId from "mp_50".
	      */
	     String pageNumber;
	     String bookGroupId;
	     String bookFolderId;
	     String name_d;

	     /**
	      * Root of the app's external data directory, assigned in onCreate only when external
	      * storage is mounted.
	      */
	     String Save_Path;
	     String Save_folder = "/" + bookFolderId ;

	     private DownloadManager downloadManager;
	     private DownloadManager.Request request;
	     private Uri urlToDownload;
	     private long latestId = -1;
	     
	    DownloadThread Down;
	    String fileURL = "http://bookapp.example/smartappbook/app/save";
	     String downloadUrl;
		
	    @SuppressLint("SdCardPath")
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// getExtras returns null when the intent carries no extras, so this activity must be
		// started with at least "num" and "mp_50" set for the paths below to be meaningful.
		Bundle extras = intent.getExtras();
		pageNumber = extras.getString("num");
		name_d = extras.getString("name_d");
	    bookGroupId = extras.getString("mp_49");
	    bookFolderId = extras.getString("mp_50");
		   
		// newbook 폴더 경로 지정 및 생성
		  String ext = Environment.getExternalStorageState();
		  	// If storage is not mounted Save_Path stays null, so the paths built below begin with
		  	// "null/" and isWithin resolves them against the process working directory rather than
		  	// the app directory.
		  	if(ext.equals(Environment.MEDIA_MOUNTED)) {
		   Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
		    + File.separator + "Android"
		    + File.separator + "data"
		    + File.separator + "com.jalsarix.ymyung"
		   
		   ;
	  	}
		// For bookFolderId "12" and pageNumber "3", this is <Save_Path>/12/newbook, the source
		// image is <Save_Path>/12/3.jpg and its copy is <Save_Path>/12/newbook/3.jpg.
		File dir = new File(Save_Path + "/" + bookFolderId + "/newbook");
		
		String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()
		    + File.separator + "Android"
		    + File.separator + "data"
		    + File.separator + "com.jalsarix.ymyung";
		// isWithin compares canonical paths, so a folder id or page number containing ".."
		// segments that climb out of the app directory makes a check fail and the activity closes
		// before touching any file.
		if (!isWithin(appDir, dir.getPath())
				|| !isWithin(appDir, Save_Path +"/"+bookFolderId+"/"+pageNumber +".jpg")
				|| !isWithin(appDir, Save_Path +"/"+bookFolderId+"/"+"newbook" +"/"+pageNumber +".jpg")) {
			finish();
			return;
		}
		
		// mkdir creates only the last level, so <Save_Path>/<bookFolderId> must already exist;
		// otherwise no directory is made and every copy below fails into its empty catch.
		if(!dir.exists())    //원하는 경로에 폴더가 있는지 확인
			dir.mkdir();     //없다면 폴더 생성
		
		// DownloadManager 서비스 참조
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

	    // 현재 페이지의 파일들을 newbook 폴더로 복사 (파일이 없으면 건너뜀)
		try {
	    	String Save_Path1 = Save_Path +"/"+bookFolderId+"/"+pageNumber +".jpg";
	    	String Save_Path2 = Save_Path +"/"+bookFolderId+"/"+"newbook" +"/"+pageNumber +".jpg";
	        // The source stream opens before the target, so a missing source throws
	        // FileNotFoundException before any empty target file is created.
	        FileInputStream fis=new FileInputStream(Save_Path1);   
	        FileOutputStream fos=new FileOutputStream(Save_Path2);
	        FileChannel fcin = fis.getChannel();
	        FileChannel fcout = fos.getChannel();
	        long size = fcin.size();
	        // FileOutputStream truncates an existing target, so running this again replaces an
	        // earlier copy instead of appending to it.
	        fcin.transferTo(0, size, fcout);
	         fcout.close();
	         fcin.close();
	         fos.close();
	         fis.close();
	       } catch (IOException e){ 
	      }
		
		
		try {	    	
	    	String Save_Path1 = Save_Path +"/"+bookFolderId+"/"+pageNumber +".txt";
	    	// The copy keeps the source's own extension after ".jpg", so page 3's note 3.txt
	    	// becomes 3.jpg.txt and every companion file shares the image's name as a prefix.
	    	String Save_Path2 = Save_Path +"/"+bookFolderId+"/"+"newbook" +"/"+pageNumber +".jpg.txt";
	        FileInputStream fis=new FileInputStream(Save_Path1);   
	        FileOutputStream fos=new FileOutputStream(Save_Path2);
	        FileChannel fcin = fis.getChannel();
	        FileChannel fcout = fos.getChannel();
	        long size = fcin.size();
	        fcin.transferTo(0, size, fcout);
	         fcout.close();
	         fcin.close();
	         fos.close();
	         fis.close();
	       } catch (IOException e){ 

	      }    
	    
		try {	    	
	    	String Save_Path1 = Save_Path +"/"+bookFolderId+"/"+pageNumber +".mp3";
	    	String Save_Path2 = Save_Path +"/"+bookFolderId+"/"+"newbook" +"/"+pageNumber +".jpg.mp3";
	        FileInputStream fis=new FileInputStream(Save_Path1);   
	        FileOutputStream fos=new FileOutputStream(Save_Path2);
	        FileChannel fcin = fis.getChannel();
	        FileChannel fcout = fos.getChannel();
	        long size = fcin.size();
	        fcin.transferTo(0, size, fcout);
	         fcout.close();
	         fcin.close();
	         fos.close();
	         fis.close();
	       } catch (IOException e){ 
	      }
		
	    
		try {	    	
	    	String Save_Path1 = Save_Path +"/"+bookFolderId+"/"+pageNumber +".mp4";
	    	String Save_Path2 = Save_Path +"/"+bookFolderId+"/"+"newbook" +"/"+pageNumber +".jpg.mp4";
	        FileInputStream fis=new FileInputStream(Save_Path1);   
	        FileOutputStream fos=new FileOutputStream(Save_Path2);
	        FileChannel fcin = fis.getChannel();
	        FileChannel fcout = fos.getChannel();
	        long size = fcin.size();
	        fcin.transferTo(0, size, fcout);
	         fcout.close();
	         fcin.close();
	         fos.close();
	         fis.close();
	       } catch (IOException e){ 
	      }
		
		
		try {	    	
	    	// Copies the folder's .nomedia marker, which tells Android's media scanner to skip
	    	// newbook; with no marker in the source folder this block is skipped like the others.
	    	String Save_Path1 = Save_Path +"/"+bookFolderId+"/"+".nomedia";
	    	String Save_Path2 = Save_Path +"/"+bookFolderId+"/"+"newbook" +"/"+".nomedia";
	        FileInputStream fis=new FileInputStream(Save_Path1);   
	        FileOutputStream fos=new FileOutputStream(Save_Path2);
	        FileChannel fcin = fis.getChannel();
	        FileChannel fcout = fos.getChannel();
	        long size = fcin.size();
	        fcin.transferTo(0, size, fcout);
	         fcout.close();
	         fcin.close();
	         fos.close();
	         fis.close();
	       } catch (IOException e){ 
	      }
		
		   
		   // newbook 폴더 안의 0~9번 파일 이름을 두 자리 이름(00~09)으로 변경
		   File filePre0 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "0"+".jpg");
		   File fileNow0= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "00"+".jpg");
		   File filePre1 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "1"+".jpg");
		   File fileNow1= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "01"+".jpg");
		   File filePre2 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "2"+".jpg");
		   File fileNow2= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "02"+".jpg");
		   File filePre3 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "3"+".jpg");
		   File fileNow3= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "03"+".jpg");
		   File filePre4 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "4"+".jpg");
		   File fileNow4= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "04"+".jpg");
		   File filePre5 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "5"+".jpg");
		   File fileNow5= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "05"+".jpg");
		   File filePre6 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "6"+".jpg");
		   File fileNow6= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "06"+".jpg");
		   File filePre7 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "7"+".jpg");
		   File fileNow7= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "07"+".jpg");
		   File filePre8 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "8"+".jpg");
		   File fileNow8= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "08"+".jpg");
		   File filePre9 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "9"+".jpg");
		   File fileNow9= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "09"+".jpg");

		   // The numbers in these variable names do not match the page: filePre100 is page 0,
		   // filePre10 is page 1, and so on up to filePre18 for page 9; the .mp3 and .mp4 groups
		   // follow the same offset pattern.
		   File filePre100 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "0"+".jpg.txt");
		   File fileNow100= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "00"+".jpg.txt");
		   File filePre10 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "1"+".jpg.txt");
		   File fileNow10= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "01"+".jpg.txt");
		   File filePre11 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "2"+".jpg.txt");
		   File fileNow11= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "02"+".jpg.txt");
		   File filePre12 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "3"+".jpg.txt");
		   File fileNow12= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "03"+".jpg.txt");
		   File filePre13 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "4"+".jpg.txt");
		   File fileNow13= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "04"+".jpg.txt");
		   File filePre14 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "5"+".jpg.txt");
		   File fileNow14= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "05"+".jpg.txt");
		   File filePre15 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "6"+".jpg.txt");
		   File fileNow15= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "06"+".jpg.txt");
		   File filePre16 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "7"+".jpg.txt");
		   File fileNow16= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "07"+".jpg.txt");
		   File filePre17 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "8"+".jpg.txt");
		   File fileNow17= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "08"+".jpg.txt");
		   File filePre18 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "9"+".jpg.txt");
		   File fileNow18= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "09"+".jpg.txt");
		   
		   File filePre19 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "0"+".jpg.mp3");
		   File fileNow19= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "00"+".jpg.mp3");
		   File filePre110 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "1"+".jpg.mp3");
		   File fileNow110= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "01"+".jpg.mp3");
		   File filePre111 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "2"+".jpg.mp3");
		   File fileNow111= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "02"+".jpg.mp3");
		   File filePre112 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "3"+".jpg.mp3");
		   File fileNow112= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "03"+".jpg.mp3");
		   File filePre113 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "4"+".jpg.mp3");
		   File fileNow113= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "04"+".jpg.mp3");
		   File filePre114 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "5"+".jpg.mp3");
		   File fileNow114= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "05"+".jpg.mp3");
		   File filePre115 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "6"+".jpg.mp3");
		   File fileNow115= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "06"+".jpg.mp3");
		   File filePre116 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "7"+".jpg.mp3");
		   File fileNow116= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "07"+".jpg.mp3");
		   File filePre117 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "8"+".jpg.mp3");
		   File fileNow117= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "08"+".jpg.mp3");
		   File filePre118 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "9"+".jpg.mp3");
		   File fileNow118= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "09"+".jpg.mp3");
		   
		   File filePre119 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "0"+".jpg.mp4");
		   File fileNow119= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "00"+".jpg.mp4");
		   File filePre120 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "1"+".jpg.mp4");
		   File fileNow120= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "01"+".jpg.mp4");
		   File filePre121 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "2"+".jpg.mp4");
		   File fileNow121= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "02"+".jpg.mp4");
		   File filePre122 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "3"+".jpg.mp4");
		   File fileNow122= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "03"+".jpg.mp4");
		   File filePre123 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "4"+".jpg.mp4");
		   File fileNow123= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "04"+".jpg.mp4");
		   File filePre124 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "5"+".jpg.mp4");
		   File fileNow124= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "05"+".jpg.mp4");
		   File filePre125 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "6"+".jpg.mp4");
		   File fileNow125= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "06"+".jpg.mp4");
		   File filePre126 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "7"+".jpg.mp4");
		   File fileNow126= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "07"+".jpg.mp4");
		   File filePre127 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "8"+".jpg.mp4");
		   File fileNow127= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "08"+".jpg.mp4");
		   File filePre128 = new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "9"+".jpg.mp4");
		   File fileNow128= new File(Save_Path+"/"+bookFolderId+"/"+"newbook", "09"+".jpg.mp4");
		   
		   
		   // renameTo returns false when the source is absent and the result is ignored, so only
		   // the one-digit files actually present in newbook are renamed, including ones left by
		   // earlier runs for other pages.
		   filePre0.renameTo(fileNow0);
		   filePre1.renameTo(fileNow1);
		   filePre2.renameTo(fileNow2);
		   filePre3.renameTo(fileNow3);
		   filePre4.renameTo(fileNow4);
		   filePre5.renameTo(fileNow5);
		   filePre6.renameTo(fileNow6);
		   filePre7.renameTo(fileNow7);
		   filePre8.renameTo(fileNow8);
		   filePre9.renameTo(fileNow9);

		   filePre100.renameTo(fileNow100);
		   filePre10.renameTo(fileNow10);
		   filePre11.renameTo(fileNow11);
		   filePre12.renameTo(fileNow12);
		   filePre13.renameTo(fileNow13);
		   filePre14.renameTo(fileNow14);
		   filePre15.renameTo(fileNow15);
		   filePre16.renameTo(fileNow16);
		   filePre17.renameTo(fileNow17);
		   filePre18.renameTo(fileNow18);
		   
		   filePre19.renameTo(fileNow19);
		   filePre110.renameTo(fileNow110);
		   filePre111.renameTo(fileNow111);
		   filePre112.renameTo(fileNow112);
		   filePre113.renameTo(fileNow113);
		   filePre114.renameTo(fileNow114);
		   filePre115.renameTo(fileNow115);
		   filePre116.renameTo(fileNow116);
		   filePre117.renameTo(fileNow117);
		   filePre118.renameTo(fileNow118);
		   
		   filePre119.renameTo(fileNow119);
		   filePre120.renameTo(fileNow120);
		   filePre121.renameTo(fileNow121);
		   filePre122.renameTo(fileNow122);
		   filePre123.renameTo(fileNow123);
		   filePre124.renameTo(fileNow124);
		   filePre125.renameTo(fileNow125);
		   filePre126.renameTo(fileNow126);
		   filePre127.renameTo(fileNow127);
		   filePre128.renameTo(fileNow128);
		   
		   // Shown whenever this point is reached, even if every copy above was skipped.
		   Toast.makeText(getApplicationContext(), "마이북으로 복사 완료!", Toast.LENGTH_SHORT).show();		   
		   
		   // The activity sets no layout; all work happens in onCreate and it closes right away.
		   finish();
	}

	/**
	 * Returns true only when path's canonical form lies strictly below baseDir, so baseDir itself
	 * gives false, and any canonicalization error also gives false.
	 */
	private static boolean isWithin(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Appending the separator keeps a sibling such as "com.jalsarix.ymyungX" from matching
			// by prefix.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
