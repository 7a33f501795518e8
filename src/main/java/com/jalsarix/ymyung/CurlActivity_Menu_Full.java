/*
 * Shows one book's pages as JPEG files in a page-curl view and sends the reader to other screens
 * through a custom menu. onCreate reads the book's extras, builds Save_Path from the mp_50 extra
 * and opens the view at the requested page. PageProvider then loads N.jpg from Save_Path for each
 * index the view requests, and the page count comes from the num4 extra. Apart from
 * continue-reading, each menu handler takes the current index from pagenum and either passes it on
 * as the num extra or writes it to lastpage.txt, as the back and exit paths also do.
 * Continue-reading reads that file back and restarts this activity at the stored page, so those
 * writes are what later resumes reading.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import java.util.Locale;

/**
 * Implements CustomMenu's listener, so the menu built in onCreate can deliver choices to
 * MenuItemSelectedEvent.
 */
public class CurlActivity_Menu_Full extends Activity implements CustomMenu.OnMenuItemSelectedListener
{
	/**
	 * Ids stored on each CustomMenuItem; MenuItemSelectedEvent switches on them, and only 6, 7, 9,
	 * 10, 11 and 12 are given to items in loadMenuItems.
	 */
	public static final int MENU_ITEM_1	= 1;
	public static final int MENU_ITEM_2	= 2;
	public static final int MENU_ITEM_3	= 3;
	public static final int MENU_ITEM_4	= 4;
	public static final int MENU_ITEM_5	= 5;
	public static final int MENU_ITEM_6	= 6;
	public static final int MENU_ITEM_7	= 7;
	
	public static final int MENU_ITEM_8	= 8;
	public static final int MENU_ITEM_9	= 9;
	public static final int MENU_ITEM_10	= 10;
	public static final int MENU_ITEM_11	= 11;
	public static final int MENU_ITEM_12	= 12;
	
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	
    private CurlView mCurlView;
    private CustomMenu mMenu;
    
    /**
     * Book extras kept from the launching intent: nu and nu4 hold the num and num4 strings, and
     * name_d, mp_49 and mp_50 are forwarded to the screens the menu opens. ss3 holds the page
     * string read back from lastpage.txt.
     */
    String ss, ss2, ss3, ss4, nu, ss46, nu4, name_d, mp_49, mp_50;
    
    /**
     * ss55 is the last page index parsed from num4, num the start page, Object the index last read
     * through pagenum, and filenum the entry count found by getFilePaths.
     */
    int ss44, ss45, ss5, ss55, Object, num, filenum;
    
    static int intt;
    
    File[] listFiles;
    
    Button btn;
    
    private static MediaPlayer mp1;
    
    /**
     * Folder holding the page images, lastpage.txt and the newbook subfolder; assigned in onCreate
     * and left null if external storage is not mounted.
     */
    String Save_Path;
    String selectnum;
    
    URL url;
    
    /**
     * Starting page index, copied from num in onCreate.
     */
    int index = 0;
    
    Bitmap bitmap;

    String Save_folder = "/" + mp_50;

    @SuppressLint("CutPasteId")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_curl_full);

        // The menu is built and filled before the extras are read; loadMenuItems needs only mMenu,
        // not any book data.
        mMenu = new CustomMenu( this, this, getLayoutInflater() );
        mMenu.setHideOnSelect(true);
        mMenu.setItemsPerLineInPortraitOrientation(3);
        mMenu.setItemsPerLineInLandscapeOrientation(6);

        // Add some menu items
        loadMenuItems();
        
        Intent intent = getIntent();
        // The launching intent must carry extras; getExtras returns null otherwise and the
        // getString calls below cannot run.
        Bundle extras = intent.getExtras();
        
        nu = extras.getString("num");
    	nu4 = extras.getString("num4");
    	name_d = extras.getString("name_d");
        mp_49 = extras.getString("mp_49");
        // mp_50 is read before Save_Path is built below, because it is the last segment of that
        // path.
        mp_50 = extras.getString("mp_50");
        
    	// num4 is required: it is parsed as the last page index, and a missing or non-numeric
    	// value makes Integer.valueOf throw. For num4 "120", getPageCount reports 121 pages,
    	// indices 0 to 120.
    	ss55 = Integer.valueOf((extras.getString("num4"))); 

    	// A missing num opens the book at page 0; a present one must be a decimal integer or
    	// parseInt throws. Continue-reading relies on the null case when lastpage.txt could not be
    	// read.
    	if (nu == null) 
    	{
    		num = 0;
    	}
    	else 
    	{
    			num = Integer.parseInt(nu);
        }
    	
    	// Save_Path is only assigned when external storage is mounted; otherwise it keeps its null
    	// default.
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
    	{
    		// Pages live under Android/data/com.jalsarix.ymyung/<mp_50>, so mp_50 picks which book's
    		// folder is read.
    		Save_Path = Environment.getExternalStorageDirectory()
    				.getAbsolutePath() + File.separator + "Android"
    				+ File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + mp_50;
    	}
    	
    	index = num;
        
        // Set up the page curl view starting at the requested page
        mCurlView = (CurlView ) findViewById(R.id.curl);
        // PageProvider and the menu handlers build file paths from Save_Path, so it is set above
        // before the view gets its provider.
        mCurlView.setPageProvider(new PageProvider());
        // The observer picks one- or two-page mode from the view's size.
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
        // Opens at the page from num; index 0 is 0.jpg.
        mCurlView.setCurrentIndex(index);
        // Opaque ARGB gray shown behind the pages.
        mCurlView.setBackgroundColor(0xFFC0C0C0);
    }
    
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // The menu key toggles the custom menu and returns true as handled; any other key goes to
        // the default Activity handling, whose result is returned.
        boolean result = true;

        if( keyCode == KeyEvent.KEYCODE_MENU )
        {
            doMenu();
        }
        else
        {
            result = super.onKeyDown( keyCode, event );
        }

        return result;
    }
    
    /**
     * Load list of menu items. The ID is used to associate a unique ID value
     * with each menu item.
     */
    private void loadMenuItems()
    {
    	// Six items are added in a fixed order, each tied by id to a case in
    	// MenuItemSelectedEvent: 6 opens DialogSub, 7 resumes from lastpage.txt, 9 opens
    	// CurlActivity_Mybook_Full, 10 ClipActivitySearch_Full, 11 ClipActivityNewBook and 12
    	// CurlActivity_Menu.
    	ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

    	CustomMenuItem cmi = new CustomMenuItem();

        cmi = new CustomMenuItem();
        cmi.setCaption("메모보기");
        cmi.setImageResourceId( android.R.drawable.ic_menu_edit );
        cmi.setId( MENU_ITEM_6 );
        menuItems.add(cmi);
        
        cmi = new CustomMenuItem();
        cmi.setCaption("이어읽기");
        cmi.setImageResourceId( android.R.drawable.ic_menu_recent_history );
        cmi.setId( MENU_ITEM_7 );
        menuItems.add(cmi);
        
        cmi = new CustomMenuItem();
        cmi.setCaption("마이북가기");
        cmi.setImageResourceId( android.R.drawable.ic_menu_view );
        cmi.setId( MENU_ITEM_9 );
        menuItems.add(cmi);
        
        cmi = new CustomMenuItem();
        cmi.setCaption("페이지바로가기");
        cmi.setImageResourceId( android.R.drawable.ic_menu_directions );
        cmi.setId( MENU_ITEM_10 );
        menuItems.add(cmi);
        
        cmi = new CustomMenuItem();
        cmi.setCaption("마이북으로 복사");
        cmi.setImageResourceId( android.R.drawable.ic_menu_delete );
        cmi.setId( MENU_ITEM_11 );
        menuItems.add(cmi);
        
        
        cmi = new CustomMenuItem();
        cmi.setCaption("기본화면으로");
        cmi.setImageResourceId( android.R.drawable.ic_menu_info_details );
        cmi.setId( MENU_ITEM_12 );
        menuItems.add(cmi);
        
    	// The list is only handed over while the menu is hidden; any exception from setMenuItems
    	// is shown in an alert with its message instead of ending onCreate.
    	if( !mMenu.isShowing() )
        {
    	    try
    	    {
    	        mMenu.setMenuItems( menuItems );
    	    }
    	    catch( Exception e )
    	    {
                AlertDialog.Builder alert = new AlertDialog.Builder( this );
                alert.setTitle( "Egads!" );
                alert.setMessage( e.getMessage() );
                alert.show();
    	    }
        }
    }
    
    private void doMenu()
    {
        // A second menu key press hides the menu; when shown, it is given the curl view.
        if( mMenu.isShowing() )
            mMenu.hide();
        else
            mMenu.show( findViewById( R.id.curl ) );
    }

    /**
     * A menu item was selected 
     */
    @Override
    public void MenuItemSelectedEvent(CustomMenuItem selection)
    {
    	// Each case except MENU_ITEM_7 first takes the current page from pagenum and sends it as
    	// the num string extra.
    	switch (selection.getId()) {
    	
    	case MENU_ITEM_6: 
    	{
    		Object = pagenum();
    		
			String ss2 = String.valueOf(Object);
			
        	// DialogSub opens without finish, so this activity stays open underneath and is
        	// returned to afterwards.
        	Intent next = new Intent(this, DialogSub.class);
        	next.putExtra("num", ss2);
        	next.putExtra("name_d", name_d);
        	next.putExtra("mp_49", mp_49);
        	next.putExtra("mp_50", mp_50);
        	
        	startActivity(next);
    	}
    	break;
    	
    	case MENU_ITEM_7: 
    	{
    		FileInputStream fis = null;
            BufferedReader bufferReader = null;

            // The file holds the page index as plain digits, written by MENU_ITEM_9, onBackPressed
            // and confirmExit.
            String loadPath = Save_Path + "/lastpage.txt";
            String content = ""; //내용을 저장하기위한 임시변수
            String temp;

            // Any exception here, such as a missing lastpage.txt, is swallowed, leaving ss3 as it
            // was: null if no earlier read in this instance succeeded.
            try {
            fis = new FileInputStream(loadPath);
            bufferReader = new BufferedReader(new InputStreamReader(fis));

            // Lines are joined with no separator, so a one-line file "57" yields "57".
            while ( (temp=bufferReader.readLine())!= null){
            content += temp;
            }
            Log.v(null, ""+content);
            
            ss3 = ""+content;
            } catch (Exception e) {
            }
            
            // Shows the resumed page over the last page index, ending in "57/120 P" when the file
            // holds 57 and num4 was 120.
            Toast t=Toast.makeText(this, "원본북" + " " + ss3 + "/" + ss55 + " P", Toast.LENGTH_SHORT);

        	t.setGravity(Gravity.BOTTOM,0,0);
        	t.show();
        	
            // Restarts this activity at the stored page and finishes the current one; with ss3
            // null the new instance falls back to page 0 in onCreate. num4 and the other extras
            // are carried over so the new instance opens the same book.
            Intent next = new Intent(this, CurlActivity_Menu_Full.class);
        	next.putExtra("num", ss3);
        	next.putExtra("num4", nu4);
        	next.putExtra("name_d", name_d);
            next.putExtra("mp_49", mp_49);
            next.putExtra("mp_50", mp_50);
        	    		
        	startActivity(next);

        	finish();
    	}
    	break;
    	
    	case MENU_ITEM_9: 
    	{
    		Object = pagenum();

    		String ss2 = String.valueOf(Object);

        // 원본 page 텍스트 파일 만들기
        File savefile = new File(Save_Path + "/lastpage.txt"); // java.io
        // Saves the current page before leaving so MENU_ITEM_7 can later resume from it; the file
        // is overwritten and write errors are ignored.
        try {
        FileOutputStream fos = new FileOutputStream(savefile);
        fos.write(ss2.getBytes());
        fos.close();
         } catch (IOException ee) {  }

            // Pages copied to the my-book folder are marked by a .nomedia file
            if (!new File(Save_Path + "/newbook/.nomedia").exists()) {

                // Without newbook/.nomedia the reader stays here, but the page has already been
                // saved above.
                Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();

            } else{

                // The my-book view gets the current page and book extras but not num4.
                Intent next = new Intent(this, CurlActivity_Mybook_Full.class);
                next.putExtra("num", ss2);
                next.putExtra("name_d", name_d);
                next.putExtra("mp_49", mp_49);
                next.putExtra("mp_50", mp_50);

                startActivity(next);

                // Close the activity
                finish();
            }
          }
    	break;
    	
    	case MENU_ITEM_10: 
    	{
    		Object = pagenum();
    		String ss2 = String.valueOf(Object);
    		// Passes num4 as well; this activity finishes, so going back from the search screen
    		// does not return here.
    		Intent next = new Intent(this, ClipActivitySearch_Full.class);
        	next.putExtra("num", ss2);
        	next.putExtra("num4", nu4);
        	next.putExtra("name_d", name_d);
            next.putExtra("mp_49", mp_49);
            next.putExtra("mp_50", mp_50);

        	startActivity(next);

            finish();
    	}
    	break;
    	
    	case MENU_ITEM_11: 
    	{
    		Object = pagenum();
    		
    		String ss2 = String.valueOf(Object);
    		
            // Unlike the other navigation cases this one does not finish, so the page view stays
            // underneath ClipActivityNewBook.
            Intent next = new Intent(this, ClipActivityNewBook.class); 
            next.putExtra("num", ss2);
            next.putExtra("name_d", name_d);
            next.putExtra("mp_49", mp_49);
            next.putExtra("mp_50", mp_50);

            startActivity(next);
    	}
    	break;
  
    	case MENU_ITEM_12:
    	{
    		
    		Object = pagenum();
    		// Assigns the ss2 field rather than a local as the other cases do. Only num, num4 and
    		// mp_50 are sent; name_d and mp_49 are not.
    		ss2 = String.valueOf(Object);
    		  
        	Intent next = new Intent(this, CurlActivity_Menu.class);
        	next.putExtra("num", ss2);
        	next.putExtra("num4", nu4);
        	next.putExtra("mp_50", mp_50);

        	startActivity(next);
        	
            // Close the activity
            finish();
    	}
    	break;
    	
    	}
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the curl view's state follows the activity lifecycle.
        mCurlView.onPause();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        mCurlView.onResume();
    }

    /** 
     * 여기에서 페이지 넘버를 가져온다.
     */
    public int pagenum() {
    	// Source of each page number this activity writes to lastpage.txt or shows in toastStart
    	// and confirmExit.
    	int ss = mCurlView.getCurrentIndex();
    	return ss;
	}

    private MediaPlayer isPlaying() {
		return null;
	}

	private MediaPlayer create() {
		return null;
	}
    
    private class SizeChangedObserver implements CurlView.SizeChangedObserver
    {
        @Override
        public void onSizeChanged(int w, int h)
        {
            // Two pages in landscape, one page in portrait
            if (w > h)
            {
                // Only a strictly wider view gets two pages; w equal to h takes the one-page
                // branch. Both modes use zero margins.
                mCurlView.setViewMode(2);
                mCurlView.setMargins(0f, 0f, 0f, 0f);
            }
            else
            {
                mCurlView.setViewMode(1);
                mCurlView.setMargins(0f, 0f, 0f, 0f);
            }

        }
    }

    /**
     * Supplies the page count and the bitmap for each index the view requests.
     */
    private class PageProvider implements CurlView.PageProvider
    {

		// Bitmap provider.
        @Override
        @SuppressLint("SdCardPath")
		public void updatePage(CurlPage page, int width, int height, int index)
        {       	

        	// Page index N is drawn from "N.jpg" in Save_Path, for any N from 0 up. A negative index
        	// leaves the page without a bitmap. If a file cannot be decoded, decodeFile returns
        	// null and that null is what gets passed on.
        	if (index == 0) 
            {             		
                // SIDE_BOTH puts the same image on both faces of the sheet before the back face is
                // tinted.
                Bitmap front = BitmapFactory.decodeFile(Save_Path + "/0.jpg"); 
                page.setBitmap(front, CurlPage.SIDE_BOTH);

                // Allow a bit of translucency in the curl.
                page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 1)
            {
            	  // Indices 1 to 39 each repeat the index-0 steps with a literal file name; a
            	  // change to how pages are drawn has to be made in every branch, including the
            	  // general one for 40 and up.
            	  Bitmap front = BitmapFactory.decodeFile(Save_Path + "/1.jpg");  
            	  page.setBitmap(front, CurlPage.SIDE_BOTH);
   
                  page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 2)
            {
            	 Bitmap front = BitmapFactory.decodeFile(Save_Path + "/2.jpg");  
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);
   
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 3)
            {
            	  Bitmap front = BitmapFactory.decodeFile(Save_Path + "/3.jpg");  
           	      page.setBitmap(front, CurlPage.SIDE_BOTH);  
                  page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 4)
            {
           	  Bitmap front = BitmapFactory.decodeFile(Save_Path + "/4.jpg");  
          	  page.setBitmap(front, CurlPage.SIDE_BOTH);           
              page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 5)
            {
          		 Bitmap front = BitmapFactory.decodeFile(Save_Path + "/5.jpg");  
          	     page.setBitmap(front, CurlPage.SIDE_BOTH);               
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 6)
            {
         		  Bitmap front = BitmapFactory.decodeFile(Save_Path + "/6.jpg");  
         	      page.setBitmap(front, CurlPage.SIDE_BOTH);              
                  page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }     
            else if( index == 7)
            {
          		 Bitmap front = BitmapFactory.decodeFile(Save_Path + "/7.jpg");  
          		 page.setBitmap(front, CurlPage.SIDE_BOTH);               
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }    
            else if( index == 8)
            {
           	   	 Bitmap front = BitmapFactory.decodeFile(Save_Path + "/8.jpg");      
           	  	 page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }
            else if( index == 9)
            {
           		 Bitmap front = BitmapFactory.decodeFile(Save_Path + "/9.jpg");  
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);              
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }     
            else if( index == 10)
            {  
            	Bitmap front = BitmapFactory.decodeFile(Save_Path + "/10.jpg");      
          	    page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }   
            
            else if( index == 11)
            {
            	 Bitmap front = BitmapFactory.decodeFile(Save_Path + "/11.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }   
            
            else if( index == 12)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/12.jpg");      
          	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 13)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/13.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 14)
            {
          	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/14.jpg");      
          	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 15)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/15.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 16)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/16.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 17)
            {
          	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/17.jpg");      
          	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 18)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/18.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 19)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/19.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            else if( index == 20)
            {
           	     Bitmap front = BitmapFactory.decodeFile(Save_Path + "/20.jpg");      
           	     page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                 page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            } 
            
            
            
            else if( index == 21) 
            {     
           	    Bitmap front = BitmapFactory.decodeFile(Save_Path + "/21.jpg");      
           	    page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
                page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
            }   
            else if( index == 22) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/22.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 23) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/23.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 24) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/24.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 25) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/25.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 26) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/26.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 27) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/27.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 28) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/28.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 29) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/29.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 30) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/30.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        }   
            else if( index == 31) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/31.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 32) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/32.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 33) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/33.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 34) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/34.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 35) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/35.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 36) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/36.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 37) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/37.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 38) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/38.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index == 39) 
            {
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/39.jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            else if( index >= 40) 
            {
	    	      // The file name is the decimal index with no padding: index 57 reads Save_Path +
	    	      // "/57.jpg".
	    	      Bitmap front = BitmapFactory.decodeFile(Save_Path + "/" + index + ".jpg");      
	    	      page.setBitmap(front, CurlPage.SIDE_BOTH);             	    
	    	      page.setColor( 0x7fffffff, CurlPage.SIDE_BACK);
	        } 
            
        }
        
		/**
		 * The count comes from num4, not from the files on disk. Indices from 40 up are read from
		 * their own N.jpg files.
		 */
		@Override
		public int getPageCount() {
			// 마지막 페이지 번호 + 1
			return ss55 + 1;
		}
    }
    
    /**
     * Shows the current page index in a custom toast inflated from R.layout.toast, placed at the
     * left edge for a short duration.
     */
    public void toastStart(){
    	String ss2 = String.valueOf(pagenum());

    	 		/* Layout 파일 inflate 하여 View 값 얻어오기 */
    	 		LayoutInflater     inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	 		// Inflated with no parent because the view is handed straight to the Toast below.
    	 		View layout = inflater.inflate(R.layout.toast, null);

    	 		/* Layout 파일 중 텍스트뷰 지정 */
    	 		TextView toastText = (TextView)layout.findViewById(R.id.message);
    	 		toastText.setText(ss2);

    	 		/* toast 객체 생성 */
    	 		Toast toast = new Toast(this);

    	 		/* 만들어진 토스트 메세지 뷰 설정하기 */
    	 		toast.setView(layout);

    	 		/* 화면에 토스트 메세지 출력 */
    	 		toast.setDuration(Toast.LENGTH_SHORT);
    	 		toast.setGravity(Gravity.LEFT, 0, 0);
    	 		toast.show();
    }
    
    public void toastAct(){
    	// A no-argument Handler binds to the calling thread's Looper, so toastAct must run on a
    	// thread that has one, such as the main thread; toastStart then runs there one second
    	// later.
    	final Handler mHandler = new Handler(); 
    	mHandler.postDelayed( new Runnable(){
           @Override
           public void run(){ 
        	toastStart();
        	mHandler.removeMessages(0);
           }
        }, 1000);
    }
    
    /**
     * Collects the image files in Save_Path/newbook whose extension IsSupportedFile accepts;
     * ".nomedia" is tested by the extension "nomedia". filenum is left unchanged when the folder
     * is empty or missing.
     */
    public ArrayList<String> getFilePaths() {

        ArrayList<String> filePaths = new ArrayList<String>();

        File directory = new File(Save_Path + "/newbook");
        // check for directory
        if (directory.isDirectory()) {
            // getting list of file paths
            File[] listFiles = directory.listFiles();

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
                    
                    // Set on each pass to the same value, the total entry count including files
                    // that were not accepted.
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
            // When newbook is not a directory an alert is shown and an empty list is returned, as
            // it also is for an empty folder.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Error!");
            alert.setMessage(mp_50 +"/newbook"
                    + "directory path is not valid! Please set the image directory name AppConstant.java class");
            alert.setPositiveButton("OK", null);
            alert.show();
        }

        return filePaths;
    }
    
    /**
     * Check supported file extensions
     * @param filePath
     * @return
     */
    private boolean IsSupportedFile(String filePath) {
        // Takes the text after the last dot: "/a/newbook/3.JPG" gives "JPG". A path with no dot
        // gives lastIndexOf -1, so the whole path becomes the extension.
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
                filePath.length());

        // Lower-casing with the default locale lets "JPG" match a lower-case entry such as "jpg".
        if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
            return true;
        else
            return false;

    }

	/**
	 * Saves the current page to lastpage.txt and then finishes without calling the default back
	 * handling; a failed write is ignored and the activity still closes.
	 */
	@Override
	public void onBackPressed() {
		
		Object = pagenum();
		
		String ss2 = String.valueOf(Object);
		
		// 원본 page 텍스트 파일 만들기
		File savefile = new File(Save_Path + "/lastpage.txt"); // java.io
   
    try {
          FileOutputStream fos = new FileOutputStream(savefile);
          fos.write(ss2.getBytes());
          fos.close();
        } catch (IOException e) { }
    
    	finish();
	}
	
	/**
	 * The dialog shows the book name and current page; only the positive button saves and
	 * finishes, while the negative button just dismisses it.
	 */
	public void confirmExit() {
		
		Object = pagenum();
		
		String ss2 = String.valueOf(Object);
		
		
		new AlertDialog.Builder(this).setTitle(name_d).setMessage("닫으시겠습니까? (나중에 원본북 " + ss2 + " P에서 자동으로 이어읽기가 됩니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The page is read again when the button is pressed, not reused from the message
				// text, and saved the same way as in onBackPressed.
				Object = pagenum();
				
				String ss2 = String.valueOf(Object);
				
				// 원본 page 텍스트 파일 만들기
				File savefile = new File(Save_Path + "/lastpage.txt"); // java.io
		   
		    try {
		          FileOutputStream fos = new FileOutputStream(savefile);
		          fos.write(ss2.getBytes());
		          fos.close();
		        } catch (IOException e) { }
		    
		    	finish();
			}
		}).setNegativeButton("아니오", null).show();
	}
	 
}
