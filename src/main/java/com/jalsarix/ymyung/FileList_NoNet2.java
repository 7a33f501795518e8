/*
 * Lists the books in folder_book, sorted by name, and opens CurlActivity_Orgbook1 with the text of
 * the tapped file. onCreate lists the folder, initListView attaches a fresh list and adapter, and
 * fileList2Array fills and sorts that list. onItemClick then reads the file for the tapped row and
 * sends its text as mp_50, with the other extras set to "0".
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
import java.util.Collections;

public class FileList_NoNet2 extends Activity implements AdapterView.OnItemClickListener{
	
    TextView mTextMsg;
    ArrayList<String> mArFile;
    ListView mListFile;
    String Save_Path;
    /**
     * Keeps the last text that was read, so a tap whose read fails sends the text of an earlier
     * tap, or null.
     */
    String ss3;    

    String strItem;
    String newstrItem;
    
    String mRoot = "";      //처음 접속한 폴더
    /**
     * Set by getFileList. Names are only added while it is longer than the empty mRoot.
     */
    String mPath = "";      //현재 폴더
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filelist_nonet);
       
        
        // The activity is marked to finish, but the rest of onCreate still runs.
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
                    +File.separator + "folder_book";
        }

        String sdPath = Save_Path;
        
        
        String[] strFiles;
        //화일 모두 읽어오기
        strFiles =  getFileList(sdPath);
        // Called before the loop so that mArFile exists even for an empty folder, since
        // fileList2Array clears it without checking.
        initListView();
        // Each extra call replaces the adapter, and the last one is what gets filled.
        for(int i=0; strFiles != null && i < strFiles.length; i++) {
        	
        	initListView();
        	
        }
        
        fileList2Array(strFiles);
    }
    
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
        // Rows hold bare names, so the folder path is put back in front to open the file.
        newstrItem = Save_Path + "/" + strItem;
    
        	try {
        		FileInputStream fis = new FileInputStream(newstrItem);
        		BufferedReader bufferReader = new BufferedReader (new InputStreamReader(fis));
        		String temp; String s =""; 
        		// Line breaks are dropped: "x" and "y" on two lines give "xy".
        		while((temp = bufferReader.readLine()) != null) 
        		{s += temp;}
        		
        		Log.v(null, "" +s);// the log
        		ss3 = "" + s;
        	}catch (Exception e) {
        	}
        	

        	// This starts even after a failed read, using whatever ss3 already held.
        	Intent intent=new Intent(getApplicationContext(), CurlActivity_Orgbook1.class);
    		intent.putExtra("num", "0");
    		intent.putExtra("name_d", "0");
    		intent.putExtra("mp_49", "0");
    		intent.putExtra("mp_50", ss3);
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
     * Returns true only for MEDIA_MOUNTED.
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
     * Returns null for a missing folder. On success it records the path in mPath before returning
     * the names.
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

			mArFile.clear();
			
			if (mRoot.length() < mPath.length()) {
			

				for (int idx = 0; idx < arFile.length; idx++) {
					mArFile.add(arFile[idx]);
					
				}
			}
			
			// Case is ignored when sorting: "b.txt", "A.txt", "c" become "A.txt", "b.txt", "c".
			// The sort happens before the redraw, and onItemClick reads the sorted list, so tapped
			// rows match.
			Collections.sort(mArFile, String.CASE_INSENSITIVE_ORDER);
	
			ArrayAdapter<String> adapter = (ArrayAdapter<String>) mListFile
					.getAdapter();
			adapter.notifyDataSetChanged();

		}
	}


}
