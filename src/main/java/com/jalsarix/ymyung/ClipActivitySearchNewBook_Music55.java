/*
 * Number-entry screen that hands a page number back to CurlActivity_MenuBook2_Music55. It copies
 * five string extras from its launching intent into fields, shows a range label from 0 to num4,
 * and wires up two buttons. The first button sends the typed value as "num". The second button and
 * Back both send the received "num" unchanged. Every exit starts the menu activity with the same
 * five keys and then finishes this screen, so it does not stay on the back stack.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ClipActivitySearchNewBook_Music55 extends Activity {
    private ClipboardManager clipboard;
	Button mButton;
	Button mButton2;
	EditText mEditView;
	TextView textview;
	String ss2;
	String nu;
	String nu4;
	String name_d;
	String mp_49;
	String mp_50;
   @Override
   public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.main_search);
           

           	Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // The launching intent must carry extras, because getExtras() is used without a check;
            // a missing key just leaves its field null, and that null is forwarded on.
            nu = extras.getString("num");  
            nu4 = extras.getString("num4");
            name_d = extras.getString("name_d");
            mp_49 = extras.getString("mp_49");
            mp_50 = extras.getString("mp_50");
            
        
            
	     	 // The listeners below capture these locals; the same-named fields stay unset.
	     	 EditText mEditView = (EditText)findViewById(R.id.input);
		     Button mButton = (Button)findViewById(R.id.btn);
		     Button mButton2 = (Button)findViewById(R.id.btn2);
		     textview = (TextView)findViewById(R.id.txt);
		     // With num4 of "300", the label starts "0 ~ 300".
		     textview.setText("0 ~ "+nu4+" 까지 가능");
             textview.setTextSize(18);
		     mEditView.requestFocus();
		     mEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		     final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		     mButton.setOnClickListener(new OnClickListener(){
		               public void onClick(View v) {

		                   // The typed text passes through the system clipboard: it is written
		                   // here and read back on the next line. So "num" carries exactly what
		                   // was typed, e.g. "12" for an entry of 12, and the user's clipboard is
		                   // overwritten.
		                   clipboardManager.setText(mEditView.getText()); 
		                   String ss2 = String.format("%s",clipboardManager.getText().toString());
		                   
		                	Intent myIntent = new Intent(ClipActivitySearchNewBook_Music55.this,CurlActivity_MenuBook2_Music55.class);
		                	myIntent.putExtra("num", ss2);
		                	myIntent.putExtra("num4", nu4);
		                	myIntent.putExtra("name_d", name_d);
		    	            myIntent.putExtra("mp_49", mp_49);
		    	            myIntent.putExtra("mp_50", mp_50);
		                	startActivity(myIntent);
		            		finish();

		               }
		           });
		     
		     mButton2.setOnClickListener(new OnClickListener(){
	               public void onClick(View v) {
	                   
                    	Intent myIntent = new Intent(ClipActivitySearchNewBook_Music55.this,CurlActivity_MenuBook2_Music55.class);
                    	myIntent.putExtra("num", nu);
                    	myIntent.putExtra("num4", nu4);
                    	myIntent.putExtra("name_d", name_d);
	    	            myIntent.putExtra("mp_49", mp_49);
	    	            myIntent.putExtra("mp_50", mp_50);
                    	startActivity(myIntent);
                		finish();

	               }
 });
   }

   public void onBackPressed() {
       	Intent myIntent = new Intent(ClipActivitySearchNewBook_Music55.this,CurlActivity_MenuBook2_Music55.class);
    	myIntent.putExtra("num", nu);
    	myIntent.putExtra("num4", nu4);
    	myIntent.putExtra("name_d", name_d);
        myIntent.putExtra("mp_49", mp_49);
        myIntent.putExtra("mp_50", mp_50);
    	startActivity(myIntent);
		finish();
  }   

 
   
}
