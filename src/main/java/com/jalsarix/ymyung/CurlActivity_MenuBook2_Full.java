/*
 * Shows the page images of one book's my-book folder on a curl view, one image per page, and
 * passes the reader on to the book's other screens. onCreate reads the book extras, builds the
 * folder path, lists and sorts the images there and then attaches a page provider that decodes the
 * image at the page's index. The curl view's current index is the state everything else shares:
 * menu choices send it and the image at that index onward, and going back or choosing 원본북 가기 first
 * writes it to lastpage.txt.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Full-screen curl reader of a book's "newbook" folder (the my-book) without audio: the "full
 * screen" and "audio off" target of the my-book readers. The MENU key opens the menu of its
 * CurlActivity_MenuBook2_Music*_Full siblings; leaving saves the page to lastpage.txt.
 */
public class CurlActivity_MenuBook2_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Ids given to the custom menu entries and switched on in MenuItemSelectedEvent; no entry uses
	 * 4.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_5 = 5;
	public static final int MENU_ITEM_6 = 6;
	public static final int MENU_ITEM_7 = 7;
	public static final int MENU_ITEM_8 = 8;
	public static final int MENU_ITEM_9 = 9;
	public static final int MENU_ITEM_10 = 10;
	public static final int MENU_ITEM_11 = 11;
	public static final int MENU_ITEM_12 = 12;

	private CurlView mCurlView;
	private CustomMenu mMenu;
	/**
	 * Absolute image paths in page order, replaced in onCreate and read by the curl view's page
	 * index, so each index from 0 to pageCount - 1 needs an entry.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * The page texts are kept as received so they can be passed on unchanged; name_d, bookKey
	 * (mp_49) and bookFolder (mp_50) go with the book screens opened from the menu.
	 */
	String pageNumberText, totalPagesText, name_d, bookKey, bookFolder, Save_Path;
	/**
	 * Number of pages the curl view offers, taken from the extras rather than from how many images
	 * were found.
	 */
	int pageCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_curl_full);

		// The menu hides after a pick and lays out 4 entries per row in portrait and 8 in
		// landscape; its items are set here, before the first MENU press.
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();

		Bundle extras = getIntent().getExtras();
		pageNumberText = extras.getString("num");
		totalPagesText = extras.getString("num4");
		name_d = extras.getString("name_d");
		bookKey = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		// "num4" is the last page index, so "num4" = 20 gives 21 pages.
		pageCount = Integer.valueOf(totalPagesText) + 1;
		// A missing "num" starts at page 0, which is how 이어읽기 falls back when lastpage.txt could
		// not be read.
		int index = pageNumberText == null ? 0 : Integer.parseInt(pageNumberText);

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Under external storage this is Android/data/com.jalsarix.ymyung/<mp_50>/newbook,
			// e.g. .../101/newbook for mp_50 = 101.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data"
					+ File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder + File.separator + "newbook";
		}
		// The list is filled before the page provider is attached, since the provider reads it for
		// every page it draws.
		imagePaths = getFilePaths();

		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {
		// MENU toggles the custom menu and is consumed; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return true;
		}
		return super.onKeyDown(keyCode, evt);
	}

	private void addMenuItem(ArrayList<CustomMenuItem> menuItems, String caption, int imageResourceId, int id) {
		CustomMenuItem menuItem = new CustomMenuItem();
		menuItem.setCaption(caption);
		menuItem.setImageResourceId(imageResourceId);
		menuItem.setId(id);
		menuItems.add(menuItem);
	}

	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		addMenuItem(menuItems, "일회듣기", android.R.drawable.ic_menu_slideshow, MENU_ITEM_1);
		addMenuItem(menuItems, "반복듣기", android.R.drawable.ic_menu_slideshow, MENU_ITEM_2);
		addMenuItem(menuItems, "연속듣기", android.R.drawable.ic_menu_slideshow, MENU_ITEM_3);
		addMenuItem(menuItems, "현재페이지번호", android.R.drawable.ic_menu_mylocation, MENU_ITEM_5);
		addMenuItem(menuItems, "메모보기", android.R.drawable.ic_menu_edit, MENU_ITEM_6);
		addMenuItem(menuItems, "이어읽기", android.R.drawable.ic_menu_recent_history, MENU_ITEM_7);
		addMenuItem(menuItems, "현재화일명", android.R.drawable.ic_menu_search, MENU_ITEM_8);
		addMenuItem(menuItems, "원본북 가기", android.R.drawable.ic_menu_view, MENU_ITEM_9);
		addMenuItem(menuItems, "페이지 바로가기", android.R.drawable.ic_menu_directions, MENU_ITEM_10);
		addMenuItem(menuItems, "현재페이지 삭제", android.R.drawable.ic_menu_delete, MENU_ITEM_11);
		addMenuItem(menuItems, "기본화면으로", android.R.drawable.ic_menu_info_details, MENU_ITEM_12);
		// Items are set only while the menu is hidden; an exception from setMenuItems is shown as
		// an alert with its message instead of ending the screen.
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception ex) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(ex.getMessage());
				alert.show();
			}
		}
	}

	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.curl));
		}
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		// The cases that send the current page all use this 0-based index, read once before any
		// screen is opened.
		String pageNumber = String.valueOf(pagenum());
		switch (selection.getId()) {
		case MENU_ITEM_1:
			openReader(CurlActivity_MenuBook2_Music5_Full.class, pageNumber);
			break;
		case MENU_ITEM_2:
			openReader(CurlActivity_MenuBook2_Music55_Full.class, pageNumber);
			break;
		case MENU_ITEM_3:
			openReader(CurlActivity_MenuBook2_Music6_Full.class, pageNumber);
			break;
		case MENU_ITEM_5:
		case MENU_ITEM_8: {
			// Items 5 and 8 build the same intent and differ only in target; num2 is the image on
			// screen, e.g. page 3 sends imagePaths.get(3).
			Intent intent = new Intent(this, selection.getId() == MENU_ITEM_5 ? DialogFile.class : DialogFile_Dir.class);
			intent.putExtra("num", pageNumber);
			intent.putExtra("num2", imagePaths.get(pagenum()));
			intent.putExtra("num4", totalPagesText);
			startActivity(intent);
			break;
		}
		case MENU_ITEM_6: {
			Intent intent = new Intent(this, DialogSubNewBook.class);
			intent.putExtra("num", pageNumber);
			intent.putExtra("num2", imagePaths.get(pagenum()));
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			break;
		}
		case MENU_ITEM_7: {
			// 이어읽기: reopens at the page saved in lastpage.txt, or at page 0 without one.
			String txt = null;
			try {
				// Lines are joined with no separator, so the single line saveLastPage writes comes
				// back unchanged, e.g. "12"; a missing or unreadable file leaves txt null.
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(new FileInputStream(Save_Path + "/lastpage.txt")));
				String temp, content = "";
				while ((temp = bufferReader.readLine()) != null) {
					content += temp;
				}
				bufferReader.close();
				txt = content;
			} catch (IOException e) {
			}
			Toast toast = Toast.makeText(this, "마이북 " + txt + "/" + totalPagesText + " P", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.show();
			// Reopens this same class so the reader starts again at the saved page.
			openReader(CurlActivity_MenuBook2_Full.class, txt);
			break;
		}
		case MENU_ITEM_9: {
			// Saved before leaving so a later 이어읽기 returns to this page; the original book gets no
			// "num4".
			saveLastPage();
			Intent intent = new Intent(this, CurlActivity_Orgbook_Full.class);
			intent.putExtra("num", pageNumber);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			finish();
			break;
		}
		case MENU_ITEM_10:
			openReader(ClipActivitySearchNewBook_Full.class, pageNumber);
			break;
		case MENU_ITEM_11: {
			// The delete screen takes the image path as "num" and the page index as "txt".
			Intent intent = new Intent(this, ClipActivityNewBookDelete_Full.class);
			intent.putExtra("num", imagePaths.get(pagenum()));
			intent.putExtra("txt", pageNumber);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			finish();
			break;
		}
		case MENU_ITEM_12:
			// Returns to the my-book reader that is not full screen, at the same page.
			openReader(CurlActivity_MenuBook2.class, pageNumber);
			break;
		}
	}

	/**
	 * Opens another my-book screen at the given page, with the current page's image path as "num5"
	 * for the audio readers, and closes this one.
	 */
	private void openReader(Class<?> target, String pageNumber) {
		Intent intent = new Intent(this, target);
		intent.putExtra("num", pageNumber);
		intent.putExtra("num4", totalPagesText);
		intent.putExtra("num5", imagePaths.get(pagenum()));
		intent.putExtra("name_d", name_d);
		intent.putExtra("mp_49", bookKey);
		intent.putExtra("mp_50", bookFolder);
		startActivity(intent);
		finish();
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

	public int pagenum() {
		// 0-based index used both as the page number sent on and as the index into imagePaths.
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Writes the current page index to lastpage.txt for "이어읽기"; a failed write is ignored.
	 */
	private void saveLastPage() {
		try {
			// Overwrites the file with the index in decimal and no newline, e.g. page 12 gives the
			// two bytes "12", which item 7 reads back.
			FileOutputStream fos = new FileOutputStream(new File(Save_Path + "/lastpage.txt"));
			fos.write(String.valueOf(pagenum()).getBytes());
			fos.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Back saves the page before finishing and does not call super.
		saveLastPage();
		finish();
	}

	/**
	 * The sorted paths of the images in the "newbook" folder; page N is the N-th of them.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		// listFiles gives null when the folder is missing or cannot be listed, and then the list
		// stays empty.
		File[] listFiles = new File(Save_Path).listFiles();
		if (listFiles != null) {
			for (File file : listFiles) {
				String filePath = file.getAbsolutePath();
				// The extension is the text after the last dot, e.g. ".../p01.JPG" gives "JPG",
				// lowercased to "jpg" before the check against AppConstant.FILE_EXTN.
				String ext = filePath.substring(filePath.lastIndexOf(".") + 1);
				if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault()))) {
					filePaths.add(filePath);
				}
			}
		}
		// Directory listing order is not fixed, so this sort is what ties each page index to one
		// file.
		Collections.sort(filePaths, AppConstant.PAGE_ORDER);
		return filePaths;
	}

	private class PageProvider implements CurlView.PageProvider {
		@Override
		public int getPageCount() {
			return pageCount;
		}

		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {
			// Both sides get the same image; the back is then tinted with half-transparent white
			// (alpha 127 of 255), so a turning page shows it faded.
			page.setBitmap(BitmapFactory.decodeFile(imagePaths.get(index)), CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		}
	}

	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// Two pages in landscape, one page in portrait
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
			}
			// Zero margins let the pages fill the view in both modes.
			mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
		}
	}
}
