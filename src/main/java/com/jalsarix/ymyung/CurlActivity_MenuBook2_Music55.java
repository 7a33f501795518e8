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
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
 * Receives custom menu selections through MenuItemSelectedEvent, which matches the ids given to
 * the items in loadMenuItems.
 */
public class CurlActivity_MenuBook2_Music55 extends Activity implements
		CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Static so that pagenum and the delayed runnables, which are static, can read the current
	 * index; every new instance replaces it in onCreate.
	 */
	private static CurlView mCurlView;
	int index;
	/**
	 * Starting page index parsed from the "num" extra, or 0 when that extra is absent.
	 */
	int num;
	/**
	 * numArg is the raw "num" extra, name_d titles the exit dialog, and bookName and bookDir come
	 * from "mp_49" and "mp_50". selectedFile carries the current image path for the audio and
	 * video screens, but holds a file count in menu items 5 and 8. lastFileIndexText is that count
	 * minus one, as text.
	 */
	String numArg, tempText, name_d, selectnum, selectedFile, bookName,
			lastFileIndexText;
	/**
	 * totalPages is the raw "num4" extra, shown after the slash in the page label and passed on to
	 * other screens. bookDir names the folder under the app's data directory. selectedPath holds
	 * the current page's image path, or the resumed page number in menu item 7.
	 */
	static String totalPages, bookDir, selectedPath;
	/**
	 * pageCount is num4 plus one and is what the page provider reports. fileCount and
	 * lastFileIndex are set only by menu items 5 and 8.
	 */
	int pageCount, fileCount, lastFileIndex;
	/**
	 * Last index read from the curl view; every handler refreshes it through pagenum before using
	 * it.
	 */
	static int currentPageIndex;
	/**
	 * After any scan that finds at least one entry, holds the count of all entries in the newbook
	 * folder, supported or not; an empty folder leaves it unchanged.
	 */
	static int filenum;
	static int intt;
	URL url;
	/**
	 * Shared player. loadAudio replaces it with a fresh instance, so code must reread this field
	 * rather than keep an old reference.
	 */
	private static MediaPlayer mp;
	/**
	 * Handler holding the pending audio start posted by toastAct; it stays null until toastAct
	 * first runs, which cancelAudioStart checks for.
	 */
	private static Handler mAudioHandler;
	Bitmap bitmap;
	File[] listFiles;
	String Save_folder = "/" + CurlActivity_MenuBook2_Music55.bookDir
			+ "/newbook";
	/**
	 * Absolute folder holding the book's images, their companion files and lastpage.txt; onCreate
	 * assigns it only when external storage is mounted.
	 */
	static String Save_Path;
	/**
	 * Sorted image paths of the current book. Each updatePage call replaces the list, and every
	 * handler indexes it by page number, so a page index must stay below its size.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Page label written by txtAct's delayed task.
	 */
	static TextView textview;
	static TextView textview2;
	/**
	 * Static so that txtAct can show it only when a .mp4 exists beside the page image; it opens
	 * the video screen.
	 */
	static Button button10;
	static Button button11;
	private CustomMenu mMenu;
	/**
	 * Menu ids 1 to 12, given to the items in loadMenuItems and matched one per case in
	 * MenuItemSelectedEvent.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;
	public static final int MENU_ITEM_6 = 6;
	public static final int MENU_ITEM_7 = 7;
	public static final int MENU_ITEM_8 = 8;
	public static final int MENU_ITEM_9 = 9;
	public static final int MENU_ITEM_10 = 10;
	public static final int MENU_ITEM_11 = 11;
	public static final int MENU_ITEM_12 = 12;
	/**
	 * Text form of currentPageIndex, sent as the "num" extra; some handlers declare a local of the
	 * same name instead of using this field.
	 */
	static String pageText;
	/**
	 * panel holds the brightness seek bar and slides in from showBtn; panel2 is opened by showBtn2
	 * and closed by b4.
	 */
	private View panel;
	private View panel2;
	private SeekBar seekbar;
	private TextView text01;
	/**
	 * Last applied brightness in percent; showPanel puts the seek bar back to this value, which is
	 * 50 until the user moves the bar.
	 */
	private int brightness = 50;

	/**
	 * Builds the screen, reads the book extras, wires the curl view, schedules the delayed label
	 * and audio tasks, and attaches every button handler. Extras and Save_Path are set before the
	 * page provider is attached, because getPageCount and updatePage read pageCount and Save_Path.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// main_curl9 is the base layout and test5 is laid over it at wrap-content size. The
		// lookups below run after both layouts are attached, so ids from either one resolve.
		win.setContentView(R.layout.main_curl9);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout linear = (RelativeLayout) inflater.inflate(
				R.layout.test5, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		win.addContentView(linear, paramlinear);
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
		// Progress changes set the window brightness live; releasing the thumb hides the panel.
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
		// The menu shows four items per row in portrait and eight in landscape, and hides itself
		// after a selection.
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		// The launching intent must carry extras that include a numeric "num4", which is parsed
		// with no fallback; a missing "num" falls back to page 0.
		Bundle extras = getIntent().getExtras();
		numArg = extras.getString("num");
		totalPages = extras.getString("num4");
		name_d = extras.getString("name_d");
		bookName = extras.getString("mp_49");
		bookDir = extras.getString("mp_50");
		// One more than num4: for example, num4 "30" gives 31 pages, indexes 0 to 30.
		pageCount = Integer.valueOf(extras.getString("num4")) + 1;
		if (numArg == null) {
			num = 0;
		} else {
			num = Integer.parseInt(numArg);
		}
		// Save_Path becomes <external storage>/Android/data/com.jalsarix.ymyung/<bookDir>/newbook;
		// when storage is not mounted, the static field keeps whatever value it already held.
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android"
					+ File.separator + "data" + File.separator
					+ "com.jalsarix.ymyung" + File.separator
					+ CurlActivity_MenuBook2_Music55.bookDir + File.separator
					+ "newbook";
		}
		// After a configuration change, the index returned by onRetainNonConfigurationInstance
		// takes priority over the "num" extra.
		int index = num;
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}
		// The curl view receives the provider, the orientation observer and the start page; its
		// background is opaque light gray.
		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);
		textview = (TextView) findViewById(R.id.txt1);
		// Hidden until txtAct finds a .mp4 beside the current page image.
		button10 = (Button) findViewById(R.id.txt2);
		button10.setVisibility(View.INVISIBLE);
		Button button11 = (Button) findViewById(R.id.btn11);
		Button button14 = (Button) findViewById(R.id.btn14);
		Button button15 = (Button) findViewById(R.id.btn15);
		Button button16 = (Button) findViewById(R.id.btn16);
		Button btn2 = (Button) findViewById(R.id.btn02);
		Button btn3 = (Button) findViewById(R.id.btn03);
		Button btn4 = (Button) findViewById(R.id.btn04);
		Button btn5 = (Button) findViewById(R.id.btn05);
		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);
		// txtAct and musicAct both post delayed work that reads the current page, so they run
		// after the curl view and its start index are set. mp must exist before musicAct runs,
		// because musicAct stops and resets it.
		txtAct();
		mp = new MediaPlayer();
		musicAct();
		// Stops the audio and opens CurlActivity_MenuBook2 at the same page with the book extras
		// but no image path, then closes this screen.
		button11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_MenuBook2.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookName);
				intent.putExtra("mp_50", bookDir);
				startActivity(intent);
				finish();
			}
		});
		// Shared steps of the audio and video buttons: stop the audio first, so the pending start
		// and any playing sound end before leaving. Then take the image path at the current index
		// as "num5", scan the folder to refresh filenum, start the target screen and finish this
		// one.
		button14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				// The list is sorted by the page numbers in the file names; the page index selects
				// from that order.
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				// Throws when the index is at or above the list size; for example, index 5 with
				// only five images fails, because the valid indexes are 0 to 4.
				selectedFile = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				// The scan refreshes filenum; the filtered list stays local to this handler.
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i1 = 0; i1 < listFiles.length; i1++) {
							String filePath = listFiles[i1].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}
				}
				Intent intent = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_MenuBook2_Music5.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5", selectedFile);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookName);
				intent.putExtra("mp_50", bookDir);
				startActivity(intent);
				finish();
			}
		});
		// Restarts this same activity at the current page, which reloads the images and schedules
		// the page's audio again.
		button15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				selectedFile = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i1 = 0; i1 < listFiles.length; i1++) {
							String filePath = listFiles[i1].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}
				}
				Intent intent = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_MenuBook2_Music55.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5", selectedFile);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookName);
				intent.putExtra("mp_50", bookDir);
				startActivity(intent);
				finish();
			}
		});
		// Same steps as button14, leading to CurlActivity_MenuBook2_Music6.
		button16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				selectedFile = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i1 = 0; i1 < listFiles.length; i1++) {
							String filePath = listFiles[i1].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}
				}
				Intent intent = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_MenuBook2_Music6.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("num5", selectedFile);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookName);
				intent.putExtra("mp_50", bookDir);
				startActivity(intent);
				finish();
			}
		});
		// Shown only when txtAct found a .mp4 for this page; opens the video screen with that
		// page's image path.
		button10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				selectedFile = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i1 = 0; i1 < listFiles.length; i1++) {
							String filePath = listFiles[i1].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					}
				}
				Intent intent2 = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_MenuBook2_Video2_Music55.class);
				intent2.putExtra("num", pageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("num5", selectedFile);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookName);
				intent2.putExtra("mp_50", bookDir);
				startActivity(intent2);
				finish();
			}
		});
		// Opens DialogSubNewBook over this screen without finishing it and without stopping the
		// audio, passing the page index and its image path as "num2".
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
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
					} else {
						// A folder with no entries only gets a toast; the dialog below still
						// opens.
						Toast.makeText(getBaseContext(),
								CurlActivity_MenuBook2_Music55.bookDir
										+ "/newbook/ is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Built from the activity so the dialog has a window token.
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2_Music55.this);
					alert.setTitle("Error!");
					alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				// Starts whether or not the folder checks above passed.
				Intent intent = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						DialogSubNewBook.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num2", selectedPath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookName);
				intent.putExtra("mp_50", bookDir);
				startActivity(intent);
			}
		});
		// Stops the audio and opens the page search screen with the current index and the total
		// page count.
		btn3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent2 = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						ClipActivitySearchNewBook_Music5.class);
				intent2.putExtra("num", pageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookName);
				intent2.putExtra("mp_50", bookDir);
				startActivity(intent2);
				finish();
			}
		});
		// Saves the current index to lastpage.txt before moving to the original book, so that menu
		// item 7 can resume from it.
		btn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				String pageText = String.valueOf(currentPageIndex);
				// The file is overwritten with the bare digits, for example "12", with no newline.
				File savefile = new File(Save_Path + "/lastpage.txt");
				// A failed open or write is ignored, and navigation still goes ahead.
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(pageText.getBytes());
					fos.close();
				} catch (IOException e) {
				}
				Intent intent2 = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_Orgbook.class);
				intent2.putExtra("num", pageText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookName);
				intent2.putExtra("mp_50", bookDir);
				startActivity(intent2);
				finish();
			}
		});
		// Opens the delete screen. Here "num" carries the image path and "txt" the page index, the
		// reverse of the other screens' use of "num".
		btn5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				selectedPath = imagePaths.get(ii);
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);
				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();
					if (listFiles.length > 0) {
						for (int i1 = 0; i1 < listFiles.length; i1++) {
							String filePath = listFiles[i1].getAbsolutePath();
							if (IsSupportedFile(filePath)) {
								filePaths.add(filePath);
							}
							filenum = listFiles.length;
						}
					} else {
						Toast.makeText(getBaseContext(),
								CurlActivity_MenuBook2_Music55.bookDir
										+ "/newbook/ is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2_Music55.this);
					alert.setTitle("Error!");
					alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				Intent intent2 = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						ClipActivityNewBookDelete_Music5.class);
				intent2.putExtra("num", selectedPath);
				intent2.putExtra("txt", pageText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookName);
				intent2.putExtra("mp_50", bookDir);
				startActivity(intent2);
				finish();
			}
		});
		// Opens the full-screen reader at the current page without stopping the audio.
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(
						CurlActivity_MenuBook2_Music55.this,
						CurlActivity_MenuBook2_Full.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookName);
				intent.putExtra("mp_50", bookDir);
				startActivity(intent);
				finish();
			}
		});
		// Slides panel2 back out.
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				hidePanel2();
			}
		});
	}

	/**
	 * The menu key toggles the custom menu and reports the event as handled; every other key gets
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRetValue = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			bRetValue = true;
		} else {
			bRetValue = super.onKeyDown(keyCode, event);
		}
		return (bRetValue);
	}

	/**
	 * Builds twelve items with ids MENU_ITEM_1 to MENU_ITEM_12 in display order. The list is
	 * handed over only while the menu is hidden, and any exception from setMenuItems appears in a
	 * dialog showing its message.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption(new StringBuilder().append("일회듣기").toString());
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);
		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption(new StringBuilder().append("반복듣기").toString());
		cmi1.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi1.setId(MENU_ITEM_2);
		menuItems.add(cmi1);
		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption(new StringBuilder().append("연속듣기").toString());
		cmi2.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi2.setId(MENU_ITEM_3);
		menuItems.add(cmi2);
		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption(new StringBuilder().append("오디오끄기").toString());
		cmi3.setImageResourceId(android.R.drawable.ic_menu_set_as);
		cmi3.setId(MENU_ITEM_4);
		menuItems.add(cmi3);
		CustomMenuItem cmi4 = new CustomMenuItem();
		cmi4.setCaption(new StringBuilder().append("현재페이지번호").toString());
		cmi4.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		cmi4.setId(MENU_ITEM_5);
		menuItems.add(cmi4);
		CustomMenuItem cmi5 = new CustomMenuItem();
		cmi5.setCaption(new StringBuilder().append("메모보기").toString());
		cmi5.setImageResourceId(android.R.drawable.ic_menu_edit);
		cmi5.setId(MENU_ITEM_6);
		menuItems.add(cmi5);
		CustomMenuItem cmi6 = new CustomMenuItem();
		cmi6.setCaption(new StringBuilder().append("이어읽기").toString());
		cmi6.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		cmi6.setId(MENU_ITEM_7);
		menuItems.add(cmi6);
		CustomMenuItem cmi7 = new CustomMenuItem();
		cmi7.setCaption(new StringBuilder().append("현재화일명").toString());
		cmi7.setImageResourceId(android.R.drawable.ic_menu_search);
		cmi7.setId(MENU_ITEM_8);
		menuItems.add(cmi7);
		CustomMenuItem cmi8 = new CustomMenuItem();
		cmi8.setCaption(new StringBuilder().append("원본북가기").toString());
		cmi8.setImageResourceId(android.R.drawable.ic_menu_view);
		cmi8.setId(MENU_ITEM_9);
		menuItems.add(cmi8);
		CustomMenuItem cmi9 = new CustomMenuItem();
		cmi9.setCaption(new StringBuilder().append("페이지바로가기")
				.toString());
		cmi9.setImageResourceId(android.R.drawable.ic_menu_directions);
		cmi9.setId(MENU_ITEM_10);
		menuItems.add(cmi9);
		CustomMenuItem cmi10 = new CustomMenuItem();
		cmi10.setCaption(new StringBuilder().append("마이북삭제").toString());
		cmi10.setImageResourceId(android.R.drawable.ic_menu_delete);
		cmi10.setId(MENU_ITEM_11);
		menuItems.add(cmi10);
		CustomMenuItem cmi11 = new CustomMenuItem();
		cmi11.setCaption(new StringBuilder().append("전체화면으로").toString());
		cmi11.setImageResourceId(android.R.drawable.ic_menu_info_details);
		cmi11.setId(MENU_ITEM_12);
		menuItems.add(cmi11);
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}

	/**
	 * Toggles the menu, anchoring it to the curl view when it opens.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.curl));
		}
	}

	/**
	 * Dispatches by item id. Ids 1 to 3 repeat button14, button15 and button16; 4 repeats
	 * button11, 6 repeats btn2, and 12 repeats b3. Id 9 does btn4's save without stopping the
	 * audio, 10 opens a search screen, and 11 opens a delete screen.
	 */
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		switch (selection.getId()) {
		case MENU_ITEM_1: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedFile = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				File[] listFiles = directory.listFiles();
				if (listFiles.length > 0) {
					for (int i2 = 0; i2 < listFiles.length; i2++) {
						String filePath = listFiles[i2].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				}
			}
			Intent intent = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_MenuBook2_Music5.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num4", totalPages);
			intent.putExtra("num5", selectedFile);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookName);
			intent.putExtra("mp_50", bookDir);
			startActivity(intent);
			finish();
			break;
		}
		case MENU_ITEM_2: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedFile = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				File[] listFiles = directory.listFiles();
				if (listFiles.length > 0) {
					for (int i2 = 0; i2 < listFiles.length; i2++) {
						String filePath = listFiles[i2].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				}
			}
			Intent intent = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_MenuBook2_Music55.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num4", totalPages);
			intent.putExtra("num5", selectedFile);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookName);
			intent.putExtra("mp_50", bookDir);
			startActivity(intent);
			finish();
			break;
		}
		case MENU_ITEM_3: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedFile = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				File[] listFiles = directory.listFiles();
				if (listFiles.length > 0) {
					for (int i2 = 0; i2 < listFiles.length; i2++) {
						String filePath = listFiles[i2].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				}
			}
			Intent intent = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_MenuBook2_Music6.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num4", totalPages);
			intent.putExtra("num5", selectedFile);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookName);
			intent.putExtra("mp_50", bookDir);
			startActivity(intent);
			finish();
			break;
		}
		case MENU_ITEM_4: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			String pageText = String.valueOf(currentPageIndex);
			Intent intent = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_MenuBook2.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num4", totalPages);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookName);
			intent.putExtra("mp_50", bookDir);
			startActivity(intent);
			finish();
			break;
		}
		// Opens DialogFile over this screen with the page index, its image path and the index of
		// the last .jpg; the audio keeps playing.
		case MENU_ITEM_5: {
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedPath = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				// Counts only names ending in .jpg in any letter case. With 25 such files
				// lastFileIndexText is "24"; with none it is "-1", and the toast below appears.
				File[] listFiles = directory.listFiles(new FilenameFilter() {
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String filename) {
						Boolean bOK = false;
						if (filename.toLowerCase().endsWith(".jpg"))
							bOK = true;
						return (bOK);
					}
				});
				// selectedFile holds the count as text here before it is parsed back into
				// fileCount.
				selectedFile = String.valueOf(listFiles.length);
				fileCount = Integer.valueOf(selectedFile);
				lastFileIndex = fileCount - 1;
				lastFileIndexText = String.valueOf(lastFileIndex);
				if (listFiles.length > 0) {
					for (int i1 = 0; i1 < listFiles.length; i1++) {
						String filePath = listFiles[i1].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(),
							CurlActivity_MenuBook2_Music55.bookDir
									+ "/newbook/ is empty. Please load some images in it !",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						CurlActivity_MenuBook2_Music55.this);
				alert.setTitle("Error!");
				alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
						+ " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}
			Intent intent = new Intent(
					CurlActivity_MenuBook2_Music55.this, DialogFile.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num2", selectedPath);
			intent.putExtra("num4", lastFileIndexText);
			startActivity(intent);
			break;
		}
		case MENU_ITEM_6: {
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedPath = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				File[] listFiles = directory.listFiles();
				if (listFiles.length > 0) {
					for (int i1 = 0; i1 < listFiles.length; i1++) {
						String filePath = listFiles[i1].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(),
							CurlActivity_MenuBook2_Music55.bookDir
									+ "/newbook/ is empty. Please load some images in it !",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						CurlActivity_MenuBook2_Music55.this);
				alert.setTitle("Error!");
				alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
						+ " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}
			Intent intent = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					DialogSubNewBook.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num2", selectedPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookName);
			intent.putExtra("mp_50", bookDir);
			startActivity(intent);
			break;
		}
		// Resumes from the page saved in lastpage.txt by btn4, menu item 9 or the exit dialog, and
		// opens CurlActivity_MenuBook2 at that page.
		case MENU_ITEM_7: {
			String loadPath = Save_Path + "/lastpage.txt";
			String temp = "";
			String content = "";
			FileInputStream fis;
			try {
				fis = new FileInputStream(loadPath);
				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fis));
				// Lines are joined with no separator, so a file holding "12" gives "12", and one
				// holding lines "1" and "2" also gives "12".
				while (true) {
					temp = bufferReader.readLine();
					if (temp == null)
						break;
					content += temp;
				}
				Log.v(null, "" + content);
				// If the file is missing or unreadable, the current page index is used below
				// instead.
				selectedPath = "" + content;
			} catch (Exception e) {
				selectedPath = String.valueOf(pagenum());
			}
			// The toast shows the resumed page and totalPages with a slash between them, at the
			// bottom of the screen.
			Toast t = Toast.makeText(getApplicationContext(), "마이북 "
					+ selectedPath + "/" + totalPages + " P",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();
			Intent intent2 = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_MenuBook2.class);
			intent2.putExtra("num", selectedPath);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookName);
			intent2.putExtra("mp_50", bookDir);
			startActivity(intent2);
			finish();
			break;
		}
		// Same steps as menu item 5, but opens DialogFile_Dir.
		case MENU_ITEM_8: {
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedPath = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				File[] listFiles = directory.listFiles(new FilenameFilter() {
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String filename) {
						Boolean bOK = false;
						if (filename.toLowerCase().endsWith(".jpg"))
							bOK = true;
						return (bOK);
					}
				});
				selectedFile = String.valueOf(listFiles.length);
				fileCount = Integer.valueOf(selectedFile);
				lastFileIndex = fileCount - 1;
				lastFileIndexText = String.valueOf(lastFileIndex);
				if (listFiles.length > 0) {
					for (int i1 = 0; i1 < listFiles.length; i1++) {
						String filePath = listFiles[i1].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(),
							CurlActivity_MenuBook2_Music55.bookDir
									+ "/newbook/ is empty. Please load some images in it !",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						CurlActivity_MenuBook2_Music55.this);
				alert.setTitle("Error!");
				alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
						+ " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}
			Intent intent1 = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					DialogFile_Dir.class);
			intent1.putExtra("num", pageText);
			intent1.putExtra("num2", selectedPath);
			intent1.putExtra("num4", lastFileIndexText);
			startActivity(intent1);
			break;
		}
		// Same save-and-leave as btn4, except that the audio is not stopped first.
		case MENU_ITEM_9: {
			currentPageIndex = pagenum();
			String pageText = String.valueOf(currentPageIndex);
			File savefile = new File(Save_Path + "/lastpage.txt");
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(pageText.getBytes());
				fos.close();
			} catch (IOException e) {
			}
			Intent intent2 = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_Orgbook.class);
			intent2.putExtra("num", pageText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookName);
			intent2.putExtra("mp_50", bookDir);
			startActivity(intent2);
			finish();
			break;
		}
		// Stops the audio and opens ClipActivitySearchNewBook_Music55 at the current page with the
		// total page count.
		case MENU_ITEM_10: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			String pageText = String.valueOf(currentPageIndex);
			Intent intent2 = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					ClipActivitySearchNewBook_Music55.class);
			intent2.putExtra("num", pageText);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookName);
			intent2.putExtra("mp_50", bookDir);
			startActivity(intent2);
			finish();
			break;
		}
		// Same steps as btn5, but opens ClipActivityNewBookDelete_Music55, again with the image
		// path under "num" and the page index under "txt".
		case MENU_ITEM_11: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageText);
			selectedPath = imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(Save_Path);
			if (directory.isDirectory()) {
				File[] listFiles = directory.listFiles();
				if (listFiles.length > 0) {
					for (int i2 = 0; i2 < listFiles.length; i2++) {
						String filePath = listFiles[i2].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(),
							CurlActivity_MenuBook2_Music55.bookDir
									+ "/newbook/ is empty. Please load some images in it !",
							Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						CurlActivity_MenuBook2_Music55.this);
				alert.setTitle("Error!");
				alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
						+ " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}
			Intent intent2 = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					ClipActivityNewBookDelete_Music55.class);
			intent2.putExtra(
					"num",
					selectedPath);
			intent2.putExtra("txt",
					pageText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookName);
			intent2.putExtra("mp_50", bookDir);
			startActivity(intent2);
			finish();
			break;
		}
		// Opens the full-screen reader at the current page with the book extras, leaving the audio
		// as it is.
		case MENU_ITEM_12: {
			currentPageIndex = pagenum();
			pageText = String.valueOf(currentPageIndex);
			Intent intent1 = new Intent(
					CurlActivity_MenuBook2_Music55.this,
					CurlActivity_MenuBook2_Full.class);
			intent1.putExtra("num", pageText);
			intent1.putExtra("num4", totalPages);
			intent1.putExtra("name_d", name_d);
			intent1.putExtra("mp_49", bookName);
			intent1.putExtra("mp_50", bookDir);
			startActivity(intent1);
			finish();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The boxed index returned here is what onCreate reads back through
	 * getLastNonConfigurationInstance after a configuration change.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * The curl view is paused and resumed together with the activity.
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
	 * A null token removes every pending runnable and message on the handler, which here means the
	 * delayed audio load from the latest toastAct call.
	 */
	private static void cancelAudioStart() {
		if (mAudioHandler != null) {
			mAudioHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Feeds the curl view its page count and bitmaps, reading the activity's pageCount and
	 * Save_Path.
	 */
	public class PageProvider implements CurlView.PageProvider {
		@Override
		public int getPageCount() {
			return pageCount;
		}

		/**
		 * Each request rescans the folder, sorts the result and replaces the static imagePaths, so
		 * the list the handlers index is whatever the last page request saw. The index must be
		 * below the number of supported .jpg files, or get throws.
		 */
		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height,
				int index) {
			imagePaths = getFilePaths();
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			Bitmap front;
			// Every case, default included, does the same three things: decode the image at index,
			// put it on both sides of the page, and tint the back with white at alpha 127 of 255,
			// about half opacity.
			switch (index) {
			case 0:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 1:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 2:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 3:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 4:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 5:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 6:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 7:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 8:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 9:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 10:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 11:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 12:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 13:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 14:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;

			case 15:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 16:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 17:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 18:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 19:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 20:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 21:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 22:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 23:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 24:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 25:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 26:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 27:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 28:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;

			case 29:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 30:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 31:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 32:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 33:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 34:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 35:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 36:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 37:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 38:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 39:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			case 40:
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			default:
				// Indexes above 40 also decode the image at that position in the sorted list.
				front = BitmapFactory.decodeFile(imagePaths.get(index)
						.toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);
				break;
			}
		}
	}

	/**
	 * A view wider than tall shows two pages side by side; otherwise it shows one, so a square
	 * view counts as portrait. Margins are zero in both modes.
	 */
	public class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			}
		}
	}

	/**
	 * Reads the static view, so it returns the index of the view created by the latest onCreate.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * If the current player is idle it is started; otherwise it is stopped and reset. Then a new
	 * player is built for path, prepared synchronously and started looping through
	 * PlayPauseAudio2. Returns false if setting the source, preparing or starting throws, for
	 * example when no .mp3 sits beside the page image.
	 */
	private static boolean loadAudio(String path) {
		boolean bRetValue = true;
		if (!mp.isPlaying()) {
			mp.start();
		} else {
			mp.stop();
			mp.reset();
		}
		try {
			// The new instance replaces the static field, so every later call, including
			// PlayPauseAudio3 and the exit dialog, works on it.
			mp = new MediaPlayer();
			mp.setDataSource(path);
			mp.prepare();
			mp.setLooping(true);
			// The fresh player is not playing yet, so PlayPauseAudio2 takes its start branch and
			// the sound loops.
			PlayPauseAudio2();
		} catch (Exception e) {
			bRetValue = false;
		}
		return (bRetValue);
	}

	/**
	 * Toggles the player. An idle player starts looping and 0 is returned. A playing one is
	 * stopped, reset and released, and 1 is returned; after release that instance cannot play
	 * again.
	 */
	private static int PlayPauseAudio2() {
		int iRetValue = 1;
		if (!mp.isPlaying()) {
			mp.setLooping(true);
			mp.start();
			iRetValue = 0;
		} else {
			mp.stop();
			mp.reset();
			mp.release();
		}
		return (iRetValue);
	}

	/**
	 * Runs before leaving this screen. It first drops any pending delayed load so no audio starts
	 * after navigation, then stops, resets and releases a playing player. Returns 1 when something
	 * was playing and 0 otherwise.
	 */
	private int PlayPauseAudio3() {
		int iRetValue = 0;
		cancelAudioStart();
		if (!mp.isPlaying()) {
			iRetValue = 0;
		} else {
			mp.stop();
			mp.reset();
			mp.release();
			iRetValue = 1;
		}
		return (iRetValue);
	}

	public static void toastAct() {
		Handler mHandler = new Handler();
		mAudioHandler = mHandler;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				String.valueOf(pagenum());
				// The page is read when the task runs, not when it was posted, so a page turned
				// within the delay gets its own audio.
				currentPageIndex = pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				selectedPath = imagePaths.get(ii);
				loadAudio("file://" + selectedPath + ".mp3");
			}
		}, 1300);
	}

	/**
	 * Stops and resets the current player, then schedules the delayed load; onCreate calls it
	 * right after creating a fresh player.
	 */
	public static void musicAct() {
		mp.stop();
		mp.reset();
		toastAct();
	}

	/**
	 * After 1000 ms, labels the current page by which files named after its image path plus .txt,
	 * .page or .mp4 exist. .txt and .page together give "CM", .txt alone gives "M", .page alone
	 * gives "C", and neither gives no prefix; a .mp4 shows button10 whatever the prefix. For
	 * example, page 4 of "30" with p4.jpg.txt and p4.jpg.mp4 shows "M 4/30" in blue with the video
	 * button.
	 */
	public static void txtAct() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				currentPageIndex = pagenum();
				pageText = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageText);
				selectedPath = imagePaths.get(ii);
				// The scan only refreshes filenum; the label depends on the three sibling files
				// checked below.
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
				// The eight branches cover every combination of the three checks, and each exists
				// call queries the file system again.
				if (new File(selectedPath + ".txt").exists()
						&& new File(selectedPath + ".page").exists()
						&& new File(selectedPath + ".mp4").exists()) {
					textview.setText("CM " + pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (new File(selectedPath + ".txt").exists()
						&& new File(selectedPath + ".page").exists()
						&& !new File(selectedPath + ".mp4").exists()) {
					textview.setText("CM " + pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (new File(selectedPath + ".txt").exists()
						&& !new File(selectedPath + ".page").exists()
						&& new File(selectedPath + ".mp4").exists()) {
					textview.setText("M " + pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (new File(selectedPath + ".txt").exists()
						&& !new File(selectedPath + ".page").exists()
						&& !new File(selectedPath + ".mp4").exists()) {
					textview.setText("M " + pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (!new File(selectedPath + ".txt").exists()
						&& new File(selectedPath + ".page").exists()
						&& new File(selectedPath + ".mp4").exists()) {
					textview.setText("C " + pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (!new File(selectedPath + ".txt").exists()
						&& new File(selectedPath + ".page").exists()
						&& !new File(selectedPath + ".mp4").exists()) {
					textview.setText("C " + pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (!new File(selectedPath + ".txt").exists()
						&& !new File(selectedPath + ".page").exists()
						&& new File(selectedPath + ".mp4").exists()) {
					textview.setText(pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (!new File(selectedPath + ".txt").exists()
						&& !new File(selectedPath + ".page").exists()
						&& !new File(selectedPath + ".mp4").exists()) {
					textview.setText(pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else {
					// Reached only if a file appears or disappears between the checks above; the
					// label is then black with no prefix.
					textview.setText(pageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);
				}
				mHandler.removeMessages(0);
			}
		}, 1000);
	}

	/**
	 * Lists .jpg files in any letter case in Save_Path and keeps those whose extension is in
	 * AppConstant.FILE_EXTN, unsorted, leaving the sorting to callers. An empty folder shows a
	 * toast, a missing folder shows an alert, and both return an empty list.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		File directory = new File(Save_Path);
		if (directory.isDirectory()) {
			File[] listFiles = directory.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String filename) {
					Boolean bOK = false;
					if (filename.toLowerCase().endsWith(".jpg"))
						bOK = true;
					return (bOK);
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
				Toast.makeText(
						getBaseContext(),
						CurlActivity_MenuBook2_Music55.bookDir
								+ " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}
		} else {
			// Built on the activity so the dialog can attach to its window.
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music55.this);
			alert.setTitle("Error!");
			alert.setMessage(CurlActivity_MenuBook2_Music55.bookDir
					+ "/newbook" +
					"directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}
		return filePaths;
	}

	/**
	 * Takes the text after the last dot, lowercased in the default locale, and checks it against
	 * AppConstant.FILE_EXTN. For example, "/x/P01.JPG" gives "jpg"; for a path with no dot,
	 * lastIndexOf returns -1, so the whole path is checked.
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
	 * Back asks for confirmation through confirmExit instead of closing at once.
	 */
	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * Shows the current page in a yes/no dialog titled with name_d. Yes saves the page index to
	 * lastpage.txt for resuming, cancels the pending audio load, ends the player and finishes; no
	 * only dismisses the dialog.
	 */
	public void confirmExit() {
		currentPageIndex = pagenum();
		String pageText = String.valueOf(currentPageIndex);
		new AlertDialog.Builder(this)
				.setTitle(name_d)
				.setMessage(
						"닫으시겠습니까? (나중에 마이북 " + pageText
								+ " P에서 이어읽기하실 수 있습니다.)")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The index is read again when yes is pressed, so the saved value is the
						// one at that moment.
						currentPageIndex = pagenum();
						String pageText = String.valueOf(currentPageIndex);
						File savefile = new File(Save_Path + "/lastpage.txt");
						try {
							FileOutputStream fos = new FileOutputStream(savefile);
							fos.write(pageText.getBytes());
							fos.close();
						} catch (IOException e) {
						}
						// The pending load is dropped before the player is released, so the
						// delayed task cannot start new audio after this screen closes.
						cancelAudioStart();
						mp.stop();
						mp.reset();
						mp.release();
						finish();
					}
				}).setNegativeButton("아니오", null).show();
	}

	/**
	 * The seek bar is set to the stored brightness before the panel slides in, so it opens at the
	 * last applied level; if the value changes, the listener applies it again.
	 */
	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left);
		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	/**
	 * Slides panel2 in using its own animation, with no seek bar to restore.
	 */
	private void showPanel2() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);
		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}

	/**
	 * Clamps to 10..100 and sets this window's brightness as a fraction: 5 becomes 10, giving 0.1,
	 * and 75 gives 0.75. The clamped value is kept for the next showPanel.
	 */
	private void setBrightness(int value) {
		if (value < 10)
			value = 10;
		else if (value > 100)
			value = 100;
		brightness = value;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = (float) value / 100;
		getWindow().setAttributes(params);
	}

	/**
	 * Starts the slide-out animation, then sets the panel to GONE straight away.
	 */
	private void hidePanel() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right);
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}

	private void hidePanel2() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}

	/**
	 * Applies every progress change to the window and prints the raw progress, which can read
	 * below 10 while the applied level stays clamped at 10; releasing the thumb hides the panel.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel();
		}
	}
}
