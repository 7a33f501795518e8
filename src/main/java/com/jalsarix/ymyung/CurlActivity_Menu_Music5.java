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

public class CurlActivity_Menu_Music5 extends Activity implements
		CustomMenu.OnMenuItemSelectedListener {

	static String folderName;
	static String extraNum4;

	private CustomMenu mMenu;

	static Button button10;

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

	Bitmap bitmap;
	URL url;

	Button btn;
	Button button11;

	static TextView textview;

	private static CurlView mCurlView;

	String spareText4;
	int spareNumber44;
	int spareNumber45;
	String spareText46;

	int num;
	int spareNumber5;
	String spareText;

	String name_d;

	static int spareInt;
	private static MediaPlayer mediaPlayer;

	String extra49;

	String selectnum;
	static String Save_Path;
	static String Save_Path2;

	File[] listFiles;
	String numText; // 전달된 페이지 번호
	String pageText;
	String lastPageText;

	int pageCount; // 총 페이지 수 + 1
	/**
	 * This initializer runs before onCreate assigns folderName, so it uses the previous static
	 * value, or "null" on first use.
	 */
	String Save_folder = "/" + folderName; // TXT, IMG 를 저장할 폴더 이름

	int index = 0;
	static int currentPage;
	int filenum;

	private ArrayList<String> imagePaths = new ArrayList<String>();
	private int brightness = 50;

	// 밝기 조절 패널
	private TextView text01;
	private SeekBar seekbar;
	private View panel;
	private View panel2;

	Button button14;
	Button button15;
	Button button16;
	Button button17;

	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = getWindow();
		win.setContentView(R.layout.main_curl6);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		RelativeLayout linear = (RelativeLayout) inflater.inflate(
				R.layout.test4, null);
		RelativeLayout.LayoutParams paramlinear = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		win.addContentView(linear, paramlinear);

		panel = this.findViewById(R.id.panel01); // 밝기 조절
		panel2 = this.findViewById(R.id.panel02);
		text01 = (TextView) this.findViewById(R.id.text01);
		seekbar = (SeekBar) this.findViewById(R.id.seekbar01);
		Button showBtn = (Button) this.findViewById(R.id.showBtn);
		Button showBtn2 = (Button) this.findViewById(R.id.showBtn2);

		showBtn.setOnClickListener(new View.OnClickListener() { // 버튼 보이기 밝기 조절
			@Override
			public void onClick(View v) {
				showPanel();
			}
		});

		showBtn2.setOnClickListener(new View.OnClickListener() { // 팝업 패널 보이기
			@Override
			public void onClick(View v) {
				showPanel2();
			}
		});

		seekbar.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		// 메뉴버튼 클래스(1)
		mMenu = new CustomMenu(this, this, getLayoutInflater());
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(4);
		mMenu.setItemsPerLineInLandscapeOrientation(8);
		loadMenuItems();
		// 메뉴버튼 클래스(1)-끝

		Bundle extras = getIntent().getExtras();
		// 페이지 번호 불러오기
		numText = extras.getString("num"); // 전달된 번호
		extraNum4 = extras.getString("num4"); // 총 페이지 수
		name_d = extras.getString("name_d"); // 화일 이름
		extra49 = extras.getString("mp_49");
		folderName = extras.getString("mp_50"); // 형식폴더이름
		// pageCount is one more than the "num4" extra, e.g. "30" gives 31. A missing or
		// non-numeric "num4" throws here and onCreate fails.
		pageCount = Integer.valueOf(extras.getString("num4")) + 1;

		// A missing "num" opens the first page, index 0. A non-numeric value throws
		// NumberFormatException.
		if (numText == null) {
			num = 0;
		} else {
			num = Integer.parseInt(numText);
		}

		String ext = Environment.getExternalStorageState();
		// Save_Path is set only when external storage is mounted. Otherwise it keeps its earlier
		// static value, or null, and every path built from it starts with "null".
		if(ext.equals(Environment.MEDIA_MOUNTED)) { 
		String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" +File.separator + "data"+File.separator + "com.jalsarix.ymyung" + File.separator + folderName;

		Save_Path = "" + SD_PATH;
		}
		
		// The curl view index equals the page number, so page N shows N.jpg.
		index = num - 0; // 저장된 페이지로부터 시작

		// 슬라이드쇼 형식
		mCurlView = (CurlView) findViewById(R.id.curl);
		mCurlView.setPageProvider(new PageProvider());
		mCurlView.setSizeChangedObserver(new SizeChangedObserver());
		mCurlView.setCurrentIndex(index);
		mCurlView.setBackgroundColor(0xFFC0C0C0);

		// 페이지 번호와 총 페이지 수 표시
		textview = (TextView) findViewById(R.id.txt1);

		// 비디오 보기버튼
		button10 = (Button) findViewById(R.id.txt2);
		button10.setVisibility(View.INVISIBLE);

		// 맨 아래 추가버튼
		button11 = (Button) findViewById(R.id.btn11);
		button14 = (Button) findViewById(R.id.btn14);
		button15 = (Button) findViewById(R.id.btn15);
		button16 = (Button) findViewById(R.id.btn16);
		button17 = (Button) findViewById(R.id.btn17); // 사진 보기

		// 팝업 버튼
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

		// 페이지 표시 갱신 및 현재 페이지 오디오 재생 예약
		txtAct();
		// A player is assigned before txtAct's 900 ms delay fires, because that Runnable calls
		// stop() on it.
		mediaPlayer = new MediaPlayer();

		// 오디오 이벤트 리스너
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						Toast.makeText(getBaseContext(), "오디오 종료됨",
								Toast.LENGTH_LONG).show();
					}
				});

		// 오디오끄기
		button11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu.class);

				intent2.putExtra("num", numText); // key값, 변수
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}
		});

		// 일회듣기
		button14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu_Music5.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent2.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}
		});

		// 반복듣기
		button15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu_Music55.class);

				intent2.putExtra("num", numText); // key값, 변수
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}

		});

		// 연속듣기
		button16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu_Music6.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent2.putExtra("num", numText); // key값, 변수
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}
		});

		// 사진보기
		button17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Photo5.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent2.putExtra("num", numText); // key값, 변수
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
			}
		});

		// 비디오 보기
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu_Video2_Music5.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent2.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}
		});

		// 현재 페이지를 책갈피로 등록
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPage = pagenum();
				String pageText = String.valueOf(currentPage);

				FileInputStream inputStream;
				try {
					// The bookmark file N.page is made by copying the folder's .nomedia file, and
					// txtAct only checks that it exists. If .nomedia is missing, nothing is
					// written but the toast still says the page was bookmarked.
					inputStream = new FileInputStream(Save_Path + "/"
							+ ".nomedia");
					FileOutputStream outputStream = new FileOutputStream(
							Save_Path + "/" + pageText + ".page");
					FileChannel fcin = inputStream.getChannel();
					FileChannel fcout = outputStream.getChannel();
					long size = fcin.size();
					// transferTo may copy fewer bytes than requested. That is enough for a marker
					// whose existence is what counts.
					fcin.transferTo(0, size, fcout);

					fcout.close();
					fcin.close();
					outputStream.close();
					inputStream.close();

				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// 토스트 메시지
				Toast t = Toast.makeText(getBaseContext(),
						pageText + " 페이지가 책갈피로 등록되었습니다.",
						Toast.LENGTH_SHORT);
				t.show();

				// 팝업 창 닫기
				hidePanel2();

			}
		});

		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlayPauseAudio3();
				currentPage = pagenum();
				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent = null;
				intent = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Chak3_Music.class);
				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent.putExtra("num4", extraNum4); // 총 페이지 수
				intent.putExtra("name_d", name_d); // 화일 이름
				intent.putExtra("mp_49", extra49);
				intent.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent);

				hidePanel2();
				finish();

			}
		});

		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (PlayPauseAudio3() == 1) {
					mediaPlayer = new MediaPlayer();
				}
				currentPage = pagenum();
				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent = null;
				intent = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Chak_Delete.class);
				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent.putExtra("num4", extraNum4); // 총 페이지 수
				intent.putExtra("name_d", name_d); // 화일 이름
				intent.putExtra("mp_49", extra49);
				intent.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent);

				// 팝업 창 닫기
				hidePanel2();

			}
		});

		// 메모보기
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent = null;
				intent = new Intent(CurlActivity_Menu_Music5.this,
						DialogSub.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent.putExtra("name_d", name_d); // 화일 이름
				intent.putExtra("mp_49", extra49);
				intent.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent);
			}
		});

		// 검색
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						ClipActivitySearchMusic.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent2.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}
		});

		// 마이북 가기
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				String Filename = "lastpage.txt"; // 파일이름 쓰기
				// lastpage.txt holds only the page number as text, e.g. "12", and is overwritten
				// on each save. 이어읽기 reads it back.
				File savefile = new File(Save_Path + "/" + Filename);

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(savefile);

					fos.write(numText.getBytes());
					fos.close();

				} catch (IOException e) {
				}

				File newbook = new File(Save_Path + "/newbook/.nomedia");
				// My Book is treated as present only when newbook/.nomedia exists.
				if (newbook.exists() == false) { // 마이북으로 복사된 페이지가 없을 경우

					Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
							Toast.LENGTH_SHORT).show();

				} else { // 마이북이 있을 경우
					Intent intent = new Intent(CurlActivity_Menu_Music5.this,
							CurlActivity_Mybook.class);

					intent.putExtra("num", numText); // 전달된 번호

					intent.putExtra("name_d", name_d);

					intent.putExtra("mp_49", extra49);
					intent.putExtra("mp_50", folderName); // 형식폴더이름

					startActivity(intent);
					finish();
				}
			}
		});

		// 마이북으로 복사
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentPage = pagenum();

				String numText = String.valueOf(currentPage); // 값을
				// 현재 페이지 번호를 입력, TEXT 형태로 입력

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						ClipActivityNewBook.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent2.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
				intent2.putExtra("name_d", name_d); // 화일 이름
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
			}
		});

		// 이어읽기
		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				PlayPauseAudio3();
				// All lines are joined without separators. If the file is missing, lastPageText
				// keeps its previous value, possibly null, which then reaches the relaunch as a
				// null "num" and opens page 0.
				String loadPath = Save_Path + "/lastpage.txt";
				try {
					FileInputStream fis = new FileInputStream(loadPath);
					BufferedReader bufferReader = new BufferedReader(
							new InputStreamReader(fis));
					String temp = "";
					String all = "";
					while ((temp = bufferReader.readLine()) != null) {
						all += temp;
					}
					Log.v(null, "" + all);

					lastPageText = "" + all;
				} catch (Exception e) {

				}
				Toast t = Toast.makeText(getBaseContext(),
						"원본북 " + lastPageText + "/" + pageCount + " P",
						Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();

				Intent intent2 = null;
				intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu_Music5.class);
				intent2.putExtra("num", lastPageText); // key값, 변수, 현재 페이지 사용
				intent2.putExtra("num4", extraNum4); // 총 페이지 수
				intent2.putExtra("name_d", name_d); // 화일 이름, 변수
				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();

			}

		});

		// 전체화면으로
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PlayPauseAudio3();

				currentPage = pagenum();

				pageText = String.valueOf(currentPage); // 값을
														// 현재
														// 페이지
														// 번호를
														// 입력,
														// TEXT
														// 형태로
														// 입력

				Intent intent = null;
				intent = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Menu_Full.class);

				// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
				intent.putExtra("num", pageText); // key값, 변수
				intent.putExtra("num4", extraNum4); // 총 페이지 수
				intent.putExtra("name_d", name_d); // 화일 이름
				intent.putExtra("mp_49", extra49);
				intent.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent);
				finish();
			}
		});

		b4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 팝업 창 닫기
				hidePanel2();

			}
		});

	}

	// 메뉴버튼 클래스(2)
	private void loadMenuItems() {
		ArrayList<CustomMenuItem> menuItems = new ArrayList<CustomMenuItem>();
		CustomMenuItem cmi = new CustomMenuItem();

		cmi.setCaption("일회듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(MENU_ITEM_1);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("반복듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(MENU_ITEM_2);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("연속듣기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_slideshow);
		cmi.setId(MENU_ITEM_3);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("오디오끄기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_set_as);
		cmi.setId(MENU_ITEM_4);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("현재페이지번호");
		cmi.setImageResourceId(android.R.drawable.ic_menu_mylocation);
		cmi.setId(MENU_ITEM_5);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("메모보기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_edit);
		cmi.setId(MENU_ITEM_6);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("이어읽기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_recent_history);
		cmi.setId(MENU_ITEM_7);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("현재화일명");
		cmi.setImageResourceId(android.R.drawable.ic_menu_search);
		cmi.setId(MENU_ITEM_8);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("마이북가기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_view);
		cmi.setId(MENU_ITEM_9);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("페이지바로가기");
		cmi.setImageResourceId(android.R.drawable.ic_menu_directions);
		cmi.setId(MENU_ITEM_10);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("마이북으로 복사");
		cmi.setImageResourceId(android.R.drawable.ic_menu_delete);
		cmi.setId(MENU_ITEM_11);
		menuItems.add(cmi);

		cmi = new CustomMenuItem();
		cmi.setCaption("전체화면으로");
		cmi.setImageResourceId(android.R.drawable.ic_menu_info_details);
		cmi.setId(MENU_ITEM_12);
		menuItems.add(cmi);

		// Items are set only while the menu is hidden. If setMenuItems throws, its message is
		// shown in a dialog.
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

	private void doMenu() {
		if (mMenu.isShowing()) {
			mMenu.hide();
		} else {
			mMenu.show(findViewById(R.id.curl));
		}
	}

	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {

		switch (selection.getId()) {
		case MENU_ITEM_1: {
			PlayPauseAudio3();
			currentPage = pagenum();
			String numText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Music5.this,
					CurlActivity_Menu_Music5.class);
			intent2.putExtra("num", numText);
			intent2.putExtra("num4", extraNum4);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName);
			startActivity(intent2);
			finish();
			break;
		}
		case MENU_ITEM_2: {
			PlayPauseAudio3();
			currentPage = pagenum();
			String numText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Music5.this,
					CurlActivity_Menu_Music55.class);
			intent2.putExtra("num", numText);
			intent2.putExtra("num4", extraNum4);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName);
			startActivity(intent2);
			finish();
			break;
		}
		case MENU_ITEM_3: {
			PlayPauseAudio3();
			currentPage = pagenum();
			String numText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Music5.this,
					CurlActivity_Menu_Music6.class);
			intent2.putExtra("num", numText);
			intent2.putExtra("num4", extraNum4);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName);
			startActivity(intent2);
			finish();
			break;
		}
		case MENU_ITEM_4: {
			PlayPauseAudio3();
			currentPage = pagenum();
			String numText = String.valueOf(currentPage);
			Intent intent2 = new Intent(CurlActivity_Menu_Music5.this,
					CurlActivity_Menu.class);
			intent2.putExtra("num", numText);
			intent2.putExtra("num4", extraNum4);
			intent2.putExtra("name_d", name_d);
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName);
			startActivity(intent2);
			finish();
			break;
		}
		// Not every target gets every extra. DialogFileOrg, DialogFileOrg_Dir and the Full
		// activity receive no "name_d", and several targets get no "num4".
		case MENU_ITEM_5: {
			currentPage = pagenum();
			pageText = String.valueOf(currentPage);
			Intent intent = new Intent(CurlActivity_Menu_Music5.this,
					DialogFileOrg.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num4", extraNum4);
			intent.putExtra("mp_50", folderName);
			startActivity(intent);
			break;
		}
		case MENU_ITEM_6: // 메모 보기
		{
			currentPage = pagenum();
			String numText = String.valueOf(currentPage); // 값을
			// 현재 페이지 번호를 입력, TEXT 형태로 입력

			Intent intent = null;
			intent = new Intent(CurlActivity_Menu_Music5.this, DialogSub.class);
			intent.putExtra("num", numText);
			intent.putExtra("name_d", name_d);
			intent.putExtra("mp_49", extra49);
			intent.putExtra("mp_50", folderName); // 형식폴더이름
			startActivity(intent);
			break;
		}
		case MENU_ITEM_7: {
			PlayPauseAudio3();
			String loadPath = Save_Path + "/lastpage.txt";
			try {
				FileInputStream fis = new FileInputStream(loadPath);
				BufferedReader bufferReader = new BufferedReader(
						new InputStreamReader(fis));
				String temp = "";
				String all = "";
				while ((temp = bufferReader.readLine()) != null) {
					all += temp;
				}
				Log.v(null, "" + all);

				lastPageText = "" + all;
			} catch (Exception e) {

			}

			Toast t = Toast.makeText(CurlActivity_Menu_Music5.this, "원본북 "
					+ lastPageText + "/" + pageCount + " P", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.BOTTOM, 0, 0);
			t.show();

			Intent intent2 = null;
			intent2 = new Intent(CurlActivity_Menu_Music5.this,
					CurlActivity_Menu_Music5.class);
			intent2.putExtra("num", lastPageText); // key값, 변수, 현재 페이지 사용
			intent2.putExtra("num4", extraNum4); // 총 페이지 수
			intent2.putExtra("name_d", name_d); // 화일 이름, 변수
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName); // 형식폴더이름
			startActivity(intent2);
			finish();

			break;
		}
		case MENU_ITEM_8: {
			currentPage = pagenum();
			pageText = String.valueOf(currentPage);
			Intent intent = new Intent(CurlActivity_Menu_Music5.this,
					DialogFileOrg_Dir.class);
			intent.putExtra("num", pageText);
			intent.putExtra("num4", extraNum4);
			intent.putExtra("mp_50", folderName);
			startActivity(intent);
			break;
		}

		case MENU_ITEM_9: // 마이북가기
		{
			PlayPauseAudio3();
			currentPage = pagenum();

			String numText = String.valueOf(currentPage); // 값을
			// 현재 페이지 번호를 입력, TEXT 형태로 입력

			String Filename = "lastpage.txt"; // 파일이름 쓰기
			File savefile = new File(Save_Path + "/" + Filename);

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(savefile);

				fos.write(numText.getBytes());
				fos.close();

			} catch (IOException e) {
			}

			File newbook = new File(Save_Path + "/newbook/.nomedia");
			if (newbook.exists() == false) { // 마이북으로 복사된 페이지가 없을 경우

				Toast.makeText(getBaseContext(), "마이북으로 복사된 페이지가 없습니다.",
						Toast.LENGTH_SHORT).show();

			} else { // 마이북이 있을 경우
				// This opens the Music5 My Book screen, while btn4 opens CurlActivity_Mybook for
				// the same action.
				Intent intent2 = new Intent(CurlActivity_Menu_Music5.this,
						CurlActivity_Mybook_Music5.class);
				intent2.putExtra("num", numText); // 전달된 번호
				intent2.putExtra("name_d", name_d);

				intent2.putExtra("mp_49", extra49);
				intent2.putExtra("mp_50", folderName); // 형식폴더이름

				startActivity(intent2);
				finish();
			}
			break;
		}

		// 페이지바로가기
		case MENU_ITEM_10: {
			PlayPauseAudio3();
			currentPage = pagenum();

			String numText = String.valueOf(currentPage); // 값을
			// 현재 페이지 번호를 입력, TEXT 형태로 입력

			Intent intent2 = null;
			intent2 = new Intent(CurlActivity_Menu_Music5.this,
					ClipActivitySearch_Music.class);

			// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
			intent2.putExtra("num", numText); // key값, 변수
			intent2.putExtra("num4", extraNum4); // 총 페이지 수
			intent2.putExtra("name_d", name_d); // 화일 이름
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName); // 형식폴더이름

			startActivity(intent2);
			finish();
			break;
		}

		case MENU_ITEM_11: {
			currentPage = pagenum();

			String numText = String.valueOf(currentPage); // 값을
			// 현재 페이지 번호를 입력, TEXT 형태로 입력

			Intent intent2 = null;
			intent2 = new Intent(CurlActivity_Menu_Music5.this,
					ClipActivityNewBook.class);

			// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
			intent2.putExtra("num", numText); // key값, 변수, 현재 페이지 사용
			intent2.putExtra("name_d", name_d); // 화일 이름
			intent2.putExtra("mp_49", extra49);
			intent2.putExtra("mp_50", folderName); // 형식폴더이름

			startActivity(intent2);
			break;
		}

		case MENU_ITEM_12: {
			PlayPauseAudio3();
			currentPage = pagenum();

			pageText = String.valueOf(currentPage); // 값을
													// 현재
													// 페이지
													// 번호를
													// 입력,
													// TEXT
													// 형태로
													// 입력

			Intent intent = null;
			intent = new Intent(CurlActivity_Menu_Music5.this,
					CurlActivity_Menu_Music5_Full.class);

			// 현재 클래스에서 다음 클래스로 이동할때, 현재 클래스의 페이지 정보를 건네는 역활
			intent.putExtra("num", pageText); // key값, 변수
			intent.putExtra("num4", extraNum4); // 총 페이지 수
			intent.putExtra("mp_50", folderName); // 형식폴더이름

			startActivity(intent);
			finish();
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are forwarded so the curl view follows the activity lifecycle.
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
			return pageCount;
		}

		@SuppressLint("SdCardPath")
		@Override
		public void updatePage(CurlPage page, int width, int height, int index) {

			// Loops up to pageCount inclusive, but only i == index acts, so this is the same as
			// decoding index + ".jpg". If that file is missing or unreadable, decodeFile returns
			// null and that is passed to the page.
			for (int i = 0; i < pageCount + 1; i++) {
				if (index == i) {
					// 3: 앞뒤 양면
					page.setBitmap(
							BitmapFactory.decodeFile(Save_Path + "/" + i
									+ ".jpg"), 3);
				}
			}
		}
	}

	/**
	 * CurlView size changed observer.
	 */
	private class SizeChangedObserver implements CurlView.SizeChangedObserver {
		@Override
		public void onSizeChanged(int w, int h) {
			// Landscape shows two pages, portrait shows one. The margins are zero in both modes.
			if (w > h) {
				// 가로: 두 페이지 보기
				mCurlView.setViewMode(2);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			} else {
				// 세로: 한 페이지 보기
				mCurlView.setViewMode(1);
				mCurlView.setMargins(.0f, .0f, .0f, .0f);
			}
		}
	}

	/**
	 * Static, so it reads the curl view of the most recently created instance of this activity.
	 */
	public static int pagenum() {
		return mCurlView.getCurrentIndex();
	}

	/**
	 * Returns the curl view's getDown value.
	 */
	public int pageget() {
		return mCurlView.getDown();
	}

	/**
	 * Releases the current player (stopping it first when it plays), then always replaces it with a
	 * fresh player for path. If setDataSource or prepare throws, the exception is swallowed and
	 * mediaPlayer stays the new, unprepared instance.
	 */
	private static void loadAudio(String path) {

		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.release();
		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			// On a freshly prepared player isPlaying is false, so this call starts playback.
			PlayPauseAudio2();
		} catch (Exception e) {
		}

	}

	/**
	 * Toggle: starts a player that is not playing, otherwise stops, resets and releases it. A
	 * released player must be replaced before it is used again.
	 */
	private static void PlayPauseAudio2() {

		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();

		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();
		}
	}

	/**
	 * Stops and releases the player only if it is playing and returns 1 in that case, else 0.
	 * Every navigation path calls this before leaving so audio does not keep running after
	 * finish().
	 */
	private int PlayPauseAudio3() {

		int temp = 0;
		if (!mediaPlayer.isPlaying()) {

		} else {
			mediaPlayer.stop();
			mediaPlayer.reset();
			mediaPlayer.release();

			temp = 1;
		}
		return temp;
	}

	/**
	 * Like PlayPauseAudio3 but without reset before release.
	 */
	private int PlayPauseAudio5() {

		int temp = 0;
		if (!mediaPlayer.isPlaying()) {

		} else {

			mediaPlayer.stop();
			mediaPlayer.release();

			temp = 1;
		}
		return temp;
	}

	// 1.1초 후 현재 페이지의 오디오 재생
	public static void toastAct() {
		// A new Handler is bound to the calling thread's Looper, so this must be called from the
		// main thread.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				int currentPage = pagenum();
				String numText = String.valueOf(currentPage);

				// The path is built from a literal "mnt/sdcard" root, not from Save_Path, so audio
				// is looked up apart from where the images and text files are resolved; a page N
				// plays "N.mp3" from the folder named by folderName.
				loadAudio("file://"
						+ "mnt/sdcard"
						+ "/Android/data/com.jalsarix.ymyung"
						+ "/"
						+ folderName + "/" + numText + ".mp3");

			}
		}, 1100);
	}

	/**
	 * Stops and resets the player, then plays the current page's mp3 after 1100 ms.
	 */
	public static void musicAct() {
		mediaPlayer.stop();
		mediaPlayer.reset();

		toastAct();
	}

	// 0.9초 후 페이지 표시를 갱신하고 현재 페이지의 오디오 재생
	public static void txtAct() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currentPage = pagenum();
				String numText = String.valueOf(currentPage);

				File file1 = new File(Save_Path + "/" + numText + ".txt");
				File file2 = new File(Save_Path + "/" + numText + ".page");
				File file3 = new File(Save_Path + "/" + numText + ".mp4");

				// The eight branches cover every combination of the three exists() results, so the
				// final else is not reached in practice.
				if (file1.exists() && file2.exists() && file3.exists()) {
					textview.setText("CM " + numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);

				} else if (file1.exists() && file2.exists()
						&& file3.exists() == false) {
					textview.setText("CM " + numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);

				} else if (file1.exists() && file2.exists() == false
						&& file3.exists()) {
					textview.setText("M " + numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);

				} else if (file1.exists() && file2.exists() == false
						&& file3.exists() == false) {
					textview.setText("M " + numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);

				} else if (file1.exists() == false && file2.exists()
						&& file3.exists()) {
					textview.setText("C " + numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);

				} else if (file1.exists() == false && file2.exists()
						&& file3.exists() == false) {
					textview.setText("C " + numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);

				} else if (file1.exists() == false && file2.exists() == false
						&& file3.exists()) {
					textview.setText(numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.VISIBLE);

				} else if (file1.exists() == false && file2.exists() == false
						&& file3.exists() == false) {
					textview.setText(numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLUE);
					button10.setVisibility(View.INVISIBLE);

				} else {
					textview.setText(numText + "/" + extraNum4);
					textview.setTextSize(15);
					textview.setTextColor(Color.BLACK);
					button10.setVisibility(View.INVISIBLE);

				}

				mediaPlayer.stop();
				mediaPlayer.reset();

				// Stop and reset happen first so that loadAudio sees a player that is not playing
				// and takes its start branch instead of releasing it.
				loadAudio("file://"
						+ "mnt/sdcard"
						+ "/Android/data/com.jalsarix.ymyung"
						+ "/"
						+ folderName + "/" + numText + ".mp3");
				// Only this Runnable was posted to mHandler, and it is already running, so no
				// queued message 0 is removed.
				mHandler.removeMessages(0);
			}
		}, 900);
	}

	/**
	 * The hardware MENU key toggles the custom menu and consumes the event. Other keys use the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void showPanel() { // 밝기 조절 패널 보이기
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left);
		// Starts the seek bar at the last applied level, 50 by default.
		seekbar.setProgress(brightness);
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	private void showPanel2() { // 팝업 패널 보이기
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);

		panel2.setVisibility(View.VISIBLE);
		panel2.startAnimation(animation);
	}

	/**
	 * Clamps to 10..100 so the window brightness stays between 0.1 and 1.0 and the screen never
	 * goes fully dark. For example, 5 becomes 0.10 and 75 becomes 0.75.
	 */
	private void setBrightness(int value) {
		if (value < 10) {
			value = 10;
		} else if (value > 100) {
			value = 100;
		}

		brightness = value;

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.screenBrightness = (float) (value / 100f);
		getWindow().setAttributes(params);
	}

	private void hidePanel() { // 밝기 조절 패널 숨기기
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right);
		// Visibility goes to GONE right after the slide-out animation starts.
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}

	private void hidePanel2() { // 팝업 패널 숨기기
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right2);
		panel2.startAnimation(animation);
		panel2.setVisibility(View.GONE);
	}

	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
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

	// 0.1초 후 음악 정지
	public void stop2() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mediaPlayer.stop();
			}
		}, 100);
	}

	@Override
	// 음악 종료 - 백버튼 눌렀을 때
	public void onBackPressed() {
		// Back only stops audio. Unlike confirmExit, it does not save lastpage.txt.
		PlayPauseAudio3();

		finish();
	}

	// 액티비티 종료를 위한 확인
	public void confirmExit() {

		// This value is not used; the dialog's click handler reads the page again when it is
		// pressed.
		currentPage = pagenum();

		String numText = String.valueOf(currentPage); // 값을
		// 현재 페이지 번호를 입력, TEXT 형태로 입력

		new AlertDialog.Builder(this)
				.setTitle(name_d)
				.setMessage(
						"닫으시겠습니까? (다음에 원본북 - 메뉴 - 이어읽기를 누르시면 현재페이지에서 다시 이어읽기 하실 수 있습니다.)")
				.setPositiveButton("예",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								PlayPauseAudio3();

								currentPage = pagenum();

								String numText = String.valueOf(currentPage);
								// 파일이름 쓰기
								File savefile = new File(Save_Path
										+ "/lastpage.txt");

								FileOutputStream fos = null;
								try {
									fos = new FileOutputStream(savefile);

									fos.write(numText.getBytes());
									fos.close();

								} catch (IOException e) {
								}

								finish();
							}
						}).setNegativeButton("아니오", null).show();
	}
}
