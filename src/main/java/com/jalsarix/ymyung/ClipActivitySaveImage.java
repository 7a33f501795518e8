/*
 * Lets the user write a page memo and keep it in /mnt/sdcard/Download/<bookFolderId>/<page>.txt: a
 * long press on the first button saves the edit box text through the clipboard, and a click on the
 * second button reads the file back into a long toast. Both handlers check the path with isWithin
 * against the Download directory and swallow any failure. Unlike ClipActivitySave, saving does not
 * close the activity and the edit box is not filled on start.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ClipActivitySaveImage extends Activity {
	private ClipboardManager clipboard;
	EditText mEditView;
	Button mButton;
	Button mButton2;
	TextView mTextView;

	String pageNumber;
	String name_d;
	String savedText;
	String loadedText;
    String bookGroupId;
    String bookFolderId;
    String filename7;
	String filename8;
	String Save_Path;	
	String Save_folder = "/" + bookFolderId;
	
	private static final String CONTACTS = "content://com.example.contacts";
	private static final String COPY_PATH = "/copy";	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_clip);
		
	    final Intent intent = getIntent();
	    final Bundle extras = intent.getExtras();
        pageNumber = extras.getString("num");
        name_d = extras.getString("name_d");   
        bookGroupId = extras.getString("mp_49");
        bookFolderId = extras.getString("mp_50");
	    
	    final EditText mEditView = (EditText) findViewById(R.id.input);
	    final Button mButton = (Button) findViewById(R.id.btn1);
	    final Button mButton2 = (Button) findViewById(R.id.btn2);
	   
	    final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		   
					  mButton.setOnLongClickListener(new View.OnLongClickListener() { // 꾹 눌러 메모 저장
						    @Override
						    @SuppressLint("SdCardPath")
						    public boolean onLongClick(View v) {
						     clipboardManager.setText(mEditView.getText());
						     String savedText = String.format("%s", clipboardManager.getText().toString());
						    
						     // The path is fixed to the Download directory and does not depend on
						     // the app data directory used by the other memo activity.
						     File savefile = new File("/mnt/sdcard/Download" + "/" + bookFolderId + "/" + pageNumber + ".txt");
						     try {
							  // A folder id or page number with ".." segments that resolve outside
							  // Download fails here and the save is skipped silently.
							  if (!isWithin("/mnt/sdcard/Download", savefile.getPath())) {
							   throw new IOException(savefile.getPath());
							  }
							  FileOutputStream fos = new FileOutputStream(savefile);
							  fos.write(savedText.getBytes());
							  fos.close();
							  
						        Toast.makeText(getApplicationContext(), "포스트잇 저장 완료!", Toast.LENGTH_SHORT).show();		   
						     } catch (IOException e) { }
						    							    
						    return false;
						   }
						  });
	
					  // Reads the same file the long press writes, so a save followed by this
					  // click shows the text just entered.
					  mButton2.setOnClickListener(new View.OnClickListener() { // 일반 클릭 내용읽기
					    @Override
					    @SuppressLint("SdCardPath")
					    public void onClick(View v) {
					    	String loadPath = "/mnt/sdcard/Download" + "/" + bookFolderId + "/" + pageNumber + ".txt";
							  try {
								    if (!isWithin("/mnt/sdcard/Download", loadPath)) {
								     throw new IOException(loadPath);
								    }
								    FileInputStream fis = new FileInputStream (loadPath);
								    BufferedReader bufferReader = new BufferedReader (new InputStreamReader (fis));
								    
								    String temp="";
								    String content="";
								    // Lines are joined with no separator, so a file holding
								    // "ab\ncd" is shown as "abcd".
								    while ((temp=bufferReader.readLine()) != null){
								     content += temp;
								    }
								  loadedText = "" + content;
								  }  catch (Exception ex) { 
								   }
				            // On a failed read loadedText keeps its earlier value, so the toast
				            // may repeat the text from a previous successful read.
				            Toast t = Toast.makeText(getApplicationContext(),loadedText, Toast.LENGTH_LONG);
				            t.setGravity(Gravity.BOTTOM, 0, 0);
				            t.show();
					    }
					  });
	}

	/**
	 * Same canonical containment test as in the other activities: true only for paths strictly
	 * below baseDir, false on error.
	 */
	private static boolean isWithin(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
