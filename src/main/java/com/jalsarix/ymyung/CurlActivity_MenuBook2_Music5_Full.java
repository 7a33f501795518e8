/*
 * Shows a book of JPG page images from the app's external storage folder for the book in a
 * page-curl view, and plays an MP3 whose name is the shown page image's path with .mp3 appended.
 * onCreate reads the page and book extras, builds Save_Path, caps the page count at the images
 * found and starts audio through musicAct, toastAct and loadAudio. Those static methods work on
 * the static player, handler, curl view and imagePaths list. PageProvider rereads and sorts the
 * folder each time a page is drawn, and the menu handlers and the delayed audio task index that
 * sorted list by the curl view's current page. Each of the twelve custom menu items either opens a
 * dialog activity over this screen or starts another reader screen with the same extras and
 * finishes, while lastpage.txt in Save_Path carries the last page between screens.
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

public class CurlActivity_MenuBook2_Music5_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Static so that pagenum and the static audio methods, including the delayed task, can read
	 * the current page without an activity reference; each onCreate replaces it.
	 */
	private static CurlView mCurlView;
	private CustomMenu mMenu;
	int index;
	/**
	 * Page index last read from the curl view; the menu handlers, the delayed audio task and
	 * confirmExit all overwrite it.
	 */
	static int currentPage;
	Bitmap bitmap;
	/**
	 * Text of the num4 extra, passed on unchanged to the next screen by most menu items.
	 */
	static String totalPagesText;
	static String pageNumber;
	String pageText;
	int pageNum;
	String pageNumberText;
	/**
	 * Holds the num5 extra; menu items 1 to 3 fill that extra with the current page's image path
	 * when they start the next audio screen.
	 */
	static String audioBasePath;
	static String selectedImagePath;
	/**
	 * Filled by PageProvider.updatePage from getFilePaths. Until a page has been drawn it keeps
	 * whatever list an earlier instance left, or stays empty, and every menu or audio lookup
	 * indexes into it.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();
	static int filenum;
	static int intt;
	File[] listFiles;
	int pageCount ;
	/**
	 * Shared by all static audio methods; loadAudio puts a new MediaPlayer here each time a track
	 * is loaded, so releasePlayer, PlayPauseAudio3 and confirmExit act on whichever instance the
	 * field holds at that moment.
	 */
	private static MediaPlayer player;
	/**
	 * Created by toastAct; keeping it lets later calls cancel the pending audio task with
	 * removeCallbacksAndMessages(null) before the screen is left.
	 */
	private static Handler mHandler;
	String name_d;
	String selectedPath;
	String selectNumber;
	int fileCount;
	int lastFileIndex;
	String lastFileIndexText;
	/**
	 * Book folder name from the mp_50 extra; part of Save_Path and of the messages shown when the
	 * folder is empty or missing.
	 */
	static String bookFolder;
	/**
	 * Directory holding the page JPGs, their MP3s and lastpage.txt. onCreate assigns it only while
	 * external storage is mounted; otherwise it keeps the value left by an earlier instance.
	 */
	static String Save_Path;
	/**
	 * Evaluated when the instance is constructed, before onCreate assigns bookFolder, so it uses
	 * the static value from an earlier instance; with none yet, string concatenation gives
	 * "/null/newbook".
	 */
	String Save_folder = "/"+bookFolder+"/newbook";
	String bookKey;
	URL url;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main_curl14);
		
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		this.loadMenuItems();
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		this.pageNumberText = extras.getString("num");
		totalPagesText = extras.getString("num4");
		audioBasePath = extras.getString("num5");
		name_d = extras.getString("name_d");
		bookKey = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		// num4 must be a decimal integer string or Integer.valueOf throws; the count is one more
		// than it, so "20" gives 21.
		this.pageCount =Integer.valueOf(extras.getString("num4"))+1;
		
		// With no num extra the book opens at index 0.
		if (pageNumberText == null) {
			pageNum = 0;
		} else {
			pageNum= Integer.parseInt(pageNumberText);
		}
		
		// With bookFolder "book1" this gives <external
		// root>/Android/data/com.jalsarix.ymyung/book1/newbook.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android"+ File.separator + "data" + File.separator +"com.jalsarix.ymyung"+ File.separator+bookFolder + File.separator +"newbook";

		}
				
		// getFilePaths counts the JPGs on disk now, so with num4 "20" and 18 images the count
		// becomes min(21, 18) = 18 and never exceeds the images listed.
		this.pageCount = Math.min(this.pageCount, getFilePaths().size());
		int index = pageNum;
		// An index kept across a configuration change by onRetainNonConfigurationInstance takes
		// priority over the num extra.
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer) getLastNonConfigurationInstance();
		}

		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		// Opaque light gray behind the pages.
		mCurlView.setBackgroundColor(0xFFc0c0c0);
	    // A fresh player must exist before musicAct, which calls stop and reset on it.
	    player = new MediaPlayer() ;
	     
		 // Schedules the audio for the current page 1300 ms later, once the curl view has been set
		 // up.
		 musicAct();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt)
	{
		// The menu key toggles the custom menu and is consumed; every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			this.doMenu();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, evt);
		}
	}
	
	/**
	 * Builds the twelve menu entries in display order, each tied to the MENU_ITEM_n id that
	 * MenuItemSelectedEvent switches on. The list is handed to the menu only while it is hidden,
	 * and an exception from setMenuItems is shown in an alert instead of propagating.
	 */
	private void loadMenuItems()
	{
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		// 1번 메뉴
		CustomMenuItem menuItem = new CustomMenuItem();
		menuItem.setCaption("일회듣기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		menuItem.setId(MENU_ITEM_1);
		menuItems.add(menuItem);
		// 2번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("반복듣기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		menuItem.setId(MENU_ITEM_2);
		menuItems.add(menuItem);
		// 3번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("연속듣기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		menuItem.setId(MENU_ITEM_3);
		menuItems.add(menuItem);	
		// 4번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("오디오끄기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_set_as);
		menuItem.setId(MENU_ITEM_4);
		menuItems.add(menuItem);	
		// 5번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("현재페이지번호");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		menuItem.setId(MENU_ITEM_5);
		menuItems.add(menuItem);		
		// 6번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("메모보기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_edit);
		menuItem.setId(MENU_ITEM_6);
		menuItems.add(menuItem);
		// 7번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("이어읽기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		menuItem.setId(MENU_ITEM_7);
		menuItems.add(menuItem);
		// 8번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("현재화일명");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_search);
		menuItem.setId(MENU_ITEM_8);
		menuItems.add(menuItem);
		// 9번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("원본북 가기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_view);
		menuItem.setId(MENU_ITEM_9);
		menuItems.add(menuItem);
		// 10번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("페이지 바로가기");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_directions);
		menuItem.setId(MENU_ITEM_10);
		menuItems.add(menuItem);
		// 11번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("현재페이지 삭제");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_delete);
		menuItem.setId(MENU_ITEM_11);
		menuItems.add(menuItem);
		// 12번 메뉴
		menuItem = new CustomMenuItem();
		menuItem.setCaption("기본화면으로");
		menuItem.setImageResourceId(android.R.drawable.ic_menu_info_details);
		menuItem.setId(MENU_ITEM_12);
		menuItems.add(menuItem);

		if (mMenu.isShowing() == false)
		{
			try
			{
				mMenu.setMenuItems(menuItems);
			}
			catch(Exception ex)
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(this); 
				alert.setTitle("Egads!");
				alert.setMessage(ex.getMessage());
				alert.show();
			}
		}
	}
	
	/**
	 * Toggles the menu, anchoring it to the curl view when it is shown.
	 */
	private void doMenu()
	{
		if (mMenu.isShowing())
		{
			mMenu.hide();
		}
		else
		{
			mMenu.show(findViewById(R.id.curl));	
		}
	}

	/**
	 * Called when a menu item is chosen. Items 1 to 4 first stop any playing audio through
	 * PlayPauseAudio3, and items 7, 9, 10, 11 and 12 release the player just before starting the
	 * next screen.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection)
	{	
		
		// Every branch reads the current page index from the curl view first. It is used as an
		// index into imagePaths, which is sorted by the page numbers in the file names.
		switch (selection.getId())
		{
		case MENU_ITEM_1:
			
		
			// Cancels the pending audio task and stops playback so neither carries on after this
			// screen is replaced.
			this.PlayPauseAudio3();

			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  // Integer.valueOf of the index turned into text gives the same index back, so
				  // page 3 selects the fourth entry of the sorted list; an index at or past the
				  // list size throws IndexOutOfBoundsException.
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex1 = Integer.valueOf(pageNumber); 
				  selectedPath =  imagePaths.get(pageIndex1);
				 
			  ArrayList<String> totimagePaths5 = new ArrayList<String>();
			  // Lists every entry in Save_Path, not only JPGs, so filenum ends as the count of all
			  // entries, e.g. 10 JPGs, 10 MP3s and lastpage.txt give 21; if Save_Path is not a
			  // directory filenum is left unchanged.
			  File dir5 = new File(Save_Path);
				if(dir5.isDirectory()) {
				  File listFile[] = dir5.listFiles();
					  if (listFile.length > 0) {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths5.add(filePath);
					    }
					    filenum = listFile.length;
					   }
					  }
				}
		        
		// Relaunches this same activity at the current page and finishes this instance, so the new
		// instance's onCreate schedules audio again for that page.
		Intent intent =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_MenuBook2_Music5_Full.class);  
		intent.putExtra("num",pageNumber);  
		intent.putExtra("num4", totalPagesText);
		intent.putExtra("num5", selectedPath);
		intent.putExtra("name_d",name_d);
		intent.putExtra("mp_49",bookKey);
		intent.putExtra("mp_50",bookFolder);		
		startActivity(intent);

		 finish();
			
			break;	
		case MENU_ITEM_2:
			
			
			this.PlayPauseAudio3();
			
			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex2 = Integer.valueOf(pageNumber); 
				  selectedPath =  imagePaths.get(pageIndex2);
				 
			  ArrayList<String> totimagePaths6 = new ArrayList<String>();
			  File dir6 = new File(Save_Path);
				if(dir6.isDirectory()) {
				  File listFile[] = dir6.listFiles();
					  if (listFile.length > 0) {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths6.add(filePath);
					    }
					    filenum = listFile.length;
					   }
					  }
				}
		        
		// Same extras as item 1, but the next screen is CurlActivity_MenuBook2_Music55_Full.
		Intent intent2 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_MenuBook2_Music55_Full.class);  
		intent2.putExtra("num",pageNumber);  
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("num5", selectedPath);
		intent2.putExtra("name_d",name_d);
		intent2.putExtra("mp_49",bookKey);
		intent2.putExtra("mp_50",bookFolder);		
		startActivity(intent2);

		 finish();
			
			
			
			break;	
		case MENU_ITEM_3:
			
			
			this.PlayPauseAudio3();
			
			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex3 = Integer.valueOf(pageNumber); 
				  selectedPath =  imagePaths.get(pageIndex3);
				 
			  ArrayList<String> totimagePaths7 = new ArrayList<String>();
			  File dir7 = new File(Save_Path);
				if(dir7.isDirectory()) {
				  File listFile[] = dir7.listFiles();
					  if (listFile.length > 0) {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths7.add(filePath);
					    }
					    filenum = listFile.length;
					   }
					  }
				}
		        
		// Same extras as items 1 and 2, sent to CurlActivity_MenuBook2_Music6.
		Intent intent3 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_MenuBook2_Music6.class);  
		intent3.putExtra("num",pageNumber);  
		intent3.putExtra("num4", totalPagesText);
		intent3.putExtra("num5", selectedPath);
		intent3.putExtra("name_d",name_d);
		intent3.putExtra("mp_49",bookKey);  
		intent3.putExtra("mp_50",bookFolder);	
		startActivity(intent3);

		 finish();
			
			
			
			break;
		case MENU_ITEM_4:
			this.PlayPauseAudio3();
			  currentPage=pagenum();
		        String offPageText=String.valueOf(currentPage);
				// The screen without audio gets no num5 extra; the page index travels as num.
				Intent intent44 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_MenuBook2_Full.class);
				intent44.putExtra("num", offPageText);		
				intent44.putExtra("num4",totalPagesText);
				intent44.putExtra("name_d",name_d);
				intent44.putExtra("mp_49",bookKey);
				intent44.putExtra("mp_50",bookFolder);				
				startActivity(intent44);
				
				
					finish();		
			
			
			break;
		case MENU_ITEM_5:
			
			
			
			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex5 = Integer.valueOf(pageNumber); 
				  selectedImagePath =  imagePaths.get(pageIndex5);
			
			  ArrayList<String> totimagePaths = new ArrayList<String>();
			  File dir2 = new File(Save_Path);
				
				if(dir2.isDirectory()) {
				   
				  // Only names ending in .jpg in any letter case are counted here, unlike the
				  // unfiltered scans in items 1 to 3, 6 and 11.
				  File listFile[] = dir2.listFiles(new FilenameFilter() 
					{
					   /**
						   accept images with extension .jpg only
					 */  
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String filename) {
					    Boolean bOK = false; 
						if (filename.toLowerCase().endsWith(".jpg")) bOK = true;
					    return(bOK);
					   }
					});
					 
					// Number of JPGs passed through a string and back; with 5 JPGs
					// lastFileIndexText becomes "4", the index of the last image, and a folder
					// with no JPGs gives "-1".
					selectedPath = String.valueOf(listFile.length);
					fileCount =  Integer.valueOf(selectedPath);
					lastFileIndex = fileCount - 1; 
					lastFileIndexText = String.valueOf(lastFileIndex);
					
					  if (listFile.length > 0) 
					  {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths.add(filePath); 
					    }
					    filenum = listFile.length;
					   } 
					    } 
					    else 
					    {
					     Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
					    }
					            
			     
				}
				else 
				{
					  // The dialog below still starts after this alert, with lastFileIndexText
					  // left at its previous value, which is null if no scan has set it.
					  AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
				}
			
			
			// DialogFile receives the page index, the image path for that page and the last image
			// index as text.
			Intent intent6 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,DialogFile.class);  
			intent6.putExtra("num",pageNumber);
			intent6.putExtra("num2",selectedImagePath);
			intent6.putExtra("num4",lastFileIndexText);
			startActivity(intent6);
			
			
			break;
		case MENU_ITEM_6:
			
	
			
			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex6 = Integer.valueOf(pageNumber); 
				  selectedImagePath =  imagePaths.get(pageIndex6);
			
			  ArrayList<String> totimagePaths2 = new ArrayList<String>();
			// pull up all pictures from the device's SD card
				File dir = new File(Save_Path);
				
				// If Save_Path is not a directory the alert is shown, but DialogSubNewBook still
				// starts with the image path found above.
				if(dir.isDirectory()) {
				   
				  File listFile[] = dir.listFiles();
					 
					  if (listFile.length > 0) {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths2.add(filePath);
					    }
					    filenum = listFile.length;
					   }
					    } 
					    else 
					    {
					     Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
					    }
					            
			     
				}
				else 
				{
					  AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
				}
			
			
			// Unlike items 5 and 8, this dialog also gets the book extras name_d, mp_49 and mp_50.
			Intent intent22 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,DialogSubNewBook.class);  
			intent22.putExtra("num",pageNumber);  
			intent22.putExtra("num2", selectedImagePath);
			intent22.putExtra("name_d",name_d);
			intent22.putExtra("mp_49",bookKey);
			intent22.putExtra("mp_50",bookFolder);			
			startActivity(intent22);
			
			
			break;
		case MENU_ITEM_7:
			
		

			// lastpage.txt holds a page index as decimal text, written by item 9 and by
			// confirmExit.
			String loadPath = Save_Path + "/lastpage.txt";
			String txt = "";
			try { 
				BufferedReader bufferReader;
				    
				// 파일 입력 스트림을 생성합니다.
				FileInputStream fis = new FileInputStream(loadPath);
				    
				// 파일 입력 스트림을 버퍼 입력 스트림으로 생성합니다.
				bufferReader = new BufferedReader(new InputStreamReader(fis));
			
				// 버퍼 입력 스트림에서 한 줄씩 불러옵니다.
				String temp; 
				// Lines are joined with no separator, so a file holding "7" yields "7" and a
				// two-line file "1" and "2" would yield "12".
				while ((temp = bufferReader.readLine()) != null) {
					txt +=  temp;
				}
				  
				Log.v(null, "" + txt);
				
				
				// If the file is missing or unreadable, the current page index is passed as
				// "num" instead.
				selectedImagePath = "" + txt;
			} catch (Exception err) {
				selectedImagePath = String.valueOf(pagenum());
				
			}
			// The toast shows the page being resumed over the total page text.
			Toast toast = Toast.makeText(this, "마이북 " + selectedImagePath + "/"+totalPagesText + " P", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.BOTTOM, 0, 0);
			toast.show();
		
            
			// CurlActivity_MenuBook2_Full receives the page read from the file (or the fallback)
			// as num.
			Intent intent7 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_MenuBook2_Full.class);  
			intent7.putExtra("num",selectedImagePath);  
			intent7.putExtra("num4", totalPagesText);
			intent7.putExtra("name_d",name_d);
			intent7.putExtra("mp_49",bookKey);
			intent7.putExtra("mp_50",bookFolder);			
			releasePlayer();
			startActivity(intent7);

			finish();
			break;
		case MENU_ITEM_8:
			
	
			
			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex8 = Integer.valueOf(pageNumber); 
				  selectedImagePath =  imagePaths.get(pageIndex8);
			
			  ArrayList<String> totimagePaths3 = new ArrayList<String>();
			  File dir3 = new File(Save_Path);
				
				if(dir3.isDirectory()) {
				   
				  File listFile[] = dir3.listFiles(new FilenameFilter() 
					{
					   /**
						   accept images with extension .jpg only
					 */  
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String filename) {
					    Boolean bOK = false; 
						if (filename.toLowerCase().endsWith(".jpg")) bOK = true;
					    return(bOK);
					   }
					});
					 
					// Same JPG count as in item 5; for 12 JPGs lastFileIndexText is "11".
					selectedPath = String.valueOf(listFile.length);
					fileCount =  Integer.valueOf(selectedPath);
					lastFileIndex = fileCount - 1; 
					lastFileIndexText = String.valueOf(lastFileIndex);
					
					  if (listFile.length > 0) 
					  {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths3.add(filePath); 
					    }
					    filenum = listFile.length;
					   } 
					    } 
					    else 
					    {
					     Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
					    }
					            
			     
				}
				else 
				{
					  AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
				}
			
			
			// DialogFile_Dir gets the same three extras as DialogFile in item 5.
			Intent intent8 =new Intent(CurlActivity_MenuBook2_Music5_Full.this,DialogFile_Dir.class);
			intent8.putExtra("num",pageNumber);
			intent8.putExtra("num2",selectedImagePath);
			intent8.putExtra("num4",lastFileIndexText);
			startActivity(intent8);
			
			
			
			break;
		case MENU_ITEM_9:
			
		
			  currentPage=pagenum();
		        String orgPageText=String.valueOf(currentPage);
				
		
		      // Stores the current index so item 7 can resume there later; FileOutputStream
		      // replaces the file's contents, and a write failure is ignored.
		      File savefile = new File(Save_Path + "/lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(orgPageText.getBytes());
					fos.close(); 
				} catch (IOException e) {
				}
		        
		// The target gets the page index but no num4 extra.
		Intent intenta =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_Orgbook_Full.class);  
		intenta.putExtra("num",orgPageText);				
		intenta.putExtra("name_d",name_d);
		intenta.putExtra("mp_49",bookKey);
		intenta.putExtra("mp_50",bookFolder);			
		releasePlayer();
		startActivity(intenta);
			
			finish();
			
			break;
		case MENU_ITEM_10:
			  currentPage=pagenum();
		        String jumpPageText=String.valueOf(currentPage);
		        
		// The target gets the current index and total page text for its page jump.
		Intent intent10=new Intent(CurlActivity_MenuBook2_Music5_Full.this,ClipActivitySearchNewBook_Full.class);  
		intent10.putExtra("num",jumpPageText);  
		intent10.putExtra("num4",totalPagesText);
		intent10.putExtra("name_d",name_d);
		intent10.putExtra("mp_49",bookKey);
		intent10.putExtra("mp_50",bookFolder);		
		releasePlayer();
		startActivity(intent10);

		 finish();
			
			break;
		case MENU_ITEM_11:
			
			  currentPage=pagenum();
		        pageNumber=String.valueOf(currentPage);
				
				  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
				  int pageIndex11 = Integer.valueOf(pageNumber); 
				  selectedImagePath =  imagePaths.get(pageIndex11);
			
			  ArrayList<String> totimagePaths4 = new ArrayList<String>();
			// pull up all pictures from the device's SD card
				File dir4 = new File(Save_Path);
				
				if(dir4.isDirectory()) {
				   
				  File listFile[] = dir4.listFiles();
					 
					  if (listFile.length > 0) {
					   for (int i = 0; i < listFile.length; i++) 
					   {
					    String filePath = listFile[i].getAbsolutePath();
					    // Only the JPG path for the current page is sent below; this scan just
					    // updates filenum.
					    if (IsSupportedFile(filePath)) 
					    {
					     totimagePaths4.add(filePath);
					    }
					    filenum = listFile.length;
					   }
					    } 
					    else 
					    {
					     Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
					    }
					            
			     
				}
				else 
				{
					  AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5_Full.this);
				alert.setTitle("Error!");
				alert.setMessage(bookFolder + " directory path is not valid! Please set the image directory name AppConstant.java class");
				alert.setPositiveButton("OK", null);
				alert.show();
				}
			
			
			// Here num carries the current image path and txt the page index, unlike the other
			// targets where num is the index.
			Intent id =new Intent(CurlActivity_MenuBook2_Music5_Full.this,ClipActivityNewBookDelete_Full.class);  
			id.putExtra("num",selectedImagePath);  
			id.putExtra("txt",pageNumber);  
			id.putExtra("name_d",name_d);
			id.putExtra("mp_49",bookKey);
			id.putExtra("mp_50",bookFolder);			
			releasePlayer();
			startActivity(id);

			finish();
			
			
			
			break;
		case MENU_ITEM_12:
			  currentPage=pagenum();
			  pageNumber=String.valueOf(currentPage);
			        		  
				// Returns to CurlActivity_MenuBook2 with only the page, total and folder extras,
				// without name_d or mp_49.
				Intent intentk =new Intent(CurlActivity_MenuBook2_Music5_Full.this,CurlActivity_MenuBook2.class);
				intentk.putExtra("num",pageNumber);
				intentk.putExtra("num4",totalPagesText);
				intentk.putExtra("mp_50",bookFolder);				
				releasePlayer();
				startActivity(intentk);

				finish();
			
			break;
		}
	}
    
    /************ Menu *******************/
	public static final int MENU_ITEM_1 = 1; // used for uniquely identifying a CustomMenuItem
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
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// Saves the current index so onCreate reopens the same page after a restart caused by a
		// configuration change.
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
	 * Zero-based index of the page shown now; static so the delayed audio task can call it.
	 */
	public static int pagenum() {
		return  mCurlView.getCurrentIndex() ;
	}

	/**
	 * Cancels any pending audio task before releasing, so that task cannot run against the
	 * released player.
	 */
	private static void releasePlayer() {
		if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
		player.release();
	}

		/**
		 * Toggles the old player, then replaces the field with a new player loaded from audioPath
		 * and started through PlayPauseAudio2. Returns true only if setDataSource and prepare both
		 * succeed; any exception is swallowed, false is returned and the new unprepared player
		 * stays in the field.
		 */
		private static boolean loadAudio(String audioPath) {
	       
	        boolean mIsPrepared = false;
	     
	        if(!player.isPlaying()) {
	           
	        	 player.start();
	        } else {
	        	 player.stop();
	        	 player.reset(); 
	        }
		
	        try {
	        	 player = new MediaPlayer(); 
	            player.setDataSource(audioPath);
	            // prepare is synchronous, so the file is fully loaded before PlayPauseAudio2
	            // starts it.
	            player.prepare();
	            PlayPauseAudio2();
	            mIsPrepared = true;
	        } catch(Exception e) {
	           
	        }
	          
	        return mIsPrepared;
	    }
		
	    /**
	     * Starts the player if it is idle and returns 0; if it is already playing it stops, resets
	     * and releases it and returns 1. loadAudio ignores the value.
	     */
	    private static int PlayPauseAudio2() {
	            int sigStop = 0;

	            if(!player.isPlaying()) {
	               
	            	 player.start();
	                sigStop = 0;
	            } else {
	            	 player.stop();
	            	 player.reset();
	            	 player.release();
	                sigStop = 1;
	            }
	            return sigStop;
	        }

		/**
		 * Cancels the pending audio task, then stops, resets and releases the player only when it
		 * is playing, returning 1; an idle player is left unreleased and 0 is returned.
		 */
		private int PlayPauseAudio3() {
	            int sigStop = 0;
	            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);

	            if(!player.isPlaying()) {
	               
	            	sigStop = 0;
	            } else {
	            	 player.stop();
	            	 player.reset();
	            	 player.release();
	                sigStop = 1;
	            }
	            return sigStop;
	        }
	        

	/**
	 * Creates a new Handler on the calling thread, which needs a Looper, as the main thread has,
	 * and posts the audio task to run 1300 ms later. Each call replaces mHandler, so only the most
	 * recent handler can be cancelled through it.
	 */
	public static void toastAct() {
		mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				  String cptpage=String.valueOf(pagenum());		
				  
				
							  // The index is read when the task runs, not when it was posted, so a
							  // page turned during the 1300 ms wait decides which audio plays.
							  currentPage = pagenum();
						        String currentPageText=String.valueOf(currentPage);
							
							  

							  Collections.sort(imagePaths, AppConstant.PAGE_ORDER); 
							  int index = Integer.valueOf(currentPageText); 
							  // Uses imagePaths as updatePage last filled it; an index at or past
							  // its size throws IndexOutOfBoundsException inside the task.
							  selectedImagePath =  imagePaths.get(index);
							    
							    String audioPath = "file://" + selectedImagePath + ".mp3";
							    
							    loadAudio(audioPath);  				    
				
			}
		}, 1300);


	        
	}	
/**
 * Stops and resets the current player, then schedules the delayed load in toastAct; onCreate calls
 * it right after creating a new player.
 */
public static void musicAct() {
	        	 player.stop();
	        	 player.reset();
				 toastAct();
	}

	/**
	 * Supplies page count and page bitmaps to the curl view; updatePage also keeps the static
	 * imagePaths current for the rest of the activity.
	 */
	public class PageProvider implements CurlView.PageProvider {

		@Override
		public int getPageCount() {
			
			// This comes from the "num4" extra plus one, capped in onCreate at the number of images on disk.
			return pageCount;
		}
	

		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {
			Bitmap front;
			
			// Rereads the folder from disk for every page drawn and stores the result in the
			// static list that the menu and audio code index later.
			imagePaths = getFilePaths();
			
		    // File.listFiles returns entries in no guaranteed order, so without this sort an index
		    // could map to any file.
		    Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			
			// Every index, including those above 40 in the default branch, uses the sorted list
			// entry at that index. The back side is tinted white at half alpha (127 of
			// 255) over the same bitmap.
			switch (index) {

			case 0:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
			
				break;
			case 1:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}		
				
				break;
			case 2:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}			
				
				break;
			case 3:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 4:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 5:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 6:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 7:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 8:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 9:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 10:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 11:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;	
			case 12:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 13:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 14:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 15:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 16:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 17:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;	
			case 18:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 19:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 20:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 21:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 22:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 23:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 24:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 25:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;	
			case 26:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 27:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 28:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 29:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 30:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 31:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;	
			case 32:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 33:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 34:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 35:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 36:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;	
			case 37:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 38:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 39:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
			case 40:
			{	
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}
				break;
				
			default:
			{
				front=BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	}    
				
			
			
		}
	}
	
	}
	
	/**
	 * Returns the absolute paths of the JPGs in Save_Path that IsSupportedFile also accepts, in
	 * listFiles order. If the folder has no JPGs it shows a toast, and if Save_Path is not a
	 * directory it shows an alert; both cases return an empty list. onCreate calls it once and
	 * updatePage calls it for every page.
	 */
	public ArrayList<String> getFilePaths()
	 {
		
	
	 ArrayList<String> filePaths = new ArrayList<String>();
	File dir = new File(Save_Path);
	
	if(dir.isDirectory()) {
	   
	  // Accepts names ending in .jpg in any letter case, so "P1.JPG" passes and "p1.png" does not.
	  File listFile[] = dir.listFiles(new FilenameFilter() 
		{
		   /**
		   Function is used to accept the image with extension .jpg only
		 */  
		@SuppressLint("DefaultLocale")
		public boolean accept(File dir, String filename) {
		    Boolean bOK = false; 
			if (filename.toLowerCase().endsWith(".jpg")) bOK = true;
		    return(bOK);
		   }
		});
		 
		  if (listFile.length > 0) 
		  {
		   for (int i = 0; i < listFile.length; i++) 
		   {
		    String filePath = listFile[i].getAbsolutePath();
		    if (IsSupportedFile(filePath)) 
		    {
		     filePaths.add(filePath); 
		    }
		    // Here filenum is the number of JPGs, not the number of all entries as in the menu
		    // scans.
		    filenum = listFile.length;
		   } 
		    } 
		    else 
		    {
		     Toast.makeText(getBaseContext(), bookFolder + " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
		    }
		            
     
	}
	else 
	{
		  AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Music5_Full.this);
	alert.setTitle("Error!");
	alert.setMessage(bookFolder + "/newbook" + "directory path is not valid! Please set the image directory name AppConstant.java class");
	alert.setPositiveButton("OK", null);
	alert.show();
	}
	 
	 return filePaths;
	 }
	/**
	   Check the file type. 
	 */
	private static boolean IsSupportedFile(String filePath) 
	 {
	  // Takes the text after the last dot, so "/a/p1.JPG" gives "JPG", lower-cased to "jpg" before
	  // the lookup; with no dot, lastIndexOf returns -1 and the whole path is used.
	  String ext = filePath.substring((filePath.lastIndexOf(".") + 1),     filePath.length());

	  // The extension must be found by contains in AppConstant.FILE_EXTN to count as supported.
	  if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault()))) 
	     return true;
	    else 
	     return false; 

	 }
	/**
	 * Chooses the page layout from the view's size whenever it changes.
	 */
	public class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// A wider than tall view, e.g. 1280x720, shows two pages side by side; a square or
			// portrait view shows one; the margins are zero in both modes.
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
			}
		}
	}
	
    @Override
	public void onBackPressed()
	{
    	
    	 // The back key goes through the confirmation dialog instead of closing the screen at
    	 // once.
    	 confirmExit();
    	

	}
  /**
   * Asks before closing, with the book name as title and the resumable page in the message. The
   * positive button saves the page to lastpage.txt, cancels the pending audio task, stops, resets
   * and releases the player and finishes; the negative button only dismisses the dialog.
   */
  public void confirmExit() {
        
   currentPage=pagenum();
    String exitPageText=String.valueOf(currentPage);
        
new AlertDialog.Builder(this).setTitle(name_d).setMessage("닫으시겠습니까? (나중에 마이북 " + exitPageText + " P에서 이어읽기하실 수 있습니다.)")
.setPositiveButton("예",new DialogInterface.OnClickListener() {
    public void onClick(DialogInterface dialog, int which) {
    	
    	// The index is read again at click time, so a page turned while the dialog was open is the
    	// one saved.
    	currentPage=pagenum();
        String savedPageText=String.valueOf(currentPage);
        
     
  	  // Overwrites lastpage.txt with the index as text, e.g. "12"; a write failure is ignored and
  	  // closing continues.
  	  File savefile = new File(Save_Path + "/lastpage.txt");
  		try {
  			FileOutputStream fos = new FileOutputStream(savefile);
  			fos.write(savedPageText.getBytes());
  			fos.close();
  		} catch (IOException e) {
  		}
    	
      // Cancelling first keeps the delayed task from loading new audio after the player below is
      // released.
      if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
      player.stop();
      player.reset(); 
       player.release();
        finish();
    }
}).setNegativeButton("아니오",null).show();

    }
	
}
