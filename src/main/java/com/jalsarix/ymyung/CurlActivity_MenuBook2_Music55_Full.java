/*
 * Shows a book whose pages are image files in a folder under the app's external-storage data
 * directory, with a page-curl view, and plays a looping audio file for the page on screen.
 * onCreate reads the book and page from the launching intent's extras, builds Save_Path, gives the
 * CurlView a PageProvider that rescans and sorts the folder each time a page is drawn, then calls
 * musicAct. musicAct has toastAct post a delayed task that looks up the current page's image path
 * and hands "<path>.mp3" to loadAudio. The static player, handler, view, imagePaths and Save_Path
 * are shared by the instance and static methods, so mediaPlayer must exist before musicAct runs
 * and imagePaths must be filled by a page draw before anything indexes it. Each menu choice either
 * opens a dialog screen on top, or stops audio through PlayPauseAudio3, starts another screen with
 * the book extras and finishes this one.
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
 * The activity is its own CustomMenu listener: loadMenuItems registers twelve items and every tap
 * arrives in MenuItemSelectedEvent with the tapped item.
 */
@SuppressWarnings("deprecation")
public class CurlActivity_MenuBook2_Music55_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener {

    /**
     * Ids for the twelve custom menu items. loadMenuItems tags each item with one of them and
     * MenuItemSelectedEvent switches on the same constants, so both places must change together.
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
     * Number of pages the CurlView may show, taken from the "num4" extra plus one: "num4" = "9"
     * gives 10 pages, indexes 0 to 9.
     */
    int pageCount;
    /**
     * num is the start page index parsed from the "num" extra, or 0 when that extra is absent.
     */
    int index,num;
    String pageArg;
    String tempText;
    private CustomMenu mMenu;
    /**
     * Value of the "mp_49" extra, passed on unchanged to the next screen by most menu cases.
     */
    String bookKey;
    /**
     * Folder name from the "mp_50" extra, used in Save_Path and in messages. Being static, it
     * stays readable from the static methods and survives between instances.
     */
    static String bookFolder;
    String selectnum;
    static int tempInt;
    /**
     * Static text state shared across menu cases: pageCountText is the raw "num4" extra forwarded
     * to other screens, pageNumber the current page index as text, and selectedFileName usually
     * the absolute path of the current page image.
     */
    static String pageCountText,pageNumber,selectedFileName;
    String selectedPath;
    /**
     * Image paths of the book folder. PageProvider.updatePage replaces this list on every page
     * draw and sorts it with AppConstant.PAGE_ORDER; the menu cases and toastAct read it by
     * current page index.
     */
    private static ArrayList<String> imagePaths = new ArrayList<String>();
    File[] listFiles;
    /**
     * fileCount receives the length of the last folder listing; currentPage the CurlView index
     * read most recently.
     */
    static int fileCount,currentPage;
    Bitmap bitmap;
    URL url;
    String name_d;
    String Save_folder = "/"+bookFolder+"/newbook";
    /**
     * Book folder path, assigned in onCreate only when external storage is mounted.
     */
    static String Save_Path;
    /**
     * Static so the static pagenum, loadAudio, PlayPauseAudio2, toastAct and musicAct can reach
     * the view, the player and the delayed-task handler without an instance.
     */
    private static CurlView mCurlView;
    private static MediaPlayer       mediaPlayer;
    private static Handler mHandler;
    /**
     * lastFileIndexText is the count of .jpg files minus one, as text, sent as "num4" to the
     * dialog screens: 12 images give "11", an empty folder gives "-1".
     */
    String lastFileIndexText;
    int fileCountValue,lastFileIndex;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The menu is built before the extras are read, so it exists even if the page setup below
        // fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_curl16);
        
        mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The launching intent must carry extras; if it does not, getExtras returns null and these
		// calls throw. "num4" must be a decimal integer string or the parse below throws
		// NumberFormatException.
		pageArg = extras.getString("num");
		pageCountText = extras.getString("num4");
		name_d = extras.getString("name_d");
		bookKey = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		// Example: "num4" = "24" gives pageCount 25.
		pageCount = (Integer.valueOf(extras.getString("num4"))+1);
		if(pageArg==null){
	    	   num=0;
	       }else{num=Integer.parseInt(pageArg);
	       }
		
		// When storage is not mounted Save_Path is left as is: null on a first launch, or the
		// value an earlier instance stored since the field is static.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The result is <external
			// storage>/Android/data/com.jalsarix.ymyung/<bookFolder>/newbook. The page images, their
			// .mp3 files and lastpage.txt all live here.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+ "data"+File.separator+ "com.jalsarix.ymyung"+File.separator+bookFolder+File.separator+"newbook";
		}
		// After a configuration change such as rotation, getLastNonConfigurationInstance returns
		// the Integer saved by onRetainNonConfigurationInstance, so the recreated screen reopens
		// on the page that was showing rather than the "num" extra.
		int index=num;
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}

        mCurlView = (CurlView) findViewById(R.id.curl);
        // The provider and size observer are attached before setCurrentIndex so the view can fetch
        // pages for the chosen index.
        mCurlView.setPageProvider(new PageProvider());
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
        mCurlView.setCurrentIndex(index);
        mCurlView.setBackgroundColor(0xFFC0C0C0);
        // The player has to exist before musicAct, which calls stop and reset on it.
        mediaPlayer = new MediaPlayer();
        musicAct();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the hardware menu key is taken here; every other key goes to the default handling,
		// so back still reaches onBackPressed.
		boolean ret;
		
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			ret = true;
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
    
    private void loadMenuItems() {
		// Items are added in id order 1 to 12, which is the order they appear in the grid.
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		
		CustomMenuItem menuItem1 = new CustomMenuItem();
		menuItem1.setCaption("일회듣기");
		menuItem1.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		menuItem1.setId(MENU_ITEM_1);
		menuItems.add(menuItem1);
		
		CustomMenuItem menuItem2 = new CustomMenuItem();
		menuItem2.setCaption("반복듣기");
		menuItem2.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		menuItem2.setId(MENU_ITEM_2);
		menuItems.add(menuItem2);
		
		CustomMenuItem menuItem3 = new CustomMenuItem();
		menuItem3.setCaption("연속듣기");
		menuItem3.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		menuItem3.setId(MENU_ITEM_3);
		menuItems.add(menuItem3);
		
		CustomMenuItem menuItem4 = new CustomMenuItem();
		menuItem4.setCaption("오디오끄기");
		menuItem4.setImageResourceId(android.R.drawable.ic_menu_set_as);
		menuItem4.setId(MENU_ITEM_4);
		menuItems.add(menuItem4);
		
		CustomMenuItem menuItem5 = new CustomMenuItem();
		menuItem5.setCaption("현재페이지번호");
		menuItem5.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		menuItem5.setId(MENU_ITEM_5);
		menuItems.add(menuItem5);

		CustomMenuItem menuItem6 = new CustomMenuItem();
		menuItem6.setCaption("메모보기");
		menuItem6.setImageResourceId(android.R.drawable.ic_menu_edit);
		menuItem6.setId(MENU_ITEM_6);
		menuItems.add(menuItem6);
		
		CustomMenuItem menuItem7 = new CustomMenuItem();
		menuItem7.setCaption("이어읽기");
		menuItem7.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		menuItem7.setId(MENU_ITEM_7);
		menuItems.add(menuItem7);
		
		CustomMenuItem menuItem8 = new CustomMenuItem();
		menuItem8.setCaption("현재화일명");
		menuItem8.setImageResourceId(android.R.drawable.ic_menu_search);
		menuItem8.setId(MENU_ITEM_8);
		menuItems.add(menuItem8);
		
		CustomMenuItem menuItem9 = new CustomMenuItem();
		menuItem9.setCaption("원본북 가기");
		menuItem9.setImageResourceId(android.R.drawable.ic_menu_view);
		menuItem9.setId(MENU_ITEM_9);
		menuItems.add(menuItem9);

		CustomMenuItem menuItem10 = new CustomMenuItem();
		menuItem10.setCaption("페이지 바로가기");
		menuItem10.setImageResourceId(android.R.drawable.ic_menu_directions);
		menuItem10.setId(MENU_ITEM_10);
		menuItems.add(menuItem10);

		CustomMenuItem menuItem11 = new CustomMenuItem();
		menuItem11.setCaption("현재페이지 삭제");
		menuItem11.setImageResourceId(android.R.drawable.ic_menu_delete);
		menuItem11.setId(MENU_ITEM_11);
		menuItems.add(menuItem11);

		CustomMenuItem menuItem12 = new CustomMenuItem();
		menuItem12.setCaption("기본화면으로");
		menuItem12.setImageResourceId(android.R.drawable.ic_menu_info_details);
		menuItem12.setId(MENU_ITEM_12);
		menuItems.add(menuItem12);
		
		
		// Items are only replaced while the menu is hidden; if setMenuItems throws, its message is
		// shown in an alert and the menu keeps its earlier items.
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
		// Toggles the menu: a second menu key press hides it. It is shown anchored to the curl
		// view.
		if (mMenu.isShowing()) {
			mMenu.hide();
		}
		else {
			mMenu.show(findViewById(R.id.curl));
		}
	}
    
    @Override
    public void MenuItemSelectedEvent(CustomMenuItem selection) {
		// Most cases follow one pattern: read the current index with pagenum, sort imagePaths,
		// take the path at that index, then start another screen with the book extras. Indexing
		// imagePaths needs the current index to be below its size, so a page must already have
		// been drawn.
		switch (selection.getId()) {
		// Stops audio and cancels any pending audio start, then reopens the book in
		// CurlActivity_MenuBook2_Music5_Full at the current page, passing its image path as
		// "num5", and finishes this screen.
		case MENU_ITEM_1:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedPath = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> ret_filePaths = new ArrayList<String>();
			File ret_fileMgr =null;
			ret_fileMgr = new File(Save_Path);
			File[] ret_listFiles =null;
			// The scan counts every entry in the folder, so fileCount ends as the listing length,
			// not the number of supported files; it stays as it was when the folder is empty or
			// missing.
			if (ret_fileMgr.isDirectory()) {
			ret_listFiles = ret_fileMgr.listFiles();
			if (ret_listFiles.length > 0) {
			for (int k = 0; k < ret_listFiles.length; k++) {
			String ret_filePath = ret_listFiles[k].getAbsolutePath();
			if (IsSupportedFile(ret_filePath)) {
			ret_filePaths.add(ret_filePath);
			}
			fileCount = ret_listFiles.length;
			}
			}
			}
			Intent intent = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_MenuBook2_Music5_Full.class);
			intent.putExtra("num", pageNumber);
			intent.putExtra("num4", pageCountText);
			intent.putExtra("num5", selectedPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			CurlActivity_MenuBook2_Music55_Full.this.finish();
			break;
		// Restarts this same activity at the current page. The new instance runs onCreate again,
		// so the audio of that page is loaded and looped afresh.
		case MENU_ITEM_2:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedPath = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> ret_filePath = new ArrayList<String>();
			File ret_file =null;
			ret_file = new File(Save_Path);
			File[] ret_File =null;
			if (ret_file.isDirectory()) {
			ret_File = ret_file.listFiles();
			if (ret_File.length > 0) {
			for (int l = 0; l < ret_File.length; l++) {
			String ret_filePath1 = ret_File[l].getAbsolutePath();
			if (IsSupportedFile(ret_filePath1)) {
			ret_filePath.add(ret_filePath1);
			}
			fileCount = ret_File.length;
			}
			}
			}
			Intent intent1 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_MenuBook2_Music55_Full.class);
			intent1.putExtra("num", pageNumber);
			intent1.putExtra("num4", pageCountText);
			intent1.putExtra("num5", selectedPath);
			intent1.putExtra("name_d", name_d);
			intent1.putExtra("mp_49", bookKey);
			intent1.putExtra("mp_50", bookFolder);
			startActivity(intent1);
			CurlActivity_MenuBook2_Music55_Full.this.finish();
			break;
		// Same hand-off as the first case, but to CurlActivity_MenuBook2_Music6_Full.
		case MENU_ITEM_3:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedPath = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> ret_filePaths1 = new ArrayList<String>();
			File ret_fileMgr1 =null;
			ret_fileMgr1 = new File(Save_Path);
			File[] ret_listFiles1 =null;
			if (ret_fileMgr1.isDirectory()) {
			ret_listFiles1 = ret_fileMgr1.listFiles();
			if (ret_listFiles1.length > 0) {
			for (int k1 = 0; k1 < ret_listFiles1.length; k1++) {
			String ret_filePath2 = ret_listFiles1[k1].getAbsolutePath();
			if (IsSupportedFile(ret_filePath2)) {
			ret_filePaths1.add(ret_filePath2);
			}
			fileCount = ret_listFiles1.length;
			}
			}
			}
			Intent intent2 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_MenuBook2_Music6_Full.class);
			intent2.putExtra("num", pageNumber);
			intent2.putExtra("num4", pageCountText);
			intent2.putExtra("num5", selectedPath);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2); 
			CurlActivity_MenuBook2_Music55_Full.this.finish();
			break;
		// The braces give this case its own local pageNumber, so the static pageNumber keeps its
		// earlier value. Audio stops and the book opens in CurlActivity_MenuBook2_Full without an
		// image path.
		case MENU_ITEM_4: {
			PlayPauseAudio3();
			currentPage = pagenum();
			String pageNumber = String.valueOf(currentPage);
			Intent i_07 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_MenuBook2_Full.class);
			i_07.putExtra("num", pageNumber);
			i_07.putExtra("num4", pageCountText);
			i_07.putExtra("name_d", name_d);
			i_07.putExtra("mp_49", bookKey);
			i_07.putExtra("mp_50", bookFolder);
			startActivity(i_07); 
			CurlActivity_MenuBook2_Music55_Full.this.finish();
			break;
		}
			
		// Opens DialogFile on top of this screen; audio is not stopped and this activity is not
		// finished.
		case MENU_ITEM_5:
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedFileName = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> ret_filePaths2 = new ArrayList<String>();
			File ret_fileMgr2 =null;
			ret_fileMgr2 = new File(Save_Path);
			File[] ret_listFiles2 =null;
			if (ret_fileMgr2.isDirectory()) {
			// Only names ending in .jpg, in any letter case, are listed, so the counts below are
			// of .jpg files.
			ret_listFiles2 = ret_fileMgr2.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				@Override
				public boolean accept(File dir, String filename)
				{
					Boolean bOK = false;
					if (filename.toLowerCase().endsWith(".jpg"))
						bOK= true;
					return bOK;
				}
			});
			// Example: 12 .jpg files give "12", then 12, then lastFileIndex 11 and
			// lastFileIndexText "11".
			selectedPath = String.valueOf(ret_listFiles2.length);
			fileCountValue = Integer.valueOf(selectedPath);
			lastFileIndex = fileCountValue-1;
			lastFileIndexText = String.valueOf(lastFileIndex);
			if (ret_listFiles2.length > 0) {
			for (int k2 = 0; k2 < ret_listFiles2.length; k2++) {
			String ret_filePath2 = ret_listFiles2[k2].getAbsolutePath();
			if (IsSupportedFile(ret_filePath2)) {
			ret_filePaths2.add(ret_filePath2);
			}
			fileCount = ret_listFiles2.length;
			}
			}else{
			Toast.makeText(getBaseContext(),bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
			}
			}else{
			// Built on the activity, so the dialog has a window token.
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music55_Full.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
			}
			// DialogFile is started in every branch; when the folder is missing, lastFileIndexText
			// keeps its previous value, null if it was never set.
			Intent intent3 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, DialogFile.class);
			intent3.putExtra("num",pageNumber);
			intent3.putExtra("num2",selectedFileName);
			intent3.putExtra("num4",lastFileIndexText);
			startActivity(intent3);
			break;
		// Opens DialogSubNewBook with the current index and image path while this screen and its
		// audio keep running.
		case MENU_ITEM_6:
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedFileName = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> filePaths = new ArrayList<String>();
			File fileMgr =null;
			fileMgr = new File(Save_Path);
			File[] listFiles =null;
			if (fileMgr.isDirectory()) {
			listFiles = fileMgr.listFiles();
			if (listFiles.length > 0) {
			for (int m = 0; m < listFiles.length; m++) {
			String filePath = listFiles[m].getAbsolutePath();
			if (IsSupportedFile(filePath)) {
			filePaths.add(filePath);
			}fileCount = listFiles.length;
			}
			}else{
			Toast.makeText(getBaseContext(),bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
			}
			}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music55_Full.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
			}
			Intent intent4 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, DialogSubNewBook.class);
			intent4.putExtra("num",pageNumber);
			intent4.putExtra("num2",selectedFileName);
			intent4.putExtra("name_d", name_d);
			intent4.putExtra("mp_49", bookKey);
			intent4.putExtra("mp_50", bookFolder);
			startActivity(intent4);
			break;
			
		// Resume reading: takes the page saved in lastpage.txt by the confirm dialog or the
		// original-book case, and reopens the book there in CurlActivity_MenuBook2_Full.
		case MENU_ITEM_7:
			BufferedReader br = null;
			String loadPath = Save_Path+"/lastpage.txt";  
			try{
			     FileInputStream fis = new FileInputStream(loadPath);
			     br = new BufferedReader(new InputStreamReader(fis));
			     String temp = "", str = "";
			     while((temp = br.readLine()) != null){
			         // Lines are joined with no separator, so a file holding "17" yields "17"; a
			         // file written by this class holds a single line of digits.
			         str += temp;
			       }
			     	Log.v(null, str + "");
			     	selectedFileName = str + "";
			     	}catch(Exception ioe){
			     	// Any failure, such as lastpage.txt not existing yet, falls back to the page
			     	// now showing.
			     	selectedFileName = String.valueOf(pagenum());
			    }
			// The toast shows the page to resume and the total from "num4", for example "17/24".
			Toast t = Toast.makeText(CurlActivity_MenuBook2_Music55_Full.this, "마이북 "+selectedFileName+"/"+pageCountText+" P", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();
			Intent intent6 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_MenuBook2_Full.class);
			intent6.putExtra("num", selectedFileName);
			intent6.putExtra("num4", pageCountText);
			intent6.putExtra("name_d", name_d);
			intent6.putExtra("mp_49", bookKey);
			intent6.putExtra("mp_50", bookFolder);
			// Audio is stopped before the next screen starts so it does not keep playing over it.
			PlayPauseAudio3();
			startActivity(intent6);
			finish();
			break;
			
		// Same as the page-number case, but the target is DialogFile_Dir.
		case MENU_ITEM_8:
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedFileName = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> ret_filePaths3 = new ArrayList<String>();
			File ret_fileMgr3 =null;
			ret_fileMgr3 = new File(Save_Path);
			File[] ret_listFiles3 =null;
			if (ret_fileMgr3.isDirectory()) {
			ret_listFiles3 = ret_fileMgr3.listFiles(new FilenameFilter() {
				@SuppressLint("DefaultLocale")
				@Override
				public boolean accept(File dir, String filename)
				{
					Boolean bOK = false;
					if (filename.toLowerCase().endsWith(".jpg"))
						bOK= true;
					return bOK;
				}
			});
			selectedPath = String.valueOf(ret_listFiles3.length);
			fileCountValue = Integer.valueOf(selectedPath);
			lastFileIndex = fileCountValue-1;
			lastFileIndexText = String.valueOf(lastFileIndex);
			if (ret_listFiles3.length > 0) {
			for (int k3 = 0; k3 < ret_listFiles3.length; k3++) {
			String ret_filePath2 = ret_listFiles3[k3].getAbsolutePath();
			if (IsSupportedFile(ret_filePath2)) {
			ret_filePaths3.add(ret_filePath2);
			}
			fileCount = ret_listFiles3.length;
			}
			}else{
			Toast.makeText(getBaseContext(),bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
			}
			}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music55_Full.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
			}
			Intent intent5 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, DialogFile_Dir.class);
			intent5.putExtra("num",pageNumber);
			intent5.putExtra("num2",selectedFileName);
			intent5.putExtra("num4",lastFileIndexText);
			startActivity(intent5);
			break;
			
		// Saves the current index as text into lastpage.txt, replacing its content, then opens
		// CurlActivity_Orgbook_Full at that index. A failed write is ignored and the switch still
		// happens.
		case MENU_ITEM_9: {
			currentPage = pagenum();
			String pageNumber = String.valueOf(currentPage);
			File savefile = new File(Save_Path+"/lastpage.txt");
			 
			try {
			      FileOutputStream fos = new FileOutputStream(savefile);
			      fos.write(pageNumber.getBytes());
			      fos.close();
			} catch (IOException e) {
			}
			Intent intent7 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_Orgbook_Full.class);
			intent7.putExtra("num", pageNumber);
			intent7.putExtra("name_d", name_d);
			intent7.putExtra("mp_49", bookKey);
			intent7.putExtra("mp_50", bookFolder);
			PlayPauseAudio3();
			startActivity(intent7);
			finish();
			break;
		}
			
		// Opens ClipActivitySearchNewBook_Full with the current page and page count, stopping
		// audio and finishing this screen.
		case MENU_ITEM_10: {
			currentPage = pagenum();
			String pageNumber = String.valueOf(currentPage);
			Intent intent8 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, ClipActivitySearchNewBook_Full.class);
			intent8.putExtra("num", pageNumber);
			intent8.putExtra("num4", pageCountText);
			intent8.putExtra("name_d", name_d);
			intent8.putExtra("mp_49", bookKey);
			intent8.putExtra("mp_50", bookFolder);
			PlayPauseAudio3();
			startActivity(intent8);
			finish();
			break;
		}
		// Opens ClipActivityNewBookDelete_Full for the current page. Here "num" carries the image
		// path and "txt" the page index, the reverse of the other cases.
		case MENU_ITEM_11:
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			selectedFileName = imagePaths.get(Integer.valueOf(pageNumber));
			ArrayList<String> filePaths1 = new ArrayList<String>();
			File fileMgr1 =null;
			fileMgr1 = new File(Save_Path);
			File[] listFiles1 =null;
			if (fileMgr1.isDirectory()) {
			listFiles1 = fileMgr1.listFiles();
			if (listFiles1.length > 0) {
			for (int m = 0; m < listFiles1.length; m++) {
			String filePath = listFiles1[m].getAbsolutePath();
			if (IsSupportedFile(filePath)) {
			filePaths1.add(filePath);
			}fileCount = listFiles1.length;
			}
			}else{
			Toast.makeText(getBaseContext(),bookFolder+"/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
			}
			}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music55_Full.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder+" directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
			}
			Intent intent9 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, ClipActivityNewBookDelete_Full.class);
			intent9.putExtra("num",selectedFileName);
			intent9.putExtra("txt",pageNumber);
			intent9.putExtra("name_d", name_d);
			intent9.putExtra("mp_49", bookKey);
			intent9.putExtra("mp_50", bookFolder);
			PlayPauseAudio3();
			startActivity(intent9);
			finish();
			break;
			
		// Returns to CurlActivity_MenuBook2 at the current page; only "num", "num4" and "mp_50"
		// are passed.
		case MENU_ITEM_12:
			currentPage = pagenum();
			pageNumber = String.valueOf(currentPage);
			Intent intent12 = new Intent(CurlActivity_MenuBook2_Music55_Full.this, CurlActivity_MenuBook2.class);
			intent12.putExtra("num", pageNumber);
			intent12.putExtra("num4",pageCountText);
			intent12.putExtra("mp_50", bookFolder);
			PlayPauseAudio3();
			startActivity(intent12);
			finish();
			break;
				
		}
	}
   
    /**
     * The index is autoboxed to an Integer, which onCreate casts back after a configuration
     * change.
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
     * Reads the static view, so it is valid only after onCreate has assigned mCurlView.
     */
    public static int pagenum() {
        return mCurlView.getCurrentIndex();
    }
    
    /**
     * Returns true once the new player was prepared and started, false if any step threw, for
     * example when the .mp3 file does not exist.
     */
    @SuppressWarnings("static-access")
	private static boolean loadAudio(String mFilePath)
	{
		boolean b = true;
		
		// This branch acts on the player held before the call; the field is then pointed at a
		// fresh player in the try block whichever branch ran.
		if(mediaPlayer.isPlaying() == false) { 
			
			mediaPlayer.start(); 
			 
		} else { 
			
			mediaPlayer.stop(); 	//음악이 플레이 중이면 stop
			mediaPlayer.reset();	//재생위치 리셋 
		}
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(mFilePath);	//현재 화일경로로 설정

			// prepare runs synchronously on the calling thread, here the main thread through
			// toastAct's handler.
			mediaPlayer.prepare();	//재생준비
			mediaPlayer.setLooping(true);  // 계속반복하기위해
			
			// The fresh player is not playing yet, so PlayPauseAudio2 takes its start branch and
			// returns 0.
			PlayPauseAudio2();		//음악재생
			
		} catch(Exception e)
		{
			b = false;
		}
		return b;
	}
    
    /**
     * Toggles: a stopped player is set to loop and started, returning 0; a playing one is stopped,
     * reset and released, returning 1. A released MediaPlayer cannot be used again, so after a 1
     * the field must be given a new player before the next use.
     */
    @SuppressWarnings("static-access")
	private static int PlayPauseAudio2() {
		if(mediaPlayer.isPlaying() == false) { 
			mediaPlayer.setLooping(true);     // 계속반복하기위해
			mediaPlayer.start(); 
			return 0;					//현재 플레이 중이 아니면 플레이 
		} else { 
			mediaPlayer.stop(); 
			mediaPlayer.reset();	//재생위치 리셋 
			mediaPlayer.release(); //현재 미디어 사용 모두 종료
			return 1;
		}
	}
    
    /**
     * This only stops the player, and cancels a page audio start that toastAct still has waiting.
     * It returns 0 if nothing was playing, and 1 after release. Callers start a new screen right
     * after, so the released player is not used again here.
     */
    @SuppressWarnings("static-access")
	private int PlayPauseAudio3() {
		// A null token removes every pending callback and message on this handler, which clears
		// the delayed audio start posted by toastAct.
		if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
		if(mediaPlayer.isPlaying() == false) { 
			return 0;
		} else { 
			mediaPlayer.stop(); 			//플레이 중이면 stop
			mediaPlayer.reset();		//음악재생 위치 리셋
			mediaPlayer.release();		//현재 미디어 사용 모두 종료
			return 1;
		}
	}
	
    /**
     * The handler is created once on first use, on the calling thread's looper (the main thread
     * when called from onCreate), and is kept across instances because it is static.
     */
    public static void toastAct() {
        if (mHandler == null) mHandler = new Handler();  
        mHandler.postDelayed(new Runnable() {

              public void run() {
            	    // The page is read when the task runs, 1300 ms after posting, so a page turned
            	    // during the delay decides which audio plays. imagePaths must hold that index
            	    // by then, which depends on updatePage having run.
            	    currentPage = pagenum();
            	    String pageNumber = String.valueOf(currentPage);
            	
        			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
        			selectedFileName = imagePaths.get(Integer.valueOf(pageNumber));
        		
        			loadAudio("file://"+selectedFileName+".mp3");
              
              }
        }, 1300);
     }
   
    /**
     * Stops and resets the current player, then schedules the delayed load. In this file it is
     * called from onCreate alone, so turning a page does not change the audio.
     */
    @SuppressWarnings("static-access")
	public static void musicAct() {
    	mediaPlayer.stop();	//미디어 stop
		mediaPlayer.reset();	//재생위치 리셋
		toastAct();  //화일명.mp3 음악파일 재생
	}
    
 /**
  * Returns the supported .jpg paths in the book folder in listing order, unsorted; updatePage
  * sorts them. An empty or missing folder yields an empty list after a toast or an alert.
  */
 public ArrayList<String> getFilePaths() {
        ArrayList<String> filePaths = new ArrayList<String>();

        // File(String) throws NullPointerException for a null path, which is what Save_Path holds
        // if storage was never mounted in any instance.
        File directory = new File(Save_Path);

        // check for directory
        if (directory.isDirectory()) {
            // getting list of file paths
            File[] listFiles = directory.listFiles(new FilenameFilter() {
            
                @SuppressLint("DefaultLocale") 
                @Override
                public boolean accept(File dir, String filename)
                { 
                	Boolean bOK = false;
            		if (filename.toLowerCase().endsWith(".jpg"))
            			bOK= true;
            		return bOK;
            }

            });

            // Called from every updatePage, so the toast or alert below can appear again each time
            // a page is drawn.
            if (listFiles.length > 0) {

                // loop through all supported file, add it to array list
                for (int i = 0; i < listFiles.length; i++) {
                    String filePath = listFiles[i].getAbsolutePath();
                    if (IsSupportedFile(filePath)) {
                        filePaths.add(filePath);
                    }
                    // Set to the listing length on each pass; unchanged when no .jpg file is
                    // found.
                    fileCount = listFiles.length;
                }

            } else {
                // image directory is empty
                Toast.makeText(
                        getBaseContext(),
                        bookFolder+ " is empty. Please load some images in it !",
                        Toast.LENGTH_LONG).show();
            }

        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music55_Full.this);
            alert.setTitle("Error!");
            alert.setMessage( bookFolder+"/newbook"+ "directory path is not valid! Please set the image directory name AppConstant.java class");
            alert.setPositiveButton("OK", null);
            alert.show();
        }

        return filePaths;
    }
 
 /**
  * Check supported file extensions
  */
  private static boolean IsSupportedFile(String filePath) {
      // The extension is the text after the last dot: "/x/Page.JPG" gives "JPG", lowercased to
      // "jpg" and looked up in AppConstant.FILE_EXTN. With no dot, lastIndexOf gives -1 and the
      // whole path is compared.
      String ext = filePath.substring((filePath.lastIndexOf(".") + 1),filePath.length());
 
      if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
            return true;
        else
            return false;
   }
  
  /**
   * Back never closes the screen directly; it always goes through the confirmation dialog.
   */
  @Override
  public void onBackPressed() {
      // show confirmExit() method onBackPressed
      confirmExit();
  }

  /**
   * Show alert Dialog when click on back key
   * 
   **/
      
  public void confirmExit() {
	    // This index is only used in the dialog message; the click handler reads the page again,
	    // so a turn made while the dialog is up is what gets saved.
	    currentPage = pagenum();
		String pageNumber = String.valueOf(currentPage);
	
	    new AlertDialog.Builder(this)
	    				.setTitle(name_d)
	                    .setMessage("닫으시겠습니까? (나중에 마이북 "+pageNumber+" P에서 이어읽기하실 수 있습니다.)")
	                    .setPositiveButton("예", new DialogInterface.OnClickListener() {
	                                    @Override
	                                     public void onClick(DialogInterface dialog, int which) {
	                                    	// On yes: save the current index to lastpage.txt,
	                                    	// cancel any pending audio start, stop and release the
	                                    	// player, then finish. No just closes the dialog.
	                                    	currentPage = pagenum();
	                            			String pageNumber = String.valueOf(currentPage);
	                            			File savefile = new File(Save_Path+"/lastpage.txt");
	                            			 
	                            			try {
	                            			      FileOutputStream fos = new FileOutputStream(savefile);
	                            			      // The index is written as decimal digits only, e.g.
	                            			      // 17 becomes "17", which the resume case reads back.
	                            			      fos.write(pageNumber.getBytes());
	                            			      fos.close();
	                            			} catch (IOException e) {
	                            			}
	                                        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
	                                        mediaPlayer.stop();
	                                        mediaPlayer.reset();
	                                        mediaPlayer.release(); //현재 미디어 사용 모두 종료
	                                        CurlActivity_MenuBook2_Music55_Full.this.finish();
	                                     }
	                     })
	                     .setNegativeButton("아니오", null).show();
	    }

	/**
     * Bitmap provider.
     */
    public class PageProvider implements CurlView.PageProvider {

		/**
		 * The count comes from the "num4" extra and not from the number of images getFilePaths
		 * finds.
		 */
		@Override
        public int getPageCount() {
            return pageCount;
        }

        @SuppressLint("SdCardPath") @Override
        public void updatePage(CurlPage page, int width, int height, int index) {
            // The folder is listed and sorted on every call, so images added or removed while
            // reading are picked up on the next page draw.
            int idx = index;
            imagePaths=getFilePaths();
            Collections.sort(imagePaths, AppConstant.PAGE_ORDER);

            // Every index decodes the image at that position in the sorted list and shows it on
            // both sides. An index at or beyond the list size throws.
            switch (idx) {
                case 0:
                    // The image goes on both sides of the page, and the back side is tinted white
                    // at alpha 127 out of 255, about half opaque.
                    Bitmap front = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 1:
                	Bitmap front1 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front1, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 2:
                	Bitmap front2 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front2, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 3:
                	Bitmap front3 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front3, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 4:
                	Bitmap front4 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front4, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 5:
                	Bitmap front5 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front5, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 6:
                	Bitmap front6 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front6, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 7:
                	Bitmap front7 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front7, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 8:
                	Bitmap front8 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front8, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 9:
                	Bitmap front9 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front9, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 10:
                	Bitmap front10 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front10, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 11:
                	Bitmap front11 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front11, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 12:
                	Bitmap front12 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front12, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 13:
                	Bitmap front13 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front13, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 14:
                	Bitmap front14 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front14, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 15:
                	Bitmap front15 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front15, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 16:
                	Bitmap front16 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front16, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 17:
                	Bitmap front17 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front17, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 18:
                	Bitmap front18 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front18, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 19:
                	Bitmap front19 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front19, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 20:
                	Bitmap front20 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front20, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 21:
                	Bitmap front21 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front21, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 22:
                	Bitmap front22 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front22, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 23:
                	Bitmap front23 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front23, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 24:
                	Bitmap front24 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front24, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 25:
                	Bitmap front25 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front25, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 26:
                	Bitmap front26 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front26, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 27:
                	Bitmap front27 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front27, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 28:
                	Bitmap front28 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front28, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 29:
                	Bitmap front29 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front29, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 30:
                	Bitmap front30 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front30, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 31:
                	Bitmap front31 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front31, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 32:
                	Bitmap front32 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front32, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 33:
                	Bitmap front33 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front33, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 34:
                	Bitmap front34 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front34, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 35:
                	Bitmap front35 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front35, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 36:
                	Bitmap front36 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front36, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 37:
                	Bitmap front37 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front37, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 38:
                	Bitmap front38 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front38, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 39:
                	Bitmap front39 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front39, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                case 40:
                	Bitmap front40 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front40, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
                // Indexes above 40 reach this default, which does the same as every numbered case,
                // so there is no upper page limit here beyond the list size.
                default:
                    Bitmap front41 = BitmapFactory.decodeFile(imagePaths.get(idx).toString());
                    page.setBitmap(front41, CurlPage.SIDE_BOTH);
                    page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                    break;
          
            }
        }

    }
    
    /**
     * CurlView size changed observer.
     */
    public class SizeChangedObserver implements CurlView.SizeChangedObserver {
        @Override
        public void onSizeChanged(int w, int h) {
            // Landscape, width greater than height, shows two pages side by side; portrait and a
            // square view show one. Margins are zero either way.
            if (w > h) {
                mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
                mCurlView.setMargins(.0f, .0f, .0f, .0f);
            } else {
                mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
                mCurlView.setMargins(.0f, .0f, .0f, .0f);
            }
        }
    }
}
