/*
 * Lists the ".page" files in an app-specific folder on external storage and sends the chosen one,
 * without its suffix, to CurlActivity_Menu as "num". onCreate reads six extras, builds the folder
 * path from mp_50 and filters that folder with getFileList. It then calls initListView before
 * fileList2Array, because fileList2Array needs the list and adapter that initListView creates.
 * Both a pick and Back start CurlActivity_Menu with the received extras and finish this screen;
 * Back passes the original num.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class CurlActivity_Chak3 extends Activity implements OnItemClickListener {

	ListView mListFile;

	ArrayList<String> mArFile;

	TextView mTextMsg;
	String filename;
	String dataname;
	String dataname2;
	String mp_49;
	String mp_50;
	static int intt,Object;
	String nu,nu4,name_d,from;

	String mRoot = "", mPath = "";
	static TextView textview; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chak_list3);


		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
	     nu = extras.getString("num");  
	     nu4 = extras.getString("num4");  
	     name_d = extras.getString("name_d");
		 mp_49 = extras.getString("mp_49");
		 mp_50 = extras.getString("mp_50");
		 from = extras.getString("from");

		// finish() does not return early, so when storage is not mounted the rest of onCreate
		// still runs.
		if (!isSdCard())
			finish();

		mTextMsg = (TextView) findViewById(R.id.textMessage);

		  // With mp_50 of "book1", the folder is the external storage root followed by
		  // Android/data/com.jalsarix.ymyung/book1.
		  mRoot= Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android"+ File.separator+ "data"+ File.separator+ "com.jalsarix.ymyung/"+ mp_50;
		

		String[] imgList = getFileList(mRoot);
		// 폴더가 없으면 목록이 null이다
		if (imgList != null)
			for (int i = 0; i < imgList.length; i++)
				Log.d("tag", imgList[i]);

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

	// 선택한 파일명에서 .page를 떼어 메뉴 화면에 넘긴다.
	public void onItemClick(AdapterView parent, View view, int position, long id) {



			dataname = mArFile.get(position).toString();

			// replace removes every ".page" in the name, e.g. "12.page" becomes "12".
			String pageName = dataname.replace(".page", "");
			


			Intent intent = new Intent(CurlActivity_Chak3.this,CurlActivity_Menu.class);
			intent.putExtra("num",pageName);
			intent.putExtra("num4",nu4);
			intent.putExtra("name_d",name_d); 
            intent.putExtra("mp_49", mp_49);
            intent.putExtra("mp_50", mp_50);
            intent.putExtra("from", from);  
			startActivity(intent);
			finish();

	
	}

	/**
	 * ".." drops the last segment of mPath, so "/a/b" gives "/a". Any other name is appended, so
	 * "x" under "/a" gives "/a/x".
	 */
	public String getAbsolutePath(String strFolder) {
		String strPath = "";
		if (strFolder == "..") {
			int pos = mPath.lastIndexOf("/");
			strPath = mPath.substring(0, pos);
		} else {
			strPath = mPath + "/" + strFolder;
		}
		return strPath;
	}

	public boolean isSdCard() {
		String ext = Environment.getExternalStorageState();
		// Any state other than MEDIA_MOUNTED, including read-only, counts as no card and shows a
		// toast.
		if (!ext.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "SD Card does not exist", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	public String[] getFileList(String strPath) {

		String[] imgList;

		File list = new File(strPath);
		// File.list returns null when the folder does not exist or is not a directory, and that
		// null is returned as is.
		imgList = list.list(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				Boolean bOK = false;


				
					// The suffix match ignores case, so "A.PAGE" is listed too.
					if (filename.toLowerCase().endsWith(".page"))
						bOK = true;



					return bOK;
			}
		});

		return imgList;
	}

	public void fileList2Array(String[] fileList) {
		// A null list leaves the view empty, as initListView left it.
		if (fileList != null) {
			mArFile.clear();

			// ".." is listed only when mPath is longer than mRoot; at mPath's initial empty value
			// this test is false.
			if (mRoot.length() < mPath.length())
				mArFile.add("..");

			for (int i = 0; i < fileList.length; i++) {
				Log.d("tag", fileList[i]);

				mArFile.add(fileList[i]);
			}

			ArrayAdapter adapter = (ArrayAdapter) mListFile.getAdapter();
			// mArFile backs the adapter, so notifying after the adds is what redraws the rows.
			adapter.notifyDataSetChanged();
		}
	}
	      @Override
		   public void onBackPressed(){ 

	    		Intent intent = new Intent(CurlActivity_Chak3.this,CurlActivity_Menu.class);
	    		intent.putExtra("num",nu);
	    		intent.putExtra("num4",nu4);
	    		intent.putExtra("name_d",name_d);
        		intent.putExtra("mp_49", mp_49);
	            intent.putExtra("mp_50", mp_50);
	            intent.putExtra("from", from);
	    		startActivity(intent);
	    		finish();

	   }

}
