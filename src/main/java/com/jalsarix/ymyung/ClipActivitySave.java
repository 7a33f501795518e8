/*
 * Loads a page's memo from <app data dir>/<bookFolderId>/<page>.txt into an edit box and, on a
 * long press of the button, writes the edited text back to the same file and closes. The page
 * number and folder id come from intent extras. Both the read and the write first check the path
 * with isWithin; a failed check is thrown as an IOException and swallowed together with any other
 * I/O error, so nothing is shown to the user.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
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

public class ClipActivitySave extends Activity {
	
	private ClipboardManager clipboard;
	EditText mEditView;
	Button mButton;
	Button mButton2;
	TextView mTextView;

	String pageNumber;
	String name_d;
	String savedText;
	String loadedText;
	String pageNumber4;
    String bookGroupId;
    String bookFolderId;
	String Save_Path;
	String Save_folder = "/" + bookFolderId ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_clip);
		
	    Intent intent = getIntent();
	    Bundle extras = intent.getExtras();
        pageNumber = extras.getString("num");
        name_d = extras.getString("name_d");   
        bookGroupId = extras.getString("mp_49");
        bookFolderId = extras.getString("mp_50");
        
		 //메모 저장 폴더 경로 지정
		  final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()
		    + File.separator + "Android"
		    + File.separator + "data"
		    + File.separator + "com.jalsarix.ymyung";
		  String ext = Environment.getExternalStorageState();
		  	if(ext.equals(Environment.MEDIA_MOUNTED)) {
		   // Unlike the copy activity, Save_Path here already ends with the book folder id, so
		   // loadPath is <app dir>/<bookFolderId>/<page>.txt.
		   Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
		    + File.separator + "Android"
		    + File.separator + "data"
		    + File.separator + "com.jalsarix.ymyung"
		    + File.separator + bookFolderId;
	  	}
		
	    final EditText mEditView = (EditText) findViewById(R.id.input);
	    final Button mButton = (Button) findViewById(R.id.btn1);
	    
	    final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		String loadPath = Save_Path + "/" + pageNumber + ".txt";
	    	
			  try {
				    // Turning a failed containment check into an exception sends it to the same
				    // silent catch as a missing file.
				    if (!isWithin(appDir, loadPath)) {
				     throw new IOException(loadPath);
				    }
				    FileInputStream fis = new FileInputStream (loadPath);
				    BufferedReader bufferReader = new BufferedReader (new InputStreamReader (fis));
				    
				    String temp="";
				    String content="";
				    String separator="";
				    // readLine strips line breaks, so they are put back between the lines.
				    while ((temp=bufferReader.readLine()) != null){
				     content += separator + temp;
				     separator = "\n";
				    }
				    // If anything above fails, loadedText stays null and the edit box starts
				    // empty.
				    loadedText = "" + content;
				  }  catch (Exception ex) { 
				   }
			  mEditView.setText(loadedText);
			  
			  mButton.setOnLongClickListener(new View.OnLongClickListener() { // 꾹 눌러 메모 저장
				   @Override
				   @SuppressLint("SdCardPath")
				   public boolean onLongClick(View v) {
					   
					// The text passes through the clipboard, so after saving the clipboard also
					// holds the memo, and the saved text is what the clipboard returns.
					clipboardManager.setText(mEditView.getText());
 				    String savedText = String.format("%s", clipboardManager.getText().toString());
 				    
 				    	File savefile = new File(Save_Path + "/" + pageNumber + ".txt");
 					try {
 					 if (!isWithin(appDir, savefile.getPath())) {
 					  throw new IOException(savefile.getPath());
 					 }
 					 FileOutputStream fos = new FileOutputStream(savefile);
 					 // getBytes uses the platform's default charset, which the loader's
 					 // InputStreamReader also uses, so the two stay matched.
 					 fos.write(savedText.getBytes());
 					 fos.close();
 					 
				        Toast.makeText(getApplicationContext(), "포스트잇 메모 저장 완료!", Toast.LENGTH_SHORT).show();		   
				        
				        // Reached only after a successful write; on any failure the activity stays
				        // open with the text intact.
				        finish();
 					} catch (IOException e) { }
 								    
				    // Returning false leaves the long click unconsumed.
				    return false;
				   }
				  });
	   
	}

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
