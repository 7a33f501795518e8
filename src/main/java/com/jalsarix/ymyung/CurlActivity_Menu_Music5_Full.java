/*
 * Shows a book as page-curl images loaded from numbered JPEG files in an external-storage folder.
 * It also plays the current page's MP3 after a short delay, and offers a twelve-item custom menu
 * that hands the current page and the book's intent extras to other screens. The view, the player,
 * the book folder and the save path are static, so the static helpers and the delayed audio
 * runnable reach them without an instance. onCreate must set savePath and create the player before
 * musicAct runs, because the page provider and the audio code read them. The current page is
 * written to lastpage.txt when leaving through the back dialog or menu item 9, and menu item 7
 * reads it back.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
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

public class CurlActivity_Menu_Music5_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener
{
	private CustomMenu mMenu;
	/**
	 * Evaluated when the instance is built, before onCreate assigns bookFolder, so it takes
	 * whatever value the static bookFolder holds at that moment.
	 */
	String saveFolder ="/"+bookFolder;

	/**
	 * Static so that pagenum and the delayed audio runnable can read it. It always refers to the
	 * view of the most recently created instance.
	 */
	private static CurlView mCurlView;

	/**
	 * Taken from the "mp_50" extra; it names both the page folder under savePath and the folder in
	 * the MP3 path.
	 */
	static String bookFolder;

	int index = 0;

   URL url;

   private ArrayList<String> imagePaths = new ArrayList<String>();

	Bitmap bitmap;
	Button btn;
	File[] listFiles;
	/**
	 * Assigned only when external storage is mounted; otherwise it keeps any value an earlier
	 * instance left in this static field.
	 */
	static String savePath;;
	static int currentPage;

	int pageTotal;
	
	/**
	 * Twelve consecutive ids starting at Menu.FIRST; MenuItemSelectedEvent switches on exactly
	 * these values.
	 */
	public final static int MENU_ITEM_1		= Menu.FIRST;
	public final static int MENU_ITEM_2        = Menu.FIRST + 1;
	public final static int MENU_ITEM_3		= Menu.FIRST + 2;
	public final static int MENU_ITEM_4        = Menu.FIRST + 3;
	public final static int MENU_ITEM_5		= Menu.FIRST + 4;
	public final static int MENU_ITEM_6        = Menu.FIRST + 5;
	public final static int MENU_ITEM_7		= Menu.FIRST + 6;
	public final static int MENU_ITEM_8        = Menu.FIRST + 7;
	public final static int MENU_ITEM_9		= Menu.FIRST + 8;
	public final static int MENU_ITEM_10       = Menu.FIRST + 9;
	public final static int MENU_ITEM_11		= Menu.FIRST + 10;
	public final static int MENU_ITEM_12       = Menu.FIRST + 11;
	
   static int spareInt;
   String spareText;
   String pageText;
   String lastPageText;
   String ss4;
   int ss44;
   int ss45;
   String ss46;
   int ss5;
   int filenum;
   String name_d;
   /**
    * Kept as the raw "num4" string so it can be passed on unchanged as "num4" to the next screen.
    */
   static String extraNum4;
   String numText;
	String selectnum;
	String bookFolderId;
	int num;

	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_curl18);

		// This activity is passed as both context and listener, so selections come back through
		// MenuItemSelectedEvent.
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);

		// Items are registered here while the menu is still hidden, which loadMenuItems requires
		// before it calls setMenuItems.
		loadMenuItems();
										
      Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	// The launching intent must carry extras; each value is read by key and may be null if
    	// that key is absent.
    	numText = extras.getString("num");
    	
    	extraNum4 = extras.getString("num4");
    	name_d = extras.getString("name_d");
    	bookFolderId = extras.getString("mp_49");
    	bookFolder = extras.getString("mp_50");

    	// Integer.valueOf throws NumberFormatException when "num4" is missing or not numeric. For
    	// example "30" gives 31 pages, indexed 0 to 30.
    	pageTotal = Integer.valueOf(extras.getString("num4"))+1;

    // A missing "num" opens the first page; a non-numeric value throws NumberFormatException.
    if (numText == null) {
   	   num = 0;
   }
   else {
       num = Integer.parseInt(numText);
   }
		
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
   	  {
             // Resolves to <external storage>/Android/data/com.jalsarix.ymyung/<bookFolder>, the
             // directory that holds the N.jpg pages and lastpage.txt.
             savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                   + "Android"+ File.separator + "data"+ File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder;         
		}
		
		
		index = num;
		
		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider reads pageTotal and savePath, so both are assigned above before it is
		// attached.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		// Opens the book at the page requested through "num".
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);

	
		    // Must exist before musicAct, which calls stop and reset on it immediately.
		    mediaPlayer = new MediaPlayer();
			// Schedules the MP3 of the page shown 1100 ms from now.
			musicAct();

	   mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
		   public void onCompletion(MediaPlayer mp) {
			 Toast.makeText(getBaseContext(), "오디오 종료됨", Toast.LENGTH_LONG).show(); 
		   }
	 });

		
	}

	private void loadMenuItems() {
		// Twelve items are built in order with ids MENU_ITEM_1 to MENU_ITEM_12, each with a
		// caption and a platform icon.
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

		
		// Items are only replaced while the menu is hidden; any exception from setMenuItems is
		// shown in a dialog with its message.
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			}
			catch (Exception e) {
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
		}
		else {
			mMenu.show(findViewById(R.id.curl));
		}
	}
	
	
	/**
	 * Most items stop audio with PlayPauseAudio3, read the current page, start another screen with
	 * that page as "num" plus the book extras, and finish this one. Items 5, 6, 8 and 11 open
	 * their screen on top without stopping audio or finishing.
	 */
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		switch (selection.getId()){

   		// Relaunches this same class at the current page, so onCreate runs again and the audio for
   		// that page is scheduled afresh.
   		case MENU_ITEM_1:{	
           PlayPauseAudio3();
           currentPage = pagenum();
    		   String pageText = String.valueOf(currentPage);
    		    
    	      Intent intent = new Intent(this, CurlActivity_Menu_Music5_Full.class); 
    	      intent.putExtra("num", pageText);
      	    intent.putExtra("num4", extraNum4);
      	    intent.putExtra("name_d", name_d);
      	    intent.putExtra("mp_49", bookFolderId);
      	    intent.putExtra("mp_50", bookFolder); 
      	    startActivity(intent);
    		   finish();

			  break;
		   }

		case MENU_ITEM_2:{	
	       PlayPauseAudio3();
	       
         currentPage = pagenum();
    		   String pageText = String.valueOf(currentPage);
    		    
    	      Intent intent = new Intent(this, CurlActivity_Menu_Music55_Full.class); 
    	      intent.putExtra("num", pageText);
     	      intent.putExtra("num4", extraNum4);
     	      intent.putExtra("name_d", name_d);
           intent.putExtra("mp_49", bookFolderId);
           intent.putExtra("mp_50", bookFolder); 
    	      startActivity(intent);
    		   finish();
    		   
			  break;
		   }
		
		case MENU_ITEM_3:{	
         PlayPauseAudio3();
         
         currentPage = pagenum();
  		   String pageText = String.valueOf(currentPage);
  		    
  	      Intent intent = new Intent(this, CurlActivity_Menu_Music6_Full.class); 
  	      intent.putExtra("num", pageText);
      	  intent.putExtra("num4", extraNum4);
      	  intent.putExtra("name_d", name_d);
          intent.putExtra("mp_49", bookFolderId);
          intent.putExtra("mp_50", bookFolder); 
  	      startActivity(intent);
  		   finish();
  		   
			   break;
		   }
		case MENU_ITEM_4:{
		       
         PlayPauseAudio3();
           
         currentPage = pagenum();
      			String pageText = String.valueOf(currentPage);
                    
      			Intent intent = new Intent(this, CurlActivity_Menu_Full.class); 
      			intent.putExtra("num", pageText);
      			intent.putExtra("num4", extraNum4);
      			intent.putExtra("name_d", name_d);
          intent.putExtra("mp_49", bookFolderId);
          intent.putExtra("mp_50", bookFolder); 
      			startActivity(intent);
                finish();
    
			 break;
		   }
		// Stores the page in the pageText field rather than a local, and passes only num, num4 and
		// mp_50.
		case MENU_ITEM_5:{
			currentPage = pagenum();
			this.pageText = String.valueOf(currentPage);
			Intent intent = new Intent(this, DialogFileOrg.class); 
			intent.putExtra("num", this.pageText);
      intent.putExtra("num4", extraNum4);
      intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			
			 break;
	   	}		 
		
		case MENU_ITEM_6:{

			currentPage = pagenum();
 		   String pageText = String.valueOf(currentPage);
 		 
 	      Intent intent = new Intent(this, DialogSub.class); 
 	      intent.putExtra("num", pageText);
       intent.putExtra("name_d", name_d);
       intent.putExtra("mp_49", bookFolderId);
       intent.putExtra("mp_50", bookFolder); 
 	      startActivity(intent);
			 break;
		  }
			 
		case MENU_ITEM_7:{
		       PlayPauseAudio3();

	     // lastpage.txt is written by menu item 9 and by the back-button confirmation.
	     String loadPath = savePath + "/lastpage.txt";

	      try {
	         FileInputStream fis = new FileInputStream(loadPath);
	         BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

	         String content = "";
	         String temp;
	         // Lines are joined with no separator, so a single stored number such as "12" reads
	         // back as "12".
	         while ((temp = bufferReader.readLine()) != null) {
	            content += temp ;
	         }
	         Log.v(null, "" + content);
	         // If opening or reading fails, the exception is swallowed. lastPageText then keeps
	         // its earlier value (null on first use), and that value is shown and sent as "num".
	         lastPageText = ""+ content;
	      } catch(Exception e) {}
	   	        
	      // Shows the saved page over the total, for example "12/31 P" when 12 was saved and num4
	      // was 30.
	      Toast t = Toast.makeText(this, "원본북 "+lastPageText+"/" +pageTotal+" P", Toast.LENGTH_SHORT);
	      t.setGravity(Gravity.BOTTOM, 0, 0);  
	      t.show();
	    
			  Intent intent = new Intent(this, CurlActivity_Menu_Full.class); 
			  intent.putExtra("num", lastPageText);
           intent.putExtra("num4", extraNum4);
           intent.putExtra("name_d", name_d);
           intent.putExtra("mp_49", bookFolderId);
           intent.putExtra("mp_50", bookFolder); 
			  startActivity(intent);
			  finish();
			 break;
		   }
			 
		 case MENU_ITEM_8:{
				currentPage = pagenum();
				this.pageText = String.valueOf(currentPage);
				Intent intent = new Intent(this, DialogFileOrg_Dir.class); 
				intent.putExtra("num", this.pageText);
             intent.putExtra("num4", extraNum4);
             intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				 break;
		   	}

		 // Saves the current page to lastpage.txt without stopping audio, then leaves for the
		 // copied-pages book only if it exists.
		 case MENU_ITEM_9:{
			 currentPage = pagenum();
	 		   String pageText = String.valueOf(currentPage);

 		String savePathNew = savePath + "/lastpage.txt";
	              
	    	        File savefile = new File(savePathNew);
	    	        try {
	    	            // FileOutputStream truncates the file, so it holds just the latest page
	    	            // number; write errors are ignored.
	    	            FileOutputStream fos = new FileOutputStream(savefile);
	    	            fos.write(pageText.getBytes());
	    	            fos.close();
	    	        } catch (IOException e) {};

	    // The .nomedia file in newbook serves as the marker that copied pages exist; without it a
	    // toast is shown and this screen stays open.
	    if (!new File(savePath+"/newbook/.nomedia").exists()){
  		Toast.makeText(getBaseContext(),"마이북으로 복사된 페이지가 없습니다.",Toast.LENGTH_SHORT).show();
  	
  		}
  		else {

			 Intent intent = new Intent(this, CurlActivity_Mybook_Full.class); 
			 intent.putExtra("num", pageText);
			 intent.putExtra("name_d", name_d);
			 intent.putExtra("mp_49", bookFolderId);
	    	         intent.putExtra("mp_50", bookFolder); 
			 startActivity(intent);
			 finish();
  		} 
			 break;
		   }

		 case MENU_ITEM_10:{
         PlayPauseAudio3();
         
  			currentPage = pagenum();
	 		   String pageText = String.valueOf(currentPage);
	 		    
	 	      Intent intent = new Intent(this, ClipActivitySearch_Full.class); 
	 	      intent.putExtra("num", pageText);
        	  intent.putExtra("num4", extraNum4);
        	  intent.putExtra("name_d", name_d);
              intent.putExtra("mp_49", bookFolderId);
              intent.putExtra("mp_50", bookFolder); 
        	  startActivity(intent);

	 	      finish();
	 	      
			 break;
		   }
		 case MENU_ITEM_11:{
			 			 
			 currentPage = pagenum();
		    	        String pageText = String.valueOf(currentPage);
		    	        

			  // Opens the copy screen on top; audio keeps playing and this activity is not
			  // finished.
			  Intent intent = new Intent(this, ClipActivityNewBook.class); 
			  intent.putExtra("num", pageText);
		          intent.putExtra("name_d", name_d);
		          intent.putExtra("mp_49", bookFolderId);
		          intent.putExtra("mp_50", bookFolder); 
			  startActivity(intent);
			 break;
			} 
		
		// Passes only num, num4 and mp_50 to the basic screen, unlike the other switches, which
		// also send name_d and mp_49.
		case MENU_ITEM_12:{
		PlayPauseAudio3();
	
			currentPage = pagenum();
			this.pageText = String.valueOf(currentPage);
			Intent intent = new Intent(this, CurlActivity_Menu.class); 
			intent.putExtra("num", this.pageText);
          intent.putExtra("num4", extraNum4);
          intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			finish();
						
			
			 break;
		   }
		}
		
	}
	
	
	@Override
	public void onPause()
	{
		super.onPause();
		// Forwards the lifecycle to the curl view so it pauses along with the activity.
		mCurlView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Resumes the curl view's rendering along with the activity.
		mCurlView.onResume();
	}
	
	
	  /**
	   * Static so the delayed runnable in toastAct can read the page at the moment it runs.
	   */
	  public static int pagenum() {
		  return mCurlView.getCurrentIndex();
		  }
	  
	  public int pageget() {
		  return mCurlView.getDown();
		  }
	  
     private class PageProvider implements CurlView.PageProvider
     {
     	/**
     	 * Page count comes from num4 + 1 set in onCreate, so CurlView asks for indices
     	 * 0..pageTotal-1.
     	 */
     	public int getPageCount()
     	{
     		return pageTotal;
     	}

	/**
	 * Maps indices 0 to 30 to savePath plus "/<index>.jpg", so index 7 loads savePath + "/7.jpg".
	 * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
	 */
	@SuppressLint("SdCardPath")
			private Bitmap loadBitmap(int width, int height, int index)
     	{
    	
        	switch (index)
        	{
        	
        	 case 0:
     { 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/0.jpg");
						 return front;
						 
				}
        	case 1:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/1.jpg");
						 return front;
						 
				}
        	case 2:
					{ 
						  Bitmap front = BitmapFactory.decodeFile(savePath+"/2.jpg");
						 return front;
						 
				}
        	case 3:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/3.jpg");
						 return front;
						 
				}
        case 4:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/4.jpg");
						 return front;
						 
					}
        case 5:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/5.jpg");
						 return front;
						 
					}
        case 6:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/6.jpg");
						 return front;
						 
					}
        case 7:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/7.jpg");
						 return front;
						 
					}
        case 8:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/8.jpg");
						 return front;
						 
					}
        case 9:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/9.jpg");
						 return front;
						 
					}
        case 10:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/10.jpg");
						 return front;
						 
				}
        	case 11:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/11.jpg");
						 return front;
						 
				}
        	case 12:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/12.jpg");
						 return front;
						 
				}
        	case 13:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/13.jpg");
						 return front;
						 
				}
        case 14:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/14.jpg");
						 return front;
						 
					}
        case 15:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/15.jpg");
						 return front;
						 
					}
        case 16:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/16.jpg");
						 return front;
						 
					}
        case 17:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/17.jpg");
						 return front;
						 
					}
        case 18:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/18.jpg");
						 return front;
						 
					}
        case 19:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/19.jpg");
						 return front;
						 
					}
        case 20:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/20.jpg");
						 return front;
						 
					}
        case 21:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/21.jpg");
						 return front;
						 
					}
        case 22:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/22.jpg");
						 return front;
						 
					}
        case 23:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/23.jpg");
						 return front;
						 
					}
        
        case 24:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/24.jpg");
						 return front;
						 
					}
        case 25:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/25.jpg");
						 return front;
						 
					}
        case 26:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/26.jpg");
						 return front;
						 
					}
        case 27:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/27.jpg");
						 return front;
						 
					}
        case 28:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/28.jpg");
						 return front;
						 
					}
        case 29:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/29.jpg");
						 return front;
						 
					}
        case 30:
					{ 
						 Bitmap front = BitmapFactory.decodeFile(savePath+"/30.jpg");
						 return front;
						 
					}
        	
        	}
        	
        
        	// Any index outside 0 to 30 yields null.
        	return null;
     	}
       @SuppressLint("SdCardPath")
     	public void updatePage(CurlPage page, int width, int height, int index)
     	{
     		// The bitmap is loaded before the range check, so an index outside 0 to 30 loads
     		// nothing and leaves the page as it was.
     		Bitmap front = loadBitmap(width, height, index);
     		
				     	// only pages 0..30 have images; others are left untouched
				     	if (index >= 0 && index <= 30)
				     	{
				     		// 3 = both sides, 2 = back side
				     		page.setBitmap(front, CurlPage.SIDE_BOTH);
				     		// Alpha 127 of 255 lays a roughly half-opaque white over the back of
				     		// the page.
				     		page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				     	}

     	}
     }
	
	
   private class SizeChangedObserver implements CurlView.SizeChangedObserver
   {
   	/**
   	 * Called by the curl view when its size changes, so rotating the device switches between
   	 * one-page and two-page mode.
   	 */
   	public void onSizeChanged(int w, int h)
   	{
   		// landscape shows two pages, portrait one
   		if (w > h)
   		{
   			mCurlView.setViewMode(2);
   			// Margins are zero in both orientations, so the pages fill the whole view.
   			mCurlView.setMargins(0f, 0f, 0f, 0f);
   		}
   		else
   		{
   			mCurlView.setViewMode(1);
   			mCurlView.setMargins(0f, 0f, 0f, 0f);
   		}
   	}
   }

   // stops and releases the player if it is playing; returns 1 if it was stopped
   private int PlayPauseAudio3() {
		   int boolStp =0;
		   	
		   // When nothing is playing, the player is left untouched and 0 is returned; every caller
		   // here ignores the return value.
		   if (!mediaPlayer.isPlaying()) 
		   {	
			   boolStp =0;
		   } 
		    else {	
		    	 	
		        mediaPlayer.stop();
	            mediaPlayer.reset();
	            mediaPlayer.release();
	            boolStp =1;
	    }
			return boolStp;			
	}
  
  
	

		/**
		 * Shared by the static audio helpers and the delayed runnable; loadAudio replaces it with
		 * a new instance for each page.
		 */
		private static MediaPlayer mediaPlayer;

		   
		   private static void loadAudio(String path) {


				// The old player is released, and stopped first when it is playing. Either way it is
				// then replaced by a fresh instance.
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.release();
				} else {

					mediaPlayer.stop();
					mediaPlayer.reset();
					mediaPlayer.release();

				}

				// prepare is synchronous, so it blocks the thread that runs the runnable. Any
				// exception from setDataSource or prepare is swallowed, leaving the new unprepared
				// player in place.
				try {

					mediaPlayer = new MediaPlayer();
				
				       
					mediaPlayer.setDataSource(path);
					mediaPlayer.prepare();
					PlayPauseAudio2();

				} catch (Exception e) {
				}

			}


			/**
			 * Called right after prepare, when the new player is not yet playing, so in that path
			 * it takes the start branch.
			 */
			private static void PlayPauseAudio2() {
				if (!mediaPlayer.isPlaying()) 
				{	
					mediaPlayer.start();
					
						} else {
							mediaPlayer.stop();
		            mediaPlayer.reset();
		            mediaPlayer.release();
		    }
			}

			// plays the current page's mp3 after a short delay
			public static void toastAct(){
				// A Handler built without arguments binds to the calling thread's Looper. Called
				// through onCreate, the runnable therefore runs on the main thread 1100 ms later.
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
	 		 public void run() {
				
						 // The page is read when the runnable runs, not when it is scheduled. For
						 // example, if page 4 is shown then, the path ends in
						 // "/<bookFolder>/4.mp3".
						 String str = String.valueOf(pagenum());

             String mp3Dir2 = "file://mnt/sdcard/Android/data/com.jalsarix.ymyung/"+bookFolder+"/"+str+".mp3";
	                      loadAudio(mp3Dir2);
	 			}
	         }, 1100);

			}
		   
			public static void musicAct() { 
				
						  // Stops and resets the current player before scheduling the next page's
						  // audio.
						  mediaPlayer.stop();
			      mediaPlayer.reset();	

						toastAct();

			}	   
		   
		   
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean result = true;
      // The MENU key toggles the custom menu and is consumed by returning true; every other key
      // gets the default handling.
      if (keyCode == KeyEvent.KEYCODE_MENU) {
         doMenu();

      }
      else {

         result = super.onKeyDown(keyCode, event);
      }
      return result;
   }
   
   
	public void onBackPressed() {
		// Back does not close directly; it asks for confirmation first.
		confirmExit();
	}

		
	/**
	 * On "예" the dialog stops audio, writes the current page to lastpage.txt for menu item 7 to
	 * resume from, and finishes. On "아니오" the null listener just dismisses it.
	 */
	public void confirmExit() {
		  currentPage = pagenum();
       
  		   String pageText = String.valueOf(currentPage);
		new AlertDialog.Builder(this)
		.setTitle(name_d)
		.setMessage("닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽기 하실 수 있습니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				PlayPauseAudio3();

		 // The page is read again at click time, and this value is the one written to the file.
		 currentPage = pagenum();
  String pageText = String.valueOf(currentPage);

     String savePathNew = savePath + "/lastpage.txt";

     File savefile = new File(savePathNew);
     try {
         // Overwrites lastpage.txt with just the page number; IO errors are ignored and the
         // activity still finishes.
         FileOutputStream fos = new FileOutputStream(savefile);
         fos.write(pageText.getBytes());
         fos.close();
     } catch (IOException e) {};

     
					finish();
				}
		})
		.setNegativeButton("아니오", null)
		.show();
	}
	
	
}
