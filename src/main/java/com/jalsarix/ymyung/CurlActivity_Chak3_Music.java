/*
 * Lists the ".page" files of a book folder in the app's external data directory and, when a row is
 * tapped, opens the music menu for that page. onCreate reads the incoming extras and builds mRoot
 * from the "mp_50" folder name. It then sets up the list view before filling it, because
 * fileList2Array writes into mArFile and reads mListFile's adapter. Tapping a row and pressing
 * Back both forward the extras to another screen and call finish, so this list does not stay on
 * the back stack.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class CurlActivity_Chak3_Music extends Activity implements
		AdapterView.OnItemClickListener {
	static int objectCount = 0;
	static int counter = 0;
	static TextView statusText = null;
	String filename;
	String dataname;
	String dataname2;
	String name_d;
	String mediaPath49;
	String bookFolder;
	String pageNumArg;
	String pageNumArg4;
	/**
	 * Backing list of the adapter; rows appear only after fileList2Array adds names here and calls
	 * notifyDataSetChanged.
	 */
	ArrayList<String> mArFile;
	TextView mTextMsg;
	ListView mListFile;

	String mRoot = "";
	/**
	 * No method here assigns this, so it stays empty; with a non-empty mRoot, the ".." row in
	 * fileList2Array is never added.
	 */
	String mPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chak_list3);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// "num" is the caller's page and is reused only by onBackPressed; the other extras are
		// passed on unchanged.
		pageNumArg = extras.getString("num");
		pageNumArg4 = extras.getString("num4");
		name_d = extras.getString("name_d");
		mediaPath49 = extras.getString("mp_49");
		bookFolder = extras.getString("mp_50");
		if (!isSdCard())
			finish();
		mTextMsg = (TextView) findViewById(R.id.textMessage);

		mRoot = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "Android" + File.separator + "data"
				+ File.separator + "com.jalsarix.ymyung"
				+ "/" + bookFolder;
		// File.list returns null when the folder is missing or unreadable, so the loop below
		// checks for that.
		String[] imgList = getFileList(mRoot);
		for (int i = 0; imgList != null && i < imgList.length; i++) {
			Log.d("tag", imgList[i]);
		}

		// Must come before fileList2Array, which would otherwise append to a null mArFile and cast
		// a missing adapter.
		initListView();

		fileList2Array(imgList);
	}

	public void initListView() {
		mArFile = new ArrayList<String>();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, mArFile);
		mListFile = (ListView) findViewById(R.id.listFile);
		mListFile.setAdapter(adapter);
		mListFile.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		dataname = mArFile.get(position).toString();
		// Strips the extension to get the page number, e.g. "12.page" becomes "12", which is sent
		// as the "num" extra.
		String pageNum = dataname.replace(".page", "");
		Intent intent = new Intent(CurlActivity_Chak3_Music.this,
				CurlActivity_Menu_Music5.class);
		intent.putExtra("num", pageNum);
		intent.putExtra("num4", pageNumArg4);
		intent.putExtra("name_d", name_d);
		intent.putExtra("mp_49", mediaPath49);
		intent.putExtra("mp_50", bookFolder);
		CurlActivity_Chak3_Music.this.startActivity(intent);
		// Finishing means Back from the next screen does not return to this list.
		finish();
	}

	public String getAbsolutePath(String strFolder) {
		String strPath = "";

		// For ".." it cuts mPath at its last slash, e.g. "/a/b" gives "/a"; any other name is
		// appended after a slash.
		if (strFolder == "..") {
			int pos = mPath.lastIndexOf("/");
			strPath = mPath.substring(0, pos);
		} else {
			strPath = mPath + "/" + strFolder;
		}

		return strPath;
	}

	public boolean isSdCard() {
		boolean bRet = true;

		// When external storage is not mounted, it shows a short toast and returns false.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "SD Card does not exist", Toast.LENGTH_SHORT)
					.show();
			bRet = false;
		}

		return bRet;
	}

	public String[] getFileList(String strPath) {
		String[] imgList = {};

		final File path = new File(strPath);

		// Keeps names ending in ".page" in any letter case. File.list returns null when the path
		// is not a readable directory, replacing the empty array set above.
		imgList = path.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				String lowercaseImage = filename.toLowerCase();
				Boolean bOK = false;

				if (lowercaseImage.endsWith(".page")) {
					bOK = true;
				}

				return bOK;
			}
		});

		return imgList;
	}

	public void fileList2Array(String[] fileList) {
		// A null list leaves the current rows untouched; otherwise the rows are replaced rather
		// than appended.
		if (fileList != null) {
			mArFile.clear();
			if (mRoot.length() < mPath.length()) {
				mArFile.add("..");
			}
			for (int i = 0; i < fileList.length; i++) {
				Log.d("tag", fileList[i]);
				mArFile.add(fileList[i]);
			}
			// The adapter wraps mArFile directly, so notifying it is enough for the ListView to
			// redraw.
			ArrayAdapter adapter = (ArrayAdapter) mListFile.getAdapter();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onBackPressed() {

		// Back goes to CurlActivity_Menu with the original "num", not a tapped page.
		Intent intent = new Intent(CurlActivity_Chak3_Music.this,
				CurlActivity_Menu.class);
		intent.putExtra("num", pageNumArg);
		intent.putExtra("num4", pageNumArg4);
		intent.putExtra("name_d", name_d);
		intent.putExtra("mp_49", mediaPath49);
		intent.putExtra("mp_50", bookFolder);
		CurlActivity_Chak3_Music.this.startActivity(intent);
		finish();
	}

}
