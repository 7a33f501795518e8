/*
 * Two-button menu whose panel slides in. The first button starts ListPhotoCurl and the second
 * starts YoutubeActivity; neither finishes this menu, so it stays on the back stack. onCreate also
 * shows a toast when there is no active network, and back asks for confirmation before finishing.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

public class Manager_Menu extends Activity {
	private View panel;
	/**
	 * Save_Path is set only when external storage is mounted; otherwise it stays null.
	 */
	String Save_Path,Save_folder="/sermon_down";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setContentView(R.layout.amenu);
		panel = (View) findViewById(R.id.panel01);
		Button btn_1 = (Button) findViewById(R.id.btn1);
		Button btn_2 = (Button) findViewById(R.id.btn2);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left22);
		// The panel is shown and slides in with translate_left22 as soon as the screen is created.
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
		
		Animation animation2 = AnimationUtils.loadAnimation(this,
				R.anim.translate_right22);
	
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + Save_folder;
		}
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// ListPhotoCurl finishes itself when a row is tapped, which leaves this menu
				// directly below FileDownNew02 on the back stack.
				Intent i = new Intent(getApplicationContext(),
						ListPhotoCurl.class);
				startActivity(i);
			}
		});

		
		btn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(),
						YoutubeActivity.class);
				startActivity(i);
			}
		});

		// Only a null active network triggers the toast; a mobile, Wi-Fi or other connected
		// network shows nothing.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
	
		 if(cm.getActiveNetworkInfo() != null){
		         NetworkInfo info = cm.getActiveNetworkInfo();
		         switch(info.getType())
		         {
		             case ConnectivityManager.TYPE_MOBILE:
		                 break;
		            
		             case ConnectivityManager.TYPE_WIFI:
		       }
		 }
		 else{
		        Toast.makeText(getBaseContext(), "네트워크를 점검하십시요.", Toast.LENGTH_SHORT).show();
		    
		 }

	
	}

	/**
	 * Makes the panel visible, then slides it in with translate_left2.
	 */
	private void showPanel() {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);

		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}


	/**
	 * Finishes the activity 1000 ms later through a Handler bound to the calling thread's Looper.
	 */
	public void finishact2() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {

			public void run() {
				finish();
			}
		}, 1000);
	}

	@Override
	public void onBackPressed() {
		// Back opens the confirmation dialog rather than finishing directly; Yes finishes, No only
		// dismisses it.
		confirmExit();

	}

	public void confirmExit() {
		new AlertDialog.Builder(this)
				// set title and message
				.setTitle("풍류 바둑시")
				.setMessage("종료하시겠습니까?")

				// set two option buttons
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				})

				.setNegativeButton("아니오",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}) // setNegativeButton
				.show();
	}

	
}
