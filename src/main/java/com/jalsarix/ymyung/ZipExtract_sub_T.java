/*
 * Extracts two zip archives into the app's external-storage folder, then renames numbered files
 * using names stored in other numbered files, and opens the book reader. onCreate builds the work
 * paths, deletes any leftover work directories and starts PrefetchData. PrefetchData unzips on a
 * worker thread and records failure in unzipFailed. onPostExecute runs afterwards on the UI thread
 * and either finishes or deletes the archives, runs the two rename passes and hands the intent
 * extras on to CurlActivity_Orgbook1_T.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;

public class ZipExtract_sub_T extends Activity {

	/**
	 * These three extras come from the launching intent and are passed on unchanged to the reader
	 * activity.
	 */
	String name;
	String previousBaseName;
	String zipBaseName;
	String Save_Path; 
	String Save_Path0; 
	String Save_Path2; 
	/**
	 * This is the app folder that holds both archives; folder.zip is extracted straight into it,
	 * and the four work directories below are its direct children.
	 */
	String Save_Pa;
	String Save_Path02; 
	String nameFileContent;
	/**
	 * Holds the number of .txt files in name_test. It stays 0 if that directory is missing, so the
	 * rename loop then tries only index 0.
	 */
	int nameFileCount;
	String bookFileContent;
	int bookFileCount;

	String unusedNumberA;
	String unusedNumberB;

	Handler mHandler;

	/**
	 * Set on the worker thread in doInBackground and read on the UI thread in onPostExecute, which
	 * AsyncTask runs only after doInBackground returns.
	 */
	boolean unzipFailed;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		name = extras.getString("name_d");
		previousBaseName = extras.getString("mp_49");
		zipBaseName = extras.getString("mp_50");

		// Each path is built only when external storage is mounted; otherwise the field stays
		// null.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Pa = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung"; 
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "name_test"; 
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path0 = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "name_book";
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "folder_test";
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path02 = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "folder_book"; 
		}
		// The work directories are cleared before extraction so that the counts and renames
		// afterwards see only what the new archives produce.
		File dir = new File(Save_Path);
		if (dir.exists()==true) { 
			DeleteDir(Save_Path);
		}
		File dir0 = new File(Save_Path0);
		if (dir0.exists()==true) { 
			DeleteDir(Save_Path0);
		}
		File dir2 = new File(Save_Path2);
		if (dir2.exists()==true) { 
			DeleteDir(Save_Path2);
		}
		File dir02 = new File(Save_Path02);
		if (dir02.exists()==true) { 
			DeleteDir(Save_Path02);
		}
		new PrefetchData().execute();
	}
	/**
	 * Deletes depth-first, removing children before their parent, because File.delete only removes
	 * empty directories.
	 */
	public void DeleteDir(String path) {

		File dir = new File(path);
		File[] childFileList = dir.listFiles();

		for(File childFile : childFileList) { 
			if(childFile.isDirectory()) { 
				DeleteDir(childFile.getAbsolutePath());    // 하위 디렉토리로 타고 들어가기
			} else { 
				childFile.delete();            			   // 해당 파일 삭제
			}
		}

		dir.delete();            					 	// 하위 항목을 지운 후 현재 디렉토리 삭제
	}

	/**
	 * Resolves both paths canonically, so "." and ".." segments are applied before the prefix
	 * check. For example, base /x/folder_test and target /x/folder_test/../evil.txt resolve to
	 * /x/evil.txt and are rejected; an IOException also counts as outside.
	 */
	private static boolean isInsideDir(File base, File target) {
		try {
			// The appended separator stops a sibling such as /x/folder_test2 from matching base
			// /x/folder_test.
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	private class PrefetchData extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@SuppressLint({ "NewApi", "SdCardPath" })
		@Override
		protected Void doInBackground(Void... arg0) {

			// Replaces the thread policy of the worker thread running this task with one that
			// permits every operation.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			
			try {

				// Both unzips share one try, so a failure in the first skips the second, and
				// either failure marks the whole task as failed.
				ZipUtils.unzip(Save_Pa + "/" + zipBaseName + ".zip", Save_Pa + "/" + zipBaseName, false); 

				ZipUtils.unzip(Save_Pa + "/folder.zip", Save_Pa, false);

			} catch (Exception e) {
				e.printStackTrace();
				unzipFailed = true;
			}
			return null;
		}



		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// When extraction fails the archives are kept and the reader is not opened.
			if (unzipFailed) {
				finish();
				return;
			}

			// Both archives are removed once extraction has succeeded.
			File file = new File(Save_Pa + "/" + zipBaseName + ".zip");
			if (file.exists() == true) {
				file.delete();
			}

			File file2 = new File(Save_Pa + "/folder.zip");
			if (file2.exists() == true) {
				file2.delete();
			}

			File mRoot = new File(Save_Path);
			if (mRoot.isDirectory()) {
				File[] fileList = mRoot.listFiles(new FilenameFilter() {
					@SuppressLint("DefaultLocale")
					@Override
					public boolean accept(File dir, String filename) {
						// .txt 확장자를 가진 파일만 허용
						Boolean bOK = false;
						if (filename.toLowerCase().endsWith(".txt")) {
							bOK = true;
						}
						return bOK;
					}
				});
				// The count covers only names ending in .txt, ignoring case.
				nameFileCount = Integer.valueOf(String.valueOf(fileList.length));
			} 
			// Files are expected to be named 0.txt, 1.txt and so on. With 3 files, i runs 0 to 3,
			// and any index whose file is missing throws into the empty catch and is skipped.
			for (int i = 0; i < nameFileCount+1 ; i++) { 
				try { 
					FileInputStream fis = new FileInputStream(Save_Path + "/" + i + ".txt");  
					// Reads EUC-KR text and joins lines with no separator, so a file with lines
					// "ab" and "c" gives the new name "abc".
					BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis, "EUC-KR"),8);  
					String temp = ""; 
					String b = ""; 
					while ((temp = bufferReader.readLine()) != null) {  
						b += temp;   
					}
					String nameFileContent = ""; 
					nameFileContent += b;

					File file00 = new File(Save_Path2 + "/" + i + ".txt");
					File file01 = new File(Save_Path2 + "/" + nameFileContent);
					// Renames folder_test/i.txt to the name read from name_test/i.txt, but only if
					// the source exists and the new path stays inside folder_test.
					if(file00.exists() == true && isInsideDir(new File(Save_Path2), file01)) {
						file00.renameTo(file01);
					}
				}catch (Exception e) { 
				}
			}

			////////////////////////////// 원본 도서 리스트 리네임화 //////////////////////////////


			File mRoot0 = new File(Save_Path0);
			if (mRoot0.isDirectory()) {
				File[] fileList0 = mRoot0.listFiles(new FilenameFilter() {
					@SuppressLint("DefaultLocale")
					@Override
					public boolean accept(File dir, String filename) {
						// .txt 확장자를 가진 파일만 허용
						Boolean bOK = false;
						if (filename.toLowerCase().endsWith(".txt")) {
							bOK = true;
						}
						return bOK;
					}
				});
				bookFileCount = Integer.valueOf(String.valueOf(fileList0.length));
			} 
			// This is the same numbered-rename pass for books: name_book/i.txt supplies the new
			// name for folder_book/i.txt.
			for (int i = 0; i < bookFileCount+1 ; i++) { 
				try { 
					FileInputStream fis = new FileInputStream(Save_Path0 + "/" + i + ".txt");  
					BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis, "EUC-KR"),8);  
					String temp = ""; 
					String b = ""; 
					while ((temp = bufferReader.readLine()) != null) {  
						b += temp;   
					}
					String bookFileContent = ""; 
					bookFileContent += b;
					File file00 = new File(Save_Path02 + "/" + i + ".txt");
					File file01 = new File(Save_Path02 + "/" + bookFileContent);
					if(file00.exists() == true && isInsideDir(new File(Save_Path02), file01)) {
						file00.renameTo(file01);
					}
				}catch (Exception e) { 
				}
			}

			// The reader starts at "num" "0" and receives the same three extras this activity got.
			Intent intent1 = new Intent(ZipExtract_sub_T.this, CurlActivity_Orgbook1_T.class);

			intent1.putExtra("num", "0");
			intent1.putExtra("name_d", name);
			intent1.putExtra("mp_49", previousBaseName);
			intent1.putExtra("mp_50", zipBaseName);
			
			startActivity(intent1);
			// Finishing here keeps this extraction screen off the back stack.
			finish();
		}
	}
}
