/*
 * Collects a number and returns it to CurlActivity_Menu_Full, passing through the five extras it
 * was started with. The confirm button replaces "num" with the field's text. The second button and
 * Back return the received "num" as is. All three paths launch the menu activity and finish this
 * one, so only the menu remains.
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

public class ClipActivitySearch_Full extends Activity {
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
            // Extras must be present, since getExtras() is dereferenced directly; an absent key
            // yields null, which is then forwarded unchanged.
            nu = extras.getString("num");  
            nu4 = extras.getString("num4");
            name_d = extras.getString("name_d");
            mp_49 = extras.getString("mp_49");
            mp_50 = extras.getString("mp_50");
            
              
	     	 // These locals, not the same-named fields, are what the click listeners use.
	     	 EditText mEditView = (EditText)findViewById(R.id.input);
		     Button mButton = (Button)findViewById(R.id.btn);
		     Button mButton2 = (Button)findViewById(R.id.btn2);
		     textview = (TextView)findViewById(R.id.txt);
		     textview.setText("0 ~ "+nu4+" 까지 가능");
             textview.setTextSize(18);
		     mEditView.requestFocus();
		     // The decimal flag lets the keyboard accept a decimal point, so "12.5" can reach
		     // "num" exactly as typed.
		     mEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		     final ClipboardManager clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		     mButton.setOnClickListener(new OnClickListener(){
		               public void onClick(View v) {

		                   // Writing the field's text to the clipboard and reading it straight
		                   // back makes ss2 equal the typed text, e.g. "40" for an entry of 40.
		                   // The user's clipboard contents are replaced.
		                   clipboardManager.setText(mEditView.getText()); 
		                   

		                   String ss2 = String.format("%s",clipboardManager.getText().toString());
		                   
		                	Intent myIntent = new Intent(ClipActivitySearch_Full.this,CurlActivity_Menu_Full.class);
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


	                   
                    	Intent myIntent = new Intent(ClipActivitySearch_Full.this,CurlActivity_Menu_Full.class);
                        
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
       	// Back relaunches the menu with the original num instead of using the default behaviour,
       	// which would just close this screen.
       	Intent myIntent = new Intent(ClipActivitySearch_Full.this,CurlActivity_Menu_Full.class);
    	myIntent.putExtra("num", nu);
    	myIntent.putExtra("num4", nu4);
    	myIntent.putExtra("name_d", name_d);
        myIntent.putExtra("mp_49", mp_49);
        myIntent.putExtra("mp_50", mp_50);
    	startActivity(myIntent);
		finish();
  }
  
 
   
}
