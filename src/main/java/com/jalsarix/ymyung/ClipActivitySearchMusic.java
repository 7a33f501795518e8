/*
 * Asks for a page number and then returns to CurlActivity_Menu_Music5. onCreate stores the
 * incoming extras, shows the range "0 ~ <num4>" and limits the input to numeric entry. The first
 * button sends the typed text as "num". The second button and the Back key send back the original
 * "num". Each path forwards "num4", "name_d", "mp_49" and "mp_50", but not a "from" value, and
 * then finishes this activity.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ClipActivitySearchMusic extends Activity {
    TextView textview;
    EditText mEditView;
    Button mButton;
    Button mButton2;
    String typedText;
    private ClipboardManager clipboard;
    String pageNumberText2,pageCountText,name_d,bookKey,bookFolder;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_search);

        
        Intent intent = getIntent();
		// getExtras returns null when the intent has no extras, so this screen must be started
		// with them or the next line throws.
		Bundle extras = intent.getExtras();
		pageNumberText2 = extras.getString("num");
		pageCountText = extras.getString("num4");
		name_d = extras.getString("name_d");
    	bookKey = extras.getString("mp_49");
    	bookFolder = extras.getString("mp_50");
		

		// 클립보드 관리용 객체를 얻는다.   
		    	
		final EditText mEditView = (EditText) findViewById(R.id.input);
		Button mButton = (Button) findViewById(R.id.btn);
		Button mButton2 = (Button) findViewById(R.id.btn2);

		textview = (TextView)findViewById(R.id.txt);

		// The label is built from num4 unchanged, for example "0 ~ 45 까지 가능", and only informs;
		// the typed value is never compared with it.
		textview.setText("0 ~ "+pageCountText+" 까지 가능");

		textview.setTextSize(18);
		mEditView.requestFocus();
		// Number input with the decimal flag accepts digits and a point, so a value such as "7.5"
		// can be sent on as text.
		mEditView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);

		final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		mButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		       
		        
		        // 클립보드의 값을 사용자가 입력한 값으로 설정
		        clipboardManager.setText(mEditView.getText());
		     
		        // 클립보드의 값을 조회
		        String string = String.format("%s", clipboardManager.getText().toString());
		        
		        // The typed text, read back from the clipboard as a String, is passed as "num"
		        // without parsing, for example "7".
		        Intent intent = new Intent(ClipActivitySearchMusic.this, CurlActivity_Menu_Music5.class);
		        intent.putExtra("num",string);
				intent.putExtra("num4",pageCountText);
				intent.putExtra("name_d",name_d);
		        intent.putExtra("mp_49",bookKey);
				intent.putExtra("mp_50",bookFolder);
				startActivity(intent);
		        
				finish();
		    }
		});
		mButton2.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        
		    	// Cancel path: the original page number is sent back, so whatever was typed has no
		    	// effect.
		    	Intent intent = new Intent(ClipActivitySearchMusic.this, CurlActivity_Menu_Music5.class);
		        intent.putExtra("num",pageNumberText2);
				intent.putExtra("num4",pageCountText);
				intent.putExtra("name_d",name_d);
		        intent.putExtra("mp_49",bookKey);
				intent.putExtra("mp_50",bookFolder);
				startActivity(intent);
		 
				finish();
		    }
		});




    }
    /**
     * Back mirrors the second button, so leaving this screen always starts the music menu again
     * with the unchanged values.
     */
    public void onBackPressed()
    {
			Intent intent = new Intent(ClipActivitySearchMusic.this, CurlActivity_Menu_Music5.class);
	        intent.putExtra("num",pageNumberText2);
			intent.putExtra("num4",pageCountText);
			intent.putExtra("name_d",name_d);
            intent.putExtra("mp_49",bookKey);
			intent.putExtra("mp_50",bookFolder);
			startActivity(intent);
		
			finish();
    }



}
