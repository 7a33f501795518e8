/*
 * Shows the .jpg page images of one book folder on external storage in a page-curling CurlView,
 * and from whatever page is current it hands off to a set of other screens. onCreate reads the
 * page, total, name and folder extras, builds Save_Path, and gives CurlView a PageProvider. On
 * each page request the provider rescans the folder, sorts the images by page number into the
 * static imagePaths list and decodes the one at the requested index. Delayed handler tasks then
 * read the current index back through pagenum(), label the page from the .txt, .page and .mp4
 * files named after its image, and play its .mp3 through the shared static MediaPlayer. Most
 * button and menu handlers take the current index, resort imagePaths and pick that index's image
 * path, then start another activity with the same extras and usually finish this one. The last
 * page read is stored as decimal text in lastpage.txt in Save_Path; confirmExit, btn4 and menu
 * item 9 write it and menu item 7 reads it back.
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
import android.view.View.OnClickListener;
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
 * Implements CustomMenu's listener so that MenuItemSelectedEvent receives taps on the twelve
 * entries built in loadMenuItems.
 */
public class CurlActivity_MenuBook2_T extends Activity implements CustomMenu.OnMenuItemSelectedListener{
	/**
	 * Static so that the static helpers pagenum, txtAct and toastAct can reach it; each new
	 * instance overwrites it in onCreate.
	 */
	private static CurlView mCurlView;
	/**
	 * One player shared by every audio helper; loadAudio assigns a new MediaPlayer here for every
	 * page it plays.
	 */
	private static MediaPlayer mediaPlayer ;
	Bitmap bitmap;
	int index;
	/**
	 * Sorted absolute image paths of the current book, refilled from disk by
	 * PageProvider.updatePage and indexed by page everywhere else, so position N is the image
	 * shown at index N.
	 */
	private static ArrayList<String> imagePaths=new ArrayList<String>();
	static Button button10;
	static Button button5;
	static Button button15;
	static Button button11;
	static TextView textview;
	static TextView textview2;
	/**
	 * Number of pages CurlView may show, set from the num4 extra plus one; it does not depend on
	 * how many images the folder actually holds.
	 */
	int pageCount;
	private CustomMenu mMenu;
	/**
	 * Folder holding the page images, their side files and lastpage.txt. onCreate assigns it only
	 * when external storage is mounted; otherwise it keeps the value left by an earlier instance,
	 * or null.
	 */
	static String Save_Path ;
	/**
	 * Built from the static bookFolder when the instance is constructed, which happens before
	 * onCreate assigns bookFolder for this launch.
	 */
	String Save_folder = "/"+bookFolder+"/newbook";
	String startPageText;
	/**
	 * Raw num4 extra, forwarded unchanged to the next screens and shown after the slash in the
	 * page label.
	 */
	static String totalPagesText;
	static String spareText;
	/**
	 * Shared scratch value: most paths store the current page's image path here, but menu item 7
	 * stores a page number in it.
	 */
	static String selectedPath;
	String currentPath;
	/**
	 * Current index as decimal text; it serves as the num extra and, parsed back, as the position
	 * in imagePaths.
	 */
	static String pageIndex;
		/**
		 * Highest .jpg index as text, the count minus one, sent as num4 to the file dialogs; 12
		 * images give "11" and none give "-1".
		 */
		String lastFileIndexText;
		static String bookFolder;	
	int lastFileIndex;
	int fileCount;
	URL url;
	/**
	 * Ids 1 to 12 follow the order of the items built in loadMenuItems and are matched by the
	 * cases in MenuItemSelectedEvent.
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
	File[] listFiles;
	/**
	 * Last index read through pagenum(); static so that the static delayed tasks can update it
	 * too.
	 */
	static int currentPage;
	static int intt;
	int num;
	String name_d;
	String name_di;
	String bookKey;
	/**
	 * Entry count from the latest directory scan; the unfiltered scans count files of every type,
	 * the .jpg scans only images.
	 */
	static int filenum;
	private SeekBar seekbar;
	/**
	 * Brightness level kept in the 10 to 100 range by setBrightness; it seeds the seek bar each
	 * time the panel opens.
	 */
	private int brightness = 50;
	/**
	 * Slide-in panels: panel holds the brightness seek bar and is opened by showBtn; panel2 is
	 * opened by showBtn2 and closed by b4.
	 */
	private View panel;
	private View panel2;
	private TextView text01;
	
	String selectnum;
	

	/**
	 * Reads the launch extras, builds the reader and wires every button. The num4 extra must be a
	 * decimal number or Integer.valueOf throws; num may be absent, which starts at index 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// The curl layout fills the window and the second layout is added over it, so the buttons
		// inflated from that second layout float above the pages.
		window.setContentView(R.layout.main_curltest2);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout linear = (RelativeLayout)inflater.inflate(R.layout.testtest2, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.WRAP_CONTENT
						, RelativeLayout.LayoutParams.WRAP_CONTENT);

		window.addContentView(linear, paramlinear);

		// visibility로 on, off를 하는 패널입니다.
	    panel = findViewById(R.id.panel01);
	    panel2 = findViewById(R.id.panel02);

	    // 밝기 수준을 보여줄 텍스트뷰
		text01 = (TextView) findViewById(R.id.text01);

	    // 밝기를 조절할 시크바
		seekbar = (SeekBar) findViewById(R.id.seekbar01);

		Button showBtn = (Button) findViewById(R.id.showBtn);		
		Button showBtn2 = (Button) findViewById(R.id.showBtn2);			
		showBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPanel();
			}
		});
		showBtn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPanel2();
			}
		});

	    // 시크바 조절이 끝난 후 동작할 리스너 생성
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

        // Four items per row in portrait and eight in landscape, and the menu hides itself after
        // any selection.
        mMenu= new CustomMenu(this, this, this.getLayoutInflater());
        mMenu.setHideOnSelect(true);
        mMenu.setItemsPerLineInPortraitOrientation(4);
        mMenu.setItemsPerLineInLandscapeOrientation(8);
		// loadMenuItems uses mMenu, so it must run after the menu is constructed.
		loadMenuItems();
		final Bundle extras = getIntent().getExtras();
		startPageText = extras.getString("num");
		totalPagesText = extras.getString("num4");
		name_d= extras.getString("name_d");
		bookKey= extras.getString("mp_49");
		bookFolder= extras.getString("mp_50");
		// Example: num4 "29" gives pageCount 30, so CurlView can show indexes 0 to 29.
		pageCount=Integer.valueOf(extras.getString("num4"))+1; 
		// A missing num extra opens the first page; a present one must parse as a decimal integer.
		if (startPageText == null) {
			num = 0;
		} else {
			num = Integer.parseInt(startPageText);
		}			
	

		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// Example: for folder "b1" the path ends in
			// /Android/data/com.jalsarix.ymyung/b1/newbook under the external storage root.
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator +bookFolder+File.separator+"newbook";
		}
		
		int index = num;
		// After a configuration change, the index kept by onRetainNonConfigurationInstance takes
		// precedence over num, so the reader stays on the page it showed.
		if (getLastNonConfigurationInstance() != null) {
			index = (Integer)getLastNonConfigurationInstance();
		}
		mCurlView = (CurlView)findViewById(R.id.curl);
		// PageProvider supplies both the page count and every page bitmap; SizeChangedObserver
		// picks the view mode from the surface shape.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
	    // Opaque light grey (alpha FF, each colour channel C0) behind the pages.
	    mCurlView.setBackgroundColor(0xFFC0C0C0);		
		textview = (TextView) findViewById(R.id.txt1);	
		button10 = (Button) findViewById(R.id.txt2);		
		button5 = (Button) findViewById(R.id.txt5);		
		// Hidden until txtAct finds a .mp4 next to the current page's image.
		button10.setVisibility(View.INVISIBLE);
		Button button11 = (Button) findViewById(R.id.btn11);		
		final Button button14 = (Button) findViewById(R.id.btn14);		
		final Button button15 = (Button) findViewById(R.id.btn15);	
		final Button button16 = (Button) findViewById(R.id.btn16);			
		final Button button=(Button) findViewById(R.id.btn24);			
		final Button btn1=(Button) findViewById(R.id.btn01);	
		final Button btn2=(Button) findViewById(R.id.btn02);
		final Button btn3=(Button) findViewById(R.id.btn03);	
		final Button btn4=(Button) findViewById(R.id.btn04);
		Button btn5=(Button) findViewById(R.id.btn05);	
		Button b3=(Button) findViewById(R.id.b03);
		Button b4=(Button) findViewById(R.id.b04);	
		// Both calls schedule delayed work on this thread: txtAct labels the page and starts its
		// audio after 900 ms, and musicAct's toastAct starts the audio again after 1300 ms.
		txtAct();
		// The player must exist before musicAct runs, because musicAct stops and resets it at
		// once.
		mediaPlayer = new MediaPlayer();
		musicAct();		
	// Opens CurlActivity_MenuBook2_Music5 for the current page, with num5 carrying that page's
	// image path, and closes this reader.
	button14.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Example: at index 4, pageIndex is "4" and currentPath becomes the fifth path of the
			// sorted list.
			currentPage = pagenum();
			pageIndex=  String.valueOf(currentPage);
			// Sorting follows the page numbers in the file names, so "02.jpg" comes before
			// "010.jpg".
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			currentPath = imagePaths.get(ii);	
			final ArrayList<String> filePaths = new ArrayList<String>();
			  // Rescans Save_Path without a filter and stores the total entry count, .jpg or not,
			  // in filenum; an empty or missing folder leaves filenum unchanged.
			  File directory = new File(Save_Path);
			    // check is the directory
			  if (directory.isDirectory()) {
			   File[] listFiles = directory.listFiles();
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }
			   }

			  }				
			Intent intent = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Music5.class);
			intent.putExtra("num", pageIndex);		
			intent.putExtra("num4", totalPagesText);
			intent.putExtra("num5", currentPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);			
			// finish removes this reader from the back stack, so Back from the next screen does
			// not return here.
			finish(); 	
		}
	});

// Same steps as button14, but the target is CurlActivity_MenuBook2_Music55, as in menu item 2.
button15.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		currentPage = pagenum();
		pageIndex=  String.valueOf(currentPage);
		Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		int ii = Integer.valueOf(pageIndex);
		currentPath = imagePaths.get(ii);	
		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);
		    // check is the directory
		  if (directory.isDirectory()) {
		   File[] listFiles = directory.listFiles();
		   //check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList
		      }
		     filenum = listFiles.length;			     
		    }
		   }

		  }				
		Intent intent = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Music55.class);
		intent.putExtra("num", pageIndex);		
		intent.putExtra("num4", totalPagesText);
		intent.putExtra("num5", currentPath);
		intent.putExtra("name_d", name_d);
		intent.putExtra("mp_49", bookKey);
		intent.putExtra("mp_50", bookFolder);
		startActivity(intent);			
		finish(); 	
	}
});
// Same steps again for CurlActivity_MenuBook2_Music6, as in menu item 3.
button16.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		currentPage = pagenum();
		pageIndex=  String.valueOf(currentPage);
		Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		int ii = Integer.valueOf(pageIndex);
		currentPath = imagePaths.get(ii);	
		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);
		    // check is the directory
		  if (directory.isDirectory()) {
		   File[] listFiles = directory.listFiles();
		   //check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList
		      }
		     filenum = listFiles.length;			     
		    }
		   }

		  }				
		Intent intent = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Music6.class);
		intent.putExtra("num", pageIndex);		
		intent.putExtra("num4", totalPagesText);
		intent.putExtra("num5", currentPath);
		intent.putExtra("name_d", name_d);
		intent.putExtra("mp_49", bookKey);
		intent.putExtra("mp_50", bookFolder);
		startActivity(intent);			
		finish(); 	
	}
});
// The tap is consumed and does nothing.
button11.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
	}
});
// Opens CurlActivity_MenuBook2_Video2 with the same extras as button14; the button is visible only
// when txtAct found a .mp4 for the page.
button10.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		currentPage = pagenum();
		pageIndex=  String.valueOf(currentPage);
		Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		int ii = Integer.valueOf(pageIndex);
		currentPath = imagePaths.get(ii);	
		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);
		    // check is the directory
		  if (directory.isDirectory()) {
		   File[] listFiles = directory.listFiles();
		   // check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList

		      }
		     filenum = listFiles.length;			     
		    }

		   }
		  }				
		Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Video2.class);
		intent2.putExtra("num", pageIndex);
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("num5", currentPath);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookKey);
		intent2.putExtra("mp_50", bookFolder);	
		startActivity(intent2);
		finish();
		}
});
// Stops any playing audio, then restarts this reader at the current index; the new instance
// schedules the label and audio tasks again in its own onCreate.
button5.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		PlayPauseAudio3();

		currentPage = pagenum();	
		final String pageIndex=  String.valueOf(currentPage);
		Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_T.class);
		intent2.putExtra("num", pageIndex);		
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookKey);
		intent2.putExtra("mp_50", bookFolder);	
		startActivity(intent2);		
		finish();
	}
});


// Counts the .jpg files, then opens WebImageView2 on the current page's image; unlike most
// handlers it leaves this reader open underneath.
btn1.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		currentPage = pagenum();	
		pageIndex=  String.valueOf(currentPage);
		Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		int ii = Integer.valueOf(pageIndex);
		selectedPath =  imagePaths.get(ii);

		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);  //Get Image directory file.
		  File[] listFiles;
		    // check is the directory
		  if (directory.isDirectory()) {
		  // The filter keeps names ending in .jpg in any letter case, for example "03.JPG".
		  listFiles = directory.listFiles(new FilenameFilter() {
		    @SuppressLint("DefaultLocale")
			@Override


		    public boolean accept(File dir, String filename) {
		     Boolean bOK = false;
		     if (filename.toLowerCase().endsWith(".jpg")) {
		      bOK = true;
		     }
		     return bOK;
		    }
		   });
		  // currentPath briefly holds the image count as text; for example, 12 images give
		  // fileCount 12 and lastFileIndexText "11".
		  int yy = listFiles.length;
		    currentPath = String.valueOf(yy);
		    fileCount = Integer.valueOf(currentPath);
		    lastFileIndex = fileCount-1;
		    lastFileIndexText = String.valueOf(lastFileIndex);
		   //check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList
		      }
		     filenum = listFiles.length;			     
		    }
		   } else {
		    // image directory is empty
		    Toast.makeText(
		     getBaseContext(),
		     bookFolder+ "/newbook/"
		       + " is empty. Please load some images in it !",
		     Toast.LENGTH_LONG).show();
		   }

		  } else {
		   // Built on the activity, so the dialog has a window token.
		   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
		   alert.setTitle("Error!");
		   alert.setMessage(bookFolder
		       + " directory path is not valid! Please set the image directory name AppConstant.java class");
		   alert.setPositiveButton("OK", null);
		   alert.show();
		  }				
			// Here num carries a file path rather than a page index, and WebImageView2 is started
			// even after the empty-folder toast or the invalid-path alert.
			Intent intent3 = new Intent(CurlActivity_MenuBook2_T.this, WebImageView2.class);
			intent3.putExtra("num", selectedPath);
			intent3.putExtra("num4", totalPagesText);
			intent3.putExtra("name_d", name_d);
			intent3.putExtra("mp_49", bookKey);
			intent3.putExtra("mp_50", bookFolder);			
			startActivity(intent3);
		
	}
});

// Opens DialogSubNewBook with the current index as num and its image path as num2, keeping this
// reader open behind it.
btn2.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {

		currentPage = pagenum();	
		pageIndex=  String.valueOf(currentPage);
		Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		int ii = Integer.valueOf(pageIndex);
		 selectedPath =  imagePaths.get(ii);	
		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);
		    // check is the directory
		  if (directory.isDirectory()) {
		   File[] listFiles = directory.listFiles();
		   //check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList
		      }
		     filenum = listFiles.length;			     
		    }

		   } else {
		    // image directory is empty
		    Toast.makeText(
		     getBaseContext(),
		     bookFolder+ "/newbook/"
		       + " is empty. Please load some images in it !",
		     Toast.LENGTH_LONG).show();
		   }

		  } else {
		   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
		   alert.setTitle("Error!");
		   alert.setMessage(bookFolder
		       + " directory path is not valid! Please set the image directory name AppConstant.java class");
		   alert.setPositiveButton("OK", null);

		   
		   alert.show();
		  }				
		final Intent intent3 = new Intent(CurlActivity_MenuBook2_T.this, DialogSubNewBook.class);
		intent3.putExtra("num", pageIndex);
		intent3.putExtra("num2", selectedPath);
		intent3.putExtra("name_d", name_d);
		intent3.putExtra("mp_49", bookKey);
		intent3.putExtra("mp_50", bookFolder);
		startActivity(intent3);

	}
});
// Opens ClipActivitySearchNewBook with the current index and total and closes this reader; menu
// item 10 does the same.
btn3.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {

		currentPage = pagenum();
		final String pageIndex=  String.valueOf(currentPage);
		Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, ClipActivitySearchNewBook.class);
		intent2.putExtra("num", pageIndex);		
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookKey);
		intent2.putExtra("mp_50", bookFolder);
		startActivity(intent2);				
		finish();
	}
});
// Stops audio, saves the current index to lastpage.txt, then opens CurlActivity_Orgbook1_TT at
// that index; a failed write is ignored and the switch still happens.
btn4.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		PlayPauseAudio3();
		currentPage = pagenum();
		String currentPage2 = String.valueOf(currentPage);
		// The file holds only the decimal index, so page 7 writes the single character "7";
		// opening with FileOutputStream replaces any older content.
		File savefile = new File(Save_Path + "/lastpage.txt");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(savefile);
			fos.write(currentPage2.getBytes());
			fos.close();
		} catch (IOException e1) {
		} 
		Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_Orgbook1_TT.class);
		intent2.putExtra("num", currentPage2);		
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookKey);
		intent2.putExtra("mp_50", bookFolder);
		
		startActivity(intent2);
		finish();

	}
});
// Stops audio and opens ClipActivityNewBookDelete_T with the image path as num and the index as
// txt, the reverse of how most handlers use num.
btn5.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		PlayPauseAudio3();
		currentPage = pagenum();
		pageIndex=  String.valueOf(currentPage);
		Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		int ii = Integer.valueOf(pageIndex);
		selectedPath =  imagePaths.get(ii);	
		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);
		    // check is the directory
		  if (directory.isDirectory()) {
		   File[] listFiles = directory.listFiles();
		   //check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList
		      }
		     filenum = listFiles.length;			     
		    }

		   } else {
		    // image directory is empty
		    Toast.makeText(
		     getBaseContext(),
		     bookFolder+ "/newbook/"
		       + " is empty. Please load some images in it !",
		     Toast.LENGTH_LONG).show();
		   }

		  } else {
		   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
		   alert.setTitle("Error!");
		   alert.setMessage(bookFolder
		       + " directory path is not valid! Please set the image directory name AppConstant.java class");
		   alert.setPositiveButton("OK", null);
		   alert.show();
		  }		
				Intent intent3 = new Intent(CurlActivity_MenuBook2_T.this, ClipActivityNewBookDelete_T.class);
				intent3.putExtra("num", selectedPath);
				intent3.putExtra("txt", pageIndex);
				intent3.putExtra("name_d", name_d);
				intent3.putExtra("mp_49", bookKey);
				intent3.putExtra("mp_50", bookFolder);
				startActivity(intent3);
		finish();	
	}
});
// Opens CurlActivity_MenuBook2_Full at the current index, as menu item 12 does.
b3.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		currentPage = pagenum();
		pageIndex=  String.valueOf(currentPage);
		Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Full.class);
		intent2.putExtra("num", pageIndex);		
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookKey);
		intent2.putExtra("mp_50", bookFolder);	
		startActivity(intent2);		
		finish();
	}
});

b4.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {

		hidePanel2();

	}
});
	}

	/**
	 * The hardware menu key toggles the custom menu and is consumed; every other key, Back
	 * included, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_MENU)) {
			doMenu();
			return true;
		}
		
    return super.onKeyDown(keyCode, event);  
}
	/**
	 * Builds the twelve entries in id order and hands them to mMenu. setMenuItems is skipped while
	 * the menu is showing, and any exception it throws appears in an alert instead of ending
	 * onCreate.
	 */
	private void loadMenuItems() {        
        ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
        
        // Each entry gets a caption, a platform icon and an id from MENU_ITEM_1 to MENU_ITEM_12
        // that MenuItemSelectedEvent switches on.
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
        cmi.setCaption("원본북가기");
        cmi.setImageResourceId(android.R.drawable.ic_menu_view);  
        cmi.setId(MENU_ITEM_9);
        menuItems.add(cmi);          

        cmi = new CustomMenuItem();                 
        cmi.setCaption("페이지바로가기");
        cmi.setImageResourceId(android.R.drawable.ic_menu_directions);  
        cmi.setId(MENU_ITEM_10);
        menuItems.add(cmi);  
      
        cmi = new CustomMenuItem();                 
        cmi.setCaption("마이북삭제");
        cmi.setImageResourceId(android.R.drawable.ic_menu_delete);  
        cmi.setId(MENU_ITEM_11);
        menuItems.add(cmi);            
      
        cmi = new CustomMenuItem();                 
        cmi.setCaption("전체화면으로");
        cmi.setImageResourceId(android.R.drawable.ic_menu_info_details);  
        cmi.setId(MENU_ITEM_12);
        menuItems.add(cmi);           
        
        if (mMenu.isShowing() == false) {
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
     * The menu opens anchored to the curl view; pressing the menu key while it is showing hides
     * it.
     */
    private void doMenu() {
    	
        if (mMenu.isShowing() == true) {
            mMenu.hide();
        }
        else {
            mMenu.show(findViewById(R.id.curl));
        }
    	
    }
    
	/**
	 * Items 1 to 4, 6, 10 and 12 repeat the steps of button14, button15, button16, button5, btn2,
	 * btn3 and b3. Item 11 matches btn5 except that it does not stop audio first. Items 5, 7, 8
	 * and 9 have their own paths, and other ids do nothing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
	
	switch(selection.getId()) {
			
		// Opens CurlActivity_MenuBook2_Music5 with the current index and image path, then closes
		// this reader.
		case MENU_ITEM_1: {
			currentPage = pagenum();
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			currentPath = imagePaths.get(ii);	
			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);
			    // check is the directory
			  if (directory.isDirectory()) {
			   File[] listFiles = directory.listFiles();
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }
			   }

			  }				
			Intent intent = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Music5.class);
			intent.putExtra("num", pageIndex);		
			intent.putExtra("num4", totalPagesText);
			intent.putExtra("num5", currentPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);			
			finish(); 	
			break;
		}

		// Opens CurlActivity_MenuBook2_Music55 the same way.
		case MENU_ITEM_2: {
			currentPage = pagenum();
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			currentPath = imagePaths.get(ii);	
			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);
			    // check is the directory
			  if (directory.isDirectory()) {
			   File[] listFiles = directory.listFiles();
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }
			   }

			  }				
			Intent intent = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Music55.class);
			intent.putExtra("num", pageIndex);		
			intent.putExtra("num4", totalPagesText);
			intent.putExtra("num5", currentPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);			
			finish(); 	
			break;
		}

		// Opens CurlActivity_MenuBook2_Music6 the same way.
		case MENU_ITEM_3: {
			currentPage = pagenum();
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			currentPath = imagePaths.get(ii);	
			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);
			    // check is the directory
			  if (directory.isDirectory()) {
			   File[] listFiles = directory.listFiles();
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }
			   }

			  }				
			Intent intent = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Music6.class);
			intent.putExtra("num", pageIndex);		
			intent.putExtra("num4", totalPagesText);
			intent.putExtra("num5", currentPath);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookKey);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);			
			finish(); 	
			break;
		}
	
		// Like button5, this path stops the player before restarting this screen.
		case MENU_ITEM_4: {
			PlayPauseAudio3();
			currentPage = pagenum();	
			final String pageIndex=  String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_T.class);
			intent2.putExtra("num", pageIndex);		
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);	
			startActivity(intent2);		
			finish();
			break;
		}
		// Counts .jpg files as btn1 does and opens DialogFile with the index, image path and last
		// .jpg index as num4, so 30 images send "29"; this reader stays open.
		case MENU_ITEM_5: {
			currentPage = pagenum();	
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			selectedPath =  imagePaths.get(ii);

			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);  //Get Image directory file.
			  File[] listFiles;
			    // check is the directory
			  if (directory.isDirectory()) {
			  listFiles = directory.listFiles(new FilenameFilter() {
			    @SuppressLint("DefaultLocale")
				@Override
			    public boolean accept(File dir, String filename) {
			     Boolean bOK = false;
			     if (filename.toLowerCase().endsWith(".jpg")) {
			      bOK = true;
			     }
			     return bOK;
			    }
			   });
			    // With no .jpg present, lastFileIndexText becomes "-1" and the toast below
			    // appears, yet DialogFile still opens.
			    currentPath = String.valueOf(listFiles.length);
			    fileCount = Integer.valueOf(currentPath);
			    lastFileIndex = fileCount-1;
			    lastFileIndexText = String.valueOf(lastFileIndex);
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }
			   } else {
			    // image directory is empty
			    Toast.makeText(
			     getBaseContext(),
			     bookFolder+ "/newbook/"
			       + " is empty. Please load some images in it !",
			     Toast.LENGTH_LONG).show();
			   }

			  } else {
			   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
			   alert.setTitle("Error!");
			   alert.setMessage(bookFolder
			       + " directory path is not valid! Please set the image directory name AppConstant.java class");
			   alert.setPositiveButton("OK", null);
			   alert.show();
			  }				
			Intent intent1 = new Intent(CurlActivity_MenuBook2_T.this, DialogFile.class);
			intent1.putExtra("num", pageIndex);
			intent1.putExtra("num2", selectedPath);
			intent1.putExtra("num4", lastFileIndexText);
			startActivity(intent1);
			break;
		}
		// Opens DialogSubNewBook exactly as btn2 does, with index, image path and book extras, and
		// keeps this reader open.
		case MENU_ITEM_6: {
			currentPage = pagenum();	
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			selectedPath =  imagePaths.get(ii);	
			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);
			    // check is the directory
			  if (directory.isDirectory()) {
			   File[] listFiles = directory.listFiles();
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }

			   } else {
			    // image directory is empty
			    Toast.makeText(
			     getBaseContext(),
			     bookFolder+ "/newbook/"
			       + " is empty. Please load some images in it !",
			     Toast.LENGTH_LONG).show();
			   }

			  } else {
			   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
			   alert.setTitle("Error!");
			   alert.setMessage(bookFolder
			       + " directory path is not valid! Please set the image directory name AppConstant.java class");
			   alert.setPositiveButton("OK", null);
			   alert.show();
			  }				
			Intent intent1 = new Intent(CurlActivity_MenuBook2_T.this, DialogSubNewBook.class);
			intent1.putExtra("num", pageIndex);
			intent1.putExtra("num2", selectedPath);
			intent1.putExtra("name_d", name_d);
			intent1.putExtra("mp_49", bookKey);
			intent1.putExtra("mp_50", bookFolder);
			startActivity(intent1);
			break;
		}
		case MENU_ITEM_7: {
			// If the file is missing or unreadable, the exception is swallowed and selectedPath
			// falls back to the current page index.
			String loadPath = Save_Path + "/lastpage.txt";
			try {
				FileInputStream fis = new FileInputStream(loadPath);
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
				String content = "";
				String temp;
				// Lines are joined without separators, so a file holding "7" yields "7"; the text
				// must be a plain decimal number, because the restarted reader parses num with
				// Integer.parseInt.
				while ((temp = bufferReader.readLine()) != null) {
					content += temp;
				}
				Log.v(null, "" + content);
				selectedPath = "" + content;
			} catch (Exception e) {
				selectedPath = String.valueOf(pagenum());
			}
			// Example: a saved page 7 with num4 "29" shows "7/29" between the fixed prefix and the
			// page suffix, at the bottom of the screen.
			Toast t = Toast.makeText(getApplicationContext(), "마이북 " + selectedPath + "/" + totalPagesText + " P", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();
			// Restarting this class reruns onCreate, so the label and audio tasks follow the
			// restored page as well.
			Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_T.class);
			intent2.putExtra("num", selectedPath);		
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);	
			startActivity(intent2);		
			finish();
			break;
		}
		// Same counting as item 5, but the index, image path and last .jpg index go to
		// DialogFile_Dir.
		case MENU_ITEM_8: {
			currentPage = pagenum();	
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			selectedPath =  imagePaths.get(ii);

			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);  //Get Image directory file.
			  File[] listFiles;
			    // check is the directory
			  if (directory.isDirectory()) {
			  listFiles = directory.listFiles(new FilenameFilter() {
			    @SuppressLint("DefaultLocale")
				@Override
			    public boolean accept(File dir, String filename) {
			     Boolean bOK = false;
			     if (filename.toLowerCase().endsWith(".jpg")) {
			      bOK = true;
			     }
			     return bOK;
			    }
			   });
			    currentPath = String.valueOf(listFiles.length);
			    fileCount = Integer.valueOf(currentPath);
			    lastFileIndex = fileCount-1;
			    lastFileIndexText = String.valueOf(lastFileIndex);
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }
			   } else {
			    // image directory is empty
			    Toast.makeText(
			     getBaseContext(),
			     bookFolder+ "/newbook/"
			       + " is empty. Please load some images in it !",
			     Toast.LENGTH_LONG).show();
			   }

			  } else {
			   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
			   alert.setTitle("Error!");
			   alert.setMessage(bookFolder
			       + " directory path is not valid! Please set the image directory name AppConstant.java class");
			   alert.setPositiveButton("OK", null);
			   alert.show();
			  }				
			Intent intent1 = new Intent(CurlActivity_MenuBook2_T.this, DialogFile_Dir.class);
			intent1.putExtra("num", pageIndex);
			intent1.putExtra("num2", selectedPath);
			intent1.putExtra("num4", lastFileIndexText);
			startActivity(intent1);
			break;
		}
		// Saves the index in the same lastpage.txt format as btn4, then opens
		// CurlActivity_Orgbook; unlike btn4 it does not call PlayPauseAudio3 and targets a
		// different class.
		case MENU_ITEM_9: {
			currentPage = pagenum();
			String currentPage2 = String.valueOf(currentPage);
			File savefile = new File(Save_Path + "/lastpage.txt");
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(savefile);
				fos.write(currentPage2.getBytes());
				fos.close();
			} catch (IOException e1) {
			} 
			Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_Orgbook.class);
			intent2.putExtra("num", currentPage2);		
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();
			break;
		}
		// Same as btn3: opens ClipActivitySearchNewBook with the current index and total and
		// closes this reader.
		case MENU_ITEM_10: {
			currentPage = pagenum();
			final String pageIndex=  String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, ClipActivitySearchNewBook.class);
			intent2.putExtra("num", pageIndex);		
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);				
			finish();
			break;
		}
		// Opens ClipActivityNewBookDelete_T with the image path as num and the index as txt, then
		// closes this reader.
		case MENU_ITEM_11: {
			currentPage = pagenum();
			pageIndex=  String.valueOf(currentPage);
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			int ii = Integer.valueOf(pageIndex);
			selectedPath =  imagePaths.get(ii);	
			final ArrayList<String> filePaths = new ArrayList<String>();
			  File directory = new File(Save_Path);
			    // check is the directory
			  if (directory.isDirectory()) {
			   File[] listFiles = directory.listFiles();
			   //check for any supported file available
			   if (listFiles.length > 0) {
			    for (int i = 0; i < listFiles.length; i++) {
			     String filePath = listFiles[i].getAbsolutePath();
			     if (IsSupportedFile(filePath)) {
			      filePaths.add(filePath);		//set image path name to ArrayList
			      }
			     filenum = listFiles.length;			     
			    }

			   } else {
			    // image directory is empty
			    Toast.makeText(
			     getBaseContext(),
			     bookFolder+ "/newbook/"
			       + " is empty. Please load some images in it !",
			     Toast.LENGTH_LONG).show();
			   }

			  } else {
			   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
			   alert.setTitle("Error!");
			   alert.setMessage(bookFolder
			       + " directory path is not valid! Please set the image directory name AppConstant.java class");
			   alert.setPositiveButton("OK", null);
			   alert.show();
			  }		
			Intent intent2 = new Intent(CurlActivity_MenuBook2_T.this, ClipActivityNewBookDelete_T.class);
			intent2.putExtra("num", selectedPath);
			intent2.putExtra("txt", pageIndex);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookKey);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();	
			break;
		}
		// Opens CurlActivity_MenuBook2_Full at the current index and closes this reader.
		case MENU_ITEM_12: {
			currentPage = pagenum();
			pageIndex=  String.valueOf(currentPage);
			Intent intent1 = new Intent(CurlActivity_MenuBook2_T.this, CurlActivity_MenuBook2_Full.class);
			intent1.putExtra("num", pageIndex);		
			intent1.putExtra("num4", totalPagesText);
			intent1.putExtra("name_d", name_d);
			intent1.putExtra("mp_49", bookKey);
			intent1.putExtra("mp_50", bookFolder);	
			startActivity(intent1);		
			finish();
			break;
		}
		default:
			break;
    		    	
	}
	
	}

    /**
     * Carries the current index across a configuration change; onCreate casts it back to Integer
     * and prefers it over num.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        return mCurlView.getCurrentIndex();
    }

    /**
     * Forwards the lifecycle so the curl view pauses and resumes with this activity.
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
     * Reads the live index from the static mCurlView, so it reflects whichever instance ran
     * onCreate last.
     */
    public static int pagenum(){
    	return mCurlView.getCurrentIndex();
    }

	/* Loads the audio and starts playback. */
	private static boolean loadAudio(String audiofile) {
	    // An idle player is started once and a playing one is stopped and reset; in both cases the
	    // static field is then replaced by a new player for audiofile.
	    if (!mediaPlayer.isPlaying()) {
	      mediaPlayer.start();
	    } else {
	      mediaPlayer.stop();
	      mediaPlayer.reset();
	    }
	    try {
	    
	      // prepare() blocks until the file is ready, so PlayPauseAudio2 then finds the new player
	      // idle and starts it; any failure, such as a missing .mp3, returns false and leaves the
	      // new player unstarted.
	      mediaPlayer = new MediaPlayer();
	      mediaPlayer.setDataSource(audiofile);
	      mediaPlayer.prepare();
	      PlayPauseAudio2();

	    } catch (Exception ex) {
	   
	      return false;
	    }
	    
	    return true;
	  }

	  /**
	   * Toggle: an idle player is started and 0 returned; a playing one is stopped, reset and
	   * released and 1 returned, and a released player cannot be used again until loadAudio
	   * replaces it.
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
	  /**
	   * Stop-only: an idle player is left as it is and 0 returned; a playing one is stopped, reset
	   * and released and 1 returned. Handlers call it before restarting or leaving this reader.
	   */
	  private int PlayPauseAudio3() {

	    if (!mediaPlayer.isPlaying()) {

	      return 0;
	    } else {
	      mediaPlayer.stop();
	      mediaPlayer.reset();
	      mediaPlayer.release();
	      return 1;
	    }
	    
	  }    
	  
	  /**
	   * After 1300 ms on the calling thread, plays the .mp3 named after the current page image;
	   * for example, /…/newbook/05.jpg plays /…/newbook/05.jpg.mp3, since the suffix is appended
	   * to the full path.
	   */
	  public static void toastAct(){
		  final Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					String currentPage2 = String.valueOf(pagenum());
					currentPage = pagenum();
					String pageIndex=  String.valueOf(currentPage);
					Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
					int ii = Integer.valueOf(pageIndex);
					selectedPath =  imagePaths.get(ii);
					loadAudio("file://" + selectedPath + ".mp3");
					

				}
			}, 1300);   
	  }
	  /**
	   * Stops and resets the shared player at once, then schedules toastAct to start the page
	   * audio later.
	   */
	  public static void musicAct(){
			mediaPlayer.stop();
			mediaPlayer.reset();
			toastAct();

		  
	  }
	/**
	 * After 900 ms, labels the current page from the side files next to its image and starts its
	 * .mp3; it expects PageProvider.updatePage to have filled imagePaths by then.
	 */
	public static void txtAct(){
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {
			    currentPage = pagenum();	
				pageIndex=  String.valueOf(currentPage);
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(pageIndex);
				// selectedPath is the absolute image path, and each side file is found by
				// appending a suffix to it rather than replacing .jpg.
				selectedPath =  imagePaths.get(ii);	
				final ArrayList<String> filePaths = new ArrayList<String>();
				  File directory = new File(Save_Path);
				    // check is the directory
				  if (directory.isDirectory()) {
				   File[] listFiles = directory.listFiles();
				   //check for any supported file available
				   if (listFiles.length > 0) {
				    for (int i = 0; i < listFiles.length; i++) {
				     String filePath = listFiles[i].getAbsolutePath();
				     if (IsSupportedFile(filePath)) {
				      filePaths.add(filePath);		//set image path name to ArrayList
				      }
				     filenum = listFiles.length;			     
				    }

				   }
				  }					
				// With P the image path, P.txt and P.page together give the prefix "CM ", P.page
				// alone gives "C ", and anything else gives no prefix; button10 shows exactly when
				// P.mp4 exists. Example: index 5 with P.page and P.mp4 but no P.txt, and num4
				// "29", shows "C 5/29" in blue with the button visible.
				if (new File(selectedPath +".txt").exists()&& new File(selectedPath +".page").exists()&& new File(selectedPath + ".mp4").exists()) {
	
					textview.setText("CM " +pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);	
				}else if (new File(selectedPath +".txt").exists()&& new File(selectedPath +".page").exists()&& !new File(selectedPath + ".mp4").exists()) {	
					textview.setText("CM " +pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);	
				}else if (new File(selectedPath +".txt").exists()&& !new File(selectedPath +".page").exists()&& new File(selectedPath + ".mp4").exists()) {	
					textview.setText(pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);	
				}else if (new File(selectedPath +".txt").exists()&& !new File(selectedPath +".page").exists()&& !new File(selectedPath + ".mp4").exists()) {	
					textview.setText(pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);	
				}else if (!new File(selectedPath +".txt").exists()&& new File(selectedPath +".page").exists()&& new File(selectedPath + ".mp4").exists()) {	
					textview.setText("C " +pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);	
				}else if (!new File(selectedPath +".txt").exists()&& new File(selectedPath +".page").exists()&& !new File(selectedPath + ".mp4").exists()) {	
					textview.setText("C " +pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);	
				}else if (!new File(selectedPath +".txt").exists()&& !new File(selectedPath +".page").exists()&& new File(selectedPath + ".mp4").exists()) {	
					textview.setText(pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);	
				}else if (!new File(selectedPath +".txt").exists()&& !new File(selectedPath +".page").exists()&& !new File(selectedPath + ".mp4").exists()) {	
					textview.setText(pageIndex+"/"+totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);	
				}else{
					textview.setText(pageIndex+"/"+totalPagesText);	
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);	
				}
				// Stops whatever played for the previous page before loadAudio replaces the player
				// with one for this page.
				mediaPlayer.stop();
				mediaPlayer.reset();
				loadAudio("file://" + selectedPath+".mp3");
				  mHandler.removeMessages(0);

			}
		}, 900);

			}


	/**
	 * Returns the absolute paths of the .jpg files in Save_Path that also pass IsSupportedFile,
	 * unsorted. An empty or invalid folder gives an empty list plus a toast or alert, and because
	 * updatePage calls this for every page request, each page turn rescans the folder.
	 */
	public ArrayList<String> getFilePaths() {
		final ArrayList<String> filePaths = new ArrayList<String>();
		  File directory = new File(Save_Path);  //Get Image directory file.
		  File[] listFiles;
		    // check is the directory
		  if (directory.isDirectory()) {
		  listFiles = directory.listFiles(new FilenameFilter() {
		    @SuppressLint("DefaultLocale")
			@Override
		    public boolean accept(File dir, String filename) {
		     Boolean bOK = false;
		     if (filename.toLowerCase().endsWith(".jpg")) {
		      bOK = true;
		     }
		     return bOK;
		    }
		   });
		   //check for any supported file available
		   if (listFiles.length > 0) {
		    for (int i = 0; i < listFiles.length; i++) {
		     String filePath = listFiles[i].getAbsolutePath();
		     if (IsSupportedFile(filePath)) {
		      filePaths.add(filePath);		//set image path name to ArrayList
		      }
		     filenum = listFiles.length;			     
		    }
		   } else {
		    // image directory is empty
		    Toast.makeText(
		     getBaseContext(),
		     bookFolder
		       + " is empty. Please load some images in it !",
		     Toast.LENGTH_LONG).show();
		   }

		  } else {
		   AlertDialog.Builder alert =   new AlertDialog.Builder(CurlActivity_MenuBook2_T.this);
		   alert.setTitle("Error!");
		   alert.setMessage(bookFolder
		       + "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");
		   alert.setPositiveButton("OK", null);
		   alert.show();
		  }
		return filePaths;
	}

	/**
	 * Serves CurlView: the page count comes from num4, and each bitmap is decoded from the sorted
	 * image list at the same index.
	 */
	private class PageProvider implements CurlView.PageProvider {


		@Override
		public int getPageCount() {
			return pageCount;
		}  //Set Total No of pages.

		/**
		 * Rescans and resorts the folder on every call and publishes the result to the static
		 * imagePaths, which the handlers and delayed tasks then index by page; the folder must
		 * hold at least index+1 images.
		 */
		@SuppressLint("SdCardPath") 
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {
			Bitmap front;
			imagePaths =  getFilePaths();
			  Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			// Indexes 0 to 2 show the image on both sides with no tint; every index from 3 up, the
			// default branch included, also gives the back side a colour.
			switch (index) {
			case 0: 
				// BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
				// null is handed to the page unchanged.
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				break;
			case 1: 
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				break;
			case 2: 
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				break;
			case 3:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
	
				// Color.argb(127, 255, 255, 255) is white at alpha 127 out of 255, roughly half
				// transparent, set as the back side's colour.
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 4:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 5:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
				
			case 6:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
		
			case 7:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 8:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 9:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 10:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 11:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 12:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 13:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 14:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 15:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 16:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;

				case 17:
					front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
					page.setBitmap(front, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
		case 18:
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    break;
		case 19:
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    break;
		case 20:
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    break;
		case 21:
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    break;
		case 22:
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    break;
		case 23:
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    break;	
		case 24: 
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			break;
		case 25: 
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			break;
		case 26: 
			front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
			page.setBitmap(front, CurlPage.SIDE_BOTH);
			page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			break;
			case 27:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
		
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 28:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			case 29:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
				
			case 30:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
		
			case 31:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 32:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 33:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 34:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 35:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 36:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 37:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 38:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
			case 39:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			    break;
				case 40:
					front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
					page.setBitmap(front, CurlPage.SIDE_BOTH);
					page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;			



			// Indexes above 40 show their own image, the same way as the cases above.
			default:
				front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			break;

			}
		}


	}

	/**
	 * CurlView SizeChangedObserver implementation. Used to update the view
	 * mode depending screen orientation.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		/**
		 * A surface wider than it is tall gets view mode 2 and any other gets mode 1; margins are
		 * zero in both cases.
		 */
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			}
		}
	} 
	/**
	 * Takes the text after the last dot, lowercases it in the default locale and checks it against
	 * AppConstant.FILE_EXTN; "/b/newbook/07.JPG" yields "jpg", and a path with no dot uses the
	 * whole path as its extension.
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
	 * show control panel
	 */
	private void showPanel() {
	 
	    // Setting the seek bar to the stored level first makes the panel open at the last
	    // brightness; if the value changes, the listener fires and applies it again.
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
	 
	    // 시크바에 현재 밝기를 설정함
	    seekbar.setProgress(brightness);
	    panel.setVisibility(View.VISIBLE);
	    panel.startAnimation(animation);
	}
	private void showPanel2() {
		 
	    // panel2 slides in with its own animation and, unlike panel, has no value to restore.
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
	 
	    panel2.setVisibility(View.VISIBLE);
	    panel2.startAnimation(animation);
	}
	 
	/**
	 * 밝기 정도를 시크바에서 현재 위치한 값으로 변환함
	 * @param value
	 */
	private void setBrightness(int value) {
	 
	    // 밝기의 범위는 10 ~ 100 임
	    if (value < 10) value = 10;
	    else if (value > 100) value = 100;
	 
	    brightness = value;
	     
	    // Example: progress 5 is raised to 10 and gives screenBrightness 0.1, while progress 73
	    // gives 0.73; only this window's brightness changes, not the system setting.
	    WindowManager.LayoutParams params =    getWindow().getAttributes();
	 
	    // 브라이트니스 값은 0.1 ~ 1.0 임
	    params.screenBrightness = value / 100.0f;
	 
	    getWindow().setAttributes(params);
	}
	 
	/**
	 * 실제로 panel을 안 보이게 하는 메소드
	 */
	private void hidePanel() {
	 
	    // GONE is set right after the slide-out animation starts, so the panel stops taking
	    // touches and layout space at once.
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
	     
	    panel.startAnimation(animation);
	    panel.setVisibility(View.GONE);
	}
	private void hidePanel2() {
		 
	    // Closes panel2 the same way, using its own slide-out animation.
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	     
	    panel2.startAnimation(animation);
	    panel2.setVisibility(View.GONE);
	}
	 
    /**
     * brightness 관련
     */
    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener{
 
        /**
         * 시크바의 위치가 변경된 경우
         * progress 값이 밝기 조절 값임
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
 
            // 밝기 조절
            setBrightness(progress);
 
            // 텍스트뷰 글씨 변경
            text01.setText("밝기 수준 : " + progress);
        }
 
        /**
         * Nothing happens when dragging starts, because brightness is applied on every progress
         * change.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
 
        }
 
        /**
         * The brightness panel closes as soon as the user lifts their finger from the seek bar.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
 
            hidePanel();
        }
 
    }
    /**
     * Back does not finish right away; confirmExit asks first.
     */
    @Override
    public void onBackPressed() {
		confirmExit();
    }
	/**
	 * Shows the book name and current index. Yes saves that index to lastpage.txt, where menu item
	 * 7 reads it back, and finishes; No only closes the dialog.
	 */
	public void confirmExit(){
		currentPage = pagenum();	
		String currentPage2 = String.valueOf(currentPage);
		new AlertDialog.Builder(this)
		.setTitle(name_d)
		.setMessage("닫으시겠습니까? (나중에 마이북 "+currentPage2+" P에서 이어읽기하실 수 있습니다.)")
		.setPositiveButton("예",
			new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){

					// The index is read again when Yes is tapped and written as decimal text; a
					// failed write is ignored and the reader still closes.
					currentPage = pagenum();	
					final String currentPage2 = String.valueOf(currentPage);
					File savefile = new File(Save_Path + "/lastpage.txt");
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(savefile);
						fos.write(currentPage2.getBytes());
						fos.close();
					} catch (IOException e1) {
					} 


					finish();
				}
			})
		.setNegativeButton("아니오", null)
		.show();
	}
}
