package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * "전체데이터 업데이트": deletes everything in the app's data folder, downloads root.zip from the
 * server's save folder into it, then opens ZipExtract, which unpacks it and opens Splash.
 */
public class ZipDown extends Activity {

	ProgressBar loadingBar;
	String Save_Path;
	String fileURL2 = "http://appbook.example/smartappbook/ymyung/save";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading3);
		loadingBar = (ProgressBar) findViewById(R.id.Loading);
		loadingBar.setVisibility(View.VISIBLE);

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
					+ File.separator + "data" + File.separator + "com.jalsarix.ymyung";
		}

		// 데이터 삭제
		File dir = new File(Save_Path);
		// Empties the data folder, then recreates it so the download has somewhere to write.
		removeDir(dir);
		dir.mkdirs();

		// Runs off the main thread, since network access on the main thread throws
		// NetworkOnMainThreadException.
		new DownloadThread(fileURL2 + "/root.zip", Save_Path + "/root.zip").start();
	}

	/**
	 * Deletes every file and folder below dir, keeping dir itself.
	 */
	static void removeDir(File dir) {
		File[] childFileList = dir.listFiles();
		// listFiles gives null for a missing folder or a plain file; there is nothing to delete
		// then.
		if (childFileList == null) return;
		for (File childFile : childFileList) {
			// A folder is emptied first, because File.delete does not remove a folder that still
			// has entries.
			if (childFile.isDirectory()) {
				removeDir(childFile);
			}
			childFile.delete();
		}
	}

	/**
	 * Opens ZipExtract once the download has ended, whether it succeeded or not.
	 */
	public void act2() {
		Intent i = new Intent(ZipDown.this, ZipExtract.class);
		startActivity(i);
		finish();
	}

	/**
	 * Copies one URL to one file in 8 KB chunks, then hands over to act2.
	 */
	class DownloadThread extends Thread {
		String ServerUrl; //웹서버 URL 주소
		String LocalPath; //다운받아 저장할 단말의 경로

		DownloadThread(String serverPath, String localPath) {
			this.ServerUrl = serverPath;
			this.LocalPath = localPath;
		}

		@Override
		public void run() {
			try {
				URL url = new URL(ServerUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				byte[] tmpByte = new byte[8192];
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(new File(LocalPath));
				int read;
				// read returns -1 at end of stream, so the > 0 test stops there.
				while ((read = is.read(tmpByte)) > 0) {
					fos.write(tmpByte, 0, read); //파일에 쓴다
				}
				is.close();
				fos.close();
				conn.disconnect();
			} catch (IOException e) {
			}
			// act2 starts an activity, so it is posted to the main thread; it runs whether the
			// copy ended or failed.
			new Handler(getMainLooper()).post(new Runnable() {
				public void run() {
					act2();
				}
			});
		}
	}
}
