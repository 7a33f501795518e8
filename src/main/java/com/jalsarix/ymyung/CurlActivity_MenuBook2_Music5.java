/*
 * Shows a book as page images in a page-curl view, plays an audio file that sits next to the
 * current page image, marks which side files that page has, and sends the reader on to other
 * screens from buttons and a custom menu. Intent extras fill the fields, and mp_50 sets the
 * Save_Path folder. PageProvider.updatePage lists the .jpg files of that folder, sorts them into
 * the static imagePaths, then decodes the image at the requested index. The static fields
 * mCurlView, mediaPlayer, mHandler, imagePaths, ss2, ss3 and nu4 are shared with the static
 * helpers pagenum, toastAct and txtAct, whose delayed runnables read imagePaths, which only
 * updatePage assigns. Many handlers stop the audio, pass the current page index and the extras on
 * in an Intent and finish, while a few open a screen on top; lastpage.txt in Save_Path holds the
 * page that menu item 7 resumes from.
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
 * Receives taps on custom menu entries through MenuItemSelectedEvent, as the listener handed to
 * CustomMenu in onCreate.
 */
public class CurlActivity_MenuBook2_Music5 extends Activity implements CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Screen brightness in percent; setBrightness keeps it within 10..100, and showPanel puts it
	 * back on the seek bar each time the panel opens.
	 */
	private int brightness = 50;

	/**
	 * Shows the seek bar's raw progress, which can be below the clamped brightness: progress 5
	 * shows 5 while the brightness becomes 10.
	 */
	private TextView text01;
	private SeekBar seekbar; 
	/**
	 * panel holds the brightness seek bar and closes when a drag ends; panel2 is opened by
	 * showBtn2 and closed by the b04 button.
	 */
	private View panel;
	private View panel2;

	/**
	 * These ids must equal the setId values given in loadMenuItems, since MenuItemSelectedEvent
	 * switches on getId; an id with no matching case falls to default and does nothing.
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
	 * Static, so the delayed runnables and the static helpers can update it; each handler sets it
	 * from pagenum() just before use rather than trusting an older value.
	 */
	static int currentPageIndex;
	/**
	 * Count of folder entries from the latest scan; the handler scans count every entry,
	 * getFilePaths only .jpg names, and a missing or empty folder leaves it unchanged.
	 */
	static int filenum;
	int index;
	static int intt;

	/**
	 * Static so the runnable in the static txtAct can update them; they are assigned in onCreate
	 * before txtAct is scheduled, so the runnable finds them set.
	 */
	static TextView textview2;
	static TextView textview;
	static Button button10;
	static Button button11;

	/**
	 * One player per screen, replaced with a fresh instance in loadAudio; PlayPauseAudio2,
	 * PlayPauseAudio3 and confirmExit can release it, after which it can't be started again until
	 * loadAudio replaces it.
	 */
	private static MediaPlayer mediaPlayer;
	/**
	 * Created lazily in toastAct; PlayPauseAudio3 and confirmExit clear it so a queued audio start
	 * does not fire after the screen is left.
	 */
	private static Handler mHandler;

	/**
	 * Absolute path of the current page's image, refreshed by txtAct, toastAct and several
	 * handlers; side files are found by appending a suffix to it, e.g. ".../05.jpg" gives
	 * ".../05.jpg.txt". Menu item 7 reuses it for the saved page text.
	 */
	static String ss3;
	/**
	 * Set in onCreate only when external storage is mounted; otherwise it keeps the value from an
	 * earlier instance, or stays null if none ran.
	 */
	static String Save_Path;
	URL url;
	Bitmap bitmap;
	int num;
	File[] listFiles;

	String mp_49;
	static String nu4;
	/**
	 * nu4 holds the num4 extra, the total shown after the slash in page labels and passed on to
	 * the next screens; ss2 holds the current page index as text.
	 */
	static String ss2;
	static String nu5;
	String nu;
	String name_d;
	/**
	 * Folder name under the app's data directory that Save_Path is built from; it also appears in
	 * the empty-folder and invalid-folder messages.
	 */
	static String mp_50;
	String selectnum;
	String ss;
	/**
	 * Number of pages reported to CurlView: the num4 value plus one, as page indices start at 0.
	 */
	int ss55;
	private CustomMenu mMenu;
	String Save_folder = "/" + CurlActivity_MenuBook2_Music5.mp_50 + "/newbook";

	/**
	 * In menu items 5 and 8 these hold the .jpg count and the last index; in the other handlers
	 * ss4 holds the current image path passed on as num5.
	 */
	String ss4;
	int ss44;
	int ss45;
	String ss46;
	/**
	 * Replaced by a freshly sorted list on each updatePage call and read by index in the handlers,
	 * which assume the current page index is below its size.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Static so the static pagenum can read the current page without an instance.
	 */
	private static CurlView mCurlView;            
	
	/**
	 * Builds the layout, reads the extras, points Save_Path at the book folder and sets up the
	 * curl view; it then schedules the page label after 1000 ms and the page audio after 1300 ms
	 * before wiring the buttons.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// main_curl5 is the content view; test4 is inflated and added as a second layer on top of
		// it, and findViewById below searches both.
		win.setContentView(R.layout.main_curl5);

		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.test4, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		win.addContentView(linear, paramlinear);

		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);
		text01 = (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);
		Button showBtn = (Button) findViewById(R.id.showBtn);
		Button showBtn2 = (Button) findViewById(R.id.showBtn2);
		
		showBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel();
			}			
		});		

		showBtn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPanel2();
			}			
		});		

		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
				
		// The menu is built once here; loadMenuItems needs mMenu already set, so this line must
		// come first.
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();

		// The extras must exist and num4 must hold an integer string; a missing bundle or a
		// non-numeric num4 throws here and the screen does not open.
		Bundle extras = getIntent().getExtras();

		nu = extras.getString("num");
		nu4 = extras.getString("num4");
		nu5 = extras.getString("num5");
		name_d = extras.getString("name_d");
		mp_49 = extras.getString("mp_49");
		mp_50 = extras.getString("mp_50");

		// For example num4 "24" gives 25 pages, with indices 0 to 24.
		ss55 = Integer.valueOf(extras.getString("num4")).intValue() + 1;

		// Without a num extra the book opens at index 0; a non-numeric num throws
		// NumberFormatException.
		if (nu == null) {
			num = 0;
		} else { 
			num = Integer.parseInt(nu);
		}

		// If storage is not mounted, Save_Path is not rebuilt, so the file access below uses
		// whatever value it already had.
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// For example, mp_50 "book1" gives <external
			// storage>/Android/data/com.jalsarix.ymyung/book1/newbook.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android" + File.separator + "data"
					+ File.separator + "com.jalsarix.ymyung" + File.separator + mp_50 + File.separator + "newbook";
		}

		// After a rotation, the index returned by onRetainNonConfigurationInstance wins over the
		// num extra.
		int index = num;
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}

		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		// 0xFFC0C0C0 is ARGB with full alpha, a light grey behind the pages.
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		textview = (TextView) findViewById(R.id.txt1);
		// button10 stays hidden until txtAct finds a .mp4 for the current page.
		button10 = (Button) findViewById(R.id.txt2);
		button10.setVisibility(View.INVISIBLE);

		Button bookViewButton = (Button) findViewById(R.id.btn11);
		Button reloadButton = (Button) findViewById(R.id.btn14);
		Button musicViewButton = (Button) findViewById(R.id.btn15);
		Button musicSixButton = (Button) findViewById(R.id.btn16);
		Button newBookButton = (Button) findViewById(R.id.btn02);
		Button searchButton = (Button) findViewById(R.id.btn03);
		Button orgBookButton = (Button) findViewById(R.id.btn04);
		Button deleteButton = (Button) findViewById(R.id.btn05);
		Button fullViewButton = (Button) findViewById(R.id.b03);
		Button hidePanelButton = (Button) findViewById(R.id.b04);

		// Only schedules work: the runnable fires 1000 ms later and reads imagePaths, which holds
		// its previous contents until updatePage assigns it.
		txtAct();

		// Must come before musicAct, which calls stop() and reset() on this player before
		// scheduling toastAct.
		mediaPlayer = new MediaPlayer();

		musicAct();

		// Stops the audio and cancels any pending start, then reopens the book at the current page
		// in CurlActivity_MenuBook2, without the num5 extra.
		bookViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				// currentPageIndex is static, so it always holds the page index most recently read
				// by any handler.
				currentPageIndex = pagenum();
				// Declares a local ss2, so the static ss2 keeps its older value here.
				String ss2 = String.valueOf(currentPageIndex);

				Intent intent = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_MenuBook2.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", nu4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

		// Reopens this same activity at the current page, which starts a new label-and-audio
		// cycle; the current image path goes on as num5.
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				// Sorting with the same comparator as updatePage keeps index n on the image
				// decoded for page n; index 3, for example, takes the fourth path.
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss4 = imagePaths.get(bitmapPosition);

				// The only lasting effect of this scan is filenum, set to the total number of
				// entries in the folder.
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

				Intent intent = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_MenuBook2_Music5.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", nu4);
				intent.putExtra("num5", ss4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

		// Same steps as reloadButton, but opens CurlActivity_MenuBook2_Music55.
		musicViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss4 = imagePaths.get(bitmapPosition);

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

				Intent intent = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_MenuBook2_Music55.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", nu4);
				intent.putExtra("num5", ss4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

		// Same steps as reloadButton, but opens CurlActivity_MenuBook2_Music6.
		musicSixButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss4 = imagePaths.get(bitmapPosition);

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

				Intent intent = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_MenuBook2_Music6.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", nu4);
				intent.putExtra("num5", ss4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

		// Visible only when the current page has a .mp4 file; same steps as reloadButton, but
		// opens CurlActivity_MenuBook2_Video2_Music5.
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss4 = imagePaths.get(bitmapPosition);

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

				Intent intent2 = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_MenuBook2_Video2_Music5.class);
				intent2.putExtra("num", ss2);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("num5", ss4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
				intent2.putExtra("mp_50", mp_50);
				startActivity(intent2);
				finish();
			}
		});

		// Leaves the audio running and does not finish, so DialogSubNewBook opens on top of this
		// screen with the page index as num and the image path as num2.
		newBookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss3 = imagePaths.get(bitmapPosition);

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
						Toast.makeText(getBaseContext(), mp_50 + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5.this);
					alert.setTitle("Error!");
					alert.setMessage(mp_50 + " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}

				// Starts even when the folder check above showed the empty-folder toast or the
				// invalid-path alert.
				Intent intent = new Intent(CurlActivity_MenuBook2_Music5.this, DialogSubNewBook.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num2", ss3);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
			}
		});

		// Stops the audio, then opens ClipActivitySearchNewBook_Music5 at the current page and
		// closes this screen.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				String ss2 = String.valueOf(currentPageIndex);

				Intent intent2 = new Intent(CurlActivity_MenuBook2_Music5.this, ClipActivitySearchNewBook_Music5.class); 
				intent2.putExtra("num", ss2);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
				intent2.putExtra("mp_50", mp_50);
				startActivity(intent2);
				finish();
			}
		});

		orgBookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				String ss2 = String.valueOf(currentPageIndex);

				// remember the current page so reading can be resumed later
				File savefile = new File(Save_Path + "/lastpage.txt");
				// The file is overwritten with the index as decimal text, e.g. page 12 writes
				// "12"; an IOException is ignored and the screen still changes.
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(ss2.getBytes());
					fos.close();
				} catch (IOException e) { }

				Intent intent2 = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_Orgbook.class); 
				intent2.putExtra("num", ss2);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
				intent2.putExtra("mp_50", mp_50);
				startActivity(intent2);
				finish();
			}
		});

		// Stops the audio and opens ClipActivityNewBookDelete_Music5; here the image path goes as
		// num and the page index as txt, the reverse of most other handlers.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PlayPauseAudio3();
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss3 = imagePaths.get(bitmapPosition);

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
						Toast.makeText(getBaseContext(), mp_50 + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5.this);
					alert.setTitle("Error!");
					alert.setMessage(mp_50 + " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}

				Intent intent2 = new Intent(CurlActivity_MenuBook2_Music5.this, ClipActivityNewBookDelete_Music5.class);
				intent2.putExtra("num", ss3);
				intent2.putExtra("txt", ss2);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
				intent2.putExtra("mp_50", mp_50);
				startActivity(intent2);
				finish();
			}
		});

		// Opens CurlActivity_MenuBook2_Full at the current page and finishes, without calling
		// PlayPauseAudio3 first.
		fullViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);

				Intent intent = new Intent(CurlActivity_MenuBook2_Music5.this, CurlActivity_MenuBook2_Full.class); 
				intent.putExtra("num", ss2);
				intent.putExtra("num4", nu4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

		// Only hides panel2; the brightness panel hides itself when a seek-bar drag ends.
		hidePanelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hidePanel2();
			}
		});
	}

	/**
	 * The menu key toggles the custom menu and is consumed; any other key goes to the Activity's
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean retValue = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				doMenu();
				retValue = true;
				break;
			default:
				retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	/**
	 * Builds twelve entries with ids 1 to 12 in display order; each id selects the case of the
	 * same number in MenuItemSelectedEvent.
	 */
	private void loadMenuItems() {
		final ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("일회듣기");
		cmi.setImageResourceId( android.R.drawable.ic_menu_slideshow );
		cmi.setId( 1 );
		menuItems.add( cmi );

		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption("반복듣기");
		cmi1.setImageResourceId( android.R.drawable.ic_menu_slideshow );
		cmi1.setId( 2 );
		menuItems.add( cmi1 );

		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption("연속듣기");
		cmi2.setImageResourceId( android.R.drawable.ic_menu_slideshow );
		cmi2.setId( 3 );
		menuItems.add( cmi2 );

		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption("오디오끄기");
		cmi3.setImageResourceId( android.R.drawable.ic_menu_set_as );
		cmi3.setId( 4 );
		menuItems.add( cmi3 );

		CustomMenuItem cmi4 = new CustomMenuItem();
		cmi4.setCaption("현재페이지번호");
		cmi4.setImageResourceId( android.R.drawable.ic_menu_mylocation );
		cmi4.setId( 5 );
		menuItems.add( cmi4 );

		CustomMenuItem cmi5 = new CustomMenuItem();
		cmi5.setCaption("메모보기");
		cmi5.setImageResourceId( android.R.drawable.ic_menu_edit );
		cmi5.setId( 6 );
		menuItems.add( cmi5 );

		CustomMenuItem cmi6 = new CustomMenuItem();
		cmi6.setCaption("이어읽기");
		cmi6.setImageResourceId( android.R.drawable.ic_menu_recent_history );
		cmi6.setId( 7 );
		menuItems.add( cmi6 );

		CustomMenuItem cmi7 = new CustomMenuItem();
		cmi7.setCaption("현재화일명");
		cmi7.setImageResourceId( android.R.drawable.ic_menu_search );
		cmi7.setId( 8 );
		menuItems.add( cmi7 );

		CustomMenuItem cmi8 = new CustomMenuItem();
		cmi8.setCaption("원본북가기");
		cmi8.setImageResourceId( android.R.drawable.ic_menu_view );
		cmi8.setId( 9 );
		menuItems.add( cmi8 );

		CustomMenuItem cmi9 = new CustomMenuItem();
		cmi9.setCaption("페이지바로가기");
		cmi9.setImageResourceId( android.R.drawable.ic_menu_directions );
		cmi9.setId( 10 );
		menuItems.add( cmi9 );

		CustomMenuItem cmi10 = new CustomMenuItem();
		cmi10.setCaption("마이북삭제");
		cmi10.setImageResourceId( android.R.drawable.ic_menu_delete );
		cmi10.setId( 11 );
		menuItems.add( cmi10 );

		CustomMenuItem cmi11 = new CustomMenuItem();
		cmi11.setCaption("전체화면으로");
		cmi11.setImageResourceId( android.R.drawable.ic_menu_info_details );
		cmi11.setId( 12 );
		menuItems.add( cmi11 );

		// Items are set only while the menu is hidden; if setMenuItems throws, its message is
		// shown in a dialog.
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (final Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}

	/**
	 * Opens the menu anchored on the curl view, or closes it if it is already open.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(this.findViewById(R.id.curl));
		}
	}

	/**
	 * Cases 1 to 4, 6, 10, 11 and 12 follow the same steps as reloadButton, musicViewButton,
	 * musicSixButton, bookViewButton, newBookButton, searchButton, deleteButton and
	 * fullViewButton; case 9 matches orgBookButton except that the audio is not stopped; cases 5,
	 * 7 and 8 have no button.
	 */
	@Override
	public void MenuItemSelectedEvent(final CustomMenuItem selection) {
		switch (selection.getId()) {

		case MENU_ITEM_1: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss4 = imagePaths.get(bitmapPosition);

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

			Intent intent = new Intent(this, CurlActivity_MenuBook2_Music5.class);
			intent.putExtra("num", ss2);
			intent.putExtra("num4", nu4);
			intent.putExtra("num5", ss4);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", mp_49);
			intent.putExtra("mp_50", mp_50);
			startActivity(intent);
			finish();
			break;
		}

		case MENU_ITEM_2: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss4 = imagePaths.get(bitmapPosition);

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

			Intent intent = new Intent(this, CurlActivity_MenuBook2_Music55.class);
			intent.putExtra("num", ss2);
			intent.putExtra("num4", nu4);
			intent.putExtra("num5", ss4);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", mp_49);
			intent.putExtra("mp_50", mp_50);
			startActivity(intent);
			finish();
			break;
		}

		case MENU_ITEM_3: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss4 = imagePaths.get(bitmapPosition);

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

			Intent intent = new Intent(this, CurlActivity_MenuBook2_Music6.class);
			intent.putExtra("num", ss2);
			intent.putExtra("num4", nu4);
			intent.putExtra("num5", ss4);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", mp_49);
			intent.putExtra("mp_50", mp_50);
			startActivity(intent);
			finish();
			break;
		}

		case MENU_ITEM_4: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			String ss2 = String.valueOf(currentPageIndex);

			Intent intent = new Intent(this, CurlActivity_MenuBook2.class); 
			intent.putExtra("num", ss2);
			intent.putExtra("num4", nu4);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", mp_49);
			intent.putExtra("mp_50", mp_50);
			startActivity(intent);
			finish();
			break;
		}

		// Opens DialogFile over this screen without stopping the audio; it also counts the .jpg
		// files so it can pass the last index on.
		case MENU_ITEM_5: {
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss3 = imagePaths.get(bitmapPosition);

			ArrayList<String> filePaths = new ArrayList<String>();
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

				// index of the last image in the folder
				ss4 = String.valueOf(listFiles.length);
				// With 25 .jpg files: ss4 "25", ss44 25, ss45 24, ss46 "24"; an empty folder gives
				// "-1". If the folder is missing this block is skipped and ss46 keeps its earlier
				// value.
				ss44 = Integer.valueOf(ss4);
				ss45 = ss44 - 1;
				ss46 = String.valueOf(ss45);

				if (listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(), mp_50 + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Error!");
				alert.setMessage(mp_50 + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			// DialogFile receives the page index, the image path and the last index, and this
			// screen stays open underneath.
			Intent intent = new Intent(this, DialogFile.class);
			intent.putExtra("num", ss2);
			intent.putExtra("num2", ss3);
			intent.putExtra("num4", ss46);
			startActivity(intent);
			break;
		}

		case MENU_ITEM_6: {
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss3 = imagePaths.get(bitmapPosition);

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
					Toast.makeText(getBaseContext(), mp_50 + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Error!");
				alert.setMessage(mp_50 + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			Intent intent = new Intent(this, DialogSubNewBook.class);
			intent.putExtra("num", ss2);
			intent.putExtra("num2", ss3);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", mp_49);
			intent.putExtra("mp_50", mp_50);
			startActivity(intent);
			break;
		}

		// Reads the saved page from lastpage.txt and reopens the book there in
		// CurlActivity_MenuBook2, finishing this screen without stopping the audio.
		case MENU_ITEM_7: {
			String loadPath = Save_Path + "/lastpage.txt";
			ss3 = String.valueOf(pagenum());

			try {
				FileInputStream fis = new FileInputStream(loadPath);

				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
				String content = "";
				String temp;

				// All lines are joined with no separator, so a file holding "1" and "2" on two
				// lines yields "12".
				while ((temp = bufferReader.readLine()) != null) {
					content += temp;
				}

				// Logs the content at verbose level with a null tag.
				Log.v(null, "" + content);

				// If the file is missing or unreadable, ss3 keeps the current page index set above,
				// and that value is shown and passed on as the page.
				ss3 = "" + content;
			} catch (Exception e) {}

			// For saved page 12 and nu4 "24" this shows "마이북 12/24 P" at the bottom of the screen.
			Toast t = Toast.makeText(getApplicationContext(), "마이북 " + ss3 + "/" + nu4 + " P", Toast.LENGTH_SHORT); 
			t.setGravity(Gravity.BOTTOM, 0, 0);   
			t.show();

			Intent intent2 = new Intent(this, CurlActivity_MenuBook2.class); 
			intent2.putExtra("num", ss3);
			intent2.putExtra("num4", nu4);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", mp_49);
			intent2.putExtra("mp_50", mp_50);
			startActivity(intent2);
			finish();
			break;
		}

		// Same steps as case 5, including the .jpg count, but opens DialogFile_Dir.
		case MENU_ITEM_8: {
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss3 = imagePaths.get(bitmapPosition);

			ArrayList<String> filePaths = new ArrayList<String>();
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

				// index of the last image in the folder
				ss4 = String.valueOf(listFiles.length);
				ss44 = Integer.valueOf(ss4);
				ss45 = ss44 - 1;
				ss46 = String.valueOf(ss45);

				if (listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						filenum = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(), mp_50 + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Error!");
				alert.setMessage(mp_50 + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			Intent intent1 = new Intent(this, DialogFile_Dir.class);
			intent1.putExtra("num", ss2);
			intent1.putExtra("num2", ss3);
			intent1.putExtra("num4", ss46);
			startActivity(intent1);
			break;
		}

		// Saves the current page to lastpage.txt, then opens CurlActivity_Orgbook at that page and
		// finishes.
		case MENU_ITEM_9: {
			currentPageIndex = pagenum();
			String ss2 = String.valueOf(currentPageIndex);

			// remember the current page so reading can be resumed later
			File savefile = new File(Save_Path + "/lastpage.txt");
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(ss2.getBytes());
				fos.close();
			} catch (IOException e) { }

			Intent intent2 = new Intent(this, CurlActivity_Orgbook.class);
			intent2.putExtra("num", ss2);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", mp_49);
			intent2.putExtra("mp_50", mp_50);
			startActivity(intent2);
			finish();
			break;
		}

		// Same steps as searchButton.
		case MENU_ITEM_10: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			String ss2 = String.valueOf(currentPageIndex);

			Intent intent2 = new Intent(this, ClipActivitySearchNewBook_Music5.class); 
			intent2.putExtra("num", ss2);
			intent2.putExtra("num4", nu4);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", mp_49);
			intent2.putExtra("mp_50", mp_50);
			startActivity(intent2);
			finish();
			break;
		}

		// Same steps as deleteButton: the image path goes as num and the page index as txt.
		case MENU_ITEM_11: {
			PlayPauseAudio3();
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int bitmapPosition = Integer.valueOf(ss2);
			ss3 = imagePaths.get(bitmapPosition);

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
					Toast.makeText(getBaseContext(), mp_50 + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Error!");
				alert.setMessage(mp_50 + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			Intent intent2 = new Intent(this, ClipActivityNewBookDelete_Music5.class);
			intent2.putExtra("num", ss3);
			intent2.putExtra("txt", ss2);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", mp_49);
			intent2.putExtra("mp_50", mp_50);
			startActivity(intent2);
			finish();
			break;
		}

		// Same steps as fullViewButton; the audio is not stopped.
		case MENU_ITEM_12: {
			currentPageIndex = pagenum();
			ss2 = String.valueOf(currentPageIndex);

			Intent intent1 = new Intent(this, CurlActivity_MenuBook2_Full.class); 
			intent1.putExtra("num", ss2);
			intent1.putExtra("num4", nu4);
			intent1.putExtra("name_d", name_d);
			intent1.putExtra("mp_49", mp_49);
			intent1.putExtra("mp_50", mp_50);
			startActivity(intent1);
			finish();
			break;
		}

		default:
			break;
		}
	}

	/**
	 * The boxed index returned here is read back in onCreate through
	 * getLastNonConfigurationInstance, so a rotation keeps the page.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Passes the pause on to the curl view.
	 */
	@Override
	public void onPause() {
		super.onPause();
		mCurlView.onPause();
	}

	/**
	 * Passes the resume on to the curl view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}

	/**
	 * Usable only after onCreate has set mCurlView; reads the static view of the most recently
	 * created instance.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Stops and resets the old player if it is playing, or calls start() on it if it is not. It
	 * then assigns a new MediaPlayer, sets the path and prepares it synchronously, and
	 * PlayPauseAudio2 starts the new, idle player. Returns true once playback starts; any
	 * exception from setDataSource or prepare, such as a missing .mp3, returns false and leaves
	 * the new unprepared player in mediaPlayer.
	 */
	private static boolean loadAudio(String path) {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			PlayPauseAudio2();
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Toggles the player: returns 0 after starting an idle one, or 1 after stopping, resetting and
	 * releasing a playing one, which then stays unusable until loadAudio replaces it.
	 */
	private static int PlayPauseAudio2() {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			return 0;
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			return 1;
		}
	}

	// stops and releases the player if it is playing, and cancels a page audio start still waiting
	private int PlayPauseAudio3() {
		// Dropping the queued toastAct runnable keeps audio from starting after the screen is
		// left. Returns 0 if nothing was playing, 1 if the player was stopped and released.
		if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
		if (!mediaPlayer.isPlaying()) {
			return 0;
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			return 1;
		}
	}

	// plays the .mp3 that belongs to the current page after a short delay
	public static void toastAct() {
		// new Handler() binds to the looper of the calling thread, here the main thread via
		// onCreate, so the runnable runs where views and the player are used.
		if (mHandler == null) mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String.valueOf(pagenum());
				currentPageIndex = pagenum();
				String ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss3 = imagePaths.get(bitmapPosition);
				loadAudio("file://" + ss3 + ".mp3");
			}
		}, 1300);	
	}

	/**
	 * Needs mediaPlayer set; stops and resets it, then schedules the page audio through toastAct.
	 */
	public static void musicAct() {
		mediaPlayer.stop();
		mediaPlayer.reset();
		toastAct();
	}

	// shows the page number with a marker for the extra files (.txt, .page, .mp4) of the current page
	public static void txtAct() {
		// A local Handler, not the static mHandler, so PlayPauseAudio3 and confirmExit do not
		// cancel this runnable.
		final Handler mHandler = new Handler(); 
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// txtAct is called only from onCreate here, so the label reflects the page shown
				// when the screen opened, read after the 1000 ms delay.
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int bitmapPosition = Integer.valueOf(ss2);
				ss3 = imagePaths.get(bitmapPosition);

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

				// Each side file adds a mark: .page gives "C", .txt gives "M", both give "CM",
				// neither gives the bare numbers; button10 is visible exactly when a .mp4 exists.
				// For page 3 with .txt and .mp4 and nu4 "24", the label reads "M 3/24" and the
				// button shows.
				if ((new File(ss3 + ".txt").exists()) && (new File(ss3 + ".page").exists()) && (new File(ss3 + ".mp4").exists())) {
					textview.setText("CM " + ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if ((new File(ss3 + ".txt").exists()) && (new File(ss3 + ".page").exists()) && (new File(ss3 + ".mp4").exists() == false)) {
					textview.setText("CM " + ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if ((new File(ss3 + ".txt").exists()) && (new File(ss3 + ".page").exists() == false) && (new File(ss3 + ".mp4").exists())) {
					textview.setText("M " + ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if ((new File(ss3 + ".txt").exists()) && (new File(ss3 + ".page").exists() == false) && (new File(ss3 + ".mp4").exists() == false)) {
					textview.setText("M " + ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if ((new File(ss3 + ".txt").exists() == false) && (new File(ss3 + ".page").exists()) && (new File(ss3 + ".mp4").exists())) {
					textview.setText("C " + ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if ((new File(ss3 + ".txt").exists() == false) && (new File(ss3 + ".page").exists()) && (new File(ss3 + ".mp4").exists() == false)) {
					textview.setText("C " + ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if ((new File(ss3 + ".txt").exists() == false) && (new File(ss3 + ".page").exists() == false) && (new File(ss3 + ".mp4").exists())) {
					textview.setText(ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if ((new File(ss3 + ".txt").exists() == false) && (new File(ss3 + ".page").exists() == false) && (new File(ss3 + ".mp4").exists() == false)) {
					textview.setText(ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else {
					textview.setText(ss2 + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);
				}

				mHandler.removeMessages(0);
			}
		}, 1000);
	}

	/**
	 * CurlView size changed observer.
	 */
	public class SizeChangedObserver implements CurlView.SizeChangedObserver {
		/**
		 * A landscape size (w > h) sets view mode 2, and any other shape, square included, sets
		 * mode 1; margins are zero in both.
		 */
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(.0f, .0f, 0.0f, 0.0f);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .0f, 0.0f, 0.0f);
			}
		}
	}

	/**
	 * Bitmap provider.
	 */
	public class PageProvider implements CurlView.PageProvider {

		/**
		 * Supplies CurlView with pages. The count is ss55 from the num4 extra, not the number of
		 * files found, so num4 must match the folder for every index to have an image.
		 */
		@Override
		public int getPageCount() {
			return ss55;
		}

		@SuppressLint("SdCardPath") @Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			// Rescans the folder on each call, so images added or removed while reading move into
			// their sorted positions.
			imagePaths = getFilePaths();
			// The sort follows the page numbers in the file names, so ".../02.jpg" comes before
			// ".../010.jpg".
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);

			// Indices 0 to 40, and any later index, take the image at that position in the sorted
			// list.
			switch (index) {
			case 0:
			{
				// The index must be below imagePaths.size() or get throws;
				// BitmapFactory.decodeFile returns null when the file cannot be decoded.
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				// The image goes on both sides, then the back is tinted white with alpha 127 of
				// 255, about half transparent.
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 1:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 2:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 3:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 4:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 5:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 6:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 7:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 8:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 9:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 10:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 11:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 12:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 13:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 14:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 15:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 16:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 17:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 18:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 19:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 20:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 21:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 22:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 23:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 24:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 25:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 26:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 27:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 28:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 29:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 30:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 31:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 32:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 33:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 34:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 35:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 36:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 37:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 38:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 39:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 40:
			{
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			default:
			{
				// Later indices also take the image at that position in the sorted list.
				Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			}
		}
	}

	/**
	 * Lists Save_Path for names ending in .jpg in any case and keeps those IsSupportedFile
	 * accepts, in listFiles order, unsorted. A missing or empty folder shows a message and returns
	 * an empty list.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();

		File directory = new File(Save_Path);

		// check for directory
		if (directory.isDirectory()) {
			// only .jpg files
			File[] listFiles = directory.listFiles(new FilenameFilter() {
				// The name is lower-cased first, so "05.JPG" passes as well as "05.jpg".
				@SuppressLint("DefaultLocale") @Override
				public boolean accept(File dir, String filename) {
					Boolean bOK = false;
					if (filename.toLowerCase().endsWith(".jpg")) {
						bOK = true;
					}
					return bOK;
				}
			});

			// Check for count
			if (listFiles.length > 0) {

				// loop through all files
				for (int i = 0; i < listFiles.length; i++) {

					// get file path
					String filePath = listFiles[i].getAbsolutePath();

					// check for supported file extension
					if (IsSupportedFile(filePath)) {
						// Add image path to array list
						filePaths.add(filePath);
					}
					// Here the count covers only .jpg names, unlike the handler scans, which count
					// every entry.
					filenum = listFiles.length;
				}
			} else {
				// image directory is empty
				Toast.makeText(
						getBaseContext(),
						mp_50 + " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Error!");
			alert.setMessage(mp_50 + "/newbook" + "directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	// check supported file extensions
	private static boolean IsSupportedFile(String filePath) {
		// Takes the text after the last dot; with no dot, lastIndexOf gives -1 and the whole path
		// is used. For "/x/05.JPG" this gives "JPG", lower-cased to "jpg" and looked up in
		// AppConstant.FILE_EXTN.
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
	 * The message shows the page at the moment the dialog opens. The positive button reads the
	 * page again, saves it to lastpage.txt, cancels a pending audio start, releases the player and
	 * finishes. The negative button only dismisses.
	 */
	public void confirmExit() {
		currentPageIndex = pagenum();
		String ss2 = String.valueOf(currentPageIndex);

		new AlertDialog.Builder(this)
		.setTitle(name_d)
		.setMessage("닫으시겠습니까?" + " (나중에 마이북 " + ss2 + " P에서 이어읽기하실 수 있습니다.)")  
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				currentPageIndex = pagenum();
				String ss2 = String.valueOf(currentPageIndex);

				// remember the current page so reading can be resumed later
				File savefile = new File(Save_Path + "/lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(ss2.getBytes());
					fos.close();
				} catch (IOException e) { }

				// Clearing the handler before release keeps a queued toastAct runnable from using
				// the released player.
				if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.release();
				finish();
			}
		})
		.setNegativeButton("아니오", null)
		.show();	
	}

	/**
	 * Setting the progress may call onProgressChanged, which reapplies the brightness and
	 * refreshes text01 before the panel slides in from its animation.
	 */
	private void showPanel() {
		Animation ani = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(ani);
	}

	/**
	 * Makes panel2 visible and plays its slide-in animation; hidePanel2 reverses this.
	 */
	private void showPanel2() {
		Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(ani2);
	}

	// clamps the value to 10..100 and applies it as screen brightness
	private void setBrightness(int brightness) {
		if (brightness < 10) brightness = 10;
		else if (brightness > 100) brightness = 100;

		this.brightness = brightness;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Brightness 50 gives 0.5f; progress 5 is raised to 10 and gives 0.1f.
		lp.screenBrightness = brightness / (float)100;
		getWindow().setAttributes(lp);
	}

	/**
	 * Starts the slide-out animation, then sets the panel to GONE in the same call.
	 */
	private void hidePanel() {
		Animation ani = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		panel.startAnimation(ani);        
		panel.setVisibility(View.GONE);	    
	} 

	private void hidePanel2() {
		Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		panel2.startAnimation(ani2);        
		panel2.setVisibility(View.GONE);	    
	} 

	/**
	 * Brightness follows every progress change, including ones set from code, and the panel closes
	 * when the finger lifts.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) { }

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel(); 
		}
	}
}
