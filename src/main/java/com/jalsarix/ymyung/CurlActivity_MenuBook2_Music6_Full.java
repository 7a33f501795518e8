/*
 * Shows the .jpg pages of a book folder on external storage as page-curl pages and plays an .mp3
 * for the current page. When a track ends, the activity starts a fresh copy of itself for the next
 * page, or returns to the book view after the last page. Intent extras "num" (page index), "num4"
 * (last page index), "num5" (audio base path), "name_d", "mp_49" and "mp_50" (book folder) are
 * read on entry and passed on to each activity the menu or the completion listener starts. Static
 * fields hold the curl view, the player, the sorted image list and the page text, shared by the
 * listener, the menu handlers and the static helpers. PageProvider.updatePage fills imagePaths,
 * and the handlers index into it, so they depend on at least one page having been rendered.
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
 * The custom menu built in loadMenuItems reports taps to MenuItemSelectedEvent through the
 * listener interface. Static fields are shared by every instance of this class, including the next
 * instance this one starts for the following page.
 */
public class CurlActivity_MenuBook2_Music6_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Ids 1 to 12 are given to the menu items in loadMenuItems and matched by the switch in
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
	 * Comes from the "name_d" extra. It is forwarded unchanged to the next activity and used as
	 * the title of the exit dialog.
	 */
	String name_d;
	String name_di;
	/**
	 * Comes from the "mp_49" extra and is only forwarded to the next activity.
	 */
	String bookKey;
	/**
	 * Comes from the "mp_50" extra and names the book's folder in the app data directory. It is
	 * static, so it keeps the last value any instance assigned.
	 */
	static String bookFolder;

	String unusedText;
	int unusedIndex;
	String selectnum;

	File[] listFiles;
	int index;
	/**
	 * Set to the entry count of the directory in the most recent scan loop.
	 */
	static int fileCount;
	static int tempInt;
	Bitmap bitmap;
	URL url;

	/**
	 * Starting page index parsed from the "num" extra, or 0 when that extra is absent.
	 */
	int num;
	/**
	 * Number of pages reported to the curl view, equal to "num4" plus one. For example, "num4" =
	 * "9" gives 10 pages with indexes 0 to 9.
	 */
	int pageCount;
	String pageArg;
	/**
	 * The raw "num4" text. The completion listener compares it with the current page to decide
	 * whether a next page exists.
	 */
	static String pageTotal;
	/**
	 * Current page index as text. It is refreshed from the curl view before each handler indexes
	 * imagePaths.
	 */
	static String pageIndexText;
	/**
	 * Index of the last .jpg in the folder as text, that is, the .jpg count minus one. It is
	 * passed to the file dialogs as "num4".
	 */
	String lastImageIndexText;
	String selectedPath;
	/**
	 * Depending on the handler, holds the image path at a page index or the page text read from
	 * lastpage.txt.
	 */
	static String nextPagePath;
	int imageCount;
	int lastImageIndex;

	/**
	 * Static so that the static pagenum can read the current index without an instance.
	 */
	private static CurlView mCurlView;
	private CustomMenu mMenu;
	/**
	 * Evaluated when the instance is constructed, before onCreate assigns bookFolder, so it
	 * reflects whatever bookFolder held at that moment.
	 */
	String Save_folder = "/"+CurlActivity_MenuBook2_Music6_Full.bookFolder+"/newbook";
	/**
	 * Directory holding the book's images and lastpage.txt. It is assigned only when external
	 * storage is mounted; otherwise it keeps the value from an earlier instance.
	 */
	static String Save_Path;
	static int currentPage;
	/**
	 * Base path of the current page's audio, from "num5", with ".mp3" appended when opened. The
	 * shown callers pass an image path, so ".../newbook/3.jpg" leads to ".../newbook/3.jpg.mp3".
	 */
	static String audioBasePath;
	/**
	 * Single player shared by the instance methods and the static helpers. Several helpers replace
	 * it with a new MediaPlayer.
	 */
	private static MediaPlayer mp;
	/**
	 * Replaced with a fresh scan every time updatePage runs. It is sorted with
	 * AppConstant.PAGE_ORDER before anyone indexes it.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_curl17);
		
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		// Four menu items per row in portrait and eight in landscape.
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
	
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The caller must supply these extras. "num4" has to be numeric, because the
		// Integer.valueOf below throws NumberFormatException for null or non-numeric text.
		pageArg = extras.getString("num");
		pageTotal = extras.getString("num4");
		audioBasePath = extras.getString("num5");
		name_d = extras.getString("name_d");
		bookKey = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		pageCount = Integer.valueOf(extras.getString("num4")) + 1;
	

		// A missing "num" opens the book at the first page.
		if(pageArg==null){
			num=0;
		}else{
			num =  Integer.parseInt(pageArg);
		}
		
		// The path built here is <external storage>/Android/data/<package>/<bookFolder>/newbook.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
			+ File.separator + "data" + File.separator + "com.jalsarix.ymyung"+ File.separator + bookFolder + File.separator + "newbook";
		}	
				
		// Restore previous position
		int index = num;
		// After a configuration change, the index returned by onRetainNonConfigurationInstance
		// replaces the page from the "num" extra.
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}
		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider must be set before the index, because the view asks it for pages and for
		// the page count.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);       
	
		
		//Play Audio
		mp = new MediaPlayer();

		// Playback starts only when the audio file exists. Otherwise a toast is shown, and the
		// player stays unprepared while still getting the completion listener.
		if(new File(audioBasePath+".mp3").exists()){
			try {
				// Each failure here and in prepare is printed, and execution continues to the next
				// step.
				mp.setDataSource(audioBasePath+".mp3");
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// prepare is synchronous, so the file is ready when start is called on the next
				// step.
				mp.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mp.start();
		}else{
			Toast.makeText(getBaseContext(), "오디오 화일이 없습니다.", Toast.LENGTH_LONG).show();
		}

		// When the track ends, continue with the next page's audio or return to the book view
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				
				// Stops and releases the shared static player if it is still playing. The
				// parameter named mp shadows that field only inside this method.
				CurlActivity_MenuBook2_Music6_Full.this.PlayPauseAudio4();
				
				// The current page is read from the curl view, so a page turned during playback
				// decides what comes next.
				currentPage = pagenum();
				pageIndexText = String.valueOf(currentPage);
				int iii = Integer.valueOf(pageTotal);

				// A next page exists while the current index is below the last index. With "num4"
				// = "9", page 8 moves on to page 9, and page 9 takes the else branch.
				if(iii>currentPage){
					// The paths are sorted by the page numbers in the file names, and page
					// indexes refer to positions in this order.
					Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);
					int ii = Integer.valueOf(pageIndexText)+1;
					// Image path of the next page. It becomes "num5" for the new instance, which
					// then looks for this path plus ".mp3".
					nextPagePath = imagePaths.get(ii);
					String nextPageText = String.valueOf(ii);
					ArrayList<String> filePaths = new ArrayList<String>();
					File directory = new File(Save_Path);
					if (directory.isDirectory()) {

						final File[] listFiles = directory.listFiles();
						if(listFiles.length > 0) {
							for (int i = 0; i < listFiles.length; i++) {
								String filePath = listFiles[i].getAbsolutePath();
								if (IsSupportedFile(filePath)) {
									filePaths.add(filePath);
								}
								// fileCount counts every entry in the directory, not only the
								// supported files.
								fileCount = listFiles.length;
							}
						}
					}
					
					// The class restarts itself with the next page index and the next audio base,
					// which continues the playback chain page by page.
					Intent intent = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2_Music6_Full.class);
					intent.putExtra("num", nextPageText);
					intent.putExtra("num4", pageTotal);
					intent.putExtra("num5", nextPagePath);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", bookKey);
					intent.putExtra("mp_50", bookFolder);
					// The chain moves on only when the next page's audio file exists. Otherwise
					// this instance stays on the current page with its player stopped.
					if(new File(nextPagePath+".mp3").exists()){
						startActivity(intent);
						finish();
					}
				}else{
					// After the last page's track, control returns to CurlActivity_MenuBook2_Full
					// at the current page, without a "num5" extra.
					Toast.makeText(getBaseContext(), "연속오디오가 완료되었습니다.", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2_Full.class);
					intent.putExtra("num", CurlActivity_MenuBook2_Music6_Full.pageIndexText);
					intent.putExtra("num4", CurlActivity_MenuBook2_Music6_Full.pageTotal);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", bookKey);
					intent.putExtra("mp_50", bookFolder);
					startActivity(intent);
					finish();
				}
			}
		});

	}

	//Menu
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// The menu key toggles the custom menu and consumes the event. Every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Builds the twelve items in display order, with ids MENU_ITEM_1 to MENU_ITEM_12. Any
	 * exception from setMenuItems is shown in an alert containing its message.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("일회듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);

		CustomMenuItem cmi1 = new CustomMenuItem();
		cmi1.setCaption("반복듣기");
		cmi1.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi1.setId(MENU_ITEM_2);
		menuItems.add(cmi1);

		CustomMenuItem cmi2 = new CustomMenuItem();
		cmi2.setCaption("연속듣기");
		cmi2.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi2.setId(MENU_ITEM_3);
		menuItems.add(cmi2);

		CustomMenuItem cmi3 = new CustomMenuItem();
		cmi3.setCaption("오디오끄기");
		cmi3.setImageResourceId(android.R.drawable.ic_menu_set_as);
		cmi3.setId(MENU_ITEM_4);
		menuItems.add(cmi3);

		CustomMenuItem cmi4 = new CustomMenuItem();
		cmi4.setCaption("현재페이지번호");
		cmi4.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		cmi4.setId(MENU_ITEM_5);
		menuItems.add(cmi4);
		
		CustomMenuItem cmi5 = new CustomMenuItem();
		cmi5.setCaption("메모보기");
		cmi5.setImageResourceId(android.R.drawable.ic_menu_edit);
		cmi5.setId(MENU_ITEM_6);
		menuItems.add(cmi5);
		
		CustomMenuItem cmi6 = new CustomMenuItem();
		cmi6.setCaption("이어읽기");
		cmi6.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		cmi6.setId(MENU_ITEM_7);
		menuItems.add(cmi6);
		

		CustomMenuItem cmi7 = new CustomMenuItem();
		cmi7.setCaption("현재화일명");
		cmi7.setImageResourceId(android.R.drawable.ic_menu_search);
		cmi7.setId(MENU_ITEM_8);
		menuItems.add(cmi7);

		CustomMenuItem cmi8 = new CustomMenuItem();
		cmi8.setCaption("원본북 가기");
		cmi8.setImageResourceId(android.R.drawable.ic_menu_view);
		cmi8.setId(MENU_ITEM_9);
		menuItems.add(cmi8);

		CustomMenuItem cmi9 = new CustomMenuItem();
		cmi9.setCaption("페이지 바로가기");
		cmi9.setImageResourceId(android.R.drawable.ic_menu_directions);
		cmi9.setId(MENU_ITEM_10);
		menuItems.add(cmi9);

		CustomMenuItem cmi10 = new CustomMenuItem();
		cmi10.setCaption("현재페이지 삭제");
		cmi10.setImageResourceId(android.R.drawable.ic_menu_delete);
		cmi10.setId(MENU_ITEM_11);
		menuItems.add(cmi10);
		
		CustomMenuItem cmi11 = new CustomMenuItem();
		cmi11.setCaption("기본화면으로");
		cmi11.setImageResourceId(android.R.drawable.ic_menu_info_details);
		cmi11.setId(MENU_ITEM_12);
		menuItems.add(cmi11);

		// Items are installed only while the menu is hidden.
		if (mMenu.isShowing() == false) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}//end menu

	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			// The menu is shown anchored to the curl view.
			mMenu.show(findViewById(R.id.curl));
		}
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		File savefile;
		int ii;
		String pageText;

		switch (selection.getId()) {
		case MENU_ITEM_1:
			// Stops the current track and installs a new player before leaving, so no audio
			// carries over into the next activity.
			PlayPauseAudio3();
			currentPage = pagenum();
			pageIndexText = String.valueOf(currentPage);
			// Sorting is needed first, because page indexes refer to positions in the page-ordered
			// list.
			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);
			ii = Integer.valueOf(pageIndexText);
			// Image path of the current page. It is passed as "num5", the audio base for the
			// playback activity.
			selectedPath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths = new ArrayList<String>();
			File directory = new File(CurlActivity_MenuBook2_Music6_Full.Save_Path);
			if (directory.isDirectory()) {

				final File[] listFiles = directory.listFiles();
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths.add(filePath);
						}
						CurlActivity_MenuBook2_Music6_Full.fileCount = listFiles.length;
					}
				}
			}
			// Opens CurlActivity_MenuBook2_Music5_Full at the current page.
			Intent intent = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2_Music5_Full.class);
			intent.putExtra("num", pageIndexText);
			intent.putExtra("num4", pageTotal);
			intent.putExtra("num5", selectedPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			// Finishing keeps this activity off the back stack, so Back from the new activity does
			// not return to it.
			finish();

			break;
		case MENU_ITEM_2:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageIndexText = String.valueOf(currentPage);
			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);
			ii = Integer.valueOf(pageIndexText);
			selectedPath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths1 = new ArrayList<String>();
			File directory1 = new File(CurlActivity_MenuBook2_Music6_Full.Save_Path);
			if (directory1.isDirectory()) {

				final File[] listFiles = directory1.listFiles();
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath1 = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath1)) {
							filePaths1.add(filePath1);
						}
						CurlActivity_MenuBook2_Music6_Full.fileCount = listFiles.length;
					}
				}
			}

			// Opens CurlActivity_MenuBook2_Music55_Full at the current page.
			Intent intent1 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2_Music55_Full.class);
			intent1.putExtra("num", pageIndexText);
			intent1.putExtra("num4", pageTotal);
			intent1.putExtra("num5", selectedPath);
			intent1.putExtra("name_d", name_d);
			intent1.putExtra("mp_49", bookKey);
			intent1.putExtra("mp_50", bookFolder);
			startActivity(intent1);
			finish();

			break;
            case MENU_ITEM_3:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageIndexText = String.valueOf(currentPage);
			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);
			ii = Integer.valueOf(pageIndexText);
			selectedPath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths2 = new ArrayList<String>();
			File directory2 = new File(CurlActivity_MenuBook2_Music6_Full.Save_Path);
			if (directory2.isDirectory()) {

				final File[] listFiles = directory2.listFiles();
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath2 = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath2)) {
							filePaths2.add(filePath2);
						}
						CurlActivity_MenuBook2_Music6_Full.fileCount = listFiles.length;
					}
				}
			}

			// Restarts this class at the current page, so the chain of continuous playback begins
			// from here.
			Intent intent2 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2_Music6_Full.class);
			intent2.putExtra("num", pageIndexText);
			intent2.putExtra("num4", pageTotal);
			intent2.putExtra("num5", selectedPath);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();

			break;

		// Stops the audio and returns to CurlActivity_MenuBook2_Full at the current page, without
		// an audio path.
		case MENU_ITEM_4:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageText = String.valueOf(currentPage);
			Intent intent3 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2_Full.class);
			intent3.putExtra("num", pageText);
			intent3.putExtra("num4", pageTotal);
			intent3.putExtra("name_d", name_d);
			intent3.putExtra("mp_49", bookKey);
			intent3.putExtra("mp_50", bookFolder);
			startActivity(intent3);
			finish();

			break;
		// Opens DialogFile over this activity without stopping the audio. It passes the page
		// index, the current image path and the last .jpg index.
		case MENU_ITEM_5:
			currentPage = pagenum();
			pageIndexText = String.valueOf(currentPage);

			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);

			ii = Integer.valueOf(pageIndexText);
			nextPagePath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths3 = new ArrayList<String>();
			File directory3 = new File(Save_Path);
			if (directory3.isDirectory()) {

				// Only names ending in ".jpg", in any letter case, are listed.
				final File[] listFiles = directory3.listFiles(new FilenameFilter() {
					@Override
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String name) {
						Boolean bOK = false;
						if (name.toLowerCase().endsWith(".jpg")){
							bOK = true;
						}
						return bOK;
					}
				});

				// The count goes through selectedPath as text and is parsed back. For example, 12
				// .jpg files give "12", then 12, then lastImageIndex 11 and "11".
				selectedPath = String.valueOf(listFiles.length);

				imageCount = Integer.valueOf(selectedPath);

				lastImageIndex = imageCount - 1;
				lastImageIndexText = String.valueOf(lastImageIndex);
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths3.add(filePath);
						}
						fileCount = listFiles.length;
					}
				} else {
                    // Shown when the folder holds no .jpg files.
                    Toast.makeText(getBaseContext(), bookFolder +"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				// Shown when Save_Path is not a directory, for example when it was never assigned
				// because storage was not mounted.
				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			// Started whatever the scan found. lastImageIndexText keeps its earlier value when the
			// scan did not run.
			Intent intent4 = new Intent(this, DialogFile.class);
			intent4.putExtra("num", CurlActivity_MenuBook2_Music6_Full.pageIndexText);
			intent4.putExtra("num2", nextPagePath);
			intent4.putExtra("num4", lastImageIndexText);
			startActivity(intent4);
			break;
		// Opens DialogSubNewBook for the current page with the book extras. This scan counts every
		// entry, not only .jpg files.
		case MENU_ITEM_6:
			currentPage = pagenum();
			pageIndexText = String.valueOf(currentPage);

			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);

			ii = Integer.valueOf(pageIndexText);
			nextPagePath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths4 = new ArrayList<String>();
			File directory4 = new File(Save_Path);
			if (directory4.isDirectory()) {

				final File[] listFiles = directory4.listFiles();
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths4.add(filePath);
						}
						fileCount = listFiles.length;
					}
				} else {
                    Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			Intent intent5 = new Intent(this, DialogSubNewBook.class);
			intent5.putExtra("num", CurlActivity_MenuBook2_Music6_Full.pageIndexText);
			intent5.putExtra("num2", nextPagePath);
			intent5.putExtra("name_d", name_d);
			intent5.putExtra("mp_49", bookKey);
			intent5.putExtra("mp_50", bookFolder);
			startActivity(intent5);

			break;
		case MENU_ITEM_7:
			// Reads the page saved by item 9 or by confirmExit. The lines are joined without
			// separators.
			String  loadPath = Save_Path+"/lastpage.txt";
			try {
				FileInputStream fis = new FileInputStream(loadPath);
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

				String temp = "";
				String content = "";
				while((temp = bufferReader.readLine()) != null)
				{
					content += temp;
				}

				Log.v(null, ""+content);
				// If the file cannot be read, the current page is sent instead.
				nextPagePath = ""+content;
			} catch (Exception e) {
				nextPagePath = String.valueOf(pagenum());
			}
			// Shows the resumed page and the last page index as "page/total".
			Toast t = Toast.makeText(CurlActivity_MenuBook2_Music6_Full.this, "마이북 " + nextPagePath+"/"+pageTotal +" P", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();

			// Opens CurlActivity_MenuBook2_Full at the saved page text.
			Intent intent0 = new Intent(this, CurlActivity_MenuBook2_Full.class);
			intent0.putExtra("num", nextPagePath);
			intent0.putExtra("num4", pageTotal);
			intent0.putExtra("name_d", name_d);
			intent0.putExtra("mp_49", bookKey);
			intent0.putExtra("mp_50", bookFolder);
			startActivity(intent0);
			finish();
			break;

		// Same scan as item 5, but the result goes to DialogFile_Dir.
		case MENU_ITEM_8:
			currentPage = pagenum();
			pageIndexText = String.valueOf(currentPage);

			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);

			ii = Integer.valueOf(pageIndexText);
			nextPagePath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths5 = new ArrayList<String>();
			File directory5 = new File(Save_Path);
			if (directory5.isDirectory()) {

				final File[] listFiles = directory5.listFiles(new FilenameFilter() {
					@Override
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String name) {
						Boolean bOK = false;
						if (name.toLowerCase().endsWith(".jpg")){
							bOK = true;
						}
						return bOK;
					}
				});

				selectedPath = String.valueOf(listFiles.length);

				imageCount = Integer.valueOf(selectedPath);

				lastImageIndex = imageCount - 1;
				lastImageIndexText = String.valueOf(lastImageIndex);
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths5.add(filePath);
						}
						fileCount = listFiles.length;
					}
				} else {
					Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}

			Intent intent6 = new Intent(this, DialogFile_Dir.class);
			intent6.putExtra("num", CurlActivity_MenuBook2_Music6_Full.pageIndexText);
			intent6.putExtra("num2", nextPagePath);
			intent6.putExtra("num4", lastImageIndexText);
			startActivity(intent6);
			break;
		// Overwrites lastpage.txt with the current page index as text, so item 7 and the exit
		// dialog can resume there. Write errors are ignored, and the navigation still happens.
		case MENU_ITEM_9:
			currentPage = pagenum();
			pageText = String.valueOf(currentPage);
			savefile = new File(Save_Path+"/lastpage.txt");
			try{
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(pageText.getBytes());
				fos.close();
			}catch(IOException e){}
			// Opens CurlActivity_Orgbook_Full at the same page, without "num4".
			Intent intent7 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_Orgbook_Full.class);
			intent7.putExtra("num", pageText);
			intent7.putExtra("name_d", name_d);
			intent7.putExtra("mp_49", bookKey);
			intent7.putExtra("mp_50", bookFolder);
			startActivity(intent7);
			finish();
			break;
		// Opens ClipActivitySearchNewBook_Full with the current page and the last index.
		case MENU_ITEM_10:
			currentPage = pagenum();
			pageText = String.valueOf(currentPage);
			Intent intent8 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, ClipActivitySearchNewBook_Full.class);
			intent8.putExtra("num", pageText);
			intent8.putExtra("num4", pageTotal);
			intent8.putExtra("name_d", name_d);
			intent8.putExtra("mp_49", bookKey);
			intent8.putExtra("mp_50", bookFolder);
			startActivity(intent8);
			finish();
			break;
		// Passes the current page's image path as "num" and its index as "txt" to
		// ClipActivityNewBookDelete_Full.
		case MENU_ITEM_11:
			currentPage = pagenum();
			CurlActivity_MenuBook2_Music6_Full.pageIndexText = String.valueOf(currentPage);

			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);

			ii = Integer.valueOf(CurlActivity_MenuBook2_Music6_Full.pageIndexText);
			CurlActivity_MenuBook2_Music6_Full.nextPagePath = CurlActivity_MenuBook2_Music6_Full.imagePaths.get(ii);
			ArrayList<String> filePaths11 = new ArrayList<String>();
			File directory11 = new File(Save_Path);
			if (directory11.isDirectory()) {
				final File[] listFiles = directory11.listFiles();
				if(listFiles.length > 0) {
					for (int i = 0; i < listFiles.length; i++) {
						String filePath = listFiles[i].getAbsolutePath();
						if (IsSupportedFile(filePath)) {
							filePaths11.add(filePath);
						}
						CurlActivity_MenuBook2_Music6_Full.fileCount = listFiles.length;
					}
				} else {
                    Toast.makeText(getBaseContext(), bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
				}
			} else {
				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music6_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
			}


			Intent intent10 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, ClipActivityNewBookDelete_Full.class);
			intent10.putExtra("num", CurlActivity_MenuBook2_Music6_Full.nextPagePath);
			intent10.putExtra("txt", CurlActivity_MenuBook2_Music6_Full.pageIndexText);
			intent10.putExtra("name_d", name_d);
			intent10.putExtra("mp_49", bookKey);
			intent10.putExtra("mp_50", bookFolder);
			startActivity(intent10);
			finish();

			break;
		// Opens CurlActivity_MenuBook2 with only the page, the last index and the folder extras.
		case MENU_ITEM_12:
			currentPage = pagenum();
			CurlActivity_MenuBook2_Music6_Full.pageIndexText = String.valueOf(currentPage);

			Intent intent11 = new Intent(CurlActivity_MenuBook2_Music6_Full.this, CurlActivity_MenuBook2.class);
			intent11.putExtra("num", CurlActivity_MenuBook2_Music6_Full.pageIndexText);
			intent11.putExtra("num4", CurlActivity_MenuBook2_Music6_Full.pageTotal);
			intent11.putExtra("mp_50", bookFolder);
			startActivity(intent11);
			finish();

			break;
		}
	}//end menu

	/**
	 * The boxed current index is returned to onCreate through getLastNonConfigurationInstance
	 * after a configuration change.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurlView.getCurrentIndex();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Lifecycle calls are forwarded to the curl view's own onPause and onResume.
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}

	/**
	 * Static, so the completion listener and the static helpers can read the page. It needs
	 * onCreate to have assigned mCurlView.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

    /**
     * Starts the current player if it is idle, or stops and resets it if it is playing. Then a new
     * player is prepared for url and PlayPauseAudio2 starts it, because a new player is not
     * playing. Returns true only when all of this succeeds, and false on any exception.
     */
    private static boolean loadAudio(String url) {
    	boolean check2 = false;
    	if(!mp.isPlaying()){
    		mp.start();
    	}else{
    		mp.stop();
    		mp.reset();
    	}
    	try {
        	mp=new MediaPlayer();
            mp.setDataSource(url);
            mp.prepare();
            PlayPauseAudio2();
            check2 = true;
        } catch (Exception e) {
        	check2 = false;
        }
    	return check2;
    }
    
    /**
     * Toggles the shared player. It returns 0 when it starts the player, and 1 when it stops,
     * resets and releases it. A released player cannot be used again until mp is replaced.
     */
    private static int PlayPauseAudio2 () {     
    	int check = 9;
        if(!mp.isPlaying())  {
            mp.start();
            check = 0;
        }
        else
		{
            mp.stop();
            mp.reset();
            mp.release();
            check = 1;
        }
        return check;
    }
    
    private void PlayPauseAudio3 () {     
        // The current player is stopped and released if it is playing, then a new player is
        // assigned.
        if(mp.isPlaying())  {
            mp.stop();
            mp.reset();
            mp.release();
        }
        mp=new MediaPlayer();
    }
    
    /**
     * Unlike PlayPauseAudio3, this leaves mp pointing at the released player. It is used only
     * right before leaving or finishing.
     */
    private void PlayPauseAudio4 () {     
        if(mp.isPlaying())  {
            mp.stop();
            mp.reset();
            mp.release();
        }
    }

	/**
	 * Schedules a reload of the book folder's "0.mp3" 1100 ms later. The Handler binds to the
	 * calling thread's Looper, so this must be called on a thread that has one, such as the UI
	 * thread.
	 */
	public static void toastAct() {
	    final Handler mHandler = new Handler();
	    mHandler.postDelayed(new Runnable(){
	    @Override
	    public void run()
	    {
	    	String nextPageText = String.valueOf(CurlActivity_MenuBook2_Music6_Full.pagenum());
	    	loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/"+ CurlActivity_MenuBook2_Music6_Full.bookFolder +"/newbook/0.mp3");
	    }}, 1100);	
	}
    
	/**
	 * Stops and resets the current player, then lets toastAct schedule the new track.
	 */
	public static void musicAct() {
    	mp.stop();
    	mp.reset();
	    toastAct();
	}

	/**
	 * Returns the absolute paths of the .jpg files in Save_Path whose extension is in
	 * AppConstant.FILE_EXTN, unsorted. An empty folder or a missing directory gives an empty list
	 * and shows a toast or an alert.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();

		File directory = new File(Save_Path);

		if (directory.isDirectory()) {

			final File[] listFiles = directory.listFiles(new FilenameFilter() {
				@Override
				@SuppressLint("DefaultLocale")
				public boolean accept(File dir, String name) {
					Boolean bOK = false;
					if (name.toLowerCase().endsWith(".jpg")) {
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
					// Set on every pass, so it ends as the number of .jpg files listed.
					fileCount = listFiles.length;
				}
			} else {
                Toast.makeText(getBaseContext(), bookFolder + " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();

			}
		} else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder + "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	/**
	 * Takes the text after the last dot, lowercased with the default locale, and checks
	 * AppConstant.FILE_EXTN. For example, "/x/3.JPG" gives "jpg". A path with no dot yields the
	 * whole path, since lastIndexOf returns -1 and the start becomes 0.
	 */
	private static boolean IsSupportedFile(String filePath) {

		String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault()))) {

			return true;
		} else {

			return false;
		}

	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * The message shows the page the user is leaving from. "Yes" stops the audio, saves the page
	 * to lastpage.txt and finishes. "No" only closes the dialog.
	 */
	public void confirmExit() {
		currentPage = pagenum();
		String pageText = String.valueOf(currentPage);
		new AlertDialog.Builder(this)
		.setTitle(name_d)
		.setMessage("닫으시겠습니까? (나중에 마이북 "+ pageText +" P에서 이어읽기하실 수 있습니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CurlActivity_MenuBook2_Music6_Full.this.PlayPauseAudio4();
				// The page is read again at click time, so it matches the view even if the page
				// changed while the dialog was open.
				currentPage = pagenum();
				String pageText = String.valueOf(currentPage);
				File savefile = new File(Save_Path+"/lastpage.txt");
				try{
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(pageText.getBytes());
					fos.close();
				}catch(IOException e){}
				CurlActivity_MenuBook2_Music6_Full.this.finish();
			}
		}).setNegativeButton("아니오", null).show();
	}





	/**
	 * Chooses the curl view's mode from the aspect ratio: mode 2 when wider than tall, mode 1
	 * otherwise. Margins are zero in both cases.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(0, 0, 0, 0);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(0, 0, 0, 0);
			}
		}
	}

	/**
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider {
		/**
		 * Page count comes from "num4" plus one, not from the number of images found.
		 */
		@Override
		public int getPageCount() {
			return pageCount;
		}

		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			CurlActivity_MenuBook2_Music6_Full.imagePaths = getFilePaths();
			Collections.sort(CurlActivity_MenuBook2_Music6_Full.imagePaths, AppConstant.PAGE_ORDER);

			// Every index loads the image at that position in the sorted list.
			switch (index) {
				case 0:
					Bitmap front = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 1:
					Bitmap front1 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front1, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 2:
					Bitmap front2 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front2, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 3:
					Bitmap front3 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front3, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 4:
					Bitmap front4 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front4, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 5:
					Bitmap front5 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front5, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 6:
					Bitmap front6 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front6, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 7:
					Bitmap front7 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front7, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 8:
					Bitmap front8 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front8, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 9:
					Bitmap front9 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front9, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 10:
					Bitmap front10 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front10, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 11:
					Bitmap front11 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front11, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 12:
					Bitmap front12 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front12, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 13:
					Bitmap front13 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front13, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 14:
					Bitmap front14 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front14, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 15:
					Bitmap front15 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front15, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 16:
					Bitmap front16 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front16, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 17:
					Bitmap front17 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front17, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 18:
					Bitmap front18 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front18, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 19:
					Bitmap front19 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front19, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 20:
					Bitmap front20 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front20, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 21:
					Bitmap front21 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front21, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 22:
					Bitmap front22 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front22, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 23:
					Bitmap front23 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front23, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 24:
					Bitmap front24 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front24, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 25:
					Bitmap front25 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front25, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 26:
					Bitmap front26 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front26, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 27:
					Bitmap front27 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front27, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 28:
					Bitmap front28 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front28, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 29:
					Bitmap front29 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front29, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 30:
					Bitmap front30 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front30, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 31:
					Bitmap front31 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front31, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 32:
					Bitmap front32 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front32, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 33:
					Bitmap front33 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front33, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 34:
					Bitmap front34 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front34, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 35:
					Bitmap front35 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front35, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 36:
					Bitmap front36 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front36, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 37:
					Bitmap front37 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front37, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 38:
					Bitmap front38 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front38, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 39:
					Bitmap front39 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front39, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				case 40:
					Bitmap front40 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front40, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;

				// Indexes above 40 are loaded the same way as the numbered cases.
				default:
					Bitmap front0 = BitmapFactory.decodeFile((imagePaths.get(index)).toString());
					page.setBitmap(front0, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
					break;
			}
		}

	}

}
