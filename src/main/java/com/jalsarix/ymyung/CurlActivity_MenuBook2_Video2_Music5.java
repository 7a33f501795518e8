/*
 * Shows a page-curl book whose pages are the images in the book's newbook folder on external
 * storage, while an .mp4 video plays over it; when the video ends it opens
 * CurlActivity_MenuBook2_Music5. onCreate reads the book extras, builds Save_Path, starts the
 * video, attaches PageProvider to the CurlView and wires the buttons. Most buttons read the
 * current index through pagenum, look up the matching image in the sorted static imagePaths list,
 * and start another activity with the same book extras before finishing this one. imagePaths is
 * filled only by PageProvider.updatePage, so txtAct and the buttons depend on a page having been
 * supplied first. Static fields hold the curl view, label and paths so the static methods can
 * reach them, and they keep the values of the latest instance. Closing saves the page index to
 * lastpage.txt, and a slide-in panel sets window brightness.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CurlActivity_MenuBook2_Video2_Music5 extends Activity {
	/**
	 * Index of the curl view's current page, refreshed through pagenum() at the start of each
	 * handler; static so the static txtAct runnable can share it.
	 */
	static int currentPage;
	/**
	 * Decimal text of currentPage, sent as the "num" extra and shown in the label; several
	 * handlers and confirmExit declare a local of the same name instead of updating this field.
	 */
	static String pageIndexText;
	/**
	 * Raw "num4" extra kept as text; it is forwarded unchanged to the next activity and shown
	 * after the slash in the page label.
	 */
	static String totalPages;
	/**
	 * Path prefix from the "num5" extra; ".mp4" is appended to it to get the video file that
	 * onCreate plays.
	 */
	static String videoBaseName;
	static String ss5;
	static int intt;
	/**
	 * Image files of Save_Path in AppConstant.PAGE_ORDER order, replaced by each updatePage call
	 * and indexed by page index in the handlers. Being static, it is empty only before the first
	 * updatePage in the process and otherwise holds the list from the latest call of any instance.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();
	String selectedImagePath,name_d,parentFolderName;
	static String bookFolderName;
	String name_di;
	String ss;
	int ss44;
	int ss45;
	String ss46;

	/**
	 * The label, the curl view and the two buttons are static so pagenum and txtAct can reach
	 * them; each onCreate overwrites them with the newest instance's views.
	 */
	static TextView textview;
	private static CurlView mCurlView;
	static Button button10;
	static Button button11;
	Bitmap bitmap;
	/**
	 * Number of pages reported to the curl view: the "num4" value plus one, so valid indices run
	 * from 0 to num4.
	 */
	int pageCount;

	/******* text link to current page *************/
	static String currentImagePath;


	/**
	 * Absolute path of the book's newbook folder. onCreate assigns it only when external storage
	 * is mounted; otherwise it keeps an earlier instance's value or stays null.
	 */
	static String Save_Path;
	/**
	 * Evaluated when the instance is constructed, before onCreate assigns bookFolderName, so it
	 * uses whatever value the static field held at that moment.
	 */
	String Save_Path_cm= "/"+bookFolderName+"/newbook";


	int index, num;
	String numberExtra;
	URL url;
	/***********image file **********/
	File[] listFiles;
	/**
	 * Entry count of Save_Path from the latest directory scan; it counts every entry in the
	 * folder, not only the supported images.
	 */
	static int filenum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = getWindow();
		// The curl layout is the base content and the video layout is added on top as a second
		// content view, so both are in the window and the findViewById calls below search both.
		win.setContentView(R.layout.main_curl23);

		LayoutInflater inflater =(LayoutInflater) getSystemService (LAYOUT_INFLATER_SERVICE);
		RelativeLayout linear=(RelativeLayout)inflater.inflate(R.layout.test_video1, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		win.addContentView(linear,paramlinear);

		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);
		text01 = (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);
		Button showBtn = (Button) findViewById(R.id.showBtn);
		Button showBtn2 = (Button) findViewById(R.id.showBtn2);
		showBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPanel();
			}
		});

		showBtn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPanel2();
			}
		});


		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// The extras are required: if getExtras() returns null, or "num4" is missing or not a
		// number, onCreate throws here or at the parse below.
		Bundle extras = getIntent().getExtras();
		numberExtra = extras.getString("num");
		totalPages = extras.getString("num4");

		videoBaseName = extras.getString("num5");

		name_d = extras.getString("name_d");
		parentFolderName = extras.getString("mp_49");
		bookFolderName = extras.getString("mp_50");

		// Example: "num4" of "10" gives pageCount 11, pages 0 through 10.
		pageCount = Integer.valueOf(extras.getString("num4"))+1;

		// A missing "num" extra opens the book at page 0.
		if (numberExtra == null) {
			num = 0;
		} else {
			num = Integer.parseInt(numberExtra);
		}

		String b = Environment.getExternalStorageState();

		if (b.equals(Environment.MEDIA_MOUNTED))
		{
			// The result has the form <external storage>/Android/data/<app
			// folder>/<bookFolderName>/newbook.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator+"Android"+File.separator+"data"
					+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolderName+File.separator+"newbook";
		}

		final VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		//Create an object of MediaController , which has buttons for play , pause etc
		final MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		//Assigning the Play/pause etc buttons to the VideoView
		videoView.setMediaController(mediaController);

		// Playback starts at once. When this activity was started by button10, num5 is a page
		// image path, so the file played is that image path plus ".mp4", the same file txtAct
		// checks before it shows button10.
		videoView.setVideoPath(videoBaseName+".mp4");
		videoView.requestFocus();

		videoView.start();
		// When the video ends, the reader moves to CurlActivity_MenuBook2_Music5 at the page now
		// showing and this activity finishes. Unlike the button handlers, this path sends no
		// "num5".
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				currentPage = pagenum();
				final String pageIndexText = String.valueOf(currentPage);
				Intent intent= new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_MenuBook2_Music5.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}

		});

		// After a configuration change, the index returned by onRetainNonConfigurationInstance
		// overrides the "num" extra, so the reader stays on the page it was showing.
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
		button10 = (Button) findViewById(R.id.txt2);
		// button10 starts hidden; txtAct shows it only when the current page image has a sibling
		// .mp4 file.
		button10.setVisibility(View.INVISIBLE);

		button11 = (Button) findViewById(R.id.btn11);

		final Button button14 = (Button) findViewById(R.id.btn14);
		final Button button15 = (Button) findViewById(R.id.btn15);
		final Button button16 = (Button) findViewById(R.id.btn16);

		final Button btn2 = (Button) findViewById(R.id.btn02);
		final Button btn3 = (Button) findViewById(R.id.btn03);
		final Button btn4 = (Button) findViewById(R.id.btn04);
		final Button btn5 = (Button) findViewById(R.id.btn05);

		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);

		// Schedules the one-time label update described at txtAct.
		txtAct();

		// Pattern shared by the next handlers: read the page index, sort imagePaths, take the
		// image at that index, rescan Save_Path to refresh filenum, then start the target activity
		// with the book extras and finish this one. imagePaths.get throws
		// IndexOutOfBoundsException when the list holds no image at that index.
		button14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값

				// Sorting with the same comparator that updatePage uses keeps the index-to-image
				// mapping the same as the one used to draw the page.
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				selectedImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							// Overwritten on every pass, so it ends as the total entry count; for
							// example, 5 entries of which 3 are images leaves filenum at 5.
							filenum = listFiles.length;
						}

					}
				}

				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_MenuBook2_Music5.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5",selectedImagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});
		// Same steps as button14, but opens CurlActivity_MenuBook2_Music55.
		button15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				selectedImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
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
				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_MenuBook2_Music55.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5",selectedImagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});
		// Same steps as button14, but opens CurlActivity_MenuBook2_Music6.
		button16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값

				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				selectedImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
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
				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_MenuBook2_Music6.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5",selectedImagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});
		// Same steps as button14, but opens CurlActivity_MenuBook2 with the same extras.
		button11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값

				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				selectedImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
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
				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_MenuBook2.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5",selectedImagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});

		// Restarts this same activity with num5 set to the current page's image path, so the new
		// instance plays that image's sibling .mp4 file. The new instance also reruns onCreate,
		// including its one-second label update.
		button10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값

				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				selectedImagePath = imagePaths.get(ii);
				final ArrayList<String> filePaths = new ArrayList<String>();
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
				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_MenuBook2_Video2_Music5.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5",selectedImagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();

			}
		});

		// Opens DialogSubNewBook on top of this activity without finishing it and passes the
		// page's image path as "num2"; no "num4" is sent.
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				currentImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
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
						// An empty folder only shows a toast, and the launch below still happens.
						Toast.makeText(getBaseContext(),
								bookFolderName+"/newbook/ is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Save_Path is not a directory. The dialog is built on this activity, and
					// DialogSubNewBook is still started afterwards.
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2_Video2_Music5.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolderName+" directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}

				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this, DialogSubNewBook.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num2", currentImagePath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);

			}
		});
		// Opens ClipActivitySearchNewBook with the page index only. No image lookup happens, so
		// this works even while imagePaths is empty.
		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				final String pageIndexText = String.valueOf(currentPage);//위치값

				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,ClipActivitySearchNewBook.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});
		// Saves the current index to lastpage.txt in Save_Path and then switches to
		// CurlActivity_Orgbook; confirmExit writes the same file.
		btn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();

				final String pageIndexText = String.valueOf(currentPage);//위치값

				final File savefile = new File(Save_Path+"/"+"lastpage.txt");
				try
				{
					// Creates or truncates the file and writes the index as text in the default
					// charset, so page 7 becomes the single character '7'. An IOException, for
					// example from a missing folder, is ignored and the switch still happens.
					final FileOutputStream fos = new FileOutputStream(savefile);
					final byte[] data = pageIndexText.getBytes();
					fos.write(data);
					fos.close();
				}
				catch (IOException ioe) {}

				//****원본책**** 인텐트하면서 데이터 전달**********************************************************************

				final Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this,CurlActivity_Orgbook.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();

			}
		});

		// Opens ClipActivityNewBookDelete. Here the image path goes under "num" and the index
		// under "txt", the reverse of how the other handlers use these keys.
		btn5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값

				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				currentImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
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
								bookFolderName+"/newbook/ is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2_Video2_Music5.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolderName+" directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}

				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this, ClipActivityNewBookDelete.class);
				intent.putExtra("num", currentImagePath);
				intent.putExtra("txt", pageIndexText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});

		// Opens CurlActivity_MenuBook2_Full at the current index without looking up an image.
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값
				Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music5.this, CurlActivity_MenuBook2_Full.class);
				intent.putExtra("num", pageIndexText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", parentFolderName);
				intent.putExtra("mp_50", bookFolderName);
				startActivity(intent);
				CurlActivity_MenuBook2_Video2_Music5.this.finish();
			}
		});

		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes the second panel that showBtn2 opened.
				hidePanel2();
			}
		});
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurlView.getCurrentIndex();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The curl view is paused and resumed together with the activity.
		mCurlView.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}

	/**
	 * Reads the static view, so it reports the page of the curl view from the most recently
	 * created instance.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();

	}

	/**
	 * Updates the page label and button10 one second after being called; this file calls it only
	 * from onCreate, so later page turns do not refresh the label. The runnable reads imagePaths,
	 * which only updatePage fills, and throws IndexOutOfBoundsException if the list has no image
	 * at the current index when it runs.
	 */
	public static void txtAct() {
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {

				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);//위치값
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndexText);//페이지 번호
				currentImagePath = imagePaths.get(ii);

				final ArrayList<String> filePaths = new ArrayList<String>();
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

				// Page label: "M" when a .txt file exists, "C" when a .page file exists; button10 shows when a .mp4 exists
				if(new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists() ) {
					textview.setText("CM "+pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if (new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()) {
					textview.setText("CM "+pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else if (new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()) {
					textview.setText("M "+pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if (new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()) {
					textview.setText("M "+pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else if (!new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()) {
					textview.setText("C "+pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if (!new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()) {
					textview.setText("C "+pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else if (!new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()) {
					textview.setText(pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if (!new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()) {
					textview.setText(pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else {
					textview.setText(pageIndexText+"/"+totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);
				}
				mHandler.removeMessages(0);
			}
		}, 1000);// 1000 => 1sec
	}

	/**
	 * Lists Save_Path entries whose names end in .jpg in any letter case, then keeps those whose
	 * extension AppConstant.FILE_EXTN also accepts. An empty folder shows a toast and a missing
	 * folder shows an alert; in both cases the method returns an empty list, not null.
	 */
	public ArrayList<String> getFilePaths() {
		final ArrayList<String> filePaths = new ArrayList<String>();
		File directory = new File(Save_Path);
		if (directory.isDirectory()) {
			File[] listFiles = directory.listFiles(new FilenameFilter() {

				@Override
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String filename) {
					Boolean bOK = false;
					if (filename.toLowerCase().endsWith(".jpg")) {
						bOK = true;
					}
					return bOK;
				}
			});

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
						bookFolderName+" is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					CurlActivity_MenuBook2_Video2_Music5.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolderName+"/newbook"
					+ "directory path is not valid! Please set the image "
					+ "directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}
		return filePaths;
	}

	/**
	 * Takes the text after the last dot and lower-cases it, so "/x/p01.JPG" gives "jpg". A path
	 * with no dot yields the whole path, which is then tested as the extension.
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
	 * Supplies the curl view's pages from the sorted folder images, so page index n shows the nth
	 * image.
	 */
	private class PageProvider implements CurlView.PageProvider {
		@Override
		public int getPageCount() {
			// Comes from "num4" plus one, not from the number of images found, so any index past
			// the last image makes updatePage throw IndexOutOfBoundsException.
			return pageCount;
		}


		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			// Rescans and resorts the folder on every page request and stores the result in the
			// static imagePaths that the handlers and txtAct read.
			imagePaths = getFilePaths();
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);

			// Every case, including default, does the same thing: it puts the image at the page
			// index on both sides and tints the back with white at alpha 127, about half opacity.
			// decodeFile returns null for a file it cannot decode, and that null is passed to
			// setBitmap unchanged.
			switch (index) {
			case 0: { 
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 1: {
				Bitmap back = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(back, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 2: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 3: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 4: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 5: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 6: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 7: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 8: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 9: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 10: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 11: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 12: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 13: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 14: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 15: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 16: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 17: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 18: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 19: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 20: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 21: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 22: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 23: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 24: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 25: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 26: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 27: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 28: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 29: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 30: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 31: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 32: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 33: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 34: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 35: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 36: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 37: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 38: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 39: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			case 40: {
				Bitmap backd = BitmapFactory.decodeFile(imagePaths.get(index).toString());  

				page.setBitmap(backd, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);
			}
			break;
			// Pages beyond index 40 also load the sorted image at their position.
			default: {
				final Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString()); 
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),CurlPage.SIDE_BACK);

			}
			break; 
			}
		}
	}


	/**
	 * CurlView SizeChangedObserver implementation
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// A view wider than it is tall shows two pages side by side; a square or portrait view
			// shows one. Margins are zero in both modes; for example, 1280x800 gives two pages and
			// 800x1280 gives one.
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			}
		}
	}

	// Brightness panel
	private int brightness = 50;
	/**
	 * panel holds the brightness seek bar and its text01 label; panel2 is opened by showBtn2 and
	 * closed by b4.
	 */
	private View panel;
	private View panel2;
	private TextView text01;
	private SeekBar seekbar;

	/**
	 * Setting the bar to the stored brightness before showing the panel keeps it in step with the
	 * window. A changed value also fires onProgressChanged, which applies it again.
	 */
	private void showPanel() {
		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	private void showPanel2() {
		final Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}

	/**
	 * Clamps the value to 10..100 and stores it as a fraction in the window's screenBrightness, so
	 * 5 becomes 10 and 0.1, and 75 becomes 0.75. The window therefore never gets a value below
	 * 0.1, and only this activity's window is affected.
	 */
	private void setBrightness(int value) {
		if (value < 10) value = 10;
		else if (value > 100) value = 100;
		brightness = value;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = value/100f;
		getWindow().setAttributes(params);
	}

	private void hidePanel() {
		Animation animation;
		animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}

	private void hidePanel2() {
		Animation animation;
		animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * Asks before closing and shows the current index in the message. Confirming saves the index
	 * to lastpage.txt, as btn4 does, and finishes without opening another screen; the negative
	 * button only dismisses the dialog.
	 */
	public void confirmExit(){  

		currentPage  = pagenum();

        final String pageIndexText = String.valueOf(currentPage);//위치값
        
		new AlertDialog.Builder(this)
		.setTitle(name_d)
		.setMessage("닫으시겠습니까? (나중에 마이북 "+pageIndexText+" P에서 이어읽기하실 수 있습니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The index is read again when the button is pressed instead of reusing the one
				// shown in the message.
				currentPage = pagenum();
		        final String pageIndexText = String.valueOf(currentPage);//위치값
				final File savefile = new File(Save_Path+"/"+"lastpage.txt");
				try
				{
					final FileOutputStream fos = new FileOutputStream(savefile);
					final byte[] data = pageIndexText.getBytes();
					fos.write(data);
					fos.close();
				}
				catch (IOException ioe) {}
				
				finish(); 
			}
		})
		.setNegativeButton("아니오", null)
		.show();
	} 

	// Brightness control ---------------------------------------------
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			// Every move, including the one showPanel makes in code, applies brightness at once.
			// The label shows the raw progress, which can be below the clamped value; for example,
			// progress 3 shows 3 while brightness becomes 10.
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);	
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Letting go of the bar closes the brightness panel.
			hidePanel();
		}
	}
}
