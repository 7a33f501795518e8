/*
 * Displays a book's page images in a page-curl view and plays each page's mp3 from the same
 * external-storage folder, chaining playback from page to page. onCreate reads the page number,
 * page-count text and book identifiers from the launching Intent, builds savePath, sets up the
 * CurlView with PageProvider, starts the current page's audio and installs a completion listener
 * that either relaunches this activity for the next page or hands over to CurlActivity_Menu_Full.
 * The custom menu, the back-button dialog and the menu key stop audio where needed and forward the
 * same Intent extras to other screens. Static fields (the player, the CurlView, savePath,
 * bookFolder) are shared with the static helpers loadAudio, toastAct and musicAct, which reload
 * audio for whatever page the view currently shows.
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
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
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
 * Shows book pages in a CurlView and plays each page's audio in sequence: when one page's mp3
 * ends, it relaunches itself for the next page, and it falls back to CurlActivity_Menu_Full once
 * no mp3 exists for the next page.
 */
public class CurlActivity_Menu_Music6_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	private View panel;
	private View panel2;
	/**
	 * Static so that the static helpers loadAudio, PlayPauseAudio2, toastAct and musicAct can
	 * reach it; every onCreate replaces it, so after a relaunch it refers to the newest instance's
	 * player. PlayPauseAudio3 also swaps in a fresh, unprepared player, so later isPlaying calls
	 * are made on an object that was not released.
	 */
	private static MediaPlayer musicPlayer;
	/** The continuous-play listener of onCreate, given to each page's player that loadAudio makes. */
	private static MediaPlayer.OnCompletionListener continuousPlay;
	private TextView text01;
	private SeekBar seekbar;
	String saveFolder = "/" + bookFolder;

    /**
     * Ids of the twelve custom menu items; loadMenuItems assigns them in order and
     * MenuItemSelectedEvent switches on them.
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

	static TextView textView;
	static TextView textView2;
	/**
	 * Folder name from the "mp_50" extra; static so toastAct can build the audio path, and passed
	 * on unchanged in every outgoing Intent.
	 */
	static String bookFolder;
	String bookFolderId;

	String selectNum;
	Button button;
	String scratchText;
	String pageText;
    String pageNumText;
    /**
     * Text of the "num4" extra, kept as text and forwarded to the next screen, so each relaunch
     * derives the same pageCount from it.
     */
    static String lastNum4Text;
	String lastSavedPage;
	int num;
	int pageCount;
	URL url;
	File[] listFiles;
	int nextPageNum;
	int scratchNum;
	String scratchText2;
	int scratchNum2;
	int scratchNum3;
	String scratchText3;
	static int spareInt;
	String nextPageText;
	int fileNum;
	String bookName;
	 /**
	  * Absolute folder of the current book, set in onCreate only when external storage is mounted;
	  * being static, it otherwise keeps the value an earlier instance set, or null if none did.
	  * Page images, page audio and lastpage.txt are all resolved against it.
	  */
	 static String savePath;
	/**
	 * Page index read from the CurlView; the menu handlers, the completion listener and the exit
	 * dialog each refresh it before use.
	 */
	static int currentPage;
	/**
	 * Starting page for the CurlView, equal to num: the parsed "num" extra, or 0 when that extra
	 * is absent.
	 */
	int index = 0;
	
	/** The brightness. */
	private int brightness = 50;

	/**
	 * Requires the launching Intent to carry extras, and "num4" must parse as an integer,
	 * otherwise Integer.valueOf throws before the view is built. The order matters: savePath must
	 * be set before the CurlView asks PageProvider for bitmaps and before the player's data source
	 * is built from it.
	 */
	@SuppressLint({ "CutPasteId", "SdCardPath" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.main_curl_full);

	    mMenu = new CustomMenu(this, this, this.getLayoutInflater());
	    mMenu.setHideOnSelect(true);
	    mMenu.setItemsPerLineInPortraitOrientation(4);
	    mMenu.setItemsPerLineInLandscapeOrientation(8);
	    // Runs after mMenu is created, since loadMenuItems checks and fills that menu.
	    loadMenuItems();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		pageNumText = extras.getString("num");
		lastNum4Text = extras.getString("num4");
		bookName = extras.getString("name_d");
		bookFolderId = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		String pageCountString = extras.getString("num4");
		// pageCount is one more than the "num4" value, so "num4" holds the last page index: for
		// "40", pageCount is 41 and pages 0 to 40 can be shown, which is exactly the range
		// updatePage loads.
		pageCount = Integer.valueOf(pageCountString).intValue() + 1;
	    if (pageNumText != null)
	    {

	       num = Integer.parseInt(pageNumText);

	    }
	    else
	    {

	       num = 0;
	    }

	    // When storage is not mounted this block is skipped and savePath keeps its earlier static
	    // value.
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	     {
	       savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
	             + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder;
	     }
		String text01 = pageNumText;

	    if (text01 != null)
	    {
	       index = num;
	    }
	    else
	    {
	       index = 0;
	    }

		// curlView is static; pagenum and the size observer read it, so it is assigned here before
		// either of them runs.
		curlView = (CurlView) findViewById(R.id.curl);
		curlView.setPageProvider(new PageProvider());
		curlView.setSizeChangedObserver(new SizeChangedObserver());
		curlView.setCurrentIndex(index);
		curlView.setBackgroundColor(0xFFC0C0C0);

		// initialize a new Media Player instance.
		musicPlayer = new MediaPlayer();

		// The data source uses the raw "num" text, so with "num" absent the path ends in
		// "null.mp3". Each exception is only printed and onCreate carries on, so a missing file
		// leaves the player unprepared when start is still called below.
		try {
			musicPlayer.setDataSource(savePath + "/" + pageNumText + ".mp3");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		// Media Player instance prepares for playback.
		try {
			musicPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		musicPlayer.start();
		
		// The listener is attached here and kept in continuousPlay so loadAudio can attach the
		// same chain to the players it creates.
		musicPlayer.setOnCompletionListener(continuousPlay = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer _mediaPlayer) {
				// At completion the player is no longer playing, so PlayPauseAudio4 does nothing
				// here; release then frees the finished player.
				PlayPauseAudio4();
				_mediaPlayer.release();
				// The next page comes from the view's current index, not from the "num" extra, so
				// if the reader turned pages during playback the chain continues after the page
				// now shown.
				currentPage = pagenum();
				String pagesDown = String.valueOf(currentPage); 
				
				// Equals currentPage + 1; for example, when the view shows page 5 the listener
				// looks for 6.mp3.
				nextPageNum = Integer.valueOf(String.valueOf(currentPage)).intValue() + 1;
				String nextPageText = String.valueOf(nextPageNum); 

				Intent intent = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Music6_Full.class);
				intent.putExtra("num", nextPageText);
				intent.putExtra("num4", lastNum4Text);
				intent.putExtra("name_d", bookName);
				intent.putExtra("mp_49", bookFolderId);
				intent.putExtra("mp_50", bookFolder);
				
				File playfile = new File(savePath + "/" + nextPageText + ".mp3");

				// Continuing the example: if 6.mp3 exists this activity is relaunched with "num" =
				// "6" and then finished, so the old instance leaves the stack; otherwise a toast
				// is shown and CurlActivity_Menu_Full opens on page "5", the page just played.
				if(playfile.exists()) {
					startActivity(intent);
					finish();
				} else {
			  		Toast.makeText(getBaseContext(), "연속오디오가 완료되었습니다.",
							Toast.LENGTH_LONG).show();
			  		
					Intent intent2 = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Full.class);
					intent2.putExtra("num", pagesDown);
					intent2.putExtra("num4", lastNum4Text);
					intent2.putExtra("name_d", bookName);
					intent2.putExtra("mp_49", bookFolderId);
					intent2.putExtra("mp_50", bookFolder);
					startActivity(intent2);
					finish();
				}
				
			}
			
		});
		
	}
	
	/**
	 * Builds the twelve items in id order, each with a caption and a system icon. The list is
	 * handed to the menu only when it is not showing, and any exception from setMenuItems is shown
	 * in an alert with its message instead of being thrown.
	 */
	private void loadMenuItems()
	{
	       ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
	        
	        CustomMenuItem cmi = new CustomMenuItem();
	        cmi.setCaption("일회듣기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
	        cmi.setId(MENU_ITEM_1);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("반복듣기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
	        cmi.setId(MENU_ITEM_2);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("연속듣기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
	        cmi.setId(MENU_ITEM_3);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("오디오끄기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_set_as);
	        cmi.setId(MENU_ITEM_4);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("현재페이지번호");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_mylocation);
	        cmi.setId(MENU_ITEM_5);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("메모보기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_edit);
	        cmi.setId(MENU_ITEM_6);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("이어읽기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_recent_history); 
	        cmi.setId(MENU_ITEM_7);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("현재화일명");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_search);
	        cmi.setId(MENU_ITEM_8);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("마이북가기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_view);
	        cmi.setId(MENU_ITEM_9);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("페이지바로가기");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_directions);
	        cmi.setId(MENU_ITEM_10);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("마이북으로 복사");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_delete);
	        cmi.setId(MENU_ITEM_11);
	        menuItems.add(cmi);
	        
	        cmi = new CustomMenuItem();
	        cmi.setCaption("기본화면으로");
	        cmi.setImageResourceId(android.R.drawable.ic_menu_info_details);
	        cmi.setId(MENU_ITEM_12);
	        menuItems.add(cmi);
	        
	        if (!mMenu.isShowing())
	        {
	                try
	                {
	                        mMenu.setMenuItems(menuItems);
	                }
	                catch (Exception egad)
	                {
	                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
	                        alert.setTitle("Egads!");
	                        alert.setMessage(egad.getMessage());
	                        alert.show();
	                }
	        }
	}
	
	/**
	 * Toggles the menu: hides it when showing, otherwise shows it anchored on the curl view.
	 */
	private void doMenu()
	{
	        if(mMenu.isShowing()) mMenu.hide();
	        else
	        {
	                mMenu.show(findViewById(R.id.curl));
	        }
	}
	
	/**
	 * Cases that leave for another reader screen (1, 2, 3, 4, 7, 10, 12, and 9 when it leaves)
	 * call PlayPauseAudio3 to stop audio and then finish this activity; cases 5, 6, 8 and 11 open
	 * a screen on top and keep this activity and its audio running. The page sent as "num" is the
	 * view's current index in every case except 7, which sends the saved page.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		Intent intent = null;
		switch (selection.getId()) {
		// Cases 1 and 2 hand the shown page to CurlActivity_Menu_Music5_Full and
		// CurlActivity_Menu_Music55_Full with the same five extras.
		case MENU_ITEM_1:
			PlayPauseAudio3();
			currentPage = pagenum();
			String pagesPlayOne = String.valueOf(currentPage); 
			Intent intentPlayOne = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Music5_Full.class);
			intentPlayOne.putExtra("num", pagesPlayOne);
			intentPlayOne.putExtra("num4", lastNum4Text);
			intentPlayOne.putExtra("name_d", bookName);
			intentPlayOne.putExtra("mp_49", bookFolderId);
			intentPlayOne.putExtra("mp_50", bookFolder);
			startActivity(intentPlayOne);
			finish();
			
			break;
		case MENU_ITEM_2:
			PlayPauseAudio3();
			currentPage = pagenum();
			String pagesPlayOne55 = String.valueOf(currentPage); 
			Intent intentPlayOne2 = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Music55_Full.class);
			intentPlayOne2.putExtra("num", pagesPlayOne55);
			intentPlayOne2.putExtra("num4", lastNum4Text);
			intentPlayOne2.putExtra("name_d", bookName);
			intentPlayOne2.putExtra("mp_49", bookFolderId);
			intentPlayOne2.putExtra("mp_50", bookFolder);
			startActivity(intentPlayOne2);
			finish();
			
			break;
		// Relaunches this same activity at the page now shown, so continuous play restarts from
		// there rather than from the original "num".
		case MENU_ITEM_3:
			PlayPauseAudio3();
			currentPage = pagenum();
			String pagesPlayThree = String.valueOf(currentPage); 
			Intent intentPlayThree = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Music6_Full.class);
			intentPlayThree.putExtra("num", pagesPlayThree);
			intentPlayThree.putExtra("num4", lastNum4Text);
			intentPlayThree.putExtra("name_d", bookName);
			intentPlayThree.putExtra("mp_49", bookFolderId);
			intentPlayThree.putExtra("mp_50", bookFolder);
			startActivity(intentPlayThree);
			finish();

			break;
		// Stops playback and opens CurlActivity_Menu_Full at the shown page, the same screen the
		// chain falls back to when it runs out of audio.
		case MENU_ITEM_4:
			PlayPauseAudio3();
			currentPage = pagenum();
			String pagesSpeaker = String.valueOf(currentPage); 
			Intent intentMenuSpeaker = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Full.class);
			intentMenuSpeaker.putExtra("num", pagesSpeaker);
			intentMenuSpeaker.putExtra("num4", lastNum4Text);
			intentMenuSpeaker.putExtra("name_d", bookName);
			intentMenuSpeaker.putExtra("mp_49", bookFolderId);
			intentMenuSpeaker.putExtra("mp_50", bookFolder);
			startActivity(intentMenuSpeaker);
			finish();
			
			    break;
		case MENU_ITEM_5:
			currentPage = pagenum();
			pageText = String.valueOf(currentPage); 
			intent = new Intent( CurlActivity_Menu_Music6_Full.this, DialogFileOrg.class );
			intent.putExtra("num", pageText);
			intent.putExtra("num4", lastNum4Text);
			intent.putExtra("mp_50", bookFolder);
			startActivity( intent );
			
			    break;
		case MENU_ITEM_6:
			currentPage = pagenum();
			pageText = String.valueOf(currentPage); 
			intent = new Intent( CurlActivity_Menu_Music6_Full.this, DialogSub.class );
			intent.putExtra("num", pageText);
			intent.putExtra("name_d", bookName);
			intent.putExtra("mp_49", bookFolderId);
			intent.putExtra("mp_50", bookFolder);
			startActivity( intent );
			
			    break;
		case MENU_ITEM_7:
			PlayPauseAudio3();
			String loadPath;
			// lastpage.txt is written by case 9 and by the exit dialog. Its lines are joined with
			// no separator, and any exception is swallowed, so lastSavedPage keeps its previous
			// value, null the first time, and that value is what the toast shows and what is sent
			// as "num".
			loadPath = savePath + "/lastpage.txt";
	
	
	    try {
	        FileInputStream fis = new FileInputStream(loadPath);
	        BufferedReader bufferReader = new BufferedReader( new InputStreamReader( fis ) );
	 
	        String inputText = "";
	        String temp = "";
	 
	        while ( ( temp = bufferReader.readLine() ) != null ) {
	            inputText += temp;
	        }
	 
	        //inputText는 읽어온 스트링이다.
	        Log.v(null, "" + inputText );
	        lastSavedPage = "" + inputText; 
	    } catch (Exception e) {
	    }
	      
	      // Shows the saved page against pageCount; with a saved "12" and "num4" of "40" it reads
	      // 12/41.
	      Toast t = Toast.makeText(this, 
	    		  "원본북 " + lastSavedPage + "/" + pageCount + " P", 
	    		  Toast.LENGTH_SHORT); 
	    		t.setGravity(Gravity.BOTTOM,0,0); 
	    		t.show();  

	Intent intentMenuRecent = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu_Full.class);
	intentMenuRecent.putExtra("num", lastSavedPage);
	intentMenuRecent.putExtra("num4", lastNum4Text);
	intentMenuRecent.putExtra("name_d", bookName);
	intentMenuRecent.putExtra("mp_49", bookFolderId);
	intentMenuRecent.putExtra("mp_50", bookFolder);
	startActivity(intentMenuRecent);
	finish();

			    break;
		case MENU_ITEM_8:
			currentPage = pagenum();
			pageText = String.valueOf(currentPage); 
			intent = new Intent( CurlActivity_Menu_Music6_Full.this, DialogFileOrg_Dir.class );
			intent.putExtra("num", pageText);
			intent.putExtra("num4", lastNum4Text);
			intent.putExtra("mp_50", bookFolder);
			startActivity( intent );
			
			    break;
		case MENU_ITEM_9:
			currentPage = pagenum();
			String pagesDown = String.valueOf(currentPage); 
			// The current page is saved to lastpage.txt, overwriting it, before the check below,
			// so the position is stored even when this screen stays; write errors are ignored.
			String FileName3 = "lastpage"; 
			String newLine3 = "/";
			String extension3 = ".txt";
	    			try{
	    				File savefile3 = new File(savePath + newLine3 + FileName3 + extension3);
	    				FileOutputStream outputStream3 = new FileOutputStream(savefile3);
	    				outputStream3.write(pagesDown.getBytes());
	    				outputStream3.close();
	    					} catch (IOException e) { }
	    					
	    			
	    					// The ".nomedia" file inside newbook is taken as the sign that pages
	    					// were copied there; without it only a toast is shown, audio keeps
	    					// playing and this activity stays.
	    					File newbookfile = new File(savePath + "/newbook/" + ".nomedia");
	    					if(!newbookfile.exists()) {
	    						Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
	    								Toast.LENGTH_SHORT).show();
	    					} else {
			PlayPauseAudio3();
			// This Intent carries no "num4", unlike most others here.
			Intent intent3 = new Intent(CurlActivity_Menu_Music6_Full.this, CurlActivity_Mybook_Full.class);
			intent3.putExtra("num", pagesDown);
			intent3.putExtra("name_d", bookName);
			intent3.putExtra("mp_49", bookFolderId);
			intent3.putExtra("mp_50", bookFolder);
			startActivity(intent3);
			
			finish();
	    					}

			    break;
		case MENU_ITEM_10:
			PlayPauseAudio3();
			currentPage = pagenum();
			String pagesDownSearch = String.valueOf(currentPage); 
			Intent intentMenuSearch = new Intent(CurlActivity_Menu_Music6_Full.this, ClipActivitySearch_Full.class);
			intentMenuSearch.putExtra("num", pagesDownSearch);
			intentMenuSearch.putExtra("num4", lastNum4Text);
			intentMenuSearch.putExtra("name_d", bookName);
			intentMenuSearch.putExtra("mp_49", bookFolderId);
			intentMenuSearch.putExtra("mp_50", bookFolder);
			startActivity(intentMenuSearch);
			finish();
	                break;
		// Opens the copy screen on top without stopping audio or finishing.
		case MENU_ITEM_11:
			currentPage = pagenum();
			String pageTextBookCopy = String.valueOf(currentPage); 
			intent = new Intent( CurlActivity_Menu_Music6_Full.this, ClipActivityNewBook.class );
			intent.putExtra("num", pageTextBookCopy);
			intent.putExtra("name_d", bookName);
			intent.putExtra("mp_49", bookFolderId);
			intent.putExtra("mp_50", bookFolder);
			startActivity( intent );
		    break;
		// Passes only "num", "num4" and "mp_50"; "name_d" and "mp_49" are not forwarded to this
		// screen.
		case MENU_ITEM_12:
			PlayPauseAudio3();
			currentPage = pagenum();
			pageText = String.valueOf(currentPage); 
			intent = new Intent( CurlActivity_Menu_Music6_Full.this, CurlActivity_Menu.class );
			intent.putExtra("num", pageText);
			intent.putExtra("num4", lastNum4Text);
			intent.putExtra("mp_50", bookFolder);
			startActivity( intent );
			finish();
			    break;
		}
	}
	
	/**
	 * Forwards lifecycle events to the CurlView so it pauses and resumes along with the activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		curlView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		curlView.onResume();
	}

	/**
	 * Static so static helpers can read the page; it reads the static curlView, which is the view
	 * of the most recently created instance.
	 */
	public static int pagenum() {
		return curlView.getCurrentIndex();
	}

	public int pageget() {
		return curlView.getDown();
	}

	/**
	 * Supplies pageCount and page bitmaps to the CurlView, every image read from savePath.
	 */
	private class PageProvider implements CurlView.PageProvider {

		// 페이지 수
		@Override
		public int getPageCount() {
			return pageCount;
		}

		@Override
		@SuppressLint("SdCardPath")
		public void updatePage(CurlPage page, int width, int height, int index) {
			// For indices 0 to 40 the file name is the index itself, so page 7 reads
			// savePath/7.jpg; the bitmap is set on both sides before the back is overridden by the
			// color, whose alpha of 127 out of 255 makes it about half opaque. Indices above 40
			// reach default and the page is left as given. BitmapFactory.decodeFile returns null
			// when the file cannot be decoded.
			Bitmap front = null;
			// each page shows its image on the front and a translucent white back
			switch (index) {
			case 0:
				front = BitmapFactory.decodeFile(savePath + "/0.jpg");
				page.setBitmap(front , CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 1:
				front = BitmapFactory.decodeFile(savePath + "/1.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 2:
				front = BitmapFactory.decodeFile(savePath + "/2.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 3:
				front = BitmapFactory.decodeFile(savePath + "/3.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 4:
				front = BitmapFactory.decodeFile(savePath + "/4.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 5:
				front = BitmapFactory.decodeFile(savePath + "/5.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 6:
				front = BitmapFactory.decodeFile(savePath + "/6.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 7:
				front = BitmapFactory.decodeFile(savePath + "/7.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 8:
				front = BitmapFactory.decodeFile(savePath + "/8.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 9:
				front = BitmapFactory.decodeFile(savePath + "/9.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 10:
				front = BitmapFactory.decodeFile(savePath + "/10.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 11:
				front = BitmapFactory.decodeFile(savePath + "/11.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 12:
				front = BitmapFactory.decodeFile(savePath + "/12.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 13:
				front = BitmapFactory.decodeFile(savePath + "/13.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 14:
				front = BitmapFactory.decodeFile(savePath + "/14.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 15:
				front = BitmapFactory.decodeFile(savePath + "/15.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 16:
				front = BitmapFactory.decodeFile(savePath + "/16.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 17:
				front = BitmapFactory.decodeFile(savePath + "/17.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 18:
				front = BitmapFactory.decodeFile(savePath + "/18.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 19:
				front = BitmapFactory.decodeFile(savePath + "/19.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 20:
				front = BitmapFactory.decodeFile(savePath + "/20.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 21:
				front = BitmapFactory.decodeFile(savePath + "/21.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 22:
				front = BitmapFactory.decodeFile(savePath + "/22.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 23:
				front = BitmapFactory.decodeFile(savePath + "/23.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 24:
				front = BitmapFactory.decodeFile(savePath + "/24.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 25:
				front = BitmapFactory.decodeFile(savePath + "/25.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 26:
				front = BitmapFactory.decodeFile(savePath + "/26.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 27:
				front = BitmapFactory.decodeFile(savePath + "/27.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 28:
				front = BitmapFactory.decodeFile(savePath + "/28.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 29:
				front = BitmapFactory.decodeFile(savePath + "/29.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 30:
				front = BitmapFactory.decodeFile(savePath + "/30.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 31:
				front = BitmapFactory.decodeFile(savePath + "/31.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 32:
				front = BitmapFactory.decodeFile(savePath + "/32.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 33:
				front = BitmapFactory.decodeFile(savePath + "/33.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 34:
				front = BitmapFactory.decodeFile(savePath + "/34.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 35:
				front = BitmapFactory.decodeFile(savePath + "/35.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 36:
				front = BitmapFactory.decodeFile(savePath + "/36.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 37:
				front = BitmapFactory.decodeFile(savePath + "/37.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 38:
				front = BitmapFactory.decodeFile(savePath + "/38.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 39:
				front = BitmapFactory.decodeFile(savePath + "/39.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 40:
				front = BitmapFactory.decodeFile(savePath + "/40.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			default:
				break;
			}

		}

	}

	/**
	 * CurlView SizeChangedObserver implementation
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		/**
		 * Wider than tall selects mode 2, otherwise mode 1; this is re-evaluated on each size
		 * change, such as a rotation, and the margins are zero either way.
		 */
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				// landscape: showing both side
				curlView.setViewMode(2);
				curlView.setMargins(0.0f, 0.0f, 0.0f, 0);
			} else {
				// portrait: showing one side
				curlView.setViewMode(1);
				curlView.setMargins(0.0f, 0.0f, 0.0f, 0);
			}
		}
	}

	/**
	 * Static and shared with pagenum and the size observer; assigned in onCreate.
	 */
	private static CurlView curlView;

	/**
	 * Back never finishes directly; it asks for confirmation first.
	 */
	@Override
	public void onBackPressed() {
		confirmExit();
	}

	public void confirmExit() {
		currentPage = pagenum();
		String pagesDown = String.valueOf(currentPage); 
	    // "Yes" stops audio, stores the current page in lastpage.txt with write errors ignored,
	    // and finishes; "No" only dismisses the dialog and playback goes on.
	    new AlertDialog.Builder(this)
	    .setTitle(bookName)
	    .setMessage("닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽기 하실 수 있습니다.)")
	    .setPositiveButton("예", new DialogInterface.OnClickListener() {
	     @Override
	     public void onClick(DialogInterface dialog, int whichButton) {
	    	 PlayPauseAudio4();
	     	currentPage = pagenum();
			String pagesDown = String.valueOf(currentPage); 
	     	
			String FileName4 = "lastpage"; 
			String newLine4 = "/";
			String extension4 = ".txt";
			File savefile4 = new File(savePath + newLine4 + FileName4 + extension4);
			try{
				FileOutputStream outputStream4 = new FileOutputStream(savefile4);
				outputStream4.write(pagesDown.getBytes());
				outputStream4.close();
			
	        } catch (IOException e) { }
	     	
				finish();
	         
	     }
	    })
	    .setNegativeButton("아니오", null)
	    .show();
	}
	
	/**
	 * Only the menu key is handled: it toggles the custom menu and is consumed; every other key
	 * gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	        switch(keyCode)
	        {
	                case KeyEvent.KEYCODE_MENU:
	                        doMenu();
	                        return(true);
	        }
	        return(super.onKeyDown(keyCode, event));
	}
	
	/**
	 * If the player is idle, it is released first (starting it, reset as musicAct leaves it, would
	 * end in its error and so its completion, which moves on to the next page); if it is playing,
	 * it is stopped and reset. In both cases it is then replaced by a new player for the given
	 * file. The method returns false if any step of loading the new player throws.
	 */
	private static boolean loadAudio(String filename)
	{
		if(!musicPlayer.isPlaying())
		{

			musicPlayer.release();
		}
		else
		{

			musicPlayer.stop();
			musicPlayer.reset();	
		}

		boolean blnLoaded = false;

		try
		{
			musicPlayer = new MediaPlayer();
			// Attaching continuousPlay keeps the page-to-page chain going for players made here;
			// without it the end of the new player's audio would not advance to the next page.
			musicPlayer.setOnCompletionListener(continuousPlay);
			musicPlayer.setDataSource(filename);
			musicPlayer.prepare();
			// The freshly prepared player is not playing, so PlayPauseAudio2 takes its start
			// branch.
			PlayPauseAudio2();
			blnLoaded = true;
		}
		catch (Exception ex)
		{
			// Any failure, such as a missing file, is reported only through the false return;
			// musicPlayer then holds the new player in whatever state the failing step left it.
			blnLoaded = false;
		}
		return blnLoaded;
	}

	/**
	 * Toggles playback: a player that is not playing is started and 0 is returned; one that is
	 * playing is stopped, reset and released and 1 is returned, after which musicPlayer still
	 * refers to that released player.
	 */
	private static int PlayPauseAudio2()
	{
		boolean blnPlaying = false;

		if(!musicPlayer.isPlaying())
		{
			musicPlayer.start();
			blnPlaying = false;

		}
		else
		{
			musicPlayer.stop();
			musicPlayer.reset();
			musicPlayer.release();
			blnPlaying = true;
		}
		int blnPlaying2 = blnPlaying ? 1 : 0 ;
		return blnPlaying2;

	}	 	
	
	/**
	 * Stops, resets and releases the player only while it is playing, then always puts a new idle
	 * player in the field, which has no completion listener, so nothing it plays advances pages.
	 */
	private void PlayPauseAudio3()
	{
		if(musicPlayer.isPlaying())
		{
			musicPlayer.stop();
			musicPlayer.reset();
			musicPlayer.release();
		}
		musicPlayer = new MediaPlayer();
	} 	
	/**
	 * Unlike PlayPauseAudio3, leaves musicPlayer pointing at the stopped player; it is called
	 * where the activity finishes right after, or where the player is released on the next line.
	 */
	private void PlayPauseAudio4()
	{
		if(musicPlayer.isPlaying())
		{
			musicPlayer.stop();
			musicPlayer.reset();
			musicPlayer.release();
		}
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one, normally the main thread. The page is read when the runnable fires 1100 ms later, so a
	 * page turned during the delay is the one loaded, and the result of loadAudio is ignored.
	 */
	public static void toastAct() {
	      Handler mHandler = new Handler();
	        mHandler.postDelayed(new Runnable(){
	            @Override
	            public void run(){
	        String currentPage2 = String.valueOf(pagenum());
	        // The current page's audio, in the book folder.
	        loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/" + bookFolder + "/" + currentPage2 + ".mp3");
	            }
	        }, 1100);

	}
	
	/**
	 * The player is stopped and reset right away, and toastAct then loads the current page's audio
	 * 1100 ms later.
	 */
	public static void musicAct() {
		musicPlayer.stop();
	  		musicPlayer.reset();
	          toastAct();
	}
	

}
