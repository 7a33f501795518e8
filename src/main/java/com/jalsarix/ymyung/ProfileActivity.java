package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenmevex.moml.framework.pub.core.MOMLActivity;

public class ProfileActivity extends MOMLActivity {
	ProgressBar loadingBar;
	int time_int;
	String fileURL = "http://appbook.example/profileapp/profile/";
	String fileURL2 = "http://appbook.example/profileapp/save/";
	String Save_Path;
	Handler mHandler;
	DownloadThread dThread;
	DownloadThread2 dThread2;
	final AtomicInteger pending = new AtomicInteger();

	@SuppressLint("SdCardPath")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading3);
		
		// Load 이미지
		loadingBar = (ProgressBar) findViewById(R.id.Loading);

		// SD Card 유무 확인
		String SDcard = Environment.getExternalStorageState();
		
		if (SDcard.equals(Environment.MEDIA_MOUNTED)) {
			// SD Card가 mount되어 있으면 파일 저장 경로 설정
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator
							+ "data" + File.separator + "com.jalsarix.ymyung" + File.separator + "data";
		}

		// 파일 저장 폴더 만들기
		File dir = new File(Save_Path == null ? "" : Save_Path);

		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		File dir2 = new File(Save_Path + "/gallery1");
		if(!dir2.exists()) {
			dir2.mkdir();
		}
		
		File dir3 = new File(Save_Path + "/gallery2");
		if(!dir3.exists()) {
			dir3.mkdir();
		}
		
		File dir4 = new File(Save_Path + "/gallery3");
		if(!dir4.exists()) {
			dir4.mkdir();
		}
		
		File dir5 = new File(Save_Path + "/movie");
		if(!dir5.exists()) {
			dir5.mkdir();
		}
		
		File F_back = new File(Save_Path + "/main1.jpg");

		if (!F_back.exists()) {
			loadingBar.setVisibility(View.VISIBLE);
			dThread2 = new DownloadThread2(fileURL + "main1.jpg", Save_Path + "/main1.jpg");
			dThread2.start();
		}
		
		//다운받은 후 부터 저장된 파일이 있으면은...
		if(new File(Save_Path + "/main1.jpg").exists()) {
			loadingBar.setVisibility(View.VISIBLE);
			showDownloadFile(); 
		}
		
		File File_main2 = new File(Save_Path + "/main2.jpg"); //프로필
		if (!File_main2.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "main2.jpg", Save_Path + "/main2.jpg");
			dThread.start();
		}
		
		File File_main3 = new File(Save_Path + "/main3.jpg"); //프로필
		if (!File_main3.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "main3.jpg", Save_Path + "/main3.jpg");
			dThread.start();
		}
		
		File File_data3 = new File(Save_Path + "/infoTab1.xml"); //프로필
		if (!File_data3.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "infoTab1.xml", Save_Path + "/infoTab1.xml");
			dThread.start();
		}
		
		File File_data4 = new File(Save_Path + "/infoTab2.xml"); //프로필
		if (!File_data4.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "infoTab2.xml", Save_Path + "/infoTab2.xml");
			dThread.start();
		}
		
		File File_data5 = new File(Save_Path + "/infoTab3.xml"); //프로필
		if (!File_data5.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "infoTab3.xml", Save_Path + "/infoTab3.xml");
			dThread.start();
		}
		
		File File_back3 = new File(Save_Path + "/back01.mp3"); //프로필
		if (!File_back3.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "back01.mp3", Save_Path + "/back01.mp3");
			dThread.start();
		}
		
		File File_back = new File(Save_Path + "/profile.png"); //프로필
		if (!File_back.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "profile.png", Save_Path + "/profile.png");
			dThread.start();
		}
		
		File File_data = new File(Save_Path + "/info.txt"); //프로필
		if (!File_data.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "info.txt", Save_Path + "/info.txt");
			dThread.start();
		}
		
		File File_data2 = new File(Save_Path + "/info2.txt"); //프로필
		if (!File_data2.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "info2.txt", Save_Path + "/info2.txt");
			dThread.start();
		}
		
		File File_data6 = new File(Save_Path + "/data.xml"); //프로필
		if (!File_data6.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "data.xml", Save_Path + "/data.xml");
			dThread.start();
		}
		
		File File_data7 = new File(Save_Path + "/.nomedia"); //프로필
		if (!File_data7.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL2 + ".nomedia", Save_Path + "/.nomedia");
			dThread.start();
		}
		
		File File_gallery1 = new File(Save_Path + "/gallery1/1.jpg"); //프로필
		if (!File_gallery1.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/1.jpg", Save_Path + "/gallery1/1.jpg");
			dThread.start();
		}
		
		File File_gallery2 = new File(Save_Path + "/gallery1/2.jpg"); //프로필
		if (!File_gallery2.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/2.jpg", Save_Path + "/gallery1/2.jpg");
			dThread.start();
		}
		
		File File_gallery3 = new File(Save_Path + "/gallery1/3.jpg"); //프로필
		if (!File_gallery3.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/3.jpg", Save_Path + "/gallery1/3.jpg");
			dThread.start();
		}
		
		File File_gallery4 = new File(Save_Path + "/gallery1/4.jpg"); //프로필
		if (!File_gallery4.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/4.jpg", Save_Path + "/gallery1/4.jpg");
			dThread.start();
		}
		
		File File_gallery5 = new File(Save_Path + "/gallery1/5.jpg"); //프로필
		if (!File_gallery5.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/5.jpg", Save_Path + "/gallery1/5.jpg");
			dThread.start();
		}
		
		File File_gallery6 = new File(Save_Path + "/gallery1/6.jpg"); //프로필
		if (!File_gallery6.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/6.jpg", Save_Path + "/gallery1/6.jpg");
			dThread.start();
		}
		
		File File_gallery7 = new File(Save_Path + "/gallery1/7.jpg"); //프로필
		if (!File_gallery7.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery1/7.jpg", Save_Path + "/gallery1/7.jpg");
			dThread.start();
		}
		
		File File_gallery8 = new File(Save_Path + "/gallery1/.nomedia"); //프로필
		if (!File_gallery8.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL2 + ".nomedia", Save_Path + "/gallery1/.nomedia");
			dThread.start();
		}
		
		
		
		File File_gallery21 = new File(Save_Path + "/gallery2/1.jpg"); //프로필
		if (!File_gallery21.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/1.jpg", Save_Path + "/gallery2/1.jpg");
			dThread.start();
		}
		
		File File_gallery22 = new File(Save_Path + "/gallery2/2.jpg"); //프로필
		if (!File_gallery22.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/2.jpg", Save_Path + "/gallery2/2.jpg");
			dThread.start();
		}
		
		File File_gallery23 = new File(Save_Path + "/gallery2/3.jpg"); //프로필
		if (!File_gallery23.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/3.jpg", Save_Path + "/gallery2/3.jpg");
			dThread.start();
		}
		
		File File_gallery24 = new File(Save_Path + "/gallery2/4.jpg"); //프로필
		if (!File_gallery24.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/4.jpg", Save_Path + "/gallery2/4.jpg");
			dThread.start();
		}
		
		File File_gallery25 = new File(Save_Path + "/gallery2/5.jpg"); //프로필
		if (!File_gallery25.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/5.jpg", Save_Path + "/gallery2/5.jpg");
			dThread.start();
		}
		
		File File_gallery26 = new File(Save_Path + "/gallery2/6.jpg"); //프로필
		if (!File_gallery26.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/6.jpg", Save_Path + "/gallery2/6.jpg");
			dThread.start();
		}
		
		File File_gallery27 = new File(Save_Path + "/gallery2/7.jpg"); //프로필
		if (!File_gallery27.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery2/7.jpg", Save_Path + "/gallery2/7.jpg");
			dThread.start();
		}
		
		File File_gallery28 = new File(Save_Path + "/gallery2/.nomedia"); //프로필
		if (!File_gallery28.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL2 + ".nomedia", Save_Path + "/gallery2/.nomedia");
			dThread.start();
		}
		
		
		File File_gallery31 = new File(Save_Path + "/gallery3/1.jpg"); //프로필
		if (!File_gallery31.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/1.jpg", Save_Path + "/gallery3/1.jpg");
			dThread.start();
		}
		
		File File_gallery32 = new File(Save_Path + "/gallery3/2.jpg"); //프로필
		if (!File_gallery32.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/2.jpg", Save_Path + "/gallery3/2.jpg");
			dThread.start();
		}
		
		File File_gallery33 = new File(Save_Path + "/gallery3/3.jpg"); //프로필
		if (!File_gallery33.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/3.jpg", Save_Path + "/gallery3/3.jpg");
			dThread.start();
		}
		
		File File_gallery34 = new File(Save_Path + "/gallery3/4.jpg"); //프로필
		if (!File_gallery34.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/4.jpg", Save_Path + "/gallery3/4.jpg");
			dThread.start();
		}
		
		File File_gallery35 = new File(Save_Path + "/gallery3/5.jpg"); //프로필
		if (!File_gallery35.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/5.jpg", Save_Path + "/gallery3/5.jpg");
			dThread.start();
		}
		
		File File_gallery36 = new File(Save_Path + "/gallery3/6.jpg"); //프로필
		if (!File_gallery36.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/6.jpg", Save_Path + "/gallery3/6.jpg");
			dThread.start();
		}
		
		File File_gallery37 = new File(Save_Path + "/gallery3/7.jpg"); //프로필
		if (!File_gallery37.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "gallery3/7.jpg", Save_Path + "/gallery3/7.jpg");
			dThread.start();
		}
		
		File File_gallery38 = new File(Save_Path + "/gallery3/.nomedia"); //프로필
		if (!File_gallery38.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL2 + ".nomedia", Save_Path + "/gallery3/.nomedia");
			dThread.start();
		}
		
		
		File File_movie1 = new File(Save_Path + "/movie/1.txt"); //프로필
		if (!File_movie1.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "movie/1.txt", Save_Path + "/movie/1.txt");
			dThread.start();
		}
		
		File File_movie2 = new File(Save_Path + "/movie/2.txt"); //프로필
		if (!File_movie2.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "movie/2.txt", Save_Path + "/movie/2.txt");
			dThread.start();
		}
		
		File File_movie3 = new File(Save_Path + "/movie/1.jpg"); //프로필
		if (!File_movie3.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "movie/1.jpg", Save_Path + "/movie/1.jpg");
			dThread.start();
		}
		
		File File_movie4 = new File(Save_Path + "/movie/2.jpg"); //프로필
		if (!File_movie4.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "movie/2.jpg", Save_Path + "/movie/2.jpg");
			dThread.start();
		}
		
		File File_movie5 = new File(Save_Path + "/movie/1.mp4"); //프로필
		if (!File_movie5.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "movie/1.mp4", Save_Path + "/movie/1.mp4");
			dThread.start();
		}
		
		File File_movie6 = new File(Save_Path + "/movie/2.mp4"); //프로필
		if (!File_movie6.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL + "movie/2.mp4", Save_Path + "/movie/2.mp4");
			dThread.start();
		}
		
		File File_malbum7 = new File(Save_Path + "/movie/.nomedia"); //프로필
		if (!File_malbum7.exists()) { //최초 실행시에
			loadingBar.setVisibility(View.VISIBLE);
			dThread = new DownloadThread(fileURL2 + ".nomedia", Save_Path + "/movie/.nomedia");
			dThread.start();
		}
	}

	private void showDownloadFile() {//로딩을 숨기고 메인으로 화면 이동한다.

		Thread splash_screen = new Thread() {

			public void run() {

				try {

					runOnUiThread(new Runnable() {
						public void run() {
							loadingBar.setVisibility(View.GONE); //로딩 숨김
						}
					});

				} catch (Exception e)

				{

					e.printStackTrace();

				} finally {

					Intent intent2 = new Intent(ProfileActivity.this, ProfileActivity2.class);

					startActivity(intent2);

					finish();
				}

			}

		};

		splash_screen.start();

	}

	class DownloadThread2 extends Thread { //기본 파일 다운을 위한 쓰레드 클래스

		String ServerUrl;

		String LocalPath;

		// 다운로드 파일 주소

		DownloadThread2(String serverPath, String localPath) {

			ServerUrl = serverPath;

			LocalPath = localPath;

		}

		public void run() {

			URL imgurl;
			int Read;
			

			try {

				imgurl = new URL(ServerUrl); //입력된 URL 주소를 이용해 URL 객체 생성

				HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection(); //openConnection 함수를 이용해 연결

				byte[] tmpByte = new byte[8192]; //읽은 byte를 저장할 임시 공간으로 변수 선언

				InputStream is = conn.getInputStream(); // InputStream 객체 생성

				File file = new File(LocalPath); //지정된 파일 경로로 파일 객체 생성

				FileOutputStream fos = new FileOutputStream(file); //파일 출력 스트림 객체 생성

				for (;;) //무한루프 / 원하는 파일을 완전 다운 받기 위해 서버에서 넘어오는 것이 멈출때까지 읽음

				{

					Read = is.read(tmpByte);
					

					if (Read <= 0) //읽어들인 값이 없는 경우  즉 다운로드가 다되어 넘오는 것이 없는 경우

					{

						break; //for문을 끝냄 / 즉 다 끝난 경우로 더이상 내용이 없는 이상 for는 무한루프로 계속 돈다

					}

					fos.write(tmpByte, 0, Read); // 읽은 만큼 파일에 기록 / 즉 남아있는 것이 없을 때까지 읽음

				}

				is.close(); //입력 스트림 닫음

				fos.close(); //출력 스트림 닫음

				conn.disconnect(); //연결 해제

			} catch (MalformedURLException e) {

				Log.e("ERROR1", e.getMessage());

			} catch (IOException e) {

				Log.e("ERROR2", e.getMessage());

				new File(LocalPath).delete(); // no partial file that later launches take as downloaded

				e.printStackTrace();

			}

			mAfterDown2.sendEmptyMessage(0); //핸들러로 날림

		}

	}
	
	Handler mAfterDown2 = new Handler() {

		public void handleMessage(Message msg) {

			Toast toast = Toast.makeText(ProfileActivity.this, "잠시만 더 기다려 주십시요!", Toast.LENGTH_LONG); 

			toast.show();
			
			
			Thread splash_screen = new Thread() {

				public void run() {

					try {

						sleep(8000);

						while (pending.get() > 0) {
							sleep(100);
						}

						runOnUiThread(new Runnable() {
							public void run() {
								loadingBar.setVisibility(View.GONE);
							}
						});

					} catch (Exception e)

					{

						e.printStackTrace();

					} finally {

						Intent intent2 = new Intent(ProfileActivity.this,
								ProfileActivity2.class);

						startActivity(intent2);

						finish();
					}

				}

			};

			splash_screen.start();

		}

	};
	
	class DownloadThread extends Thread { //기본 파일 다운을 위한 쓰레드 클래스

		String ServerUrl;

		String LocalPath;

		// 다운로드 파일 주소

		DownloadThread(String serverPath, String localPath) {

			ServerUrl = serverPath;

			LocalPath = localPath;

			pending.incrementAndGet();

		}

		public void run() {

			URL imgurl;
			int Read;
			
			
			try {

				imgurl = new URL(ServerUrl); //입력된 URL 주소를 이용해 URL 객체 생성

				HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection(); //openConnection 함수를 이용해 연결

				byte[] tmpByte = new byte[8192]; //읽은 byte를 저장할 임시 공간으로 변수 선언

				InputStream is = conn.getInputStream(); // InputStream 객체 생성

				File file = new File(LocalPath); //지정된 파일 경로로 파일 객체 생성

				FileOutputStream fos = new FileOutputStream(file); //파일 출력 스트림 객체 생성

				for (;;) //무한루프 / 원하는 파일을 완전 다운 받기 위해 서버에서 넘어오는 것이 멈출때까지 읽음

				{

					Read = is.read(tmpByte);
					

					if (Read <= 0) //읽어들인 값이 없는 경우  즉 다운로드가 다되어 넘오는 것이 없는 경우

					{

						break; //for문을 끝냄 / 즉 다 끝난 경우로 더이상 내용이 없는 이상 for는 무한루프로 계속 돈다

					}

					fos.write(tmpByte, 0, Read); // 읽은 만큼 파일에 기록 / 즉 남아있는 것이 없을 때까지 읽음

				}

				is.close(); //입력 스트림 닫음

				fos.close(); //출력 스트림 닫음

				conn.disconnect(); //연결 해제

			} catch (MalformedURLException e) {

				Log.e("ERROR1", e.getMessage());

			} catch (IOException e) {

				Log.e("ERROR2", e.getMessage());

				new File(LocalPath).delete(); // no partial file that later launches take as downloaded

				e.printStackTrace();

			} finally {

				pending.decrementAndGet();

			}
		}

	}
	
}
