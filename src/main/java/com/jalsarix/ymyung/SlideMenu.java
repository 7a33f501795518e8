/*
 * Shows an admin menu as a navigation drawer whose list items each start a separate screen for
 * registering or editing content, or for sending a push notification. onCreate fills the list from
 * navItems and attaches DrawerItemClickListener, so a list position picks the screen to start. The
 * drawer is toggled once at creation, and the dash button closes this screen.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class SlideMenu extends Activity {
	
	private DrawerLayout dlDrawer;
	private ListView lvNavList;	
	/**
	 * The array order is the contract with the switch in DrawerItemClickListener: entry n is
	 * handled by case n, so inserting or reordering entries here needs the same change to the
	 * cases.
	 */
	private String[] navItems = {"00 설교앱북 등록", "01 설교앱북 수정", "02 추천영상 등록", "03 추천영상 수정", "04 설교동영상 등록", "05 설교동영상 수정", "06 신앙칼럼 등록", "07 신앙칼럼 수정", "08 인트로 등록","09 인트로 수정", "10 시험문제(답포함) 수정", "11 푸시알림 보내기"};
	private View panel;
	
	private boolean isopen=false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.slidemenu);
		
		Button btn_1 = (Button)findViewById(R.id.btndash1);
		
		lvNavList = (ListView) findViewById(R.id.lv_activity_main_nav_list);
		lvNavList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, navItems));
		lvNavList.setOnItemClickListener(new DrawerItemClickListener());
		
		// 2. 어떤 Drawer XML를 붙일것인지 설정
		dlDrawer = (DrawerLayout) findViewById(R.id.dl_main_drawer);
		

		  // Toggles on the state found at creation: an open left drawer is closed, otherwise it is
		  // opened.
		  if (dlDrawer.isDrawerOpen(Gravity.LEFT)) {
			  dlDrawer.closeDrawer(Gravity.LEFT);
		  }
		  else {
			  dlDrawer.openDrawer(Gravity.LEFT);		  
		  }
		 
		
		btn_1.setOnClickListener(new View.OnClickListener() { 
				
				public void onClick(View v) {
					finish();			     
					}});

	}
	
	private void hideanel2() {
		AnimationUtils.loadAnimation(this, R.anim.translate_right2);
	}
	
	/**
	 * Closes this screen 1300 ms after the call rather than at once; the Runnable is posted to a
	 * Handler built on the calling thread.
	 */
	public void finishact2()
	  {
		  Handler mHandler = new Handler();

		    mHandler.postDelayed(new Runnable() {

		          @Override

		          public void run() {

		        	  finish();

		          }

		    }, 1300);

	  }
	
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
	
	 @Override
	 public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);
	 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	  return super.onOptionsItemSelected(item);
	 }
	 
	 /**
	  * Maps a tapped list position to the screen to start; positions outside 0 to 11 match no case
	  * and do nothing. This screen stays open underneath, since no case calls finish.
	  */
	 private class DrawerItemClickListener implements
		ListView.OnItemClickListener {
			
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
			
			switch (position) {
			
			//설교앱북 등록
			case 0: 
				Intent i7 = new Intent(getApplicationContext(), NewPhotoCurl.class);
				startActivity(i7);
			   
				break;
			//설교앱북 수정
			case 1: 
				Intent i8 = new Intent(getApplicationContext(), ListEditPhotoCurl.class);
				startActivity(i8);
			   
				break;
			//추천영상 등록
			case 2: 
				Intent i9 = new Intent(getApplicationContext(), NewYou2.class);
				startActivity(i9);
			   
				break;
			//추천영상 수정
			case 3: 
				Intent i10 = new Intent(getApplicationContext(), ListEditYou2.class);
				startActivity(i10);
			   
				break;
			//설교동영상 등록
			case 4: 
				Intent i11 = new Intent(getApplicationContext(), NewYou.class);
				startActivity(i11);
			   
				break;
			//설교동영상 수정
			case 5: 
				Intent i12 = new Intent(getApplicationContext(), ListEditYou.class);
				startActivity(i12);
			   
				break;
			//신앙칼럼 등록
			case 6: 
				Intent i13 = new Intent(getApplicationContext(), NewTser.class);
				startActivity(i13);
			   
				break;
			//신앙칼럼 수정
			case 7: 
				Intent i14 = new Intent(getApplicationContext(), ListEditTser.class);
				startActivity(i14);
			   
				break;
			//인트로 등록
			case 8: 
				// Entries 8 and 9 start the same screens as entries 0 and 1, with no extras on the
				// Intent.
				Intent i15 = new Intent(getApplicationContext(), NewPhotoCurl.class);
				startActivity(i15);
			   
				break;
			//인트로 수정
			case 9: 
				Intent i16 = new Intent(getApplicationContext(), ListEditPhotoCurl.class);
				startActivity(i16);
			   
				break;
			//시험문제,답 수정
			case 10: 
				Intent i17 = new Intent(getApplicationContext(), ListPhotoCurl_Write.class);
				startActivity(i17);
			   
				break;
			//푸시알림
			case 11: 
				Intent i18 = new Intent(getApplicationContext(), CustomPush.class);
				startActivity(i18);
			   
				break;
			}
		}
	}
	 
	 
	


	   
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}
	
	

}
