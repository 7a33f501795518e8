/*
 * Shows a book whose pages are JPEG files in a folder on external storage, with a page-curl view,
 * and links it to notes, bookmarks, page search, a copied "my book" and a full-screen reader.
 * onCreate reads the launch extras, builds Save_Path, gives the CurlView a PageProvider that
 * decodes "<index>.jpg", and wires the buttons and a custom menu. Most handlers read the current
 * index through pagenum() and forward the same extras to another activity, often finishing this
 * one. The current page is written to lastpage.txt on back, on leaving for my book and on
 * confirmed exit, and read back to resume. Static fields shared with the static pagenum() and
 * txtAct() are set in onCreate, so those two need onCreate to have run first.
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
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
 * Implements the CustomMenu listener so that MenuItemSelectedEvent receives the items chosen in
 * mMenu.
 */
public class CurlActivity_Menu_Intro extends Activity implements CustomMenu.OnMenuItemSelectedListener {

	private CustomMenu mMenu;

	private View panel, panel2, panel3;
	private SeekBar seekbar;
	private TextView text01;

	/**
	 * These values equal the ids given in loadMenuItems. MenuItemSelectedEvent switches on the
	 * literals 5 to 12, so change both places together.
	 */
	public static final int MENU_ITEM_5 = 5;
	public static final int MENU_ITEM_6 = 6;
	public static final int MENU_ITEM_7 = 7;
	public static final int MENU_ITEM_8 = 8;
	public static final int MENU_ITEM_9 = 9;
	public static final int MENU_ITEM_10 = 10;
	public static final int MENU_ITEM_11 = 11;
	public static final int MENU_ITEM_12 = 12;
	static TextView textview;
	static Button button10;
	static Button button11;
	static Button btn2;
	/**
	 * Static so the static pagenum() and txtAct() can read the page index. Each new instance of
	 * this activity overwrites it in onCreate.
	 */
	private static CurlView mCurlView; // 펄럭이는 기능
	private static MediaPlayer mediaPlayer;

	/**
	 * Holds the index last read through pagenum(). Each handler refreshes it before building the
	 * page text it passes on.
	 */
	static int currentPage;
	static int unusedInt;
	/**
	 * Book folder, set only when external storage is mounted. Otherwise it keeps whatever value it
	 * already had. Every page, note, bookmark and lastpage.txt path is built from it.
	 */
	static String Save_Path;
	public static String ss2;
	/**
	 * The raw "num4" extra. It is passed on unchanged to other screens and shown after the slash
	 * in the page label.
	 */
	static String totalPagesText;
	int filenum;

	private ArrayList<String> imagePaths = new ArrayList<String>();

	/**
	 * Screen brightness in percent, kept within 10 to 100 by setBrightness. The seek bar is set to
	 * it each time the panel opens.
	 */
	private int brightness = 50;
	int num;
	int index;
	int counter;

	Bitmap bitmap;
	Button btn;
	/**
	 * totalPageCount is "num4" plus one. For example, "120" gives 121 pages with indices 0 to 120.
	 */
	int tempNumber, tempIndex, totalPageCount;
	int tempPageCount;

	URL url;
	String uri = "http://books.example/library/curl/5/1.jpg";
	Bitmap pageBitmap = null;

	String bookId, bookFolder;
	String Save_folder = "/" + bookFolder;

	String name_d, name_d2, name_d3;
	String startPageText;
	String extraText;
	String lastPageText;
	String tempText;
	String newbookFileCountText;
	int newbookFileCount;
	String selectedNum;
	File[] listFiles;

	@SuppressLint({ "CutPasteId", "InflateParams" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		win.setContentView(R.layout.main_curl2);

		// 레이아웃위에 또다른 레이아웃 삽입시작
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.test, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The overlay is added to the same window, so the findViewById calls below find views from
		// both main_curl2 and the inflated test layout.
		win.addContentView(linear, paramlinear);
		// 레이아웃위에 또다른 레이아웃 삽입완료

		panel = findViewById(R.id.panel01);
		panel2 = findViewById(R.id.panel02);

		text01 = (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);

		final Button showBtn = (Button) findViewById(R.id.showBtn);
		final Button showBtn2 = (Button) findViewById(R.id.showBtn2);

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

		// Moving the seek bar changes the window brightness at once. Releasing it hides the panel.
		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// CustomMenu 기본생성
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		// Selecting an item closes the menu. The grid shows 4 items per row in portrait and 8 in
		// landscape. loadMenuItems needs mMenu to exist, so it must come after the constructor.
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();

		// The launching intent must carry extras. "num4" must be an integer string, or
		// Integer.valueOf throws.
		Bundle extras = getIntent().getExtras();
		startPageText = extras.getString("num");
		totalPagesText = extras.getString("num4");

		name_d = extras.getString("name_d");
		bookId = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");

		totalPageCount = Integer.valueOf(extras.getString("num4")) + 1;

		// 시작 페이지 정보가 없으면 0페이지부터
		if (startPageText == null) {
			num = 0;
		} else {
			// "num" must be plain decimal digits. For example, "37" opens the curl view at index
			// 37.
			num = Integer.parseInt(startPageText);
		}

		String ext = Environment.getExternalStorageState();

		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// Gives a path like <external storage>/Android/data/<app package>/<bookFolder>, with
			// no trailing separator. That is why later paths add "/" themselves.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
					+ "data" + File.separator + "com.jalsarix.ymyung" + File.separator + bookFolder;
		}

		// The provider is attached before setCurrentIndex, so the starting page can be drawn from
		// the right file.
		index = num;
		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);

		// Gray backdrop drawn around the page bitmaps.
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		textview = (TextView) findViewById(R.id.txt1);
		button10 = (Button) findViewById(R.id.txt2);

		// Stays hidden until txtAct finds an .mp4 file for the current page.
		button10.setVisibility(View.INVISIBLE);
		Button btn2 = (Button) findViewById(R.id.btn02);
		Button btn3 = (Button) findViewById(R.id.btn03);
		Button button = (Button) findViewById(R.id.btn003);
		Button btn4 = (Button) findViewById(R.id.btn04);
		Button btn5 = (Button) findViewById(R.id.btn05);

		Button bt1 = (Button) findViewById(R.id.bt01);
		Button bt2 = (Button) findViewById(R.id.bt02);
		Button bt3 = (Button) findViewById(R.id.bt03);
		Button bt33 = (Button) findViewById(R.id.bt033);

		Button b1 = (Button) findViewById(R.id.b01);
		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);

		// read.txt is created only once and holds the folder name. An existing file is left as it
		// is, and a failed write is ignored.
		File savefile = new File(Save_Path + "/read.txt");
		if (!savefile.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(bookFolder.getBytes());
				fos.close();
			} catch (IOException ie) {
			}
		}

		// Updates the page label after a 1 second delay, using the index the curl view has at that
		// moment.
		txtAct();

		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the note screen for the current page. This activity stays open underneath.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				Intent intent = new Intent(CurlActivity_Menu_Intro.this, DialogSub.class);

				intent.putExtra("num", pageNum);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookId);
				intent.putExtra("mp_50", bookFolder);

				startActivity(intent);

			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the page search screen and finishes this one, so going back does not
				// return to this reader.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, ClipActivitySearch.class);
				intent2.putExtra("num", pageNum);
				intent2.putExtra("num4", totalPagesText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookId);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

			}
		});

		// 마이북 버튼
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Saves the current page first, so a later resume returns here. It then counts the
				// .jpg files in newbook, matching case-insensitively, and opens my book only if
				// the count is at least one.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				File savefile = new File(Save_Path + "/lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(pageNum.getBytes());
					fos.close();
				} catch (IOException ie) {
				}

				File directory = new File(Save_Path + "/newbook");

				if (directory.isDirectory()) {

					FilenameFilter filter = new FilenameFilter() {
						@Override
						@SuppressLint("DefaultLocale")
						public boolean accept(File dir, String filename) {
							Boolean bOK = false;
							if (filename.toLowerCase().endsWith(".jpg")) {
								bOK = true;
							}
							return bOK;

						}
					};
					File listFiles[] = directory.listFiles(filter);
					// The length goes to text and back to a number. For example, 3 files gives "3"
					// and then 3.
					newbookFileCountText = String.valueOf(Integer.valueOf(String.valueOf(listFiles.length)));
					newbookFileCount = Integer.valueOf(newbookFileCountText);
				} else {
					newbookFileCount = 0;
				}

				if (newbookFileCount == 0) {
					// With no copied pages the user stays on this screen and sees a toast.
					Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();
				} else {

					Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Mybook.class);
					intent2.putExtra("num", pageNum);
					intent2.putExtra("name_d", name_d);
					intent2.putExtra("mp_49", bookId);
					intent2.putExtra("mp_50", bookFolder);
					startActivity(intent2);
					finish();

				}

			}
		});

		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the screen that copies the current page into my book. This reader is not
				// finished.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, ClipActivityNewBook.class);
				intent2.putExtra("num", pageNum);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookId);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);

			}
		});

		// 현재 페이지를 책갈피로 등록
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A bookmark is the file "<page>.page", made by copying the bytes of the folder's
				// .nomedia file. txtAct only checks that this file exists to show the "C" marker.
				// The toast appears even if the copy threw.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				try {
					FileInputStream inputStream = new FileInputStream(Save_Path + "/.nomedia"); // 읽기(Input)
					FileOutputStream outputStream = new FileOutputStream(Save_Path + "/" + pageNum + ".page"); // 쓰기(Output)
					FileChannel fcin = inputStream.getChannel();
					FileChannel fcout = outputStream.getChannel();
					long size = fcin.size();
					// Copies size bytes starting at offset 0. An empty .nomedia file still
					// produces a bookmark file, which counts as a bookmark.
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

				Toast t = Toast.makeText(CurlActivity_Menu_Intro.this.getBaseContext(), pageNum + " 페이지가 책갈피로 등록되었습니다.",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();

				hidePanel2();
			}
		});

		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the bookmark list with the current page and total, closes the panel, then
				// finishes this reader.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Chak3.class);
				intent2.putExtra("num", pageNum);
				intent2.putExtra("num4", totalPagesText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookId);
				intent2.putExtra("mp_50", bookFolder);

				startActivity(intent2);

				hidePanel2();

				finish();
			}
		});

		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the bookmark delete screen. This reader stays open behind it.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Chak_Delete.class);
				intent2.putExtra("num", pageNum);
				intent2.putExtra("num4", totalPagesText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookId);
				intent2.putExtra("mp_50", bookFolder);

				startActivity(intent2);

				hidePanel2();

			}
		});

		bt33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the my-book page delete screen and finishes this reader.
				currentPage = pagenum();
				String pageNum = String.valueOf(currentPage);

				Intent intent = new Intent(CurlActivity_Menu_Intro.this, ClipActivityDelete.class);
				intent.putExtra("num", pageNum);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookId);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();

			}
		});

		// 원본북가기
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resumes reading by joining every line of lastpage.txt into lastPageText. If the
				// read fails, lastPageText keeps its previous value. For example, a file holding
				// "42" with num4 "120" shows the toast "원본북 42/121 P".
				String loadPath = Save_Path + "/lastpage.txt";
				try {
					FileInputStream fis = new FileInputStream(loadPath);

					BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

					String temp;

					// 읽어들인 한줄의 문자열을 저장할 출력 문자열이다.
					String content = "";

					// Read From the File & Store it in the String
					while ((temp = bufferReader.readLine()) != null) {
						content += temp;
					}

					Log.v(null, content + "");
					lastPageText = content + "";

				} catch (Exception ie) {
				}

				Toast t = Toast.makeText(CurlActivity_Menu_Intro.this.getBaseContext(), "원본북 "
						+ (lastPageText) + "/" + (totalPageCount) + " P", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();

				// Goes to the saved page by starting this same activity again with it as "num" and
				// finishing the current one, instead of moving the curl view in place.
				Intent intent = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Menu_Intro.class);
				intent.putExtra("num", lastPageText);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookId);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();

			}
		});

		// 전체화면으로 가기
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Switches to the full-screen reader at the current page and passes all five
				// extras.
				currentPage = pagenum();
				ss2 = String.valueOf(currentPage);

				Intent intent = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Menu_Full.class);
				intent.putExtra("num", ss2);
				intent.putExtra("num4", totalPagesText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookId);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
				finish();

			}
		});

		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only closes the bookmark panel.
				hidePanel2();
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// The hardware menu key toggles the custom menu instead of the system options menu. Every
		// other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;

	}

	/**
	 * Builds eight items with ids 5 to 12, in the order they appear in the grid. The first item is
	 * overwritten before it is used. The items are only set while the menu is hidden, and any
	 * exception is shown in a dialog.
	 */
	private void loadMenuItems() {

		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();

		cmi = new CustomMenuItem();
		cmi.setCaption("현재페이지번호");
		cmi.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		cmi.setId(5);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("메모보기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_edit);
		cmi.setId(6);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("이어읽기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		cmi.setId(7);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("현재화일명");
		cmi.setImageResourceId(android.R.drawable.ic_menu_search);
		cmi.setId(8);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("마이북가기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_view);
		cmi.setId(9);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("페이지바로가기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_directions);
		cmi.setId(10);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("마이북으로 복사");
		cmi.setImageResourceId(android.R.drawable.ic_menu_delete);
		cmi.setId(11);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("전체화면으로");
		cmi.setImageResourceId(android.R.drawable.ic_menu_info_details);
		cmi.setId(12);
		menuItems.add(cmi);

		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(CurlActivity_Menu_Intro.this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}

	private void doMenu() {

		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			// The menu is anchored to the curl view.
			mMenu.show(findViewById(R.id.curl));
		}

	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		// Each id repeats the matching button action or opens an extra dialog. Cases 10 to 12 end
		// with return, which has the same effect as break because the switch is the last
		// statement.
		switch (selection.getId()) {
		case 5: {

			// Opens the page-number dialog. It passes only the page, the total and the folder.
			currentPage = pagenum();
			ss2 = String.valueOf(currentPage);

			Intent intent1 = new Intent(CurlActivity_Menu_Intro.this, DialogFileOrg.class);
			intent1.putExtra("num", ss2);
			intent1.putExtra("num4", totalPagesText);
			intent1.putExtra("mp_50", bookFolder);
			startActivity(intent1);
			break;
		}

		case 6: {
			currentPage = pagenum();

			String pageNum = String.valueOf(currentPage);

			Intent intent = new Intent(CurlActivity_Menu_Intro.this, DialogSub.class);

			intent.putExtra("num", pageNum);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookId);
			intent.putExtra("mp_50", bookFolder);

			startActivity(intent);

			break;
		}
		case 7: {
			// Does the same as the b1 button, except the toast appears at the bottom and uses the
			// activity as its context.
			String loadPath = Save_Path + "/lastpage.txt";

			try {
				FileInputStream fis = new FileInputStream(loadPath);

				BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));

				String temp;

				// 읽어들인 한줄의 문자열을 저장할 출력 문자열이다.
				String content = "";

				// Read From the File & Store it in the String
				while ((temp = bufferReader.readLine()) != null) {
					content += temp;
				}

				Log.v(null, content + "");
				lastPageText = content + "";

			} catch (Exception ie) {
			}

			Toast t = Toast.makeText(CurlActivity_Menu_Intro.this, "원본북 " + (lastPageText) + "/"
					+ (totalPageCount) + " P", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();

			Intent intent = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Menu_Intro.class);
			intent.putExtra("num", lastPageText);
			intent.putExtra("num4", totalPagesText);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", bookId);
			intent.putExtra("mp_50", bookFolder);
			startActivity(intent);
			finish();

			break;
		}

		case 8: {

			// Opens the file-name dialog for the current page with the same three extras as case
			// 5.
			currentPage = pagenum();
			ss2 = String.valueOf(currentPage);

			Intent intent1 = new Intent(CurlActivity_Menu_Intro.this, DialogFileOrg_Dir.class);
			intent1.putExtra("num", ss2);
			intent1.putExtra("num4", totalPagesText);
			intent1.putExtra("mp_50", bookFolder);
			startActivity(intent1);
			break;
		}
		case 9: {
			// Unlike btn4, the count text is only refreshed when newbook is a directory. Otherwise
			// the value left from an earlier call decides. Only the exact text "0" keeps the user
			// here.
			currentPage = pagenum();

			String pageNum = String.valueOf(currentPage);

			File savefile = new File(Save_Path + "/lastpage.txt");
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(pageNum.getBytes());
				fos.close();
			} catch (IOException ie) {
			}

			File directory = new File(Save_Path + "/newbook");

			if (directory.isDirectory()) {

				FilenameFilter filter = new FilenameFilter() {
					@Override
					@SuppressLint("DefaultLocale")
					public boolean accept(File dir, String filename) {
						Boolean bOK = false;
						if (filename.toLowerCase().endsWith(".jpg")) {
							bOK = true;
						}
						return bOK;

					}
				};
				File listFiles[] = directory.listFiles(filter);
				newbookFileCountText = String.valueOf(Integer.valueOf(String.valueOf(listFiles.length)));
			}

			if ("0".equals(newbookFileCountText)) {
				Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.", Toast.LENGTH_SHORT).show();

			} else {

				Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Mybook.class);
				intent2.putExtra("num", pageNum);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookId);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

			}
			break;

		}

		case 10: {
			// Same as btn3: page search, then this reader finishes.
			currentPage = pagenum();

			String pageNum = String.valueOf(currentPage);

			Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, ClipActivitySearch.class);
			intent2.putExtra("num", pageNum);
			intent2.putExtra("num4", totalPagesText);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookId);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();

			return;
		}
		case 11: {
			// Same as btn5. This reader stays open.
			currentPage = pagenum();

			String pageNum = String.valueOf(currentPage);

			Intent intent2 = new Intent(CurlActivity_Menu_Intro.this, ClipActivityNewBook.class);

			intent2.putExtra("num", pageNum);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookId);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);

			return;
		}
		case 12: {
			// Same target as b3, but only the page, total and folder are passed. No "name_d" or
			// "mp_49" is sent.
			currentPage = pagenum();
			ss2 = String.valueOf(currentPage);

			Intent intent1 = new Intent(CurlActivity_Menu_Intro.this, CurlActivity_Menu_Full.class);
			intent1.putExtra("num", ss2);
			intent1.putExtra("num4", totalPagesText);
			intent1.putExtra("mp_50", bookFolder);
			startActivity(intent1);
			finish();

			return;
		}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passes the pause on to the curl view so it can stop its own work along with the
		// activity.
		mCurlView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the resume on to the curl view.
		mCurlView.onResume();
	}

	/**
	 * Reads the static curl view, so it gives the index of the most recently created instance.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

	private MediaPlayer isPlaying() {
		return null;
	}

	private MediaPlayer create() {
		return null;
	}

	/**
	 * Shows the current page number in a custom toast layout near the left edge.
	 */
	public void toastStart() {
		Context mContext = this;
		String pageNum = String.valueOf(pagenum());
		// 커스텀 토스트 띄우게
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toastLayout = inflater.inflate(R.layout.toast, null);
		TextView tv = (TextView) toastLayout.findViewById(R.id.message);
		tv.setText(pageNum);

		// 방금만든 커스텀 레이아웃을 토스트에 추가하고 화면에 띄움
		Toast toast = new Toast(mContext);
		toast.setView(toastLayout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.LEFT, 0, 0);

		toast.show();

	}

	public void toastAct() {
		// The Handler binds to the calling thread's Looper, and toastStart runs there after 1000
		// ms.
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				toastStart();

				mHandler.removeMessages(0);

			}
		}, 1000);

	}

	/**
	 * Must be called on a thread with a Looper, because new Handler() needs one. After one second
	 * it builds the label from the files for the current page. For example, page 12 with 12.txt
	 * and 12.mp4 but no 12.page shows "M 12/120" in blue and makes button10 visible.
	 */
	public static void txtAct() {
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The index is read when the runnable runs, not when txtAct is called.
				currentPage = pagenum();

				String pageNum = String.valueOf(currentPage);

				// .txt 파일이 있으면 "M", .page(책갈피) 파일이 있으면 "C" 표시, .mp4 파일이 있으면 button10을 보인다
				if (new File(Save_Path + "/" + pageNum + ".txt").exists()) {
					if (new File(Save_Path + "/" + pageNum + ".page").exists()) {
						if (new File(Save_Path + "/" + pageNum + ".mp4").exists()) {
							textview.setText("CM " + (pageNum) + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);

							button10.setVisibility(View.VISIBLE);

						} else {
							textview.setText("CM " + (pageNum) + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);
							button10.setVisibility(View.INVISIBLE);
						}
					} else {

						if (new File(Save_Path + "/" + pageNum + ".mp4").exists()) {

							textview.setText("M " + (pageNum) + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);

							button10.setVisibility(View.VISIBLE);
						} else {
							textview.setText("M " + (pageNum) + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);
							button10.setVisibility(View.INVISIBLE);
						}
					}

				} else {
					if (new File(Save_Path + "/" + pageNum + ".page").exists()) {

						if (new File(Save_Path + "/" + pageNum + ".mp4").exists()) {
							textview.setText("C " + (pageNum) + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);

							button10.setVisibility(View.VISIBLE);
						} else {
							textview.setText("C " + (pageNum) + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);
							button10.setVisibility(View.INVISIBLE);
						}

					} else {
						if (new File(Save_Path + "/" + pageNum + ".mp4").exists()) {

							textview.setText(pageNum + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);

							button10.setVisibility(View.VISIBLE);
						} else {
							textview.setText(pageNum + "/" + totalPagesText);
							textview.setTextSize(15);
							textview.setTextColor(0xff0000ff);
							button10.setVisibility(View.INVISIBLE);
						}

					}
				}

				// Removes pending messages with what 0 from this handler. The runnable itself has
				// already run.
				mHandler.removeMessages(0);

			}
		}, 1000);

	}

	/**
	 * Writes the label at once, in black at 17sp, with no note or bookmark marker.
	 */
	public void txtAct0() {

		currentPage = pagenum();

		String pageNum = String.valueOf(currentPage);

		textview.setText(pageNum + "/" + totalPagesText);

		textview.setTextSize(17);
		textview.setTextColor(0xff000000);

	}

	/**
	 * Lists the entries in newbook and keeps those whose extension is in AppConstant.FILE_EXTN. An
	 * empty folder gives a toast, and a missing folder gives a dialog. Either way the returned
	 * list is empty.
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
					// Set to the count of all entries, including the ones the extension check
					// skipped.
					filenum = listFiles.length;

				}
			} else {
				// image directory is empty
				Toast.makeText(getBaseContext(), bookFolder + " is empty. Please load some images in it !",
						Toast.LENGTH_LONG).show();
			}

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Error!");
			alert.setMessage(
					bookFolder + "/newbookdirectory path is not valid! Please set the image directory name AppConstant.java class");
			alert.setPositiveButton("OK", null);
			alert.show();
		}

		return filePaths;

	}

	private boolean IsSupportedFile(String filePath) {
		// Takes the text after the last dot. A path with no dot yields the whole path. For
		// example, "/x/newbook/3.JPG" gives "JPG", which becomes "jpg" before the lookup.
		String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());

		if (AppConstant.FILE_EXTN.contains(ext.toLowerCase(Locale.getDefault())))
			return true;
		else
			return false;

	}

	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left);

		// Setting the progress fires onProgressChanged, so the stored brightness is applied again
		// and the label text is refreshed.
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

	private void setBrightness(int brightness) {
		// The parameter shadows the field, so the clamped value is what gets stored. For example,
		// 5 becomes 10 and gives 0.10f, and 100 gives 1.0f.
		if (brightness < 10)
			brightness = 10;
		else if (brightness > 100)
			brightness = 100;

		this.brightness = brightness;

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = (float) brightness / (float) 100;
		// 밝기를 설정합니다.
		getWindow().setAttributes(params);
	}

	private void hidePanel() {
		// The slide-out animation starts on the view just before it is marked GONE.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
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

	@Override
	public void onBackPressed() {

		// Saves the current page to lastpage.txt, then finishes without calling the default back
		// handling.
		currentPage = pagenum();

		String pageNum = String.valueOf(currentPage);

		File savefile = new File(Save_Path + "/lastpage.txt");
		try {
			FileOutputStream fos = new FileOutputStream(savefile);
			fos.write(pageNum.getBytes());
			fos.close();
		} catch (IOException ie) {
		}

		finish();

	}

	public void confirmExit() {

		// The Yes button reads the index again when clicked, so it saves the page shown at that
		// moment. No just closes the dialog.
		currentPage = pagenum();
		String pageNum = String.valueOf(currentPage);

		new AlertDialog.Builder(this).setTitle(name_d)
				.setMessage("닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽기 하실 수 있습니다.)")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						currentPage = pagenum();

						String pageNum = String.valueOf(currentPage);

						File savefile = new File(Save_Path + "/lastpage.txt");
						try {
							FileOutputStream fos = new FileOutputStream(savefile);
							fos.write(pageNum.getBytes());
							fos.close();
						} catch (IOException ie) {
						}

						finish();

					}
				}).setNegativeButton("아니오", null).show();

	}

	/**
	 * Supplies the curl view with the page count and page bitmaps.
	 */
	private class PageProvider implements CurlView.PageProvider {

		// Bitmap provider.

		@Override
		public int getPageCount() {
			// Equals num4 plus one, as set in onCreate.
			return totalPageCount;
		}

		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			// Loops from 0 to totalPageCount inclusive and decodes only when i equals index. An
			// index outside that range leaves the page unchanged. For example, index 7 loads
			// "<Save_Path>/7.jpg" onto both sides of the page.
			for (int i = 0; i < totalPageCount + 1; i++) {
				if (index == i) {
					page.setBitmap(BitmapFactory.decodeFile(Save_Path + "/" + i + ".jpg"), CurlPage.SIDE_BOTH);
				}
			}
		}
	}

	/**
	 * Sets how many pages the curl view shows when its size changes.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {

		// View size change handler.

		@Override
		public void onSizeChanged(int w, int h) {
			// Wider than tall shows two pages side by side. Otherwise one page is shown. Both
			// modes use zero margins.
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
	 * Handles the brightness seek bar inside the slide-out panel.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// 밝기를 변경합니다.
			setBrightness(progress);
			// Shows the raw progress. The applied value is clamped, so a progress of 3 shows 3
			// while the brightness is set to 10.
			text01.setText("밝기 수준 : " + progress);

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// 사용자가 seekbar를 손에서 떼었을 때입니다. panel을 사라지게 합니다.
			hidePanel();
		}
	}
}
