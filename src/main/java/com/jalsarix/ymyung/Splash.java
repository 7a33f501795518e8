/*
 * Shows the splash image for 1200 ms, then starts MainMenu and finishes, so Back from the menu
 * does not return to this screen.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

public class Splash extends Activity {
	
	
	
	private View panel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		ImageView v2 = (ImageView)findViewById(R.id.image1);
		
		Handler hd2 = new Handler();
		  hd2.postDelayed(new Runnable() {
		   @Override
		   public void run(){
		    
		    Intent gtest=new Intent(Splash.this,MainMenu.class);
		    startActivity(gtest);
		    finish();
		    
		   }
		  }, 1200);
		
		
	}

}
