/*
 * Shows a book as page images in a page-curl view and loops the audio for the page on screen,
 * starting at a page given by the launching intent. onCreate reads the start page, page count and
 * book folder extras. It builds the menu, gives the curl view a PageProvider that decodes
 * <index>.jpg from the book folder, and schedules the page audio through musicAct and toastAct.
 * The player, the handler and the curl view sit in static fields shared by every instance of this
 * class, so a queued audio start can outlive one screen. Menu choices and the back dialog read the
 * current page with pagenum and stop audio with PlayPauseAudio3. They then open another screen
 * with the same book extras, or save the page to lastpage.txt so reading can resume there.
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
import android.widget.Button;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Receives menu taps through MenuItemSelectedEvent, and the menu key opens or closes the menu
 * through onKeyDown and doMenu.
 */
public class CurlActivity_Menu_Music55_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener
{

	File[] listFiles;
	
	String name_d;
	String bookFolderId;                          	//인텐트로 넘어온 mp_49 값
	static String bookFolder;                    	//인텐트로 넘어온 폴더명
	String Save_folder = "/" + bookFolder ;

	String numText;                             	//인텐트로 넘어온 시작 페이지
	static String pageCountText;                        	//인텐트로 넘어온 장수
	String pageText;                      		//현재 페이지
	String lastPageText;
	/**
	 * getPageCount reports this value; with num4 "10" the view has 11 pages, indices 0 to 10,
	 * which match 0.jpg to 10.jpg.
	 */
	int pageCount;									//(장수 + 1) 장수를 확인하기 위해 작성
	int num;                                      	//String형을 int로 변환하여 사용 시작페이지로 작성됨
	/**
	 * Static and shared; every use in this class assigns it from pagenum just before reading it.
	 */
	static int currentPage;
	static int intt;
	/**
	 * Shared player. loadAudio releases it and stores a new one here, so a reference taken earlier
	 * may point to a released player.
	 */
	private static MediaPlayer mp;
	/**
	 * Created on the first toastAct call. PlayPauseAudio3 clears its queue so that a scheduled
	 * page audio start does not fire after leaving the page.
	 */
	private static Handler mHandler;


	int filenum;

	String selectnum;
	String ss;
	String ss4;
	int ss44;
	int ss45;
	String ss46;
	int ss5;

	/**
	 * Ids for the twelve items built in loadMenuItems and matched in MenuItemSelectedEvent.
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

	private CustomMenu mMenu;

	/**
	 * Static so that pagenum, and the delayed runnable in toastAct through it, can read the
	 * current page; each onCreate replaces it with the new screen's view.
	 */
	private static CurlView mCurlView;

	Bitmap bitmap;
    Button btn;
	/**
	 * Starts as the start page from the intent and becomes the curl view's first index.
	 */
	int index = 0;                                  		//인덱스(페이지 변환 인식용

    static String Save_Path ;                           	//외부 저장소 안의 책 폴더 경로

	URL url;                                    

	private ArrayList<String> imagePaths = new ArrayList<String>();

	@Override
	@SuppressLint("CutPasteId")
	public void onCreate(Bundle savedInstanceState)     
	{
		super.onCreate(savedInstanceState);


		setContentView(R.layout.main_curl19);

		// The menu hides after a choice and shows 4 items per row in portrait and 8 in landscape.
		// loadMenuItems must run after this line because it calls isShowing and setMenuItems on
		// mMenu.
		mMenu = new CustomMenu(this, this, this.getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();

		Intent intent = getIntent();
		// getString is called on this Bundle without a null check, so the screen must be started
		// with the book extras.
		Bundle extras = intent.getExtras();

        //넘어온 시작 페이지 번호를 변수에 저장 (String형)
		numText = extras.getString("num");
		// Kept as the raw string and passed on as num4 to most of the next screens.
		pageCountText = extras.getString("num4");

		name_d = extras.getString("name_d");
		bookFolderId = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");

		// Integer.valueOf throws NumberFormatException when num4 is absent or not a number, so
		// every launcher must send it.
		pageCount = Integer.valueOf(extras.getString("num4")) + 1 ;

		// In case none was selected
		if (numText == null) {
			// A missing start page opens the first page, index 0.
			num = 0;
		} else {// Otherwise get number from item
			// parseInt throws on a non-numeric string; the value is used as the start index as it
			// is.
			num = Integer.parseInt(numText);
		}

        //SD-Card의 파일 위치를 정하는 부분

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
            // The book folder is <external storage>/Android/data/com.jalsarix.ymyung/<mp_50>. Page
            // images and lastpage.txt are read from and written to here.
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder;
        }


		// The start page from the intent becomes the index the curl view opens on.
		index = num;


        // Now create a CurlView and link it to the page provider
		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider reads pageCount and Save_Path when pages are drawn, so both are set above
		// before the view is linked.
		mCurlView.setPageProvider(new PageProvider());
		// The observer chooses the view mode from the view's width and height each time its size
		// changes.
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		// The player must exist before musicAct, which stops and resets it and then schedules the
		// audio for the current page.
		mp = new MediaPlayer();
		musicAct();

		// The listener goes on the player created here. loadAudio later puts a new looping player
		// in mp, and that player is given no listener.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					Toast.makeText( getBaseContext(), "오디오 종료됨", Toast.LENGTH_LONG).show();
				}
			});
    }


	// 메뉴항목을 리스트로 생성함
	private void loadMenuItems() {
		// Builds twelve items with ids 1 to 12, each with a caption and a system icon.
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("일회듣기");                                     // 캡션 (글)
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);  // 이미지 리소스ID(아이콘)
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
		cmi8.setCaption("마이북가기");
		cmi8.setImageResourceId(android.R.drawable.ic_menu_view);
		cmi8.setId(MENU_ITEM_9);
		menuItems.add(cmi8);
		
		CustomMenuItem cmi9 = new CustomMenuItem();
		cmi9.setCaption("페이지바로가기");
		cmi9.setImageResourceId(android.R.drawable.ic_menu_directions);
		cmi9.setId(MENU_ITEM_10);
		menuItems.add(cmi9);
		
		CustomMenuItem cmi10 = new CustomMenuItem();
		cmi10.setCaption("마이북으로 복사");
		cmi10.setImageResourceId(android.R.drawable.ic_menu_delete);
		cmi10.setId(MENU_ITEM_11);
		menuItems.add(cmi10);
		
		CustomMenuItem cmi11 = new CustomMenuItem();
		cmi11.setCaption("기본화면으로");
		cmi11.setImageResourceId(android.R.drawable.ic_menu_info_details);
		cmi11.setId(MENU_ITEM_12);
		menuItems.add(cmi11);
		
		// Items are set only while the menu is hidden. Any exception from setMenuItems is shown in
		// a dialog with its message, and the activity keeps running.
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

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		Intent intent2;

		// Each case reads the current page from the curl view and sends it as the num extra, so
		// the next screen opens on the same page. Every case that finishes this screen calls
		// PlayPauseAudio3 first, which stops the looped audio and cancels a pending start. Cases
		// 5, 6, 8 and 11 open a screen on top and leave the audio running.
		switch (selection.getId()) {
			case MENU_ITEM_1:
				PlayPauseAudio3();

				currentPage = pagenum();
				String pageText1 = String.valueOf(currentPage);

				// Case 1 hands the current page and the four book extras to
				// CurlActivity_Menu_Music5_Full, then closes this screen.
				intent2 = new Intent(this, CurlActivity_Menu_Music5_Full.class);

				intent2.putExtra ("num", pageText1);  
				intent2.putExtra ("num4", pageCountText);
				intent2.putExtra ("name_d", name_d);
				intent2.putExtra ("mp_49", bookFolderId);
				intent2.putExtra ("mp_50", bookFolder); 

				startActivity(intent2);
				finish();
				break;

			case MENU_ITEM_2:

				PlayPauseAudio3();
				currentPage = pagenum();
				String pageText2 = String.valueOf(currentPage);

				//아래부터는 새로운 Activity를 불러오는 부분
				intent2 = new Intent(this, CurlActivity_Menu_Music55_Full.class);
				intent2.putExtra ("num", pageText2);    //pageText2 변수를 num 이라는 이름으로 intent2에 덧붙임   
				intent2.putExtra ("num4", pageCountText);   
				intent2.putExtra ("name_d", name_d);
				intent2.putExtra ("mp_49", bookFolderId);
				intent2.putExtra ("mp_50", bookFolder);

				startActivity(intent2);

				finish();
				break;

			case MENU_ITEM_3:

					PlayPauseAudio3();

					currentPage = pagenum();
					String pageText3 = String.valueOf(currentPage);

					// Case 3 passes the same five extras to CurlActivity_Menu_Music6_Full.
					intent2 = new Intent(this, CurlActivity_Menu_Music6_Full.class);

					intent2.putExtra ("num", pageText3);  
					intent2.putExtra ("num4", pageCountText);
					intent2.putExtra ("name_d", name_d);
					intent2.putExtra ("mp_49", bookFolderId);
					intent2.putExtra ("mp_50", bookFolder); 

					startActivity(intent2);
					finish();
				 break;

			case MENU_ITEM_4:

				PlayPauseAudio3();

					currentPage = pagenum();
					String pageText4 = String.valueOf(currentPage);

					// Case 4 stops audio and hands the current page to CurlActivity_Menu_Full.
					intent2 = new Intent(this, CurlActivity_Menu_Full.class);

					intent2.putExtra ("num", pageText4);  
					intent2.putExtra ("num4", pageCountText);
					intent2.putExtra ("name_d", name_d);
					intent2.putExtra ("mp_49", bookFolderId);
					intent2.putExtra ("mp_50", bookFolder); 

					startActivity(intent2);
					finish();
				break;

			case MENU_ITEM_5:

				currentPage = pagenum();
				pageText = String.valueOf(currentPage);

				//아래부터는 새로운 Activity를 불러오는 부분
				intent2 = new Intent(this, DialogFileOrg.class);
				// This dialog gets only the page, the page count and the folder, not name_d or
				// mp_49; this screen stays open below it.
				intent2.putExtra ("num", pageText);     
				intent2.putExtra ("num4", pageCountText);
				intent2.putExtra ("mp_50", bookFolder); 
				startActivity(intent2);
				break;

			case MENU_ITEM_6:

				currentPage = pagenum();
				String pageText6 = String.valueOf(currentPage);

				//아래부터는 새로운 Activity를 불러오는 부분

				intent2 = new Intent(this, DialogSub.class);
				// DialogSub gets no num4 extra, unlike most other targets.
				intent2.putExtra ("num", pageText6);     

				intent2.putExtra ("name_d", name_d);
				intent2.putExtra ("mp_49", bookFolderId);
				intent2.putExtra ("mp_50", bookFolder); 

				startActivity(intent2);
				break;

			case MENU_ITEM_7:
			
			PlayPauseAudio3();
				
				String Load_Path = null ;

				// This is the file that case MENU_ITEM_9 and confirmExit write, so it holds the
				// last saved page.
				Load_Path = Save_Path + "/lastpage.txt";


				// Any failure to open or read the file is ignored. lastPageText then keeps its
				// earlier value, null if it was never read, and the toast and the num extra below
				// carry that value.
				try
				{
					FileInputStream fis = new FileInputStream(Load_Path);

					BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

					String temp = "";
					String text = "";

					// All lines are joined with no separator. The writers store just the page
					// number, so a file holding "12" gives text "12".
					while((temp = bufferReader.readLine()) != null)
					{
						text += temp;

					}

					Log.v(null,"" + text);

					lastPageText = "" + text;

				}
				catch (Exception e)
				{
				}

			// Duration 0 is Toast.LENGTH_SHORT. With saved page 12 and num4 "40" the toast shows
			// 12/41, because pageCount is num4 plus one.
			Toast myToast = Toast.makeText(this, "원본북 " + lastPageText + "/" + pageCount + " P", 0);
			myToast.setGravity(Gravity.BOTTOM, 0, 0);
			myToast.show();

			//아래부터는 새로운 Activity를 불러오는 부분

			intent2 = new Intent(this, CurlActivity_Menu_Full.class);
			// Opens at the saved page, not the current one, and this screen closes afterwards.
			intent2.putExtra ("num", lastPageText );  
			intent2.putExtra ("num4", pageCountText);
			intent2.putExtra ("name_d", name_d);
			intent2.putExtra ("mp_49", bookFolderId);
			intent2.putExtra ("mp_50", bookFolder); 

			startActivity(intent2);

			finish();
			break;

			case MENU_ITEM_8:

				currentPage = pagenum();
				pageText = String.valueOf(currentPage);

				//아래부터는 새로운 Activity를 불러오는 부분

				intent2 = new Intent(this, DialogFileOrg_Dir.class);
				intent2.putExtra ("num", pageText);     
				intent2.putExtra ("num4", pageCountText);
				intent2.putExtra ("mp_50", bookFolder); 
				startActivity(intent2);
				break;

			case MENU_ITEM_9:

				currentPage = pagenum();
				String pageText9 = String.valueOf(currentPage);

				// Case 9 saves the current page first, so a later resume can find it, even when no
				// copied pages exist.
				File savefile = new File(Save_Path + "/lastpage.txt");
				try
				{
					// FileOutputStream overwrites the file, so it holds only the latest page, for
					// example "12". Write failures are ignored and the case continues.
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(pageText9.getBytes());
					fos.close();
				}
				catch (IOException e9) {}

				//마이북에 복사된 페이지가 있으면 newbook 폴더에 .nomedia 파일이 있음
				File savefile_2 = new File(Save_Path + "/newbook/.nomedia");
				if (savefile_2.exists())
				{
					// Audio stops only on this path, which leaves the screen. In the else branch
					// this screen and its audio keep running.
					PlayPauseAudio3();
					intent2 = new Intent(this, CurlActivity_Mybook_Full.class);
					intent2.putExtra ("num", pageText9);  
					intent2.putExtra ("name_d", name_d);
					intent2.putExtra ("mp_49", bookFolderId);
					intent2.putExtra ("mp_50", bookFolder); 
					startActivity(intent2);
					finish();
				}
				else
				{
					Toast.makeText( getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
				}

				break;

			case MENU_ITEM_10:

				PlayPauseAudio3();

			currentPage = pagenum();
			String pageText10 = String.valueOf(currentPage);



					// Case 10 stops audio and opens the search screen with the current page and
					// all book extras.
					intent2 = new Intent(this, ClipActivitySearch_Full.class);
					intent2.putExtra ("num", pageText10);     
					intent2.putExtra ("num4", pageCountText);
					intent2.putExtra ("name_d", name_d);
					intent2.putExtra ("mp_49", bookFolderId);
					intent2.putExtra ("mp_50", bookFolder); 
					startActivity(intent2);
					finish();
				break;

			case MENU_ITEM_11:

			currentPage = pagenum();
			String pageText11 = String.valueOf(currentPage);

			//아래부터는 새로운 Activity를 불러오는 부분

			intent2 = new Intent(this, ClipActivityNewBook.class);
			intent2.putExtra ("num", pageText11);     

			intent2.putExtra ("name_d", name_d);
			intent2.putExtra ("mp_49", bookFolderId);
			intent2.putExtra ("mp_50", bookFolder); 

			startActivity(intent2);
			break;

			case MENU_ITEM_12:

			PlayPauseAudio3();
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);



					// CurlActivity_Menu receives only the page, the page count and the folder.
					intent2 = new Intent(this, CurlActivity_Menu.class);
					intent2.putExtra ("num", pageText);     
					intent2.putExtra ("num4", pageCountText);
					intent2.putExtra ("mp_50", bookFolder); 
					startActivity(intent2);
					finish();
				break;

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the curl view is paused here. The player is not touched, so audio keeps looping
		// while the activity is paused.
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the curl view to match onPause.
		mCurlView.onResume();
	}



	/*
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider
	{
		/**
		 * Gives the curl view the page count derived in onCreate.
		 */
		@Override
		public int getPageCount()
		{
			return pageCount;   //책의 장수
		}

		/**
		 * For the index the view asks for, decodes <index>.jpg from Save_Path; index 7 loads
		 * Save_Path/7.jpg. The same bitmap goes on both sides, and the back gets white at alpha
		 * 127 of 255, about half transparent. Only indices 0 to 40 have a branch; for 41 or more
		 * the page is left as the view passed it.
		 */
		@SuppressLint("SdCardPath")
        @Override
		public void updatePage(CurlPage page, int width, int height, int index)
		{
			Bitmap front = null;

			if(index == 0)
			{
				// decodeFile returns null for a missing or unreadable file, and that null is
				// passed to setBitmap as it is.
				front = BitmapFactory.decodeFile(Save_Path + "/"+"0.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				// Setting the color after the bitmap tints the back side only; the front keeps the
				// plain image.
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 1)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"1.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 2)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"2.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 3)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"3.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 4)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"4.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 5)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"5.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 6)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"6.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 7)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"7.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 8)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"8.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 9)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"9.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 10)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"10.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 11)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"11.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 12)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"12.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 13)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"13.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 14)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"14.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 15)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"15.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 16)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"16.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 17)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"17.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 18)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"18.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 19)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"19.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 20)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"20.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 21)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"21.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 22)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"22.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 23)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"23.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 24)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"24.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 25)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"25.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 26)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"26.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 27)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"27.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 28)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"28.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 29)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"29.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 30)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"30.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 31)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"31.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 32)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"32.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 33)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"33.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 34)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"34.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 35)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"35.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 36)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"36.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 37)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"37.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 38)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"38.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 39)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"39.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}

			else if(index == 40)
			{
				front = BitmapFactory.decodeFile(Save_Path + "/"+"40.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				int c = 127;
				page.setColor(Color.argb(c, 255, 255, 255), CurlPage.SIDE_BACK);
			}	
		}
	}

	/**
	 * CurlView size changed observer.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver
	{
		/**
		 * Wider than tall selects view mode 2, otherwise mode 1; margins are zero either way. For
		 * example 1280x720 gives mode 2, and 720x1280 gives mode 1.
		 */
		@Override
		public void onSizeChanged(int w, int h)
		{
			if (w > h)
			{
				mCurlView.setViewMode(2);
				mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
			} else
			{
				mCurlView.setViewMode(1);
				mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
			}
		}
	}

	//pagenum 프로시저 (CurlView 에서 현재 페이지를 가져오는 부분)
	public static int pagenum()
	{
		// Reads the index from the view stored by the latest onCreate; being static lets the
		// delayed runnable in toastAct call it.
		return mCurlView.getCurrentIndex();

	}

	public int pageget() {


		// Passes on the curl view's getDown value unchanged.
		return mCurlView.getDown();

	}



	/**
	 * Releases the current player, stopping and resetting it first if it is playing, then makes a
	 * new player on path_1, prepares it synchronously and sets it to loop. PlayPauseAudio2 then
	 * starts it, because a newly prepared player is not playing. Any exception from setDataSource
	 * or prepare is swallowed, leaving mp as the new player in whatever state it reached, with no
	 * audio.
	 */
	private static void loadAudio(String path_1) {

		if(!mp.isPlaying()) {
			mp.release();
		} else {
			mp.stop();
			mp.reset();
			mp.release();
		}
		try {


			mp = new MediaPlayer();
			mp.setDataSource(path_1);
			mp.prepare();
			mp.setLooping(true);

			PlayPauseAudio2();

		} catch(Exception e) {


		}
	}

	/**
	 * Toggles the player: a player that is not playing is started, and a playing one is stopped,
	 * reset and released. After the release branch, mp refers to a released player until loadAudio
	 * replaces it.
	 */
	private static void PlayPauseAudio2()
	{

		if(!mp.isPlaying())
		{
			mp.start();
		}
		else
		{
			mp.stop();
			mp.reset();
			mp.release();
		}
	}

	/**
	 * Stops and releases the player only if it is playing. Returns 1 in that case and 0 when
	 * nothing was playing. A page audio start that toastAct still has waiting is cancelled either
	 * way.
	 */
	private int PlayPauseAudio3()
	{

		int dd = 0;
		// Cancelling first keeps a queued loadAudio from starting audio after this stop, for
		// example when a menu choice comes within 1100 ms of onCreate.
		if (mHandler != null) mHandler.removeCallbacksAndMessages(null);

		if(!mp.isPlaying())
		{
			dd = 0 ;
		}
		else
		{
			mp.stop();
			mp.reset();
			mp.release();
			// The return value tells the caller whether audio had been playing; the menu and
			// dialog callers ignore it.
			dd = 1 ;
		}
		return dd;
	}

	/**
	 * Schedules loadAudio for 1100 ms from now. The page is read when the runnable runs, not when
	 * it is posted, so a page turned during the delay gets that page's audio.
	 */
	public static void toastAct()
	{

		// A single static handler is kept, because PlayPauseAudio3 can only cancel starts that
		// were posted through this one instance.
		if (mHandler == null) mHandler = new Handler(); 
		mHandler.postDelayed(new Runnable() 
		{ 
			@Override
			public void run() 
			{ 				
				String pageText = String.valueOf(pagenum());
				// The audio is <page>.mp3 in the book folder, where the downloaders put it. For page
				// 7 the file name is 7.mp3.
				loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/"+ bookFolder + "/" + pageText + ".mp3");
			} 
		}, 1100);
	}


	/**
	 * Stops and resets mp before scheduling. onCreate calls this right after creating the player,
	 * so mp is never null here in that flow.
	 */
	public static void musicAct()
	{
		mp.stop();
		mp.reset();
		toastAct();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// The menu key opens or closes the custom menu and consumes the event. Other keys go to
		// the default handling, which is how Back reaches onBackPressed.
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				doMenu();
				result = true;
				break;
		}

		if (!result) {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}


	@Override
	public void onBackPressed() {

		// Back never closes the screen directly; it always asks through confirmExit.
		confirmExit();

	}

	public void confirmExit(){

		currentPage = pagenum();
		String pageText_D = String.valueOf(currentPage);

		// The dialog is titled with name_d. No only dismisses it. Yes stops audio, saves the page
		// and closes the screen.
		new AlertDialog.Builder(this)

		.setTitle(name_d)
		.setMessage("닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽기 하실 수 있습니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					PlayPauseAudio3();
					// The page saved is the one read when Yes is tapped.
					currentPage = pagenum();
					String pageText = String.valueOf(currentPage);
					//현재 페이지를 lastpage.txt 에 저장 (이어읽기용)
					File savefile = new File(Save_Path + "/lastpage.txt");
					try
					{
						// Overwrites lastpage.txt with the page number, for example "12", which
						// MENU_ITEM_7 later reads back. Write failures are ignored and the screen
						// still finishes.
						FileOutputStream fos=new FileOutputStream(savefile);
						fos.write(pageText.getBytes());
						fos.close();
					}
					catch (IOException e9) {}

					finish();
				}
		}).setNegativeButton("아니오", null).show();


	}

}
