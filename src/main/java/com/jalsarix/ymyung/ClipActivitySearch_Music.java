/*
 * Collects a number and returns to CurlActivity_Menu_Music5, carrying along the five extras it
 * received. The confirm button replaces "num" with the typed value. The second button returns with
 * the received "num" unchanged. Both paths start the menu activity and finish this screen. The
 * class declares no onBackPressed, so Back uses the platform default and closes the screen without
 * relaunching the menu.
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

/**
 * Number-entry screen for CurlActivity_Menu_Music5. Like the other search screens, it forwards
 * "num4".
 */
public class ClipActivitySearch_Music extends Activity {
    private ClipboardManager clipboard;
	Button mButton;
	Button mButton2;
	EditText mEditView;

	String ss2;
	String nu;
   String name_d;
   String nu4;
   String mp_49;
   String mp_50;
	
	
 @Override
   public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.main_search);
           

          	Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // getExtras() is used without a null check, so the starting intent must carry extras;
            // any absent key leaves its field null.
            nu = extras.getString("num");  
            nu4 = extras.getString("num4");
            name_d = extras.getString("name_d");
            mp_49 = extras.getString("mp_49");
            mp_50 = extras.getString("mp_50");
        
	     	 // The listeners capture these locals; the same-named fields are left unset.
	     	 EditText mEditView = (EditText)findViewById(R.id.input);
		     Button mButton = (Button)findViewById(R.id.btn);
		     Button mButton2 = (Button)findViewById(R.id.btn2);
		     final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		     mEditView.requestFocus();
		     mEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		     mButton.setOnClickListener(new OnClickListener(){
		               public void onClick(View v) {

		                   // The entry round-trips through the system clipboard, so ss2 holds the
		                   // typed text, e.g. "7" for an entry of 7, and the clipboard keeps that
		                   // text afterwards.
		                   clipboardManager.setText(mEditView.getText()); 
		                   

		                   String ss2 = String.format("%s",clipboardManager.getText().toString());
		                   
		                	Intent myIntent = new Intent(ClipActivitySearch_Music.this,CurlActivity_Menu_Music5.class);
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


	               		Intent myIntent = new Intent(ClipActivitySearch_Music.this,CurlActivity_Menu_Music5.class);
                        
                    	// On the cancel path the received num goes back unchanged, so the menu
                    	// gets the same value it sent.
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

   
   
}
