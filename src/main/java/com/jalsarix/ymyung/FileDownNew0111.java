/*
 * Builds a per-book cache folder on external storage, downloads any files that are not yet present
 * into it on background threads, and then starts CurlActivity_Orgbook1. onCreate reads the book
 * id, a name and the expected version from the launching intent, and checks that the folder stays
 * inside the app's external data directory. It then either creates the folder and calls act_new,
 * or compares version.txt with the expected version to choose between starting the next activity
 * at once and calling act11. act11 and act_new each start one DownloadThread per absent file and
 * then call act22, which polls the shared pending counter until every thread has finished, records
 * the version in version.txt and hands off. Save_Path and versionCode are static, so every method
 * and every instance of this class reads the values that the latest onCreate stored.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownNew0111 extends Activity{
	/**
	 * Base for the book's own files: act11 and act_new append "/" + bookId + "/" + file name, so
	 * each book has its own folder on the server.
	 */
	String fileURL = "http://content.example/app/curl";
	/**
	 * Base for .nomedia and version.txt, which are fetched without the book id in the path and so
	 * are the same for every book.
	 */
	String fileURL2 = "http://content.example/app/save";
	/**
	 * Static, so its value outlives this instance and is also what removeDir reads; it is assigned
	 * only when external storage is mounted and the path passes isInAppFolder.
	 */
	static String Save_Path;
	File listFiles[];
	/**
	 * Holds the text read from version.txt in onCreate, with its lines joined, before it is parsed
	 * as an integer.
	 */
	String version;
	/**
	 * Made visible by act11 and act_new after they set their layout; it can only be looked up once
	 * setContentView has run.
	 */
	ProgressBar loadingBar;

	/**
	 * Resolves the book folder, makes sure its parent folders exist, then chooses among three
	 * paths: full download when the folder is new, no download when version.txt matches, and
	 * fetching of absent files otherwise.
	 */
	@SuppressLint("SdCardPath")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precondition: the intent carries an extras bundle with urlmp49 set, because
        // versionCode.equals is called on it straight away; urlname and urlmp50 are stored for the
        // folder path and the extras passed on.
        Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		name = extras.getString("urlname");
		bookId = extras.getString("urlmp50");
		
		versionCode=extras.getString("urlmp49");
		// An empty version becomes "0" so that the later Integer.valueOf comparison can parse it
		// instead of throwing.
		if(versionCode.equals("")){
			versionCode="0";
		}
		// Save_Path is set only when the state is MEDIA_MOUNTED; otherwise the static field keeps
		// whatever value it already held.
		String ext = Environment.getExternalStorageState();
		
	    if (ext.equals(Environment.MEDIA_MOUNTED)) {
	        // Example: with bookId "42" the path is <external storage
	        // root>/Android/data/com.jalsarix.ymyung/42.
	        String bookPath = Environment.getExternalStorageDirectory().getAbsolutePath() 
	      		  + File.separator + "Android"+ File.separator + "data"+ File.separator + "com.jalsarix.ymyung"+ File.separator + bookId;
	        // isInAppFolder resolves ".." before it compares, so a bookId such as "../other",
	        // which resolves to a sibling of the app folder, closes the activity before any folder
	        // is created or download started.
	        if(!isInAppFolder(bookPath)){
	        	finish();
	        	// finish() does not end onCreate, so this return is what stops the folder creation
	        	// and downloads below from running for a rejected path.
	        	return;
	        }
	        Save_Path = bookPath;
	    }
	    // mkdir creates only the last element of a path and fails when the parent is absent, so
	    // the levels are made in order: data, then the app folder, then the book folder.
	    File mFolder1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() 
	      		  + File.separator + "Android"+ File.separator + "data");
	    if(!mFolder1.exists()) {
	    	mFolder1.mkdir(); 
	    }
	    File mFolder2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
	    		File.separator + "Android"+ File.separator + "data"+ File.separator + "com.jalsarix.ymyung");
	    if(!mFolder2.exists()) {
	    	mFolder2.mkdir(); 
	    }
	    
        // A book folder that does not exist means nothing is cached, so it is created and act_new
        // fetches every file; an existing folder goes through the version check.
        File mFolder3 = new File(Save_Path);
        if(!mFolder3.exists()) {
            mFolder3.mkdir(); 
            act_new();
        }else{
        	// version.txt is written by act22 after a completed download round, so its presence
        	// and content decide whether the cached files can be reused.
        	String path = Save_Path+"/version.txt";
        	if(new File(path).exists()){
	        	FileInputStream versionFile;
				try {
					versionFile = new FileInputStream(path);
	        		BufferedReader bufferReader = new BufferedReader(new InputStreamReader(versionFile));
		        	// Lines are joined with no separator: a file holding "1" and "2" on two lines
		        	// reads as "12".
		        	String temp = "",line;
		        	while((line = bufferReader.readLine()) != null){
		        		temp += line;
		        	}
		        	version = ""+temp;
		        	// Integer.valueOf throws NumberFormatException for text that is not a number;
		        	// the catch below turns that into a call to act11, which fetches only the
		        	// files that are absent.
		        	int tmp = Integer.valueOf(version);
		        	int tmp2 =Integer.valueOf(versionCode);
		        	// Equal versions mean the cache is current: CurlActivity_Orgbook1 starts with
		        	// the same extras act22 sends, plus num4, and nothing is downloaded.
		        	if(tmp == tmp2){
		        		Intent i2 = new Intent(this, CurlActivity_Orgbook1.class);
		        		i2.putExtra("num", "0");
		        		i2.putExtra("num4", "0");

		        		i2.putExtra("name_d", name);
		        		i2.putExtra("mp_49", versionCode);
		        		i2.putExtra("mp_50", bookId);
		        		startActivity(i2);
		        		// finish() closes this screen so it is not left beneath the activity just
		        		// started.
		        		finish();
		        	}else{
		        		// Version changed: drop the cached files (subfolders are kept) and download again
		        		File[] childFileList = new File(Save_Path).listFiles();
		        		// listFiles returns null when the folder cannot be read; the
		        		// NullPointerException from this loop is caught below and leads to act11
		        		// as well.
		        		for(File childFile : childFileList){
		        			if(!childFile.isDirectory()){
		                        childFile.delete();
		                    }
		        		}
		        		// After the deletion none of the plain files remain, so act11's existence
		        		// checks all fail and every file, version.txt included, is fetched again.
		        		act11();
		        	}
				} catch (Exception e) {
					// Any failure while reading or parsing version.txt, or while clearing the
					// folder, falls back to act11.
					act11();
				}
        	}else{
        		// The folder exists without version.txt, so act11 fetches version.txt along with
        		// any other file that is absent and keeps the files already there.
        		act11();
        	}
        }
        
    }

	/**
	 * Starts one DownloadThread for each absent file: .nomedia and version.txt from the shared
	 * base, then 0 to 40 of .jpg, .mp3 and .mp4 from the book's folder, 125 names in all. The
	 * threads run at the same time, and completion is tracked through pending rather than through
	 * Down. It then shows loading4 and calls act22; act_new does the same with loading3.
	 */
	public void act11(){
		// Each existence check lets an interrupted round resume: DownloadThread writes to a .part
		// file and renames it only on completion, so a file under its final name is treated as
		// done and skipped.
		if(!new File(Save_Path+"/.nomedia").exists()){
			// The DownloadThread constructor raises pending before start() is called, so act22
			// already counts this thread even if it has not begun running.
			Down = new DownloadThread(fileURL2+"/.nomedia", Save_Path+"/.nomedia");
			Down.start();
		}
		if(!new File(Save_Path+"/version.txt").exists()){
			Down = new DownloadThread(fileURL2+"/version.txt", Save_Path+"/version.txt");
			Down.start();
		}
		if(!new File(Save_Path+"/0.jpg").exists()){
			// Example: with bookId "42" this fetches fileURL + "/42/0.jpg" into Save_Path +
			// "/0.jpg"; the local name drops the book id because Save_Path already ends in it.
			Down = new DownloadThread(fileURL+"/"+bookId+"/0.jpg", Save_Path+"/0.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/1.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/1.jpg", Save_Path+"/1.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/2.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/2.jpg", Save_Path+"/2.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/3.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/3.jpg", Save_Path+"/3.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/4.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/4.jpg", Save_Path+"/4.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/5.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/5.jpg", Save_Path+"/5.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/6.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/6.jpg", Save_Path+"/6.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/7.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/7.jpg", Save_Path+"/7.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/8.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/8.jpg", Save_Path+"/8.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/9.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/9.jpg", Save_Path+"/9.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/10.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/10.jpg", Save_Path+"/10.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/11.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/11.jpg", Save_Path+"/11.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/12.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/12.jpg", Save_Path+"/12.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/13.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/13.jpg", Save_Path+"/13.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/14.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/14.jpg", Save_Path+"/14.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/15.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/15.jpg", Save_Path+"/15.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/16.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/16.jpg", Save_Path+"/16.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/17.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/17.jpg", Save_Path+"/17.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/18.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/18.jpg", Save_Path+"/18.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/19.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/19.jpg", Save_Path+"/19.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/20.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/20.jpg", Save_Path+"/20.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/21.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/21.jpg", Save_Path+"/21.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/22.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/22.jpg", Save_Path+"/22.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/23.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/23.jpg", Save_Path+"/23.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/24.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/24.jpg", Save_Path+"/24.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/25.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/25.jpg", Save_Path+"/25.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/26.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/26.jpg", Save_Path+"/26.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/27.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/27.jpg", Save_Path+"/27.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/28.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/28.jpg", Save_Path+"/28.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/29.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/29.jpg", Save_Path+"/29.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/30.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/30.jpg", Save_Path+"/30.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/31.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/31.jpg", Save_Path+"/31.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/32.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/32.jpg", Save_Path+"/32.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/33.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/33.jpg", Save_Path+"/33.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/34.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/34.jpg", Save_Path+"/34.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/35.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/35.jpg", Save_Path+"/35.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/36.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/36.jpg", Save_Path+"/36.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/37.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/37.jpg", Save_Path+"/37.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/38.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/38.jpg", Save_Path+"/38.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/39.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/39.jpg", Save_Path+"/39.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/40.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/40.jpg", Save_Path+"/40.jpg");
			Down.start();
		}
		// The .mp3 files use the same 0 to 40 numbering as the images, and are fetched from the
		// same book folder.
		if(!new File(Save_Path+"/0.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/0.mp3", Save_Path+"/0.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/1.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/1.mp3", Save_Path+"/1.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/2.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/2.mp3", Save_Path+"/2.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/3.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/3.mp3", Save_Path+"/3.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/4.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/4.mp3", Save_Path+"/4.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/5.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/5.mp3", Save_Path+"/5.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/6.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/6.mp3", Save_Path+"/6.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/7.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/7.mp3", Save_Path+"/7.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/8.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/8.mp3", Save_Path+"/8.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/9.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/9.mp3", Save_Path+"/9.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/10.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/10.mp3", Save_Path+"/10.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/11.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/11.mp3", Save_Path+"/11.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/12.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/12.mp3", Save_Path+"/12.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/13.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/13.mp3", Save_Path+"/13.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/14.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/14.mp3", Save_Path+"/14.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/15.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/15.mp3", Save_Path+"/15.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/16.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/16.mp3", Save_Path+"/16.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/17.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/17.mp3", Save_Path+"/17.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/18.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/18.mp3", Save_Path+"/18.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/19.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/19.mp3", Save_Path+"/19.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/20.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/20.mp3", Save_Path+"/20.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/21.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/21.mp3", Save_Path+"/21.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/22.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/22.mp3", Save_Path+"/22.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/23.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/23.mp3", Save_Path+"/23.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/24.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/24.mp3", Save_Path+"/24.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/25.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/25.mp3", Save_Path+"/25.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/26.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/26.mp3", Save_Path+"/26.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/27.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/27.mp3", Save_Path+"/27.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/28.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/28.mp3", Save_Path+"/28.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/29.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/29.mp3", Save_Path+"/29.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/30.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/30.mp3", Save_Path+"/30.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/31.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/31.mp3", Save_Path+"/31.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/32.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/32.mp3", Save_Path+"/32.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/33.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/33.mp3", Save_Path+"/33.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/34.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/34.mp3", Save_Path+"/34.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/35.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/35.mp3", Save_Path+"/35.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/36.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/36.mp3", Save_Path+"/36.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/37.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/37.mp3", Save_Path+"/37.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/38.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/38.mp3", Save_Path+"/38.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/39.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/39.mp3", Save_Path+"/39.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/40.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/40.mp3", Save_Path+"/40.mp3");
			Down.start();
		}
		// The .mp4 files follow the same numbering; they are started last, but every thread runs
		// in parallel with those started before it.
		if(!new File(Save_Path+"/0.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/0.mp4", Save_Path+"/0.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/1.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/1.mp4", Save_Path+"/1.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/2.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/2.mp4", Save_Path+"/2.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/3.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/3.mp4", Save_Path+"/3.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/4.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/4.mp4", Save_Path+"/4.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/5.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/5.mp4", Save_Path+"/5.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/6.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/6.mp4", Save_Path+"/6.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/7.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/7.mp4", Save_Path+"/7.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/8.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/8.mp4", Save_Path+"/8.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/9.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/9.mp4", Save_Path+"/9.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/10.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/10.mp4", Save_Path+"/10.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/11.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/11.mp4", Save_Path+"/11.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/12.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/12.mp4", Save_Path+"/12.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/13.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/13.mp4", Save_Path+"/13.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/14.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/14.mp4", Save_Path+"/14.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/15.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/15.mp4", Save_Path+"/15.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/16.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/16.mp4", Save_Path+"/16.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/17.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/17.mp4", Save_Path+"/17.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/18.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/18.mp4", Save_Path+"/18.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/19.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/19.mp4", Save_Path+"/19.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/20.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/20.mp4", Save_Path+"/20.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/21.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/21.mp4", Save_Path+"/21.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/22.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/22.mp4", Save_Path+"/22.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/23.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/23.mp4", Save_Path+"/23.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/24.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/24.mp4", Save_Path+"/24.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/25.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/25.mp4", Save_Path+"/25.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/26.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/26.mp4", Save_Path+"/26.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/27.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/27.mp4", Save_Path+"/27.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/28.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/28.mp4", Save_Path+"/28.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/29.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/29.mp4", Save_Path+"/29.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/30.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/30.mp4", Save_Path+"/30.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/31.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/31.mp4", Save_Path+"/31.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/32.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/32.mp4", Save_Path+"/32.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/33.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/33.mp4", Save_Path+"/33.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/34.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/34.mp4", Save_Path+"/34.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/35.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/35.mp4", Save_Path+"/35.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/36.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/36.mp4", Save_Path+"/36.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/37.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/37.mp4", Save_Path+"/37.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/38.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/38.mp4", Save_Path+"/38.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/39.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/39.mp4", Save_Path+"/39.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/40.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/40.mp4", Save_Path+"/40.mp4");
			Down.start();
		}
		// The layout is set only after every thread has started, and the 125 existence checks
		// above run on the calling thread before the progress bar can be shown.
		setContentView(R.layout.loading4);
		// R.id.Loading has to exist in loading4, or findViewById returns null and the next line
		// throws.
		loadingBar = (ProgressBar) findViewById(R.id.Loading);
		loadingBar.setVisibility(View.VISIBLE);
		// act22 only schedules its first check and returns at once; the hand-off happens later
		// from the Handler.
		act22();
	}
	
	/**
	 * Called only from onCreate when the book folder has just been created, so each existence
	 * check normally finds nothing and all 125 threads start. Apart from showing loading3 instead
	 * of loading4 it matches act11 step for step, so a change to the file list has to be made in
	 * both.
	 */
	public void act_new(){
		// Both shared files come from fileURL2 and have no book id in their URL; version.txt is
		// overwritten later by act22.
		if(!new File(Save_Path+"/.nomedia").exists()){
			Down = new DownloadThread(fileURL2+"/.nomedia", Save_Path+"/.nomedia");
			Down.start();
		}
		if(!new File(Save_Path+"/version.txt").exists()){
			Down = new DownloadThread(fileURL2+"/version.txt", Save_Path+"/version.txt");
			Down.start();
		}
		// The images are fetched from fileURL/bookId/, as in act11.
		if(!new File(Save_Path+"/0.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/0.jpg", Save_Path+"/0.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/1.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/1.jpg", Save_Path+"/1.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/2.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/2.jpg", Save_Path+"/2.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/3.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/3.jpg", Save_Path+"/3.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/4.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/4.jpg", Save_Path+"/4.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/5.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/5.jpg", Save_Path+"/5.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/6.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/6.jpg", Save_Path+"/6.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/7.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/7.jpg", Save_Path+"/7.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/8.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/8.jpg", Save_Path+"/8.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/9.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/9.jpg", Save_Path+"/9.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/10.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/10.jpg", Save_Path+"/10.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/11.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/11.jpg", Save_Path+"/11.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/12.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/12.jpg", Save_Path+"/12.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/13.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/13.jpg", Save_Path+"/13.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/14.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/14.jpg", Save_Path+"/14.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/15.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/15.jpg", Save_Path+"/15.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/16.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/16.jpg", Save_Path+"/16.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/17.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/17.jpg", Save_Path+"/17.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/18.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/18.jpg", Save_Path+"/18.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/19.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/19.jpg", Save_Path+"/19.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/20.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/20.jpg", Save_Path+"/20.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/21.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/21.jpg", Save_Path+"/21.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/22.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/22.jpg", Save_Path+"/22.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/23.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/23.jpg", Save_Path+"/23.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/24.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/24.jpg", Save_Path+"/24.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/25.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/25.jpg", Save_Path+"/25.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/26.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/26.jpg", Save_Path+"/26.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/27.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/27.jpg", Save_Path+"/27.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/28.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/28.jpg", Save_Path+"/28.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/29.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/29.jpg", Save_Path+"/29.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/30.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/30.jpg", Save_Path+"/30.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/31.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/31.jpg", Save_Path+"/31.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/32.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/32.jpg", Save_Path+"/32.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/33.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/33.jpg", Save_Path+"/33.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/34.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/34.jpg", Save_Path+"/34.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/35.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/35.jpg", Save_Path+"/35.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/36.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/36.jpg", Save_Path+"/36.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/37.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/37.jpg", Save_Path+"/37.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/38.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/38.jpg", Save_Path+"/38.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/39.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/39.jpg", Save_Path+"/39.jpg");
			Down.start();
		}
		if(!new File(Save_Path+"/40.jpg").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/40.jpg", Save_Path+"/40.jpg");
			Down.start();
		}
		// The .mp3 files are numbered 0 to 40, as the images are.
		if(!new File(Save_Path+"/0.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/0.mp3", Save_Path+"/0.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/1.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/1.mp3", Save_Path+"/1.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/2.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/2.mp3", Save_Path+"/2.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/3.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/3.mp3", Save_Path+"/3.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/4.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/4.mp3", Save_Path+"/4.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/5.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/5.mp3", Save_Path+"/5.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/6.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/6.mp3", Save_Path+"/6.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/7.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/7.mp3", Save_Path+"/7.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/8.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/8.mp3", Save_Path+"/8.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/9.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/9.mp3", Save_Path+"/9.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/10.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/10.mp3", Save_Path+"/10.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/11.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/11.mp3", Save_Path+"/11.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/12.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/12.mp3", Save_Path+"/12.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/13.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/13.mp3", Save_Path+"/13.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/14.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/14.mp3", Save_Path+"/14.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/15.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/15.mp3", Save_Path+"/15.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/16.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/16.mp3", Save_Path+"/16.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/17.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/17.mp3", Save_Path+"/17.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/18.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/18.mp3", Save_Path+"/18.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/19.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/19.mp3", Save_Path+"/19.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/20.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/20.mp3", Save_Path+"/20.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/21.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/21.mp3", Save_Path+"/21.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/22.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/22.mp3", Save_Path+"/22.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/23.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/23.mp3", Save_Path+"/23.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/24.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/24.mp3", Save_Path+"/24.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/25.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/25.mp3", Save_Path+"/25.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/26.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/26.mp3", Save_Path+"/26.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/27.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/27.mp3", Save_Path+"/27.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/28.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/28.mp3", Save_Path+"/28.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/29.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/29.mp3", Save_Path+"/29.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/30.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/30.mp3", Save_Path+"/30.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/31.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/31.mp3", Save_Path+"/31.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/32.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/32.mp3", Save_Path+"/32.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/33.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/33.mp3", Save_Path+"/33.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/34.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/34.mp3", Save_Path+"/34.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/35.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/35.mp3", Save_Path+"/35.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/36.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/36.mp3", Save_Path+"/36.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/37.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/37.mp3", Save_Path+"/37.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/38.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/38.mp3", Save_Path+"/38.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/39.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/39.mp3", Save_Path+"/39.mp3");
			Down.start();
		}
		if(!new File(Save_Path+"/40.mp3").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/40.mp3", Save_Path+"/40.mp3");
			Down.start();
		}
		// The .mp4 files are the last group in the list.
		if(!new File(Save_Path+"/0.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/0.mp4", Save_Path+"/0.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/1.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/1.mp4", Save_Path+"/1.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/2.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/2.mp4", Save_Path+"/2.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/3.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/3.mp4", Save_Path+"/3.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/4.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/4.mp4", Save_Path+"/4.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/5.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/5.mp4", Save_Path+"/5.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/6.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/6.mp4", Save_Path+"/6.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/7.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/7.mp4", Save_Path+"/7.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/8.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/8.mp4", Save_Path+"/8.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/9.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/9.mp4", Save_Path+"/9.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/10.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/10.mp4", Save_Path+"/10.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/11.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/11.mp4", Save_Path+"/11.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/12.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/12.mp4", Save_Path+"/12.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/13.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/13.mp4", Save_Path+"/13.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/14.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/14.mp4", Save_Path+"/14.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/15.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/15.mp4", Save_Path+"/15.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/16.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/16.mp4", Save_Path+"/16.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/17.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/17.mp4", Save_Path+"/17.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/18.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/18.mp4", Save_Path+"/18.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/19.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/19.mp4", Save_Path+"/19.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/20.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/20.mp4", Save_Path+"/20.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/21.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/21.mp4", Save_Path+"/21.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/22.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/22.mp4", Save_Path+"/22.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/23.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/23.mp4", Save_Path+"/23.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/24.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/24.mp4", Save_Path+"/24.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/25.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/25.mp4", Save_Path+"/25.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/26.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/26.mp4", Save_Path+"/26.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/27.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/27.mp4", Save_Path+"/27.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/28.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/28.mp4", Save_Path+"/28.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/29.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/29.mp4", Save_Path+"/29.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/30.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/30.mp4", Save_Path+"/30.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/31.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/31.mp4", Save_Path+"/31.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/32.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/32.mp4", Save_Path+"/32.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/33.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/33.mp4", Save_Path+"/33.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/34.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/34.mp4", Save_Path+"/34.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/35.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/35.mp4", Save_Path+"/35.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/36.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/36.mp4", Save_Path+"/36.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/37.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/37.mp4", Save_Path+"/37.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/38.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/38.mp4", Save_Path+"/38.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/39.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/39.mp4", Save_Path+"/39.mp4");
			Down.start();
		}
		if(!new File(Save_Path+"/40.mp4").exists()){
			Down = new DownloadThread(fileURL+"/"+bookId+"/40.mp4", Save_Path+"/40.mp4");
			Down.start();
		}
		// Apart from this layout, the ending is the same as act11's: find the bar, show it, start
		// polling.
		setContentView(R.layout.loading3);
		loadingBar = (ProgressBar) findViewById(R.id.Loading);
		loadingBar.setVisibility(View.VISIBLE);
		act22();
	}
	
	/**
	 * Polls pending through a Handler on the calling thread's looper: first after 13000 ms, then
	 * every 1000 ms until it is zero. Only then is versionCode written to version.txt and
	 * CurlActivity_Orgbook1 started, so the next activity never opens while a DownloadThread is
	 * still running. Example: three threads still running at the first check mean another check a
	 * second later, until the count reaches zero.
	 */
	public void act22(){
		final Handler mHandler = new Handler();
	    mHandler.postDelayed(new Runnable() {
	        @Override
	        public void run() {
	        	// Posting this same Runnable again keeps a single chain of checks; returning early
	        	// skips the hand-off until every thread has run its finally block.
	        	if(pending.get() > 0){
	        		mHandler.postDelayed(this, 1000);
	        		return;
	        	}
	        	// Writing versionCode here, after all threads finish, replaces any version.txt
	        	// fetched from the server, so the next onCreate compares against the version this
	        	// round was started with.
	        	File savefile = new File(Save_Path+"/version.txt");
				// Repeats onCreate's rule so that the file never holds an empty string, which
				// would make Integer.valueOf throw on the next start and force act11.
				if(versionCode.equals("")){
					versionCode="0";
				}
				// FileOutputStream truncates the file before writing; an IOException here is
				// ignored, and the hand-off below runs either way.
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(versionCode.getBytes());
					fos.close();
				} catch (IOException e) {
				}
				// Carries the same extras as the up-to-date path in onCreate, except num4, which
				// is not set here.
				Intent i = new Intent(FileDownNew0111.this, CurlActivity_Orgbook1.class);
	        	i.putExtra("num", "0");
	        	i.putExtra("name_d", name);
        		i.putExtra("mp_49", versionCode);
	        	i.putExtra("mp_50", bookId);
	        	startActivity(i);
				// finish() runs inside the delayed Runnable, so this screen stays visible with its
				// progress bar for the whole wait.
				finish();
	        }
	    }, 13000);
	}
	
	/**
	 * Resolves both paths with getCanonicalPath, which removes "." and ".." and follows symbolic
	 * links, then accepts the app's external data folder itself or anything below it. The
	 * separator is added before startsWith so that a sibling such as com.jalsarix.ymyungX does not
	 * match. An IOException while resolving returns false, which onCreate treats as outside.
	 */
	private static boolean isInAppFolder(String path){
		try {
			String base = new File(Environment.getExternalStorageDirectory(), "Android" + File.separator + "data"
					+ File.separator + "com.jalsarix.ymyung").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Deletes each plain file directly inside Save_Path and keeps subfolders and their contents,
	 * the same loop as onCreate's version-change branch. Save_Path must be set and readable:
	 * listFiles returns null for a folder that is absent, and the loop would then throw
	 * NullPointerException.
	 */
	public static void removeDir(){
		File file = new File(Save_Path);
		File[] childFileList = file.listFiles();
		for(File childFile : childFileList){
			if(!childFile.isDirectory()){
				childFile.delete();
			}
		}
	}
	
	/**
	 * Fetches one URL into one local file. The data goes to LocalPath + ".part" and is renamed
	 * only after the stream ends, so the final name appears only for completed transfers, which is
	 * what the existence checks in act11 and act_new rely on. Each instance adds one to pending
	 * when it is built and removes one in finally, whatever the outcome.
	 */
	class DownloadThread extends Thread{
		String ServerUrl;
		String LocalPath;
		DownloadThread(String serverPath, String localPath){
			ServerUrl = serverPath;
			LocalPath = localPath;
			// Counting here, on the thread that builds the download, rather than in run(), means
			// act22 cannot see zero in the gap between construction and the thread starting.
			pending.incrementAndGet();
		}
		@Override
		public void run(){
			File part = new File(LocalPath + ".part");
			try{
				URL mImageUrl = new URL(ServerUrl);
				HttpURLConnection conn = (HttpURLConnection)mImageUrl.openConnection();
				int resLen = conn.getContentLength();
				// Content length is -1 when the server does not send it
				byte [] tmpByte = new byte[8192];
				// For HTTP statuses of 400 and above getInputStream throws an IOException, which
				// reaches the handler below and removes the .part file.
				InputStream is = conn.getInputStream(); 
				File file = new File(LocalPath); 
				FileOutputStream fos = new FileOutputStream(part); 
				// Copies in chunks of at most 8192 bytes until read returns -1 at end of stream; a
				// 20000-byte body can arrive as reads of 8192, 8192 and 3616 bytes.
				for(;;){ 
					int Read = is.read(tmpByte); 
					if(Read<=0){ 
						break; 
					} 
					fos.write(tmpByte,0,Read); 
				}
				is.close(); 
				fos.close(); 
				conn.disconnect();
				// The rename happens only after both streams are closed, so the final file is
				// complete; if the rename fails the .part file is deleted, no file is left under
				// the final name, and a later act11 fetches it again.
				if(!part.renameTo(file)){
					part.delete();
				}
			}catch(MalformedURLException e){
				// MalformedURLException is a subclass of IOException, so it has to be caught
				// first; the URL is built before any file is opened, so there is no .part file to
				// remove on this path.
				Log.e("ERROR1", e.getMessage());
			}catch(IOException e){
				// Network or file errors delete the .part file so that no partial data remains,
				// and the final name is never created on this path.
				Log.e("ERROR2", e.getMessage());
				e.printStackTrace();
				part.delete();
			}finally{
				// finally runs on every outcome, including both handlers and any runtime
				// exception, so pending returns to zero once all threads end and act22 can go on.
				pending.decrementAndGet();
			}
		}
	}
	/**
	 * Each act11 or act_new call overwrites this with the thread it started most recently; earlier
	 * threads keep running without being referenced here.
	 */
	DownloadThread Down;
	/**
	 * Counts DownloadThreads that have been built but have not finished. It is raised on the
	 * thread that builds them and lowered on the worker threads, hence the atomic type; act22
	 * waits for it to reach zero.
	 */
	final AtomicInteger pending = new AtomicInteger();
	String nu;
	/**
	 * Value of the urlname extra, passed on unchanged as name_d.
	 */
	String name;
	int ss44;
	/**
	 * Value of urlmp50; used both as the folder name under the app data directory and as the path
	 * segment after fileURL.
	 */
	String bookId;
	/**
	 * Expected version from urlmp49, compared with version.txt in onCreate and written to it in
	 * act22; because it is static, every instance reads and writes the same value.
	 */
	static String versionCode;
	int ss45;
	ArrayList<HashMap<String, String>> MyArrList;
	String nu4;
	String ss;
	String ss2;
	String ss3;
	String ss4;
	String ss46;
	int ss55;
}
