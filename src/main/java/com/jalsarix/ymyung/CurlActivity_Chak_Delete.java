/*
 * Lists the ".page" files of a book folder in the app's external data directory and deletes the
 * file for the tapped row, then shows a long toast with its page number and closes. onCreate reads
 * the extras, builds mRoot from the "mp_50" folder name and gets the filtered names. It then calls
 * initListView before fileList2Array, because the fill step needs mArFile and the adapter to
 * exist. Each visit removes at most one file, since the click handler finishes the activity.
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

public class CurlActivity_Chak_Delete extends Activity implements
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
	 * Rows shown by the adapter; the tapped position indexes straight into this list to get the
	 * file name.
	 */
	ArrayList<String> mArFile;
	TextView mTextMsg;
	ListView mListFile;

	String mRoot = "";
	/**
	 * Stays empty because nothing here assigns it, so fileList2Array adds no ".." row.
	 */
	String mPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chak_list4);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Only "mp_50" is used to locate files; the remaining extras are stored but not sent
		// anywhere.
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
		// File.list returns null for a missing folder, so the loop checks for it.
		String[] imgList = getFileList(mRoot);
		for (int i = 0; imgList != null && i < imgList.length; i++) {
			Log.d("tag", imgList[i]);
		}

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
		// Page number for the message only, e.g. "7.page" gives "7".
		String pageNum = dataname.replace(".page", "");
		// The path joins mRoot and the displayed name, so the row text must be the exact file
		// name.
		File f = new File(mRoot+ "/" + dataname);
		f.delete();
		  // The toast is built and shown whether or not delete returned true.
		  CharSequence text = pageNum+"페이지가 책갈피에서 삭제되었습니다."; 
		  int duration = Toast.LENGTH_LONG; 
		  Toast toast = Toast.makeText(getBaseContext(), text, duration); 
		  toast.show(); 
		 // The list is not refreshed after the delete; closing the screen ends the interaction
		 // instead.
		 finish();
	}

	public String getAbsolutePath(String strFolder) {
		String strPath = "";

		// For ".." the path is cut at mPath's last slash; for any other name, "/" and the name are
		// appended.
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

		// Returns false and shows a toast when storage is not mounted; onCreate then calls finish.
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

		// Case-insensitive ".page" filter; the result is null when the folder does not exist or
		// cannot be read.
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
		// On null nothing changes; otherwise the old rows are cleared before the names are added.
		if (fileList != null) {
			mArFile.clear();
			if (mRoot.length() < mPath.length()) {
				mArFile.add("..");
			}
			for (int i = 0; i < fileList.length; i++) {
				Log.d("tag", fileList[i]);
				mArFile.add(fileList[i]);
			}
			// The adapter holds mArFile itself, so this notify makes the new rows visible.
			ArrayAdapter adapter = (ArrayAdapter) mListFile.getAdapter();
			adapter.notifyDataSetChanged();
		}
	}
}
