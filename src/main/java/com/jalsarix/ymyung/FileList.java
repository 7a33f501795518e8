/*
 * Lists the files in list_folder and opens FileDownNew0111 with the text of the tapped file.
 * onCreate builds the folder path, getFileList lists the folder and records it in mPath, and
 * fileList2Array copies the names into mArFile. mArFile is the list that backs the adapter
 * initListView attached, and onItemClick looks up the tapped row in that same list, so the list
 * and the adapter must come from the same initListView call.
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the names in list_folder under the app's external data directory. Tapping a name reads
 * that file's text and passes it as "urlmp50" to FileDownNew0111.
 */
public class FileList extends Activity implements AdapterView.OnItemClickListener{
	
    TextView mTextMsg;
    ArrayList<String> mArFile;
    ListView mListFile;
    String Save_Path;
    /**
     * Holds the text from the last successful read and is kept between taps. If a read fails, the
     * value from an earlier tap is sent, or null if nothing has been read yet.
     */
    String ss3;    

    String strItem;
    String newstrItem;
    
    /**
     * mRoot stays empty and mPath is set by getFileList. fileList2Array adds names only while
     * mPath is longer than mRoot, which holds after any successful listing.
     */
    String mRoot = "";      //처음 접속한 폴더
    String mPath = "";      //현재 폴더
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filelist);
       
        
        // finish() does not end onCreate, so the steps below still run when storage is missing.
        if (!isSdCard()) finish();

        // 새로 생성될 다운로드 파일 저장되는 경로
        String ext = Environment.getExternalStorageState();
        if (ext.equals(Environment.MEDIA_MOUNTED)) {

            Save_Path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + "Android"
                    + File.separator
                    + "data"
                    + File.separator
                    + "com.jalsarix.ymyung"
                    +File.separator + "list_folder";
        }

        String sdPath = Save_Path;
        
        
        String[] strFiles;
        
        //화일 모두 읽어오기
        strFiles =  getFileList(sdPath);
        // Each pass replaces mArFile and the adapter. With three names, three adapters are made
        // and only the third stays on the view, which is the one fileList2Array fills.
        for(int i=0; strFiles != null && i < strFiles.length; i++) {
        	
        	initListView();
        	
        }
        
        fileList2Array(strFiles);
    }
    
    /**
     * The adapter keeps a reference to mArFile, so names added to that list later appear once
     * notifyDataSetChanged is called.
     */
    public void initListView()
    {
        mArFile = new ArrayList<String>();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
                R.layout.simple_list_item_1, mArFile);
        mListFile = (ListView)findViewById(R.id.listFile);
        mListFile.setAdapter(adapter);
        mListFile.setOnItemClickListener(this);        
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) 
    {
        
        strItem = mArFile.get(position);
        // position indexes mArFile in display order, and the entry is the bare file name, so the
        // folder path is put back in front of it.
        newstrItem = Save_Path + "/" + strItem;
    
        	try {
        		FileInputStream fis = new FileInputStream(newstrItem);
        		BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
        		String temp; String s =""; 
        		// Lines are joined with no separator, so the lines "ab" and "cd" give "abcd".
        		while((temp = bufferReader.readLine()) != null) 
        		{s += temp;}
        		
        		Log.v(null, "" +s);// the log
        		ss3 = "" + s;
        	}catch (Exception e) {
        	}
        	
        	// The next screen is started whether or not the read succeeded. urlmp49 and urlname
        	// are fixed to "0".
        	Intent intent=new Intent(getApplicationContext(), FileDownNew0111.class);
      		intent.putExtra("urlmp50", ss3);
      		intent.putExtra("urlmp49", "0");
    		intent.putExtra("urlname", "0");
    		
    		startActivity(intent);
    }
 
    
    public String getAbsolutePath(String strFolder){
        String strPath;
        if(strFolder ==  "..")
        {
            int pos = mPath.lastIndexOf("/");
            strPath = mPath.substring(0, pos);
            strPath = "";
        }
        else
            strPath = mPath + "/" + strFolder;
        return strPath;    
    }
        
    /**
     * True only for MEDIA_MOUNTED; a read-only mount counts as no card.
     */
    public boolean isSdCard(){
        boolean bChecked = false;
        String  ext = Environment.getExternalStorageState();
        if (!ext.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD Card does not exist", Toast.LENGTH_SHORT).show();
        }
        else {
            bChecked = true;
        }
        return bChecked;
    }

    /**
     * Returns null when the path is missing or is not a folder. Otherwise the path is recorded in
     * mPath and the names are returned in File.list order.
     */
    public String[] getFileList(String strPath) {

        File fileRoot;

        fileRoot = new File(strPath);
        if (!fileRoot.isDirectory()) {        	
            return null;
        }
        else {
            mPath = strPath;
            return fileRoot.list();
        }
   
    }

	public void fileList2Array(String[] arFile) {
		if (arFile != null) {

			// This covers an empty folder, where the onCreate loop never built the list.
			if (mArFile == null) initListView();
			mArFile.clear();
			if (mRoot.length() < mPath.length()) {
			

				for (int idx = 0; idx < arFile.length; idx++) {
					mArFile.add(arFile[idx]);

				}
			}

			ArrayAdapter<String> adapter = (ArrayAdapter<String>) mListFile
					.getAdapter();
			// Tells the ListView to redraw from the refilled mArFile.
			adapter.notifyDataSetChanged();

		}
	}

}
