/*
 * Asks for a page number and then returns to CurlActivity_MenuBook2. onCreate copies the launch
 * extras, including "from", into fields, shows the range "0 ~ <num4>" and makes the input box
 * numeric. The first button sends the typed text as "num". The second button and the Back key
 * resend the "num" value received at launch. All three paths forward "num4", "name_d", "mp_49",
 * "mp_50" and "from" to the new menu activity and then finish this one.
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

public class ClipActivitySearchNewBook extends Activity {
    TextView textview;
    EditText mEditView;
    Button mButton;
    Button mButton2;
    String typedText;
    private ClipboardManager clipboard;
    String pageNumberText2,pageCountText,name_d,bookKey,bookFolder,from;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_search);

        
        Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras returns null otherwise and
		// reading "num" would throw.
		Bundle extras = intent.getExtras();
		pageNumberText2 = extras.getString("num");
		pageCountText = extras.getString("num4");
		name_d = extras.getString("name_d");
    	bookKey = extras.getString("mp_49");
    	bookFolder = extras.getString("mp_50");
    	// "from" is not used here and is only handed back to CurlActivity_MenuBook2 on every exit
    	// path.
    	from = extras.getString("from");
		

		// 클립보드 관리용 객체를 얻는다.   
		    	
		final EditText mEditView = (EditText) findViewById(R.id.input);
		Button mButton = (Button) findViewById(R.id.btn);
		Button mButton2 = (Button) findViewById(R.id.btn2);

		textview = (TextView)findViewById(R.id.txt);

		// The label shows num4 as received, for example "0 ~ 30 까지 가능"; the input is not limited
		// to that range here.
		textview.setText("0 ~ "+pageCountText+" 까지 가능");

		textview.setTextSize(18);
		mEditView.requestFocus();
		// Numeric input with the decimal flag lets the keyboard send digits and a decimal point,
		// so "3.5" is possible input.
		mEditView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);

		final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		mButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		       
		        
		        // 클립보드의 값을 사용자가 입력한 값으로 설정
		        clipboardManager.setText(mEditView.getText());
		     
		        // 클립보드의 값을 조회
		        String string = String.format("%s", clipboardManager.getText().toString());
		        
		        // The text read back from the clipboard is the typed page, for example "3", and it
		        // is forwarded unparsed as "num".
		        Intent intent = new Intent(ClipActivitySearchNewBook.this, CurlActivity_MenuBook2.class);
		        intent.putExtra("num",string);
				intent.putExtra("num4",pageCountText);
				intent.putExtra("name_d",name_d);
		        intent.putExtra("mp_49",bookKey);
				intent.putExtra("mp_50",bookFolder);
				intent.putExtra("from",from);
				startActivity(intent);
		        
				finish();
		    }
		});
		mButton2.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        
		    	// Cancel path: the page number received at launch goes back unchanged and the
		    	// typed text is discarded.
		    	Intent intent = new Intent(ClipActivitySearchNewBook.this, CurlActivity_MenuBook2.class);
		        intent.putExtra("num",pageNumberText2);
				intent.putExtra("num4",pageCountText);
				intent.putExtra("name_d",name_d);
		        intent.putExtra("mp_49",bookKey);
				intent.putExtra("mp_50",bookFolder);
				intent.putExtra("from",from);
				startActivity(intent);
		 
				finish();
		    }
		});




    }
    /**
     * Back does what the second button does, starting the book menu again with the original values
     * before finishing.
     */
    public void onBackPressed()
    {
			Intent intent = new Intent(ClipActivitySearchNewBook.this, CurlActivity_MenuBook2.class);
	        intent.putExtra("num",pageNumberText2);
			intent.putExtra("num4",pageCountText);
			intent.putExtra("name_d",name_d);
            intent.putExtra("mp_49",bookKey);
			intent.putExtra("mp_50",bookFolder);
			intent.putExtra("from",from);
			startActivity(intent);
		
			finish();
    }



}
