/*
 * Shows a book's pages in a page-curl view, drawing each page from the JPG images in a folder
 * under the app's external data directory, and offers buttons that open other screens at the
 * current page. onCreate reads the book and page extras, builds Save_Path from the folder extra,
 * gives CurlView a PageProvider that rescans and sorts the images whenever it draws a page, and
 * wires up the buttons and two slide-in panels. Most handlers read the current index through
 * pagenum, look up that index in the static imagePaths list, and pass the result on with the same
 * extras, usually finishing this activity. The page number is written to lastpage.txt on some
 * exits so the b1 button can reopen at it later. Static fields are shared by every instance, so
 * each onCreate overwrites them with the newest instance's values.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Started with the string extras num, num4, num5, name_d, mp_49 and mp_50, and passes the same
 * keys on to the screens it opens.
 */
public class CurlActivity_MenuBook2_Video extends Activity {
	
	/**
	 * Static so that the static pagenum and txtAct can reach it; it holds the view of whichever
	 * instance ran onCreate last.
	 */
	private static CurlView mCurlView;
	static int intt;
	static String pageCountText;
	URL url;
	

	int index;
	/**
	 * Built when the instance is constructed, from whatever value the static bookFolder held at
	 * that moment, because onCreate only assigns bookFolder later.
	 */
	String Save_folder = "/" + bookFolder + "/newbook";
	Bitmap bitmap;
	/**
	 * Replaced by updatePage with the sorted image paths. Handlers index it by page number, so the
	 * view must have drawn at least once before a handler can look up a page.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();
	private View panel;
	private View panel2;
	private TextView text01;
	private SeekBar seekbar;

	/**
	 * Percent value that setBrightness clamps to 10..100; showPanel uses it to set the seek bar's
	 * starting position.
	 */
	private int brightness = 50;//밝기의 초기설정값은 50%

	int num;
	int pageCount;

	static int currentPageIndex;
	File[] listFiles;
	/**
	 * Holds the number of all entries in the folder, not just supported images, because every scan
	 * loop assigns listFiles.length to it.
	 */
	static int filenum;//int = 32bit 이다 소수점을 지원하지않는다
	static String currentPageText;
	
	
	static String currentPagePath;
	String selectedPath;
	static String bookFolder;
	String bookRoot;
	static String Save_Path;
	String startIndexText;
	String name_d;
	String name_di;
	int spareIndex;
	int spareCount;
	String spareLabel;
	static String spareText;
	static String extraNumberText;
	String unusedText;
	static TextView textview;
	static TextView textview2;
	static Button button11;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 Window win = getWindow();
		 win.setContentView(R.layout.main_curl12);
		
		
		 LayoutInflater inflater = (LayoutInflater)
	        	   getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 RelativeLayout linear = (RelativeLayout)inflater.inflate(R.layout.test_video, null);
	       RelativeLayout.LayoutParams paramlinear =
	        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		 win.addContentView(linear, paramlinear);
		
		 panel = findViewById(R.id.panel01);
	     panel2 = findViewById(R.id.panel02);
	     
	     text01 = (TextView) findViewById(R.id.text01);
	     seekbar = (SeekBar) findViewById(R.id.seekbar01);

	     
	     
	     Button showBtn = (Button) findViewById(R.id.showBtn);
	     Button showBtn2 = (Button) findViewById(R.id.showBtn2);
	  
	     showBtn.setOnClickListener(new OnClickListener(){//showbtn을 누르면 showPanel함수 코드가 실행된다
			@Override
			public void onClick(View v) {
				showPanel();
			} 
	      });
	     
	     showBtn2.setOnClickListener(new OnClickListener(){//showbtn2를 누르면 showPanel2함수 코드가 실행된다
				@Override
				public void onClick(View v) {
					showPanel2();
				}   
	        });
	     
	     seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
		
		// The activity must be started with extras; getExtras returns null otherwise, and the next
		// line would throw.
		Bundle extras = getIntent().getExtras();
		 startIndexText = extras.getString("num");
		pageCountText = extras.getString("num4");
		extraNumberText = extras.getString("num5");
		 name_d = extras.getString("name_d");
		 bookRoot = extras.getString("mp_49");
		 bookFolder = extras.getString("mp_50");//폴더 네임

		// The page count is one more than num4, so num4 "29" gives 30 pages. num4 must be present
		// and numeric, or Integer.valueOf throws NumberFormatException.
		pageCount = Integer.valueOf((extras.getString("num4"))).intValue() + 1;//num4에 1을 더한 값을 페이지 수로 쓴다
		
	
		
		// A missing start page means page 0; a non-numeric value makes parseInt throw.
		if(startIndexText == null)
			num = 0;
		else
		    num = Integer.parseInt(startIndexText);
		
		String extStorageState = Environment.getExternalStorageState();

        // Save_Path is set only when external storage is mounted; otherwise it keeps its earlier
        // static value.
        if (extStorageState.equals(Environment.MEDIA_MOUNTED)) {

            // Gives <external storage>/Android/data/com.jalsarix.ymyung/<bookFolder>/newbook, the
            // folder that every scan, lastpage.txt and the page sidecar files use.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder + File.separator + "newbook";

        } 
        
		// This local shadows the index field. After a configuration change such as rotation, the
		// Integer returned by onRetainNonConfigurationInstance replaces the start page taken from
		// the extras.
		int index = num;
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}
		
	

		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		textview = (TextView) findViewById(R.id.txt1);
		textview2 = (TextView) findViewById(R.id.txt2);
		button11 = (Button) findViewById(R.id.btn11);
		Button btn2 = (Button) findViewById(R.id.btn02);
		Button btn3 = (Button) findViewById(R.id.btn03);
		Button btn4 = (Button) findViewById(R.id.btn04);
		Button btn5 = (Button) findViewById(R.id.btn05);
		Button b1 = (Button) findViewById(R.id.b01);
		Button b2 = (Button) findViewById(R.id.b02);
		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);
		Button b5 = (Button) findViewById(R.id.b05);
		
		
		
		
		
		
	
		// Schedules the page label for one second later; by then the view has usually drawn a page
		// and filled imagePaths.
		txtAct();
		
		
		
		// Opens the Music6 screen at the current page and passes the current page's image path as
		// num5.
		button11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				currentPageIndex = pagenum();
				currentPageText = String.valueOf(currentPageIndex);
				// The list is sorted by AppConstant.PAGE_ORDER so that a page index maps to the
				// same image that updatePage shows for it.
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);//정렬하는 기능
				int ii = Integer.valueOf(currentPageText);
				// Throws IndexOutOfBoundsException if the index is not below the list size, so the
				// page must map to an existing image.
				selectedPath = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				// This scan only fills the local filePaths and updates filenum; nothing else from
				// it reaches the intent.
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {//is경로명이 존재하는 디렉토리인지
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}

				}
				Intent intent = new Intent(CurlActivity_MenuBook2_Video.this, CurlActivity_MenuBook2_Music6.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("num4", pageCountText);
				intent.putExtra("num5", selectedPath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookRoot);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
			}
		});
		
		// Runs on the first touch event it receives, whatever its action, and opens the Video2
		// screen with the same extras that button11 sends.
		textview2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				currentPageIndex = pagenum();
				// This local currentPageText hides the static field, so the static value is left
				// as it was.
				String currentPageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(currentPageText);
				selectedPath = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}

				}
				Intent intent = new Intent(CurlActivity_MenuBook2_Video.this, CurlActivity_MenuBook2_Video2.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("num4", pageCountText);
				intent.putExtra("num5", selectedPath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookRoot);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
				// Returning false leaves the event unconsumed, even though the activity has
				// already been finished.
				return false;
			}
		});
		
		// Opens DialogSubNewBook without calling finish, so this activity stays beneath it. The
		// current page's path is stored in the static currentPagePath.
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPageIndex = pagenum();
				currentPageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(currentPageText);
				currentPagePath = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					} else {
						// Shown when the folder exists but has no entries; the dialog screen below
						// still opens.
						Toast.makeText(getBaseContext(),
								bookFolder
										+ "/newbook/ is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Shown when Save_Path is not a directory; the intent below is still started
					// afterwards.
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2_Video.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolder
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				Intent intent = new Intent(CurlActivity_MenuBook2_Video.this,
						DialogSubNewBook.class);
				intent.putExtra("num", currentPageText);
				// The dialog receives the page index as num and the image path as num2.
				intent.putExtra("num2", currentPagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookRoot);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
			}
		});
		// Opens the search screen with the current page and the page-count text, and finishes this
		// activity.
		btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_MenuBook2_Video.this,
						ClipActivitySearchNewBook.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("num4", pageCountText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookRoot);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
			}
		});
		
		// Saves the current page index to lastpage.txt, overwriting any earlier value, then opens
		// CurlActivity_Orgbook at that page.
		btn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
				File savefile = new File(Save_Path + "/lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					// The file holds only the decimal digits of the index, such as "12", which is
					// the form b1 reads back.
					fos.write(currentPageText.getBytes());
					fos.close();
				} catch (IOException e) {
				}
				Intent intent = new Intent(CurlActivity_MenuBook2_Video.this,
						CurlActivity_Orgbook.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookRoot);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
			}
		});
		
		btn5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPageIndex = pagenum();
				currentPageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(currentPageText);
				currentPagePath = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					} else {
						Toast.makeText(getBaseContext(),
								bookFolder
										+ "/newbook/ is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2_Video.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolder
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}

				Intent intent = new Intent(CurlActivity_MenuBook2_Video.this,
						ClipActivityNewBookDelete.class);
				intent.putExtra("num", currentPagePath);
				intent.putExtra("txt", currentPageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookRoot);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
			}
		});
		
		// Reopens this same activity at the page saved in lastpage.txt, after showing that page
		// number against the page-count text in a toast.
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any read failure, such as a missing file, is ignored and currentPagePath keeps
				// the current page index. That value is then shown and passed on as the
				// page "num".
				String loadPath = Save_Path + "/lastpage.txt";
				currentPagePath = String.valueOf(pagenum());
				try {
					FileInputStream fis = new FileInputStream(loadPath);
					BufferedReader bufferReader = new BufferedReader(
							new InputStreamReader(fis));
					String temp = "";
					String content = "";
					// Lines are joined with no separator, so a file holding "12" gives "12", and
					// text split across two lines is run together.
					while ((temp = bufferReader.readLine()) != null)
						content = content + temp;
					Log.v(null, "" + content);
					currentPagePath = "" + content;
				} catch (Exception e) {
				}
				Toast t = Toast.makeText(getApplicationContext(), "마이북 "
						+ currentPagePath + "/" + pageCountText + " P",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.BOTTOM, 0, 0);
				t.show();
				// A new instance of this class replaces the current one, and onCreate parses num
				// again as the start page.
				Intent intent2 = new Intent(CurlActivity_MenuBook2_Video.this,
						CurlActivity_MenuBook2_Video.class);
				intent2.putExtra("num", currentPagePath);
				intent2.putExtra("num4", pageCountText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookRoot);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});
		
		// Opens the Music5 screen with the start page this activity was launched with, not the
		// page currently shown.
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(CurlActivity_MenuBook2_Video.this,
						CurlActivity_MenuBook2_Music5.class);
				intent2.putExtra("num", startIndexText);
				intent2.putExtra("num4", pageCountText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookRoot);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});
		
		
		// Opens the full-view screen at the current page; unlike the other buttons, it does not
		// pass name_d or mp_49.
		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPageIndex = pagenum();
				currentPageText = String.valueOf(currentPageIndex);
				Intent intent2 = new Intent(CurlActivity_MenuBook2_Video.this,
						CurlActivity_MenuBook2_Full.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", pageCountText);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});
	
		// Like b2, it forwards the launch start page, not the current page, this time to the
		// Music55 screen.
		b5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(CurlActivity_MenuBook2_Video.this,
						CurlActivity_MenuBook2_Music55.class);
				intent2.putExtra("num", startIndexText);
				intent2.putExtra("num4", pageCountText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookRoot);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});
		
		// Slides the second panel out; showBtn2 brings it back.
		b4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePanel2();
			}
		});
		
	}

	/**
	 * The returned Integer is read back in onCreate through getLastNonConfigurationInstance, so
	 * the open page survives a configuration change.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Forwards the lifecycle to the CurlView so it can pause its drawing with the activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mCurlView.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}
	
	/**
	 * Reads the index from the static view, so it reports the page of the most recently created
	 * instance.
	 */
	public static int pagenum()
		{
		return 	mCurlView.getCurrentIndex();
		}


	/**
	 * Within this file it is only called from onCreate, so the label shows the page that was
	 * current one second after the screen was created and is not refreshed after later page turns.
	 * The Handler is tied to the calling thread's Looper, so it must be called from a thread that
	 * has one, such as the main thread.
	 */
	public static void txtAct() {
		// Function for X/XXX Page
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {//postDelayed로 1초(1000) 뒤에 아래 코드를 실행한다
			 
			@Override
			public void run() {
				currentPageIndex = pagenum();
				currentPageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				// The index text round-trips through a String only to be parsed back to the same
				// int. The label is skipped if the index is past the end of the list, for example
				// before updatePage has filled it.
				int ii = Integer.valueOf(currentPageText);
				if (ii >= imagePaths.size())
					return;
				currentPagePath = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				// The scan result is not used for the label; it only updates filenum.
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}
				}
				// Looks for a sidecar file named after the image with ".txt" added, so page path
				// .../newbook/3.jpg is checked as .../newbook/3.jpg.txt. If it exists, the label
				// gets an "M" prefix and turns blue; otherwise it is plain and black.
				File savefile2 = new File(currentPagePath + ".txt");
				if (savefile2.exists()) {
					textview.setText("M " + currentPageText + "/" + pageCountText
							+ " 마이북");// Print PageNumber
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
				} else {
					textview.setText(currentPageText + "/" + pageCountText
							+ " 마이북");// Print PageNumber
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
				}
				mHandler.removeMessages(0);

			}
		}, 1000);
	}

	/*to load the pages from the Save_Path folder*/
	public ArrayList<String> getFilePaths() {
		// Lists the names ending in ".jpg", ignoring case, then keeps those whose extension
		// IsSupportedFile accepts. listFiles gives no set order, so callers sort the result. If
		// the folder is empty or is not a directory, a message is shown and an empty list is
		// returned. updatePage calls this for every page it draws, so the message can appear again
		// on each page.
		ArrayList<String> filePaths = new ArrayList<String>();

		File directory = new File(Save_Path);//이미지 파일 path
		if (directory.isDirectory()) {
			File[] listFiles = directory.listFiles(new FilenameFilter() {
				
				@SuppressLint("DefaultLocale") @Override
				public boolean accept(File dir, String filename) {
					Boolean bOK = false;
					if (filename.toLowerCase().endsWith(".jpg"))//jpg 파일만 고른다
						bOK = true;
					return bOK;
				}
			});

			
			if (listFiles.length > 0) {
				for (int i = 0; i < listFiles.length; i++) {
					String filePath = listFiles[i].getAbsolutePath();
					if (IsSupportedFile(filePath)) {
						filePaths.add(filePath);

					}
					// Assigned on every pass of the loop; after it ends, filenum equals the number
					// of jpg entries found.
					filenum = listFiles.length;
				}
			} else {
				Toast.makeText(getBaseContext(), bookFolder + " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}
		}//directory.isdirectory 괄호 끝 
		else {
			// Built on the activity, so the dialog has a window token.
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder + "/newbook" + "directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}
		return filePaths;
	}

	
	/**
	 * Takes the text after the last dot, lowercases it with the default locale, and checks it
	 * against AppConstant.FILE_EXTN. For example, "/a/P1.JPG" gives "jpg". A path with no dot
	 * gives the whole path, because lastIndexOf returns -1 and the substring starts at 0.
	 */
	private static boolean IsSupportedFile(String filePath) {
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;
	}

	/**
	 * Sets the seek bar to the stored brightness before the panel appears, so the bar starts where
	 * the last adjustment left it.
	 */
	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		seekbar.setProgress(brightness);
		// 히든컨트롤 표시
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	private void showPanel2() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);

		// 히든컨트롤 표시
		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}
	
	/**
	 * The parameter shadows the field. Values are clamped before they are stored, so 5 becomes 10
	 * and 150 becomes 100, and 50 sets screenBrightness to 0.5f. The change applies only to this
	 * window's attributes.
	 */
	private void setBrightness(int brightness) {//screenBrightness만 바뀌는 것
		if (brightness < 10) {
			brightness = 10;
		} else if (brightness > 100) {
			brightness = 100;
		}

		// 보관
		this.brightness = brightness;
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = (float) brightness / 100;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * The slide-out animation is started on the view, then the view is set to GONE.
	 */
	private void hidePanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}

	private void hidePanel2() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}
	
	/**
	 * super.onBackPressed is never called, so the back key only closes the screen through the
	 * confirmation dialog.
	 */
	@Override
	public void onBackPressed() {
	confirmExit();//이버튼을 누르면 confirmExit 함수가 실행되게 되는 것이다
	}
	

	/**
	 * Asks before closing and shows the page that can be resumed later. "Yes" reads the page index
	 * again, saves it to lastpage.txt in the same form btn4 writes, then finishes the activity;
	 * write errors are ignored. "No" only dismisses the dialog.
	 */
	public void confirmExit() {
	currentPageIndex = pagenum();
	String currentPageText = String.valueOf(currentPageIndex);
	new AlertDialog.Builder(this).setTitle(name_d).setMessage("닫으시겠습니까? (나중에 마이북 "+currentPageText+" P에서 이어읽기하실 수 있습니다.)")
	.setPositiveButton("예", new DialogInterface.OnClickListener() { //Yes RUN
	public void onClick(DialogInterface dialog, int whichButton){
	currentPageIndex = pagenum();
	String currentPageText = String.valueOf(currentPageIndex);
	File savefile = new File(Save_Path + "/lastpage.txt");
	try {
	FileOutputStream fos = new FileOutputStream(savefile);
	fos.write(currentPageText.getBytes());
	fos.close();
	} catch (IOException e) {
	}
	((CurlActivity_MenuBook2_Video)CurlActivity_MenuBook2_Video.this).finish();
	}
	})
	.setNegativeButton("아니오", null)
	.show();
	}
	
	/**
	 * Every progress change applies the new brightness and updates the label at once; releasing
	 * the thumb slides the panel away.
	 */
	class MyOnSeekBarChangeListener implements OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The raw progress is passed on and clamped inside setBrightness, so a progress of 3
			// shows as 3 in the label while the brightness stays at 10.
			setBrightness(progress);

			text01.setText("밝기 수준 : " + progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel();
		}
	}
	
	
	/**
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider {

		/**
		 * Returns the count derived from num4 plus one, not the number of images found, so each
		 * index below it needs a matching image in the folder.
		 */
		@Override
		public int getPageCount() {

			return pageCount;
		}

		/**
		 * Every case, including default, decodes the image at the same index from the freshly
		 * sorted list, shows it on both sides of the page, and tints the back with white at alpha
		 * 127 out of 255. An index at or past the list size makes get throw.
		 */
		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {
			
			// Rescans the folder each time a page is drawn; assigning the static field here is
			// what gives the button handlers and txtAct their list.
			imagePaths = getFilePaths();// is used to fetch all the images from the directory
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			
			switch (index) {
			
			case 0: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);

				break;
			}
			
			case 1:
				 {
					Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
					page.setBitmap(front, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					

				}
				break;
			case 2: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
		case 3: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 4: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
			case 5: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 6: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 7: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 8: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
				break;
		case 9: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 10: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 11: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
			case 12: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 13: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 14: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
				break;
		case 15: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
		case 16: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
			case 17: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 18: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 19: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
		break;
		case 20: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 21: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 22: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
			case 23: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 24: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 25: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
		break;
		case 26: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 27: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 28: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
			case 29: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 30: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 31: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
		break;
		case 32: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 33: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 34: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;
			case 35: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 36: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
			break;
			case 37: {
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				
			}
		break;
		case 38: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 39: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
		break;
		case 40: {
			Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			
		}
			break;

			// Cases for rest of the pages
			default:
				// Every index past 40 shows its own image from the sorted list.
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}

		}

	}

	/**
	 * CurlView size changed observer.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		/**
		 * A square view, where w equals h, takes the single-page branch. For example, 1920x1080
		 * gets mode 2 and 1080x1920 gets mode 1. Margins are zero in both modes.
		 */
		@Override
		public void onSizeChanged(int w, int h) {
			// 가로가 더 길면 두 페이지, 아니면 한 페이지로 보인다
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(0f, 0f, 0f, 0f);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(0f, 0f, 0f, 0f);
			}
		}
	}
}
