/*
 * Shows a book page in a page-curl view with a video overlay, and when the video ends it opens the
 * music screen at the page being shown. onCreate reads the page, total, title, category and folder
 * from the intent extras. It builds Save_Path from the folder, then wires up the video, the
 * CurlView and a set of buttons. Each button reads the current index through pagenum() and passes
 * the same extras on to another screen. The static fields mCurlView, textview, button10, Save_Path
 * and totalPagesText are shared with the static helpers txtAct and pagenum, so onCreate must
 * assign them before those helpers run. Page images, .txt, .page and .mp4 files and lastpage.txt
 * are plain files under Save_Path, looked up by page number.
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
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Almost every handler follows one pattern: read the CurlView index, pass it as "num" together
 * with "num4", "name_d", "mp_49" and "mp_50", start the target, and usually finish this activity.
 * The book context moves from screen to screen only through these extras.
 */
public class CurlActivity_Menu_Video2_Music6 extends Activity {

/**
 * Brightness slider inside panel; MyOnSeekBarChangeListener turns its progress into window
 * brightness through setBrightness.
 */
private  SeekBar seekbar;
	private TextView text01;
	/**
	 * panel holds the brightness slider and is toggled by showPanel and hidePanel. panel2 is
	 * opened by showBtn2 and closed by bt1, bt2, bt3 and b4. panel3 is used only by showPanel3 and
	 * hidePanel3.
	 */
	private View panel,panel2,panel3;
	Bitmap bitmap;
	/**
	 * Static so that the static pagenum() and the runnable posted by txtAct() can read the current
	 * index after onCreate returns. It holds the view found by the most recent onCreate.
	 */
	private static CurlView mCurlView;
	/**
	 * Scratch copy of the CurlView index; each handler overwrites it just before building its
	 * extras.
	 */
	static int currentPage;
	/**
	 * Static so the delayed runnable in txtAct can update the page label without an activity
	 * reference.
	 */
	static TextView textview,textview2;
	static Button btn2,button10,button11;
	/**
	 * startPage is the raw "num" extra. It is parsed into num and also used verbatim as the video
	 * file name.
	 */
	String startPage,Save_folder = "/" + this.bookFolder;
	/**
	 * The "num4" extra exactly as received. It is shown after the slash in the page label and
	 * forwarded unchanged, while pageCount holds its numeric value plus one.
	 */
	static String totalPagesText;
	static int intt;
	String name_d;
	Button btn;
	/**
	 * Assigned in onCreate only when external storage reports mounted; because it is static, it
	 * otherwise keeps the value an earlier instance set.
	 */
	static String Save_Path;                  // 파일 저장 폴더.
	/**
	 * Filled from the "mp_49" and "mp_50" extras; bookFolder becomes the last path segment of
	 * Save_Path.
	 */
	String bookCategory,bookFolder;
	/**
	 * Text of the current page, written by btn4 and b3; being public static, it stays readable
	 * after this activity finishes.
	 */
	public static String ss2;
	String ss,ss4,ss46,sss;
	int ss44,ss45,ss5;
	int num;
	/**
	 * Set by getFilePaths to the number of all entries in the newbook folder.
	 */
	int filenum;
	/**
	 * Starting index for the CurlView, copied from num before setCurrentIndex.
	 */
	int index =0;
	URL url;
	File[] listFiles;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	@SuppressLint({ "CutPasteId", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);          // 페이지 넘기는 화면.

		Window win = getWindow();
		// The base layout holds the CurlView and the buttons. test_video2 is inflated and added on
		// top with addContentView, so the findViewById calls below find views from both layouts.
		win.setContentView(R.layout.main_curl21);

		LayoutInflater inflater  =  (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated with a null parent, so the LayoutParams built next decide its size when it is
		// added to the window.
		RelativeLayout linear  =  (RelativeLayout)inflater.inflate(R.layout.test_video2, null );
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		win.addContentView(linear, paramlinear);

		this.panel = findViewById(R.id.panel01);
		this.panel2 = findViewById(R.id.panel02);
		this.text01 = (TextView) findViewById(R.id.text01);
		this.seekbar = (SeekBar) findViewById(R.id.seekbar01);
		Button showBtn=(Button)findViewById(R.id.showBtn);
		Button showBtn2=(Button)findViewById(R.id.showBtn2);

		showBtn.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v){
				showPanel();
			} 
		});
		showBtn2.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v){
				showPanel2();
			} 
		});
		this.seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
		// Every value below is read from these extras without a null check on the Bundle itself.
		Bundle extras = getIntent().getExtras();
		startPage = extras.getString("num");
		totalPagesText = extras.getString("num4");
		name_d = extras.getString("name_d");
		bookCategory=extras.getString("mp_49");
		bookFolder=extras.getString("mp_50");
		// "num4" of "40" gives pageCount 41, covering indices 0 to 40. A missing or non-numeric
		// "num4" makes Integer.valueOf throw NumberFormatException.
		pageCount = Integer.valueOf(extras.getString("num4")).intValue()+1;
		
		// With no "num" extra the CurlView starts at index 0; a non-numeric value makes parseInt
		// throw.
		if(startPage == null){
			num = 0;
		}
		else{
			num = Integer.parseInt(startPage);

		}
		// When mounted, the path is <external
		// storage>/Android/data/com.jalsarix.ymyung/<bookFolder>; for folder "b1" it ends in
		// "com.jalsarix.ymyung/b1".
		String ext = Environment.getExternalStorageState(); 
		if(ext.equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() 
					+ File.separator+"Android";
			Save_Path += File.separator+"data"; 
			Save_Path += File.separator+"com.jalsarix.ymyung"; 
			Save_Path += File.separator+bookFolder; 
		}
		 VideoView videoView = ( VideoView)findViewById(R.id.videoView1); // 비디오 위젯별 동작 모음.
	        MediaController mediaController = new MediaController(this);
	        mediaController.setAnchorView(videoView); 
	        videoView.setMediaController(mediaController); 
	        // The clip is chosen by the raw "num" text, so "num" = "7" plays Save_Path/7.mp4.
	        // Anchoring attaches the MediaController bar to the video view.
	        videoView.setVideoPath(Save_Path+"/"+startPage+".mp4"); 
	        videoView.requestFocus(); 
	        videoView.start();
	        videoView.setOnCompletionListener(new OnCompletionListener() {	 // video 끝나면 음악페이지로 이동.
				
				@Override
				public void onCompletion(MediaPlayer player) {
					// The index is read when playback ends, so pages flipped while the clip was
					// playing are carried over to the music screen.
					currentPage = pagenum(); 
					String currentPageText = String.valueOf(currentPage);
					Intent intent = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu_Music6.class);
					intent.putExtra("num",currentPageText);
					intent.putExtra("num4", totalPagesText);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", bookCategory);
    				intent.putExtra("mp_50", bookFolder);
		        	startActivity(intent);
		        	// Finishing after startActivity keeps this screen off the back stack once the
		        	// music screen opens.
		        	finish();										
				}
			});
	        // Must be assigned before setCurrentIndex below, which receives it.
	        index =num;

		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider supplies the page count and bitmaps; the observer chooses one- or two-page
		// mode whenever the view size changes.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		textview = (TextView) findViewById(R.id.txt1); // 페이지 수 보여주는 텍스트에 실행.
		button10 = (Button) findViewById(R.id.txt2);
		// Kept hidden until txtAct finds an .mp4 file for the current page.
		button10.setVisibility(View.INVISIBLE);
		Button button11 = (Button) findViewById(R.id.btn11);
		Button button14 = (Button) findViewById(R.id.btn14);
		Button button15 = (Button) findViewById(R.id.btn15);
		Button button16 = (Button) findViewById(R.id.btn16);

	Button btn2 = (Button)findViewById(R.id.btn02);
		Button btn3= (Button) findViewById(R.id.btn03);
		Button button=(Button)findViewById(R.id.btn003);
		Button btn4= (Button) findViewById(R.id.btn04);
		Button btn5= (Button) findViewById(R.id.btn05);
		Button bt1= (Button) findViewById(R.id.bt01);
		Button bt2= (Button) findViewById(R.id.bt02);
		Button bt3= (Button) findViewById(R.id.bt03);
		Button b1 = (Button) findViewById(R.id.b01);
		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);
		
		// Called only after textview and button10 are assigned, because the static runnable writes
		// to them. It schedules a single label update one second later.
		txtAct();
		  // button14, button15 and button16 open three different music screens at the current
		  // page, each replacing this activity.
		  button14.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View view) { 
			currentPage = pagenum(); 
			String currentPageText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu_Music5.class);
			intent2.putExtra("num",currentPageText);
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();
				}});
		  button15.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View view) { 
			currentPage = pagenum(); 
			String currentPageText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu_Music55.class);
			intent2.putExtra("num",currentPageText);
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();
				}});
		  button16.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View view) { 
			currentPage = pagenum(); 
			String currentPageText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu_Music6.class);
			intent2.putExtra("num",currentPageText);
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();
				}});
		//카테고리 메인화면.
		button11.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View view) { 
		currentPage = pagenum(); 
		String currentPageText = String.valueOf(currentPage);
		Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu.class);
		intent2.putExtra("num",currentPageText);
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookCategory);
		intent2.putExtra("mp_50", bookFolder);
		startActivity(intent2);
		finish();
			}
		});
			
		// Restarts this same activity at the current index, so the clip named after that page
		// plays from the start. txtAct makes the button visible only when that .mp4 exists.
		button10.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View view) { 
		currentPage = pagenum(); 
		String currentPageText = String.valueOf(currentPage);
		Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu_Video2_Music6.class);
		intent2.putExtra("num",currentPageText);
		intent2.putExtra("num4", totalPagesText);
		intent2.putExtra("name_d", name_d);
		intent2.putExtra("mp_49", bookCategory);
		intent2.putExtra("mp_50", bookFolder);
		startActivity(intent2);
		finish();
			}
		});

		
		// Opens DialogSub without finishing this activity and without the "num4" extra.
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum(); 
				String currentPageText = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu_Video2_Music6.this, DialogSub.class);
				intent.putExtra("num",currentPageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookCategory);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
			}});

btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum(); 
				String currentPageText = String.valueOf(currentPage);
				Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, ClipActivitySearch.class);
				intent2.putExtra("num",currentPageText);
				intent2.putExtra("num4", totalPagesText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

			}});
		// Saves the current page to lastpage.txt first. The existence of newbook/.nomedia then
		// decides whether the Mybook screen opens or only a toast appears.
		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				currentPage = pagenum(); 
				ss2 = String.valueOf(currentPage);
				File file ;
		        FileOutputStream outputStream ;
				String fileName = Save_Path+"/lastpage.txt";  //글자를 쓸 파일이름.
				file = new File(fileName);
		        try {
		                outputStream = new FileOutputStream(file);
		                // Writes the decimal text in the default charset, so page 12 is stored as
		                // the two characters "12" with no newline. Opening the stream replaces any
		                // earlier contents.
		                outputStream.write(ss2.getBytes());
		                outputStream.close();
		        } catch (IOException e) {}
				// Only the file's existence is checked; its contents are never read.
				File file2 = new File(Save_Path+"/newbook/.nomedia"); //FILE 생성자에 파일 절대경로를 입력함.
		        if(!file2.exists()){
		        	 Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
		        }else{
		        Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Mybook.class);
		        intent2.putExtra("num", ss2);
		        intent2.putExtra("name_d", name_d);
		        intent2.putExtra("mp_49", bookCategory);
		        intent2.putExtra("mp_50", bookFolder);
		        startActivity(intent2);
		        finish();
		        }
			}
		});
		// Opens ClipActivityNewBook, passing no "num4" and leaving this activity open underneath.
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				currentPage = pagenum(); 
				String currentPageText = String.valueOf(currentPage);
				Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, ClipActivityNewBook.class);
				intent2.putExtra("num",currentPageText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);

			}});
		// Bookmarks the page by copying Save_Path/.nomedia into <page>.page. txtAct labels pages
		// that have such a file with "C".
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				
				currentPage = pagenum(); 
				String currentPageText = String.valueOf(currentPage);
				try {
				 File path = new File(Save_Path+"/.nomedia"); 	
					FileInputStream    is = new FileInputStream(path);
		            // Opening this stream creates or truncates the .page file, so bookmarking the
		            // same page twice just overwrites it.
		            FileOutputStream  os = new FileOutputStream(Save_Path+"/"+currentPageText+".page");
				        FileChannel      in = is.getChannel();
				        FileChannel      out = os.getChannel();
				
				        long      size = in.size();
				        // Copies size bytes starting at offset 0 in a single transferTo call.
				        in.transferTo(0, size, out);
				
				        out.close();
				        in.close();
					os.close();
					is.close();
		
				} catch(FileNotFoundException e){
					e.printStackTrace();
				} catch(IOException e){
								e.printStackTrace();
				}
				Toast t = Toast.makeText(getBaseContext(), 
				currentPageText+" 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
			    t.show();
			    hidePanel2();
			}});
			// bt2 opens CurlActivity_Chak3 and finishes. bt3 below opens CurlActivity_Chak_Delete
			// but keeps this activity open; both close panel2.
			bt2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					currentPage = pagenum(); 
					String currentPageText = String.valueOf(currentPage);
					Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Chak3.class);
					intent2.putExtra("num", currentPageText);
					intent2.putExtra("num4", totalPagesText);
					intent2.putExtra("name_d", name_d);
					intent2.putExtra("mp_49", bookCategory);
					intent2.putExtra("mp_50", bookFolder);
					startActivity(intent2);
					hidePanel2();
					finish();

				}});
			bt3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					currentPage = pagenum(); 
					String currentPageText = String.valueOf(currentPage);
					Intent intent2 = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Chak_Delete.class);
					intent2.putExtra("num",currentPageText);
					intent2.putExtra("num4", totalPagesText);
					intent2.putExtra("name_d", name_d);
					intent2.putExtra("mp_49", bookCategory);
					intent2.putExtra("mp_50", bookFolder);
					startActivity(intent2);
					hidePanel2();

				}});
			// Reads lastpage.txt, joins all its lines without separators, and reopens
			// CurlActivity_Menu at that page. If the read throws, the exception is swallowed and
			// restoredPage keeps its earlier value, which is null on the first click.
			b1.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View view) { 
				String filePath = Save_Path+"/lastpage.txt"; //문자 읽어올 파일 주소.
				String temp = "";
				String restoredText = "";
				try {
				FileInputStream   fis = new FileInputStream(filePath);
				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));
				while ((temp = bufferReader.readLine()) != null)
				restoredText += temp; //텍스트 획득.;
				Log.v(null, restoredText + "");
				restoredPage = restoredText + "";
				}catch (Exception e) {}
				// A duration of 0 equals Toast.LENGTH_SHORT. The text pairs restoredPage with
				// pageCount, for example 12 and 41 when the file holds "12" and "num4" was "40".
				Toast t = Toast.makeText(getBaseContext(), "원본북 "+ restoredPage +"/"+ pageCount +" P", 0);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				Intent intent = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu.class);
				intent.putExtra("num",restoredPage);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookCategory);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
				
				
				
				}
				});
			// Opens CurlActivity_Menu_Full at the current page and replaces this activity.
			b3.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View view) { 
				currentPage = pagenum(); 
				ss2 = String.valueOf(currentPage);
				Intent intent = new Intent(CurlActivity_Menu_Video2_Music6.this, CurlActivity_Menu_Full.class);
				intent.putExtra("num",ss2);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookCategory);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();
				
				
				
				
				}
				});
			// Only closes panel2; no navigation happens.
			b4.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View view) { 
					hidePanel2();
				}});
	}

	/**
	 * The CurlView receives the activity's pause and resume calls so it follows the same
	 * lifecycle.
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
	 * Shows the current index in a custom toast layout at the left edge; toastAct calls it one
	 * second after it is invoked.
	 */
	public void toastStart() {
		// 현재 페이지 값을 가져옴
		String currentPageText = String.valueOf(pagenum());

		// layout으로 만든 xml을 셋팅
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast, null);
		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(currentPageText);

		// Toast 객체인 toast를 생성해서 LENGTH_SHORT, Gravity.LEFT, view.xml을 셋팅하고 보여줌
		Toast toast = new Toast(this);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.LEFT, 0, 0);
		toast.show();
	}

	/**
	 * A new Handler is built on each call and bound to the calling thread's Looper, so this must
	 * run on a thread that has one, such as the UI thread.
	 */
	public void toastAct() {
		// toastStart 클래스에 넘기기 위한 핸들러
		final Handler mHandler = new Handler();

		// 핸들러에게 1초 후에 실행하도록 메시지 전달
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// 토스트 메시지 출력 함수 호출
				toastStart();
				// 핸들러 메시지 초기화
				mHandler.removeMessages(0);
			}
		}, 1000);
	}

	/**
	 * Looks for <page>.txt, <page>.page and <page>.mp4 and sets the label prefix: "CM" when both
	 * .txt and .page exist, "M" for .txt alone, "C" for .page alone, and none otherwise. button10
	 * is visible exactly when the .mp4 exists. For page 5 with "num4" "40", having 5.txt and 5.mp4
	 * but no 5.page gives "M 5/40" in blue at size 15, with button10 shown.
	 */
	public static void  txtAct() {
		// Because the posted runnable touches views, txtAct must be called from the UI thread so
		// the Handler runs it there.
		final Handler mHandler = new Handler();

		// 핸들러에게 1초 후에 실행하도록 메시지 전달
		mHandler.postDelayed(new Runnable() {

			public void run() {
				currentPage = pagenum(); 
				String currentPageText = String.valueOf(currentPage);
				// .txt 가 있으면 "M", .page(책갈피)가 있으면 "C" 표시, .mp4 가 있으면 button10 표시.
				if (new File(Save_Path+"/"+currentPageText+".txt").exists() && new File(Save_Path+"/"+currentPageText+".page").exists() && new File(Save_Path+"/"+currentPageText+".mp4").exists()) {
				      textview.setText("CM "+currentPageText + "/" + totalPagesText);
				      textview.setTextSize(15);
				      textview.setTextColor(Color.BLUE);
					  button10.setVisibility(View.VISIBLE);
				         }else if(new File(Save_Path+"/"+currentPageText+".txt").exists() && new File(Save_Path+"/"+currentPageText+".page").exists() && !new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				        		  textview.setText("CM "+currentPageText + "/" + totalPagesText);
				        		  textview.setTextSize(15);
				        		  textview.setTextColor(Color.BLUE);
								  button10.setVisibility(View.INVISIBLE);
				        	 }else if(new File(Save_Path+"/"+currentPageText+".txt").exists() && !new File(Save_Path+"/"+currentPageText+".page").exists() && new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				        		 textview.setText("M "+currentPageText + "/" + totalPagesText);
				        		 textview.setTextSize(15);
				        		 textview.setTextColor(Color.BLUE);
								 button10.setVisibility(View.VISIBLE); 
				        	 }else if(new File(Save_Path+"/"+currentPageText+".txt").exists() && !new File(Save_Path+"/"+currentPageText+".page").exists() && !new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				        		 textview.setText("M "+currentPageText + "/" + totalPagesText);
				        		 textview.setTextSize(15);
				        		 textview.setTextColor(Color.BLUE);
								button10.setVisibility(View.INVISIBLE); 
				        	 }else if(!new File(Save_Path+"/"+currentPageText+".txt").exists() && new File(Save_Path+"/"+currentPageText+".page").exists() && new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				        		textview.setText("C "+currentPageText + "/" + totalPagesText);
				        		textview.setTextSize(15);
				        		textview.setTextColor(Color.BLUE);
								button10.setVisibility(View.VISIBLE);
				        	 }else if(!new File(Save_Path+"/"+currentPageText+".txt").exists() && new File(Save_Path+"/"+currentPageText+".page").exists() && !new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				        		textview.setText("C "+currentPageText + "/" + totalPagesText); // 체크만있음.
				        		textview.setTextSize(15);
				        		textview.setTextColor(Color.BLUE);
								button10.setVisibility(View.INVISIBLE); 
				        	 }else if(!new File(Save_Path+"/"+currentPageText+".txt").exists() && !new File(Save_Path+"/"+currentPageText+".page").exists() && new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				        		 textview.setText(currentPageText + "/" + totalPagesText); //텍스트 없음.
				        		 textview.setTextSize(15);
				        		 textview.setTextColor(Color.BLUE);
								button10.setVisibility(View.VISIBLE);
				        	 	 
				           	}else if(!new File(Save_Path+"/"+currentPageText+".txt").exists() && !new File(Save_Path+"/"+currentPageText+".page").exists() && !new File(Save_Path+"/"+currentPageText+".mp4").exists()){
				       		        textview.setText(currentPageText + "/" + totalPagesText); //텍스트 없음.
				       		        textview.setTextSize(15);
				       		        textview.setTextColor(Color.BLUE);
				       				button10.setVisibility(View.INVISIBLE);
				       		 
			
				          	 }else {
				           		 textview.setText(currentPageText + "/" + totalPagesText);
				         		 textview.setTextSize(15);		
				        		 textview.setTextColor(Color.BLACK);  	
				    			 button10.setVisibility(View.INVISIBLE);
				          	 }			
				    			
					    		// 핸들러 메시지 초기화
				mHandler.removeMessages(0);
			}
		}, 1000);
	}

	/**
	 * The CurlView index is the page number used throughout as a file name and as the "num" extra.
	 * mCurlView must already be assigned by onCreate.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Immediate label update with no file checks: plain "page/total" text, size 17, in black.
	 */
	public void txtAct0() {
		currentPage = pagenum();
		String currentPageText = String.valueOf(currentPage);
		textview.setText(currentPageText + "/" + totalPagesText);
		textview.setTextSize(17);
		textview.setTextColor(Color.BLACK);
		return;
	}

	private MediaPlayer create() {
		return null;
	}
	private MediaPlayer isPlaying() {
		return null;
	}
	/**
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider {
		/**
		 * The CurlView can therefore show indices 0 to pageCount - 1.
		 */
		@Override
		public int getPageCount() {
			return pageCount;
		}// getPageCount

		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			// front stays null when decodeFile fails, and is passed to setBitmap as it is.
			Bitmap front = null;

			// Pages 0 to 40 load the JPEG with the same number. Any other index also loads the
			// JPEG with its own number. decodeFile returns null when the
			// file is missing or cannot be decoded.
			switch (index) {

			case 0: {
                 front = BitmapFactory.decodeFile(Save_Path+"/0.jpg");
				// The same bitmap is set on both sides, then the back is tinted white at alpha 127
				// of 255, roughly half opacity.
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 1: {
				front = BitmapFactory.decodeFile(Save_Path+"/1.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 2: {
				front = BitmapFactory.decodeFile(Save_Path+"/2.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 3: {
				front = BitmapFactory.decodeFile(Save_Path+"/3.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 4: {
				front = BitmapFactory.decodeFile(Save_Path+"/4.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 5: {
				front = BitmapFactory.decodeFile(Save_Path+"/5.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 6: {
				front = BitmapFactory.decodeFile(Save_Path+"/6.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 7: {
				front = BitmapFactory.decodeFile(Save_Path+"/7.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 8: {
				front = BitmapFactory.decodeFile(Save_Path+"/8.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 9: {
				front = BitmapFactory.decodeFile(Save_Path+"/9.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 10: {
				front = BitmapFactory.decodeFile(Save_Path+"/10.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 11: {
				front = BitmapFactory.decodeFile(Save_Path+"/11.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 12: {
				front = BitmapFactory.decodeFile(Save_Path+"/12.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 13: {
				front = BitmapFactory.decodeFile(Save_Path+"/13.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 14: {
				front = BitmapFactory.decodeFile(Save_Path+"/14.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 15: {
				front = BitmapFactory.decodeFile(Save_Path+"/15.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 16: {
				front = BitmapFactory.decodeFile(Save_Path+"/16.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 17: {
				front = BitmapFactory.decodeFile(Save_Path+"/17.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 18: {
				front = BitmapFactory.decodeFile(Save_Path+"/18.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 19: {
				front = BitmapFactory.decodeFile(Save_Path+"/19.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 20: {
				front = BitmapFactory.decodeFile(Save_Path+"/20.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 21: {
				front = BitmapFactory.decodeFile(Save_Path+"/21.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 22: {
				front = BitmapFactory.decodeFile(Save_Path+"/22.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 23: {
				front = BitmapFactory.decodeFile(Save_Path+"/23.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 24: {
				front = BitmapFactory.decodeFile(Save_Path+"/24.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 25: {
				front = BitmapFactory.decodeFile(Save_Path+"/25.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 26: {
				front = BitmapFactory.decodeFile(Save_Path+"/26.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 27: {
				front = BitmapFactory.decodeFile(Save_Path+"/27.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 28: {
				front = BitmapFactory.decodeFile(Save_Path+"/28.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 29: {	
				front = BitmapFactory.decodeFile(Save_Path+"/29.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 30: {
				front = BitmapFactory.decodeFile(Save_Path+"/30.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 31: {
				front = BitmapFactory.decodeFile(Save_Path+"/31.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 32: {
				front = BitmapFactory.decodeFile(Save_Path+"/32.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 33: {
				front = BitmapFactory.decodeFile(Save_Path+"/33.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 34: {
				front = BitmapFactory.decodeFile(Save_Path+"/34.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 35: {
				front = BitmapFactory.decodeFile(Save_Path+"/35.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 36: {
				front = BitmapFactory.decodeFile(Save_Path+"/36.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 37: {
				front = BitmapFactory.decodeFile(Save_Path+"/37.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 38: {
				front = BitmapFactory.decodeFile(Save_Path+"/38.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 39: {
				front = BitmapFactory.decodeFile(Save_Path+"/39.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			case 40: {
				front = BitmapFactory.decodeFile(Save_Path+"/40.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;
			}
			default:
				// Builds the same kind of name from the index, so index 57 loads Save_Path/57.jpg.
				front = BitmapFactory.decodeFile(Save_Path+"/"+index+".jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
				break;

			}
		}
	}
	/**
	 * Returns the absolute paths of files in Save_Path/newbook whose extension passes
	 * IsSupportedFile, in the order File.listFiles gives. An empty folder shows a toast and a path
	 * that is not a directory shows a dialog; both return an empty list.
	 */
	public ArrayList<String> getFilePaths() { // 이미지 패스 값 가져오기 리스트//

		ArrayList<String> filePaths = new ArrayList<String>();

		File directory = new File(Save_Path+"/newbook");

		// check for directory
		if (directory.isDirectory()) {

			// getting list of file paths
			File[] listFiles = directory.listFiles();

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
			       // Set inside the loop to the total of all entries, not to the count of
			       // supported images: three .jpg files plus one .txt give 4.
			       filenum = listFiles.length;           //이미지 파일 총 길이.	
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
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_Menu_Video2_Music6.this);
			alert.setTitle("Error!");
			alert.setMessage(bookFolder
					+ "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	/**
	 * Check supported file extensions
	 * 
	 * @param filePath 
	 * @return true / false
	 */
	private boolean IsSupportedFile(String filePath) {
		// Takes the text after the last dot, so "/x/newbook/3.JPG" gives "JPG", lowered to "jpg"
		// before the lookup in AppConstant.FILE_EXTN. With no dot, lastIndexOf returns -1 and the
		// whole path is compared.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());
		return AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale
				.getDefault()));
	}
	/**
	 * Applies brightness live while the slider moves and closes the slider panel when the finger
	 * lifts.
	 */
	class MyOnSeekBarChangeListener
	implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			setBrightness(progress);
			// Shows the raw progress, not the clamped value: progress 5 displays 5 while
			// brightness 10 is applied.
			text01.setText("밝기 수준 : "+progress);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel();
		}
	}
	private void showPanel() {
		Animation animation  = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		// Puts the slider back at the last applied brightness, 50 before any change, so it opens
		// where the user left it.
		this.seekbar.setProgress(this.brightness);
		this.panel.setVisibility(View.VISIBLE);
		this.panel.startAnimation(animation);
	}
	private void showPanel2() {                // 그림보기 화면에서 메뉴 나타나는것.
		Animation animation  = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
		this.panel2.setVisibility(View.VISIBLE);
		this.panel2.startAnimation(animation);
	}
	private void showPanel3() {
		Animation animation  = AnimationUtils.loadAnimation(this, R.anim.translate_left3);
		this.panel3.setVisibility(View.VISIBLE);
		this.panel3.startAnimation(animation);
	}
	/**
	 * Last applied brightness in percent, kept within 10 to 100 by setBrightness.
	 */
	private int brightness = 50;
	/**
	 * Clamps the value to 10 to 100 so the screen never goes fully dark, then maps it to the
	 * window's 0 to 1 scale: 75 gives 0.75, 3 gives 0.1 and 120 gives 1.0.
	 */
	private void setBrightness(int brightness) {
		if(brightness < 10) {
			brightness = 10;
		}
		else if(brightness > 100) {
			brightness = 100;
		}
		this.brightness = brightness;
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.screenBrightness = brightness / (float)100;
		// The modified attributes take effect only after they are set back on the window.
		this.getWindow().setAttributes(lp);
	}
	private void hidePanel() {
		Animation animation  = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		this.panel.startAnimation(animation);
		this.panel.setVisibility(View.GONE); // 첫화면에서 어둡게 하는 seekbar. 닫음
	}
	private void hidePanel2() {
		Animation animation  = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		this.panel2.startAnimation(animation);
		this.panel2.setVisibility(View.GONE);
	}
	private void hidePanel3() {
		Animation animation  = AnimationUtils.loadAnimation(this, R.anim.translate_right3);
		this.panel3.startAnimation(animation);
		this.panel3.setVisibility(View.GONE);
	}

	/**
	 * Back closes the screen straight away, with no confirmExit prompt and without writing
	 * lastpage.txt.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Asks before closing and shows the current page. "예" writes that page to lastpage.txt and
	 * finishes; "아니오" just dismisses the dialog.
	 */
	public void confirmExit(){
		currentPage = pagenum(); 
		String currentPageText = String.valueOf(currentPage);
		new AlertDialog.Builder(CurlActivity_Menu_Video2_Music6.this).setTitle(name_d)
		.setMessage("닫으시겠습니까? (나중에 원본북 " + currentPageText + " P에서 이어읽기 하실 수 있습니다.)")
		.setPositiveButton("예", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The index is read again when the user confirms, rather than reusing the value
				// shown in the message.
				currentPage = pagenum(); 
				String currentPageText = String.valueOf(currentPage);
		        File file ;
		        FileOutputStream outputStream ;
		        // Overwrites the same file that btn4 writes and b1 reads, so only the latest saved
		        // page is kept.
		        String fileName = Save_Path+"/lastpage.txt";  //글자를 쓸 파일이름.
		        file = new File(fileName);
		        try {
		                outputStream = new FileOutputStream(file);
		                outputStream.write(currentPageText.getBytes());
		                outputStream.close();
		        } catch (IOException e) {}

				
			finish();
					
				}
			
			})
		.setNegativeButton("아니오", null)
		.show();

	}
	/**
	 * Uses two-page mode when the view is wider than tall and one-page mode otherwise; both
	 * branches set zero margins.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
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
	/**
	 * Set once in onCreate from "num4" plus one and returned by PageProvider.getPageCount.
	 */
	int pageCount;
	/**
	 * Page text that b1 read from lastpage.txt; it persists between clicks.
	 */
	String restoredPage;
}
