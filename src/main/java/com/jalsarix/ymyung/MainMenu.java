/*
 * Menu screen whose panel slides in on creation; it opens TabHostActivity1 only after a tapped
 * button's slide-down animation ends. Each button plays its own Animation instance, and the
 * activity, registered as listener on all three, finds out which one ended by comparing references
 * in onAnimationEnd. Back asks before finishing, and confirmExit2 asks before opening ZipDown and
 * finishing.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class MainMenu extends Activity implements Animation.AnimationListener {
	private View panel;
	/**
	 * Save_Path is the external storage root plus Save_folder, and stays null when storage is not
	 * mounted.
	 */
	String Save_Path,Save_folder="/sermon_down";
	
	Animation animSideDown1;
	Animation animSideDown2;
	Animation animSideDown3;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setContentView(R.layout.mainmenu);
		panel = (View) findViewById(R.id.panel01);
		Button btn_1 = (Button) findViewById(R.id.btn1);
		Button btn_2 = (Button) findViewById(R.id.btn2);
		Button btn_3 = (Button) findViewById(R.id.btn3);
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left22);
		// The panel is made visible before its slide-in starts, so the animation is drawn.
		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
		

		// Three separate loads are needed because onAnimationEnd matches by object identity, and a
		// single shared instance could not show which button was tapped.
		animSideDown1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		animSideDown2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);
		animSideDown3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_down);

		animSideDown1.setAnimationListener(this);
		animSideDown2.setAnimationListener(this);
		animSideDown3.setAnimationListener(this);

		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + Save_folder;
		}
		// 버튼 애니메이션이 끝나면 onAnimationEnd에서 화면을 연다
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btn_1.startAnimation(animSideDown1);

			}

		});
		btn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btn_2.startAnimation(animSideDown2);
			}

		});

		btn_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btn_3.startAnimation(animSideDown3);
			}

		});
		
	}

	private void showPanel() {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_left2);

		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}

	private void hidePanel2() {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_right2);

		panel.startAnimation(animation);

		panel.setVisibility(View.GONE);
	}

	/**
	 * Finishes the activity 1000 ms later; new Handler() binds to the calling thread's Looper, so
	 * it must be called from a thread that has one, such as the UI thread.
	 */
	public void finishact2() {
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {

			public void run() {
				finish();
			}
		}, 1000);
	}
	/**
	 * Yes opens ZipDown and closes this menu; No only dismisses the dialog.
	 */
	public void confirmExit2() {
		new AlertDialog.Builder(this)
				// set title and message
				.setTitle("전체데이터 업데이트")
				.setMessage("데이터를 삭제하고 다시 다운받습니다. 실행하시겠습니까?")

				// set two option buttons
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
							Intent i = new Intent(getApplicationContext(),ZipDown.class);
							startActivity(i);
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


	@Override
	public void onBackPressed() {
		// Back goes through the confirmation dialog instead of finishing at once.
		confirmExit();

	}

	public void confirmExit() {
		new AlertDialog.Builder(this)
				// set title and message
				.setTitle("한빛모임")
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

	/**
	 * Each of the three branches opens TabHostActivity1; an animation that matches none of the
	 * three fields opens nothing.
	 */
	public void onAnimationEnd(Animation animation) {
		if (animation == animSideDown1) {
			Intent i = new Intent(getApplicationContext(),TabHostActivity1.class);
			startActivity(i);

		} else if (animation == animSideDown2) {
			Intent i = new Intent(getApplicationContext(),TabHostActivity1.class);
			startActivity(i);
		} else if (animation == animSideDown3) {
			Intent i = new Intent(getApplicationContext(), TabHostActivity1.class);
			startActivity(i);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
