/*
 * Shows a book's page images in a page-curl view while a video plays over it, and passes the
 * reader's current page on to other screens. onCreate reads the launch extras, builds the image
 * folder path, starts the video, connects CurlView to PageProvider and schedules txtAct. When the
 * video ends, the reader moves to CurlActivity_MenuBook2_Music55. PageProvider rebuilds the static
 * imagePaths list from the folder each time a page is drawn. txtAct and the button handlers sort
 * that same list and index it with the CurlView's current index, so a page number and a list
 * position must mean the same image. The static fields are shared by the static helpers and by
 * every instance of this activity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CurlActivity_MenuBook2_Video2_Music55 extends Activity 
	{
	 
	/**
	 * Static so that the static pagenum and txtAct can read the current index. It refers to the
	 * CurlView of the most recently created instance of this activity.
	 */
	private static CurlView mCurlView;
	
	/**
	 * Path of the current page's image, set by txtAct, btn2 and btn5. txtAct appends .txt, .page
	 * and .mp4 to it to probe for companion files of that page.
	 */
	static String selectedPath;
	static String bookDir;
	/**
	 * totalPages keeps the num4 extra as text for the label and for forwarding. videoBase is the
	 * num5 extra; onCreate appends .mp4 to it to get the video to play.
	 */
	static String totalPages,videoBase;
	/**
	 * Set in onCreate only when external storage is mounted. Otherwise it keeps the value an
	 * earlier instance stored, which is null in a fresh process.
	 */
	static String savePath ;
	String saveFolder="/"+bookDir+"/newbook";
	File[] listFiles;
    /**
     * Replaced on every updatePage call. Readers sort it with AppConstant.PAGE_ORDER and take the
     * entry at the current index, so a page must have been rendered before any of them runs, or
     * the list is still empty.
     */
    private static ArrayList<String> imagePaths = new ArrayList<String>();
    int index,pageCount,num;
    String name_d,numArg,bookName,name_di,selectedFile,lastFileIndexText,pageLabel;
    int fileCount,lastFileIndex;
    /**
     * fileTotal is overwritten by each folder scan. The handler scans and txtAct count every entry
     * in the folder; getFilePaths counts only the .jpg entries.
     */
    static int currentPage,fileTotal,spareCount;
    static String pageText,spareText;
	URL url;
	Bitmap bitmap;
	/**
	 * Static because the static txtAct writes the page label and toggles button10's visibility.
	 */
	static TextView  textview; 
	static Button button10;
	static Button button11;
	private View panel;
	private View panel2;
	private SeekBar seekbar;
	private TextView text01;
	/**
	 * Screen brightness in percent, kept between 10 and 100 by setBrightness. showPanel copies it
	 * back to the seek bar each time the first panel opens.
	 */
	private int brightness = 50;
	
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final Window win = getWindow();
        // main_curl24 is the base layout. test_video3 is added over it as a second content view,
        // so the findViewById calls below find views from both layouts.
        win.setContentView(R.layout.main_curl24);
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
   	 	RelativeLayout linear = 
   			 (RelativeLayout)inflater.inflate(R.layout.test_video3, null);
        RelativeLayout.LayoutParams paramlinear 
   	 	= new RelativeLayout.LayoutParams(
   			 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        win.addContentView(linear, paramlinear);
        
        panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);
		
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
		
		// Slider moves change the window brightness; releasing the slider hides the panel.
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
		
        //-------------------------------------------
        Bundle extras=getIntent().getExtras();
    	
    	// The extras are: num is the start page, num4 the highest page index, num5 the video path
    	// stem, name_d the title used in the exit dialog. mp_49 and mp_50 go into bookName and
    	// bookDir, and every activity started here receives them unchanged.
    	numArg=extras.getString("num"); 
    	totalPages=extras.getString("num4");
    	videoBase=extras.getString("num5");
    	name_d=extras.getString("name_d");
		bookName=extras.getString("mp_49");
		bookDir=extras.getString("mp_50");
		
	    // One more than num4, so num4 of "12" gives 13 pages, indexes 0 to 12. A missing or
	    // non-numeric num4 makes Integer.valueOf throw NumberFormatException.
	    pageCount= Integer.valueOf(extras.getString("num4"))+1;
    	
    	// Without a num extra the reader opens at index 0; otherwise the value must be an integer
    	// string.
    	if (numArg == null) {
    		num=0;
   		}
   		else 
   		{
   			num=Integer.parseInt(numArg);
   		}
 
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// The result has the form <external
			// storage>/Android/data/com.jalsarix.ymyung/<bookDir>/newbook. This folder holds both
			// the page images and lastpage.txt.
			savePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android" + File.separator + "data"
					+ File.separator + "com.jalsarix.ymyung" + File.separator + bookDir
					+ File.separator + "newbook";
		} 
		
		//----------------------------------------
		VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		 
		 MediaController mediaController = new MediaController(this);
			
		 mediaController.setAnchorView(videoView);
		 
	     videoView.setMediaController(mediaController);
	        
	     // When button10 relaunches this activity, it passes the current page image as num5. For
	     // an image p3.jpg, the video played is then p3.jpg.mp4, the same file whose presence made
	     // txtAct show button10.
	     videoView.setVideoPath(videoBase+".mp4");
	        
	     videoView.requestFocus();
	        
	     videoView.start();
		 
	     
	     
	     videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

	            @Override
	            public void onCompletion(MediaPlayer mp) {
	            	 	// These locals shadow the static pageText, so the static field keeps its
	            	 	// earlier value here.
	            	 	currentPage = pagenum();
			    		String pageText = String.valueOf(currentPage);
	            	
	    			 Intent i;
			    	 // When the video finishes, the reader continues in the music activity at the
			    	 // page now shown. finish removes this screen so that returning does not
			    	 // replay the video.
			    	 i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2_Music55.class);
					 i.putExtra("num",pageText);
					 i.putExtra("num4",totalPages);
					 i.putExtra("name_d",name_d);
					 i.putExtra("mp_49",bookName);
					 i.putExtra("mp_50",bookDir);
					 
					 startActivity(i); finish();
	         }
		
	     });
		//---------------------------------------------- 
	     int index = num;
	    	
	 	// After a configuration change, the index saved by onRetainNonConfigurationInstance takes
	 	// precedence over the num extra.
	 	if (getLastNonConfigurationInstance() != null) {
				index = (Integer) getLastNonConfigurationInstance();
		}
 
		mCurlView = (CurlView) findViewById(R.id.curl);
		
		// The provider supplies the page count and bitmaps; setCurrentIndex then picks the page to
		// open at, either num or the retained index.
		mCurlView.setPageProvider(new PageProvider());
		
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		
		mCurlView.setCurrentIndex(index);
		
		mCurlView.setBackgroundColor(0xFFC0C0C0);       
		
	    textview = (TextView) findViewById(R.id.txt1); 
	    
	    button10 = (Button)findViewById(R.id.txt2);
	    // Stays hidden until txtAct finds a .mp4 beside the current page image.
	    button10.setVisibility(View.INVISIBLE); 
	    
	    button11 = (Button) findViewById(R.id.btn11);
	    
	  //---------------------------
	    Button button14 = (Button) findViewById(R.id.btn14);
	    Button button15 = (Button) findViewById(R.id.btn15);
	    Button button16 = (Button) findViewById(R.id.btn16);
	    
	    Button btn2 = (Button) findViewById(R.id.btn02);
	 	Button btn3 = (Button) findViewById(R.id.btn03);
	 	Button btn4 = (Button) findViewById(R.id.btn04);
	 	Button btn5 = (Button) findViewById(R.id.btn05);
	 		 	
	 	
	    Button b3 = (Button) findViewById(R.id.b03);
	 	Button b4 = (Button) findViewById(R.id.b04);
	 	
	    // Runs the one-shot label update one second from now. It reads imagePaths, which only
	    // PageProvider.updatePage fills.
	    txtAct();
	   
	    // button14, button15, button16, button11 and button10 share one sequence. Each takes the
	    // CurlView index as the page, sorts imagePaths, stores that entry in selectedFile and
	    // rescans savePath to refresh fileTotal. It then starts its target with the page, num4,
	    // the image path as num5 and the book extras, and finishes. Only the target class differs.
	    button14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	            // The index is used directly as the list position: page 2 selects the third path
 	            // after sorting. An index at or beyond the list size throws
 	            // IndexOutOfBoundsException.
 	            selectedFile=imagePaths.get(ii);
 	           
 	           ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {
 				 
 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();
 				
 				// Only isDirectory guards the listing. fileTotal ends as the full entry count:
 				// five .jpg pages plus lastpage.txt give 6.
 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// size of files in newbook
 						fileTotal=listFiles.length;

 					}
 					
 				} 
 			}

	    	Intent i;
			i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2_Music5.class);
			i.putExtra("num",pageText);  
			i.putExtra("num4",totalPages);  
			i.putExtra("num5",selectedFile);
			i.putExtra("name_d",name_d);
			i.putExtra("mp_49",bookName);
			i.putExtra("mp_50",bookDir);
			
			startActivity(i);  finish();
		
			}
		});
	    
	    button15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	            selectedFile=imagePaths.get(ii);
 	            
 	           ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {
 				 
 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();
 				
 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// size of files in newbook
 						fileTotal=listFiles.length;

 					}
 					
 				} 
 			}
			
 	       
	    	Intent i;
			// Opens the same music screen that the video's completion listener opens, but with the
			// page image also passed as num5.
			i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2_Music55.class); 
			i.putExtra("num",pageText);  
			i.putExtra("num4",totalPages);  
			i.putExtra("num5",selectedFile);
			i.putExtra("name_d",name_d);
			i.putExtra("mp_49",bookName);
			i.putExtra("mp_50",bookDir);
			
			startActivity(i);    finish();
		
			}
		});
	    
	    button16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	            selectedFile=imagePaths.get(ii);
 	            
 	           ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {
 				 
 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();
 				
 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// size of files in newbook
 						fileTotal=listFiles.length;

 					}
 					
 				} 
 			}
			
	    	Intent i;
			// Same sequence as button14, with CurlActivity_MenuBook2_Music6 as the target.
			i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2_Music6.class); 
			i.putExtra("num",pageText);  
			i.putExtra("num4",totalPages);  
			i.putExtra("num5",selectedFile);
			i.putExtra("name_d",name_d);
			i.putExtra("mp_49",bookName);
			i.putExtra("mp_50",bookDir);
			
			startActivity(i);   finish();
		
			}
		});
      
        button11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	            selectedFile=imagePaths.get(ii);
 	            
 	           ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {
 				 
 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();
 				
 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// size of files in newbook
 						fileTotal=listFiles.length;

 					}
 					
 				} 
 			}
 			
	    	Intent i;
			// Same sequence as button14, with CurlActivity_MenuBook2 as the target.
			i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2.class); 
			i.putExtra("num",pageText);  
			i.putExtra("num4",totalPages);  
			i.putExtra("num5",selectedFile);
			i.putExtra("name_d",name_d);
			i.putExtra("mp_49",bookName);
			i.putExtra("mp_50",bookDir);
			
			startActivity(i); finish();
		
			}
		});
      
        button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	            selectedFile=imagePaths.get(ii);
 	            
 	           ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {
 				 
 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();
 				
 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// size of files in newbook
 						fileTotal=listFiles.length;

 					}
 					
 				} 
 			}
			
	    	Intent i2;
			// Restarts this same activity at the current page, with the page image as num5. The
			// new instance therefore plays that page's .mp4.
			i2 = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2_Video2_Music55.class);
			i2.putExtra("num",pageText);  
			i2.putExtra("num4",totalPages);  
			i2.putExtra("num5",selectedFile);
			i2.putExtra("name_d",name_d);
			i2.putExtra("mp_49",bookName);
			i2.putExtra("mp_50",bookDir);
			startActivity(i2); finish();
		
			}
		});
      
        // Unlike the page-change buttons, btn2 reports an empty folder with a toast and a missing
        // folder with an alert, then still opens DialogSubNewBook. It does not finish, so this
        // reader remains beneath the new activity.
        btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	           selectedPath=imagePaths.get(ii);
 	           
 	            ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {

 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();

 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// check filelength
 						fileTotal=listFiles.length;

 					}
 					
 				} else {
 					// Image directory is empty
 					Toast.makeText(
 							getBaseContext(),
 							bookDir+"/newbook/"+ " is empty. Please load some images in it !",
 							Toast.LENGTH_LONG).show();
 				}

 			} else {
 				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video2_Music55.this);
 				alert.setTitle("Error!");
 				alert.setMessage(bookDir+" directory path is not valid! Please set the image directory name AppConstant.java class");
 				alert.setPositiveButton("OK", null);
 				alert.show();
 			}
         	
 	           
 	        Intent i3;
 			i3 = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, DialogSubNewBook.class);
 			i3.putExtra("num",pageText);  
 			// The image path travels under num2 here, not num5, and num4 is not sent.
 			i3.putExtra("num2",selectedPath);  
 			i3.putExtra("name_d",name_d);
 			i3.putExtra("mp_49",bookName);
 			i3.putExtra("mp_50",bookDir);
 			startActivity(i3); 
		
			}
		});
      
        // Reads no image path, so this button does not depend on imagePaths having been filled.
        btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				// Local pageText, so the static pageText is left as it was.
				String pageText = String.valueOf(currentPage);
				 
			    	Intent i4;
					i4 = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, ClipActivitySearchNewBook.class);
					i4.putExtra("num",pageText);  
					i4.putExtra("num4",totalPages);
					i4.putExtra("name_d",name_d);
					i4.putExtra("mp_49",bookName);
					i4.putExtra("mp_50",bookDir);
					
					startActivity(i4); finish();
		
			}
		});
      
    	btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				String pageText = String.valueOf(currentPage);
				
				// Overwrites lastpage.txt with the page as text; page 7 leaves a file holding just
				// 7. An IOException is swallowed, and the move to CurlActivity_Orgbook goes ahead
				// either way.
				File savefile = new File(savePath+"/lastpage.txt"); 
        		final FileOutputStream fos;
    		    try {
    		        fos = new FileOutputStream(savefile);
    		        fos.write(pageText.getBytes());
    		        fos.close();
    		    } catch (IOException e) {
    		    }
				 	
		    	Intent i;
				i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_Orgbook.class); 
				i.putExtra("num",pageText);  
				i.putExtra("name_d",name_d);
				i.putExtra("mp_49",bookName);
				i.putExtra("mp_50",bookDir);
				startActivity(i);  finish();
		
			}
		});
    	
    	// Runs the same folder checks as btn2, then opens ClipActivityNewBookDelete and finishes.
    	// The keys differ here: the image path is sent as num and the page number as txt.
    	btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	           selectedPath=imagePaths.get(ii);
 	           
 	            ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {

 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();

 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// check filelength
 						fileTotal=listFiles.length;

 					}
 					
 				} else {
 					// Image directory is empty
 					Toast.makeText(
 							getBaseContext(),
 							bookDir+"/newbook/"+ " is empty. Please load some images in it !",
 							Toast.LENGTH_LONG).show();
 				}

 			} else {
 				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video2_Music55.this);
 				alert.setTitle("Error!");
 				alert.setMessage(bookDir+" directory path is not valid! Please set the image directory name AppConstant.java class");
 				alert.setPositiveButton("OK", null);
 				alert.show();
 			}
         	
 	           
    		//delete Clipped Image From NewBook
  
			   
		    	Intent i;
				i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, ClipActivityNewBookDelete.class);
				i.putExtra("num",selectedPath);
				i.putExtra("txt",pageText);
				i.putExtra("name_d",name_d);
				i.putExtra("mp_49",bookName);
				i.putExtra("mp_50",bookDir);
				startActivity(i); finish();
		
			}
		}); 
    	
    	b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				
		    	Intent i;
				// Opens CurlActivity_MenuBook2_Full at the current page with num4 and the book
				// extras but no image path.
				i = new Intent(CurlActivity_MenuBook2_Video2_Music55.this, CurlActivity_MenuBook2_Full.class); 
				i.putExtra("num",pageText);  
				i.putExtra("num4",totalPages);
				i.putExtra("name_d",name_d);
				i.putExtra("mp_49",bookName);
				i.putExtra("mp_50",bookDir);
				startActivity(i);	finish();
		
			}
		});
        
    	 b4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The only handler that closes the second panel; showBtn2 opens it.
					hidePanel2();
				}
         });
    	
    }
    
    @Override
    public Object onRetainNonConfigurationInstance() {
        // The index is boxed as an Integer; onCreate casts the object back to Integer from
        // getLastNonConfigurationInstance.
        return mCurlView.getCurrentIndex();
    }

    @Override
    public void onPause() {
            super.onPause();
            // Forwards the pause to the CurlView after the superclass call; onResume mirrors this.
            mCurlView.onPause();
    }
 
    @Override
    public void onResume() {
            super.onResume();
            mCurlView.onResume();
    }
    
    /**
     * Reads the static CurlView, which lets static code such as txtAct use it. onCreate must have
     * run at least once first.
     */
    static public int pagenum(){ 
        return mCurlView.getCurrentIndex();
    }
    public static void txtAct(){
    	// A Handler created with no Looper uses the calling thread's. Called from onCreate, the
    	// runnable runs on the main thread, where the views can be changed.
    	Handler mHandler = new Handler();
    	mHandler.postDelayed(new Runnable() {
    		
			@Override
			public void run() {
				
				// Same page-to-path lookup as the buttons. Its only call in this class is from
				// onCreate, so the label reflects the page shown one second after start.
				currentPage = pagenum();
				pageText = String.valueOf(currentPage);
				 
	 			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
 	            int  ii = Integer.valueOf(pageText);
 	           selectedPath=imagePaths.get(ii);
 	           ArrayList<String> filePaths = new ArrayList<String>();
 	           File directory = new File(savePath);
 	           
 	           if (directory.isDirectory()) {

 				// Getting list of all files in directory
 				File[] listFiles = directory.listFiles();

 				if (listFiles.length > 0) {
 					// Loop through all files
 					for (int i = 0; i < listFiles.length; i++) {
 						// Get filename of file
 						String filePath = listFiles[i].getAbsolutePath();

 						// Check if the filename is supported
 						if (IsSupportedFile(filePath)) {
 							// Add image path to array list
 							filePaths.add(filePath);
 						}
 						
 					// check filelength
 						fileTotal=listFiles.length;

 					}
 					
 				} 
 			}
            
            
                  // page label by which of .txt / .page / .mp4 exist beside the image
		        	if(new File(selectedPath+".txt").exists() &&
		        			new File(selectedPath+".page").exists() &&
		        			new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// All three files exist: prefix CM and button10 shown. The page text is
		            	// the zero-based index, so with num4 of 12 the label runs from CM 0/12 to
		            	// CM 12/12.
		            	textview.setText("CM "+pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		        		textview.setTextColor(Color.BLUE);
		        		
		        		button10.setVisibility(View.VISIBLE);
		            }
		        	else  if(new File(selectedPath+".txt").exists() &&
		        			new File(selectedPath+".page").exists() &&
		        			!new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// .txt and .page without .mp4: the same CM label, but button10 stays
		            	// hidden.
		            	textview.setText("CM "+pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		        		textview.setTextColor(Color.BLUE);
		        			        		
		        		button10.setVisibility(View.INVISIBLE);
		            }
		        	else  if(new File(selectedPath+".txt").exists() &&
		        			!new File(selectedPath+".page").exists() &&
		        			new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// .txt without .page gives the M prefix. Here .mp4 exists, so button10
		            	// shows, for example M 3/12.
		            	textview.setText("M "+pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		        		textview.setTextColor(Color.BLUE);
		        		
		        		button10.setVisibility(View.VISIBLE);
		            }
		        	else  if(new File(selectedPath+".txt").exists() &&
		        			!new File(selectedPath+".page").exists() &&
		        			!new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// Only .txt exists: M prefix and no video button.
		            	textview.setText("M "+pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		        		textview.setTextColor(Color.BLUE);
		        		
		        		button10.setVisibility(View.INVISIBLE);
		            }
		        	else  if(!new File(selectedPath+".txt").exists() &&
		        			new File(selectedPath+".page").exists() &&
		        			new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// .page without .txt gives the C prefix; the .mp4 makes button10 visible.
		            	textview.setText("C "+pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		            	textview.setTextColor(Color.BLUE);
		            	
		            	button10.setVisibility(View.VISIBLE);
		            }
		        	else  if(!new File(selectedPath+".txt").exists() &&
		        			new File(selectedPath+".page").exists() &&
		        			!new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// Only .page exists: C prefix and no video button.
		            	textview.setText("C "+pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		            	textview.setTextColor(Color.BLUE);
		            	
		            	button10.setVisibility(View.INVISIBLE);
		            }
		        	else  if(!new File(selectedPath+".txt").exists() &&
		        			!new File(selectedPath+".page").exists() &&
		        			new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// Neither .txt nor .page exists, so the label is just index/total, such as
		            	// 3/12. The .mp4 still enables button10.
		            	textview.setText(pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		        		textview.setTextColor(Color.BLUE);
		        			        		
		        		button10.setVisibility(View.VISIBLE);
		            }
		        	else  if(!new File(selectedPath+".txt").exists() &&
		        			!new File(selectedPath+".page").exists() &&
		        			!new File(selectedPath+".mp4").exists()
		        			)
		            {   
		            	// None of the three files exists: a plain label and a hidden button.
		            	textview.setText(pageText+"/"+totalPages);
		            	textview.setTextSize(15);
		        		textview.setTextColor(Color.BLUE);
		        			        		
		        		button10.setVisibility(View.INVISIBLE);
		            }
		        	else
		                {  
		        		// Reached only if none of the eight tests matched, which needs a file to
		        		// appear or vanish between the repeated exists calls. It is the only
		        		// branch that uses black text.
		        		textview.setText(pageText+"/"+totalPages);
		        		textview.setTextSize(15);
		        		textview.setTextColor(Color.BLACK);
		        			        		
		        		button10.setVisibility(View.INVISIBLE);
		                }
		        	//---------------------------------------
                mHandler.removeMessages(0);
    		}
		}, 1000);
}
    
/**
 * Lists the .jpg files in savePath, keeps those whose extension is also in AppConstant.FILE_EXTN,
 * and returns them in listing order; callers do the sorting. An empty folder shows a toast and a
 * missing folder an alert, and both return an empty list.
 */
public ArrayList<String> getFilePaths() {
	    ArrayList<String> filePaths = new ArrayList<String>();

	    File directory = new File(savePath);
	    
	    // check for directory
	    if (directory.isDirectory()) {
		    // getting list of file paths
	    	File[] listFiles = directory.listFiles(new FilenameFilter() {
	    		
	    		// keep only .jpg files
	    	    @SuppressLint("DefaultLocale")
				@Override
	    	    public boolean accept(File dir, String filename) {
	    	    	Boolean bOK  = false;
	    	    	// The match ignores case: p1.JPG passes, while p1.jpeg does not.
	    	    	if  (filename.toLowerCase() 
	    	                .endsWith(".jpg") ) bOK=true;
	    	
	    	    	return  bOK;
	    	    }		
	    	});
	    	
		    	
		    	
	    // check for count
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
	    		
	    		// Counts only the entries the .jpg filter let through, unlike the handler scans,
	    		// which count every entry.
	    		fileTotal=listFiles.length;
	
	    	}
	    } else {
		    // image directory is empty
		    Toast.makeText(getBaseContext(), bookDir+" is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
	    }

	   } else {
	    	AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video2_Music55.this);
	    	alert.setTitle("Error!");
	    	alert.setMessage(bookDir+"/newbook"+ "directory path is not valid! Please set the image directory name AppConstant.java class");
	    	alert.setPositiveButton("OK", null);
	    	alert.show();
	   }

	    return filePaths;
    }
    
	/**
	 * Takes the text after the last dot, lower-cases it and looks it up in AppConstant.FILE_EXTN,
	 * so /x/p1.JPG gives jpg. A path with no dot gives the whole path as the extension, because
	 * lastIndexOf returns -1 and the substring starts at 0.
	 */
	private static boolean IsSupportedFile(String filePath) {
	    String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
		    filePath.length());

	    if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
		    return true;
	    else
		    return false;

    }
    //-------------------------------------------
	//show panel
	private void showPanel() { 
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		
		// Sets the slider to the last applied brightness, 50 until the user changes it.
		seekbar.setProgress(brightness);
		
		panel.setVisibility(View.VISIBLE); 
		panel.startAnimation(animation);
	}
	
	private void showPanel2() { 
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
		
		panel2.setVisibility(View.VISIBLE); 
		panel2.startAnimation(animation);
	}
	
	//brightness control
	private void setBrightness(int value) {
		// Clamped so that a slider at 5 gives screenBrightness 0.1 and 150 gives 1.0. This method
		// never sets a value below 0.1.
		if (value < 10) 
			value = 10;
		else if (value > 100) 
			value = 100;
		
		brightness = value;
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The float cast keeps the fraction; integer division would give 0 for every value below
		// 100. A value of 75 becomes 0.75.
		params.screenBrightness = value / (float)100;
		getWindow().setAttributes(params);
	}
	
	//hide panel
	private void hidePanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		
		// The slide-out animation starts before the view is set to GONE.
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE); 
	}
	
	//hide 2nd panel
	private void hidePanel2() { Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	
	panel2.startAnimation(animation);
	panel2.setVisibility(View.GONE); 
}
	
	/**
	 * Applies brightness on every progress report and shows the raw progress in text01. The label
	 * can differ from the applied level: progress 3 shows 3 while the screen uses 0.1.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			setBrightness(progress);
			text01.setText("밝기 수준 : "+progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Lifting the finger from the slider closes the first panel.
			hidePanel();
			
		}
		
	}
    //--------------------------------------------
    @Override
    public void onBackPressed() {
         
        // Back does not leave at once; confirmExit asks first.
        confirmExit();
    }
 
  public void confirmExit(){
	  
	  currentPage = pagenum();
		String pageText = String.valueOf(currentPage);
 
	// The dialog is titled with name_d and states the page. Yes saves the page to lastpage.txt, as
	// btn4 does, and finishes; No only closes the dialog.
	new AlertDialog.Builder(this)
    .setTitle(name_d)
    .setMessage("닫으시겠습니까? (나중에 마이북 "+pageText+" P에서 이어읽기하실 수 있습니다.)")
    .setPositiveButton("예", new DialogInterface.OnClickListener() {
                                            
        @Override
        public void onClick(DialogInterface dialog, int which) {
        
            // Reads the index again at confirmation instead of reusing the value shown in the
            // message.
            currentPage = pagenum();
			String pageText = String.valueOf(currentPage);
			
			File savefile = new File(savePath+"/lastpage.txt"); 
    		final FileOutputStream fos;
		    try {
		        fos = new FileOutputStream(savefile);
		        fos.write(pageText.getBytes());
		        fos.close();
		    } catch (IOException e) {
		    }
			 
         // finish runs whether or not the save succeeded, since the IOException is swallowed
         // above.
         finish();
        }
    })
    .setNegativeButton("아니오", null)
    .show();
  }

	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// A landscape size selects mode 2, and square or portrait selects mode 1: 1280x720
			// gives 2, 720x720 gives 1. Margins are zero in both cases.
			if (w > h) {
				mCurlView.setViewMode(2);
				mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
			
			} else {
				mCurlView.setViewMode(1);
				mCurlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f); 
			}
		}
	}
	
	/**
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider {

		@Override
		public int getPageCount() {
			// Fixed at num4 + 1 from onCreate, not taken from the folder. num4 of 12 with only 10
			// images gives 13 pages, and indexes 10 to 12 have no matching image.
			return pageCount;
		}

		//-----------------------------------------------------------------------------
		@SuppressLint("SdCardPath") @Override
		public void updatePage(CurlPage page, int width, int height, int index){
			// Each page request rescans the folder and replaces the shared static list. txtAct and
			// the buttons therefore work with the list from the latest render.
			imagePaths = getFilePaths();
			Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
		
			// Cases 0..40 are identical: each loads the sorted image at the same index. An index
			// past the list size throws. The default case does the same for any index above 40.
			switch (index) {
		    case  0:  
		    	Bitmap front0 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
		    	// The same bitmap goes on both sides; the next line then tints the back with white
		    	// at alpha 127 of 255, about half opacity.
		    	page.setBitmap(front0,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  1:  
		    	Bitmap front1 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front1,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  2:  
		    	Bitmap front2 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front2,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  3:  
		    	Bitmap front3 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front3,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  4:  
		    	Bitmap front4 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front4,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  5:  
		    	Bitmap front5 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front5,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;  
		    case  6:
		    	Bitmap front6 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front6,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  7:  
		    	Bitmap front7 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front7,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  8:  
		    	Bitmap front8 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front8,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  9:  
		    	Bitmap front9 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front9,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  10:
		    	Bitmap front10 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front10,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		   
		    case  11:
		    	Bitmap front11 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front11,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  12:
		    	Bitmap front12 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front12,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  13:
		    	Bitmap front13 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front13,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  14:
		    	Bitmap front14 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front14,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  15:
		    	Bitmap front15 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front15,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  16:
		    	Bitmap front16 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front16,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  17:
		    	Bitmap front17 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front17,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  18:
		    	Bitmap front18 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front18,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  19:
		    	Bitmap front19 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front19,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  20:
		    	Bitmap front20 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front20,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  21:
		    	Bitmap front21 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front21,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  22:
		    	Bitmap front22 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front22,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  23:
		    	Bitmap front23 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front23,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  24:
		    	Bitmap front24 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front24,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  25:
		    	Bitmap front25 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front25,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;  
		    case  26:
		    	Bitmap front26 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front26,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  27:
		    	Bitmap front27 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front27,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  28:
		    	Bitmap front28 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front28,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  29:
		    	Bitmap front29 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front29,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  30:
		    	Bitmap front30 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front30,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  31:
		    	Bitmap front31 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front31,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  32:
		    	Bitmap front32 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front32,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    case  33:
		    	Bitmap front33 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front33,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  34:
		    	Bitmap front34 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front34,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  35:
		    	Bitmap front35 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front35,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  36:
		    	Bitmap front36 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front36,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  37:
		    	Bitmap front37 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front37,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  38:
		    	Bitmap front38 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front38,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  39:
		    	Bitmap front39 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front39,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break; 
		    case  40:
		    	Bitmap front40 = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front40,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    	break;
		    	
		    default:
		    	// The same decode for any index above 40, so every index takes the same path to
		    	// its image.
		    	Bitmap front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
				page.setBitmap(front,  CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		}
			
			
    	}
		}
    

}
