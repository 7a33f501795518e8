/*
 * Loads a text file into an editable box and, on a long press of the button, writes the edited
 * text back to that same file. onCreate reads the launch extras, builds the path from the "num2"
 * extra plus ".txt", reads the file line by line into fileContent and shows it in the editor. The
 * long-press handler puts the text on the system clipboard, reads it back, overwrites the file,
 * shows a toast and closes the activity. Loading and saving share only that path, which each of
 * them rebuilds from fileBaseName.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import java.net.URL;

public class ClipActivitySaveNewBook extends Activity {
    TextView mTextView;
    EditText mEditView;
    Button mButton;
    Button mButton2;
    String text,selectedText,selectedPath,fileContent;
    private ClipboardManager clipboard;
    private CurlView mCurlView;
    URL url;
    Bitmap bitmap;
    String pageNumberText,fileBaseName,name_d,bookKey,bookFolder;
    static int sequence;
	private static MediaPlayer player;
	int itemCount;

	String Save_Path;
	String Save_folder = "/"+bookFolder+"/newbook";
	int index = 0;




    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_clip);

        
        Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The starting intent must carry extras, because getExtras returns null when there are
		// none and this call would then throw.
		pageNumberText = extras.getString("num");
		fileBaseName = extras.getString("num2");
		name_d = extras.getString("name_d");
    	bookKey = extras.getString("mp_49");
    	bookFolder = extras.getString("mp_50");
		

		// 클립보드 관리용 객체를 얻는다.   
		    	
		final EditText mEditView = (EditText) findViewById(R.id.input);
		Button mButton = (Button) findViewById(R.id.btn1);

		final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

		// A base name such as "page3" becomes "page3.txt"; the path is relative, and the save
		// handler rebuilds the same name so both steps touch one file.
		String loadPath = fileBaseName+".txt";

		
		// If opening or reading throws, the empty catch below swallows it, fileContent keeps its
		// earlier value and the editor is filled from that.
		try {        
			
			FileInputStream loadFileStream = new FileInputStream(loadPath);    
			BufferedReader bufferReader = new BufferedReader(new InputStreamReader(loadFileStream));    
			String temp = "";     
			String content = "";      
			// readLine strips line endings, so a line break is put back between the lines read.
			boolean firstLine = true;
			// Example: a file holding the lines "a" and "b" yields "a\nb" with no trailing break,
			// and an empty file yields the empty string.
			while ((temp=bufferReader.readLine())!=null) {         
				if (!firstLine) content+="\n";
				content+=temp;
				firstLine = false;
				} 
			fileContent = "" + content;    
			} catch(Exception e) {} 

		mEditView.setText(fileContent);
		mButton.setOnLongClickListener(new View.OnLongClickListener() {
			@SuppressLint("SdCardPath")
			public boolean onLongClick(View v) {
				// 클립보드의 값을 사용자가 입력한 값으로 설정
				clipboardManager.setText(mEditView.getText());

				// 클립보드의 값을 조회
				String savedText = String.format("%s", clipboardManager.getText().toString());

				//text 파일 새로 만들어서 저장
		         File savefile = new File(fileBaseName+".txt");
		         FileOutputStream fos = null;
		         try
		         {
		            // FileOutputStream truncates an existing file, so the saved text replaces the
		            // old contents instead of being appended.
		            fos = new FileOutputStream(savefile);
		            fos.write(savedText.getBytes());
		            fos.close();
		            // The toast and finish are reached only when the write succeeds; on an
		            // IOException the activity stays open and shows nothing.
		            Toast.makeText(getApplicationContext(), "메모 저장 완료!", Toast.LENGTH_SHORT).show();
		            finish();
		         }
		         catch (IOException e)
		         {
		         }
		         
		// Returning false reports the long press as not consumed.
		return false;
				}
		});





    }

}
