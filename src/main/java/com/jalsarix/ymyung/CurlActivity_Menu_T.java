/*
 * Shows the pages of one downloaded book as a page-curl view and wires many buttons and menu items
 * that open other activities. Each page comes from a numbered JPEG in the book's external-storage
 * folder. Most handlers read the current zero-based index from the curl view and start another
 * activity with the same extras: "num", "num4", "name_d", "mp_49" and "mp_50". Several screens end
 * with finish(), so the new activity replaces this one. The page view, audio player, paths, book
 * id and page-label widgets are kept in static fields so the static helpers txtAct, toastAct and
 * loadAudio can reach them, which means onCreate must have run first. txtAct refreshes the page
 * label from each page's .txt, .page and .mp4 sidecar files and then loads that page's .mp3.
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
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

public class CurlActivity_Menu_T extends Activity implements CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Static so that pagenum() and the static audio and label helpers can read it; it always
	 * refers to the view of the instance that was created last.
	 */
	private static CurlView mCurlView;
	/**
	 * Zero-based page index, reassigned from pagenum() by almost every handler just before it is
	 * used.
	 */
	static int currentPage;
	/**
	 * The current index as text, set before the full-screen, page-number and file-name screens are
	 * opened and in the my-book button.
	 */
	public static String ss2;
	/**
	 * The one player shared by all audio helpers. onCreate, loadAudio and PlayPauseAudio3 replace
	 * it, so code must always read the field again rather than keep its own reference.
	 */
	private static MediaPlayer mediaPlayer;
	/**
	 * Comes from the "mp_50" extra and names both the book folder under Save_Path and the folder
	 * in the hard-coded .mp3 path.
	 */
	static String bookId;
	/**
	 * Comes from the "num4" extra as text. txtAct parses it to spot the last page, and it is the
	 * denominator in the page label.
	 */
	static String pageCount;
	int filenum ;
	/**
	 * The book folder. It is assigned only while external storage is mounted; otherwise it keeps
	 * whatever value it had before, which is null on a first launch.
	 */
	static String Save_Path;
	/**
	 * The "newbook" subfolder of Save_Path. The my-book button counts the JPEG copies it finds
	 * here.
	 */
	static String Save_Path2;
	static int intt;
	static int iss;
	static int iss2;
    Button btn;
    static Button btn2;
    static Button button10;
    static Button button30;
    static Button button31;
    static TextView textview;
    Bitmap bitmap;
    File[] listFiles;
    int num;
    String name_d;
    String bookTitle;
    String nu2;
	private CustomMenu mMenu;
	String lastPageText;
	String ss;
	String ss4;
	int ss44;
	int ss45;
	String lastImageIndexText;
	String imageCountText;
	int imageCount;
	int ss5;
	String sss;
	URL url;
	String Save_folder = "/" + bookId;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Ids for the twelve custom-menu entries; loadMenuItems assigns them and MenuItemSelectedEvent
	 * switches on them.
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
	private View panel;
	private View panel2;
	private View panel3;
	private SeekBar seekbar;
	private TextView text01;
	
	/**
	 * Builds the window from three layouts, then reads the extras, resolves the storage paths and
	 * sets up the curl view. Finally it attaches every click handler, with the first label and
	 * audio refresh scheduled in between.
	 */
	@SuppressLint("CutPasteId") @SuppressWarnings("deprecation") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		Window win = this.getWindow();
		// The curl view layout is the base content; the two inflated layouts below are stacked on
		// top of it as extra content views.
		win.setContentView(R.layout.main_curltest);
	
		//inflate layout - testtest.xml
		RelativeLayout linear;
		LayoutInflater inflater
		 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// The top overlay is added with WRAP_CONTENT, so it covers only its own size.
		linear = (RelativeLayout)inflater.inflate(R.layout.testtest, null);
		RelativeLayout.LayoutParams paramlinear 
		= new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		win.addContentView(linear, paramlinear);
	
		RelativeLayout linear2;
		LayoutInflater inflater2
		 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	
		// The bottom overlay fills the window, so its children can be placed anywhere over the
		// pages.
		linear2 = (RelativeLayout)inflater2.inflate(R.layout.test_bottom, null);
		RelativeLayout.LayoutParams paramlinear2 
		= new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT);
		win.addContentView(linear2, paramlinear2);
		
		// These lookups happen only after both overlays are added, because findViewById searches
		// the whole window content, including views added by addContentView.
		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);
		text01= (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);
		Button showBtn = (Button) findViewById(R.id.showBtn);
		Button showBtn2 = (Button) findViewById(R.id.showBtn2);
 		// showBtn slides in the brightness panel and showBtn2 slides in the bookmark panel.
 		showBtn.setOnClickListener(new View.OnClickListener()
 		{ public void onClick(View v){
	 		  showPanel();
 	  }});
 		showBtn2.setOnClickListener(new View.OnClickListener()
 		{ public void onClick(View v){
 			 showPanel2();
	  }});
 		
 		seekbar.setOnSeekBarChangeListener
 		(new MyOnSeekBarChangeListener());
 		

 		// The activity is both the context and the selection listener, so a menu choice comes back
 		// through MenuItemSelectedEvent.
 		mMenu = new CustomMenu(this, this, getLayoutInflater());
		
		mMenu.setHideOnSelect(true);
	
		// The custom menu lays out 4 items per row in portrait and 8 in landscape.
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
	
		loadMenuItems();

		Intent intent = getIntent();
		Bundle ext = intent.getExtras();

		// "num" is the starting page index as text and may be absent; "num4" is the last page
		// index as text.
		startPage = ext.getString("num");
		pageCount = ext.getString("num4");
		name_d  = ext.getString("name_d");
		bookTitle = ext.getString("mp_49");
		bookId = ext.getString("mp_50");
		
		
		    // The curl view gets one more page than the "num4" value because indices start at 0;
		    // for example "9" gives totalPages 10, covering pages 0 to 9. A missing or non-numeric
		    // "num4" throws NumberFormatException here.
		    totalPages = Integer.valueOf(ext.getString("num4"))+1;
		    // A missing "num" extra means page 0; both pageIndex and num follow the same rule.
		    pageIndex = startPage == null ? 0 : Integer.parseInt(startPage);
		    if(startPage == null) {
		    	num = 0;
		    }
		    else
		    {
		    	 num = Integer.parseInt(startPage);
		    }
		    
		    // Both paths depend on the same mounted check, so when the card is unmounted neither
		    // is updated.
		    String ext1 = Environment.getExternalStorageState();
		    if (ext1.equals(Environment.MEDIA_MOUNTED) )
		    {
		        Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + bookId;
		    }
		
		    String ext2 = Environment.getExternalStorageState();
		    if (ext2.equals(Environment.MEDIA_MOUNTED) )
		    {
		        Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + bookId+ File.separator + "newbook";
		    }

				// The start page is copied into index, which becomes the curl view's first shown
				// page.
				index = num;
				
			mCurlView = (CurlView)findViewById(R.id.curl);
			// The provider and size observer are attached before setCurrentIndex, so the first
			// page requested already comes from the book folder.
			mCurlView.setPageProvider(new PageProvider());
			mCurlView.setSizeChangedObserver(new SizeChangedObserver());
			mCurlView.setCurrentIndex(index);
			// The colour is an opaque ARGB grey, drawn behind the pages.
			mCurlView.setBackgroundColor(0xFFC0C0C0);
			
			textview = (TextView)findViewById(R.id.txt1);
			button10 = (Button)findViewById(R.id.txt2);
			button30 = (Button)findViewById(R.id.txt3);
			button31 = (Button)findViewById(R.id.txt4);
		    // These three buttons stay hidden until the delayed txtAct refresh decides, per page,
		    // whether to show them.
		    button10.setVisibility(View.INVISIBLE);
		    button30.setVisibility(View.INVISIBLE);
		    button31.setVisibility(View.INVISIBLE);
			Button button11 = (Button)findViewById(R.id.btn11);
			Button button13 = (Button)findViewById(R.id.btn13);
			Button button14 = (Button)findViewById(R.id.btn14);
			Button button15 = (Button)findViewById(R.id.btn15);
			Button button16 = (Button)findViewById(R.id.btn16);
			Button button19 = (Button)findViewById(R.id.btn19);
			Button button20 = (Button)findViewById(R.id.btn20);
			Button button21 = (Button)findViewById(R.id.btn21);
			Button button22 = (Button)findViewById(R.id.btn22);
			Button button23 = (Button)findViewById(R.id.btn23);
			Button button24 = (Button)findViewById(R.id.btn24);
			Button button34 = (Button)findViewById(R.id.btn34);
			Button button35 = (Button)findViewById(R.id.btn35);
		    Button btn2 = (Button) findViewById(R.id.btn02);
		    Button btn3 = (Button) findViewById(R.id.btn03);
		    Button button =(Button) findViewById(R.id.btn003);
		    Button btn4 = (Button) findViewById(R.id.btn04);
		    Button btn5 = (Button) findViewById(R.id.btn05);
		    Button bt1 = (Button) findViewById(R.id.bt01);
		    Button bt2 = (Button) findViewById(R.id.bt02);
		    Button bt3 = (Button) findViewById(R.id.bt03);
		    Button bt33 = (Button) findViewById(R.id.bt033);
		    Button b1 = (Button) findViewById(R.id.b01);
		    Button b3 = (Button) findViewById(R.id.b03);
		    Button b4 = (Button) findViewById(R.id.b04);
		    
		    // read.txt is created only once, holding the book id as bytes. An existing file is
		    // never overwritten, and a write error is ignored.
		    File savefile = new File(Save_Path+"/read.txt");
		    if(savefile.exists() == false)
		    {
			    try { 
		            FileOutputStream fos = new FileOutputStream(savefile);
		            fos.write(bookId.getBytes());
		             fos.close();
		         } catch (IOException e) { }
		    }
		    // Each call posts its own refresh 900 ms later. Both refreshes read whatever page is
		    // current at that moment, so the label is set and the page audio loaded twice.
		    txtAct();
		    txtAct();
        	
			// A player left over from an earlier instance is released before a fresh one replaces
			// it in the static field.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer ();
			// The completion toast is attached only to this player. Players later created by
			// loadAudio or PlayPauseAudio3 carry no listener.
			mediaPlayer.setOnCompletionListener(new OnCompletionListener(){ 
			public void onCompletion (MediaPlayer cMediaPlayer) {
			Toast.makeText(getBaseContext (), "오디오 종료됨", Toast.LENGTH_SHORT).show ();
			}
			});
			
			// Opens the play-once audio screen at the current page. Unlike the next two buttons,
			// it does not stop the current audio first.
			button14.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Music5.class);

						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
				}
			});
			
			// Stops any playing audio, then opens the repeat-play screen at the same page and
			// closes this one.
			button15.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Music55.class);

						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
				}
			});
			
			// Stops any playing audio, then opens the continuous-play screen and closes this one.
			button16.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Music6.class);

						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
				}
			});
			// Relaunches this activity at the current page after stopping audio. The new instance
			// rebuilds everything, including a fresh player.
			button11.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					
					
					    Intent intent = new Intent( CurlActivity_Menu_T.this, CurlActivity_Menu_T.class );
					    intent.putExtra("num", currentPageText);
			            intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
				}
			});
			// The photo screen is opened without finish(), so Back returns to this page.
			button13.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Photo5.class);

						
						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
					
				}
			});
			// This button is visible only when the page has an .mp4 (see txtAct). The video screen
			// gets no "name_d" extra.
			button10.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum();
					String currentPageText2 = String.valueOf(currentPage);
					    Intent intent = new Intent( CurlActivity_Menu_T.this, CurlActivity_Menu_Video2.class );
							
						intent.putExtra("num", currentPageText2);
						intent.putExtra("num4", pageCount);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);
				
						startActivity(intent);
						finish();
					
				}
			});
			
			// 정답 버튼: 페이지의 .txt 파일에 저장된 정답 번호와 비교한다
			button19.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum();
					String currentPageText2 = String.valueOf(currentPage);
					int PageS2=Integer.parseInt(currentPageText2);
					int Pagenum2 = Integer.parseInt(currentPageText2)+1;
					String PageNum3 = String.valueOf(Pagenum2);

					String loadPath = Save_Path+"/"+currentPageText2+".txt" ;
					try{
						FileInputStream fis = new FileInputStream(loadPath);
						BufferedReader bufferReader 
						= new BufferedReader (new InputStreamReader(fis));
						String temp2; String content2 = "";
						// Lines are concatenated without separators, so "1\n" reads as "1" but
						// "1\n2" reads as "12", which then compares unequal to every button.
						while ((temp2=bufferReader.readLine())!= null){ content2+=temp2;}
						Log.v(null,content2+"");
						lastPageText =   content2 + "";
						Pagenum2=    Integer.parseInt(lastPageText);
					}
					catch(Exception ex){}
					
					// Existence is checked only after the read attempt. A missing file produces a
					// toast and no navigation, whatever the catch left in Pagenum2.
					File m_file = new File(Save_Path+"/"+currentPageText2+".txt");
					if(m_file.exists() == false)
					{
						Toast.makeText(getBaseContext(), "정답이 없습니다.", Toast.LENGTH_SHORT).show();
					}
					else
					{
							// Choice 1 matches only a stored answer of 1. Both outcome screens get
							// the usual extras and replace this activity.
							if( Pagenum2 == 1)
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerTrue.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
							else
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerFalse.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
					}
					
				}
			});
			
			// Same flow as the previous button, but it counts as correct only when the stored
			// answer is 2.
			button20.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum();
					String currentPageText2 = String.valueOf(currentPage);
					int PageS2=Integer.parseInt(currentPageText2);
					int Pagenum2 = Integer.parseInt(currentPageText2)+1;
					String PageNum3 = String.valueOf(Pagenum2);

					
					String loadPath = Save_Path+"/"+currentPageText2+".txt" ;
					try{
						FileInputStream fis = new FileInputStream(loadPath);
						BufferedReader bufferReader 
						= new BufferedReader (new InputStreamReader(fis));
						String temp2; String content2 = "";
						while ((temp2=bufferReader.readLine())!= null){ content2+=temp2;}
						Log.v(null,content2+"");
						lastPageText =   content2 + "";
						Pagenum2=    Integer.parseInt(lastPageText);
					}
					catch(Exception ex){}
					
					File m_file = new File(Save_Path+"/"+currentPageText2+".txt");
					if(m_file.exists() == false)
					{
						Toast.makeText(getBaseContext(), "정답이 없습니다.", Toast.LENGTH_SHORT).show();
					}
					else
					{

							if( Pagenum2 == 2)
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerTrue.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
							else
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerFalse.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
					}
					
				}
			});
			
			// Same flow, but correct only when the stored answer is 3.
			button21.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum();
					String currentPageText2 = String.valueOf(currentPage);
					int PageS2=Integer.parseInt(currentPageText2);
					int Pagenum2 = Integer.parseInt(currentPageText2)+1;
					String PageNum3 = String.valueOf(Pagenum2);

					
					String loadPath = Save_Path+"/"+currentPageText2+".txt" ;
					try{
						FileInputStream fis = new FileInputStream(loadPath);
						BufferedReader bufferReader 
						= new BufferedReader (new InputStreamReader(fis));
						String temp2; String content2 = "";
						while ((temp2=bufferReader.readLine())!= null){ content2+=temp2;}
						Log.v(null,content2+"");
						lastPageText =   content2 + "";
						Pagenum2=    Integer.parseInt(lastPageText);
					}
					catch(Exception ex){}
					
					File m_file = new File(Save_Path+"/"+currentPageText2+".txt");
					if(m_file.exists() == false)
					{
						Toast.makeText(getBaseContext(), "정답이 없습니다.", Toast.LENGTH_SHORT).show();
					}
					else
					{
							if( Pagenum2 == 3)
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerTrue.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
							else
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerFalse.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
					}
					
				}
			});
			
			// Same flow, but correct only when the stored answer is 4.
			button22.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum();
					String currentPageText2 = String.valueOf(currentPage);
					int PageS2=Integer.parseInt(currentPageText2);
					int Pagenum2 = Integer.parseInt(currentPageText2)+1;
					String PageNum3 = String.valueOf(Pagenum2);

					
					String loadPath = Save_Path+"/"+currentPageText2+".txt" ;
					try{
						FileInputStream fis = new FileInputStream(loadPath);
						BufferedReader bufferReader 
						= new BufferedReader (new InputStreamReader(fis));
						String temp2; String content2 = "";
						while ((temp2=bufferReader.readLine())!= null){ content2+=temp2;}
						Log.v(null,content2+"");
						lastPageText =   content2 + "";
						Pagenum2=    Integer.parseInt(lastPageText);
					}
					catch(Exception ex){}
					
					File m_file = new File(Save_Path+"/"+currentPageText2+".txt");
					if(m_file.exists() == false)
					{
						Toast.makeText(getBaseContext(), "정답이 없습니다.", Toast.LENGTH_SHORT).show();
					}
					else
					{
							if( Pagenum2 == 4)
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerTrue.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
							else
							{
							    Intent intent = new Intent( CurlActivity_Menu_T.this, AnswerFalse.class );

								intent.putExtra("num", currentPageText2);
								intent.putExtra("num4", pageCount);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);

								startActivity(intent);
								finish();
							}
					}
					
				}
			});
			// The score screen opens on top without finish(), so this page stays under it.
			button23.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Jumsoo.class);


						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
					
				}
			});
			// Stops audio and replaces this screen with the Orgbook1_test activity at the current
			// page.
			button24.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Orgbook1_test.class);


						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
				}
			});
			// txtAct makes this button visible only on the last page, when the index equals the
			// "num4" value.
			button30.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, SendFileExActivity.class);

							intent.putExtra("num", currentPageText);
							intent.putExtra("num4", pageCount);
							intent.putExtra("name_d", name_d);
							intent.putExtra("mp_49", bookTitle);
							intent.putExtra("mp_50", bookId);

						startActivity(intent);
					
				}
			});
			// Records the current page in lastpage.txt, then opens the my-book screen only when
			// the newbook folder is not known to be empty.
			button34.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					
					
						currentPage = pagenum(); // begin with 0
						ss2 = String.valueOf(currentPage);

						File savefile = new File(Save_Path+"/lastpage.txt");
						try { 
				            FileOutputStream fos = new FileOutputStream(savefile);
				            fos.write(ss2.getBytes());
				             fos.close();
				         } catch (IOException e) { }

							// mkdir creates only the last folder level; if Save_Path itself is
							// missing, the check below fails and no count is taken.
							File newdir = new File(Save_Path2);
						    if(!newdir.exists()){
						            newdir.mkdir();
						    }
							if(newdir.isDirectory())
							{
								File[] files = newdir.listFiles(new FilenameFilter(){
									@SuppressLint("DefaultLocale")
									@Override
									public boolean accept(File dir, String filename) {
										Boolean bOK = false;
										if(filename.toLowerCase().endsWith(".jpg"))
											bOK = true;
										return bOK;
									}
								});
								// Counts only JPEG files; for example 3 copies give
								// lastImageIndexText "2" and imageCountText "3".
								lastImageIndexText = String.valueOf(Integer.valueOf(String.valueOf(files.length)) - 1);
								imageCountText = String.valueOf(Integer.valueOf(String.valueOf(files.length)));
							}
							// Only an exact "0" stops here. When the folder was not listed,
							// imageCountText keeps its earlier value (null at first), and
							// navigation goes ahead.
							if("0".equals(imageCountText))
							{
								Toast.makeText(getBaseContext(), "오답노트로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
							}
							else
							{
							    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Mybook_T.class);
								
								intent.putExtra("num", ss2);
								intent.putExtra("name_d", name_d);
								intent.putExtra("mp_49", bookTitle);
								intent.putExtra("mp_50", bookId);


								startActivity(intent);
								finish();
							}
				}
					
			});
			button35.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					PlayPauseAudio3();
					currentPage = pagenum(); // begin with 0
					String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_T.class);


						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
				}
			});
			
	    btn2.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	currentPage = pagenum(); // begin with 0
				String currentPageText = String.valueOf(currentPage);
			    Intent intent = new Intent(CurlActivity_Menu_T.this,DialogSub.class);

					intent.putExtra("num", currentPageText);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", bookTitle);
					intent.putExtra("mp_50", bookId);

					startActivity(intent);
	    }
	    });
	    btn3.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	currentPage = pagenum();
				String currentPageText = String.valueOf(currentPage);
			    Intent intent = new Intent(CurlActivity_Menu_T.this, ClipActivitySearch.class);

					intent.putExtra("num", currentPageText);
					intent.putExtra("num4", pageCount);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", bookTitle);
					intent.putExtra("mp_50", bookId);

					startActivity(intent);
					finish();

	    }
	    });
	    // Saves the current page to lastpage.txt, then opens the my-book screen when the newbook
	    // folder holds at least one JPEG.
	    btn4.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	        	currentPage = pagenum(); // begin with 0
				String currentPageText = String.valueOf(currentPage);
				File savefile = new File(Save_Path+"/lastpage.txt");
				try { 
		            FileOutputStream fos = new FileOutputStream(savefile);
		            fos.write(currentPageText.getBytes());
		             fos.close();
		         } catch (IOException e) { }

				File newdir = new File(Save_Path+"/newbook");
				// Unlike button34, the folder is not created here, and a missing folder counts as
				// zero copies.
				if(newdir.isDirectory())
				{
					File[] files = newdir.listFiles(new FilenameFilter(){
						@SuppressLint("DefaultLocale")
						@Override
						public boolean accept(File dir, String filename) {
							Boolean bOK = false;
							// The extension test is case-insensitive, so "x.JPG" passes, while
							// ".jpeg" does not.
							if(filename.toLowerCase().endsWith(".jpg"))
								bOK = true;
							return bOK;
						}
					});
					imageCountText = String.valueOf(Integer.valueOf(String.valueOf(files.length)));
					imageCount = Integer.valueOf(imageCountText);
				}
				else
					imageCount = 0;
				if(imageCount == 0)
				{
					Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
				}
				else
				{
				    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Mybook_T.class);
					
					intent.putExtra("num", currentPageText);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", bookTitle);
					intent.putExtra("mp_50", bookId);


					startActivity(intent);
					finish();
					
				}
			}
	   });
		// Opens the copy-to-my-book screen on top at the current page without closing this one.
		btn5.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	currentPage = pagenum(); // begin with 0
				String currentPageText = String.valueOf(currentPage);
			    Intent intent = new Intent(CurlActivity_Menu_T.this,ClipActivityNewBook.class);
				
				intent.putExtra("num", currentPageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookTitle);
				intent.putExtra("mp_50", bookId);

				startActivity(intent);
	    }
	    });

	       
	    // Marks the current page as bookmarked by creating "<index>.page" in the book folder;
	    // txtAct later shows a "C" prefix for such pages.
	    bt1.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
			
        		currentPage = pagenum(); // begin with 0
				String currentPageText = String.valueOf(currentPage);
	    		
				// .nomedia 파일을 복사해 책갈피 표시 파일(.page)을 만든다
				try {
					// The new .page file is a byte copy of the folder's .nomedia file, so only its
					// existence matters to txtAct.
					FileInputStream inputStream = new FileInputStream(Save_Path + "/.nomedia");
					FileOutputStream outputStream = new FileOutputStream(Save_Path + "/" + currentPageText + ".page");
					FileChannel inChannel = inputStream.getChannel();
					FileChannel outChannel = outputStream.getChannel();
					long size = inChannel.size();
					// A single transferTo call copies the whole source length from offset 0.
					inChannel.transferTo(0, size, outChannel);
					outChannel.close();
					inChannel.close();
					outputStream.close();
					inputStream.close();
				} catch(FileNotFoundException e) {
					e.printStackTrace();
				} catch(IOException e) {
					e.printStackTrace();
				}
	            
	            // Errors are only printed, so this toast and the panel close happen even when the
	            // copy failed.
	            Toast t = Toast.makeText(getBaseContext(), currentPageText+" 페이지가 책갈피로 등록되었습니다." , Toast.LENGTH_SHORT);
	            t.setGravity(Gravity.CENTER, 0, 0);
	            t.show();
	            hidePanel2();
		}
	    });
	    // Opens the bookmark list and replaces this screen.
	    bt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				currentPage = pagenum();
				String currentPageText = String.valueOf(currentPage);
				
	            
	            Intent intent = new Intent( CurlActivity_Menu_T.this, CurlActivity_Chak3.class );
				
	            intent.putExtra("num", currentPageText);
				intent.putExtra("num4", pageCount);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookTitle);
				intent.putExtra("mp_50", bookId);

				
				startActivity(intent);
				hidePanel2();
				finish();
				
			}
		});
		// Opens the bookmark-delete screen on top; this activity stays open under it.
		bt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				currentPage = pagenum();
				String currentPageText = String.valueOf(currentPage);
				
	            
	            Intent intent = new Intent( CurlActivity_Menu_T.this, CurlActivity_Chak_Delete.class );
				
	            intent.putExtra("num", currentPageText);
				intent.putExtra("num4", pageCount);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookTitle);
				intent.putExtra("mp_50", bookId);

				
	            startActivity(intent);
	            hidePanel2();
				
			}
		});
		// Opens the clip-delete screen and replaces this one.
		bt33.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				currentPage = pagenum();
				String currentPageText = String.valueOf(currentPage);
				
	            
	            Intent intent = new Intent( CurlActivity_Menu_T.this, ClipActivityDelete.class );
				
	            intent.putExtra("num", currentPageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookTitle);
				intent.putExtra("mp_50", bookId);

				
	            startActivity(intent);
	            finish();
				
			}
		});
	    
		// Resumes reading at the page stored in lastpage.txt by relaunching this activity with
		// that page as "num".
		b1.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	
	        	   String loadPath = Save_Path+"/lastpage.txt" ;
	        	   	try{
	        	   		FileInputStream fis = new FileInputStream(loadPath);
	        	   		BufferedReader bufferReader 
	        	   		= new BufferedReader (new InputStreamReader(fis));
	        	   		String temp; String content = "";
	        	   		// All lines are joined, so a file holding "12" followed by a newline
	        	   		// yields "12".
	        	   		while ((temp=bufferReader.readLine())!= null){ content+=temp;}
	        	   		Log.v(null,content+"");
	        	   		lastPageText =   content + "";
	        	   	}
	        	   	catch(Exception ex){}
	            
	            // If the read failed, lastPageText keeps its previous value (null at first). The
	            // relaunched onCreate then treats a null "num" as page 0.
	            Toast t = Toast.makeText(getBaseContext(), "원본북 "+lastPageText +"/"+ totalPages+" P", Toast.LENGTH_SHORT);
	            t.setGravity(Gravity.CENTER, 0, 0);
	            t.show();
	            
	            Intent intent = new Intent( CurlActivity_Menu_T.this, CurlActivity_Menu_T.class );

			    intent.putExtra("num", lastPageText);
			    intent.putExtra("num4", pageCount);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookTitle);
				intent.putExtra("mp_50", bookId);

				
                startActivity(intent);
                finish();
	    }
	    });
		// Switches to the full-screen reader at the current page and closes this one.
		b3.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	currentPage = pagenum();
				ss2 = String.valueOf(currentPage);
	            
	            Intent intent = new Intent( CurlActivity_Menu_T.this, CurlActivity_Menu_Full.class );

			    intent.putExtra("num", ss2);
			    intent.putExtra("num4", pageCount);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookTitle);
				intent.putExtra("mp_50", bookId);

                startActivity(intent);
                finish();
	    }
	    });
	    // Closes the bookmark panel without any other action.
	    b4.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	hidePanel2();
	    }
	    });
		
	}
		
		/**
		 * The hardware menu key toggles the custom menu instead of the system options menu. Every
		 * other key goes to the default handling.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			boolean handled;
		
			if (keyCode == KeyEvent.KEYCODE_MENU)
			{
				doMenu();
				handled = true;
			}
			else
				handled = super.onKeyDown(keyCode, event);
		
			return handled;
		}
		
		/**
		 * Builds twelve entries with ids 1 to 12, matching the cases in MenuItemSelectedEvent. The
		 * list is handed over only while the menu is hidden.
		 */
		private void loadMenuItems()
		{
			ArrayList<CustomMenuItem> menuItems =
							new ArrayList<CustomMenuItem>();
			
			CustomMenuItem cmi = new CustomMenuItem();
			cmi.setCaption("한번듣기");
			cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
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
			cmi11.setCaption("전체화면으로");
			cmi11.setImageResourceId(android.R.drawable.ic_menu_info_details);
			cmi11.setId(MENU_ITEM_12);
			menuItems.add(cmi11);
		
			if (!mMenu.isShowing())
			{
				// A failure from setMenuItems is reported in an alert with the exception's message
				// instead of ending onCreate.
				try
				{
					mMenu.setMenuItems(menuItems);
				}
				catch (Exception e)
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
				
					alert.setTitle("Egads!");
					alert.setMessage(e.getMessage());
					alert.show();
				}
			}
		}
		
		/**
		 * Toggles the menu, anchored to the curl view when shown.
		 */
		private void doMenu() {
			if (mMenu.isShowing())
			{
				mMenu.hide();
			}
			else
			{
				mMenu.show(findViewById(R.id.curl));
			}
		}
		
		@SuppressLint("ShowToast")
		public void MenuItemSelectedEvent(CustomMenuItem selection) // called when a menu item is selected
		{	
			switch (selection.getId())
			{
				case MENU_ITEM_1:
					currentPage = pagenum(); // begin with 0
		       		String currentPageText6 = String.valueOf(currentPage);
					    Intent intent6 = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Music5.class);

						intent6.putExtra("num", currentPageText6);
						intent6.putExtra("num4", pageCount);
						intent6.putExtra("name_d", name_d);
						intent6.putExtra("mp_49", bookTitle);
						intent6.putExtra("mp_50", bookId);

						startActivity(intent6);
						finish();
				
				
					break;
				case MENU_ITEM_2:
					currentPage = pagenum(); // begin with 0
		       		String currentPageText4 = String.valueOf(currentPage);
					    Intent intent4 = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Music55.class);

						intent4.putExtra("num", currentPageText4);
						intent4.putExtra("num4", pageCount);
						intent4.putExtra("name_d", name_d);
						intent4.putExtra("mp_49", bookTitle);
						intent4.putExtra("mp_50", bookId);

						startActivity(intent4);
						finish();
					
					
					break;
				case MENU_ITEM_3:
					currentPage = pagenum(); // begin with 0
		       		String currentPageText5 = String.valueOf(currentPage);
					    Intent intent5 = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Music6.class);

						intent5.putExtra("num", currentPageText5);
						intent5.putExtra("num4", pageCount);
						intent5.putExtra("name_d", name_d);
						intent5.putExtra("mp_49", bookTitle);
						intent5.putExtra("mp_50", bookId);

						startActivity(intent5);
						finish();
					
					
					break;
				// Unlike button11, this relaunch does not stop audio first; the new instance's
				// onCreate releases the shared player.
				case MENU_ITEM_4:
					currentPage = pagenum(); // begin with 0
		       		String currentPageText = String.valueOf(currentPage);
					    Intent intent = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_T.class);

						intent.putExtra("num", currentPageText);
						intent.putExtra("num4", pageCount);
						intent.putExtra("name_d", name_d);
						intent.putExtra("mp_49", bookTitle);
						intent.putExtra("mp_50", bookId);

						startActivity(intent);
						finish();
					
					
					break;
				case MENU_ITEM_5:
		            currentPage = pagenum(); // begin with 0
		       		ss2 = String.valueOf(currentPage);
		    	    // The page-number dialog gets only "num", "num4" and "mp_50", and it opens on
		    	    // top without finish().
		    	    Intent page = new Intent(this, DialogFileOrg.class);
		    	    	page.putExtra("num", ss2);
		    	    	page.putExtra("num4", pageCount);
		    	    	
		    	    	page.putExtra("mp_50", bookId);
		    	    	startActivity(page);
					break;
				case MENU_ITEM_6:
					currentPage = pagenum(); // begin with 0
					String currentPageText2 = String.valueOf(currentPage);
					    Intent intent2 = new Intent(CurlActivity_Menu_T.this, DialogSub.class);

							intent2.putExtra("num", currentPageText2);
							intent2.putExtra("name_d", name_d);
							intent2.putExtra("mp_49", bookTitle);
							intent2.putExtra("mp_50", bookId);

							startActivity(intent2);
					break;
				// Same resume flow as the b1 button, except the toast is placed at the bottom.
				case MENU_ITEM_7:
					 String loadPath = Save_Path+"/lastpage.txt" ;
	        	   	try{
	        	   		FileInputStream fis = new FileInputStream(loadPath);
	        	   		BufferedReader bufferReader 
	        	   		= new BufferedReader (new InputStreamReader(fis));
	        	   		String temp; String content = "";
	        	   		while ((temp=bufferReader.readLine())!= null){ content+=temp;}
	        	   		Log.v(null,content+"");
	        	   		lastPageText =   content + "";
	        	   	}
	        	   	catch(Exception ex){}
	            
	            Toast t = Toast.makeText(this, "원본북 "+lastPageText +"/"+ totalPages+" P", Toast.LENGTH_SHORT);
	            t.setGravity(Gravity.BOTTOM, 0, 0);
	            t.show();
	            
	            Intent intent7 = new Intent( CurlActivity_Menu_T.this, CurlActivity_Menu_T.class );

			    intent7.putExtra("num", lastPageText);
			    intent7.putExtra("num4", pageCount);
				intent7.putExtra("name_d", name_d);
				intent7.putExtra("mp_49", bookTitle);
				intent7.putExtra("mp_50", bookId);

                startActivity(intent7);
				finish();
					break;
				case MENU_ITEM_8:
		            currentPage = pagenum(); // begin with 0
		       		ss2 = String.valueOf(currentPage);
		    	    // The file-name dialog receives the same three extras as the page-number
		    	    // dialog.
		    	    Intent page2 = new Intent(this, DialogFileOrg_Dir.class);
		    	    	page2.putExtra("num", ss2);
		    	    	page2.putExtra("num4", pageCount);
		    	    	
		    	    	page2.putExtra("mp_50", bookId);
		    	    	startActivity(page2);
					break;
				// Saves the current page, then decides by the presence of newbook/.nomedia instead
				// of counting JPEGs, and opens CurlActivity_Mybook rather than
				// CurlActivity_Mybook_T.
				case MENU_ITEM_9:
		    		currentPage = pagenum();
		       		String currentPageText1 = String.valueOf(currentPage);
	
					File savefile = new File(Save_Path+"/lastpage.txt");
					try { 
			            FileOutputStream fos = new FileOutputStream(savefile);
			            fos.write(currentPageText1.getBytes());
			             fos.close();
			         } catch (IOException e) { }
	
				    File m_file = new File(Save_Path+"/newbook/.nomedia");
				    if(m_file.exists() == false)
				    {
				    	Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
				    }
					else
					{
			        	
					    Intent intent8 = new Intent(CurlActivity_Menu_T.this, CurlActivity_Mybook.class);
						
						intent8.putExtra("num", currentPageText1);
						intent8.putExtra("name_d", name_d);
						intent8.putExtra("mp_49", bookTitle);
						intent8.putExtra("mp_50", bookId);
	
						startActivity(intent8);
						finish();
					}
					break;
				case MENU_ITEM_10:
					currentPage = pagenum(); // begin with 0
		       		String currentPageText9 = String.valueOf(currentPage);
					
					    Intent intent9 = new Intent(CurlActivity_Menu_T.this, ClipActivitySearch.class);

						intent9.putExtra("num", currentPageText9);
						intent9.putExtra("num4", pageCount);
						intent9.putExtra("name_d", name_d);
						intent9.putExtra("mp_49", bookTitle);
						intent9.putExtra("mp_50", bookId);

						startActivity(intent9);
						finish();
	
					break;
				case MENU_ITEM_11:
					currentPage = pagenum(); // begin with 0
					String currentPageText10 = String.valueOf(currentPage);
					    Intent intent10 = new Intent(CurlActivity_Menu_T.this, ClipActivityNewBook.class);

						
						intent10.putExtra("num", currentPageText10);
						intent10.putExtra("name_d", name_d);
						intent10.putExtra("mp_49", bookTitle);
						intent10.putExtra("mp_50", bookId);
				
						startActivity(intent10);
						
				
					break;
				// Passes the page through the static ss2, and omits "name_d" and "mp_49".
				case MENU_ITEM_12:
					currentPage = pagenum(); // begin with 0
					CurlActivity_Menu_T.ss2 = String.valueOf(currentPage);
				
					Intent intent11 = new Intent(CurlActivity_Menu_T.this, CurlActivity_Menu_Full.class);

						
					intent11.putExtra("num", CurlActivity_Menu_T.ss2);
					intent11.putExtra("num4", pageCount);
					intent11.putExtra("mp_50", bookId);
					startActivity(intent11);
					finish();
					break;
					
			}
		}
		
		/**
		 * The curl view is paused and resumed together with the activity.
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
	
	// 현재 페이지 인덱스 알아내기
	public static int pagenum() {
		// Returns the zero-based index of the page the curl view currently shows; it needs
		// onCreate to have set mCurlView.
		return mCurlView.getCurrentIndex();
	}
	
	
	private static void loadAudio( String path ) {
		// This runs on the old player before it is replaced. An idle player is released, and
		// a playing one is stopped and released.
		if(mediaPlayer.isPlaying() == false)
		{
			mediaPlayer.release();
		}
		else
		{
			mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
		}
		
        // A fresh player is created, given the path, prepared synchronously and then started
        // through PlayPauseAudio2. Any failure, such as a missing .mp3, is swallowed and leaves
        // the new, unprepared player in the field.
        try {
        	mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // Prepare the MediaPlayer track for playback.
            mediaPlayer.prepare();
            PlayPauseAudio2();
        } catch (Exception e) {
        }
    }

		/**
		 * Starts the player if it is not playing. Otherwise it stops, resets and releases it,
		 * leaving a released player in the field.
		 */
		private static void PlayPauseAudio2() {
			
			if(mediaPlayer.isPlaying() == false)
			{
				mediaPlayer.start();
			}
			else
			{
				mediaPlayer.stop();
	            mediaPlayer.reset();
	            mediaPlayer.release();
			}
		}
		
		/**
		 * Returns 0 and changes nothing when nothing is playing. When audio is playing, it stops
		 * and releases the player, puts a fresh idle one in its place and returns 1.
		 */
		private int PlayPauseAudio3() {
			
			if(mediaPlayer.isPlaying() == false)
			{
				return 0;
			}
			else
			{
				mediaPlayer.stop();
	            mediaPlayer.reset();
	            mediaPlayer.release();
	            mediaPlayer = new MediaPlayer();
	            return 1;
			}
		}
		/**
		 * Like PlayPauseAudio3, but the stopped player is released and not replaced.
		 */
		private int PlayPauseAudio5() {
			
			if(mediaPlayer.isPlaying() == false)
			{
				return 0;
			}
			else
			{
				mediaPlayer.stop();
	            mediaPlayer.release();
	            return 1;
			}
		}
				
		/**
		 * The Handler is bound to the calling thread's Looper, so this must be called from a
		 * thread that has one, such as the main thread. After 1100 ms it loads the audio of
		 * whatever page is current then.
		 */
		public static void toastAct() {
			Handler mHandler = new Handler();
	    	   
			mHandler.postDelayed(new Runnable() {
			    public void run() {
				       	String currentPageText = String.valueOf(pagenum());
			    // The audio is the page's .mp3 in the book folder, where the downloaders put it.
			    // The file is named after the zero-based page index.
			    loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/" + bookId + "/"+ currentPageText +".mp3");
				}
			}, 1100);
		}
		
		/**
		 * Stops and resets the shared player before scheduling the delayed reload in toastAct.
		 */
		public static void musicAct() {
			mediaPlayer.stop();
			mediaPlayer.reset();
			
			toastAct();
			
		}
    
		/**
		 * After 900 ms, this refreshes the page label and the last-page and video buttons for the
		 * page current at that moment, then replaces the shared player with one playing that
		 * page's .mp3. It needs pageCount to be numeric and the static views to be set.
		 */
		public static void txtAct() {
	       
	    	Handler mHandler = new Handler();
	    	   
			mHandler.postDelayed(new Runnable() {
			    public void run() {
			    	
			    	currentPage = pagenum();
		        	String currentPageText = String.valueOf(currentPage);
		        	
		        	int page = Integer.parseInt(pageCount);
		        	int page2 = Integer.parseInt(currentPageText);
		        	// The last page is the one whose zero-based index equals the "num4" value; for
		        	// example with "9", index 9 shows button30.
		        	if(page == page2)
		        	{
		        		button30.setVisibility(View.VISIBLE);
		        	}
		        	else
		        	{
		        		button30.setVisibility(View.INVISIBLE);
		        	}
		        	
		        	// Three optional sidecar files decide the display. A .page file adds the "C"
		        	// prefix, with a space after it when the .txt is absent, and an .mp4 shows the
		        	// video button.
		        	File m_file = new File(Save_Path+"/"+currentPageText+".txt");
		        	File m_file2 = new File(Save_Path+"/"+currentPageText+".page");
		        	File m_file3 = new File(Save_Path+"/"+currentPageText+".mp4");
		        	if(m_file.exists() == true && m_file2.exists() == true && m_file3.exists() == true )
		        	{
	        			// For example, page 3 with .txt, .page and .mp4 present and "num4" of "9"
	        			// shows "C3/9" and the video button.
	        			textview.setText("C"+currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.VISIBLE);
		        	}
		        	else if(m_file.exists() == true && m_file2.exists() == true && m_file3.exists() == false )
		        	{
	        			textview.setText("C"+currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.INVISIBLE);
		        	}
		        	else if(m_file.exists() == true && m_file2.exists() == false && m_file3.exists() == true )
		        	{
	        			textview.setText(currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.VISIBLE);
		        	}
		        	else if(m_file.exists() == true && m_file2.exists() == false && m_file3.exists() == false )
		        	{
	        			textview.setText(currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.INVISIBLE);
		        	}
		        	else if(m_file.exists() == false && m_file2.exists() == true && m_file3.exists() == true )
		        	{
	        			// Without a .txt but with a .page file the prefix has a space, so page 3
	        			// of "9" reads "C 3/9".
	        			textview.setText("C "+currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.VISIBLE);
		        	}
		        	else if(m_file.exists() == false && m_file2.exists() == true && m_file3.exists() == false )
		        	{
	        			textview.setText("C "+currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.INVISIBLE);
		        	}
		        	else if(m_file.exists() == false && m_file2.exists() == false && m_file3.exists() == true )
		        	{
	        			textview.setText(currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.VISIBLE);
		        	}
		        	else if(m_file.exists() == false && m_file2.exists() == false && m_file3.exists() == false )
		        	{
	        			textview.setText(currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLUE);
		        		button10.setVisibility(View.INVISIBLE);
		        	}
		        	else
		        	{
	        			textview.setText(currentPageText + "/" + pageCount); 
	        			textview.setTextSize(15);
						textview.setTextColor(Color.BLACK);
		        		button10.setVisibility(View.INVISIBLE);
		        	}

		        	// The player is stopped and reset before loadAudio, so it sees an idle
		        	// player and releases it.
		        	mediaPlayer.stop();
		            mediaPlayer.reset();
		            
		            loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/" + bookId + "/"+ currentPageText +".mp3");
		            
				     	mHandler.removeMessages(0);
			}
			}, 900);
		
		}
		/**
		 * Sets the plain page label at once, in size 17 black, without checking sidecar files or
		 * touching audio.
		 */
		public void txtAct0() {
	        	currentPage = pagenum();
	        	String currentPageText = String.valueOf(currentPage);
	        	   
			textview.setText(currentPageText + "/" + pageCount); 
      		textview.setTextSize(17);
			textview.setTextColor(Color.BLACK);
		    	
			}
	 
		    /**
		     * Lists the newbook folder and keeps the paths whose extension appears in
		     * AppConstant.FILE_EXTN. An empty folder shows a toast and a missing folder shows an
		     * alert; both return an empty list.
		     */
		    public ArrayList<String> getFilePaths()
			{	    
			    ArrayList<String> filePaths = new ArrayList<String>();
			    File directory = new File(Save_Path+"/newbook");
			    // check for directory
			    if(directory.isDirectory())
			    {
			        // getting list of file paths
			        File[] listFiles = directory.listFiles();
			    
			        // Check for count
			        if(listFiles.length > 0)
			        {
	
			            // loop through all files
			            for(int i = 0; i < listFiles.length; i++)
			            {
			    
			                // get file path
			                String filePath = listFiles[i].getAbsolutePath();
			    
			                // check for supported file extension
			                if(IsSupportedFile(filePath))
			                {
			                    // Add image path to array list
			                    filePaths.add(filePath);
			                }
		                    
				            // filenum ends up as the count of every entry in the folder, including
				            // those the extension filter rejected.
				            filenum = listFiles.length ;

			            }
			        }
		            else
		            {
		                // image directory is empty
		                Toast.makeText(getBaseContext(), bookId+ " is empty. Please load some images in it !", Toast.LENGTH_LONG).show();
		            }
			        
			    }
			    else
			    {	
			        // Built on the activity, so the dialog has a window token.
			        AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_Menu_T.this) ;	
			        alert.setTitle("Error!");
			        alert.setMessage(bookId + "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");
			        alert.setPositiveButton("OK", null);
			        alert.show();
		       }
		    return filePaths;
			}
	
			/**
			* Check supported file extensions
			*/
			private boolean IsSupportedFile (String filePath)
			{
				// Takes the text after the last dot; for example "/x/3.JPG" gives "JPG", which is
				// lowercased before the lookup. A path with no dot yields the whole path, because
				// lastIndexOf returns -1 and the start becomes 0.
				String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());
	
			    if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			        return true;
			    else
			        return false;
	
			}
			
			/**
			 * The raw "num" extra; null when the caller sent no start page.
			 */
			String startPage;
			int index = 0;
			/**
			 * totalPages is the page count reported to the curl view.
			 */
			int totalPages, pageIndex;
			
			String selectnum;
			
		    /*
		     * Bitmap provider.
		     */
			private class PageProvider implements CurlView.PageProvider {

				/**
				 * The curl view may ask for indices 0 to totalPages-1.
				 */
				@Override
				public int getPageCount() {
					return totalPages;
				}

				@SuppressLint("SdCardPath")
				@Override
				public void updatePage(CurlPage page, int width, int height, int index) {
					// The loop decodes only at i == index, so in effect it loads "<index>.jpg"
					// from the book folder and uses it for both sides of the page.
					for (int i = 0; i < totalPages + 1; i++) {
						if (index == i) {
							Bitmap front = BitmapFactory.decodeFile(Save_Path + "/" + i +".jpg");
							page.setBitmap(front,CurlPage.SIDE_BOTH);
						}
					}
				}
		    }
			
			/**
			 * Moving the slider changes window brightness and its label live; lifting the finger
			 * hides the brightness panel.
			 */
			class MyOnSeekBarChangeListener 
			implements OnSeekBarChangeListener{ public void
				onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser){
					// The label shows the raw progress, while setBrightness clamps the applied
					// value, so a progress of 5 reads 5 but applies 10.
					setBrightness(progress);
					text01.setText("밝기 수준 : "+
							progress);
				} public void
				onStartTrackingTouch(SeekBar seekBar){}
				public void
				onStopTrackingTouch(SeekBar seekBar){
					hidePanel();
				}
			}
		
		/**
		 * A wider-than-tall view shows two pages side by side, otherwise one page, with zero
		 * margins in both modes.
		 */
		private class SizeChangedObserver implements CurlView.SizeChangedObserver {
			public void onSizeChanged(int w, int h) {
				if (w > h) {
					mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
					mCurlView.setMargins(.0f, .0f, .0f, .0f);
				} else {
					mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
					mCurlView.setMargins(.0f, .0f, .0f, .0f);
				}
			}
	    }
	    
	    private void showPanel() {

	    	Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_left);
	    	// The slider is set to the last applied brightness (50 until changed) before the panel
	    	// slides in.
	    	seekbar.setProgress(brightness);
	    	panel.setVisibility(View.VISIBLE);
	    	panel.startAnimation(a);
	    	}
	    
	    
	    
	    /**
	     * Slides in the bookmark panel whose buttons are bt1 to bt3, bt33 and b4.
	     */
	    private void showPanel2() {

	    	Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
	    	panel2.setVisibility(View.VISIBLE);
	    	panel2.startAnimation(a);
	    	} 
	    
	    private void showPanel3() {

	    	Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_left3);
	    	panel3.setVisibility(View.VISIBLE);
	    	panel3.startAnimation(a);
	    	} 
	    
	    
	    
	private int brightness = 50;
	    
	    /**
	     * Clamps the value to 10–100 and stores it for the next showPanel, then sets it as a
	     * fraction of full brightness for this window only; for example 75 becomes 0.75f.
	     */
	    private void setBrightness(int b){
	    	
	    	if(b < 10) b=10;
	    	if(b > 100) b=100;
	    	this.brightness = b;
	    	
	    	WindowManager.LayoutParams lp = getWindow().getAttributes();
	    	lp.screenBrightness = (float)b/100f;
	    	getWindow().setAttributes(lp);
	    	
	    	}
	    
	    /**
	     * The slide-out animation is started and the panel is set to GONE right away.
	     */
	    private void hidePanel() {
	    	
	    	Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_right);
	    	panel.startAnimation(a);
	    	panel.setVisibility(View.GONE);
	    	
	    	}
	    
	    private void hidePanel2() {
	    	
	    	Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	    	panel2.startAnimation(a);
	    	panel2.setVisibility(View.GONE);
	    	
	    	}
	    
	    private void hidePanel3() {
	    	
	    	Animation a = AnimationUtils.loadAnimation(this, R.anim.translate_right3);
	    	panel3.startAnimation(a);
	    	panel3.setVisibility(View.GONE);
	    	
	    	}
	    
		/**
		 * Back does not close the screen directly; it asks for confirmation first.
		 */
		@Override 
		public void onBackPressed(){
		confirmExit();
		}

		/**
		 * On "yes", the page index is saved to lastpage.txt, any playing audio is stopped and the
		 * activity finishes. On "no", the dialog just closes.
		 */
		public void confirmExit(){
		currentPage = pagenum();
		final String currentPageText2 = String.valueOf(currentPage);
		new AlertDialog.Builder(this)
		.setMessage("시험지 화면을 닫으시겠습니까?")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {

		@Override

		public void onClick(DialogInterface arg0, int arg1) 
		{
			currentPage = pagenum();
       		String currentPageText = String.valueOf(currentPage);
			File savefile = new File(Save_Path+"/lastpage.txt");
			try { 
	            FileOutputStream fos = new FileOutputStream(savefile);
	            fos.write(currentPageText.getBytes());
	             fos.close();
	         } catch (IOException e) { }
	
			PlayPauseAudio3();
			CurlActivity_Menu_T.this.finish();
		}
		}).setNegativeButton("아니오", null).show();
		}
}
