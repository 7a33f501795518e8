/*
 * Downloads a book's page images into an app folder on external storage, records the book's
 * version, then opens the reader screen. onCreate schedules one download thread per file on the
 * main Handler, 50 ms apart, and later posts a check that waits until every thread has finished.
 * The threads share two fields with that check: the pending counter, raised when a thread is built
 * and lowered when its run ends, and the failed flag, set on any I/O error other than a missing
 * page. Save_Path is static so removeDir can clear the same folder without an instance.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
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

public class FileDownFull_n1 extends Activity {
	/**
	 * Page images are fetched from this base, followed by the book folder name from mp_50 and the
	 * file name, e.g. .../curl/<mp_50>/3.jpg.
	 */
	String fileURL = "http://appbook.example/smartappbook/ymyung/curl";
	/**
	 * Only the .nomedia file is fetched from this base.
	 */
	String fileURL2 = "http://appbook.example/smartappbook/ymyung/save";
	/**
	 * Static, so it keeps the folder of the last book opened and is what removeDir clears.
	 */
	static String Save_Path;
	DownloadThread Down; 
	/**
	 * Counts downloads built but not yet finished; the final check waits for it to reach zero.
	 */
	final AtomicInteger pending = new AtomicInteger();
	/**
	 * Set by any download that hits an I/O error, which stops version.txt from being written.
	 */
	volatile boolean failed;
	File[] listFiles;
	ProgressBar loadingBar;

	String mp3_49;
	String mp3_50;
	String name;
	String nu;
	String nu4;
	String version;



	/**
	 * Reads the book name, version (mp_49) and folder name (mp_50) from the starting Intent, so
	 * all three extras must be present.
	 */
	@SuppressLint("SdCardPath")
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading4);
		loadingBar = (ProgressBar) findViewById(R.id.Loading);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();	
		name = extras.getString("name_d");
		mp3_49 = extras.getString("mp_49");
		mp3_50 = extras.getString("mp_50");
		
				// Save_Path is only assigned when storage is mounted.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					//연결 되어있다면 /storage/sdcard 또는 기기에 따라 다룬 곳을 반환
					Save_Path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+ mp3_50;
				}
				
				loadingBar.setVisibility(View.VISIBLE);				
				// All runnables go to the main thread's queue, so the constructors that raise
				// pending run there in posting order.
				final Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable(){
				public void run(){
					// Threads start 50 ms apart, from 100 ms for .nomedia to 1150 ms for 20.jpg,
					// giving 22 downloads in all.
					Down = new DownloadThread(fileURL2+"/"+".nomedia", Save_Path + "/" + ".nomedia");
					Down.start();
				}}, 100);
				
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"0.jpg", Save_Path + "/" + "0.jpg");
					Down.start();
				}}, 150);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"1.jpg", Save_Path + "/" + "1.jpg");
					Down.start();
				}}, 200);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"2.jpg", Save_Path + "/" + "2.jpg");
					Down.start();
				}}, 250);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"3.jpg", Save_Path + "/" + "3.jpg");
					Down.start();
				}}, 300);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"4.jpg", Save_Path + "/" + "4.jpg");
					Down.start();
				}}, 350);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"5.jpg", Save_Path + "/" + "5.jpg");
					Down.start();
				}}, 400);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"6.jpg", Save_Path + "/" + "6.jpg");
					Down.start();
				}}, 450);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"7.jpg", Save_Path + "/" + "7.jpg");
					Down.start();
				}}, 500);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"8.jpg", Save_Path + "/" + "8.jpg");
					Down.start();
				}}, 550);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"9.jpg", Save_Path + "/" + "9.jpg");
					Down.start();
				}}, 600);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"10.jpg", Save_Path + "/" + "10.jpg");
					Down.start();
				}}, 650);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"11.jpg", Save_Path + "/" + "11.jpg");
					Down.start();
				}}, 700);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"12.jpg", Save_Path + "/" + "12.jpg");
					Down.start();
				}}, 750);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"13.jpg", Save_Path + "/" + "13.jpg");
					Down.start();
				}}, 800);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"14.jpg", Save_Path + "/" + "14.jpg");
					Down.start();
				}}, 850);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"15.jpg", Save_Path + "/" + "15.jpg");
					Down.start();
				}}, 900);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"16.jpg", Save_Path + "/" + "16.jpg");
					Down.start();
				}}, 950);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"17.jpg", Save_Path + "/" + "17.jpg");
					Down.start();
				}}, 1000);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"18.jpg", Save_Path + "/" + "18.jpg");
					Down.start();
				}}, 1050);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"19.jpg", Save_Path + "/" + "19.jpg");
					Down.start();
				}}, 1100);
				mHandler.postDelayed(new Runnable(){
					public void run(){
					Down = new DownloadThread(fileURL+"/"+mp3_50+"/"+"20.jpg", Save_Path + "/" + "20.jpg");
					Down.start();
				}}, 1150);

				
				// Posted at 2500 ms, after every download runnable (last at 1150 ms) has run, so
				// every constructor has already raised pending before the first check.
				mHandler.postDelayed(new Runnable(){
					public void run(){
							// While downloads are still running, the check re-posts itself and
							// looks again every 100 ms instead of blocking the main thread.
							if(pending.get()>0){
								mHandler.postDelayed(this,100);
								return;
							}
							//버전을 version.txt에 저장한 뒤 책 화면으로 이동
							// after a failed download the old version stays, so the book is fetched again
							File savefile = new File(Save_Path+"/version.txt");
							// An empty version is stored and passed on as "0".
							if(mp3_49.equals("")){
								mp3_49="0";
								} 
							// Write errors are swallowed; the reader screen opens either way.
							if(!failed) try{
								FileOutputStream fos = new FileOutputStream(savefile);
								fos.write(mp3_49.getBytes());
						   		fos.close();
							}catch (IOException e){ 
								}
							
							
		    				// The reader always starts at page 0; mp_49 carries the version,
		    				// possibly changed to "0" above.
		    				Intent intent = new Intent(FileDownFull_n1.this,CurlActivity_Orgbook1.class);
				    		intent.putExtra("num", "0");
				    		intent.putExtra("num4", "0");
				    		intent.putExtra("name_d",name);
				    		intent.putExtra("mp_49",mp3_49);			//version
				    		intent.putExtra("mp_50",mp3_50);			//name	
				    		startActivity(intent);
				    		finish();
					}}, 2500);

		}


		
		/////다운로드 쓰레드/////
		class DownloadThread extends Thread{
			String ServerUrl;
			String LocalPath;
			
			/**
			 * Runs on the main thread inside the posted runnable, so pending goes up before the
			 * thread starts.
			 */
			DownloadThread(String serverPath,String localPath){
				ServerUrl = serverPath;
				LocalPath = localPath;
				pending.incrementAndGet();
			}
			/**
			 * Streams the response in 8 KB chunks; any exception ends the thread, and the finally
			 * block always lowers pending.
			 */
			@Override
			public void run() {
				try{
					URL imgurl = new URL(ServerUrl);
					HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
					// 고정 크기 버퍼 사용
					byte[] tmpByte = new byte[8192];

					InputStream is = conn.getInputStream();
					File file = new File(LocalPath);
					// Data is written to a .part file first, so the final name only appears once
					// the download is complete.
					File part = new File(LocalPath + ".part");
					FileOutputStream fos = new FileOutputStream(part);
					int Read;
					while (true) {
						Read = is.read(tmpByte);
							// read returns -1 at end of stream, which ends the loop.
							if (Read <= 0) {
								break;
							}
						fos.write(tmpByte, 0, Read);
					}			
					is.close();
					fos.close();
					conn.disconnect();
					// If the rename fails, the partial copy is removed and the file counts as not
					// downloaded, with failed left unset.
					if(!part.renameTo(file)){
						part.delete();
					}
			
			}catch (MalformedURLException e){
				}catch (FileNotFoundException e) {
					// no such page on the server: the book has fewer pages
				}catch (IOException e) {
					// FileNotFoundException is caught above, and because it is a subclass of
					// IOException, a missing page never reaches this branch.
					failed = true;
					new File(LocalPath + ".part").delete();
				}finally {
					// Runs on every path, including the silently caught ones, so the final check
					// cannot wait forever on a thread that has ended.
					pending.decrementAndGet();
				}
			}
		}
	

		/**
		 * Deletes the plain files directly inside Save_Path; subfolders and their contents are
		 * left in place.
		 */
		public static void removeDir(){
			File file = new File(Save_Path);
	        File[] childFileList = file.listFiles();
	       
	        for(File childFile : childFileList){
	            if(!childFile.isDirectory()){
	                childFile.delete();    //하위 파일삭제
	            }
	        }
		}     
	}
