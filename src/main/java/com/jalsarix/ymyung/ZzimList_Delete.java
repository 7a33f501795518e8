/*
 * Lists the files in save1/folder_book and, after confirmation, deletes a tapped entry together
 * with a matching file in save1. The listing follows the same onCreate, getFileList, initListView
 * and fileList2Array path as the plain list, except that an empty folder also closes the screen.
 * onItemClick reads the tapped file's contents as a video id and stores the file to remove in
 * dOut. confirmExit then asks the user, deletes both files on "yes", and restarts this activity so
 * the list is rebuilt.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class ZzimList_Delete extends Activity implements  AdapterView.OnItemClickListener{

	String Save_Path;
	/**
	 * This is the parent save1 folder, which holds a "<video id>.txt" file for each saved entry.
	 */
	String Save_Path2;

	ListView mListFile;
	TextView mTextMsg; 
	ArrayList<String> mArFile;
	String mRoot = ""; 
	String mPath = "";

	String strItem; 
	String newstrItem; 
	String videoId;
	String sOut;
	/**
	 * Holds the name of the save1 file tied to the tapped entry, set in onItemClick and used by
	 * the dialog's "yes" handler.
	 */
	String dOut;
	String newstr;

	@Override  
	protected void onCreate(Bundle savedInstanceState) {   
		super.onCreate(savedInstanceState);   
		setContentView(R.layout.zzimlist_delete);
		if(isSdCard()==false) {
			finish();
			return;
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "save1" + File.separator + "folder_book"; 
		}
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + "Android" + File.separator + "data" 
					+ File.separator + "com.jalsarix.ymyung" + File.separator + "save1"; 
		}
		String[] fileList = getFileList(Save_Path);

		if(fileList == null || fileList.length==0){
			Toast.makeText(ZzimList_Delete.this, "찜해둔 동영상이 없습니다.", Toast.LENGTH_SHORT).show();
			// With nothing to delete the screen closes right away.
			finish();
		}else{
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

		String loadPath = Save_Path + "/" + strItem;

		try { 
			// Lines are joined with no separator using the default charset; if the read fails, the
			// exception is swallowed and no dialog appears.
			FileInputStream fis = new FileInputStream(loadPath);  
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(fis));  
			String temp = ""; 
			String b = ""; 
			while ((temp = bufferReader.readLine()) != null) {  
				b += temp;   
			}
			videoId = ""; 
			videoId += b; 
			newstrItem = Save_Path + "/" + strItem;
			// For example, an entry whose content is "abc123" maps to save1/abc123.txt.
			dOut = videoId + ".txt";
			// The dialog is shown only after strItem and dOut are set, because its handler reads
			// both fields later.
			confirmExit();

		}catch (Exception e) { 
		}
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
			mPath = strPath;
			strArFile = file.list(); 
		}return strArFile; 
	} 

	public void fileList2Array(String[] strArFile)  
	{   
		if (strArFile != null) 
		{ 

			mArFile.clear();
			if (mRoot.length() < mPath.length())     
			{      
				for ( int i=0; i<strArFile.length; i++)  
				{   
					mArFile.add( strArFile[i]); 
				} 
			} 

			Collections.sort(mArFile, String.CASE_INSENSITIVE_ORDER); 
			ArrayAdapter<String> Adapter; 
			Adapter = (ArrayAdapter<String>)mListFile.getAdapter(); 
			Adapter.notifyDataSetChanged();  
		}
	}
	/**
	 * "No" just closes the dialog; "yes" performs the two deletions and the refresh.
	 */
	public void confirmExit() {
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		  alt_bld.setTitle("").setMessage("찜을 삭제하시겠습니까?")
		  .setPositiveButton("예", new
		  DialogInterface.OnClickListener() { @Override public void
		  onClick(DialogInterface dialog, int which) {
		  
			  // The list entry's name comes from the directory listing, so it is joined to
			  // Save_Path without the containment check.
			  File filee = new File(Save_Path + "/" + strItem);
				filee.delete();
			  
			  File filed = new File(Save_Path2 + "/" + dOut);
				  // dOut comes from file contents, so it is deleted only if it resolves to a path
				  // inside save1.
				  if (isInsideDir(new File(Save_Path2), filed)) {
					  filed.delete();
				  }
				  
				  // Starting a new instance and finishing this one reloads the listing, and the
				  // new instance closes itself if nothing is left.
				  Intent intent1 = new Intent(getApplicationContext(), ZzimList_Delete.class);
				  startActivity(intent1);
				  finish();
		  
		  } }).setNegativeButton("아니요", null).show();
		 
		
	} 

	/**
	 * Canonical paths with a trailing separator make "../" segments and sibling folders that share
	 * the prefix count as outside, and an IOException also counts as outside.
	 */
	private static boolean isInsideDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}
}
