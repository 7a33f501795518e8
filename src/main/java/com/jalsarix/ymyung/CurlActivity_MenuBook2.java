/*
 * Shows one book's page images in a page-curl view and sends the reader to other screens with the
 * current page index. onCreate reads the extras, builds Save_Path on external storage, connects
 * the CurlView to PageProvider and SizeChangedObserver, and attaches the button handlers. Each
 * time a page is drawn, PageProvider rescans the folder and stores the sorted .jpg list in the
 * static imagePaths; the handlers, menu items and txtAct then look up the current page's image
 * path in that list by index. The static mCurlView, imagePaths, Save_Path and label views are
 * shared with the static pagenum and txtAct, so onCreate must set them before either runs. The
 * current index is written as text to lastpage.txt on back press, on confirmed exit and before
 * switching to CurlActivity_Orgbook, and menu item 7 reads it back.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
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
 * Page-curl viewer for the "newbook" folder of one book. Each page is a .jpg under Save_Path,
 * ordered by the page number in its name, so page index N is the Nth path after sorting. Most
 * actions pass the same extras ("num", "num4", "name_d", "mp_49", "mp_50", "from") to the next
 * screen, and many then finish this one.
 */
public class CurlActivity_MenuBook2 extends Activity implements CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Last level applied by setBrightness, kept in 10..100; showPanel puts it back on the seek bar
	 * so the bar starts at the level in use.
	 */
	private int brightness = 50;
	int index;
	String selectedNumber;
	/**
	 * Set by the scanning loops to the length of the raw directory listing, so where listFiles()
	 * is unfiltered it counts every entry, not just images.
	 */
	static int totalFileCount;
	String name_d;
	/**
	 * Usually the absolute path of the current page's image, taken from the sorted imagePaths;
	 * txtAct appends ".txt", ".page" and ".mp4" to it to look for companion files.
	 */
	static String selectedFileName;
	/**
	 * Static so that the static pagenum and txtAct can read the index; it holds the view of the
	 * instance that ran onCreate most recently.
	 */
	private static CurlView mCurlView;
	static TextView textview;
	static TextView textview2;
	static Button videoButton;
	static Button button11;
	/**
	 * Current page index as text, written by the handlers before it goes into the label or an
	 * extra.
	 */
	static String pageNumber;
	static int tempCount; 
	static int currentPage;
	/**
	 * Replaced on every page draw by PageProvider.updatePage; handlers that index into it rely on
	 * updatePage having run at least once with enough images in the folder.
	 */
	private static ArrayList<String> imagePaths = new ArrayList<String>();
	private CustomMenu mMenu;
	private View panel;
	private View panel2;
	private SeekBar seekbar;
	private TextView text01;
	static String savedName;
	/**
	 * Assigned in onCreate only when external storage is mounted; otherwise it keeps the value a
	 * previous instance left.
	 */
	static String Save_Path;
	String Save_folder = "/" + bookFolder + "/newbook";
	/**
	 * The "num4" extra as text; it is the denominator in the page label and is passed on to other
	 * screens unchanged.
	 */
	static String pageCount;
	static String bookFolder;
	int tempIndex;
	int num;
	String nameDisplay;
	String bookKey;
	URL url ;
	Bitmap bitmap;
	String pageText;
	String lastFileIndexText;
	int lastFileIndex;
	int fileCountValue;
	String selectedPath;
	File[] listFiles;
	String pageNumberText;
	/**
	 * "num4" plus one, reported by PageProvider.getPageCount; for example "num4" = "19" gives 20
	 * pages, indices 0 to 19.
	 */
	int totalPageCount;
	String from;

	/**
	 * Order of setup: layouts and overlay panels first, then the extras, then the storage path,
	 * and only then the curl view, because PageProvider and txtAct read Save_Path and the fields
	 * set from the extras.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		Window win = getWindow();
		win.setContentView(R.layout.main_curl3);
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		
		// The "test" layout is added on top of main_curl3 with addContentView, so its panels
		// overlay the curl view, and findViewById below finds views in both layouts.
		RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.test, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		win.addContentView(linear, paramlinear);
		
		panel = (View) findViewById(R.id.panel01);
		panel2 = (View) findViewById(R.id.panel02);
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

		// getIntent().getExtras() is dereferenced directly and "num4" is parsed with
		// Integer.valueOf, so the caller must supply extras and "num4" must be integer text, or
		// NumberFormatException is thrown.
		Bundle extras = getIntent().getExtras();
		pageNumberText = extras.getString("num");
		pageCount = extras.getString("num4");
		name_d = extras.getString("name_d");
		bookKey = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		from = extras.getString("from");
		totalPageCount = Integer.valueOf(extras.getString("num4"))+1;		
		
		// A missing "num" opens the book at index 0; "5" opens it at index 5.
		if(pageNumberText == null){
			num = 0;
		}else{
			num = Integer.parseInt(pageNumberText);
		}
		
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// For example, bookFolder "b1" gives <external
			// storage>/Android/data/com.jalsarix.ymyung/b1/newbook.
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android"+ File.separator + "data"+ File.separator +"com.jalsarix.ymyung" + File.separator + bookFolder + File.separator + "newbook";
			
			}
		
				// After a configuration change, the index retained by
				// onRetainNonConfigurationInstance takes precedence over the "num" extra, so the
				// reader stays on the page shown before rotation.
				int index = num;
				if (getLastNonConfigurationInstance() != null) {
					index = (Integer) getLastNonConfigurationInstance();
				}
				mCurlView = (CurlView) findViewById(R.id.curl);
				mCurlView.setPageProvider(new PageProvider());
				mCurlView.setSizeChangedObserver(new SizeChangedObserver());
				mCurlView.setCurrentIndex(index);
				// Light grey behind the pages.
				mCurlView.setBackgroundColor(0xFFc0c0c0);
				
				textview = (TextView)findViewById(R.id.txt1);
				
				videoButton = (Button)findViewById(R.id.txt2);
				// Hidden until txtAct finds an .mp4 file next to the current page's image.
				videoButton.setVisibility(Button.INVISIBLE);
				
				Button btn2 = (Button) findViewById(R.id.btn02);
				Button btn3 = (Button) findViewById(R.id.btn03);
				Button btn4 = (Button) findViewById(R.id.btn04);
				Button btn5 = (Button) findViewById(R.id.btn05);
				Button fullBtn = (Button) findViewById(R.id.b03);
				Button closePanel = (Button) findViewById(R.id.b04);
														
				
				// txtAct updates the page label once, one second after onCreate; it does not run
				// again when the page is turned.
				txtAct();
				
				// Sorting again before indexing makes index N refer to the same image that
				// PageProvider drew for page N; that path goes out as "num5".
				videoButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						currentPage = pagenum();
						CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
								
						Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
						int ii = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
						selectedPath = imagePaths.get(ii);
			       		
						ArrayList<String> filePaths = new ArrayList<String>();
						File directory = new File(Save_Path);

						if (directory.isDirectory()) {
							File[] listFiles = directory.listFiles();

							if (listFiles.length > 0) {

								// The loop collects image paths into a list local to this handler
								// and sets totalFileCount to the full listing length on each pass.
								for (int i = 0; i < listFiles.length; i++) {
									String filePath = listFiles[i].getAbsolutePath();
									if (IsSupportedFile(filePath))
									{
										filePaths.add(filePath);
									}
									totalFileCount = listFiles.length;
								}
							}
							}
						
						Intent intent = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2_Video2.class);
						intent.putExtra("num", pageNumber);
						intent.putExtra("num4",pageCount);
						intent.putExtra("num5",selectedPath);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookKey);
						intent.putExtra("mp_50", bookFolder);
						startActivity(intent);
						// finish() after startActivity means this viewer does not stay under the
						// video screen.
						finish();
					}
				});				
				
				// Opens DialogSubNewBook on top of this viewer without finishing it, passing the
				// index as "num" and the image path as "num2".
				btn2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						currentPage = pagenum();
						CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
			       			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
							int ii = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
							selectedFileName = imagePaths.get(ii);
						
						ArrayList<String> filePaths = new ArrayList<String>();
						File directory = new File(Save_Path);

						if (directory.isDirectory()) {
							File[] listFiles = directory.listFiles();

							if (listFiles.length > 0) {

								for (int i = 0; i < listFiles.length; i++) {
									String filePath = listFiles[i].getAbsolutePath();
									if (IsSupportedFile(filePath))
									{
										filePaths.add(filePath);
									}
									totalFileCount = listFiles.length;
								}
							} else {
									
								// The toast only reports an empty folder; the dialog is still
								// started afterwards.
								Toast.makeText(
										getBaseContext(),
										bookFolder + "/newbook/"
										+ " is empty. Please load some images in it !",
										Toast.LENGTH_LONG).show();
							}
						} else {
							// A missing folder shows an alert, but the intent below is still
							// started.
							AlertDialog.Builder alert = new AlertDialog.Builder(
									CurlActivity_MenuBook2.this);
							alert.setTitle("Error!");
							alert.setMessage(bookFolder
									+ " directory path is not valid! Please set the image directory name AppConstant.java class");
							alert.setPositiveButton("OK", null);
							alert.show();
						}
						
						Intent intent = new Intent(CurlActivity_MenuBook2.this,DialogSubNewBook.class);
						intent.putExtra("num", pageNumber);
						intent.putExtra("num2", selectedFileName);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookKey);
						intent.putExtra("mp_50", bookFolder);
						startActivity(intent);
					}
				});
				
				btn3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						currentPage = pagenum();
						// This local pageNumber shadows the static field, so the static value is
						// left as the last handler set it.
						String pageNumber = String.valueOf(currentPage);
						
						Intent intent = new Intent(CurlActivity_MenuBook2.this,ClipActivitySearchNewBook.class);
						intent.putExtra("num", pageNumber);
						intent.putExtra("num4",pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookKey);
						intent.putExtra("mp_50", bookFolder);
						intent.putExtra("from", from);
						startActivity(intent);
						finish();
					}
				});
				
				// Saves the current index before switching to CurlActivity_Orgbook; menu item 7
				// later reads it back from the same file.
				btn4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						currentPage = pagenum();
						String pageNumber = String.valueOf(currentPage);
						
						File savefile = new File(Save_Path + "/" + "lastpage.txt");
						try {
							// FileOutputStream truncates the file, so it holds only the latest
							// index, for example "12"; write errors are swallowed and navigation
							// goes ahead.
							FileOutputStream fos = new FileOutputStream(savefile);
							byte[] data = (pageNumber).getBytes();
							fos.write(data);
							fos.close();
							} 
							catch (IOException e) {}

						Intent intent = new Intent(CurlActivity_MenuBook2.this,CurlActivity_Orgbook.class);
						intent.putExtra("num", pageNumber);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookKey);
						intent.putExtra("mp_50", bookFolder);
						intent.putExtra("from", from);
						startActivity(intent);
						finish();
					}
				});
				
				// Unlike the other handlers, this one sends the image path as "num" and the page
				// index as "txt" to ClipActivityNewBookDelete.
				btn5.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						currentPage = pagenum();
						CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
												
						Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
						int ii = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
						selectedFileName = imagePaths.get(ii);
						
						ArrayList<String> filePaths = new ArrayList<String>();
						File directory = new File(Save_Path);

						if (directory.isDirectory()) {
							File[] listFiles = directory.listFiles();

							if (listFiles.length > 0) {

								for (int i = 0; i < listFiles.length; i++) {
									String filePath = listFiles[i].getAbsolutePath();
									if (IsSupportedFile(filePath))
									{
										filePaths.add(filePath);
									}
									totalFileCount = listFiles.length;
								}
							} else {
								Toast.makeText(
										getBaseContext(),
										bookFolder + "/newbook/"
										+ " is empty. Please load some images in it !",
										Toast.LENGTH_LONG).show();
							}
						} else {
							AlertDialog.Builder alert = new AlertDialog.Builder(
									CurlActivity_MenuBook2.this);
							alert.setTitle("Error!");
							alert.setMessage(bookFolder
									+ " directory path is not valid! Please set the image directory name AppConstant.java class");
							alert.setPositiveButton("OK", null);
							alert.show();
						}
					   	
						Intent intent = new Intent(CurlActivity_MenuBook2.this,ClipActivityNewBookDelete.class);
						intent.putExtra("num", selectedFileName);
						intent.putExtra("txt", pageNumber);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookKey);
						intent.putExtra("mp_50", bookFolder);
						intent.putExtra("from", from);
						startActivity(intent);
						finish();
					}
				});
				
				// Switches to the full-screen viewer at the current index; unlike btn3 and btn4,
				// this handler does not pass "from".
				fullBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						
						currentPage = pagenum();
						CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
								
						Intent intent = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2_Full.class);
						intent.putExtra("num", CurlActivity_MenuBook2.pageNumber);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookKey);
						intent.putExtra("mp_50", bookFolder);
						startActivity(intent);
						finish();						
					}
				});
				
				closePanel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						hidePanel2();
					}
				});
	}//END_OF_ONCREATE

	/**
	 * Toggles the custom menu: hides it if it is showing, otherwise shows it anchored on the curl
	 * view.
	 */
	private void doMenu() {

		if (mMenu.isShowing()) {

			mMenu.hide();

		} else {

			mMenu.show(findViewById(R.id.curl));

		}

	}

	/**
	 * Dispatches on the menu item id: 1 to 3 open the three music screens with the image path as
	 * "num5", 4 reopens this viewer at the current page, 5 and 8 open the file dialogs, 6 matches
	 * btn2, 7 resumes at the saved page, 9 matches btn4, 10 matches btn3, 11 matches btn5 and 12
	 * matches fullBtn. Ids outside 1 to 12 do nothing.
	 */
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		switch (selection.getId()) {
		
		case 1:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
						
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedPath = imagePaths.get(ii);
	       		
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);

				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					}
					}
				
				Intent intent = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2_Music5.class);
				intent.putExtra("num", pageNumber);
				intent.putExtra("num4",pageCount);
				intent.putExtra("num5",selectedPath);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookKey);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();

				break;
				
	case 2:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
						
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int iii = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedPath = imagePaths.get(iii);
	       		
				ArrayList<String> filePaths2 = new ArrayList<String>();
				File directory2 = new File(Save_Path);

				if (directory2.isDirectory()) {
					File[] listFiles = directory2.listFiles();

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths2.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					}
					}
				
				Intent intent2 = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2_Music55.class);
				intent2.putExtra("num", pageNumber);
				intent2.putExtra("num4",pageCount);
				intent2.putExtra("num5",selectedPath);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookKey);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

				break;
				
	case 3:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
						
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int iii2 = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedPath = imagePaths.get(iii2);
	       		
				ArrayList<String> filePaths3 = new ArrayList<String>();
				File directory3 = new File(Save_Path);

				if (directory3.isDirectory()) {
					File[] listFiles = directory3.listFiles();

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths3.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					}
					}
				
				Intent intent3 = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2_Music6.class);
				intent3.putExtra("num", pageNumber);
				intent3.putExtra("num4",pageCount);
				intent3.putExtra("num5",selectedPath);
				intent3.putExtra("name_d", name_d);
				intent3.putExtra("mp_49", bookKey);
				intent3.putExtra("mp_50", bookFolder);
				startActivity(intent3);
				finish();

				break;	
				
	case 4:
				currentPage = pagenum();
				String pageNumber = String.valueOf(currentPage);
				
				// Restarting this activity with the current index rebuilds the view from scratch,
				// then finish() drops the old instance.
				Intent intent4 = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2.class);
				intent4.putExtra("num", pageNumber);
				intent4.putExtra("num4",pageCount);
				intent4.putExtra("name_d", name_d);
				intent4.putExtra("mp_49", bookKey);
				intent4.putExtra("mp_50", bookFolder);
				intent4.putExtra("from", from);
				startActivity(intent4);
				finish();

				break;
				
	case 5:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
						
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int iii3 = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedFileName = imagePaths.get(iii3);
	       		
				ArrayList<String> filePaths4 = new ArrayList<String>();
				File directory4 = new File(Save_Path);

				if (directory4.isDirectory()) {
					// Only names ending in ".jpg", in any letter case, are listed, so the count
					// below is the number of page images.
					File[] listFiles = directory4.listFiles(new FilenameFilter() { //리스트얻는 부분에 조건을 걸어줬음
			    					
			    					  

			    					  @SuppressLint("DefaultLocale")
			    					public boolean accept(File dir, String filename)
			    					  {	
			    					    
			    					    Boolean bOK = false; 

			    					    if (filename.toLowerCase().endsWith(".jpg"))
				    					   {
			    					     
			    					      bOK = true;
				    					   }
			    					    
			    					      
			    					    return bOK;
			    					  }
			    					});
					// selectedPath is reused here to hold the count as text; with 20 images,
					// fileCountValue is 20 and lastFileIndexText is "19".
					selectedPath = String.valueOf(listFiles.length);
					fileCountValue = Integer.valueOf(selectedPath);
					lastFileIndex = fileCountValue-1;
					lastFileIndexText = String.valueOf(lastFileIndex);

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths4.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					} else {							
						Toast.makeText(
								getBaseContext(),
								bookFolder + "/newbook/"
								+ " is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolder
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				
				// DialogFile receives the current index, the current image path and the last valid
				// index, and opens on top of this viewer, which stays open.
				Intent intent5 = new Intent(CurlActivity_MenuBook2.this,DialogFile.class);
				intent5.putExtra("num", CurlActivity_MenuBook2.pageNumber);
				intent5.putExtra("num2", selectedFileName);
				intent5.putExtra("num4", lastFileIndexText);
				startActivity(intent5);
				
				break;
				
	case 6:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
				
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int iii4 = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedFileName = imagePaths.get(iii4);
		   		
				ArrayList<String> filePaths5 = new ArrayList<String>();
				File directory5 = new File(Save_Path);

				if (directory5.isDirectory()) {
					File[] listFiles = directory5.listFiles();

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths5.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					} else {
							
						Toast.makeText(
								getBaseContext(),
								bookFolder + "/newbook/"
								+ " is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolder
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				
				Intent intent6 = new Intent(CurlActivity_MenuBook2.this,DialogSubNewBook.class);
				intent6.putExtra("num", CurlActivity_MenuBook2.pageNumber);
				intent6.putExtra("num2", selectedFileName);
				intent6.putExtra("name_d", name_d);
				intent6.putExtra("mp_49", bookKey);
				intent6.putExtra("mp_50", bookFolder);
				startActivity(intent6);
				
				break;
				
	case 7:
				// Reads the index saved in lastpage.txt to reopen this viewer at that page.
				String loadPath = Save_Path + "/lastpage.txt";
				selectedFileName = String.valueOf(pagenum());

				try {
					 FileInputStream fis = new FileInputStream (loadPath);
					 BufferedReader bufferReader = new BufferedReader (new InputStreamReader (fis));
	
					 String temp = "";
					 String content="";
	
					 // Every line is appended without a separator, so a file written by this class
					 // gives the digits of one index, for example "12".
					 while (( temp = bufferReader.readLine ()) != null)
					 {
					 content +=temp;
					 }
	
					 Log.v(null, content+"");
					 // From here on, selectedFileName holds a page number, not a path. If the file
					 // is missing or unreadable, the current page index is kept and is passed on
					 // as "num".
					 selectedFileName = content+"";
					} 
					catch (Exception e) {
					}
				
				// Shows the page being resumed next to pageCount, at the bottom of the screen.
				Toast t = Toast.makeText(getApplicationContext(), "마이북 " + selectedFileName + "/" + pageCount + " P", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.BOTTOM, 0, 0);
						t.show();
						
				// Reopens this viewer with the loaded index as "num"; onCreate parses it with
				// Integer.parseInt, so the file must contain integer text.
				Intent intent7 = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2.class);
				intent7.putExtra("num", selectedFileName);
				intent7.putExtra("num4", pageCount);
				intent7.putExtra("name_d", name_d);
				intent7.putExtra("mp_49", bookKey);
				intent7.putExtra("mp_50", bookFolder);
				intent7.putExtra("from", from);
				startActivity(intent7);
				finish();

				break;
				
	case 8:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
				
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int iiii6 = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedFileName = imagePaths.get(iiii6);
		   		
				ArrayList<String> filePaths6 = new ArrayList<String>();
				File directory6 = new File(Save_Path);

				if (directory6.isDirectory()) {
					// Same .jpg-only listing as item 5, so lastFileIndexText is again the image
					// count minus one.
					File[] listFiles = directory6.listFiles(new FilenameFilter() { //리스트얻는 부분에 조건을 걸어줬음
			    					
			    					  

			    					  @SuppressLint("DefaultLocale")
			    					public boolean accept(File dir, String filename)
			    					  {	
			    					    
			    					    Boolean bOK = false; 

			    					    if (filename.toLowerCase().endsWith(".jpg"))
				    					   {
			    					     
			    					      bOK = true;
				    					   }
			    					    
			    					      
			    					    return bOK;
			    					  }
			    					});
					selectedPath = String.valueOf(listFiles.length);
					fileCountValue = Integer.valueOf(selectedPath);
					lastFileIndex = fileCountValue-1;
					lastFileIndexText = String.valueOf(lastFileIndex);

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths6.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					} else {							
						Toast.makeText(
								getBaseContext(),
								bookFolder + "/newbook/"
								+ " is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolder
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				
				// Same extras as item 5, but opens DialogFile_Dir.
				Intent intent8 = new Intent(CurlActivity_MenuBook2.this,DialogFile_Dir.class);
				intent8.putExtra("num", CurlActivity_MenuBook2.pageNumber);
				intent8.putExtra("num2", selectedFileName);
				intent8.putExtra("num4", lastFileIndexText);
				startActivity(intent8);
				
				break;

	case 9:
				currentPage = pagenum();
				String savedPageNumber = String.valueOf(currentPage);
				
				// Same save-then-switch sequence as btn4: the index is written to lastpage.txt
				// before CurlActivity_Orgbook is started, and write errors are ignored.
				File savefile = new File(Save_Path + "/" + "lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					byte[] data = (savedPageNumber).getBytes();
					fos.write(data);
					fos.close();
					} 
					catch (IOException e) {}

				Intent intent9 = new Intent(CurlActivity_MenuBook2.this,CurlActivity_Orgbook.class);
				intent9.putExtra("num", savedPageNumber);
				intent9.putExtra("name_d", name_d);
				intent9.putExtra("mp_49", bookKey);
				intent9.putExtra("mp_50", bookFolder);
				intent9.putExtra("from", from);
				startActivity(intent9);
				finish();

				break;
				
	case 10:
				currentPage = pagenum();
				String pageNumber4 = String.valueOf(currentPage);
				
				Intent intent10 = new Intent(CurlActivity_MenuBook2.this,ClipActivitySearchNewBook.class);
				intent10.putExtra("num", pageNumber4);
				intent10.putExtra("num4",pageCount);
				intent10.putExtra("name_d", name_d);
				intent10.putExtra("mp_49", bookKey);
				intent10.putExtra("mp_50", bookFolder);
				intent10.putExtra("from", from);
				startActivity(intent10);
				finish();

				break;

	case 11:
				currentPage = pagenum();
				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
				
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int iii10 = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedFileName = imagePaths.get(iii10);
		   		
				ArrayList<String> filePaths9 = new ArrayList<String>();
				File directory9 = new File(Save_Path);

				if (directory9.isDirectory()) {
					File[] listFiles = directory9.listFiles();

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths9.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					} else {
							
						Toast.makeText(
								getBaseContext(),
								bookFolder + "/newbook/"
								+ " is empty. Please load some images in it !",
								Toast.LENGTH_LONG).show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							CurlActivity_MenuBook2.this);
					alert.setTitle("Error!");
					alert.setMessage(bookFolder
							+ " directory path is not valid! Please set the image directory name AppConstant.java class");
					alert.setPositiveButton("OK", null);
					alert.show();
				}
				
				Intent intent11 = new Intent(CurlActivity_MenuBook2.this,ClipActivityNewBookDelete.class);
				intent11.putExtra("num", selectedFileName);
				intent11.putExtra("txt", CurlActivity_MenuBook2.pageNumber);
				intent11.putExtra("name_d", name_d);
				intent11.putExtra("mp_49", bookKey);
				intent11.putExtra("mp_50", bookFolder);
				intent11.putExtra("from", from);
				startActivity(intent11);
				finish();

				break;
				
	case 12:
			currentPage = pagenum();
			CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
					
			Intent intent12 = new Intent(CurlActivity_MenuBook2.this,CurlActivity_MenuBook2_Full.class);
			intent12.putExtra("num", CurlActivity_MenuBook2.pageNumber);
			intent12.putExtra("num4", pageCount);
			intent12.putExtra("name_d", name_d);
			intent12.putExtra("mp_49", bookKey);
			intent12.putExtra("mp_50", bookFolder);
			startActivity(intent12);
			finish();
			
		break;		
		}

	}
	
	/**
	 * Returns the current index, autoboxed to Integer; onCreate reads it back through
	 * getLastNonConfigurationInstance after a configuration change.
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
	 * Static so that the runnable in txtAct can call it; it reads the view stored by the latest
	 * onCreate.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}
	
	/**
	 * Posts a single runnable 1000 ms later on a Handler created on the calling thread, which here
	 * is the main thread from onCreate. The runnable sets the page label and the video button. The
	 * label gets "C" if <image path>.page exists, "M" if <image path>.txt exists, and "CM" if both
	 * exist. The video button is visible only if <image path>.mp4 exists. For example, .txt and
	 * .mp4 present with no .page gives "M 3/20" with the button shown.
	 */
	public static void txtAct() {

		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				currentPage = pagenum();

				CurlActivity_MenuBook2.pageNumber = String.valueOf(currentPage);
												
				Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
				int ii = Integer.valueOf(CurlActivity_MenuBook2.pageNumber);
				selectedFileName = imagePaths.get(ii);
	       		
				ArrayList<String> filePaths = new ArrayList<String>();
				File directory = new File(Save_Path);

				if (directory.isDirectory()) {
					File[] listFiles = directory.listFiles();

					if (listFiles.length > 0) {

						for (int i = 0; i < listFiles.length; i++) {
							String filePath = listFiles[i].getAbsolutePath();
							if (IsSupportedFile(filePath))
							{
								filePaths.add(filePath);
							}
							totalFileCount = listFiles.length;
						}
					}
					}

				// The eight branches cover every combination of the three exists() checks; because
				// each branch checks the files again, the final black-text branch is reached only
				// if the files change between checks.
				if (new File(selectedFileName + ".txt").exists() && new File(selectedFileName + ".page").exists() && new File(selectedFileName + ".mp4").exists()) {
					
					textview.setText("CM " + pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.VISIBLE);
					
				} else if (new File(selectedFileName + ".txt").exists() && new File(selectedFileName + ".page").exists() && !new File(selectedFileName + ".mp4").exists()) {
					
					textview.setText("CM " + pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.INVISIBLE);
					
				} else if (new File(selectedFileName + ".txt").exists() && !new File(selectedFileName + ".page").exists() && new File(selectedFileName + ".mp4").exists()) {
					
					textview.setText("M " + pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.VISIBLE);
					
				} else if (new File(selectedFileName + ".txt").exists() && !new File(selectedFileName + ".page").exists() && !new File(selectedFileName + ".mp4").exists()) {
					
					textview.setText("M " + pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.INVISIBLE);
										
				} else if (!new File(selectedFileName + ".txt").exists() && new File(selectedFileName + ".page").exists() && new File(selectedFileName + ".mp4").exists()) {
					
					textview.setText("C " + pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.VISIBLE);
					
				} else if (!new File(selectedFileName + ".txt").exists() && new File(selectedFileName + ".page").exists() && !new File(selectedFileName + ".mp4").exists()){
					
					textview.setText("C " + pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.INVISIBLE);
					
				} else if (!new File(selectedFileName + ".txt").exists() && !new File(selectedFileName + ".page").exists() && new File(selectedFileName + ".mp4").exists()){
					
					textview.setText(pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.VISIBLE);
				
				} else if (!new File(selectedFileName + ".txt").exists() && !new File(selectedFileName + ".page").exists() && !new File(selectedFileName + ".mp4").exists()){
					
					textview.setText(pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF0000FF);
					videoButton.setVisibility(Button.INVISIBLE);
				} else {
					textview.setText(pageNumber + "/" + pageCount);
					textview.setTextSize(15);
					textview.setTextColor(0xFF000000);
					videoButton.setVisibility(Button.INVISIBLE);
					
				}
				mHandler.removeMessages(0);
			}
		}, 1000);
	}
	
	/**
	 * Lists the folder through the case-insensitive .jpg filter and keeps names that
	 * IsSupportedFile also accepts. An empty folder shows a toast and returns an empty list; a
	 * missing folder shows an alert and returns an empty list. updatePage calls this for every
	 * page it draws, so the folder is rescanned each time.
	 */
	public ArrayList<String> getFilePaths() {

		ArrayList<String> filePaths = new ArrayList<String>();

		File directory = new File(CurlActivity_MenuBook2.Save_Path);

		// check for directory
		if (directory.isDirectory()) {
			// getting list of .jpg file paths
			File[] listFiles = directory.listFiles(new FilenameFilter() { //리스트얻는 부분에 조건을 걸어줬음
					  @SuppressLint("DefaultLocale")
					public boolean accept(File dir, String filename)
					  {	
					    
					    Boolean bOK = false; 

					    if (filename.toLowerCase().endsWith(".jpg"))
    					   {
					     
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
					
					// Set to the filtered listing length, that is, the number of .jpg entries.
					totalFileCount = listFiles.length;
				}
			} else {
				// image directory is empty
				Toast.makeText(
						this.getBaseContext(),
						CurlActivity_MenuBook2.bookFolder
								+ " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();

			}

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(
					this);
			alert.setTitle("Error!");
			alert.setMessage(CurlActivity_MenuBook2.bookFolder
					+ "/newbook"
					+ "directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	// Check supported file extensions
	private static boolean IsSupportedFile(String filePath) {

		// Takes the text after the last dot as the extension, so "/x/p1.JPG" gives "JPG", which is
		// lower-cased to "jpg" before being looked up in AppConstant.FILE_EXTN. A path with no dot
		// gives lastIndexOf -1, so the whole path is tested.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))

			return true;
		else

			return false;

	}
	
	/**
	 * Supplies the page count and page bitmaps to the curl view from the image files in Save_Path.
	 */
	private class PageProvider implements CurlView.PageProvider {

		@Override
		public int getPageCount() {
			return totalPageCount;
		}

		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(final CurlPage page, final int width, final int height,
				final int index) {
			
			// The fresh sorted list replaces the shared static imagePaths, so the handlers always
			// index the listing made at the most recent page draw.
			imagePaths = getFilePaths();
			
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
			
			// Only the pass where i equals index sets a bitmap, so each call decodes at most one
			// image; an index outside 0 to totalPageCount leaves the page unchanged, and the
			// folder needs at least index + 1 images.
			for (int i = 0; i < totalPageCount + 1; i++){
				if(index == i){
					
					// The same decoded image is used for both sides of the curl page; decodeFile
					// returns null if the file cannot be decoded.
					page.setBitmap(BitmapFactory.decodeFile(imagePaths.get(index).toString()), CurlPage.SIDE_BOTH);

				}
			}
			
		}//END_OF_UPDATEPAGE
			
	}//END_OF_PAGEPROVIDER
	
	/**
	 * Chooses the view mode from the view's shape: wider than tall, for example 1920x1080, uses
	 * mode 2 for two pages side by side; anything else uses mode 1. Margins are zero in both
	 * modes.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {

		@Override
		public void onSizeChanged(int w, int h) {
			
			if (w > h) {
				
				// two pages side by side
				mCurlView.setViewMode(2);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {

				// single page
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);

			}	
		}
	}
	
	/**
	 * Sets the seek bar to the stored brightness before showing the panel; if the value changes,
	 * SeekBar calls onProgressChanged, which applies that same level.
	 */
	private void showPanel() {
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
	    seekbar.setProgress(brightness);
	    panel.setVisibility(View.VISIBLE);
	    panel.startAnimation(animation);
	}
	
	private void showPanel2() {
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
	    panel2.setVisibility(View.VISIBLE);
	    panel2.startAnimation(animation);
	}
	
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	    /**
	     * Each change is applied at once; the label shows the raw progress, so progress 5 reads 5
	     * while setBrightness applies 10.
	     */
	    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
	        setBrightness(progress);
	        text01.setText("밝기 수준 : " + progress);
	    }

	    public void onStartTrackingTouch(SeekBar sb) {}

	    /**
	     * Releasing the thumb closes the brightness panel.
	     */
	    public void onStopTrackingTouch(SeekBar sb) {
	        hidePanel();
	    }
	}
	
	/**
	 * Clamps to 10..100 and applies value/100 to this window only; for example 5 becomes 10 and
	 * gives 0.10f, and 73 gives 0.73f.
	 */
	private void setBrightness(int value) {
	    
		if (value < 10) {
	        value = 10;
	    } else if(value > 100) { 
	        value = 100;
	    }
	    brightness = value;

	    WindowManager.LayoutParams params = getWindow().getAttributes();
	    params.screenBrightness = (float) value / 100;
	    getWindow().setAttributes(params);
	}
	
	/**
	 * The slide-out animation is started and the panel is set to GONE straight away.
	 */
	private void hidePanel() {
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
	    panel.startAnimation(animation);
	    panel.setVisibility(View.GONE);
	}

	private void hidePanel2() {
	    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	    panel2.startAnimation(animation);
	    panel2.setVisibility(View.GONE);
	}	
	
	/**
	 * Saves the current index to lastpage.txt and finishes without calling super; write errors are
	 * ignored, so the screen closes either way.
	 */
	@Override
	public void onBackPressed() {
		
			currentPage = pagenum();				
			String pageNumber = String.valueOf(currentPage);
			
			File savefile = new File(Save_Path + "/" + "lastpage.txt");
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				byte[] data = (pageNumber).getBytes();
				fos.write(data);
				fos.close();
				} 
				catch (IOException e) {}
						
			finish();
	}	
	
	/**
	 * The message shows the index at the time the dialog opens; "예" reads the index again, saves
	 * it to lastpage.txt and finishes, while "아니오" only dismisses the dialog.
	 */
	public void confirmExit(){
		
		currentPage = pagenum();				
		String pageNumber = String.valueOf(currentPage);		
		new AlertDialog.Builder(this)
		.setTitle(name_d)		
		.setMessage("닫으시겠습니까? (나중에 마이북 "+ pageNumber + " P에서 이어읽기하실 수 있습니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {		
			public void onClick(DialogInterface dialog, int which) {
				
				currentPage = pagenum();
				String pageNumber = String.valueOf(currentPage);				
				File savefile = new File(Save_Path + "/" + "lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					byte[] data = (pageNumber).getBytes();
					fos.write(data);
					fos.close();
					} 
					catch (IOException e) {}
				finish();
			}	
		})
		.setNegativeButton("아니오", null)
		.show();
	}	
}
