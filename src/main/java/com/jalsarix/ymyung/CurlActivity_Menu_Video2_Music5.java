/*
 * Shows a book as a page-curl view of numbered JPEG images from a per-book folder on external
 * storage, while a VideoView plays the opening page's MP4 over it. onCreate reads the extras num,
 * num4, name_d, mp_49 and mp_50, builds Save_Path from mp_50, starts the video and wires the
 * buttons. Most handlers read the curl view's current index through the static pagenum(), then
 * start another screen with the same extras and that index as "num". When the video completes,
 * control passes to CurlActivity_Menu_Music5 in the same way. Static fields (mCurlView, Save_Path,
 * textview, button10, nu4) are shared with the static pagenum() and txtAct(), so those work only
 * after onCreate has assigned them.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Page numbers travel between screens as strings in the "num" extra. Every handler below reads
 * them from the curl view at click time.
 */
public class CurlActivity_Menu_Video2_Music5 extends Activity {

	/**
	 * Static so the static pagenum() and txtAct() can reach it. Each new instance of this activity
	 * overwrites it in onCreate.
	 */
	private static CurlView mCurlView;

	String name_d;
	/**
	 * nu keeps the "num" extra exactly as received and names the video file. getFilePaths sets
	 * filenum to the number of entries it lists.
	 */
	int filenum; String mp_50; String mp_49; String nu; String ss; 
	/**
	 * ss55 is the page count given to the curl view: num4 plus one. For example, num4 "12" gives
	 * 13 pages, indices 0 to 12.
	 */
	int index; int num; int ss44; int ss55;
	File[] listFiles;
	Button btn; URL url;  Bitmap bitmap;
	int ss45; int ss5;
	/**
	 * Static book folder. It is assigned only when external storage is mounted. Otherwise it keeps
	 * its earlier value, which is null the first time.
	 */
	static String Save_Path;
	String Save_folder= "/"+mp_50;
	public static String ss2; String ss4; 
	String ss46;  String sss; String ss3; 

	/**
	 * Static so txtAct can relabel them from its delayed Runnable. textview shows the page label,
	 * and button10 is shown only when the current page has a video.
	 */
	static TextView textview; static TextView textview2; static Button button10; static Button btn2; static Button button11;
	/**
	 * nu4 is the raw "num4" extra, printed as the total in the page label. currentPageIndex is
	 * scratch space that each handler overwrites before reading it.
	 */
	static int intt; static String nu4; static int currentPageIndex;

	private static MediaPlayer mp;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	
	private View panel;
	private View panel2;
	private View panel3;
	private TextView text01;
	private SeekBar seekbar;
	/**
	 * Last brightness level applied by setBrightness, always between 10 and 100. showPanel uses it
	 * to position the slider.
	 */
	private int brightness = 50;
	
	@SuppressLint({ "CutPasteId", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		Window win = getWindow();
		// The main layout holds the curl view and its controls.
		win.setContentView(R.layout.main_curl20);
		
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// The video overlay layout is added on top of the main layout rather than replacing it.
		// The findViewById calls below then search both.
		RelativeLayout linear=(RelativeLayout)inflater.inflate(R.layout.test_video1,null);
		LayoutParams paramlinear=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);  
		win.addContentView(linear,paramlinear);
		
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
     	// The slider drives the window brightness through MyOnSeekBarChangeListener.
     	seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());	  	   
	   	Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras() is dereferenced directly.
		nu = extras.getString("num"); nu4= extras.getString("num4"); 
		name_d= extras.getString("name_d"); mp_49= extras.getString("mp_49"); mp_50= extras.getString("mp_50");
		// "num4" must parse as an integer, or Integer.valueOf throws NumberFormatException before
		// any view is set up.
		ss55=Integer.valueOf(extras.getString("num4")) + 1;

		// A missing "num" opens page 0. A non-numeric "num" makes parseInt throw.
		if (nu == null){
		    num = 0;} 
		else{
		    num =  Integer.parseInt(nu);
		} 

		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
		    // Builds <external storage root>/Android/data/com.jalsarix.ymyung/<mp_50>. Every
		    // image, video, bookmark and lastpage.txt path below is relative to this folder.
		    Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + mp_50;
		}
		
		VideoView videoView = (VideoView)findViewById(R.id.videoView1);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Uses the raw "num" text rather than the parsed num. For example, "num" = "7" plays
        // Save_Path/7.mp4.
        videoView.setVideoPath(Save_Path+"/"+nu+".mp4");
        videoView.requestFocus();
        videoView.start();
       // When the video ends, the current curl page is carried to CurlActivity_Menu_Music5 with
       // all other extras. finish() then closes this screen instead of leaving it underneath.
       videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
  		 @Override
  		 public void onCompletion(MediaPlayer mp) {
  		 currentPageIndex= pagenum();
   		 String sPages = String.valueOf(currentPageIndex);
    		 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu_Music5.class);
     		 i.putExtra("num", sPages);
     		 i.putExtra("num4", nu4);
     		 i.putExtra("name_d", name_d);
     		 i.putExtra("mp_49", mp_49);
     		 i.putExtra("mp_50", mp_50);
     		 startActivity(i);
  		    finish();
  		   }
  		});

		// The curl view opens at the page given by "num".
		index = num;
        mCurlView = (CurlView) findViewById(R.id.curl);
	    mCurlView.setPageProvider(new PageProvider());
	    mCurlView.setSizeChangedObserver(new SizeChangedObserver());
	    mCurlView.setCurrentIndex(index);
	    mCurlView.setBackgroundColor(0xFFC0C0C0);
		  
	    textview=(TextView) findViewById(R.id.txt1); 		  	
	    button10 = (Button) findViewById(R.id.txt2); 
	    // Stays hidden until txtAct finds a video file for the current page.
	    button10.setVisibility(View.INVISIBLE); 
		  
	    Button menuButton = (Button) findViewById(R.id.btn11);
		Button menuMusic5Button = (Button) findViewById(R.id.btn14);
		Button menuMusic55Button = (Button) findViewById(R.id.btn15);
		Button menuMusic6Button = (Button) findViewById(R.id.btn16);
		Button dialogButton = (Button) findViewById(R.id.btn02);
		Button searchButton = (Button) findViewById(R.id.btn03);
		Button myBookButton = (Button) findViewById(R.id.btn04);
		Button newBookButton = (Button) findViewById(R.id.btn05);

		Button bookmarkButton = (Button) findViewById(R.id.bt01);
		Button chak3Button = (Button) findViewById(R.id.bt02);
		Button deleteButton = (Button) findViewById(R.id.bt03);
		Button restoreButton = (Button) findViewById(R.id.b01);
		Button fullButton = (Button) findViewById(R.id.b03);
		Button closePanelButton = (Button) findViewById(R.id.b04);
		  
	 	// Schedules the page label and video button update for one second later, not immediately.
	 	txtAct(); 

		// Each navigation handler follows the same pattern: read the current page, pass it as
		// "num" with num4, name_d, mp_49 and mp_50, start the target, then finish this screen.
		menuMusic5Button.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu_Music5.class);
				 i.putExtra("num", sPages);
				 i.putExtra("num4", nu4);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
				 finish();
			  	}
		  	});
		// Same hand-off as above, targeting CurlActivity_Menu_Music55.
		menuMusic55Button.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu_Music55.class);
				 i.putExtra("num", sPages);
				 i.putExtra("num4", nu4);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
				 finish();
			  	}
		  	});
		// Same hand-off, targeting CurlActivity_Menu_Music6.
		menuMusic6Button.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu_Music6.class);
				 i.putExtra("num", sPages);
				 i.putExtra("num4", nu4);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
				 finish();
			  	}
		  	});

		// Same hand-off, targeting CurlActivity_Menu.
		menuButton.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu.class);
				 i.putExtra("num", sPages);
				 i.putExtra("num4", nu4);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
				 finish();
			  	}
		  	});
		// Relaunches this same activity at the current page. The new instance's onCreate then
		// plays <page>.mp4, the video belonging to the page now showing.
		button10.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu_Video2_Music5.class);
				 i.putExtra("num", sPages);
				 i.putExtra("num4", nu4);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
				 finish();
			  	}
		  	});
		  
		  // Opens DialogSub without num4 and without finishing, so this screen stays beneath it.
		  dialogButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this,DialogSub.class);
				 i.putExtra("num", sPages);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
			  	}
		  	});
		  // Opens the search screen with the full set of extras and closes this one.
		  searchButton.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View view) {
				  	currentPageIndex= pagenum();
				  	String sPages = String.valueOf(currentPageIndex);
				  	Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this,ClipActivitySearch.class);
				    i.putExtra("num", sPages);
				    i.putExtra("num4", nu4);
				    i.putExtra("name_d", name_d);
				    i.putExtra("mp_49", mp_49);
				    i.putExtra("mp_50", mp_50);
				    startActivity(i);
				    finish();
			  	}
		  	});
		  // Writes the current page to lastpage.txt first, replacing any earlier value. Write
		  // failures are swallowed, so the navigation that follows still happens.
		  myBookButton.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View view) {
				  currentPageIndex= pagenum();   
 	 		      ss2= String.valueOf(currentPageIndex); 			
 	              File savefile  = new File(Save_Path+"/lastpage.txt");        
 	              try {
 	              FileOutputStream fos = new FileOutputStream(savefile);
 	              fos.write(ss2.getBytes());
 	              fos.close();
 	              } catch (IOException e) { }
 	          // A ".nomedia" file inside newbook marks that pages have been copied there. Without
 	          // it, only a toast is shown and this screen stays open.
 	          File fileMynomedia2 = new File(Save_Path+"/newbook"+"/.nomedia");
              if (!fileMynomedia2.exists()) {
              	Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();}
              else {
         		 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this,CurlActivity_Mybook.class);
                 // The saved page goes out as "num", but num4 is not passed to
                 // CurlActivity_Mybook.
                 i.putExtra("num", ss2);
                 i.putExtra("name_d", name_d);
                 i.putExtra("mp_49", mp_49);
                 i.putExtra("mp_50", mp_50);
                 startActivity(i);	
        		 finish();
             }
	           }
	       });
		  // Opens ClipActivityNewBook without finishing, so the reader returns here afterwards.
		  newBookButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				 currentPageIndex= pagenum();
				 String sPages = String.valueOf(currentPageIndex);
				 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, ClipActivityNewBook.class);
				 i.putExtra("num", sPages);
				 i.putExtra("name_d", name_d);
				 i.putExtra("mp_49", mp_49);
				 i.putExtra("mp_50", mp_50);
				 startActivity(i);
				 }
		  });
		  // Creates the bookmark file "<page>.page" by copying the bytes of Save_Path/.nomedia
		  // into it. txtAct later treats the existence of that file as the "C" mark.
		  bookmarkButton.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    currentPageIndex= pagenum();
			        String sPages = String.valueOf(currentPageIndex);
			        // Copy errors are only printed, so the confirmation toast below appears even
			        // if the bookmark file was not written.
			        try {
			              FileInputStream inputStream = new FileInputStream(Save_Path+"/" + ".nomedia");
			              FileOutputStream outputStream = new FileOutputStream(Save_Path + "/" + sPages + ".page");
			              FileChannel fcin =  inputStream.getChannel();
			              FileChannel fcout = outputStream.getChannel();
			              long size = fcin.size();
			              fcin.transferTo(0, size, fcout);
			              fcout.close();
			              fcin.close();
			              outputStream.close();
			              inputStream.close();
			        } catch (FileNotFoundException e) {
			              e.printStackTrace();
			        } catch (IOException e) {
			              e.printStackTrace();
			        }
			        Toast t = Toast.makeText(getBaseContext(), sPages+" 페이지가 책갈피로 등록되었습니다." , Toast.LENGTH_SHORT);
			        t.setGravity(Gravity.CENTER, 0, 0);
		            t.show();
		            hidePanel2();	 
			  		}
			  	});
		  // Hides the panel, then hands the current page to CurlActivity_Chak3 and closes this
		  // screen.
		  chak3Button.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
		    		 currentPageIndex= pagenum();
	         	 	 String sPages = String.valueOf(currentPageIndex);
	         	 	 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Chak3.class);
				 	 i.putExtra("num", sPages);
				 	 i.putExtra("num4", nu4);
				 	 i.putExtra("name_d", name_d);
				 	 i.putExtra("mp_49", mp_49);
					 i.putExtra("mp_50", mp_50);
				 	 startActivity(i);
					 hidePanel2();
		         	 finish();
	             }
         });
		  // Opens the bookmark-delete screen but keeps this activity alive, so it is still here on
		  // return.
		  deleteButton.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    currentPageIndex= pagenum();
				    String sPages = String.valueOf(currentPageIndex);
					Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Chak_Delete.class);
					i.putExtra("num", sPages);
					i.putExtra("num4", nu4);
					i.putExtra("name_d", name_d);
					i.putExtra("mp_49", mp_49);
					i.putExtra("mp_50", mp_50);
					startActivity(i);
					hidePanel2();
							 }
			  });
		  // Reads lastpage.txt and joins its lines with no separator. A file containing "15" gives
		  // "15".
		  restoreButton.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
			    	String FileName = Save_Path+ "/lastpage.txt";
			    	try {
			    		FileInputStream fis = new FileInputStream(FileName);
			    		BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
			    		String temp = null;
			    		String content = "";
			    		while (true) {
			    			temp = bufferReader.readLine();
			    			if (temp == null)
			    			break;
			    			content += temp;
			    			}
			    		Log.v(null, content + "");
			    		ss3=content + "";
			    		} catch (Exception e) { }
				    // Shows the restored page over ss55. For example, with lastpage 15 and num4
				    // "12", it reads 15/13.
				    Toast t = Toast.makeText(getBaseContext(), "원본북 " + ss3 + "/" + ss55 + " P",Toast.LENGTH_SHORT);
				    t.setGravity(Gravity.CENTER, 0, 0);
				    t.show();
				    Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu.class);
				    i.putExtra("num", ss3);
				    i.putExtra("num4", nu4);
				    i.putExtra("name_d", name_d);
				    i.putExtra("mp_49", mp_49);
				    i.putExtra("mp_50", mp_50);
				    startActivity(i);
				    finish();
			    }
	    });
	    // Same hand-off pattern, targeting the full-screen reader. The page is also kept in ss2.
	    fullButton.setOnClickListener(new View.OnClickListener() {
	    	 @Override
	    	 public void onClick(View view) {
	    		 currentPageIndex= pagenum();
	    		 ss2= String.valueOf(currentPageIndex);
	    		 Intent i = new Intent(CurlActivity_Menu_Video2_Music5.this, CurlActivity_Menu_Full.class);
	    		 i.putExtra("num", ss2);
	    		 i.putExtra("num4", nu4);
	    		 i.putExtra("name_d", name_d);
	    		 i.putExtra("mp_49", mp_49);
	    		 i.putExtra("mp_50", mp_50);
	    		 startActivity(i);
	    		 finish();
	    	 }
	    });
	    // Only closes the side panel; no page state changes.
	    closePanelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
               hidePanel2(); }
        });
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passes the activity's pause on to the curl view, paired with onResume below.
		mCurlView.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}
	
	/**
	 * Returns the zero-based index of the curl view's current page. It needs the static mCurlView
	 * set by onCreate, or it throws NullPointerException.
	 */
	public static int pagenum() {
        int pagenum = (mCurlView.getCurrentIndex());
        return pagenum;
    } 
	/**
	 * Returns null without creating or querying any player.
	 */
	private MediaPlayer create() {
		return null;
	}
	private MediaPlayer isPlaying() {
		return null;
	}

	/**
	 * Builds a custom toast from R.layout.toast with the current page number in its message view.
	 * The toast is pinned to the left edge.
	 */
	public void toastStart(){
		  String sPages = String.valueOf(pagenum());
	      LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
	      View rootView = inflater.inflate(R.layout.toast, null);
	      TextView tv = (TextView) rootView.findViewById(R.id.message);
	      tv.setText(sPages); 
	      Toast toast = new Toast(this);
	      toast.setView(rootView);
	      toast.setDuration(Toast.LENGTH_SHORT);
	      toast.setGravity(Gravity.LEFT, 0, 0);
	      toast.show();
	   }
	/**
	 * Shows the page toast one second later. The Handler is bound to the calling thread's Looper,
	 * so this must be called from a thread that has one, such as the UI thread.
	 */
	public void toastAct(){      
	 	   Handler mHandler = new Handler();
		   mHandler.postDelayed(new Runnable() {  
	   	   @Override
		   public void run() {  
		   toastStart();
		   mHandler.removeMessages(0);
	    } 
	  }, 1000);    	  
	} 

	// After one second, labels the current page by which of its .txt, .page and .mp4 files exist
	public static void txtAct(){      
 	  // Created here, so the Runnable runs on the thread that called txtAct, which is the UI
 	  // thread from onCreate. That thread may touch the static views.
 	  Handler mHandler = new Handler();
	  mHandler.postDelayed(new Runnable() { 
 	   @SuppressLint("SdCardPath") 
	   @Override
	   public void run() {  
		// Reads the page when the Runnable runs, one second after scheduling, not when txtAct was
		// called.
		currentPageIndex= pagenum();
	 	String sPages = String.valueOf(currentPageIndex);
        // Branches cover every combination of the three files. The prefix is "CM" when .txt and
        // .page both exist, "M" for .txt only, "C" for .page only, and none otherwise. button10 is
        // shown exactly when <page>.mp4 exists. For example, page 3 with 3.txt and 3.mp4 but no
        // 3.page shows "M 3/12" with the video button visible.
        if (new File(Save_Path + "/" + sPages+".txt").exists() && new File(Save_Path + "/" + sPages+".page").exists() &&  new File(Save_Path + "/" + sPages+".mp4").exists()){
        textview.setText("CM "+ sPages + "/" + nu4);
        textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE); 
		button10.setVisibility(View.VISIBLE);
        } 
        else if (new File(Save_Path + "/" + sPages+".txt").exists() && new File(Save_Path + "/" + sPages+".page").exists() && !new File(Save_Path+"/"+sPages+".mp4").exists()){
        textview.setText("CM "+ sPages + "/" + nu4);
        textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
		button10.setVisibility(View.INVISIBLE);
		}   
		else if (new File(Save_Path + "/" + sPages+".txt").exists() && !new File(Save_Path + "/" + sPages+".page").exists() && new File(Save_Path+"/"+sPages+".mp4").exists()){
        textview.setText("M "+ sPages + "/" + nu4);
        textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
		button10.setVisibility(View.VISIBLE);
		}
		else if (new File(Save_Path + "/" + sPages+".txt").exists() && !new File(Save_Path + "/" + sPages+".page").exists() && !new File(Save_Path+"/"+sPages+".mp4").exists()){
        textview.setText("M "+ sPages + "/" + nu4);
        textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
		button10.setVisibility(View.INVISIBLE);
		}
		else if (!new File(Save_Path + "/" + sPages+".txt").exists() && new File(Save_Path + "/" + sPages+".page").exists() && new File(Save_Path+"/"+sPages+".mp4").exists()){
		textview.setText("C "+ sPages + "/" + nu4);
		textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
	    button10.setVisibility(View.VISIBLE);
		}
		else if (!new File(Save_Path + "/" + sPages+".txt").exists() && new File(Save_Path + "/" + sPages+".page").exists() && !new File(Save_Path+"/"+sPages+".mp4").exists()){
		textview.setText("C "+ sPages + "/" + nu4);
		textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
		button10.setVisibility(View.INVISIBLE);
		}
		else if (!new File(Save_Path + "/" + sPages+".txt").exists() && !new File(Save_Path + "/" + sPages+".page").exists() && new File(Save_Path+"/"+sPages+".mp4").exists()){
		textview.setText(sPages + "/" + nu4);
		textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
		button10.setVisibility(View.VISIBLE);
		}
		else if (!new File(Save_Path + "/" + sPages+".txt").exists() && !new File(Save_Path + "/" + sPages+".page").exists() && !new File(Save_Path+"/"+sPages+".mp4").exists()){
		textview.setText(sPages + "/" + nu4);
		textview.setTextSize(15); 
		textview.setTextColor(Color.BLUE);
		button10.setVisibility(View.INVISIBLE);
		}
		 else {
        textview.setText(sPages + "/" + nu4);
		textview.setTextSize(15); 
		textview.setTextColor(Color.BLACK);
		button10.setVisibility(View.INVISIBLE);
		} 
 	   mHandler.removeMessages(0);		   
	  } 
  	}, 1000);      	
	} 
	   /**
	    * Sets the plain "page/num4" label immediately. Unlike txtAct, it uses size 17 black text,
	    * checks no files and leaves button10 alone.
	    */
	   @SuppressLint("SdCardPath")
	   public void txtAct0(){  	
	   currentPageIndex= pagenum();
	   String sPages = String.valueOf(currentPageIndex);  
	   textview.setText(sPages + "/" + nu4);
	   textview.setTextSize(17); 
	   textview.setTextColor(Color.BLACK);
	   }
	 

	/**
	 * Collects absolute paths of entries in Save_Path/newbook whose extension passes
	 * IsSupportedFile. An empty folder gives a toast, and a missing or non-directory path gives an
	 * alert. Both of those cases return an empty list.
	 */
	public ArrayList<String> getFilePaths(){ 
	    ArrayList<String> filePaths = new ArrayList<String>();
	    File directory = new File(Save_Path + "/newbook"); 
	     // check for directory
	    if (directory.isDirectory())
	     { // getting list of file paths
	        File[] listFiles = directory.listFiles();
	     // Check for count
	    if (listFiles.length > 0)
	     { 
	          // loop through all files
	       for (int i = 0; i < listFiles.length; i++){ // get file path
	          String filePath = listFiles[i].getAbsolutePath(); 
	          // check for supported file extension
	          if (IsSupportedFile(filePath)) {
	          filePaths.add(filePath); }  
	          // Counts every entry in the folder, including files skipped because of their
	          // extension.
	          filenum=listFiles.length;
	      }
	     }     
	    else{  
	    	Toast.makeText(getBaseContext(), mp_50 + " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
	     } 
	    }
	    else 
	    { 
	    	// Built on the activity, so the dialog has a window token.
	    	AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_Menu_Video2_Music5.this); 
	    	alert.setTitle("Error!"); 
	    	alert.setMessage(mp_50+ "/newbook" + "directory path is not valid! Please set the image directory name AppConstant.java class");
	    	alert.setPositiveButton("OK", null);
	    	alert.show(); }
	    return filePaths; } 

	private boolean IsSupportedFile(String filePath)
	{
	    // Takes the text after the last dot, so "/x/3.JPG" gives "JPG". The lowercased "jpg" is
	    // then checked against AppConstant.FILE_EXTN. With no dot, lastIndexOf gives -1, so the
	    // whole path is used.
	    String ext = filePath.substring((filePath.lastIndexOf(".") + 1),filePath.length());
	    if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
	        return true;
	    else
	        return false;
	} 

	/**
	 * Returns 1 after stopping, resetting and releasing the static player when it was playing, and
	 * 0 if it was not. After release, that player object cannot be used again.
	 */
	private int PlayPauseAudio3() { 

		int result = 0;
 
		if (!mp.isPlaying()){
			
			
			result = 0; } else {
				 mp.stop();
			     mp.reset();
			        mp.release(); 
				result = 1;
			
			} 
		 
		return result; }
	
	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		// Moves the slider to the stored level before showing the panel. Note that setProgress
		// also calls onProgressChanged, which reapplies that brightness.
		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}
	private void showPanel2() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}
	
	private void showPanel3() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left3);
		panel3.setVisibility(View.VISIBLE);
		panel3.startAnimation(animation);
	}

	/**
	 * Clamps the level to 10..100 and applies it to this window only, as a fraction. For example,
	 * 5 becomes 0.1f, 150 becomes 1.0f, and 50 becomes 0.5f.
	 */
	private void setBrightness(int brightness) {
		if(brightness < 10) {
			brightness = 10;
		}else if(brightness > 100) {
			brightness = 100;
		}
		
		this.brightness = brightness;
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		
		lp.screenBrightness = (float)brightness / 100;
		
		getWindow().setAttributes(lp);
	}
	
	private void hidePanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		// The slide-out animation starts on the view as it is hidden, mirroring showPanel's
		// slide-in.
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}
	private void hidePanel2() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}
	
	private void hidePanel3() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right3);
		panel3.startAnimation(animation);
		panel3.setVisibility(View.GONE);
	}
	
	/**
	 * Back closes the screen directly, without confirmExit and without writing lastpage.txt.
	 */
	@Override
	  public void onBackPressed() {  
		 finish(); 
	}
	
	 /**
	  * Asks before closing. On "yes", it re-reads the current page, writes it to lastpage.txt so
	  * restoreButton can return to it, and then finishes. "No" only dismisses the dialog.
	  */
	 public void confirmExit(){ 
		 currentPageIndex= pagenum();
		 String sPages = String.valueOf(currentPageIndex);  
     new AlertDialog.Builder(this)
     .setTitle(name_d)
     .setMessage("닫으시겠습니까? (나중에 원본북 "+sPages+" P에서 이어읽기 하실 수 있습니다.)")
     .setPositiveButton("예", new DialogInterface.OnClickListener() {
         @Override
          public void onClick(DialogInterface dialog, int which){ 
            currentPageIndex= pagenum();
            String sPages = String.valueOf(currentPageIndex);
            File savefile  = new File(Save_Path+"/lastpage.txt");        
            try {
              FileOutputStream fos = new FileOutputStream(savefile);
              fos.write(sPages.getBytes());
              fos.close();
              } catch (IOException e) { }
            finish(); 
            } 
         }) 
     .setNegativeButton("아니오", null)
     .show();}


	/**
	 * Brightness follows the slider live on every progress change, whether from the user or from
	 * setProgress. The panel hides when the finger lifts.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel();
		}		
	}		
	
	/**
	 * Supplies the curl view's page count (ss55) and draws each page from a numbered JPEG in
	 * Save_Path.
	 */
	private class PageProvider implements CurlView.PageProvider {
		@Override
		public int getPageCount() {
		    return ss55;
		}

		@SuppressLint("SdCardPath") 
		@Override
		 public void updatePage(CurlPage page, int width, int height, int index) {
		         // Indices 0 through 40 load their own image. Any higher index loads its own
		         // "<index>.jpg" in the default case. decodeFile returns
		         // null when the file is missing.
		         switch (index) {
		         case 0:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/0.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 1:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/1.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 2:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/2.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 3:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/3.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 4:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/4.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 5:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/5.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 6:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/6.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 7:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/7.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 8:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/8.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;} 
		         case 9:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/9.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 10:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/10.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}  
		         case 11:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/11.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 12:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/12.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 13:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/13.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 14:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/14.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 15:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/15.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 16:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/16.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 17:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/17.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 18:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/18.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}  
		         case 19:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/19.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 20:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/20.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 21:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/21.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 22:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/22.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 23:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/23.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}  
		         case 24:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/24.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 25:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/25.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 26:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/26.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 27:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/27.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 28:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/28.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 29:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/29.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 30:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/30.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 31:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/31.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 32:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/32.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 33:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/33.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 34:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/34.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;} 
		         case 35:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/35.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 36:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/36.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}  
		         case 37:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/37.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 38:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/38.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 39:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/39.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}
		         case 40:{
		       	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/40.jpg");
		    		     page.setBitmap(front, CurlPage.SIDE_BOTH);
		    		     page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		    		    break;}  
		    		   default:{
		          	 	 Bitmap front = BitmapFactory.decodeFile(Save_Path+"/"+index+".jpg");
		   		         page.setBitmap(front, CurlPage.SIDE_BOTH);
		   		         page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
		   		    }
		 		 } 
		 	  } 
	 } 

	/**
	 * Landscape (width greater than height) shows two pages side by side, and portrait or square
	 * shows one. Margins are zero in both modes.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(.0f, 0.0f, .0f, .0f);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(.0f, 0.0f, .0f, .0f);
			}
		}
	} 
	
}
