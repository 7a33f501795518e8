/*
 * Untitled screen that shows the original book's current page as "num/num4", both taken from the
 * starting Intent's extras.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

public class DialogFileOrg extends Activity {
	
	String mp_49;
	String mp_50; 
	String name_d;
	String nu;
	String nu2;
	TextView  textview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dialogfileorg);
						
		Intent intent = getIntent();		
        Bundle extras = intent.getExtras();	        
        nu = extras.getString("num");
        // The num4 extra is stored in nu2 and shown as the total after the slash.
        nu2 = extras.getString("num4");
        mp_50 = extras.getString("mp_50");
  		
		textview = (TextView)findViewById(R.id.txt1);	

		textview.setText("원본북 현재페이지 번호 : "+nu+"/"+nu2);		 
		textview.setTextSize(18);	
		
	}
	
	/**
	 * Posts finish() on a Handler made on the calling thread's looper, so the screen closes about
	 * 1500 ms after this call.
	 */
	public void toastAct() {
		
	      	  Handler mHandler = new Handler();		// 딜레이 실행을 위하여 핸들러 생성	      		  
	      	  mHandler.postDelayed(new Runnable() {
	        
	            public void run() {        	
	            	finish();
	            }
	        }, 1500);// 지연시킬 시간 설정
	  	}	
}
