/*
 * Downloads one book's files from a web server into a per-book folder on external storage, then
 * opens the reader activity. onCreate works out the folder from the mp_50 extra and posts 94 timed
 * tasks on one main-thread Handler, 100 ms apart; each task starts a DownloadThread for the
 * .nomedia file or for one of pages 0 to 30 as .jpg, .mp3 or .txt. Every DownloadThread adds one
 * to the shared pending counter when it is constructed and removes one when its run ends, and it
 * sets the shared failed flag on an I/O error. A last task at 11000 ms waits until pending is
 * zero, writes the mp_49 extra to version.txt only if nothing failed, and starts
 * CurlActivity_Orgbook1_T with the book's extras.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownFull_n2_T extends Activity  {
	/**
	 * Holds only the most recently started DownloadThread. Each scheduled task overwrites it, so
	 * it cannot be used to reach or wait on earlier threads; completion is tracked through pending
	 * instead.
	 */
	DownloadThread Down;
	
	String nu;
	String nu4;
	
    File[] listFiles;
    String name;
    /**
     * Base URL for the book's pages. Each download URL is this value plus "/", the mp3_50 value,
     * "/" and the file name, so page 3's image comes from this base, then the mp3_50 folder, then
     * 3.jpg.
     */
    String fileURL = "http://books.example/smartappbook/ymyung/curl";
    /**
     * Base URL used only for the .nomedia download, which is fetched from directly under this path
     * rather than from the book's subfolder on the server.
     */
    String fileURL2 = "http://books.example/smartappbook/ymyung/save";
    String version;
  	 String mp3_49;
  	 String mp3_50;
   	 ProgressBar loadingBar;
     /**
      * Static so that removeDir can use it without an instance. It keeps whatever folder the last
      * onCreate set, and this class assigns it only when storage is mounted and the book folder
      * passes isInsideDir.
      */
     static String Save_Path;
     /**
      * Counts DownloadThreads that have been constructed but have not finished. It is raised on
      * the main thread inside the constructor, so every scheduled download (the last is created at
      * 9400 ms) is already counted before the final task first reads it at 11000 ms.
      */
     final AtomicInteger pending = new AtomicInteger();
     /**
      * Written by the download threads and read by the final task on the main thread, which is why
      * it is volatile. Nothing in this class ever resets it, so a single failed file stops
      * version.txt from being written for this activity instance.
      */
     volatile boolean failed;

      
  	 @Override
  	 @SuppressLint("SdCardPath")
      public void onCreate(Bundle savedInstanceState) {  
      	 
      	super.onCreate(savedInstanceState);  
          setContentView(R.layout.loading5);
          
          loadingBar = (ProgressBar) findViewById(R.id.Loading);  
          

			Intent intent = getIntent(); 

			Bundle extras = intent.getExtras();

			// name is only passed on to the reader. mp_49 becomes the version string written to
			// version.txt, and mp_50 names both the server subfolder and the local subfolder.
			name = extras.getString("name_d");
			mp3_49 = extras.getString("mp_49");
			mp3_50 = extras.getString("mp_50");
			
         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // sdcard check

        	 // The base folder is the app's directory under Android/data on external storage. The
        	 // book folder is that path plus the mp3_50 value as one more path segment.
        	 String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung";
        	 String bookDir = baseDir+File.separator+mp3_50;
        	 // Compares canonical paths so that an mp3_50 which climbs out of the base folder is
        	 // rejected. For example, "../other" resolves to Android/data/other, which neither
        	 // equals the base nor starts with the base plus a separator, so the activity closes
        	 // before any download is scheduled.
        	 if (!isInsideDir(new File(baseDir), new File(bookDir))) {
        		 finish();
        		 return;
        	 }
        	 Save_Path = bookDir;
        	 // mkdirs creates the book folder and any missing parents before the first download
        	 // runs 100 ms later. It returns false when the folder already exists, and that result
        	 // is ignored.
        	 new File(bookDir).mkdirs();
         }
          

			// The bar is shown for the whole wait. Nothing in this class updates a progress value,
			// and the bar goes away only when the activity finishes.
			loadingBar.setVisibility(ProgressBar.VISIBLE);

		// One Handler is created on the main thread, and every delay below is counted from this
		// point. The tasks therefore run in order, 100 ms apart, on the main looper, while the
		// downloads they start run on their own threads and can overlap.
		Handler mHandler = new Handler();

		mHandler.postDelayed(new Runnable(){
			@Override

           public void run() {

				// The .nomedia file is the first of the 94 downloads. It comes from fileURL2 and
				// is saved at the root of the book folder.
				Down = new DownloadThread(fileURL2 + "/.nomedia", Save_Path + "/.nomedia");

				Down.start();
          		}
			}, 100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

					// Images 0.jpg through 30.jpg follow at 200 to 3200 ms. The tasks differ only
					// in index and delay, so image n is scheduled at 200 + 100 × n ms; 30.jpg, for
					// example, is at 3200 ms.
					Down = new DownloadThread(fileURL + "/" + mp3_50 + "/0.jpg", Save_Path + "/0.jpg");

					Down.start();
              		}
				}, 200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/1.jpg", Save_Path + "/1.jpg");

						Down.start();
              		}
					}, 300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/2.jpg", Save_Path + "/2.jpg");

						Down.start();
              		}
					}, 400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/3.jpg", Save_Path + "/3.jpg");

						Down.start();
              		}
					}, 500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/4.jpg", Save_Path + "/4.jpg");

						Down.start();
              		}
					}, 600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/5.jpg", Save_Path + "/5.jpg");

						Down.start();
              		}
					}, 700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/6.jpg", Save_Path + "/6.jpg");

						Down.start();
              		}
					}, 800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/7.jpg", Save_Path + "/7.jpg");

						Down.start();
              		}
					}, 900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/8.jpg", Save_Path + "/8.jpg");

						Down.start();
              		}
					}, 1000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/9.jpg", Save_Path + "/9.jpg");

						Down.start();
              		}
					}, 1100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/10.jpg", Save_Path + "/10.jpg");

						Down.start();
              		}
					}, 1200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/11.jpg", Save_Path + "/11.jpg");

						Down.start();
              		}
					}, 1300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/12.jpg", Save_Path + "/12.jpg");

						Down.start();
              		}
					}, 1400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/13.jpg", Save_Path + "/13.jpg");

						Down.start();
              		}
					}, 1500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/14.jpg", Save_Path + "/14.jpg");

						Down.start();
              		}
					}, 1600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/15.jpg", Save_Path + "/15.jpg");

						Down.start();
              		}
					}, 1700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/16.jpg", Save_Path + "/16.jpg");

						Down.start();
              		}
					}, 1800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/17.jpg", Save_Path + "/17.jpg");

						Down.start();
              		}
					}, 1900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/18.jpg", Save_Path + "/18.jpg");

						Down.start();
              		}
					}, 2000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/19.jpg", Save_Path + "/19.jpg");

						Down.start();
              		}
					}, 2100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/20.jpg", Save_Path + "/20.jpg");

						Down.start();
              		}
					}, 2200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/21.jpg", Save_Path + "/21.jpg");

						Down.start();
              		}
					}, 2300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/22.jpg", Save_Path + "/22.jpg");

						Down.start();
              		}
					}, 2400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/23.jpg", Save_Path + "/23.jpg");

						Down.start();
              		}
					}, 2500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/24.jpg", Save_Path + "/24.jpg");

						Down.start();
              		}
					}, 2600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/25.jpg", Save_Path + "/25.jpg");

						Down.start();
              		}
					}, 2700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/26.jpg", Save_Path + "/26.jpg");

						Down.start();
              		}
					}, 2800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/27.jpg", Save_Path + "/27.jpg");

						Down.start();
              		}
					}, 2900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/28.jpg", Save_Path + "/28.jpg");

						Down.start();
              		}
					}, 3000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/29.jpg", Save_Path + "/29.jpg");

						Down.start();
              		}
					}, 3100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/30.jpg", Save_Path + "/30.jpg");

						Down.start();
              		}
					}, 3200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						// Audio files 0.mp3 through 30.mp3 run at 3300 to 6300 ms, so the audio
						// for page n starts at 3300 + 100 × n ms; 12.mp3, for example, is at 4500
						// ms.
						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/0.mp3", Save_Path + "/0.mp3");

						Down.start();
              		}
					}, 3300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/1.mp3", Save_Path + "/1.mp3");

						Down.start();
              		}
					}, 3400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/2.mp3", Save_Path + "/2.mp3");

						Down.start();
              		}
					}, 3500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/3.mp3", Save_Path + "/3.mp3");

						Down.start();
              		}
					}, 3600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/4.mp3", Save_Path + "/4.mp3");

						Down.start();
              		}
					}, 3700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/5.mp3", Save_Path + "/5.mp3");

						Down.start();
              		}
					}, 3800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/6.mp3", Save_Path + "/6.mp3");

						Down.start();
              		}
					}, 3900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/7.mp3", Save_Path + "/7.mp3");

						Down.start();
              		}
					}, 4000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/8.mp3", Save_Path + "/8.mp3");

						Down.start();
              		}
					}, 4100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/9.mp3", Save_Path + "/9.mp3");

						Down.start();
              		}
					}, 4200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/10.mp3", Save_Path + "/10.mp3");

						Down.start();
              		}
					}, 4300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/11.mp3", Save_Path + "/11.mp3");

						Down.start();
              		}
					}, 4400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/12.mp3", Save_Path + "/12.mp3");

						Down.start();
              		}
					}, 4500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/13.mp3", Save_Path + "/13.mp3");

						Down.start();
              		}
					}, 4600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/14.mp3", Save_Path + "/14.mp3");

						Down.start();
              		}
					}, 4700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/15.mp3", Save_Path + "/15.mp3");

						Down.start();
              		}
					}, 4800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/16.mp3", Save_Path + "/16.mp3");

						Down.start();
              		}
					}, 4900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/17.mp3", Save_Path + "/17.mp3");

						Down.start();
              		}
					}, 5000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/18.mp3", Save_Path + "/18.mp3");

						Down.start();
              		}
					}, 5100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/19.mp3", Save_Path + "/19.mp3");

						Down.start();
              		}
					}, 5200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/20.mp3", Save_Path + "/20.mp3");

						Down.start();
              		}
					}, 5300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/21.mp3", Save_Path + "/21.mp3");

						Down.start();
              		}
					}, 5400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/22.mp3", Save_Path + "/22.mp3");

						Down.start();
              		}
					}, 5500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/23.mp3", Save_Path + "/23.mp3");

						Down.start();
              		}
					}, 5600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/24.mp3", Save_Path + "/24.mp3");

						Down.start();
              		}
					}, 5700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/25.mp3", Save_Path + "/25.mp3");

						Down.start();
              		}
					}, 5800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/26.mp3", Save_Path + "/26.mp3");

						Down.start();
              		}
					}, 5900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/27.mp3", Save_Path + "/27.mp3");

						Down.start();
              		}
					}, 6000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/28.mp3", Save_Path + "/28.mp3");

						Down.start();
              		}
					}, 6100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/29.mp3", Save_Path + "/29.mp3");

						Down.start();
              		}
					}, 6200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/30.mp3", Save_Path + "/30.mp3");

						Down.start();
              		}
					}, 6300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						// Text files 0.txt through 30.txt run at 6400 to 9400 ms, so text n starts
						// at 6400 + 100 × n ms. This is the last group created before the final
						// task.
						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/0.txt", Save_Path + "/0.txt");

						Down.start();
              		}
					}, 6400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/1.txt", Save_Path + "/1.txt");

						Down.start();
              		}
					}, 6500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/2.txt", Save_Path + "/2.txt");

						Down.start();
              		}
					}, 6600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/3.txt", Save_Path + "/3.txt");

						Down.start();
              		}
					}, 6700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/4.txt", Save_Path + "/4.txt");

						Down.start();
              		}
					}, 6800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/5.txt", Save_Path + "/5.txt");

						Down.start();
              		}
					}, 6900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/6.txt", Save_Path + "/6.txt");

						Down.start();
              		}
					}, 7000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/7.txt", Save_Path + "/7.txt");

						Down.start();
              		}
					}, 7100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/8.txt", Save_Path + "/8.txt");

						Down.start();
              		}
					}, 7200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/9.txt", Save_Path + "/9.txt");

						Down.start();
              		}
					}, 7300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/10.txt", Save_Path + "/10.txt");

						Down.start();
              		}
					}, 7400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/11.txt", Save_Path + "/11.txt");

						Down.start();
              		}
					}, 7500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/12.txt", Save_Path + "/12.txt");

						Down.start();
              		}
					}, 7600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/13.txt", Save_Path + "/13.txt");

						Down.start();
              		}
					}, 7700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/14.txt", Save_Path + "/14.txt");

						Down.start();
              		}
					}, 7800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/15.txt", Save_Path + "/15.txt");

						Down.start();
              		}
					}, 7900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/16.txt", Save_Path + "/16.txt");

						Down.start();
              		}
					}, 8000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/17.txt", Save_Path + "/17.txt");

						Down.start();
              		}
					}, 8100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/18.txt", Save_Path + "/18.txt");

						Down.start();
              		}
					}, 8200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/19.txt", Save_Path + "/19.txt");

						Down.start();
              		}
					}, 8300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/20.txt", Save_Path + "/20.txt");

						Down.start();
              		}
					}, 8400);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/21.txt", Save_Path + "/21.txt");

						Down.start();
              		}
					}, 8500);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/22.txt", Save_Path + "/22.txt");

						Down.start();
              		}
					}, 8600);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/23.txt", Save_Path + "/23.txt");

						Down.start();
              		}
					}, 8700);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/24.txt", Save_Path + "/24.txt");

						Down.start();
              		}
					}, 8800);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/25.txt", Save_Path + "/25.txt");

						Down.start();
              		}
					}, 8900);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/26.txt", Save_Path + "/26.txt");

						Down.start();
              		}
					}, 9000);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/27.txt", Save_Path + "/27.txt");

						Down.start();
              		}
					}, 9100);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/28.txt", Save_Path + "/28.txt");

						Down.start();
              		}
					}, 9200);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/29.txt", Save_Path + "/29.txt");

						Down.start();
              		}
					}, 9300);
		mHandler.postDelayed(new Runnable(){
			@Override

              public void run() {

						// This is the last download, at 9400 ms. Any added task must keep its
						// delay below the final task's 11000 ms, or pending could read zero before
						// that thread is constructed and counted.
						Down = new DownloadThread(fileURL + "/" + mp3_50 + "/30.txt", Save_Path + "/30.txt");

						Down.start();
              		}
					}, 9400);
					
	
			// after the downloads: store the version and open the book
			mHandler.postDelayed(new Runnable(){
				@Override
	
	              public void run() {
		          			// Polls every 100 ms until every thread has finished, by re-posting
		          			// this same Runnable instead of blocking the main thread. For example,
		          			// if 3 downloads are still running at 11000 ms, it checks again at
		          			// about 11100 ms, 11200 ms and so on, and goes on at the first check
		          			// that sees zero.
		          			if (pending.get() > 0) {
		          				new Handler().postDelayed(this, 100);
		          				return;
		          			}
		          			// version.txt sits in the book folder next to the downloaded pages.
		          			File savefile = new File(Save_Path + "/version.txt");

		          // An empty mp_49 is replaced by "0" before it is written and before it is passed
		          // on to the reader.
		          if(mp3_49.equals("")) {
		        	  mp3_49 = "0";
		        	  
		          }	
			 		         // after a failed download the old version stays, so the book is fetched again
			 		         if (!failed) try     
			 		         {     
			 		          // Overwrites version.txt with the version string's bytes in the
			 		          // platform default charset. A write error is swallowed, and the
			 		          // reader still opens.
			 		          FileOutputStream fos = new FileOutputStream(savefile);     
			 		          fos.write(mp3_49.getBytes());     
			 		          fos.close();     
			 		         }     
			 		         catch (IOException ioe)     
			 		         {    

			 		         }    

		          			// The reader is started at position "0" for both num and num4, with
		          			// the same name and folder extras this activity received, including
		          			// the possibly replaced version.
		          			Intent intent = new Intent(FileDownFull_n2_T.this, CurlActivity_Orgbook1_T.class);
		          			                       			
		          			intent.putExtra("num", "0");
		          			intent.putExtra("num4", "0");
		          			intent.putExtra("name_d", name);
		          			intent.putExtra("mp_49", mp3_49);
		          			intent.putExtra("mp_50", mp3_50);

		          			startActivity(intent);                    			 

		          			// finish removes this loading screen from the back stack, so pressing
		          			// back in the reader does not return here.
		          			finish();

	              		}
						}, 11000);

      }
      
		/**
		 * Downloads one URL to one local path on its own thread. It writes to a .part file and
		 * moves it to the final name only after the stream has ended, so a transfer cut off by an
		 * I/O error never appears under the final name.
		 */
		class DownloadThread extends Thread {
			
        String ServerUrl;

        String LocalPath;
        
        DownloadThread(String serverPah, String localPath) {

                ServerUrl = serverPah;

                LocalPath = localPath;

                // Counting in the constructor rather than in run raises the count on the main
                // thread as soon as a task creates the thread. The final task therefore cannot see
                // zero in the gap between a thread's creation and its start.
                pending.incrementAndGet();
       }

        @Override

        public void run() {

                URL imgurl;

                int Read;

                try {

                        // A MalformedURLException from here is swallowed without setting failed,
                        // so that file is simply absent afterwards.
                        imgurl = new URL(ServerUrl);

                        HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();

                        // The buffer size comes from the reported length. A 50000-byte image gets
                        // a 50000-byte buffer; when the length is unknown, the buffer is 8192
                        // bytes.
                        int len = conn.getContentLength(); 

                        // content length is -1 when the server does not send it
                        byte[] tmpByte = new byte[len > 0 ? len : 8192];

                        // For an HTTP 404, HttpURLConnection throws FileNotFoundException here,
                        // which goes to the quiet branch below rather than to the branch that sets
                        // failed.
                        InputStream is = conn.getInputStream();

                        File file = new File(LocalPath);

                        // The temporary name is the target plus .part, so 3.jpg downloads into
                        // 3.jpg.part. The IOException handler rebuilds this same name in order to
                        // delete it.
                        File part = new File(LocalPath + ".part");

                        // If the .part file cannot be opened, FileOutputStream also throws
                        // FileNotFoundException. That goes to the same branch as a missing server
                        // file, so failed stays false.
                        FileOutputStream fos = new FileOutputStream(part);

                        // read can return fewer bytes than the buffer holds even when the buffer
                        // matches the content length. Each pass therefore writes only the Read
                        // bytes it got and loops until the stream reports its end.
                        for (;;) {

                                Read = is.read(tmpByte); // 읽어들인 바이트

                                // read returns -1 at end of stream. It cannot return 0 here,
                                // because the buffer always has at least one byte.
                                if (Read <= 0) {

                                        break;

                                }

                                fos.write(tmpByte, 0, Read); // 파일 생성

                        }

                        is.close();

                        fos.close();

                        conn.disconnect();

                        // renameTo returns false when it cannot move the file. The .part file is
                        // then deleted, the final file is not created, and failed is not set.
                        if (!part.renameTo(file)) {

                                part.delete();

                        }

                } catch (MalformedURLException e) {

                } catch (FileNotFoundException e) {

                        // no such file on the server: the book has fewer pages

                } catch (IOException e) {

                        // Any other I/O error marks the whole run as failed, which keeps
                        // version.txt unchanged so the old version stays recorded. It also deletes
                        // the partial file for this path.
                        failed = true;

                        new File(LocalPath + ".part").delete();

                } finally {

                        // Runs on every outcome, including the quiet catches and any runtime
                        // exception, so each thread's increment from the constructor is matched by
                        // exactly one decrement.
                        pending.decrementAndGet();

                }

        }

}
	 	 

	/**
	 * Canonical paths have ".." and symbolic links resolved. The separator is appended before
	 * startsWith so that a sibling such as com.jalsarix.ymyungX is not taken for a child of
	 * com.jalsarix.ymyung. If either path cannot be resolved, it returns false, which makes
	 * onCreate finish.
	 */
	private static boolean isInsideDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	// deletes the plain files in Save_Path
	public static void	removeDir() {
		 	    		
	    // Uses the static Save_Path left by the last onCreate that found storage mounted and the
	    // folder acceptable.
	    File file = new File(Save_Path);
	    
	   File[] childFileList = file.listFiles();
	    
	    for(File childFile : childFileList)
	    { 
	    	// Only files at the top level are deleted. Subfolders and everything inside them stay,
	    	// and version.txt is removed along with the pages.
	    	if(!childFile.isDirectory())
	         childFile.delete();      	       
	    }

	}
   }
