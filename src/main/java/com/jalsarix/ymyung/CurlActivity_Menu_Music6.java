/*
 * Shows a book as curling page images from a folder on external storage and plays each page's mp3:
 * when a page's audio completes, the activity relaunches itself on the next page if that page's
 * mp3 exists, and otherwise returns to CurlActivity_Menu. onCreate reads the intent extras, builds
 * Save_Path, wires the curl view, player and controls, and schedules txtAct to label the page. The
 * static fields mCurlView, mediaPlayer, Save_Path, bookFolder, totalPages, textview and button10
 * serve the static helpers, so onCreate must set them before those run. Controls and the menu pass
 * the current page and the same extras to other activities, mostly after stopping audio and
 * finishing.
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Implements the custom menu's listener so MenuItemSelectedEvent receives the twelve items built
 * by loadMenuItems; most instance fields are written in onCreate and read by the click handlers.
 */
public class CurlActivity_Menu_Music6 extends Activity implements
		CustomMenu.OnMenuItemSelectedListener {
	/**
	 * Current curl index, rewritten from pagenum() by each handler just before use; being static,
	 * it is shared with txtAct's delayed runnable.
	 */
	static int pageNumber;
	int nextPage;
	int num;
	String startPageText;
	/**
	 * The "num4" extra kept as a string: the last page index, shown as the total in the page label
	 * and passed on unchanged to the activities launched here.
	 */
	static String totalPages;
	String name_d;
	Button btn;
	String nextPageText;
	String currentPageText;
	String selectnum;
	int filenum;
	File[] listFiles;
	String Save_folder = "/" + bookFolder;
	/**
	 * Folder of the open book, set in onCreate only when external storage is mounted; the .jpg,
	 * .mp3, .txt, .page, .mp4, lastpage.txt and .nomedia paths below are built from it, except
	 * toastAct's audio path.
	 */
	static String Save_Path;
	String bookCategory;
	/**
	 * The "mp_50" extra, the book folder name; static so toastAct can build its audio path without
	 * an instance.
	 */
	static String bookFolder;
	int index = 0;
	private View panel;
	private View panel2;
	private SeekBar seekbar;
	/**
	 * Last applied brightness on a 10 to 100 scale, starting at 50; showPanel moves the seek bar
	 * back to it each time the panel opens.
	 */
	private int brightness = 50;
	private TextView text01;
	int spareNumber5;
	String spareText;
	String savedPageText;
	int spareNumber44;
	int spareNumber45;
	String spareText4;
	String spareText46;
	/**
	 * Number of pages the curl view may show, "num4" plus one; it is also the total printed in the
	 * resume toast.
	 */
	int pageCount;
	URL url;
	/**
	 * The single player for page audio; loadAudio and PlayPauseAudio4 swap in new instances, so
	 * code reads this field afresh rather than keeping an older reference.
	 */
	private static MediaPlayer mediaPlayer;
	/** The continuous-play listener of onCreate, given to each page's player that loadAudio makes. */
	private static MediaPlayer.OnCompletionListener continuousPlay;
	/**
	 * Static so pagenum can read the current index from static helpers and delayed runnables.
	 */
	private static CurlView mCurlView;
	/**
	 * Page label and video button are static so txtAct's runnable can update them; both are
	 * assigned in onCreate before txtAct is scheduled.
	 */
	static TextView textview;
	static Button button10;
	static int unusedInt;

	/**
	 * Popup menu toggled by the hardware Menu key through doMenu.
	 */
	private CustomMenu mMenu;

	/**
	 * Menu item ids passed to CustomMenuItem.setId and matched in MenuItemSelectedEvent; items 1
	 * to 4 do what button14, button15, button16 and button11 do.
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
	
	/**
	 * Builds the reader in a fixed order: layouts, panels and menu, then the extras and Save_Path,
	 * then the curl view, then the first page's audio and its completion listener, then every
	 * click handler.
	 */
	@SuppressLint({ "CutPasteId", "SdCardPath" }) @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Window win = getWindow();

		// The reader layout goes in first and layout test2 is overlaid on it, so findViewById
		// below can find views from either one.
		win.setContentView(R.layout.main_curl4);

		LayoutInflater inflater2 = getLayoutInflater();
		View layout2 = inflater2.inflate(R.layout.test2, null);
		win.addContentView(layout2, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// panel is opened by showBtn and closed when the seek bar is released; panel2 is opened by
		// showBtn2 and closed by bt1, bt2, bt3 and b4.
		panel = (View) findViewById(R.id.panel01);
		panel2 = (View) findViewById(R.id.panel02);
		text01 = (TextView) findViewById(R.id.text01);
		seekbar = (SeekBar) findViewById(R.id.seekbar01);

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

		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// Four items per row in portrait and eight in landscape, so the twelve items take three
		// full rows, or one full row plus a row of four; the menu hides itself after a selection.
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);

		loadMenuItems();

		// The launching intent must carry extras: getExtras would be null without them, and "num4"
		// must parse as an integer or the pageCount line throws.
		Bundle extras = getIntent().getExtras();
		startPageText = extras.getString("num");
		totalPages = extras.getString("num4");
		name_d = extras.getString("name_d");
		bookCategory = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");

		// "num4" is the last page index, so the count is one more: "40" gives 41 pages, indices 0
		// to 40, all of which updatePage can draw.
		pageCount = Integer.valueOf(extras.getString("num4")) + 1;
		
		// A missing "num" starts at page 0, while a non-numeric one makes parseInt throw; for
		// example "7" opens on index 7.
		if (startPageText == null) {
			num = 0;
		} else {
			num = Integer.parseInt(startPageText);
		}

		String ext = Environment.getExternalStorageState();
		// If storage is not mounted, Save_Path keeps whatever value the static field already had.
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// Book files live under Android/data/com.jalsarix.ymyung/<mp_50>; page N uses N.jpg,
			// N.mp3, N.txt, N.page and N.mp4 in that folder.
			Save_Path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator + bookFolder;
		}

		// index is the start page handed to the curl view below.
		index = num;

		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);
		textview = (TextView) findViewById(R.id.txt1);
		button10 = (Button) findViewById(R.id.txt2);
		// Hidden until txtAct finds an .mp4 for the page.
		button10.setVisibility(View.INVISIBLE);
		Button button11 = (Button) findViewById(R.id.btn11);
		Button button14 = (Button) findViewById(R.id.btn14);
		Button button15 = (Button) findViewById(R.id.btn15);
		Button button16 = (Button) findViewById(R.id.btn16);
		Button bt1 = (Button) findViewById(R.id.bt01);
		Button bt2 = (Button) findViewById(R.id.bt02);
		Button bt3 = (Button) findViewById(R.id.bt03);
		Button btn2 = (Button) findViewById(R.id.btn02);
		Button btn3 = (Button) findViewById(R.id.btn03);
		Button btn4 = (Button) findViewById(R.id.btn04);
		Button btn5 = (Button) findViewById(R.id.btn05);
		Button b1 = (Button) findViewById(R.id.b01);
		Button b3 = (Button) findViewById(R.id.b03);
		Button b4 = (Button) findViewById(R.id.b04);

		// Scheduled here, after textview and button10 are assigned, because its runnable writes to
		// both one second later.
		txtAct();

		// The first page's audio is played straight from Save_Path/<num>.mp3 using the raw "num"
		// text; later pages come from relaunching this activity or from loadAudio.
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(Save_Path + "/" + startPageText + ".mp3");
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		mediaPlayer.start();
		// The listener is stored in continuousPlay as it is set, so players that loadAudio creates
		// later chain pages the same way.
		mediaPlayer.setOnCompletionListener(continuousPlay = new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// After completion the player is not playing, so PlayPauseAudio4 leaves it as is.
				PlayPauseAudio4();

				// The next page comes from the curl view's current index, not from the page whose
				// audio just ended; if the reader curled to page 12 while page 7 played, the check
				// is for 13.mp3.
				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);
				// The string round trip leaves the value unchanged: page 7 gives 8 and
				// nextPageText "8".
				nextPage = Integer.valueOf(
						String.valueOf(pageNumber)).intValue() + 1;
				String nextPageText = String.valueOf(nextPage);

				Intent intent = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Music6.class);
				intent.putExtra("num", nextPageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookCategory);
				intent.putExtra("mp_50", bookFolder);
				// Only the next page's .mp3 decides whether the chain goes on; with num4 "40" and
				// audio for pages 0 to 40, page 40's completion finds no 41.mp3 and takes the else
				// branch.
				if (new File(Save_Path + "/" + nextPageText + ".mp3").exists()) {
					startActivity(intent);
					finish();
				} else {
					// End of the chain: after the toast, CurlActivity_Menu opens on the page just
					// played and this instance finishes.
					Toast.makeText(getBaseContext(), "연속오디오가 완료되었습니다.",
							Toast.LENGTH_LONG).show();
					Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
							CurlActivity_Menu.class);
					intent2.putExtra("num", currentPageText);
					intent2.putExtra("num4", totalPages);
					intent2.putExtra("name_d", name_d);
					intent2.putExtra("mp_49", bookCategory);
					intent2.putExtra("mp_50", bookFolder);
					startActivity(intent2);
					finish();
				}

			}
		});

		// Stops playing audio, hands the current page and all five extras to
		// CurlActivity_Menu_Music5, and finishes.
		button14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Music5.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

			}
		});

		// Same steps as button14, but the target is CurlActivity_Menu_Music55.
		button15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Music55.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

			}
		});

		// Relaunches this activity on the current page, so continuous audio restarts from the page
		// now shown.
		button16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Music6.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();

			}
		});

		// Stops audio and leaves for CurlActivity_Menu on the current page.
		button11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});

		// Visible only when txtAct found <page>.mp4; stops audio and opens
		// CurlActivity_Menu_Video2_Music6 on the current page.
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);
				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Video2_Music6.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});

		// Bookmarks the current page by copying Save_Path/.nomedia byte for byte to <page>.page,
		// which txtAct treats as the C mark; audio keeps playing.
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				FileInputStream inputStream;
				FileOutputStream outputStream;
				FileChannel fcin;
				FileChannel fcout;
				try {
					// The source is opened before the output, so if .nomedia is absent the catch
					// is reached before any .page file is created.
					inputStream = new FileInputStream(Save_Path + "/.nomedia");
					outputStream = new FileOutputStream(Save_Path + "/"
							+ currentPageText + ".page");

					fcin = inputStream.getChannel();
					fcout = outputStream.getChannel();

					// Copies from offset 0 up to the source's size; an empty .nomedia still leaves
					// an existing .page file, and txtAct checks only whether it exists.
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
				// The label is not refreshed here; in this class txtAct is called only from
				// onCreate, so the C mark appears once the page is reopened.
				Toast.makeText(
						getBaseContext(),
						currentPageText + " 페이지가 책갈피로 등록되었습니다.",
						Toast.LENGTH_SHORT).show();

				hidePanel2();
			}
		});

		// Stops audio, opens CurlActivity_Chak3_Music on the current page, then closes the panel
		// and finishes.
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Chak3_Music.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);

				hidePanel2();
				finish();
			}
		});

		// Opens CurlActivity_Chak_Delete after stopping audio but does not finish, so this reader
		// stays underneath when that activity closes.
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Chak_Delete.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);

				hidePanel2();

			}
		});

		// Opens DialogSub for the current page without "num4", leaving audio playing and this
		// activity open.
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent = new Intent(CurlActivity_Menu_Music6.this,
						DialogSub.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookCategory);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);
			}
		});

		// Stops audio and leaves for ClipActivitySearchMusic on the current page.
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						ClipActivitySearchMusic.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);
				// lastpage.txt is overwritten with the page number as text, such as "7", before
				// the check below, so the position is saved even when the reader stays here.
				File savefile = new File(Save_Path
						+ "/lastpage.txt");
				try {
					FileOutputStream fos = new FileOutputStream(savefile);
					fos.write(currentPageText.getBytes());
					fos.close();
				} catch (IOException e) {
				}

				// The copy book counts as present only if newbook/.nomedia exists; otherwise a
				// toast is shown and this activity stays open with its audio already stopped.
				if (!new File(Save_Path
						+ "/newbook/.nomedia").exists()) {
					Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
							Toast.LENGTH_SHORT).show();
				} else {

					Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
							CurlActivity_Mybook_Music6.class);
					intent2.putExtra("num", currentPageText);
					intent2.putExtra("name_d", name_d);
					intent2.putExtra("mp_49", bookCategory);
					intent2.putExtra("mp_50", bookFolder);
					startActivity(intent2);
					finish();
				}
			}
		});

		// Opens ClipActivityNewBook for the current page with audio still playing and without
		// finishing.
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						ClipActivityNewBook.class);
				intent2.putExtra("num", currentPageText);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
			}
		});

		// Resume: reads lastpage.txt and relaunches this activity on the saved page; menu item 7
		// does the same but shows the toast at the bottom instead of the centre.
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				String loadPath = Save_Path + "/lastpage.txt";
				try {
					// 읽어들일 읽기 파일을 엽니다.
					FileInputStream fis = new FileInputStream(loadPath);

					// 파일을 읽어서 str 변수로 붙여버립니다.
					BufferedReader bufferReader = null;
					bufferReader = new BufferedReader(new InputStreamReader(fis));

					// Lines are joined with no separator, so a file holding "12" gives "12", and
					// two lines "1" and "2" would also give "12".
					String str = "";
					while (true) {
						String temp = bufferReader.readLine();
						if (temp==null) {
							break;
						}
						str += temp;
					}
					Log.v(null, "" + str);
					// If the file is missing or unreadable, the catch leaves savedPageText as it
					// was, null on first use, and the relaunch then opens page 0 because onCreate
					// treats a null "num" as 0.
					savedPageText = "" + str;

				} catch (Exception e) {
				}

				// The total shown is pageCount, one above totalPages: with num4 "40", a saved 7
				// reads "원본북 7/41 P" while the page label reads "7/40".
				Toast t = Toast.makeText(getBaseContext(), "원본북 "
						+ savedPageText + "/" + pageCount + " P",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Music6.class);
				intent2.putExtra("num", savedPageText);
				intent2.putExtra("num4", totalPages);
				intent2.putExtra("name_d", name_d);
				intent2.putExtra("mp_49", bookCategory);
				intent2.putExtra("mp_50", bookFolder);
				startActivity(intent2);
				finish();
			}
		});

		// Stops audio and opens CurlActivity_Menu_Full on the current page; this handler writes
		// the field currentPageText rather than a local.
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio4();

				pageNumber = pagenum();
				currentPageText = String.valueOf(pageNumber);

				Intent intent = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Menu_Full.class);
				intent.putExtra("num", currentPageText);
				intent.putExtra("num4", totalPages);
				intent.putExtra("name_d", name_d);
				intent.putExtra("mp_49", bookCategory);
				intent.putExtra("mp_50", bookFolder);
				startActivity(intent);

				finish();
			}
		});

		// Closes the second panel with no other action.
		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePanel2();
			}
		});

	}

	/**
	 * Builds the twelve items with ids 1 to 12 in display order, each with a caption and a
	 * platform icon, and hands the list to the menu.
	 */
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();

		CustomMenuItem cmi = new CustomMenuItem();
		cmi.setCaption("일회듣기");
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

		// Items are replaced only while the menu is hidden; if setMenuItems throws, its message is
		// shown in an alert instead of propagating out of onCreate.
		if (!mMenu.isShowing()) {
			try {
				mMenu.setMenuItems(menuItems);
			} catch (Exception e) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Egads!");
				alert.setMessage(e.getMessage());
				alert.show();
			}
		}
	}

	/**
	 * Toggles the menu, anchoring it to the curl view when it opens.
	 */
	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.curl));
		}
	}

	/**
	 * Dispatches on the selected item's id; items that leave the reader stop audio first with
	 * PlayPauseAudio4, while items 5, 6, 8 and 11 open a screen on top and leave audio playing.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		switch (selection.getId()) {
		// Stops audio, hands the current page with all five extras to CurlActivity_Menu_Music5,
		// then finishes.
		case MENU_ITEM_1: {
			PlayPauseAudio4();

			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);

			Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
					CurlActivity_Menu_Music5.class);
			intent2.putExtra("num", currentPageText);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();

			break;
		}

		// Same steps as item 1, but the target is CurlActivity_Menu_Music55.
		case MENU_ITEM_2: {
			PlayPauseAudio4();

			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);

			Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
					CurlActivity_Menu_Music55.class);
			intent2.putExtra("num", currentPageText);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();

			break;
		}

		// Relaunches this activity on the current page, restarting continuous audio from there.
		case MENU_ITEM_3: {
			PlayPauseAudio4();

			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);

			Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
					CurlActivity_Menu_Music6.class);
			intent2.putExtra("num", currentPageText);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();

			break;
		}

		// Stops audio and leaves for CurlActivity_Menu on the current page.
		case MENU_ITEM_4: {
			PlayPauseAudio4();
			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);

			Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
					CurlActivity_Menu.class);
			intent2.putExtra("num", currentPageText);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", bookCategory);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);
			finish();

			break;
		}

		// Opens DialogFileOrg with only the page, "num4" and the folder; the field currentPageText
		// is updated along the way.
		case MENU_ITEM_5: {
			pageNumber = pagenum();
			currentPageText = String.valueOf(pageNumber);
			Intent intent2 = new Intent(CurlActivity_Menu_Music6.this,
					DialogFileOrg.class);
			intent2.putExtra("num", currentPageText);
			intent2.putExtra("num4", totalPages);
			intent2.putExtra("mp_50", bookFolder);
			startActivity(intent2);

			break;
		}

		// Opens DialogSub over the reader without "num4", leaving audio playing.
		case MENU_ITEM_6: {
			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);
			Intent intent12 = new Intent(CurlActivity_Menu_Music6.this,
					DialogSub.class);
			intent12.putExtra("num", currentPageText);
			intent12.putExtra("name_d", name_d);
			intent12.putExtra("mp_49", bookCategory);
			intent12.putExtra("mp_50", bookFolder);
			startActivity(intent12);

			break;
		}

		// Resume from lastpage.txt, read the same way as button b1 and with the same edge cases: a
		// missing file leaves savedPageText unchanged, null the first time, which reopens page 0.
		case MENU_ITEM_7: {
			PlayPauseAudio4();
			String loadPath = Save_Path + "/lastpage.txt";
			try {
				// 읽어들일 읽기 파일을 엽니다.
				FileInputStream fis = new FileInputStream(loadPath);

				// 파일을 읽어서 str 변수로 붙여버립니다.
				BufferedReader bufferReader = null;
				bufferReader = new BufferedReader(new InputStreamReader(fis));

				String str = "";
				while (true) {
					String temp = bufferReader.readLine();
					if (temp==null) {
						break;
					}
					str += temp;
				}
				Log.v(null, "" + str);
				savedPageText = "" + str;

			} catch (Exception e) {
			}

			Toast t = Toast.makeText(this, "원본북 "
					+ savedPageText + "/" + pageCount + " P",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();
			Intent intent3 = new Intent(this,
					CurlActivity_Menu_Music6.class);
			intent3.putExtra("num", savedPageText);
			intent3.putExtra("num4", totalPages);
			intent3.putExtra("name_d", name_d);
			intent3.putExtra("mp_49", bookCategory);
			intent3.putExtra("mp_50", bookFolder);
			startActivity(intent3);
			finish();
			break;
		}

		// Opens DialogFileOrg_Dir on top with the page, "num4" and the folder.
		case MENU_ITEM_8: {
			pageNumber = pagenum();
			currentPageText = String.valueOf(pageNumber);
			Intent intent121 = new Intent(CurlActivity_Menu_Music6.this,
					DialogFileOrg_Dir.class);
			intent121.putExtra("num", currentPageText);
			intent121.putExtra("num4", totalPages);
			intent121.putExtra("mp_50", bookFolder);
			startActivity(intent121);

			break;
		}

		// Saves the current page to lastpage.txt, then opens CurlActivity_Mybook_Music6 only if
		// newbook/.nomedia exists; that intent carries no "num4".
		case MENU_ITEM_9: {
			PlayPauseAudio4();

			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);
			File savefile = new File(Save_Path
					+ "/lastpage.txt");
			try {
				FileOutputStream fos = new FileOutputStream(savefile);
				fos.write(currentPageText.getBytes());
				fos.close();
			} catch (IOException e) {
			}

			if (!new File(Save_Path
					+ "/newbook/.nomedia").exists()) {
				Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
						Toast.LENGTH_SHORT).show();
			} else {

				Intent intent2_3 = new Intent(CurlActivity_Menu_Music6.this,
						CurlActivity_Mybook_Music6.class);
				intent2_3.putExtra("num", currentPageText);
				intent2_3.putExtra("name_d", name_d);
				intent2_3.putExtra("mp_49", bookCategory);
				intent2_3.putExtra("mp_50", bookFolder);
				startActivity(intent2_3);
				finish();
			}
			break;
		}

		// Unlike button btn3, this opens ClipActivitySearch_Music; audio is stopped and this
		// reader finishes.
		case MENU_ITEM_10: {
			PlayPauseAudio4();

			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);

			Intent intent2_2 = new Intent(CurlActivity_Menu_Music6.this,
					ClipActivitySearch_Music.class);
			intent2_2.putExtra("num", currentPageText);
			intent2_2.putExtra("num4", totalPages);
			intent2_2.putExtra("name_d", name_d);
			intent2_2.putExtra("mp_49", bookCategory);
			intent2_2.putExtra("mp_50", bookFolder);
			startActivity(intent2_2);
			finish();

			break;
		}

		// Opens ClipActivityNewBook over the reader with audio still playing.
		case MENU_ITEM_11: {

			pageNumber = pagenum();
			String currentPageText = String.valueOf(pageNumber);

			Intent intent2_1 = new Intent(CurlActivity_Menu_Music6.this,
					ClipActivityNewBook.class);
			intent2_1.putExtra("num", currentPageText);
			intent2_1.putExtra("name_d", name_d);
			intent2_1.putExtra("mp_49", bookCategory);
			intent2_1.putExtra("mp_50", bookFolder);
			startActivity(intent2_1);

			break;
		}
			
		// Opens CurlActivity_Menu_Music6_Full with only the page, "num4" and the folder, without
		// "name_d" and "mp_49".
		case MENU_ITEM_12: {
			PlayPauseAudio4();

			pageNumber = pagenum();
			currentPageText = String.valueOf(pageNumber);
			Intent intent12_2 = new Intent(CurlActivity_Menu_Music6.this,
					CurlActivity_Menu_Music6_Full.class);
			intent12_2.putExtra("num", currentPageText);
			intent12_2.putExtra("num4", totalPages);
			intent12_2.putExtra("mp_50", bookFolder);
			startActivity(intent12_2);
			finish();
			
			break;
		}

		// Ids outside 1 to 12 are ignored.
		default:
			break;
		}

	}

	/**
	 * Forwards pause and resume to the curl view; the media player is not touched here, so audio
	 * goes on while the activity is in the background.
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
	 * Current page of the curl view; static so toastAct and txtAct can call it, and valid only
	 * after onCreate has set mCurlView.
	 */
	public static int pagenum() {
		int j = mCurlView.getCurrentIndex();

		return j;
	}

	public int pageget() {
		int k = mCurlView.getDown();

		return k;
	}

	/**
	 * Returns true only if the new player was created, given its source, prepared and started
	 * without an exception. An old player that is not playing is released before being replaced
	 * (starting it, reset as musicAct leaves it, would end in its error and so its completion,
	 * which would move on to the next page).
	 */
	private static boolean loadAudio(String path) {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.release();
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		boolean audioLoaded;

		try {
			mediaPlayer = new MediaPlayer();
			// The continuous-play listener moves to the new instance, so its completion still
			// relaunches on the next page.
			mediaPlayer.setOnCompletionListener(continuousPlay);

			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			// A freshly prepared player is not playing, so PlayPauseAudio2 takes its start branch
			// and returns 0, which is ignored here.
			PlayPauseAudio2();

			audioLoaded = true;
		} catch (Exception e) {
			// On any failure, such as setDataSource or prepare throwing for a missing file, the
			// field keeps the new unprepared player and the method returns false.
			audioLoaded = false;
		}

		return audioLoaded;
	}

	/**
	 * Toggle used by loadAudio: starts a player that is not playing and returns 0, or stops,
	 * resets and releases a playing one and returns 1, after which the field holds a released
	 * player until something replaces it.
	 */
	private static int PlayPauseAudio2() {
		int returnVal;
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
			returnVal = 0;
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			returnVal = 1;
		}

		return returnVal;
	}

	private void PlayPauseAudio3() {
		mediaPlayer = new MediaPlayer();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
		}

	}

	/**
	 * Stops and releases only a playing player, which a new idle one then replaces; a paused or
	 * finished one is left as is. Every navigation path calls this before leaving.
	 */
	private void PlayPauseAudio4() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
			// A fresh idle instance keeps mediaPlayer usable, so later isPlaying calls do not
			// reach a released player, which would throw IllegalStateException.
			mediaPlayer = new MediaPlayer();
		}

	}

	/**
	 * Loads the current page's .mp3 from the book folder after 1100 ms.
	 */
	public static void toastAct() {
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, such as the main thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String.valueOf(pagenum());
				// The page index is read when the runnable fires 1100 ms later, not when it was
				// posted; the path is built from a fixed prefix and bookFolder rather than from
				// Save_Path.
				loadAudio("file://mnt/sdcard/Android/data/com.jalsarix.ymyung/"
						+ bookFolder + "/" + pagenum() + ".mp3");
			}
		}, 1100);
	}

	/**
	 * Stops and resets the current player so it is not playing, then schedules toastAct, whose
	 * loadAudio releases it and plays the current page's .mp3 after 1100 ms.
	 */
	public static void musicAct() {
		mediaPlayer.stop();
		mediaPlayer.reset();

		toastAct();
	}

	// Labels the page by which of its .txt, .page and .mp4 files exist;
	// the video button is shown only when an .mp4 exists.
	public static void txtAct() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Reads the page when the runnable runs, one second after scheduling; the branches
				// below test each combination of <page>.txt, <page>.page and <page>.mp4.
				pageNumber = pagenum();
				String currentPageText = String.valueOf(pageNumber);

				// Prefix rule: .txt with .page gives "CM", .txt alone "M", .page alone "C",
				// neither no prefix, and .mp4 only sets the button; page 7 with 7.txt and 7.mp4
				// but no 7.page shows "M 7/40" in blue with the video button visible when num4 is
				// "40".
				if (new File(Save_Path + "/"
						+ currentPageText + ".txt").exists()
						&& new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()
						) {
					textview.setText("CM " + currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (new File(Save_Path
						+ "/" + currentPageText + ".txt").exists()
						&& new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& !new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()
						) {
					textview.setText("CM " + currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (new File(Save_Path
						+ "/" + currentPageText + ".txt").exists()
						&& !new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()) {
					textview.setText("M " + currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (new File(Save_Path
						+ "/" + currentPageText + ".txt").exists()
						&& !new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& !new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()) {
					textview.setText("M " + currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (!new File(
						Save_Path + "/" + currentPageText + ".txt")
						.exists()
						&& new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()) {
					textview.setText("C " + currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (!new File(
						Save_Path + "/" + currentPageText + ".txt")
						.exists()
						&& new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& !new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()) {
					textview.setText("C " + currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);
				} else if (!new File(
						Save_Path + "/" + currentPageText + ".txt")
						.exists()
						&& !new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()) {
					textview.setText(currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);
				} else if (!new File(
						Save_Path + "/" + currentPageText + ".txt")
						.exists()
						&& !new File(
								Save_Path
										+ "/"
										+ currentPageText
										+ ".page")
								.exists()
						&& !new File(
								Save_Path + "/"
										+ currentPageText + ".mp4")
								.exists()) {
					textview.setText(currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);

				} else {
					// The eight branches above cover every combination, so this black-text case is
					// reached only if a file appears or vanishes between the repeated existence
					// checks.
					textview.setText(currentPageText + "/" + totalPages);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);
				}
				mHandler.removeMessages(0);
			}
		}, 1000);
	}

	/**
	 * Chooses the curl view's layout from its size: wider than tall, such as 1280 by 800, shows
	 * two pages side by side; otherwise, such as 800 by 1280, one page; margins are zero either
	 * way.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			if (w > h) {
				mCurlView.setViewMode(CurlView.SHOW_TWO_PAGES);
				mCurlView.setMargins(0f, 0f, 0f, 0f);
			} else {
				mCurlView.setViewMode(CurlView.SHOW_ONE_PAGE);
				mCurlView.setMargins(0f, 0f, 0f, 0f);
			}
		}
	}

	/**
	 * Supplies the bitmaps for every page from <index>.jpg in the book folder.
	 */
	private class PageProvider implements CurlView.PageProvider {
		@Override
		public int getPageCount() {
			// The curl view asks for indices below this count; indices past the numbered cases
			// are drawn by the default case.
			return pageCount;
		}

		@SuppressLint("SdCardPath") @Override
		public void updatePage(CurlPage page, int width, int height, int index) {
			// Cases 0 to 40 and the default all build the same path, Save_Path/<index>.jpg, so
			// each index, such as 12 or 57, reads its own file.
			switch (index) {
			case 0: {
				// decodeFile returns null if the file is missing or cannot be decoded.
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/0.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				// The same bitmap is set for both sides, and the back side is then given white at
				// alpha 127 of 255.
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 1: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/1.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 2: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/2.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 3: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/3.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 4: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/4.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 5: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/5.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 6: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/6.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 7: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/7.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 8: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/8.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 9: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/9.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 10: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/10.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 11: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/11.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 12: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/12.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 13: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/13.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 14: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/14.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 15: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/15.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 16: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/16.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 17: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/17.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 18: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/18.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 19: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/19.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 20: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/20.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 21: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/21.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 22: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/22.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 23: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/23.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 24: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/24.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 25: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/25.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 26: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/26.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 27: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/27.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 28: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/28.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 29: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/29.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 30: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/30.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 31: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/31.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 32: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/32.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 33: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/33.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 34: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/34.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 35: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/35.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 36: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/36.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 37: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/37.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 38: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/38.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 39: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/39.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			case 40: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/40.jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			default: {
				Bitmap front = BitmapFactory.decodeFile(Save_Path
						+ "/" + index + ".jpg");
				page.setBitmap(front, CurlPage.SIDE_BOTH);
				page.setColor(Color.argb(127, 255, 255, 255), CurlPage.SIDE_BACK);
			}
				break;
			}
		}
	}

	/**
	 * The hardware Menu key toggles the custom menu and is consumed; every other key, Back
	 * included, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * Slides the brightness panel in, first moving the seek bar to the stored brightness so it
	 * matches the screen.
	 */
	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left);

		seekbar.setProgress(brightness);

		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	/**
	 * Slides the second panel in with its own animation.
	 */
	private void showPanel2() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);

		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}

	/**
	 * Applies brightness live while the bar is dragged and closes the panel when the finger lifts.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// text01 shows the raw progress, so a progress of 5 reads 5 even though setBrightness
			// applies 10.
			setBrightness(progress);
			text01.setText("밝기 수준 : " + progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			hidePanel();
		}
	}

	/**
	 * Clamps to 10 to 100 and maps onto the window's 0 to 1 screenBrightness: 5 becomes 10 and
	 * 0.1, 73 gives 0.73, and 150 becomes 100 and 1.0, so the window value never drops below 0.1.
	 */
	private void setBrightness(int value) {

		if (value < 10) {
			value = 10;
		} else if (value > 100) {
			value = 100;
		}

		brightness = value;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = ((float) value) / 100;
		getWindow().setAttributes(params);
	}

	/**
	 * Starts the slide-out animation and sets the panel GONE in the same step.
	 */
	private void hidePanel() {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right);
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}

	private void hidePanel2() {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}

	/**
	 * Back stops the audio and closes the reader without saving lastpage.txt; confirmExit also
	 * saves it.
	 */
	@Override
	public void onBackPressed() {
		PlayPauseAudio4();
		finish();

	}

	/**
	 * Asks before closing: Yes stops playing audio, writes the current page to lastpage.txt for
	 * the resume items and finishes, while No only dismisses the dialog.
	 */
	public void confirmExit() {
		pageNumber = pagenum();
		String.valueOf(pageNumber);
		new AlertDialog.Builder(this).setTitle(name_d)
				.setMessage("닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽기 하실 수 있습니다.)")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						PlayPauseAudio4();

						pageNumber = pagenum();
						String currentPageText = String.valueOf(pageNumber);

						// Same text format as btn4 and menu item 9, such as "7", so b1 and menu
						// item 7 can read it back.
						File savefile = new File(Save_Path + "/lastpage.txt");
						try {
							FileOutputStream fos = new FileOutputStream(
									savefile);
							fos.write(currentPageText.getBytes());
							fos.close();
						} catch (IOException e) {
						}

						finish();
					}
				}).setNegativeButton("아니오", null).show();
	}

}
