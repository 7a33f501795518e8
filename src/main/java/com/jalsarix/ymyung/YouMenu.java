/*
 * Runs a menu screen. On creation it makes sure the app's data folders exist on external storage,
 * slides in a panel and wires six buttons. Each button only plays its own slide-down animation.
 * The activity listens for the end of all six, and onAnimationEnd compares the finished Animation
 * by identity to choose which screen to open. Three of the targets first need an active network.
 * Besides that flow, the class holds helpers that slide the panel, finish after a delay or ask
 * before exiting.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

public class YouMenu extends Activity implements Animation.AnimationListener  {
	
	private View panel;
	String Save_folder="/sermon_down";
	String Save_Path;
	String Save_Path1;
	String Save_Path2;
	
	Animation animSideDown1;
	Animation animSideDown2;
	Animation animSideDown3;
	Animation animSideDown4;
	Animation animSideDown22;
	Animation animSideDown44;
	
	
	 @Override
	     public void onCreate(Bundle savedInstanceState)
	     {
	         super.onCreate(savedInstanceState);
	        this.getWindow().setContentView(R.layout.youmenu);
	       
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
		            // All three paths sit under the app folder on external storage. Each is built
		            // only when storage reports mounted; otherwise it stays null.
		            Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator+"com.jalsarix.ymyung";
		            
				}
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
		            Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator+"com.jalsarix.ymyung"+ File.separator + "save1";

				}  
	         
	         if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
							 Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator+"com.jalsarix.ymyung"+ File.separator + "save1"+ File.separator +"folder_book";
		            
				}
	         
	       // Folders are created only when all three paths were built, parent before child. mkdirs
	       // also creates any missing parents, and folders that already exist are left alone.
	       if (Save_Path != null && Save_Path1 != null && Save_Path2 != null) {
	       File file = new File(Save_Path);
		   if (!file.exists())
		   {	
		    file.mkdirs();
		   }
		   
		   File file1 = new File(Save_Path1);
		   if (!file1.exists())
		   {	
		    file1.mkdirs();
		   }
		   
		   File file2 = new File(Save_Path2);
		   if (!file2.exists())
		   {	
		    file2.mkdirs();
		   }
	       }
		   
	 	 panel = (View) findViewById(R.id.panel01); // 뷰 생성
    	 
        Button btn_1 = (Button)findViewById(R.id.btn1); // 버튼 생성
        Button btn_2 = (Button)findViewById(R.id.btn2);
        Button btn_3 = (Button)findViewById(R.id.btn3);
        Button btn_4 = (Button)findViewById(R.id.btn4);
        Button btn_22 = (Button)findViewById(R.id.btn22);
        Button btn_44 = (Button)findViewById(R.id.btn44);
        
        // Entry animation for the panel, played once when the screen is created.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left22);

		 // 애니메이션 로드

		 panel.setVisibility(View.VISIBLE); // 뷰 표시
		panel.startAnimation(animation);
		
		
        // Each button gets its own instance of the same slide_down resource, because
        // onAnimationEnd tells the buttons apart only by which Animation object finished. If the
        // buttons shared one instance, every button would lead to the same screen.
        animSideDown1 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSideDown2 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSideDown3 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSideDown4 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down); 
        animSideDown22 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down); 
        animSideDown44 =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down); 
        // Registering this activity on every instance routes each animation end into
        // onAnimationEnd below.
        animSideDown1.setAnimationListener(this);
        animSideDown2.setAnimationListener(this);
        animSideDown3.setAnimationListener(this);
        animSideDown4.setAnimationListener(this);
        animSideDown22.setAnimationListener(this);
        animSideDown44.setAnimationListener(this);

 
        btn_1.setOnClickListener(new Button.OnClickListener(){ 
	public void onClick(View view)
	{
		// The click only starts the animation; navigation happens later, when the animation ends.
		btn_1.startAnimation(animSideDown1); 
		
	}
        }); 

        btn_2.setOnClickListener(new Button.OnClickListener(){ 
        	public void onClick(View view)
        	{
        		btn_2.startAnimation(animSideDown2); 
        		
        	}
                }); 
 
        btn_3.setOnClickListener(new Button.OnClickListener(){ 
        	public void onClick(View view)
        	{
        		btn_3.startAnimation(animSideDown3); 
        		
        	}
                }); 
        btn_4.setOnClickListener(new Button.OnClickListener(){ 
        	public void onClick(View view)
        	{
        		btn_4.startAnimation(animSideDown4); 
        		
        	}
                }); 
        
        btn_22.setOnClickListener(new Button.OnClickListener(){ 
        	public void onClick(View view)
        	{
        		btn_22.startAnimation(animSideDown22); 
        		
        	}
                }); 
        btn_44.setOnClickListener(new Button.OnClickListener(){ 
        	public void onClick(View view)
        	{
        		btn_44.startAnimation(animSideDown44); 
        		
        	}
                }); 
		
	}

	 	 
	     /**
	      * The panel is made visible before the slide-in starts, so the animation runs on a shown
	      * view.
	      */
	     private void showPanel() { // 옆으로 부터 나타나는 애니메이션
		 	 Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);
			 panel.setVisibility(View.VISIBLE); 
			 panel.startAnimation(animation);
	 	 }

	     /**
	      * Starts the slide-out and then sets the panel to GONE in the same call, without waiting
	      * for the animation to finish.
	      */
	     private void hidePanel2() { // 옆으로 사라지는 애니메이션
			 Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
			 panel.startAnimation(animation);
		 	 panel.setVisibility(View.GONE); 
		 	 
	 	 }

	  public void finishact2()
		{ // 1초 뒤에 화면 종료
			
			// The Handler is bound to the calling thread's looper. Called from the UI thread,
			// finish therefore runs there 1000 ms later, and the screen stays usable during that
			// second.
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() 
			{
			public void run() 
			{
				finish();
			}
			}, 1000);

		}
		  @Override
		  public void onBackPressed() {
		   // Back closes this screen directly, without the confirmation dialog below.
		   finish();
		  }
		  
		  public void confirmExit() {
				
			  // Only the positive button finishes the activity. The negative button has no
			  // listener, so it just dismisses the dialog.
			  new AlertDialog.Builder(this)
				.setTitle("")
				.setMessage("종료하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						
						finish();

					}
				})
				.setNegativeButton("아니오", null)
				.show();
				}

		@Override
		public void onAnimationStart(Animation animation)
		{
			
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			
			// The chain compares object references, not resource ids, since all six animations
			// come from one resource. btn_1 opens ZzimList, btn_2 opens ZzimList_Delete and btn_3
			// opens ProfileActivity2.
			if(animation == animSideDown1){
				
						Intent i = new Intent(getApplicationContext(), ZzimList.class);
					 	startActivity(i);
		}
			
			else if(animation == animSideDown2){
				
						Intent i = new Intent(getApplicationContext(), ZzimList_Delete.class);
					 	startActivity(i);
		}
			else if(animation == animSideDown3){
			
					Intent i = new Intent(getApplicationContext(), ProfileActivity2.class);
				 	startActivity(i);
	}
			
			else if(animation == animSideDown22){
				
				// A non-null active network info counts as connected. With none, a toast is shown
				// and no screen opens. btn_22 leads to FileSave.
				ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

				// 1. 기기의 인터넷 연결 상태 체크
				if (cm.getActiveNetworkInfo() != null) {
					
					Intent i = new Intent(getApplicationContext(), FileSave.class);
					startActivity(i);

				} else {

					// 기기 인터넷 연결이 끊겼을때 실행하는 코드입니다.
					Toast.makeText(getBaseContext(), "네트워크가 연결되지 않았습니다.", Toast.LENGTH_SHORT)
							.show();

				}	
	}

			
			else if(animation == animSideDown4){
				
					// Same network check as above; btn_4 opens WebView08.
					ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

					// 1. 기기의 인터넷 연결 상태 체크
					if (cm.getActiveNetworkInfo() != null) {
					
							Intent i = new Intent(getApplicationContext(), WebView08.class);
					 		startActivity(i);

					} else {

						// 기기 인터넷 연결이 끊겼을때 실행하는 코드입니다.
						Toast.makeText(getBaseContext(), "네트워크가 연결되지 않았습니다.", Toast.LENGTH_SHORT)
								.show();

					}	
		}
			else if(animation == animSideDown44){
				
					// btn_44 reaches the same FileSave screen as btn_22, behind the same check.
					ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

					// 1. 기기의 인터넷 연결 상태 체크
					if (cm.getActiveNetworkInfo() != null) {
					
							Intent i = new Intent(getApplicationContext(), FileSave.class);
					 		startActivity(i);

					} else {

						// 기기 인터넷 연결이 끊겼을때 실행하는 코드입니다.
						Toast.makeText(getBaseContext(), "네트워크가 연결되지 않았습니다.", Toast.LENGTH_SHORT)
								.show();

					}	
		}

		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
			
		}

		
}
