/*
 * Asks for a page number and then returns to CurlActivity_Menu. onCreate copies the incoming
 * extras into fields, shows the allowed range "0 ~ <num4>" and switches the input box to numeric
 * entry. The first button sends the typed text as "num". The second button and the Back key send
 * back the "num" value this screen was opened with. Every path also forwards "num4", "name_d",
 * "mp_49", "mp_50" and "from", and then finishes this activity, so it does not stay behind the
 * menu it started.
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

public class ClipActivitySearch extends Activity {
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
		Bundle extras = intent.getExtras();
		// The launching intent must carry extras; without them getExtras returns null and this
		// line throws.
		pageNumberText2 = extras.getString("num");
		pageCountText = extras.getString("num4");
		name_d = extras.getString("name_d");
    	bookKey = extras.getString("mp_49");
    	bookFolder = extras.getString("mp_50");
    	// "from" is not used here and is only carried through to the menu screen.
    	from = extras.getString("from");
		

		// 클립보드 관리용 객체를 얻는다.   
		    	
		final EditText mEditView = (EditText) findViewById(R.id.input);
		Button mButton = (Button) findViewById(R.id.btn);
		Button mButton2 = (Button) findViewById(R.id.btn2);

		textview = (TextView)findViewById(R.id.txt);
		// The label shows num4 exactly as received, for example "0 ~ 120 까지 가능"; nothing here
		// checks the typed value against that range.
		textview.setText("0 ~ "+pageCountText+" 까지 가능");

		textview.setTextSize(18);
		mEditView.requestFocus();
		// The number class with the decimal flag lets the keyboard accept digits and a decimal
		// point, so text such as "12.5" can reach the menu screen.
		mEditView.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);

		final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		mButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		       
		        
		        // 클립보드의 값을 사용자가 입력한 값으로 설정
		        clipboardManager.setText(mEditView.getText());
		     
		        // 클립보드의 값을 조회
		        String string = String.format("%s", clipboardManager.getText().toString());
		        
		        // The clipboard round trip above yields the typed text as a String, for example
		        // "12", and that string goes out unparsed under "num".
		        Intent intent = new Intent(ClipActivitySearch.this, CurlActivity_Menu.class);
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
		        
		    	// Cancel path: the menu is started again with the original page number, so what
		    	// was typed is discarded.
		    	Intent intent = new Intent(ClipActivitySearch.this, CurlActivity_Menu.class);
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
     * Back works the same way as the second button: it starts the menu again with the original
     * values instead of only closing this screen.
     */
    public void onBackPressed()
    {
			Intent intent = new Intent(ClipActivitySearch.this, CurlActivity_Menu.class);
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
