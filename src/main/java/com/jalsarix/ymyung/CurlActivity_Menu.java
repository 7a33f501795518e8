/*
 * Shows one book as a page-curl reader whose page images are numbered .jpg files in an
 * external-storage folder named by the "mp_50" extra. It also wires a grid of buttons that pass
 * the current page and the book extras on to other activities. onCreate reads the intent extras
 * and builds Save_Path. It then hands CurlView a page provider and a size observer, and schedules
 * txtAct, which later labels the page from the .txt/.page/.mp4 files beside it. The current page
 * is written to lastpage.txt on back, on the My Book button and on confirmed exit; b1 reads it
 * back to resume. Two panels slide in and out; the first holds a seek bar that sets this window's
 * brightness.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Several views and values are static so that the static pagenum() and txtAct() can reach them.
 * Each onCreate overwrites them, so they always refer to the instance created last.
 */
public class CurlActivity_Menu extends Activity {

	public static final int MENU_ITEM_5 = 5;
	public static final int MENU_ITEM_6 = 6;
	public static final int MENU_ITEM_7 = 7;
	public static final int MENU_ITEM_8 = 8;
	public static final int MENU_ITEM_9 = 9;
	public static final int MENU_ITEM_10 = 10;
	public static final int MENU_ITEM_11 = 11;
	public static final int MENU_ITEM_12 = 12;

	/**
	 * Static so pagenum() can read the visible page without an activity reference; every click
	 * handler and txtAct go through it.
	 */
	private static CurlView mCurlView;
	private CustomMenu mMenu;
	private static MediaPlayer mp1;
	String name_d;
	String mp_49;
	String mp_50;
	static Button btn2;
	static TextView textview;
	static Button button10;
	static Button button11;
	/**
	 * Assigned only when external storage is mounted; otherwise it keeps whatever an earlier
	 * instance set (null at first). In that case every path built from it starts with "null".
	 */
	static String Save_Path;
	/**
	 * Raw "num4" extra, shown as the total in the page label and forwarded unchanged; it is not
	 * the incremented pageCount.
	 */
	static String totalPagesText;
	/**
	 * Written by the b3 handler just before it opens the full-size view.
	 */
	public static String ss2;
	Button btn;
	int num;

	Bitmap bitmap;
	String from;
	String savedPageText;
	String imageCountText;
	int imageCount;
	String Save_folder = "/" + mp_50;
	String uri = "http://books.example/curl/5/1.jpg";

	Bitmap bit = null;
	URL url;

	int spareNumber;
	int spareNumber2;
	int spareNumber5;
	int filenum;
	String spareString;
	String spareText46;
	String numText;
	String spareText;

	String selectnum;
	int counter;
	int index = 0;

	private SeekBar seekbar;
	private View panel;
	private View panel2;
	private View panel3;
	private TextView text01;
	File[] listFiles;
	/**
	 * Shared scratch value: each handler and txtAct store pagenum() here before formatting it.
	 */
	static int currentPageIndex;
	static int pageIndex;
	/**
	 * "num4" plus one, because pages run from 0 to num4. For example, "30" gives 31 pages.
	 */
	int pageCount;
	String infoText;

	private ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Last applied brightness percentage; it seeds the seek bar in showPanel and is kept in the
	 * 10..100 range by setBrightness.
	 */
	private int brightness = 50;

	@SuppressLint({ "CutPasteId", "InflateParams" }) @Override public void onCreate(
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win2 = getWindow();
		// The main layout is set first and the "test" layout is then laid over it at wrap_content
		// size. The findViewById calls below search both.
		win2.setContentView(R.layout.main_curl2);

		LayoutInflater inflater = null;
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
		RelativeLayout linear = (RelativeLayout)inflater.inflate(R.layout.test, null);
		android.widget.RelativeLayout.LayoutParams paramlinear = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		win2.addContentView(linear, paramlinear);
		
		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);
		text01 = (TextView) findViewById(R.id.text01);

		seekbar = (SeekBar) findViewById(R.id.seekbar01);
		Button showBtn = (Button) findViewById(R.id.showBtn);
		Button showBtn2 = (Button) findViewById(R.id.showBtn2);

		// 밝기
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

		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// The starting intent must carry extras, and "num4" must hold an integer string; otherwise
		// getExtras() is null or Integer.valueOf throws before any view is wired.
		Bundle extras = getIntent().getExtras();
		numText = extras.getString("num");
		totalPagesText = extras.getString("num4");
		name_d = extras.getString("name_d");
		mp_49 = extras.getString("mp_49");
		mp_50 = extras.getString("mp_50");
		from = extras.getString("from");
		pageCount = (Integer.valueOf(extras.getString("num4")));
		pageCount = pageCount + 1;
		// A missing "num" opens page 1. A non-numeric one throws from parseInt.
		if (numText == null) {
			num = 1;
		} else {
			num = Integer.parseInt(numText);
		}
		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// The resulting book folder is <external storage>/Android/data/<package>/<mp_50>. All
			// page images, markers, lastpage.txt and newbook live under it.
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator
					+ mp_50;
		}
		this.index = num;

		mCurlView = (CurlView) findViewById(R.id.curl);
		// The provider and observer are installed before the starting page is set, so CurlView can
		// ask for that page's bitmap through PageProvider.updatePage.
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(this.index);
		// Opaque light grey in ARGB form.
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		textview = (TextView) findViewById(R.id.txt1);
		// Hidden at start; only txtAct makes it visible, and only when "<page>.mp4" exists.
		button10 = (Button) findViewById(R.id.txt2);
		button10.setVisibility(View.INVISIBLE);

		// This local btn2, and button11 below, shadow the static fields of the same names; the
		// statics stay untouched here.
		Button btn2 = (Button) findViewById(R.id.btn02);
		Button btn3 = (Button) findViewById(R.id.btn03);
		Button button = (Button) findViewById(R.id.btn003);
		Button btn4 = (Button) findViewById(R.id.btn04);
		Button btn5 = (Button) findViewById(R.id.btn05);

		Button button11 = (Button) findViewById(R.id.btn11);

		Button button14 = (Button) findViewById(R.id.btn14);
		Button button15 = (Button) findViewById(R.id.btn15);
		Button button16 = (Button) findViewById(R.id.btn16);
		// P2
		Button bt1 = (Button) findViewById(R.id.bt01);

		Button bt2 = (Button) findViewById(R.id.bt02);
		Button bt3 = (Button) findViewById(R.id.bt03);
		Button bt33 = (Button) findViewById(R.id.bt033);

		Button b1 = (Button) findViewById(R.id.b01);
		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);
		// read.txt is written only once per folder and holds the mp_50 name. If the folder is
		// missing, the open throws and the exception is swallowed, so nothing is created.
		File savefile = new File(Save_Path + "/" + "read.txt");
		if (!savefile.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(mp_50.getBytes());
				fos.close();
			} catch (IOException e) {
			}
		}
		// Called after CurlView has its starting index, so the delayed label reads the right page.
		txtAct();
		// Shared pattern for the navigation handlers: take the page from CurlView, forward it as
		// "num" with the book extras, start the target and, where finish() follows, drop this
		// reader from the back stack.
		button14.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu_Music5.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});
		// Same hand-off as button14, aimed at CurlActivity_Menu_Music55.
		button15.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu_Music55.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});
		// Same hand-off as button14, aimed at CurlActivity_Menu_Music6.
		button16.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu_Music6.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});
		// Restarts this same activity at the current page, keeping "from". A fresh onCreate reruns
		// txtAct, so the label and video button are rebuilt for that page.
		button11.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			}
		});
		// Reachable only after txtAct has shown the button, that is, when the page has an .mp4
		// file.
		button10.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu_Video2.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});
		// Opens DialogSub without finishing, so this reader stays underneath. "num4" is not
		// passed.
		btn2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						DialogSub.class);
				intent.putExtra("num", pageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
			}
		});
		// Like button11, but it opens ClipActivitySearch and forwards "from".
		btn3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						ClipActivitySearch.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			}
		});
		// Saves the resume point, then opens My Book only if the newbook folder holds at least one
		// .jpg.
		btn4.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);

				// 북마크: 현재 페이지 저장
				File savefile = new File(Save_Path + "/" + "lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(pageText.getBytes());
					fos.close();
				} catch (IOException e) {
				}
				File directory = new File(Save_Path + "/newbook");
				if (directory.isDirectory()) {
					// The extension match ignores case: "3.JPG" counts, "3.png" does not.
					File[] listFiles = directory.listFiles(new FilenameFilter() {
								@SuppressLint("DefaultLocale") public boolean accept(
										File dir, String filename) {
									Boolean bOK = false;
									if (filename.toLowerCase().endsWith(".jpg"))
										bOK = true;
									return bOK;
								}
							});
					// The count is turned into a string and parsed back, so imageCount ends up
					// equal to listFiles.length.
					imageCountText = String.valueOf((listFiles.length)); // jpg 파일 수
					imageCount = (Integer.valueOf(imageCountText));
				} else {
					imageCount = 0;
				}
				if (imageCount == 0) {
					// The toast says no pages have been copied to My Book; no activity is started
					// in that case.
					Toast.makeText(getBaseContext(),
							"마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent(CurlActivity_Menu.this,
							CurlActivity_Mybook.class);
					intent.putExtra("num", pageText);
					intent.putExtra("name_d", name_d);
					intent.putExtra("mp_49", mp_49);
					intent.putExtra("mp_50", mp_50);
					intent.putExtra("from", from);
					startActivity(intent);
				}
			}
		});
		// Opens ClipActivityNewBook on top of this reader without finishing it.
		btn5.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						ClipActivityNewBook.class);
				intent.putExtra("num", pageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
			}
		});
		// P2
		bt1.setOnClickListener(new Button.OnClickListener() {
			// Bookmarks the current page by creating "<page>.page" as a byte copy of the folder's
			// .nomedia file. txtAct treats that file's existence as the "C" marker.
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				// 책갈피: .nomedia 파일을 복사해 "<페이지>.page" 표시 파일 생성
				try {
					// If .nomedia is missing, the FileNotFoundException is printed and no marker
					// is made, yet the confirmation toast below is still shown.
					FileInputStream inputStream = new FileInputStream(
							Save_Path + "/.nomedia");
					FileOutputStream outputStream = new FileOutputStream(
							Save_Path + "/" + pageText + ".page");
					FileChannel fcin = inputStream.getChannel();
					FileChannel fcout = outputStream.getChannel();
					long size = fcin.size();
					// Copies the whole source, from offset 0 for fcin.size() bytes, in one channel
					// transfer.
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
				// Centered toast saying the page was registered as a bookmark.
				Toast t = Toast.makeText(getBaseContext(), pageText + " 페이지가 책갈피로 등록되었습니다.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				hidePanel2();
			}
		});
		// Opens CurlActivity_Chak3, closes the panel and finishes this reader.
		bt2.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Chak3.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				intent.putExtra("from", from);
				startActivity(intent);
				hidePanel2();
				finish();
			}
		});
		// Opens CurlActivity_Chak_Delete over this reader, which stays alive.
		bt3.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Chak_Delete.class);
				intent.putExtra("num", pageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				hidePanel2();
			}
		});
		// Opens ClipActivityDelete and finishes this reader.
		bt33.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						ClipActivityDelete.class);
				intent.putExtra("num", pageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			}
		});
		// Resumes reading from lastpage.txt by restarting this activity at the saved page.
		b1.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				String loadPath = Save_Path + "/" + "lastpage.txt";
				try {
					FileInputStream fis = new FileInputStream(loadPath);
					BufferedReader bufferReader = new BufferedReader(
							new InputStreamReader(fis));
					String content = "";
					String temp = "";
					// Lines are joined with no separator, so a file holding "12" yields "12".
					while ((temp = bufferReader.readLine()) != null) {
						content += temp;
					}
					// If the read fails, savedPageText keeps its previous value, null on first
					// use. The restarted activity then gets a null "num" and opens page 1.
					savedPageText = "" + content;
				} catch (Exception e) {
				}
				// The toast shows the saved page over pageCount, so with num4 "30" it reads "...
				// 12/31 P".
				Toast t = Toast.makeText(getBaseContext(), "원본북 " + savedPageText
						+ "/" + pageCount + " P", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu.class);
				intent.putExtra("num", savedPageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			}
		});
		// Opens the large-view activity at the current page and also keeps that page in the static
		// ss2.
		b3.setOnClickListener(new Button.OnClickListener() { // 크게보기
			public void onClick(View view) {
				currentPageIndex = CurlActivity_Menu.pagenum();
				ss2 = String.valueOf(currentPageIndex);
				Intent intent = new Intent(CurlActivity_Menu.this,
						CurlActivity_Menu_Full.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", mp_49);
				intent.putExtra("mp_50", mp_50);
				startActivity(intent);
				finish();
			}
		});
		// Only slides the second panel away.
		b4.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				hidePanel2();
			}
		});
	}

	/**
	 * Stores the page for b1 in the same way as btn4 and confirmExit. super.onBackPressed() is not
	 * called; finish() alone closes the reader.
	 */
	@Override
	public void onBackPressed() {
		currentPageIndex = CurlActivity_Menu.pagenum();
		String pageText = String.valueOf(currentPageIndex);
		// 북마크: 현재 페이지 저장
		File savefile = new File(Save_Path + "/" + "lastpage.txt");
		try {
			FileOutputStream fos = new FileOutputStream(savefile);
			fos.write(pageText.getBytes());
			fos.close();
		} catch (IOException e) {
		}
		finish();
	}

	/**
	 * The dialog asks whether to close and says reading can later resume from this page. "Yes"
	 * saves the page and opens TabHostActivity1 with tabNum "1" before finishing; "No" has no
	 * listener and only dismisses.
	 */
	public void confirmExit() {
		new AlertDialog.Builder(CurlActivity_Menu.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(name_d)
				.setMessage("닫으시겠습니까? (다음에 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽을 수 있습니다.)").setPositiveButton("예",
				new DialogInterface.OnClickListener() { public void onClick(
						DialogInterface dialog, int which) {
						currentPageIndex = CurlActivity_Menu.pagenum();
						String pageText = String.valueOf(currentPageIndex);
						// 북마크: 현재 페이지 저장
						File savefile = new File(Save_Path + "/"
								+ "lastpage.txt");
						try {
							FileOutputStream fos = new FileOutputStream(savefile);
							fos.write(pageText.getBytes());
							fos.close();
						} catch (IOException e) {
						}
						Intent main = new Intent(CurlActivity_Menu.this,
								TabHostActivity1.class);
						main.putExtra("tabNum", "1"); // 1 탭을 눌려져 있는 상태로
						startActivity(main);
						finish();
					}
				}).setNegativeButton("아니오", null).show();
	}

	/**
	 * Forwards pause and resume to CurlView so its rendering follows the activity lifecycle.
	 */
	@Override public void onPause() {
		super.onPause();
		mCurlView.onPause();
	}

	@Override public void onResume() {
		super.onResume();
		mCurlView.onResume();
	}

	/**
	 * Reads the static view, so it reflects the instance created last and throws if onCreate has
	 * not run.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * A landscape size (width greater than height) shows two pages side by side. Portrait or
	 * square shows one page. Margins are zero in both cases.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(0, 0, 0, 0);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(0, 0, 0, 0);
			}
		}
	}

	private class PageProvider implements CurlView.PageProvider {
		/**
		 * The page count CurlView sees, for example 31 for num4 "30".
		 */
		public int getPageCount() {
			return pageCount;
		}

		/**
		 * The loop checks 0..pageCount, so a requested index from 0 to pageCount matches exactly
		 * once and loads "<index>.jpg". For example, index 7 decodes Save_Path/7.jpg. A missing or
		 * undecodable file gives a null bitmap from BitmapFactory.
		 */
		@SuppressLint("SdCardPath") public void updatePage(CurlPage page,
				int width, int height, int index) {
			// 페이지 이미지는 "<번호>.jpg" 파일
			for (int i = 0; i < pageCount + 1; i++) {
				if (index == i) {
					Bitmap cachedImage = BitmapFactory.decodeFile(Save_Path
							+ "/" + i + ".jpg");
					page.setBitmap(cachedImage, CurlPage.SIDE_BOTH);
				}
			}
		}
	}

	private MediaPlayer isPlaying() {
		return null;
	}

	private MediaPlayer create() {
		return null;
	}

	/**
	 * Builds a custom toast from R.layout.toast that shows only the current page number, pinned to
	 * the left edge.
	 */
	public void toastStart() {
		String pageText = String.valueOf(CurlActivity_Menu.pagenum());
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout1 = inflater.inflate(R.layout.toast, null);

		TextView tv = (TextView) layout1.findViewById(R.id.message);

		tv.setText(pageText);

		Toast toast = new Toast(this);
		toast.setView(layout1);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.LEFT, 0, 0);
		toast.show();
	}

	/**
	 * Shows the page toast once, one second after the call. new Handler() binds to the calling
	 * thread's Looper, so this must run on a thread that has one, such as the UI thread.
	 */
	public void toastAct() {
		final Handler mHandler = new Handler();
		// 비동기 타이머
		mHandler.postDelayed(new Runnable() {
			public void run() {
				toastStart();
				mHandler.removeMessages(0);
			}
		}, 1000);
	}

	/**
	 * Runs once, one second after the call, on the caller's Looper. It builds the page label from
	 * which of "<page>.txt", "<page>.page" and "<page>.mp4" exist.
	 */
	public static void txtAct() {
		final Handler mHandler = new Handler();
		// 비동기 타이머: 1초 뒤 페이지 표시(C = .page, M = .txt)와 동영상 버튼 갱신
		mHandler.postDelayed(new Runnable() {
			public void run() {
				currentPageIndex = CurlActivity_Menu.pagenum();
				String pageText = String.valueOf(currentPageIndex);
				// The branches cover all eight existence combinations. The prefix is "CM" for .txt
				// and .page together, "M" for .txt alone, "C" for .page alone and none otherwise;
				// button10 is shown exactly when the .mp4 exists.
				if ((new File(Save_Path + "/" + pageText + ".txt")).exists()
						&& (new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& (new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText("CM " + pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if ((new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& (new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& !(new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText("CM " + pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else if ((new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& !(new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& (new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					// Example: page 12 with 12.txt and 12.mp4 but no 12.page gives "M 12/30" for
					// num4 "30", in blue, with the video button visible.
					textview.setText("M " + pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if ((new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& !(new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& !(new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText("M " + pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else if (!(new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& (new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& (new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText("C " + pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if (!(new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& (new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& !(new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText("C " + pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (!(new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& !(new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& (new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText(pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				}
				else if (!(new File(Save_Path + "/" + pageText + ".txt"))
						.exists()
						&& !(new File(Save_Path + "/" + pageText + ".page"))
								.exists()
						&& !(new File(Save_Path + "/" + pageText + ".mp4"))
								.exists()) {
					textview.setText(pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				}
				else {
					textview.setText(pageText + "/" + totalPagesText);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);
				}
				mHandler.removeMessages(0);
			}
		}, 1000);

	}

	/**
	 * Sets a plain black "page/total" label immediately, at size 17, with no file checks and no
	 * change to button10.
	 */
	public void txtAct0() {
		currentPageIndex = CurlActivity_Menu.pagenum();
		String pageText = String.valueOf(currentPageIndex);
		textview.setText(pageText + "/" + totalPagesText);
		textview.setTextSize(17);
		textview.setTextColor(Color.BLACK);

	}

	/**
	 * Collects absolute paths in the newbook folder whose extension is listed in
	 * AppConstant.FILE_EXTN. An empty folder shows a toast and a missing folder an error dialog;
	 * both return an empty list.
	 */
	public ArrayList<String> getFilePaths() {

		ArrayList<String> filePaths = new ArrayList<String>();
		File directory = new File(Save_Path + "/newbook");
		if (directory.isDirectory()) {

			File[] listFiles = directory.listFiles();
			if (listFiles.length > 0) {
				for (int i = 0; i < listFiles.length; i++) {
					String filePath = listFiles[i].getAbsolutePath();
					if (IsSupportedFile(filePath)) {
						filePaths.add(filePath); // add media file path into list
					}
					// Records the total number of entries, unsupported files included; the value
					// is the same on every pass.
					filenum = listFiles.length; // 파일 수
				}
			} else {
				Toast.makeText(
						getBaseContext(),
						mp_50 + " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_Menu.this);
			alert.setTitle("Error!");
			alert.setMessage(mp_50
					+ "/newbook"
					+ "directory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;
	}

	/**
	 * Takes the text after the last dot and lowercases it in the default locale:
	 * "/x/newbook/3.JPG" gives "jpg". With no dot, lastIndexOf returns -1 and the whole path is
	 * tested.
	 */
	private boolean IsSupportedFile(String filePath) {
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1),
				filePath.length());
		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;
	}

	// === Show Seek Bar View
	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left);
		// Puts the slider at the last applied brightness before the panel slides in.
		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	private void showPanel2() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);
		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}

	private void showPanel3() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left3);
		panel3.setVisibility(View.VISIBLE);
		panel3.startAnimation(animation);
	}

	// ====================bright====================
	private void setBrightness(int value) {

		// Clamps to 10..100 and maps to the window's 0..1 brightness: 4 becomes 0.10, 120 becomes
		// 1.00 and 55 becomes 0.55. Only this window is affected, not the system setting.
		if (value < 10) {
			value = 10;
		} else if (value > 100) {
			value = 100;
		}

		brightness = value;

		LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = (float) value / 100;
		getWindow().setAttributes(params);
		
	}

	private void hidePanel() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right);
		// The slide-out animation starts first and the panel is then set GONE in the same call.
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);

	}

	private void hidePanel2() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}

	private void hidePanel3() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right3);
		panel3.startAnimation(animation);
		panel3.setVisibility(View.GONE);

	}

	/**
	 * Each progress change applies the brightness at once and updates the label, which reads
	 * "brightness level: N". Lifting the finger hides the panel.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			setBrightness(progress);
			// Shows the raw progress, so values below 10 appear here even though setBrightness
			// applies 10.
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

}
