/*
 * Downloads one book's pictures and audio from a web server into the app's folder on external
 * storage, then opens the reader screen. onCreate reads the launch extras, builds Save_Path under
 * Android/data/com.jalsarix.ymyung plus the urlmp50 extra, and closes if that path resolves
 * outside the folder. act1 then starts one DownloadThread for each of up to 83 files that are not
 * yet on disk. Every DownloadThread adds one to the shared pending counter when it is built and
 * takes one off when it ends. act2 waits on the main thread until that counter reaches zero, then
 * starts CurlActivity_Orgbook1 with the book's extras and closes this screen.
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownNew0122y extends Activity {
	String fileURL = "http://books.example/smartappbook/yehwabook/curl";
    /**
     * Used only for .nomedia, which is fetched from fileURL2/.nomedia with no book folder, so
     * every book gets the same file.
     */
    String fileURL2 = "http://books.example/smartappbook/yehwabook/save";

	int filenum;
	File[] listFiles;
	String name;
	String mp3_49;
	String mp3_50;
	
	/**
	 * Local folder for the current book, set in onCreate and read by act1 and by every
	 * DownloadThread; local file names match the remote ones.
	 */
	String Save_Path;
	String nu;
	String nu4;
	String ss;
	String ss2;
	String ss3;
	String ss4;
	int ss44;
	int ss45;
	String ss46;
	int ss55;
	ProgressBar loadingBar;
	
	@Override
	@SuppressLint("SdCardPath")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading3);

		loadingBar = (ProgressBar) findViewById(R.id.Loading);
		
		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none and the next line would then throw.
		Bundle extras = intent.getExtras();  
		name = extras.getString("urlname");
		// urlmp49 is only passed on to the reader screen, while urlmp50 names the book's folder
		// both on the server and on the device.
		mp3_49 = extras.getString("urlmp49");
		mp3_50 = extras.getString("urlmp50");

		
		
		  // Save_Path is assigned only inside this branch, when external storage is mounted and
		  // writable.
		  if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		  {
		   //외부 저장소
			  
		   File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + 
		          "Android" + File.separator +
		          "data" + File.separator + "com.jalsarix.ymyung");
		   // For example, with storage root /storage/emulated/0 and urlmp50 "b7", Save_Path
		   // becomes /storage/emulated/0/Android/data/com.jalsarix.ymyung/b7.
		   Save_Path = baseDir.getPath() + File.separator + mp3_50;
		   // urlmp50 comes from the intent, so a value such as "../other" would resolve to a path
		   // outside baseDir; in that case the screen closes before any download starts.
		   if (!isInsideDir(baseDir, new File(Save_Path))) {
			   finish();
			   return;
		   }
		 
		  }
		  
		  // The spinner stays visible for the whole wait, because only act2 leaves this screen,
		  // and it does so by finishing the activity.
		  loadingBar.setVisibility(View.VISIBLE);
		  
		  // act1 only starts threads and schedules act2, so onCreate returns at once and the
		  // downloads run in the background.
		  act1();
	}

	/**
	 * Each new download overwrites this reference, so it holds only the most recently started
	 * thread; completion is tracked through pending, not through Down.
	 */
	DownloadThread Down;
	/**
	 * Counts downloads that have been built but have not yet finished. The UI thread adds to it in
	 * the DownloadThread constructor, and worker threads subtract from it in run's finally block,
	 * which is why an atomic counter is used.
	 */
	final AtomicInteger pending = new AtomicInteger();

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The added separator stops a
	 * sibling from passing a plain prefix test: with base /a/b, the target /a/bc fails because it
	 * does not start with "/a/b/". An IOException during canonicalisation counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String base = baseDir.getCanonicalPath();
			String path = target.getCanonicalPath();
			return path.equals(base) || path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Each block checks whether the local file exists and starts a download only if it does not,
	 * so reopening a book fetches only what is missing. The total is .nomedia, 0.jpg to 40.jpg and
	 * 0.mp3 to 40.mp3, which makes 83 possible threads, all running at once. A file removed after
	 * a failed download is tried again on the next visit.
	 */
	public void act1() {

		 // A .nomedia file tells the Android media scanner to skip this folder, so the book's
		 // pictures and audio do not appear in gallery or music apps.
		 File Dir3 = new File(Save_Path +"/.nomedia");
			 	if(!Dir3.exists()){
			 	  Down = new DownloadThread(fileURL2 +"/.nomedia" , Save_Path+ "/.nomedia" );
				  Down.start();
			 	}

			 // The picture blocks from 0.jpg to 40.jpg all follow this pattern: the same file name
			 // is used on the server under the book folder and locally under Save_Path.
			 File Dir = new File(Save_Path +"/0.jpg");
			 	if(!Dir.exists()){
			 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/0.jpg" , Save_Path+ "/0.jpg" );
				  Down.start();
			 	}
			 	  
			 File Dir2 = new File(Save_Path +"/1.jpg");
				 	if(!Dir2.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/1.jpg" , Save_Path+ "/1.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_1 = new File(Save_Path +"/2.jpg");
				 	if(!Dir3_1.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/2.jpg" , Save_Path+ "/2.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_2 = new File(Save_Path +"/3.jpg");
				 	if(!Dir3_2.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/3.jpg" , Save_Path+ "/3.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_3 = new File(Save_Path +"/4.jpg");
				 	if(!Dir3_3.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/4.jpg" , Save_Path+ "/4.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_4 = new File(Save_Path +"/5.jpg");
				 	if(!Dir3_4.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/5.jpg" , Save_Path+ "/5.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_5 = new File(Save_Path +"/6.jpg");
				 	if(!Dir3_5.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/6.jpg" , Save_Path+ "/6.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_6 = new File(Save_Path +"/7.jpg");
				 	if(!Dir3_6.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/7.jpg" , Save_Path+ "/7.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_7 = new File(Save_Path +"/8.jpg");
				 	if(!Dir3_7.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/8.jpg" , Save_Path+ "/8.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_8 = new File(Save_Path +"/9.jpg");
				 	if(!Dir3_8.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/9.jpg" , Save_Path+ "/9.jpg" );
					  Down.start();
				 	}
			 
			 File Dir3_9 = new File(Save_Path +"/10.jpg");
				 	if(!Dir3_9.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/10.jpg" , Save_Path+ "/10.jpg" );
					  Down.start();
				 	}
			 
			 File Dir4 = new File(Save_Path +"/11.jpg");
				 	if(!Dir4.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/11.jpg" , Save_Path+ "/11.jpg" );
					  Down.start();
				 	}
			 
			 File Dir5 = new File(Save_Path +"/12.jpg");
				 	if(!Dir5.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/12.jpg" , Save_Path+ "/12.jpg" );
					  Down.start();
				 	}

			 File Dir6 = new File(Save_Path +"/13.jpg");
				 	if(!Dir6.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/13.jpg" , Save_Path+ "/13.jpg" );
					  Down.start();
				 	}
			 
			 File Dir7 = new File(Save_Path +"/14.jpg");
				 	if(!Dir7.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/14.jpg" , Save_Path+ "/14.jpg" );
					  Down.start();
				 	}
			 
			 File Dir8 = new File(Save_Path +"/15.jpg");
				 	if(!Dir8.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/15.jpg" , Save_Path+ "/15.jpg" );
					  Down.start();
				 	}
			 
			 File Dir9 = new File(Save_Path +"/16.jpg");
				 	if(!Dir9.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/16.jpg" , Save_Path+ "/16.jpg" );
					  Down.start();
				 	}
			 
			 File Dir10 = new File(Save_Path +"/17.jpg");
				 	if(!Dir10.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/17.jpg" , Save_Path+ "/17.jpg" );
					  Down.start();
				 	}
			 
			 File Dir11 = new File(Save_Path +"/18.jpg");
				 	if(!Dir11.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/18.jpg" , Save_Path+ "/18.jpg" );
					  Down.start();
				 	}
			 
			 File Dir12 = new File(Save_Path +"/19.jpg");
				 	if(!Dir12.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/19.jpg" , Save_Path+ "/19.jpg" );
					  Down.start();
				 	}			 
			 File Dir13 = new File(Save_Path +"/20.jpg");
				 	if(!Dir13.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/20.jpg" , Save_Path+ "/20.jpg" );
					  Down.start();
				 	}
			 File Dir14 = new File(Save_Path +"/21.jpg");
				 	if(!Dir14.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/21.jpg" , Save_Path+ "/21.jpg" );
					  Down.start();
				 	}
			 File Dir15 = new File(Save_Path +"/22.jpg");
				 	if(!Dir15.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/22.jpg" , Save_Path+ "/22.jpg" );
					  Down.start();
				 	}
			 File Dir16 = new File(Save_Path +"/23.jpg");
				 	if(!Dir16.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/23.jpg" , Save_Path+ "/23.jpg" );
					  Down.start();
				 	}
			 File Dir17 = new File(Save_Path +"/24.jpg");
				 	if(!Dir17.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/24.jpg" , Save_Path+ "/24.jpg" );
					  Down.start();
				 	}
			 File Dir18 = new File(Save_Path +"/25.jpg");
				 	if(!Dir18.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/25.jpg" , Save_Path+ "/25.jpg" );
					  Down.start();
				 	}
			 File Dir19 = new File(Save_Path +"/26.jpg");
				 	if(!Dir19.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/26.jpg" , Save_Path+ "/26.jpg" );
					  Down.start();
				 	}
			 File Dir20 = new File(Save_Path +"/27.jpg");
				 	if(!Dir20.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/27.jpg" , Save_Path+ "/27.jpg" );
					  Down.start();
				 	}
			 File Dir21 = new File(Save_Path +"/28.jpg");
				 	if(!Dir21.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/28.jpg" , Save_Path+ "/28.jpg" );
					  Down.start();
				 	}
			 File Dir22 = new File(Save_Path +"/29.jpg");
				 	if(!Dir22.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/29.jpg" , Save_Path+ "/29.jpg" );
					  Down.start();
				 	}
			 File Dir23 = new File(Save_Path +"/30.jpg");
				 	if(!Dir23.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/30.jpg" , Save_Path+ "/30.jpg" );
					  Down.start();
				 	}
			 File Dir24 = new File(Save_Path +"/31.jpg");
				 	if(!Dir24.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/31.jpg" , Save_Path+ "/31.jpg" );
					  Down.start();
				 	}
			 File Dir25 = new File(Save_Path +"/32.jpg");
				 	if(!Dir25.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/32.jpg" , Save_Path+ "/32.jpg" );
					  Down.start();
				 	}
			 File Dir26 = new File(Save_Path +"/33.jpg");
				 	if(!Dir26.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/33.jpg" , Save_Path+ "/33.jpg" );
					  Down.start();
				 	}
			 File Dir27 = new File(Save_Path +"/34.jpg");
				 	if(!Dir27.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/34.jpg" , Save_Path+ "/34.jpg" );
					  Down.start();
				 	}
			 File Dir28 = new File(Save_Path +"/35.jpg");
				 	if(!Dir28.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/35.jpg" , Save_Path+ "/35.jpg" );
					  Down.start();
				 	}
			 File Dir29 = new File(Save_Path +"/36.jpg");
				 	if(!Dir29.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/36.jpg" , Save_Path+ "/36.jpg" );
					  Down.start();
				 	}
			 File Dir30 = new File(Save_Path +"/37.jpg");
				 	if(!Dir30.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/37.jpg" , Save_Path+ "/37.jpg" );
					  Down.start();
				 	}
			 File Dir31 = new File(Save_Path +"/38.jpg");
				 	if(!Dir31.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/38.jpg" , Save_Path+ "/38.jpg" );
					  Down.start();
				 	}
			 File Dir32 = new File(Save_Path +"/39.jpg");
				 	if(!Dir32.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/39.jpg" , Save_Path+ "/39.jpg" );
					  Down.start();
				 	}
			 File Dir33 = new File(Save_Path +"/40.jpg");
				 	if(!Dir33.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/40.jpg" , Save_Path+ "/40.jpg" );
					  Down.start();
				 	}
			 
			 // The audio blocks from 0.mp3 to 40.mp3 use the same pattern as the pictures, with
			 // the same local and remote names.
			 File Dira = new File(Save_Path +"/0.mp3");
				 	if(!Dira.exists()){
				 	  Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/0.mp3" , Save_Path+ "/0.mp3" );
					  Down.start();
				 	}
			 
			 File Dirb = new File(Save_Path +"/1.mp3");
					 if(!Dirb.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/1.mp3" , Save_Path+ "/1.mp3" );
						 Down.start();
					 }
			 File Dir34 = new File(Save_Path +"/2.mp3");
					 if(!Dir34.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/2.mp3" , Save_Path+ "/2.mp3" );
						 Down.start();
					 }
			 File Dir35 = new File(Save_Path +"/3.mp3");
					 if(!Dir35.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/3.mp3" , Save_Path+ "/3.mp3" );
						 Down.start();
					 }
			 File Dir36 = new File(Save_Path +"/4.mp3");
					 if(!Dir36.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/4.mp3" , Save_Path+ "/4.mp3" );
						 Down.start();
					 }
			  File Dir37 = new File(Save_Path +"/5.mp3");
					 if(!Dir37.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/5.mp3" , Save_Path+ "/5.mp3" );
						 Down.start();
					 }
			 File Dir38 = new File(Save_Path +"/6.mp3");
					 if(!Dir38.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/6.mp3" , Save_Path+ "/6.mp3" );
						 Down.start();
					 }
			 File Dir39 = new File(Save_Path +"/7.mp3");
					 if(!Dir39.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/7.mp3" , Save_Path+ "/7.mp3" );
						 Down.start();
					 }
			 File Dir40 = new File(Save_Path +"/8.mp3");
					 if(!Dir40.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/8.mp3" , Save_Path+ "/8.mp3" );
						 Down.start();
					 }
			 File Dir41 = new File(Save_Path +"/9.mp3");
					 if(!Dir41.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/9.mp3" , Save_Path+ "/9.mp3" );
						 Down.start();
					 }
			 File Dir42 = new File(Save_Path +"/10.mp3");
					 if(!Dir42.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/10.mp3" , Save_Path+ "/10.mp3" );
						 Down.start();
					 }
			 File  Dir43 = new File(Save_Path +"/11.mp3");
					 if(!Dir43.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/11.mp3" , Save_Path+ "/11.mp3" );
						 Down.start();
					 }
			 File Dir44 = new File(Save_Path +"/12.mp3");
					 if(!Dir44.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/12.mp3" , Save_Path+ "/12.mp3" );
						 Down.start();
					 }
			 File Dir45 = new File(Save_Path +"/13.mp3");
					 if(!Dir45.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/13.mp3" , Save_Path+ "/13.mp3" );
						 Down.start();
					 }
			 File Dir46 = new File(Save_Path +"/14.mp3");
					 if(!Dir46.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/14.mp3" , Save_Path+ "/14.mp3" );
						 Down.start();
					 }
			 File Dir47 = new File(Save_Path +"/15.mp3");
					 if(!Dir47.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/15.mp3" , Save_Path+ "/15.mp3" );
						 Down.start();
					 }
			 File Dir48 = new File(Save_Path +"/16.mp3");
					 if(!Dir48.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/16.mp3" , Save_Path+ "/16.mp3" );
						 Down.start();
					 }
			 File Dir49 = new File(Save_Path +"/17.mp3");
					 if(!Dir49.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/17.mp3" , Save_Path+ "/17.mp3" );
						 Down.start();
					 }
			 File Dir50 = new File(Save_Path +"/18.mp3");
					 if(!Dir50.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/18.mp3" , Save_Path+ "/18.mp3" );
						 Down.start();
					 }
			 File Dir51 = new File(Save_Path +"/19.mp3");
					 if(!Dir51.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/19.mp3" , Save_Path+ "/19.mp3" );
						 Down.start();
					 }			 
			 File Dir52 = new File(Save_Path +"/20.mp3");
					 if(!Dir52.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/20.mp3" , Save_Path+ "/20.mp3" );
						 Down.start();
					 }
			 File Dir53 = new File(Save_Path +"/21.mp3");
					 if(!Dir53.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/21.mp3" , Save_Path+ "/21.mp3" );
						 Down.start();
					 }
			 File Dir54 = new File(Save_Path +"/22.mp3");
					 if(!Dir54.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/22.mp3" , Save_Path+ "/22.mp3" );
						 Down.start();
					 }
			 File Dir55 = new File(Save_Path +"/23.mp3");
					 if(!Dir55.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/23.mp3" , Save_Path+ "/23.mp3" );
						 Down.start();
					 }
			 File Dir56 = new File(Save_Path +"/24.mp3");
					 if(!Dir56.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/24.mp3" , Save_Path+ "/24.mp3" );
						 Down.start();
					 }
			 File Dir57 = new File(Save_Path +"/25.mp3");
					 if(!Dir57.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/25.mp3" , Save_Path+ "/25.mp3" );
						 Down.start();
					 }
			 File Dir58 = new File(Save_Path +"/26.mp3");
					 if(!Dir58.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/26.mp3" , Save_Path+ "/26.mp3" );
						 Down.start();
					 }
			 File Dir59 = new File(Save_Path +"/27.mp3");
					 if(!Dir59.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/27.mp3" , Save_Path+ "/27.mp3" );
						 Down.start();
					 }
			 File Dir60 = new File(Save_Path +"/28.mp3");
					 if(!Dir60.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/28.mp3" , Save_Path+ "/28.mp3" );
						 Down.start();
					 }
			 File Dir61 = new File(Save_Path +"/29.mp3");
					 if(!Dir61.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/29.mp3" , Save_Path+ "/29.mp3" );
						 Down.start();
					 }
			 File Dir62 = new File(Save_Path +"/30.mp3");
					 if(!Dir62.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/30.mp3" , Save_Path+ "/30.mp3" );
						 Down.start();
					 }
			 File Dir63 = new File(Save_Path +"/31.mp3");
					 if(!Dir63.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/31.mp3" , Save_Path+ "/31.mp3" );
						 Down.start();
					 }
			 File Dir64 = new File(Save_Path +"/32.mp3");
					 if(!Dir64.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/32.mp3" , Save_Path+ "/32.mp3" );
						 Down.start();
					 }
			 File Dir65 = new File(Save_Path +"/33.mp3");
					 if(!Dir65.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/33.mp3" , Save_Path+ "/33.mp3" );
						 Down.start();
					 }
			 File Dir66 = new File(Save_Path +"/34.mp3");
					 if(!Dir66.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/34.mp3" , Save_Path+ "/34.mp3" );
						 Down.start();
					 }
			 File Dir67 = new File(Save_Path +"/35.mp3");
					 if(!Dir67.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/35.mp3" , Save_Path+ "/35.mp3" );
						 Down.start();
					 }
			 File Dir68 = new File(Save_Path +"/36.mp3");
					 if(!Dir68.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/36.mp3" , Save_Path+ "/36.mp3" );
						 Down.start();
					 }
			 File Dir69 = new File(Save_Path +"/37.mp3");
					 if(!Dir69.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/37.mp3" , Save_Path+ "/37.mp3" );
						 Down.start();
					 }
			 File Dir70 = new File(Save_Path +"/38.mp3");
					 if(!Dir70.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/38.mp3" , Save_Path+ "/38.mp3" );
						 Down.start();
					 }
			 File Dir71 = new File(Save_Path +"/39.mp3");
					 if(!Dir71.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/39.mp3" , Save_Path+ "/39.mp3" );
						 Down.start();
					 }
			 File Dir72 = new File(Save_Path +"/40.mp3");
					 if(!Dir72.exists()){
						 Down = new DownloadThread(fileURL +"/"+ mp3_50 +"/40.mp3" , Save_Path+ "/40.mp3" );
						 Down.start();
					 }
			
		
		 // Both branches of the 1.jpg check lead to act2, so the file's state does not decide
		 // whether the screen moves on; waiting for the downloads is done in act2 through pending.
		 File Dirnums = new File(Save_Path +"/1.jpg"); //1파일 다운로드 되었는지 체크
		 if(!Dirnums.exists())
		 {
			act2();
		 }
		  
		 File Dirnums2 = new File(Save_Path +"/1.jpg"); //1파일 다운로드 되었는지 체크
		 if(Dirnums2.exists())
		 {
			act2(); 
		 } 
	}
	 
	/**
	 * An inner class, so every instance updates the activity's pending counter.
	 */
	class DownloadThread extends Thread { // 다운로드 받기 위한 쓰레드 함수

	 	String ServerUrl; // 서버 url 
	  	String LocalPath; // 로컬저장 위치
	  
	  	/**
	  	 * The count goes up here, on the calling UI thread before start(), so every download act1
	  	 * starts is already counted by the time act2 first reads pending, and that first check
	  	 * cannot see a false zero.
	  	 */
	  	DownloadThread(String serverPath, String localPath) // 전달받은 서버 url,로컬 값들을 멤버변수에 저장
	  	{   
	   		ServerUrl = serverPath; 
	   		LocalPath = localPath;
	   		pending.incrementAndGet();
	  	}
	  
	  	/**
	  	 * Opens an HTTP connection, copies the response body into LocalPath in chunks, and closes
	  	 * both streams. On an I/O failure it removes the local file. In every case it takes one
	  	 * off pending.
	  	 */
	  	public void run() {
	   		URL imgurl;
	   		int Read;
	   	try { // 다운로드에 필요한 객체들 설정
	    	imgurl = new URL(ServerUrl);
	    	HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
	    	// getContentLength() returns -1 when the length is unknown. A length of 0 also falls
	    	// back to 4096, since the test is len > 0. A known 2 MB body makes a 2 MB buffer, and
	    	// read may still fill only part of it, so the loop stays necessary.
	    	int len = conn.getContentLength(); 
	    	// 길이를 알 수 없으면(-1) 기본 크기 버퍼 사용
	    	byte[] tmpByte = new byte[len > 0 ? len : 4096]; 
	    	// HttpURLConnection throws here for error statuses such as 404. No local file exists
	    	// yet at this point, so a missing remote file leaves nothing on disk and is retried on
	    	// the next visit.
	    	InputStream is = conn.getInputStream();
	    	File file = new File(LocalPath); 
	    	// The first download to get here creates Save_Path. Other threads may call mkdirs on
	    	// the same folder at the same time, and its return value is ignored either way.
	    	file.getParentFile().mkdirs();
	    	// Opening the stream creates or truncates the file, so the file exists on disk from
	    	// this point even while bytes are still arriving.
	    	FileOutputStream fos = new FileOutputStream(file);
	    	for (;;) { // 데이터를 읽는다.
	     		Read = is.read(tmpByte); // 더이상 읽을 데이터가 없으면 종료
	     		// read returns -1 at the end of the stream. It cannot return 0 here, because the
	     		// buffer always holds at least one byte.
	     		if (Read <= 0) { break; }
	     		fos.write(tmpByte, 0, Read); // 읽은 데이터를 파일에 쓴다
	    	}
	    	is.close();
	    	fos.close();
	    	conn.disconnect();
	   	} catch (MalformedURLException e) { // 잘못된 URL
	    	Log.e("ERROR1", e.getMessage());
	   	} catch (IOException e) { // 인터넷 연결 실패
	    	// Any I/O failure after the connection opens, including one in the middle of the copy,
	    	// deletes what was written so far, so a later act1 sees the file as missing and
	    	// fetches it again.
	    	new File(LocalPath).delete();
	    	Log.e("ERROR2", e.getMessage());
	    	e.printStackTrace();
	   	} finally {
	    	// The finally block runs on every exit from the try, whether it succeeds or fails, so
	    	// pending always reaches zero and act2 moves on even when some files did not download.
	    	pending.decrementAndGet();
	   	}
	 }
	}
	
	/**
	 * The Handler is created on the UI thread, since act2 is called from act1 during onCreate, so
	 * the check runs on the main thread. The first check comes after 7000 ms and later ones every
	 * 1000 ms. If the last download ends at 9.5 s, the checks run at 7, 8, 9 and 10 s, and the
	 * reader opens at 10 s.
	 */
	public void act2() {
		
	  	final Handler mHandler = new Handler();
	  	mHandler.postDelayed(new Runnable() {
	   		public void run() {
	    		if (pending.get() > 0) {
	    			// Posts the same Runnable again, which keeps polling without adding a new
	    			// Handler or Runnable each time.
	    			mHandler.postDelayed(this, 1000);
	    			return;
	    		}
	    		
	    		loadingBar.setVisibility(View.VISIBLE);
	    		
		    	// The reader screen gets page "0" and the three launch extras under new keys:
		    	// name_d, mp_49 and mp_50.
		    	Intent i = new Intent(FileDownNew0122y.this, CurlActivity_Orgbook1.class);
			    i.putExtra("num", "0");
			    i.putExtra("name_d", name);
	    		i.putExtra("mp_49", mp3_49);
	    		i.putExtra("mp_50", mp3_50);
			    startActivity(i);
			   		// Finishing removes this loading screen from the back stack, so pressing back
			   		// in the reader does not return here.
			   		finish();
	   		}
	  	}, 7000); 
	}
	
}
