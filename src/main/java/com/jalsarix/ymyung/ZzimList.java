/*
 * Lists the files in save1/folder_book on external storage and opens a YouTube watch page for the
 * tapped entry. onCreate checks storage, lists the folder with getFileList, and shows a notice
 * when it is empty; otherwise it builds the list with initListView and fills it with
 * fileList2Array. Each listed file holds a video id as text, which onItemClick reads and turns
 * into a watch URL.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class ZzimList extends Activity implements  AdapterView.OnItemClickListener{

	String Save_Path;
	ListView mListFile;
	TextView mTextMsg; 
	ArrayList<String> mArFile;
	String mRoot = ""; 
	/**
	 * getFileList sets mPath, and fileList2Array compares it against the empty mRoot.
	 */
	String mPath = "";

	String strItem; 
	String newstrItem; 
	String videoId;
	String sOut;
	String newstr;

	@Override  
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);   
		setContentView(R.layout.filelist);
		// finish() does not stop onCreate, so return before Save_Path is used.
		if(isSdCard()==false) {
			finish();
			return;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "save1" + File.separator + "folder_book"; 
		}
		// Returns null when the path is not a directory, which the check below treats like an
		// empty folder.
		String[] fileList = getFileList(Save_Path);

		if(fileList == null || fileList.length==0){
			Toast.makeText(ZzimList.this, "찜해둔 동영상이 없습니다.", Toast.LENGTH_SHORT).show();
		}else{
			// initListView must run first because it creates mArFile and mListFile, which
			// fileList2Array fills.
			initListView(); 
			fileList2Array(fileList); 
		}

	}   
	public void initListView()  
	{   
		mArFile = new ArrayList<String>(); 
		ArrayAdapter<String> Adapter;   
		Adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_1, mArFile); 
		mListFile = (ListView)findViewById(R.id.listFile);
		mListFile.setAdapter(Adapter); 
		mListFile.setOnItemClickListener(this);  

	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position,long id)   
	{      
		strItem= mArFile.get(position);      
		newstrItem = Save_Path + "/" + strItem;

		String loadPath = Save_Path + "/" + strItem;
		try { 
			// Reads with the platform default charset and joins lines with no separator; the
			// result is used as the video id.
			FileInputStream fis = new FileInputStream(loadPath);  
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));  
			String temp = ""; 
			String b = ""; 
			while ((temp = bufferReader.readLine()) != null) {  
				b += temp;   
			}
			videoId = ""; 
			videoId += b; 

			String sVideoID = videoId;

			// The view intent goes to whatever app handles the URL; any failure, including a read
			// error, is swallowed and nothing is shown.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.youtube.com/watch?v=" + sVideoID));
			startActivity(i);

		}catch (Exception e) { 
		}
	}
	public String getAbsolutePath(String strFolder) {

		String strPath = ""; 
		if (strFolder == "..")

		{ 

			int pos = mPath.lastIndexOf("/"); 
			String subPath = mPath.substring(0, pos); 
		} 
		else 
		{
			// For any other name, the result is prefixed with the directory last listed by
			// getFileList.
			strPath = mPath + "/" + strFolder; 
		}return strPath; 
	}
	public boolean isSdCard()   
	{ 
		boolean bRet = false;  
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {    
			Toast.makeText(this, "SD Card does not exist", Toast.LENGTH_SHORT).show();   
			bRet = false;
		} else   
		{    
			bRet = true;   
		}return bRet; 
	} 
	public String[] getFileList(String strPath) 
	{ 
		String[] strArFile = null; 
		File file = new File(strPath); 
		if (file.isDirectory() == false) 
		{ 
		} else {  
			// Records the listed directory as a side effect; fileList2Array relies on it.
			mPath = strPath;
			strArFile = file.list(); 
		}return strArFile; 
	} 

	public void fileList2Array(String[] strArFile)  
	{   
		if (strArFile != null) 
		{ 

			mArFile.clear();
			// Because mRoot is empty, any non-empty mPath passes, so every listed name is added.
			if (mRoot.length() < mPath.length())     
			{      
				for ( int i=0; i<strArFile.length; i++)  
				{   
					mArFile.add( strArFile[i]); 
				} 
			} 

			// Sorting ignores case, so "b", "A" becomes "A", "b".
			Collections.sort(mArFile, String.CASE_INSENSITIVE_ORDER); 
			ArrayAdapter<String> Adapter; 
			Adapter = (ArrayAdapter<String>)mListFile.getAdapter(); 
			// The adapter wraps mArFile itself, so it only needs notifying after the list changes
			// in place.
			Adapter.notifyDataSetChanged();  
		}
	}
}
