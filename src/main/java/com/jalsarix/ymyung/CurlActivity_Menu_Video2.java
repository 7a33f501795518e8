/*
 * Shows a folder of page images in a CurlView and plays the current page's video, then hands the
 * reader's position to other screens. onCreate reads the intent extras (start page, page-count
 * string, the name used as the exit-dialog title, and the folder name). It builds Save_Path from
 * the folder name, plays <page>.mp4 in a VideoView and opens the CurlView at the start page, while
 * PageProvider feeds it <index>.jpg files. The navigation buttons mostly read the live page
 * through the static pagenum() and pass it on with the title and folder extras, usually finishing
 * this screen. mCurlView, textview, button10, Save_Path and nu4 are static so the static helpers
 * can reach them, which means those helpers act on the most recently created instance. The page is
 * saved to lastpage.txt by the save-and-go button and on confirmed exit, and the resume button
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

public class CurlActivity_Menu_Video2 extends Activity {

	/**
	 * Static so that the static pagenum() and txtAct() can reach it; each new instance's onCreate
	 * replaces it for every caller.
	 */
	private static CurlView mCurlView;
	String ss3;
	/**
	 * Start page parsed from the "num" extra, 0 when that extra is absent; copied into index
	 * before the CurlView is positioned.
	 */
	int num;

	int index = 0;

	/**
	 * Last brightness applied through the slider, a percentage held between 10 and 100 once
	 * setBrightness has run; showPanel preloads the slider with it, so it starts at 50.
	 */
	private int brightness = 50; // 밝기 수준

	private View panel;
	private View panel2;
	private View panel3;

	private SeekBar seekbar;
	private TextView text01;
	/**
	 * Static, like button10, because the static txtAct() writes the page status into them.
	 */
	static TextView textview;
	static TextView textview2;

	public static String ss2;
	/**
	 * Refreshed from pagenum() by each handler just before it builds the page text it passes on.
	 */
	static int currentPageIndex;

	Button btn;
	int filenum;
	File[] listFiles;

	static String nu4;
	/**
	 * Page count handed to the CurlView: the "num4" extra plus one, so "40" gives 41 pages with
	 * indices 0 to 40.
	 */
	int ss55;
	static int intt;
	String ss;
	String ss4;
	int ss44;
	int ss45;
	String ss46;
	int ss5;
	String sss;
	String nnu;

	Bitmap bitmap;
	URL url;

	/**
	 * Folder holding the per-page files (<n>.jpg, <n>.mp4, <n>.txt, <n>.page) and lastpage.txt;
	 * being static, it keeps the value from an earlier instance when this onCreate finds storage
	 * not mounted and skips setting it.
	 */
	static String Save_Path;
	/**
	 * Raw "num" extra, used unparsed in the video file name.
	 */
	String nu;

	String mp_49;
	String mp_50;
	String name_d;

	String Save_folder = new StringBuilder().append("/").append(mp_50)
			.toString();

	static Button btn2;
	static Button button10;
	static Button button11;

	private ArrayList<String> imagePaths = new ArrayList<String>();

	@SuppressLint({ "CutPasteId", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window를 얻어오기
		Window win = getWindow();

		// The curl layout is the base content and test_video is added over it with addContentView,
		// so the findViewById calls below search views from both layouts.
		win.setContentView(R.layout.main_curl11);

		// Inflater 받아오기 LayoutInflator : XML Resource를 View 객체로 반환.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// test_video.xml 파일의 Layout을 읽어들이게 함.
		RelativeLayout linear = (RelativeLayout) inflater.inflate(
				R.layout.test_video, null);

		// LayoutParam과 content에 값을 넣어줌.
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// 레이아웃 부분 Start
		
		win.addContentView(linear, paramlinear);

		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);

		text01 = (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);

		Button showBtn = (Button) findViewById(R.id.showBtn);
		Button showBtn2 = (Button) findViewById(R.id.showBtn2);
		showBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showPanel();
			}

		});

		// 아래의 메뉴 바를 나타나게 한다
		showBtn2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showPanel2();
			}

		});
		// Slider moves change window brightness and the label; releasing the slider hides the
		// panel.
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// Precondition: the starting intent must carry extras, since getExtras() returns null
		// otherwise and the getString calls below would throw.
		Bundle extras4 = getIntent().getExtras();
		nu = extras4.getString("num");
		nu4 = extras4.getString("num4");
		name_d = extras4.getString("name_d");
		mp_49 = extras4.getString("mp_49");
		mp_50 = extras4.getString("mp_50");

		// Integer.valueOf throws NumberFormatException when "num4" is missing or not a number, so
		// every caller has to supply it. Example: "40" gives ss55 = 41.
		ss55 = Integer.valueOf(extras4.getString("num4")) + 1;

		// A missing "num" starts at page 0; a non-numeric one makes parseInt throw.
		if (nu == null) {
			num = 0;
		} else {
			num = Integer.parseInt(nu);
		}

		String ext = Environment.getExternalStorageState();

		// Only a mounted external store sets Save_Path, giving <external
		// root>/Android/data/com.jalsarix.ymyung//<mp_50> with a doubled separator before the
		// folder name.
		if (ext.equals(Environment.MEDIA_MOUNTED)) {

			// 외장메모리 절대경로 추출
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator + "com.jalsarix.ymyung" + File.separator + File.separator + mp_50;
	
		}

		VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		MediaController mediaController = new MediaController(this);

		// Anchoring the controller to the video view places its play and seek controls over that
		// view.
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		
		// Plays <Save_Path>/<num extra>.mp4, for example ".../7.mp4" for num "7", and starts at
		// once in onCreate.
		videoView.setVideoPath( Save_Path + "/" + nu + ".mp4");
		videoView.requestFocus();
		videoView.start();
		
		// When the clip ends, this screen replaces itself with CurlActivity_Menu at the page
		// showing at that moment, so any page turns made during playback carry over.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				
				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);
				
				Intent intent = new Intent(CurlActivity_Menu_Video2.this, CurlActivity_Menu.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("num4", nu4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				// Activity 실행
				startActivity(intent);
				finish();
			}
		});

		index = num;

		// Must be assigned before txtAct's delayed task or any button calls pagenum(), which
		// dereferences it.
		mCurlView = (CurlView) findViewById(R.id.curl);

		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFc0c0c0);

		textview = (TextView) this.findViewById(R.id.txt1);
		button10 = (Button) this.findViewById(R.id.txt2);
		// Stays hidden until txtAct finds a <page>.mp4 for the current page.
		button10.setVisibility(View.INVISIBLE);

		Button button11 = (Button) this.findViewById(R.id.btn11);
		Button button14 = (Button) this.findViewById(R.id.btn14);
		Button button15 = (Button) this.findViewById(R.id.btn15);
		Button button16 = (Button) this.findViewById(R.id.btn16);

		Button btn2 = (Button) this.findViewById(R.id.btn02);
		Button btn3 = (Button) this.findViewById(R.id.btn03);
		Button button = (Button) this.findViewById(R.id.btn003);

		Button btn4 = (Button) this.findViewById(R.id.btn04);
		Button btn5 = (Button) this.findViewById(R.id.btn05);

		Button bt1 = (Button) this.findViewById(R.id.bt01);
		Button bt2 = (Button) this.findViewById(R.id.bt02);
		Button bt3 = (Button) this.findViewById(R.id.bt03);
		Button b1 = (Button) this.findViewById(R.id.b01);

		Button b3 = (Button) this.findViewById(R.id.b03);
		Button b4 = (Button) this.findViewById(R.id.b04);

		// Queues the one-second-delayed status update; this is the only call to txtAct in this
		// file.
		txtAct();

		// button14, button15 and button16 each open a different music screen with the current page
		// and the same five extras, then finish this screen.
		button14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu_Music5.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				finish();
			}
		});

		button15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu_Music55.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				finish();
			}
		});

		button16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu_Music6.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				finish();
			}
		});

		// 원본북 버튼클릭시
		button11.setOnClickListener(new View.OnClickListener() {

			// Same hand-off as the clip-completion listener, but triggered by the user.
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				finish();
			}
		});

		// Shown only when the current page has a video; it relaunches this same activity at that
		// page so that <page>.mp4 plays, and finishes the current instance.
		button10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu_Video2.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				finish();
			}
		});
		
		// Opens DialogSub without num4 and without finish(), so this screen stays underneath and
		// comes back when that activity closes.
		btn2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						DialogSub.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						ClipActivitySearch.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				finish();
			}
		});

		// 현재 페이지를 저장하고 마이북으로 이동
		btn4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);

				// Writes the page number as bare text, for example "12", replacing the previous
				// value; b1 and the next reading session read it back. A failed write is swallowed
				// and the navigation below still runs.
				File savefile = new File(Save_Path + "/lastpage.txt");
				
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(savefile);
					fos.write(ss2.getBytes());
					fos.close();
				} catch (IOException e) {
				}

				// The .nomedia marker inside newbook is the test for copied pages; without it the
				// user only gets a toast saying no pages have been copied to My Book, and this
				// screen stays open.
				File toFile = new File(Save_Path + "/newbook" + "/.nomedia");

				if (toFile.exists() == true) {
					Intent intent = new Intent(CurlActivity_Menu_Video2.this,
							CurlActivity_Mybook.class);

					intent.putExtra("num", ss2);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", mp_49);
					intent.putExtra("mp_50", mp_50);
					// Activity 실행
					startActivity(intent);

					finish();

				} else {

					Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
							Toast.LENGTH_SHORT)

					.show();
				}
			}
		});

		// Opens ClipActivityNewBook without num4 and keeps this screen on the back stack.
		btn5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						ClipActivityNewBook.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
			}
		});

		// 현재 페이지를 책갈피로 등록
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				// Bookmarks by copying the folder's .nomedia file to <page>.page, for example
				// 12.page; txtAct treats that file's existence as the bookmark flag. Errors are
				// only printed, and the confirmation toast and panel hide below run even if the
				// copy failed.
				try {
					// 파일복사
					FileInputStream inputStream = new FileInputStream(Save_Path
							+ "/.nomedia");
					FileOutputStream outputStream = new FileOutputStream(
							Save_Path + "/" + currentPageText + ".page");

					FileChannel fcin = inputStream.getChannel();
					FileChannel fcout = outputStream.getChannel();

					long size = fcin.size();
					// Copies size bytes from offset 0 of the source channel into the new file.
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
				Toast t = Toast.makeText(getBaseContext(), currentPageText
						+ " 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();

				hidePanel2();

			}
		});

		// Opens CurlActivity_Chak3 at the current page, hides the menu panel and closes this
		// screen.
		bt2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Chak3.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);

				hidePanel2();
				finish();
			}
		});

		// Opens CurlActivity_Chak_Delete but keeps this screen open, only sliding the menu panel
		// away.
		bt3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				Intent myIntent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Chak_Delete.class);
				myIntent.putExtra("num", currentPageText);
				myIntent.putExtra("num4", nu4);
				myIntent.putExtra("name_d", name_d);
				myIntent.putExtra("mp_49", mp_49);
				myIntent.putExtra("mp_50", mp_50);
				startActivity(myIntent);
				hidePanel2();
			}
		});

		// 원본북 마지막 읽던 페이지부터 읽기
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Reads lastpage.txt line by line and joins the lines with no separator, so a file
				// holding "12" yields "12".
				String loadPath = Save_Path + "/lastpage.txt";

				try {
					// 무슨 파일을 읽어들일지 정하고
					FileInputStream fis = new FileInputStream(loadPath);
					BufferedReader bufferReader = new BufferedReader(
							new InputStreamReader(fis));

					String content = "";

					// 한줄씩 입력받을 수 있도록!
					while (true) {
						String temp = bufferReader.readLine();
						if (temp == null)
							break;
						content = content + temp;
					}
					Log.v(null, content + "");

					// On any read error ss3 keeps its previous value (null before the first
					// successful read), and that value is still shown and passed on as the page.
					ss3 = content + "";

				} catch (Exception e) {

				}

				// Example: ss3 "12" with num4 "40" shows "원본북 12/41 P", because ss55 is num4 plus
				// one.
				Toast t = Toast.makeText(getBaseContext(), "원본북 " + ss3
						+ "/" + ss55 + " P", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();

				Intent intent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu.class);

				// The page goes out as the text read from the file; it is not parsed or checked
				// here.
				intent.putExtra("num", ss3);
				intent.putExtra("num4", nu4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}

		});

		// 원본북 보기모드 설정
		b3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				currentPageIndex = pagenum();
				ss2 = String.valueOf(currentPageIndex);

				// Switches to CurlActivity_Menu_Full at the current page and closes this screen.
				Intent intent = new Intent(CurlActivity_Menu_Video2.this,
						CurlActivity_Menu_Full.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", nu4);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});

		// 원본북 설정 닫기
		b4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				hidePanel2();
			}
		});

	}

	// 일시중단과 재개를 CurlView에 전달한다.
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
	 * Bitmap provider.
	 */
	private class PageProvider implements CurlView.PageProvider {

		@Override
		public int getPageCount() {
			// Page count for the CurlView: num4 plus one, so valid indices run from 0 to num4.
			return ss55;
		}

		/**
		 * Called by the CurlView for each page it needs; width and height are not read here, so
		 * each bitmap is handed over at its decoded size.
		 */
		@Override
		@SuppressLint("SdCardPath")
		public void updatePage(CurlPage page, int width, int height,
				int index)

		{
			Bitmap front;

			// Only indices 0 to 40 have their own case; any other index falls to default, which
			// loads the same way. Every case decodes <index>.jpg, sets it
			// on side 3 and tints side 2 half-transparent white (alpha 127).
			switch (index) {

			case 0:
				// BitmapFactory.decodeFile returns null when the file is missing or cannot be
				// decoded, and that result goes to setBitmap unchanged.
				front = BitmapFactory
						.decodeFile(Save_Path + "/0.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 1:
				front = BitmapFactory
						.decodeFile(Save_Path + "/1.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 2:
				front = BitmapFactory
						.decodeFile(Save_Path + "/2.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 3:
				front = BitmapFactory
						.decodeFile(Save_Path + "/3.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 4:
				front = BitmapFactory
						.decodeFile(Save_Path + "/4.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 5:

				front = BitmapFactory
						.decodeFile(Save_Path + "/5.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 6:

				front = BitmapFactory
						.decodeFile(Save_Path + "/6.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 7:

				front = BitmapFactory
						.decodeFile(Save_Path + "/7.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 8:

				front = BitmapFactory
						.decodeFile(Save_Path + "/8.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 9:

				front = BitmapFactory
						.decodeFile(Save_Path + "/9.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 10:

				front = BitmapFactory
						.decodeFile(Save_Path + "/10.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 11:

				front = BitmapFactory
						.decodeFile(Save_Path + "/11.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 12:

				front = BitmapFactory
						.decodeFile(Save_Path + "/12.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 13:

				front = BitmapFactory
						.decodeFile(Save_Path + "/13.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 14:

				front = BitmapFactory
						.decodeFile(Save_Path + "/14.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 15:

				front = BitmapFactory
						.decodeFile(Save_Path + "/15.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 16:

				front = BitmapFactory
						.decodeFile(Save_Path + "/16.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 17:

				front = BitmapFactory
						.decodeFile(Save_Path + "/17.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 18:

				front = BitmapFactory
						.decodeFile(Save_Path + "/18.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 19:

				front = BitmapFactory
						.decodeFile(Save_Path + "/19.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 20:

				front = BitmapFactory
						.decodeFile(Save_Path + "/20.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 21:

				front = BitmapFactory
						.decodeFile(Save_Path + "/21.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 22:

				front = BitmapFactory
						.decodeFile(Save_Path + "/22.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 23:

				front = BitmapFactory
						.decodeFile(Save_Path + "/23.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 24:

				front = BitmapFactory
						.decodeFile(Save_Path + "/24.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 25:

				front = BitmapFactory
						.decodeFile(Save_Path + "/25.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 26:

				front = BitmapFactory
						.decodeFile(Save_Path + "/26.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 27:

				front = BitmapFactory
						.decodeFile(Save_Path + "/27.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 28:

				front = BitmapFactory
						.decodeFile(Save_Path + "/28.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 29:

				front = BitmapFactory
						.decodeFile(Save_Path + "/29.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 30:

				front = BitmapFactory
						.decodeFile(Save_Path + "/30.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 31:

				front = BitmapFactory
						.decodeFile(Save_Path + "/31.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 32:

				front = BitmapFactory
						.decodeFile(Save_Path + "/32.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 33:

				front = BitmapFactory
						.decodeFile(Save_Path + "/33.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 34:

				front = BitmapFactory
						.decodeFile(Save_Path + "/34.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 35:

				front = BitmapFactory
						.decodeFile(Save_Path + "/35.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 36:

				front = BitmapFactory
						.decodeFile(Save_Path + "/36.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 37:

				front = BitmapFactory
						.decodeFile(Save_Path + "/37.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 38:

				front = BitmapFactory
						.decodeFile(Save_Path + "/38.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 39:

				front = BitmapFactory
						.decodeFile(Save_Path + "/39.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			case 40:

				front = BitmapFactory
						.decodeFile(Save_Path + "/40.jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;

			default:

				// Example: index 57 decodes <Save_Path>/57.jpg, the same pattern the numbered
				// cases use.
				front = BitmapFactory
						.decodeFile(Save_Path + "/" + index + ".jpg");

				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255),
						CurlPage.SIDE_BACK);

				break;
			}

		}

	}

	/**
	 * Static, so it reads whichever CurlView the latest onCreate stored; it throws
	 * NullPointerException if no onCreate has assigned mCurlView yet.
	 */
	public static int pagenum() {

		return mCurlView.getCurrentIndex();

	}

	@SuppressWarnings("unused")
	private MediaPlayer isPlaying() {
		return null;
	}

	@SuppressWarnings("unused")
	private MediaPlayer create() {
		return null;
	}

	// 페이지 번호를 토스트로 표시하는 부분

	public void toastStart() {

		// Shows the current page number right away in the custom toast layout, placed at the left
		// edge.
		String currentPageText = String.valueOf(pagenum());

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// inflate the layout
		View layout = inflater.inflate(R.layout.toast, null);

		// TextView
		TextView tv = (TextView) layout.findViewById(R.id.message);
		tv.setText(currentPageText);

		Toast toast = new Toast(CurlActivity_Menu_Video2.this);

		// set Toast time as LENGTH_SHORT
		toast.setDuration(Toast.LENGTH_SHORT);

		// Toast Message Gravity
		toast.setGravity(Gravity.LEFT, 0, 0);

		// Set the View
		toast.setView(layout);
		toast.show();

	}

	public void toastAct() {

		// The no-argument Handler binds to the calling thread's looper, so this must run on a
		// thread that has one, such as the main thread; the page toast appears one second later.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {

				toastStart();
				mHandler.removeMessages(0);
			}
		}, 1000);

	}

	// txt1에 현재 페이지 상태와 번호를 표시
	public static void txtAct() {

		// Same looper rule as toastAct; when called from onCreate this is the main thread. The
		// page index is read when the task fires after one second, not at call time.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			public void run() {

				currentPageIndex = pagenum();
				String currentPageText = String.valueOf(currentPageIndex);

				// Three per-page files decide the label: <page>.txt and <page>.page pick the
				// prefix, and <page>.mp4 only controls button10.
				File file0 = new File(Save_Path + "/" + currentPageText
						+ ".txt");
				File file02 = new File(Save_Path + "/" + currentPageText
						+ ".page");
				File file021 = new File(Save_Path + "/" + currentPageText
						+ ".mp4");

				// Prefix rule: "CM" when .txt and .page both exist, "M" for .txt alone, "C" for
				// .page alone, none otherwise, all in blue 15sp. Example: page 5 with 5.txt and
				// 5.mp4 but no 5.page shows "M 5/40" for num4 "40" and makes button10 visible.
				if (file0.exists() == true && file02.exists() == true
						&& file021.exists() == true) {

					textview.setText("CM " + currentPageText + "/"
							+ nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
					

	
				}else if (file0.exists() == true && file02.exists() == true
						&& file021.exists() == false) {
					textview.setText("CM " + currentPageText + "/"
							+ nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else if (file0.exists() == true && file02.exists() == false
						&& file021.exists() == true) {
					textview.setText("M " + currentPageText + "/"
							+ nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
					
				} else if (file0.exists() == true && file02.exists() == false
						&& file021.exists() == false) {
					textview.setText("M " + currentPageText + "/"
							+ nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}

				else if (file0.exists() == false && file02.exists() == true
						&& file021.exists() == true) {
					textview.setText("C " + currentPageText + "/"
							+ nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
					
				} else if (file0.exists() == false && file02.exists() == true
						&& file021.exists() == false) {
					textview.setText("C " + currentPageText + "/"
							+ nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}

				else if (file0.exists() == false && file02.exists() == false
						&& file021.exists() == true) {
					textview.setText(currentPageText + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				
				else if (file0.exists() == false && file02.exists() == false
						&& file021.exists() == false) {
					textview.setText(currentPageText + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}

				else {
					textview.setText(currentPageText + "/" + nu4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);

				}
				
				mHandler.removeMessages(0);
			}
		}, 1000);

	}

	/**
	 * Immediate plain variant: shows page/num4 in black 17sp with no file checks and leaves
	 * button10 unchanged.
	 */
	public void txtAct0() {

		currentPageIndex = pagenum();
		String currentPageText = String.valueOf(currentPageIndex);
		textview.setText(currentPageText + "/" + nu4);
		textview.setTextSize(17);
		textview.setTextColor(Color.BLACK);

	}


	/**
	 * Collects absolute paths of files in <Save_Path>/newbook whose extension IsSupportedFile
	 * accepts; an empty folder or a missing directory yields an empty list, plus a toast or an
	 * alert dialog.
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

					// filenum ends up as the count of every entry in the folder, supported or not;
					// for example 5 entries with 3 images give filenum 5 and a 3-item list.
					filenum = listFiles.length;
				}
			} else {

				// image directory is empty
				Toast.makeText(
						getBaseContext(),
						mp_50
								+ " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}

		} else {

			AlertDialog.Builder alert = new AlertDialog.Builder(
					CurlActivity_Menu_Video2.this);

			alert.setTitle("Error!");
			alert.setMessage(mp_50
					+ "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	/**
	 * Check supported file extensions
	 */
	private boolean IsSupportedFile(String filePath) {
		// Takes the text after the last dot; with no dot, lastIndexOf returns -1 and the whole
		// path is compared. Example: "/x/newbook/3.JPG" yields "JPG", lowercased to "jpg" before
		// the lookup in AppConstant.FILE_EXTN.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale
				.getDefault())))
			return true;
		else
			return false;

	}

	private void showPanel() { // Animation 객체 생성
		// Loads the slider with the stored brightness before sliding the panel in, so it shows the
		// last value applied (50 at first).
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left);

		// SeekBar에 현재 값 지정
		seekbar.setProgress(brightness);

		// panel 보이기
		panel.setVisibility(View.VISIBLE);

		// Animation 시작
		panel.startAnimation(animation);
	}

	/**
	 * Slides in the menu panel; bt1, bt2, bt3 and b4 call hidePanel2 to close it again.
	 */
	private void showPanel2() { // Animation 객체 생성
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);

		// panel 보이기
		panel2.setVisibility(View.VISIBLE);

		// Animation 시작
		panel2.startAnimation(animation);
	}

	private void showPanel3() { // Animation 객체 생성
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left3);

		// panel 보이기
		panel3.setVisibility(View.VISIBLE);

		// Animation 시작
		panel3.startAnimation(animation);
	}

	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener { // SeekBar
																					// 값이
																					// 변경될
																					// 때
																					// 호출됩니다.

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) { // 밝기 설정
			// progress is passed on unclamped and the label shows that raw value, so progress 5
			// shows "5" while setBrightness applies 10.
			setBrightness(progress);

			// 텍스트 변경
			text01.setText("밝기 수준 : " + progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		/**
		 * Releasing the thumb closes the panel, so every drag ends with it hidden.
		 */
		public void onStopTrackingTouch(SeekBar seekBar) { // panel 숨기기
			hidePanel();
		}
	};

	/* 밝기 설정 */
	private void setBrightness(int brightness) {
		// 밝기 설정은 기존 밝기 값의 1/100 형태로 설정해주어야 한다
		if (brightness < 10) {
			// Clamped to the 10..100 range: for example 3 becomes 10 and 120 becomes 100.
			brightness = 10;
		} else if (brightness > 100) {
			brightness = 100;
		}

		this.brightness = brightness;

		// Layout 파라미터 설정에 사용될 객체 생성
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Converted to the 0..1 scale of screenBrightness, so 55 becomes 0.55f; this changes only
		// this window's brightness, not the system setting.
		params.screenBrightness = brightness / (float) 100;
		// The edited attributes take effect only once they are set back on the window.
		getWindow().setAttributes(params);

	}

	/* panel 숨기기 */

	private void hidePanel() {
		// Animation 객체 생성
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);

		// Animation 시작
		panel.startAnimation(animation);

		// panel 숨기기
		panel.setVisibility(View.GONE);

	}

	private void hidePanel2() {
		// Animation 객체 생성
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);

		// Animation 시작
		panel2.startAnimation(animation);

		// panel 숨기기
		panel2.setVisibility(View.GONE);

	}

	private void hidePanel3() {
		// Animation 객체 생성
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right3);

		// Animation 시작
		panel3.startAnimation(animation);

		// panel 숨기기
		panel3.setVisibility(View.GONE);

	}

	@Override
	public void onBackPressed() {

		// Back does not leave directly; confirmExit asks first and saves the page on Yes.
		confirmExit();
	}

	public void confirmExit() {

		// The page in the question is read when the dialog opens; "아니오" has a null listener and
		// only dismisses the dialog.
		currentPageIndex = pagenum();
		String currentPageText = String.valueOf(currentPageIndex);

		new AlertDialog.Builder(this)
				.setTitle(name_d)
				.setMessage(
						"닫으시겠습니까? (나중에 원본북 " + currentPageText
								+ " P에서 이어읽기 하실 수 있습니다.)")
				.setPositiveButton("예",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								currentPageIndex = pagenum();
								String currentPageText = String
										.valueOf(currentPageIndex);

								// Saves the page as text to lastpage.txt, the same format btn4
								// writes and b1 reads, reading pagenum() again at click time; a
								// failed write is ignored and the screen still closes.
								File savefile = new File(Save_Path
										+ "/lastpage.txt");
								FileOutputStream fos;
								try {
									fos = new FileOutputStream(savefile);
									fos.write(currentPageText.getBytes());
									fos.close();
								} catch (IOException e) {

								}

								finish();
							}
						}).setNegativeButton("아니오", null).show();
	}

	// CurlView Size changed observer.
	private class SizeChangedObserver implements
			CurlView.SizeChangedObserver {

		@Override
		public void onSizeChanged(int w, int h) {
			// Picks view mode 2 when the CurlView is wider than tall and mode 1 otherwise,
			// including a square view; margins are zero in both cases.
			if (w > h) {

				mCurlView.setViewMode(2);
				mCurlView.setMargins(0f, 0f, 0f, 0f);

			} else {

				mCurlView.setViewMode(1);
				mCurlView.setMargins(0f, 0f, 0f, 0f);

			}

		}
	}

}
