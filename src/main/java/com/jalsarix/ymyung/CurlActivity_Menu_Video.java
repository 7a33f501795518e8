/*
 * Displays a book's pages in a page-curl view, taking each page image from a JPEG file in a
 * per-book folder on external storage. It also hosts two sliding panels: one for screen
 * brightness, and one with buttons that pass the current page number on to other screens. onCreate
 * reads the book's Intent extras, builds Save_Path from mp_50, and gives the CurlView a
 * PageProvider and a starting index before it wires the listeners. Most listeners read the page
 * through pagenum() and forward it with the same extras: num, num4, name_d, mp_49 and mp_50.
 * Static fields (mCurlView, Save_Path, nu4 and both labels) are shared with the static pagenum()
 * and txtAct(), so those work only after onCreate has assigned them. Small marker files keep
 * per-page state: lastpage.txt holds the page to resume at, and <page>.txt, <page>.page and
 * <page>.mp4 decide the header label.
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
import android.view.MotionEvent;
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
 * Screen for one book, identified by the extras it is started with. Navigation buttons start the
 * target activity and usually finish this one, so only one copy stays on the back stack.
 * DialogSub, ClipActivityNewBook and the bookmark-delete screen are started without finishing, so
 * the user returns here afterwards.
 */
public class CurlActivity_Menu_Video extends Activity  {
	/**
	 * Page number as text, set by the my-book button and the menu button just before they forward
	 * it. Being public static, it keeps the last value written by any instance.
	 */
	public static String ss2;
	/**
	 * The "num4" extra, shown after the slash in the page label. It is static because the static
	 * txtAct() reads it, and it is passed on unchanged to the next screen.
	 */
	static String nu4;
	/**
	 * The raw "num" extra giving the start page. A null value means start at page 0.
	 */
	String nu;
	String ss3;
	String ss4;
	String ss;
	String ss46;
	int ss44;
	int ss45;
	int ss5;
	/**
	 * Static so that the static pagenum() can reach it, which means it always refers to the view
	 * of the most recently created instance of this activity.
	 */
	private static CurlView mCurlView;
    static int intt;
	String name_d;
	String mp_49;
	String mp_50;
	String sss;
    Bitmap bitmap;
	URL url;
	/**
	 * Scratch copy of the page index, overwritten by nearly every handler just before it is turned
	 * into text.
	 */
	static int currentPageIndex;
	/**
	 * Page count handed to the curl view, one more than num4. For example, num4 "40" gives 41
	 * pages, numbered 0 to 40.
	 */
	int ss55;
	/**
	 * Start index parsed from nu, then copied into index before the curl view is positioned.
	 */
	int num;
	static Button button11;
	Button btn;
	static Button btn2;
	private static MediaPlayer mp1;
	static VideoView videoView;
	static MediaController mediaController;
	private View panel;
	private View panel2;
	private View panel3;
	private SeekBar seekbar;
	private TextView text01;
	File[] listFiles;
	static TextView textview;
	static TextView textview2;
	/**
	 * Book folder <external storage>/Android/data/<app package>/<mp_50>. It is assigned only when
	 * storage is mounted; otherwise it keeps its earlier static value, which is null on a first
	 * run.
	 */
	static String Save_Path;
	String Save_folder = "/"+mp_50;
	int index=0;
	/**
	 * Set by getFilePaths to the number of entries in the newbook folder, counting files whose
	 * extension is not supported.
	 */
	int filenum;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Brightness in percent as last applied by setBrightness. It lies between 10 and 100 once set,
	 * and it is used to position the seek bar each time the brightness panel opens.
	 */
	private int brightness = 50;
    
	@Override
	@SuppressLint({ "CutPasteId", "InflateParams" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The curl layout becomes the content and the test_video layout is overlaid on top of it
		// with addContentView. The findViewById calls that follow can therefore find views in
		// either layout.
		Window win = getWindow();
		win.setContentView(R.layout.main_curl10);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.test_video, null);
        RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        win.addContentView(linear,paramlinear);
		// panel01 is the brightness panel, opened by showBtn. panel02 is the button menu, opened
		// by showBtn2.
		this.panel = findViewById(R.id.panel01);
        this.panel2 = findViewById(R.id.panel02);
		this.text01 = (TextView) findViewById(R.id.text01); 
        this.seekbar = (SeekBar) findViewById(R.id.seekbar01); 
        Button showBtn = (Button) findViewById(R.id.showBtn);
        Button showBtn2 = (Button) findViewById(R.id.showBtn2);
       
        showBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel();
            }
        });
        showBtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel2();
            }
        });
        // Moving the seek bar changes the window brightness live, and releasing it closes the
        // panel.
        seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
        
        Bundle extras_023 = getIntent().getExtras();
		nu = extras_023.getString("num");
		nu4 = extras_023.getString("num4");	 
		name_d = extras_023.getString("name_d");
		mp_49 = extras_023.getString("mp_49");
		mp_50 = extras_023.getString("mp_50");
		// The "num4" extra must be a decimal integer string. A null or non-numeric value throws
		// NumberFormatException here, before any view is wired.
		ss55 = Integer.valueOf(extras_023.getString("num4"))+1 ;
		// A missing "num" opens at page 0. A non-numeric value makes parseInt throw.
		if(nu == null) {
			num = 0;          	
		} else {
			num = Integer.parseInt(nu);
		}
		// The storage state is checked first because the path points at external storage. Every
		// file the screen reads or writes is resolved against Save_Path.
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
    		Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"+ File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + mp_50 ;
     	}
		index = num;
	    mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider and size observer are installed before setCurrentIndex, so the view already
		// knows the page count and the source of the images when it jumps to the start page.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);
		textview = (TextView) findViewById(R.id.txt1);
        textview2 = (TextView) findViewById(R.id.txt2);
        button11 = (Button) findViewById(R.id.btn11);
        // These buttons are locals. The local btn2 shadows the static btn2 field, which is never
        // assigned in this class.
        Button btn2 = (Button) findViewById(R.id.btn02);
        Button btn3 = (Button) findViewById(R.id.btn03);
        Button btn4 = (Button) findViewById(R.id.btn04);
        Button btn5 = (Button) findViewById(R.id.btn05);
        Button bt1 = (Button) findViewById(R.id.bt01);
        Button bt2 = (Button) findViewById(R.id.bt02);
        Button bt3 = (Button) findViewById(R.id.bt03);
        Button b1 = (Button) findViewById(R.id.b01);
        Button b2 = (Button) findViewById(R.id.b02);
        Button b3 = (Button) findViewById(R.id.b03);
        Button b4 = (Button) findViewById(R.id.b04);
        Button b5 = (Button) findViewById(R.id.b05); 
        // Fills the header label one second from now, using whatever page the curl view reports at
        // that moment.
        txtAct();
        // Hands the current page to the Music6 screen and closes this one.
        button11.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View view) {
				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Menu_Music6.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("num4", nu4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
			 	intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
				
			}
		});
        
		// Fires on the first touch event instead of a full click. It opens the Video2 screen at
		// the current page and closes this one. Returning false leaves the event unconsumed.
		textview2.setOnTouchListener(new View.OnTouchListener() {
	         	
    	    public boolean onTouch(View v, MotionEvent event) {
    	    	 	currentPageIndex = pagenum();
    	    	 	String currentPageText = String.valueOf(currentPageIndex);
    	    		Intent intent_021 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Menu_Video2.class);             
	            	intent_021.putExtra("num", currentPageText);
		        	intent_021.putExtra("num4", nu4);
			        intent_021.putExtra("name_d", name_d);
			        intent_021.putExtra("mp_49", mp_49);
				 	intent_021.putExtra("mp_50", mp_50);
            	    startActivity(intent_021);
            	    finish();	    
            	   return false;
				}

			});
         
        // DialogSub is opened on top of this screen, which stays open. It receives no num4 extra.
        btn2.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View view) {
					currentPageIndex = pagenum();
					String currentPageText = String.valueOf(currentPageIndex);
				 	Intent intent = new Intent(CurlActivity_Menu_Video.this, DialogSub.class);
				 	intent.putExtra("num", currentPageText);
			        intent.putExtra("name_d", name_d);
			        intent.putExtra("mp_49", mp_49);
				 	intent.putExtra("mp_50", mp_50);
					startActivity(intent);
				}
			});
        // Opens the search screen at the current page and closes this one.
        btn3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
			 	Intent intent2 = new Intent(CurlActivity_Menu_Video.this, ClipActivitySearch.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
			 	intent2.putExtra("mp_50", mp_50);
			 	startActivity(intent2);
				finish();
			}
	    });
        // Saves the current page as the resume point, then opens My Book only if newbook/.nomedia
        // exists, which the code treats as the sign that pages were copied there. Otherwise it
        // shows a short toast saying no pages have been copied to My Book.
        btn4.setOnClickListener(new Button.OnClickListener() {
    		public void onClick(View view) {
    			currentPageIndex = pagenum();
    			ss2 = String.valueOf(currentPageIndex);
    			// The file is overwritten with only the digits of the page, for example "12" for
    			// page 12. The resume button reads that back, and so does the exit dialog path.
    			File savefile = new File(Save_Path+"/lastpage.txt");
    			FileOutputStream fos;
    			try {
    			fos = new FileOutputStream(savefile);
    			fos.write(ss2.getBytes());
    			fos.close();
    			} catch (FileNotFoundException e) {
    			} catch (IOException e) {
    			}
    				File file_01 = new File(Save_Path+"/newbook/.nomedia");
    		 		boolean isExistFileToDelete_01 = file_01.exists();
    		 		if(isExistFileToDelete_01) {
        				Intent intent = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Mybook.class);
					 	intent.putExtra("num", ss2);
				        intent.putExtra("name_d", name_d);
				        intent.putExtra("mp_49", mp_49);
					 	intent.putExtra("mp_50", mp_50);
    					startActivity(intent);
    					finish();
    		 		} else {
    		 			Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다." , Toast.LENGTH_SHORT).show();
    		 		}	

    		}
    	});
        // Opens the new-book clip screen above this one without finishing it.
        btn5.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				 	currentPageIndex = pagenum();
				 	String currentPageText = String.valueOf(currentPageIndex);
					Intent intent2 = new Intent(CurlActivity_Menu_Video.this, ClipActivityNewBook.class);
					intent2.putExtra("num", currentPageText);
			        intent2.putExtra("name_d", name_d);
			        intent2.putExtra("mp_49", mp_49);
				 	intent2.putExtra("mp_50", mp_50);
					startActivity(intent2);
		        	
			}
		});
        // Bookmarks the current page by copying the folder's .nomedia file byte for byte into
        // <page>.page. txtAct later reads the existence of that .page file as the "C" marker. I/O
        // errors are only printed, and the confirmation toast is shown either way.
        bt1.setOnClickListener(new Button.OnClickListener() {
	        	 public void onClick(View v) {
	              		currentPageIndex = pagenum();
	             		String currentPageText = String.valueOf(currentPageIndex);
	            		try {
	                        FileInputStream inputStream = new FileInputStream(Save_Path+"/"+".nomedia");
	                        
	                        FileOutputStream outputStream = new FileOutputStream(Save_Path+"/"+currentPageText+".page");
	                        // 입출력 채널 얻기 
	                         FileChannel fcin = inputStream.getChannel();
	                         FileChannel fcout = outputStream.getChannel();
	                         // The whole source length is read first, so transferTo is asked to
	                         // copy everything starting at offset 0.
	                         long size = fcin.size();
	                         fcin.transferTo(0, size, fcout);
	                         // Channels are closed before their streams. Each stream is closed
	                         // only on the success path.
	                         fcout.close();
	                         fcin.close();
	                         outputStream.close();
	                         inputStream.close();
	                 		} catch (FileNotFoundException e) {
	 
	                         e.printStackTrace();
	                 		} catch (IOException e) {
	 
	                         e.printStackTrace();		
	                 		}

	            		Toast t = Toast.makeText(getBaseContext(),
				            currentPageText+" 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
			            t.setGravity(Gravity.CENTER, 0, 0);
				        t.show();
	            		hidePanel2();
	        		}
        		});
        // Opens the bookmark list at the current page, slides the menu away and closes this
        // screen.
        bt2.setOnClickListener(new Button.OnClickListener() {
    		public void onClick(View view) {
    			currentPageIndex = pagenum();
    			String currentPageText = String.valueOf(currentPageIndex);
    			Intent intent2 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Chak3.class);
    			intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
    		 	intent2.putExtra("mp_50", mp_50);
    		 	startActivity(intent2);
    		 	hidePanel2();
    			finish();
    		}
    	});
        // Opens the bookmark-delete screen without finishing, so the user comes back to this page.
        bt3.setOnClickListener(new Button.OnClickListener() {
    		public void onClick(View view) {
    			currentPageIndex = pagenum();
    			String currentPageText = String.valueOf(currentPageIndex);
    			Intent intent2 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Chak_Delete.class);
    			intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
    		 	intent2.putExtra("mp_50", mp_50);
    		 	startActivity(intent2);
    		 	hidePanel2();
    		}
    	});
	    // Resumes at the saved page. It reads all lines of lastpage.txt into ss3, shows
	    // "<ss3>/<ss55> P", then restarts this activity at that page. For example, a file holding
	    // "12" with num4 "40" shows "12/41 P". If the read fails, ss3 keeps its earlier value;
	    // while that value is null, the new instance opens at page 0.
	    b1.setOnClickListener(new Button.OnClickListener() {
	        	 public void onClick(View v) {
	              		String loadPath = Save_Path+"/lastpage.txt";
	            		try{

	        			FileInputStream fis = new FileInputStream(loadPath);

	        			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

	        			String temp = null;

	        			String content = "";
	        			// Lines are joined with no separator, so a file written by this class
	        			// yields the bare page number.
	        			while((temp = bufferReader.readLine()) != null){

	        				content += temp;

	        			}
	        			Log.v(null, ""+content); 
	        			ss3 = ""+content;

	        			}catch(Exception e){}
		        		Toast t = Toast.makeText(getBaseContext(),
		        				"원본북 "+ ss3+"/"+ss55+" P",
		        				Toast.LENGTH_SHORT);
		        		t.setGravity(Gravity.CENTER, 0, 0);
		        		t.show();        
		        
					    Intent intent3 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Menu_Video.class);             
			        	intent3.putExtra("num", ss3);
			        	intent3.putExtra("num4", nu4);
				        intent3.putExtra("name_d", name_d);
				        intent3.putExtra("mp_49", mp_49);
					 	intent3.putExtra("mp_50", mp_50);
						startActivity(intent3);
		        		finish();       		
	              
	   
	        }
	     });
        // Passes the current page to the Music5 screen and closes this one.
        b2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
				Intent intent2 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Menu_Music5.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
			 	intent2.putExtra("mp_50", mp_50);
			 	startActivity(intent2);
				finish();
				
			}
		});
        // Returns to the main menu screen with only num, num4 and mp_50.
        b3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Intent intent6 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Menu.class);
				intent6.putExtra("num", ss2);
				intent6.putExtra("num4", nu4);
				intent6.putExtra("mp_50", mp_50);
		        startActivity(intent6);
		        finish();
			}
		});  	     
        // Only slides the menu panel away, with no navigation.
        b4.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				hidePanel2();
			}
		});
        // Passes the current page to the Music55 screen and closes this one.
        b5.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
				Intent intent2 = new Intent(CurlActivity_Menu_Video.this, CurlActivity_Menu_Music55.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", nu4);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", mp_49);
			 	intent2.putExtra("mp_50", mp_50);
			 	startActivity(intent2);
				finish();
				
			}
		});           
    }    
	@Override
    public void onPause() {
        super.onPause();
        // The curl view's pause and resume calls are forwarded from the activity lifecycle, so
        // they follow the activity's state.
        mCurlView.onPause();
        
    }
	@Override
    public void onResume() {
        super.onResume();
        mCurlView.onResume();
       
    }
	/**
	 * Returns the index the curl view reports as current. It relies on the static mCurlView, so it
	 * can be called only after onCreate has assigned it.
	 */
	public static int pagenum() {
        return mCurlView.getCurrentIndex();
	}
	/**
	 * Shows the current page number in a custom toast layout, aligned to the left edge.
	 */
	public void toastStart() {
		String currentPageText = String.valueOf(pagenum());
    	LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View toastView = inflater.inflate(R.layout.toast, null);
    	TextView tv = (TextView)toastView.findViewById(R.id.message);
    	tv.setText(currentPageText);
    	 
    	Toast toast = new Toast(this);
    	toast.setView(toastView);
    	toast.setDuration(Toast.LENGTH_SHORT);
    	toast.setGravity(Gravity.LEFT, 0, 0);
    	toast.show();
	}
	/**
	 * Calls toastStart once, 1000 ms later, on the Handler of the calling thread.
	 */
	public void toastAct() { 
		final Handler mHandler = new Handler();
	    mHandler.postDelayed(new Runnable( ) {
		 public void run( ) {
			 toastStart();
			 mHandler.removeMessages(0);
		  }

		}, 1000);
	}
	
	/**
	 * One-shot header update, run 1000 ms after the call. new Handler() binds to the calling
	 * thread's Looper, and onCreate calls this on the main thread. The label prefix records which
	 * of <page>.mp4 (V), <page>.page (C) and <page>.txt (M) exist in that order. For example, page
	 * 7 with 7.txt and 7.mp4 but no 7.page gives "VM 7/40" and puts the word for video in the
	 * second label.
	 */
	public static void txtAct() { 
		final Handler mHandler = new Handler();
	    mHandler.postDelayed(new Runnable( ) {
		 public void run( ) {
			 currentPageIndex = pagenum();
			 String currentPageText = String.valueOf(currentPageIndex);
			 // Each branch queries the three files again. The eight branches cover all eight
			 // combinations, so the final black-text else is reached only if a file appears or
			 // disappears between checks.
			 if(new File(Save_Path+"/"+currentPageText+".txt").exists()
						&& new File(Save_Path+"/"+currentPageText+".page").exists()
							&& new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("VCM " + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 // The second label shows the word for video only when an .mp4 exists. Touching
				 // that label opens the video screen.
				 textview2.setText("비디오");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(new File(Save_Path+"/"+currentPageText+".txt").exists()
					 && new File(Save_Path+"/"+currentPageText+".page").exists()
							 	&& !new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("CM " + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(new File(Save_Path+"/"+currentPageText+".txt").exists()
				 && !new File(Save_Path+"/"+currentPageText+".page").exists()
				 		&& new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("VM " + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("비디오");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(new File(Save_Path+"/"+currentPageText+".txt").exists()
				 && !new File(Save_Path+"/"+currentPageText+".page").exists()
				 	&& !new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("M " + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(!new File(Save_Path+"/"+currentPageText+".txt").exists()
				 && new File(Save_Path+"/"+currentPageText+".page").exists()
				 	&& new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("VC " + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("비디오");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(!new File(Save_Path+"/"+currentPageText+".txt").exists()
					 && new File(Save_Path+"/"+currentPageText+".page").exists()
					 	&& !new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("C " + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(!new File(Save_Path+"/"+currentPageText+".txt").exists()
					 && !new File(Save_Path+"/"+currentPageText+".page").exists()
					 	&& new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 textview.setText("V" + currentPageText+ "/" + nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("비디오");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else if(!new File(Save_Path+"/"+currentPageText+".txt").exists()
					 	&& !new File(Save_Path+"/"+currentPageText+".page").exists()
				 			&& !new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				 // No marker files at all: just "<page>/<num4>" in blue.
				 textview.setText(currentPageText+"/"+nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLUE);
				 textview2.setText("");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 else {
				 textview.setText(currentPageText+"/"+nu4);
				 textview.setTextSize(15);
				 textview.setTextColor(Color.BLACK);
				 textview2.setText("");
		         textview2.setTextSize(15);
		         textview2.setTextColor(Color.RED);
			 }
			 mHandler.removeMessages(0);
		  }

		}, 1000);
	}
	/**
	 * Immediate, non-delayed plain label in black at size 17, without any marker-file checks.
	 */
	public void txtAct0() {
	 	currentPageIndex = pagenum();
		 String currentPageText = String.valueOf(currentPageIndex);
		 textview.setText(currentPageText+"/"+nu4);
		 textview.setTextSize(17);
		 textview.setTextColor(Color.BLACK);
		
	}
	/**
	 * Collects the absolute paths of files in <Save_Path>/newbook whose extension IsSupportedFile
	 * accepts, in the order listFiles returns them. It shows a toast for an empty folder and an
	 * alert when the path is not a directory. In both cases it returns an empty list.
	 */
	public ArrayList<String> getFilePaths() {
	    ArrayList<String> filePaths = new ArrayList<String>();
	    File directory = new File(Save_Path + "/newbook");
	    	if (directory.isDirectory())
	    	{
	    		File[] listFiles = directory.listFiles();
	    		if ( listFiles.length > 0 )
	        	{
	      			for (int i = 0; i < listFiles.length; i++)
	        		{
	        			String filePath = listFiles[i].getAbsolutePath();
	        			if (IsSupportedFile(filePath)){
	        			filePaths.add(filePath); }
	        			// Assigned inside the loop, but it always ends up equal to the full entry
	        			// count, including rejected files.
	        			filenum = listFiles.length;
	        		}
	      		}
	    		else
	    		{
	    			Toast.makeText(getBaseContext(), mp_50 +" is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
	    		}
	    	} else {
	    		AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_Menu_Video.this);
	    		alert.setTitle("Error!");
	    		alert.setMessage(mp_50 +"/newbook"+"directory path is not valid! Please set the image directory name AppConstant.java class");
	    		alert.setPositiveButton("OK", null);
	    		alert.show(); }
	    return filePaths; }
	    
	/**
	 * Takes the text after the last dot and lowercases it with the default locale, then tests
	 * membership in AppConstant.FILE_EXTN. For example, "/x/3.JPG" gives "jpg". A path with no dot
	 * gives lastIndexOf -1 plus 1 = 0, so the whole path is tested as the extension.
	 */
	private boolean IsSupportedFile(String filePath)
		{	
			String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());

			if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
				return true;
			else
				return false;
		}
   
	private void showPanel() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
        // The seek bar is positioned at the stored brightness before the panel appears, so it
        // shows the value currently applied.
        seekbar.setProgress(brightness);
        this.panel.setVisibility(View.VISIBLE);
        this.panel.startAnimation(animation);
    }
	private void showPanel2() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
        this.panel2.setVisibility(View.VISIBLE);
        this.panel2.startAnimation(animation);
    }
	
    /**
     * Clamps the value to 10 to 100 and sets this window's brightness as a fraction. For example,
     * 5 becomes 10 and then 0.1f, and 75 becomes 0.75f. The floor of 10 keeps the screen from
     * going fully dark.
     */
    private void setBrightness(int value) {
        if (value < 10) {
            value = 10;
        } else if (value > 100) {
            value = 100;
        }
        this.brightness = value;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dividing by 100f gives a float, which screenBrightness needs. Integer division would
        // give 0 for every value below 100.
        params.screenBrightness = value / 100f;
        getWindow().setAttributes(params);
        
    }
    /**
     * Starts the slide-out animation on the brightness panel and marks it GONE.
     */
    private void hidePanel() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
        this.panel.startAnimation(animation);
        this.panel.setVisibility(View.GONE);
    }
    private void hidePanel2() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
        this.panel2.startAnimation(animation);
        this.panel2.setVisibility(View.GONE);
    }
    /**
     * Each progress change reapplies brightness at once. The label shows the raw progress, not the
     * clamped value, so progress 5 shows 5 while brightness is 10.
     */
    class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            setBrightness(progress);
            text01.setText("밝기 수준 : " + progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * Letting go of the thumb closes the brightness panel.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
        	hidePanel();
        }
    }
    /**
     * Back does not leave directly; it asks first, so the resume page can be saved.
     */
    @Override
    public void onBackPressed() {
    	confirmExit();
    }
    /**
     * Shows a dialog titled with the book name that offers the current page as the later resume
     * point. "Yes" writes the page to lastpage.txt, read again at click time, and then finishes.
     * "No" only dismisses the dialog. Write errors are ignored, and the screen closes anyway.
     */
    public void confirmExit() {
    	currentPageIndex = pagenum();
		String currentPageText = String.valueOf(currentPageIndex);
    	new AlertDialog.Builder(this)
    	.setTitle(name_d)
    	.setMessage("닫으시겠습니까? (나중에 원본북 "+currentPageText+" P에서 이어읽기 하실 수 있습니다.)")
    	.setPositiveButton("예", new DialogInterface.OnClickListener() {
	
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			currentPageIndex = pagenum();
    			String currentPageText = String.valueOf(currentPageIndex);
    			File savefile = new File(Save_Path+"/lastpage.txt");
		    	FileOutputStream fos;
		    	try {
		    		fos = new FileOutputStream(savefile);
		    		fos.write(currentPageText.getBytes());
		    		fos.close();
		    	} catch (FileNotFoundException e) {
		    	} catch (IOException e) {
		    	}
		    	finish();

    		}

    	})
    	.setNegativeButton("아니오", null)
    	.show();
    }
   /**
    * Picks the page layout from the view's size on every size change. A width greater than the
    * height uses mode 2; a square or taller view uses mode 1. Both modes use zero margins.
    */
   private class SizeChangedObserver implements CurlView.SizeChangedObserver {
    	     
	    public void onSizeChanged(int w, int h) {
				if (w > h) {
					mCurlView.setViewMode(2);
					mCurlView.setMargins(.0f, .0f, .0f, .0f); }
				else {
					mCurlView.setViewMode(1);
					mCurlView.setMargins(.0f, .0f, .0f, .0f);
				}
			}
	    }
    /**
     * Supplies pages to the curl view. The count comes from ss55, so indices run from 0 to ss55 -
     * 1.
     */
    private class PageProvider implements CurlView.PageProvider {
    	   public int getPageCount() {return ss55;}
           @SuppressLint("SdCardPath")
        public void updatePage(CurlPage page, int width, int height, int index) {

        	   
           // Every index loads its own image, <index>.jpg.
           // decodeFile returns null when a file is missing or cannot be decoded, and that null is
           // handed to setBitmap.
           switch (index) {
            case 0:
                Bitmap front = BitmapFactory.decodeFile(Save_Path+"/0.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				// The back side gets white at alpha 127 of 255, about half transparent, set after
				// the bitmap was applied to both sides.
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
 
                break;
            case 1:
                Bitmap front1 = BitmapFactory.decodeFile(Save_Path+"/1.jpg");
				page.setBitmap(front1, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 2:
                Bitmap front2 = BitmapFactory.decodeFile(Save_Path+"/2.jpg");
				page.setBitmap(front2, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 3:
                Bitmap front3 = BitmapFactory.decodeFile(Save_Path+"/3.jpg");
				page.setBitmap(front3, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 4:
                Bitmap front4 = BitmapFactory.decodeFile(Save_Path+"/4.jpg");
				page.setBitmap(front4, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 5:
                Bitmap front5 = BitmapFactory.decodeFile(Save_Path+"/5.jpg");
				page.setBitmap(front5, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 6:
                Bitmap front6 = BitmapFactory.decodeFile(Save_Path+"/6.jpg");
				page.setBitmap(front6, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 7:
                Bitmap front7 = BitmapFactory.decodeFile(Save_Path+"/7.jpg");
				page.setBitmap(front7, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 8:
                Bitmap front8 = BitmapFactory.decodeFile(Save_Path+"/8.jpg");
				page.setBitmap(front8, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 9:
                Bitmap front9 = BitmapFactory.decodeFile(Save_Path+"/9.jpg");
				page.setBitmap(front9, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 10:
                Bitmap front10 = BitmapFactory.decodeFile(Save_Path+"/10.jpg");
				page.setBitmap(front10, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 11:
                Bitmap front11 = BitmapFactory.decodeFile(Save_Path+"/11.jpg");
				page.setBitmap(front11, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 12:
                Bitmap front12 = BitmapFactory.decodeFile(Save_Path+"/12.jpg");
				page.setBitmap(front12, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 13:
                Bitmap front13 = BitmapFactory.decodeFile(Save_Path+"/13.jpg");
				page.setBitmap(front13, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 14:
                Bitmap front14 = BitmapFactory.decodeFile(Save_Path+"/14.jpg");
				page.setBitmap(front14, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 15:
                Bitmap front15 = BitmapFactory.decodeFile(Save_Path+"/15.jpg");
				page.setBitmap(front15, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 16:
                Bitmap front16 = BitmapFactory.decodeFile(Save_Path+"/16.jpg");
				page.setBitmap(front16, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 17:
                Bitmap front17 = BitmapFactory.decodeFile(Save_Path+"/17.jpg");
				page.setBitmap(front17, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 18:
                Bitmap front18 = BitmapFactory.decodeFile(Save_Path+"/18.jpg");
				page.setBitmap(front18, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 19:
                Bitmap front19 = BitmapFactory.decodeFile(Save_Path+"/19.jpg");
				page.setBitmap(front19, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 20:
                Bitmap front20 = BitmapFactory.decodeFile(Save_Path+"/20.jpg");
				page.setBitmap(front20, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 21:
                Bitmap front21 = BitmapFactory.decodeFile(Save_Path+"/21.jpg");
				page.setBitmap(front21, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 22:
                Bitmap front22 = BitmapFactory.decodeFile(Save_Path+"/22.jpg");
				page.setBitmap(front22, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 23:
                Bitmap front23 = BitmapFactory.decodeFile(Save_Path+"/23.jpg");
				page.setBitmap(front23, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 24:
                Bitmap front24 = BitmapFactory.decodeFile(Save_Path+"/24.jpg");
				page.setBitmap(front24, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 25:
                Bitmap front25 = BitmapFactory.decodeFile(Save_Path+"/25.jpg");
				page.setBitmap(front25, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 26:
                Bitmap front26 = BitmapFactory.decodeFile(Save_Path+"/26.jpg");
				page.setBitmap(front26, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 27:
                Bitmap front27 = BitmapFactory.decodeFile(Save_Path+"/27.jpg");
				page.setBitmap(front27, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 28:
                Bitmap front28 = BitmapFactory.decodeFile(Save_Path+"/28.jpg");
				page.setBitmap(front28, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 29:
                Bitmap front29 = BitmapFactory.decodeFile(Save_Path+"/29.jpg");
				page.setBitmap(front29, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 30:
                Bitmap front30 = BitmapFactory.decodeFile(Save_Path+"/30.jpg");
				page.setBitmap(front30, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 31:
                Bitmap front31 = BitmapFactory.decodeFile(Save_Path+"/31.jpg");
				page.setBitmap(front31, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 32:
                Bitmap front32 = BitmapFactory.decodeFile(Save_Path+"/32.jpg");
				page.setBitmap(front32, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 33:
                Bitmap front33 = BitmapFactory.decodeFile(Save_Path+"/33.jpg");
				page.setBitmap(front33, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 34:
                Bitmap front34 = BitmapFactory.decodeFile(Save_Path+"/34.jpg");
				page.setBitmap(front34, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 35:
                Bitmap front35 = BitmapFactory.decodeFile(Save_Path+"/35.jpg");
				page.setBitmap(front35, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 36:
                Bitmap front36 = BitmapFactory.decodeFile(Save_Path+"/36.jpg");
				page.setBitmap(front36, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 37:
                Bitmap front37 = BitmapFactory.decodeFile(Save_Path+"/37.jpg");
				page.setBitmap(front37, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 38:
                Bitmap front38 = BitmapFactory.decodeFile(Save_Path+"/38.jpg");
				page.setBitmap(front38, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            case 39:
                Bitmap front39 = BitmapFactory.decodeFile(Save_Path+"/39.jpg");
				page.setBitmap(front39, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);	
                break;
            case 40:
                Bitmap front40 = BitmapFactory.decodeFile(Save_Path+"/40.jpg");
				page.setBitmap(front40, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
                break;
            // Pages beyond index 40 load their own image by index.
            default:
                // This branch runs only when ss55 exceeds 41. With num4 "40" the last index is 40,
                // so the default is never used.
                Bitmap front0 = BitmapFactory.decodeFile(Save_Path+"/"+index+".jpg");
				page.setBitmap(front0, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
            }
            } 
    	}
}
