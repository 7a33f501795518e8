/*
 * Shows a book's saved page images in a page-curl view while a video plays in an overlay, and
 * moves the reader to other screens with the current page and book context as intent extras.
 * onCreate reads the extras, derives Save_Path from external storage and the book folder, starts
 * the video and attaches PageProvider, which rescans Save_Path for page images on each render and
 * sorts them with AppConstant.PAGE_ORDER. The curl view, the sorted image list, the page label,
 * button10 and the path strings sit in static fields, so the static helpers pagenum() and txtAct()
 * act on whichever instance last assigned them. txtAct reads the image list one second after
 * onCreate, so it relies on the curl view having rendered a page by then. The button handlers, the
 * video's completion listener and the exit dialog each read the current page from the curl view
 * first; btn4 and the exit dialog also save it to lastpage.txt.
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

/**
 * Reading screen that shows the saved page images of a book in a CurlView while a video plays
 * over it. Page state, labels and buttons are kept in static fields so that the static helpers
 * pagenum() and txtAct() can reach them, which means they always refer to the most recently
 * created instance.
 */
public class CurlActivity_MenuBook2_Video2_Music6 extends Activity 
{
    /**
     * Shared curl view; pagenum() reads its current index, which every handler uses as the page
     * number and as the position in imagePaths.
     */
    private static CurlView mCurlView;
    /**
     * Replaced by updatePage on each page render. Handlers sort it and index it by the current
     * page, so they need it to hold at least index+1 entries.
     */
    private static ArrayList<String> imagePaths = new ArrayList<String>();
    static TextView textview;
    static Button button10;
    static Button button11;
	/**
	 * Book folder name from extra "mp_50"; it forms Save_Path and the error messages, and is
	 * passed on unchanged.
	 */
	static String bookFolder;
	/**
	 * Raw text of extra "num4". It is shown after the slash in the label and forwarded; the page
	 * count is this value plus one.
	 */
	static String pageCountText;
	/**
	 * Current page index as text, written by the handlers and by txtAct before they build an
	 * intent or label.
	 */
	static String currentPageText;
	static String extraText;
	String spareText;
	String startPageText;
	/**
	 * Image path of the current page, set by the relaunching buttons and sent as "num5" to the
	 * next screen.
	 */
	String selectedImagePath;
	/**
	 * Image path of the current page, set by txtAct, btn2 and btn5; txtAct tests companion files
	 * against it.
	 */
	static String currentImagePath;
	/**
	 * Number of pages reported to the curl view: num4 + 1, so "10" gives 11 pages, indices 0 to
	 * 10.
	 */
	int pageCount;
	int spareIndexA ;
	int spareIndexB ;	
	int num;
	int index;	
	String tempText;	
	String Save_folder = "/"+bookFolder+"/newbook";
	/**
	 * Directory holding the book's page images and lastpage.txt. It is assigned only when external
	 * storage is mounted; otherwise it keeps the value from an earlier instance.
	 */
	static String Save_Path;
	private View panel;
	private View panel2;
	private TextView text01;
	private SeekBar seekbar;
	/**
	 * Last brightness applied, kept within 10..100 by setBrightness; showPanel moves the seek bar
	 * to it.
	 */
	private int brightness = 50;
    Bitmap bitmap;
	URL url;
	File[] listFiles;
	/**
	 * Base path of the video; onCreate plays videoName + ".mp4".
	 */
	static String videoName;
	/**
	 * Page index read from the curl view just before each navigation or label update.
	 */
	static int pageIndex;
	/**
	 * Entry count of the last Save_Path listing, taken before the extension filter, so unsupported
	 * files are counted too.
	 */
	static int filenum;
	/**
	 * Book context from extras "mp_49" and "name_d", copied unchanged into the outgoing intents;
	 * name_d also titles the exit dialog.
	 */
	String parentPath,name_d,name_di;
	static int intt;

    /**
     * Builds the layered UI, reads the launch extras, starts the video and the curl view at the
     * start page, and wires every button to its target screen.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // The main layout is set first and the test_video2 layout is added over it, so
        // findViewById below finds views from both layouts.
        Window win = getWindow();        
        /* 创建内容View */
           win.setContentView(R.layout.main_curl25);
           LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
         RelativeLayout linear = (RelativeLayout)inflater.inflate(R.layout.test_video2, null);
        RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);        
        win.addContentView(linear, paramlinear);
        // Both slide-in panels start at their layout visibility; the show and hide helpers animate
        // them.
        panel = this.findViewById(R.id.panel01);
        panel2 = this.findViewById(R.id.panel02);
        
        
        text01 = (TextView) findViewById(R.id.text01);
        seekbar = (SeekBar) findViewById(R.id.seekbar01);
        Button showBtn = (Button) findViewById(R.id.showBtn);
        Button showBtn2 = (Button) findViewById(R.id.showBtn2);
        
        showBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                showPanel();
            }
        });
        showBtn2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                showPanel2();
            }
        });
        // Moving the seek bar changes the window brightness live and updates text01.
        seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
        
        // The extras bundle must be present. "num4" must parse as an integer or Integer.valueOf
        // throws and the screen fails to open.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        startPageText = bundle.getString("num");
        pageCountText = bundle.getString("num4");
        videoName = bundle.getString("num5");
        name_d = bundle.getString("name_d");
		parentPath = bundle.getString("mp_49");
        bookFolder = bundle.getString("mp_50");
        
        pageCount = Integer.valueOf(bundle.getString("num4")) + 1;

        // Without "num" the book opens at index 0; otherwise the text is parsed, e.g. "5" starts
        // at index 5.
        if(startPageText==null)
        {
            num=0;
        }
        else
        {
            num=Integer.parseInt(startPageText);
        }
                
        // Save_Path is external storage root +
        // /Android/data/com.jalsarix.ymyung/<bookFolder>/newbook; without mounted storage it is
        // not changed.
        String ext = Environment.getExternalStorageState();
        if(ext.equals(Environment.MEDIA_MOUNTED))
            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+bookFolder+File.separator+"newbook";

        // The video has a media controller anchored to itself and starts at once. When it ends,
        // the completion listener moves on to CurlActivity_MenuBook2_Music6.
        final VideoView videoView1 = (VideoView) findViewById(R.id.videoView1); 
			MediaController  mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView1);
            videoView1.setMediaController(mediaController);
            // When button10 relaunches this screen it passes an image path as "num5", so this
            // plays "<image>.jpg.mp4", the same companion file txtAct checked.
            videoView1.setVideoPath(videoName+".mp4");
            videoView1.requestFocus();
            videoView1.start();
            videoView1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() { 
                public void onCompletion(MediaPlayer mp) {                 
                	                	
                    // The page is read when playback ends, so pages turned during the video carry
                    // over to the next screen.
                    pageIndex = pagenum();                     	                   
                    String currentPage = String.valueOf(pageIndex);
           	            	           	         	
			        // The next screen gets the same videoName as "num5" and the unchanged book
			        // context; finish() removes this screen from the back stack.
			        Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2_Music6.class);

					intent.putExtra("num",currentPage);
					intent.putExtra("num4",pageCountText);	 
					intent.putExtra("num5",videoName);						                         
			        intent.putExtra("name_d",name_d);
					intent.putExtra("mp_49", parentPath);
			        intent.putExtra("mp_50", bookFolder);				        
			        startActivity(intent);             	
			        finish();
        
                } 
            }); 
                
        // A page saved across a configuration change overrides the "num" start page. The saved
        // value is the Integer returned by onRetainNonConfigurationInstance.
        int index = num;
        
        if (getLastNonConfigurationInstance() != null) 
        {
            index = (Integer)getLastNonConfigurationInstance();
        }
		
		// The provider supplies the page count and bitmaps; the observer picks the view mode each
		// time the view size changes.
		mCurlView = (CurlView)findViewById(R.id.curl);
        mCurlView.setPageProvider(new PageProvider());
        mCurlView.setSizeChangedObserver(new SizeChangedObserver());
        mCurlView.setCurrentIndex(index);
        // Opaque light grey (alpha FF, RGB C0C0C0) behind the pages.
        mCurlView.setBackgroundColor(0xFFC0C0C0);
        
        // textview is the page label; button10 stays hidden until txtAct finds a companion .mp4
        // for the current page.
        textview = (TextView) findViewById(R.id.txt1); 
        button10 = (Button) findViewById(R.id.txt2);
        button10.setVisibility(View.INVISIBLE);
       
        Button button14 = (Button) findViewById(R.id.btn14);        
        Button button15 = (Button) findViewById(R.id.btn15);
        Button button16 = (Button) findViewById(R.id.btn16);
        button11 = (Button) findViewById(R.id.btn11);
        Button btn2 = (Button) findViewById(R.id.btn02);
        Button btn3 = (Button) findViewById(R.id.btn03);
        Button btn4 = (Button) findViewById(R.id.btn04);
        Button btn5 = (Button) findViewById(R.id.btn05);
        Button b3 = (Button) findViewById(R.id.b03);
        Button b4 = (Button) findViewById(R.id.b04);
        
        // Schedules a single label refresh one second later rather than running it now.
        txtAct();

	// The relaunching buttons (14, 15, 16, 11, 10) follow the same steps: read the page, sort
	// imagePaths, take the image at that index and scan Save_Path. Then they start their screen
	// with the image path as "num5" and finish. Here the target is CurlActivity_MenuBook2_Music5.
	// Example: page 3 sends "3" as "num" and imagePaths.get(3) as "num5".
	button14.setOnClickListener(new View.OnClickListener()
	{ 
	    public void onClick(View view) 
	    {
	    	pageIndex = pagenum();                     	                   
            currentPageText = String.valueOf(pageIndex);
	        
	        // Sorting before indexing keeps page index n pointing at the same image that
	        // updatePage drew for page n.
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
	        int ii = Integer.valueOf(currentPageText);
	        selectedImagePath = imagePaths.get(ii);
	    	
	        ArrayList<String> filePaths = new ArrayList<String>();
    		// The scan only refreshes filenum; its path list does not feed the intent below.
    		File directory = new File(Save_Path);
    		if (directory.isDirectory())
    		{
    			// Get all files in directory
    			File[] files = directory.listFiles();
    			if (files.length > 0)
    			{
    				for (int i = 0; i < files.length; i++)
    				{
    					String filePath = files[i].getAbsolutePath();
    					if (IsSupportedFile(filePath))
    					{
    						filePaths.add(filePath);
    					}
    					filenum = files.length;
    				}
    			}
    		}
    		
            Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2_Music5.class);
            
            intent.putExtra("num",currentPageText);
            intent.putExtra("num4",pageCountText);	  
            intent.putExtra("num5",selectedImagePath);          
            intent.putExtra("name_d",name_d);
            intent.putExtra("mp_49", parentPath);
            intent.putExtra("mp_50", bookFolder);        
            startActivity(intent);             	
            finish();	    
      }
    });
	
	// Same steps as button14, but the target is CurlActivity_MenuBook2_Music55.
	button15.setOnClickListener(new View.OnClickListener()
	{ 
	    public void onClick(View view) 
	    {
	    	pageIndex = pagenum();                     	                   
            currentPageText = String.valueOf(pageIndex);
	        
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
	        int ii = Integer.valueOf(currentPageText);
	        selectedImagePath = imagePaths.get(ii);
	    	
	        ArrayList<String> filePaths = new ArrayList<String>();
    		File directory = new File(Save_Path);
    		if (directory.isDirectory())
    		{
    			// Get all files in directory
    			File[] files = directory.listFiles();
    			if (files.length > 0)
    			{
    				for (int i = 0; i < files.length; i++)
    				{
    					String filePath = files[i].getAbsolutePath();
    					if (IsSupportedFile(filePath))
    					{
    						filePaths.add(filePath);
    					}
    					filenum = files.length;
    				}
    			}
    		}
    		
            Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2_Music55.class);
            
            intent.putExtra("num",currentPageText);
            intent.putExtra("num4",pageCountText);	  
            intent.putExtra("num5",selectedImagePath);              
            intent.putExtra("name_d",name_d);
            intent.putExtra("mp_49", parentPath);
            intent.putExtra("mp_50", bookFolder);                     
            startActivity(intent);             	
            finish();	    
      }
    });
	
	// Same steps as button14, but the target is CurlActivity_MenuBook2_Music6 with the page image
	// path as "num5", while the completion listener sends videoName.
	button16.setOnClickListener(new View.OnClickListener()
	{ 
	    public void onClick(View view) 
	    {
	    	pageIndex = pagenum();                     	                   
            currentPageText = String.valueOf(pageIndex);
	        
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
	        int ii = Integer.valueOf(currentPageText);
	        selectedImagePath = imagePaths.get(ii);
	    	
	        ArrayList<String> filePaths = new ArrayList<String>();
    		File directory = new File(Save_Path);
    		if (directory.isDirectory())
    		{
    			// Get all files in directory
    			File[] files = directory.listFiles();
    			if (files.length > 0)
    			{
    				for (int i = 0; i < files.length; i++)
    				{
    					String filePath = files[i].getAbsolutePath();
    					if (IsSupportedFile(filePath))
    					{
    						filePaths.add(filePath);
    					}
    					filenum = files.length;
    				}
    			}
    		}
    		
            Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2_Music6.class);
            
            intent.putExtra("num",currentPageText);
            intent.putExtra("num4",pageCountText);	  
            intent.putExtra("num5",selectedImagePath);              
            intent.putExtra("name_d",name_d);
            intent.putExtra("mp_49", parentPath);
            intent.putExtra("mp_50", bookFolder);                     
            startActivity(intent);             	
            finish();	    
      }
    });
	
	// Same steps as button14, but the target is CurlActivity_MenuBook2, the screen without video.
	button11.setOnClickListener(new View.OnClickListener()
	{ 
	    public void onClick(View view) 
	    {
	    	pageIndex = pagenum();                     	                   
            currentPageText = String.valueOf(pageIndex);
	        
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
	        int ii = Integer.valueOf(currentPageText);
	        selectedImagePath = imagePaths.get(ii);
	    	
	        ArrayList<String> filePaths = new ArrayList<String>();
    		File directory = new File(Save_Path);
    		if (directory.isDirectory())
    		{
    			// Get all files in directory
    			File[] files = directory.listFiles();
    			if (files.length > 0)
    			{
    				for (int i = 0; i < files.length; i++)
    				{
    					String filePath = files[i].getAbsolutePath();
    					if (IsSupportedFile(filePath))
    					{
    						filePaths.add(filePath);
    					}
    					filenum = files.length;
    				}
    			}
    		}
    		
            Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2.class);
            
            intent.putExtra("num",currentPageText);
            intent.putExtra("num4",pageCountText);	                   
            intent.putExtra("num5",selectedImagePath);
            intent.putExtra("name_d",name_d);
            intent.putExtra("mp_49", parentPath);
            intent.putExtra("mp_50", bookFolder);                     
            startActivity(intent);             	
            finish();	    
        }
    });
 
    // Shown only when the page's image has a companion .mp4. It restarts this screen with the
    // image path as "num5", so the new instance plays that page's video from the same page.
    button10.setOnClickListener(new View.OnClickListener()
    { 
        public void onClick(View view) 
        {
        	pageIndex = pagenum();                     	                   
            currentPageText = String.valueOf(pageIndex);
	        
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
	        int ii = Integer.valueOf(currentPageText);
	        selectedImagePath = imagePaths.get(ii);
	    	
	        ArrayList<String> filePaths = new ArrayList<String>();
    		File directory = new File(Save_Path);
    		if (directory.isDirectory())
    		{
    			// Get all files in directory
    			File[] files = directory.listFiles();
    			if (files.length > 0)
    			{
    				for (int i = 0; i < files.length; i++)
    				{
    					String filePath = files[i].getAbsolutePath();
    					if (IsSupportedFile(filePath))
    					{
    						filePaths.add(filePath);
    					}
    					filenum = files.length;
    				}
    			}
    		}
    		
            Intent intent2 = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2_Video2_Music6.class);	                  
            
            intent2.putExtra("num",currentPageText);	  
            intent2.putExtra("num4",pageCountText);	                   
            intent2.putExtra("num5",selectedImagePath);
            intent2.putExtra("name_d",name_d);
            intent2.putExtra("mp_49", parentPath);
            intent2.putExtra("mp_50", bookFolder);                    
            startActivity(intent2);
            finish();
	        }
	    });
        
            // Opens DialogSubNewBook with the page index and its image path as "num2". It does not
            // call finish(), so this screen stays under the new one. An empty directory gives a
            // toast, but the dialog screen still opens.
            btn2.setOnClickListener(new View.OnClickListener() 
	    { 
	        public void onClick(View view) 
	        {
	        	pageIndex = pagenum();                        	                   
	            currentPageText = String.valueOf(pageIndex);	      
		        
		        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);			                  
		        int ii = Integer.valueOf(currentPageText);
		        currentImagePath = imagePaths.get(ii);
		    	
		        ArrayList<String> filePaths = new ArrayList<String>();
	    		File directory = new File(Save_Path);
	    		if (directory.isDirectory())
	    		{
	    			// Get all files in directory
	    			File[] files = directory.listFiles();
	    			if (files.length > 0)
	    			{
	    				for (int i = 0; i < files.length; i++)
	    				{
	    					String filePath = files[i].getAbsolutePath();
	    					if (IsSupportedFile(filePath))
	    					{
	    						filePaths.add(filePath);
	    					}
	    					filenum = files.length;
	    				}
	    			}
	    			else
	    			{
	    				// Image directory is empty
	    				Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
	    			}
	    		}
	    		else
	    		{
	    			// Built on the activity, so the dialog has a window token. Because it runs on the
	    			// directory-invalid path, the intent below is still started afterwards.
	    			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video2_Music6.this);
	    			alert.setTitle("Error!");
	    			alert.setMessage(bookFolder + " directory path is not valid! Please set the image directory name AppConstant.java class");
	    			alert.setPositiveButton("OK", null);
	    			alert.show();
	    		}
	    		
	            // "num2" carries the image path here; the relaunching buttons send it as "num5".
	            Intent intent = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  DialogSubNewBook.class);
	            
	            intent.putExtra("num",currentPageText);
	            intent.putExtra("num2",currentImagePath);	 
	            intent.putExtra("name_d",name_d);
	            intent.putExtra("mp_49", parentPath);
	            intent.putExtra("mp_50", bookFolder);                    
	            startActivity(intent);             	
	        }
	    });
	    	
            // Opens ClipActivitySearchNewBook with the page index and num4 text, then closes this
            // screen. No image path is needed, so imagePaths is not read.
            btn3.setOnClickListener(new View.OnClickListener() 
            { 
                public void onClick(View view) 
                {
                	pageIndex = pagenum();                     	                   
                    String currentPage = String.valueOf(pageIndex);
    	            	           	         
                    Intent intent2 = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  ClipActivitySearchNewBook.class);
                     
                    intent2.putExtra("num",currentPage);	  
                    intent2.putExtra("num4",pageCountText);	
                    intent2.putExtra("name_d",name_d);
                    intent2.putExtra("mp_49", parentPath);
                    intent2.putExtra("mp_50", bookFolder);                    
                    startActivity(intent2);             	
            		finish();
  
                }
            });
            
            // Saves the current page and switches to CurlActivity_Orgbook at that page.
            btn4.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) 
                {
                	pageIndex = pagenum();                
                    String currentPage = String.valueOf(pageIndex);                   
                    
                    // lastpage.txt is overwritten with the decimal page index, e.g. page 7 writes
                    // "7". An IOException is swallowed, so navigation continues even if the save
                    // fails.
                    File savefile = new File(Save_Path + "/" +"lastpage.txt");
                    FileOutputStream fos = null;
                     try {
                                 fos = new FileOutputStream(savefile);
                                 fos.write(currentPage.getBytes());
                                 fos.close(); 
                         	 } 
                          catch (IOException e) {}

                    // num4 is not sent to CurlActivity_Orgbook, only the page and book context.
                    Intent intent2 = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_Orgbook.class);                    
                    intent2.putExtra("num",currentPage);
                    intent2.putExtra("name_d",name_d);
                    intent2.putExtra("mp_49", parentPath);
                    intent2.putExtra("mp_50",bookFolder);
                    startActivity(intent2);             	
            		finish();                    
                }
        }); 
            
            // Opens ClipActivityNewBookDelete for the current page and closes this screen. The
            // directory checks give the same toast and alert as btn2 before it continues.
            btn5.setOnClickListener(new View.OnClickListener() {            
	      public void onClick(View view) 
              {
	    	  	pageIndex = pagenum();                     	                   
                currentPageText = String.valueOf(pageIndex);
	        
		        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
		        int ii = Integer.valueOf(currentPageText);
		        currentImagePath = imagePaths.get(ii);
	    	
	            ArrayList<String> filePaths = new ArrayList<String>();
    		    File directory = new File(Save_Path);
    		    if (directory.isDirectory())
    		    {
    			    // Get all files in directory
    			    File[] files = directory.listFiles();
    			    if (files.length > 0)
    			    {
    				    for (int i = 0; i < files.length; i++)
    				    {
    					    String filePath = files[i].getAbsolutePath();
    					    if (IsSupportedFile(filePath))
    					    {
    						    filePaths.add(filePath);
    					    }
    					    filenum = files.length;
    				    }
    			}
    			else
    			{
    				// Image directory is empty
    				Toast.makeText(getBaseContext(), bookFolder + "/newbook/ is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
    			}
    		}
    		else
    		{
    			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video2_Music6.this);
    			alert.setTitle("Error!");
    			alert.setMessage(bookFolder + " directory path is not valid! Please set the image directory name AppConstant.java class");
    			alert.setPositiveButton("OK", null);
    			alert.show();
    		}
    		
	            Intent intent2 = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  ClipActivityNewBookDelete.class);
	            
	            // The keys differ from the other screens: "num" carries the image path and "txt"
	            // carries the page index.
	            intent2.putExtra("num",currentImagePath);
	            intent2.putExtra("txt",currentPageText);	                                 
	            intent2.putExtra("name_d",name_d);
	            intent2.putExtra("mp_49", parentPath);
	            intent2.putExtra("mp_50", bookFolder);                    
		    startActivity(intent2);
		    finish();
              }
	});
            
            // Switches to CurlActivity_MenuBook2_Full at the current page with the num4 text, then
            // closes this screen.
            b3.setOnClickListener(new View.OnClickListener()
	{
	    public void onClick(View view) {
	    		pageIndex = pagenum();                     	                   
	                currentPageText = String.valueOf(pageIndex);
		        Intent intent2 = new Intent(CurlActivity_MenuBook2_Video2_Music6.this,  CurlActivity_MenuBook2_Full.class);
                
		        intent2.putExtra("num",currentPageText);
		        intent2.putExtra("num4",pageCountText);	
		        intent2.putExtra("name_d",name_d);
                intent2.putExtra("mp_49", parentPath);
                intent2.putExtra("mp_50", bookFolder);                    
                startActivity(intent2);             	
        		finish();		        

	    }
	});
	        
	            // Closes panel2; showBtn2 opens it.
	            b4.setOnClickListener(new View.OnClickListener()
	    {	    
	    public void onClick(View view) {
	    		hidePanel2();

	    }
          
          });
        
    }
    
    /**
     * The boxed current index is what onCreate reads back through getLastNonConfigurationInstance,
     * so a rotation keeps the page.
     */
    @Override
    public Object onRetainNonConfigurationInstance()
    {
        return mCurlView.getCurrentIndex();
    }
    
    /**
     * The curl view is paused and resumed together with the activity.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        mCurlView.onPause();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        mCurlView.onResume();       
    }
    
    /**
     * Zero-based index of the page on screen. Callers use it both as the displayed page number and
     * as the position in sorted imagePaths.
     */
    public static int pagenum()
    {
    	return mCurlView.getCurrentIndex();        
    }
    
    /**
     * Label refresh for the current page. Within this class only onCreate calls it, so page turns
     * after the first second do not update the label or button10.
     */
    public static void txtAct() {
	// new Handler() binds to the calling thread's looper, so the runnable later runs on the UI
	// thread that called onCreate.
	Handler mHandler = new Handler();
	mHandler.postDelayed( new Runnable() {	    
	    public void run() {
	    	pageIndex = pagenum();                     	                   
            currentPageText = String.valueOf(pageIndex);
	        
	        // Needs updatePage to have filled imagePaths within the 1000 ms delay. The index must
	        // fall inside the list.
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);		                  
	        int ii = Integer.valueOf(currentPageText);
	        // Companion files are named by appending an extension to the full image path, e.g.
	        // "p01.jpg" pairs with "p01.jpg.txt", "p01.jpg.page" and "p01.jpg.mp4".
	        currentImagePath = imagePaths.get(ii);
	    	
	        ArrayList<String> filePaths = new ArrayList<String>();
    		File directory = new File(Save_Path);
    		if (directory.isDirectory())
    		{
    			// Get all files in directory
    			File[] files = directory.listFiles();
    			if (files.length > 0)
    			{
    				for (int i = 0; i < files.length; i++)
    				{
    					String filePath = files[i].getAbsolutePath();
    					if (IsSupportedFile(filePath))
    					{
    						filePaths.add(filePath);
    					}
    					filenum = files.length;
    				}
    			}
    		}

    	    // Label the page counter by which companion files (.txt, .page, .mp4) exist for the page
    	    if(new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()){
        	  // The label prefix records .txt as "M" and .page as "C", while .mp4 only shows or
        	  // hides button10. Example: index 4, num4 "20", all three files present gives "CM
        	  // 4/20" with button10 visible.
        	  textview.setText("CM "+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.VISIBLE);
          }
          else if(new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()){
        	  textview.setText("CM "+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);                            
              button10.setVisibility(View.INVISIBLE);
          }
          else if(new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()){
        	  textview.setText("M "+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.VISIBLE);
          }
          else if(new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()){
        	  textview.setText("M "+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.INVISIBLE);    
          }
          else if(!new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()){
        	  textview.setText("C "+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.VISIBLE);
          }
          else if(!new File(currentImagePath+".txt").exists() && new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()){
        	  textview.setText("C "+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.INVISIBLE);            
          }
          else if(!new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && new File(currentImagePath+".mp4").exists()){
        	  // With neither .txt nor .page the label is just the counter, e.g. "4/20"; button10
        	  // still follows the .mp4 check.
        	  textview.setText(""+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.VISIBLE);
          }
          else if(!new File(currentImagePath+".txt").exists() && !new File(currentImagePath+".page").exists() && !new File(currentImagePath+".mp4").exists()){
        	  textview.setText(""+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLUE);
              button10.setVisibility(View.INVISIBLE);    
          }
          else{
        	  textview.setText(""+currentPageText+"/"+pageCountText);
              textview.setTextSize(15);
              textview.setTextColor(Color.BLACK);
              button10.setVisibility(View.INVISIBLE);            
         }

	    // Removes queued messages whose what is 0 from this handler; the runnable itself has
	    // already run.
	    mHandler.removeMessages(0);
	}
    }, 1000);
    }
    
    /**
     * Chooses the curl view mode from the view's shape on every size change, with zero margins in
     * both branches.
     */
    private class SizeChangedObserver implements CurlView.SizeChangedObserver
    {
        public void onSizeChanged(int w, int h)
        {
            // Mode 2 only when strictly wider than tall; a square view gets mode 1.
            if (w > h)
            {
                mCurlView.setViewMode(2);
                mCurlView.setMargins(.0f, .0f, .0f, .0f);
            }
            else
            {
                mCurlView.setViewMode(1);
                mCurlView.setMargins(.0f, .0f, .0f, .0f);
            }
        }
    }
    
    /**
     * Lists the page images in Save_Path. Each file must end in ".jpg" (any case) and pass
     * IsSupportedFile, so a name survives only if it passes both filters. An empty directory gives
     * a toast and an empty list. A missing directory gives an error dialog and an empty list.
     * updatePage calls it on every page render.
     */
    public ArrayList<String> getFilePaths()
    {
    	ArrayList<String> filePaths = new ArrayList<String>();
		File directory = new File(Save_Path);
		if (directory.isDirectory())
		{
			// Get all files in directory
			File[] files = directory.listFiles(new FilenameFilter() 
	        {
				// toLowerCase() here uses the default locale, which is why the lint check is
				// suppressed.
				@SuppressLint("DefaultLocale")
		        public boolean accept(File d, String fileName) 
				{
					Boolean bOK = false;
					if (fileName.toLowerCase().endsWith(".jpg"))
						bOK = true;
		 
					return bOK;
		}
		 
	});
			
			if (files.length > 0)
			{
				for (int i = 0; i < files.length; i++)
				{
					String filePath = files[i].getAbsolutePath();
					if (IsSupportedFile(filePath))
					{
						filePaths.add(filePath);
						
					}
					filenum = files.length;
				}
			}
			else
			{
				// Image directory is empty
				Toast.makeText(getBaseContext(), bookFolder + " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			// Built on the activity so the dialog has a window; the empty list is still returned
			// afterwards.
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_MenuBook2_Video2_Music6.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder + "/newbook"+"directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}
		
		return filePaths;
    }
       
    /**
     * Takes the text after the last dot, lowercases it and looks it up in AppConstant.FILE_EXTN.
     * Example: "/b/P01.JPG" gives "JPG", then "jpg". A path with no dot gives lastIndexOf -1, so
     * the whole path is tested.
     */
    private static boolean IsSupportedFile(String filePath)
	{
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),filePath.length());
		
		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;
	 
	}
    
        /**
         * Feeds the curl view: a fixed count derived from num4, and bitmaps taken from a fresh
         * directory scan for each requested page.
         */
        private class PageProvider implements CurlView.PageProvider 
        {

        /**
         * The count comes from the num4 extra, not from how many images exist; the index check in
         * updatePage covers the gap.
         */
        public int getPageCount() 
        {
             return pageCount;
        }
    
    @SuppressLint("SdCardPath")
	public void updatePage(CurlPage page, int width, int height, int index) 
	 {
	        // Rescanning on each call replaces the shared list that the handlers and txtAct index,
	        // so files added or removed show up on the next render.
	        imagePaths = getFilePaths();
	        
	        // Sorting puts the images in page order, so index n maps to the nth image.
	        Collections.sort(imagePaths, AppConstant.PAGE_ORDER);
	    
	        Bitmap front;

	        // A page past the last image in the list stays blank.
	        if (index >= imagePaths.size())
	        {
	            return;
	        }

	        // Every page uses the image at the same position in the sorted list. decodeFile
	        // returns null for a missing or unreadable file.
	        switch(index)
	        {
	        case 0:	
                 front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
                 page.setBitmap(front, CurlPage.SIDE_BOTH);
                 // The same bitmap goes on both faces; the back face color is set to white with
                 // alpha 127 of 255.
                 page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
         	   break;	
	        case 1:
                front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
                page.setBitmap(front, CurlPage.SIDE_BOTH);
                page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
       	   break;	
	        case 2:                
	            front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
	            page.setBitmap(front, CurlPage.SIDE_BOTH);
	            page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
	       break;	   
	        case 3:
	            front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
	            page.setBitmap(front, CurlPage.SIDE_BOTH);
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
				        	
	        default:			       	        
	            // Pages beyond 40 use the image at the same position in the sorted list.
	            front = BitmapFactory.decodeFile(imagePaths.get(index).toString());
	             page.setBitmap(front, CurlPage.SIDE_BOTH);
	             page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
	        break;
			    
			  }        
	    }
        }


    /**
     * Moves the seek bar to the stored brightness before the panel slides in, so the slider
     * matches the current level.
     */
    private void showPanel()
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
        seekbar.setProgress(brightness);
        panel.setVisibility(View.VISIBLE);
        panel.startAnimation(animation);
    }
    /**
     * Slides panel2 in; b4 slides it out.
     */
    private void showPanel2()
    {
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
        panel2.setVisibility(View.VISIBLE);
        panel2.startAnimation(animation2);
    }
    
    /**
     * Clamps to 10..100 and sets only this window's brightness as n/100. Example: 5 becomes 10,
     * giving 0.1f; 75 gives 0.75f.
     */
    private void setBrightness(int n)
    {
        if (n < 10)
        {
            n = 10;
        }
        else if (n > 100)
        {
            n = 100;
        }
        
        brightness = n;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.screenBrightness = n/100.0f;
        this.getWindow().setAttributes(params);
    }
    
    /**
     * The slide-out animation starts and the panel is set to GONE at once; onStopTrackingTouch
     * triggers this.
     */
    private void hidePanel()
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
        panel.startAnimation(animation);
        panel.setVisibility(View.GONE);
    }
    private void hidePanel2()
    {
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
        panel2.startAnimation(animation2);
        panel2.setVisibility(View.GONE);
    }
    
    /**
     * Applies brightness on every progress step and closes the panel when the thumb is released.
     */
    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener  
    { 
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
        {
            setBrightness(progress); 
            // Shows the raw progress, not the clamped value: progress 5 displays 5 while
            // brightness becomes 10.
            text01.setText("밝기 수준 : " + progress);
        }
        public void onStartTrackingTouch(SeekBar seekBar) 
        {        
        }
        public void onStopTrackingTouch(SeekBar seekBar) 
        {
            hidePanel();
        }
    }
    
    /**
     * Back asks for confirmation instead of closing this screen directly.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }
    
    /**
     * Shows a dialog titled with name_d that names the current page. "Yes" saves the page to
     * lastpage.txt and closes this screen; "No" dismisses the dialog with no other effect.
     */
    public void confirmExit(){
    	    					
    	pageIndex = pagenum();                     	                   
        String currentPage = String.valueOf(pageIndex);
		                
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		 
        // The page shown in the message is read when the dialog opens; the click handler reads it
        // again before saving.
        alert_confirm.setTitle(name_d).setMessage("닫으시겠습니까? (나중에 마이북 "+currentPage+" P에서 이어읽기하실 수 있습니다.)").setPositiveButton("예", 
                new DialogInterface.OnClickListener(){
			 
            @Override
            public void onClick(DialogInterface dialog, int which) {
					pageIndex = pagenum();                     	                   
				    String lastPage = String.valueOf(pageIndex);
                    // Same save as btn4: decimal page index, file overwritten, IOException
                    // ignored, so finish() still runs after a failed write.
                    File savefile = new File(Save_Path + "/" +"lastpage.txt");
                    FileOutputStream fos = null;
                     try {
                                 fos = new FileOutputStream(savefile);
                                 fos.write(lastPage.getBytes());
                                 fos.close(); 
                         	 } 
                          catch (IOException e) {}
                   CurlActivity_MenuBook2_Video2_Music6.this.finish();
            }
        }).setNegativeButton("아니오", null).show();
	}

}
