/*
 * Builds the app's main menu: it slides a panel in, makes sure two save folders exist under the
 * app's directory on external storage, and wires seven buttons to other screens. Buttons 1 to 4
 * and 6 open TabHostActivity1 with a "tabNum" extra from "0" to "4", but only when an active
 * network is reported. Button 1 falls back to FileList_NoNet2 when offline, while the others show
 * a toast and stay put. Button 5 opens MainMenu without checking the network, and button 7 opens
 * YouMenu. The options menu and the back key both go through confirmation dialogs before this
 * screen finishes.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

public class Amenu extends Activity {


	/**
	 * Each path stays null when external storage is not mounted, because it is assigned only
	 * inside the MEDIA_MOUNTED checks in onCreate.
	 */
	String Save_Path,Save_Path1,Save_Path2;
	/**
	 * Slide-in panel from the layout; onCreate, showPanel and hidePanel2 all animate this one
	 * view.
	 */
	private View panel;
	String Save_folder = "/sermon_down";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, or they would all return
		// null.
		getWindow().setContentView(R.layout.amenu);
		panel = (View) findViewById(R.id.panel01);
		Button btn_1 = (Button) this.findViewById(R.id.btn1);
		Button btn_2 = (Button) this.findViewById(R.id.btn2);
		Button btn_3 = (Button) this.findViewById(R.id.btn3);
		Button btn_4 = (Button) this.findViewById(R.id.btn4);
		Button btn_5 = (Button) this.findViewById(R.id.btn5);
		Button btn_6 = (Button) this.findViewById(R.id.btn6);
		Button btn_7 = (Button) this.findViewById(R.id.btn7);

		// The entry animation is started straight after the panel is made visible, so it plays as
		// soon as the screen opens.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left22);

		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
		final Animation animationClose = AnimationUtils.loadAnimation(this, R.anim.translate_right22);



		String ext1 = Environment.getExternalStorageState();
		if (ext1.equals(Environment.MEDIA_MOUNTED)) {
			// For example, with storage root R this gives
			// R/Android/data/com.jalsarix.ymyung/save1.
			Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator
					+ "save1";

		}
		String ext2 = Environment.getExternalStorageState();
		if (ext2.equals(Environment.MEDIA_MOUNTED)) {
			// This is a child of Save_Path1, R/Android/data/com.jalsarix.ymyung/save1/folder_book,
			// so it depends on the same mounted check.
			Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator
					+ "Android"
					+ File.separator
					+ "data"
					+ File.separator
					+ "com.jalsarix.ymyung"
					+ File.separator
					+ "save1"
					+ File.separator
					+ "folder_book";

		}

		String ext = Environment.getExternalStorageState();
		if (ext.equals(Environment.MEDIA_MOUNTED)) {
			// Gives R/sermon_down, a folder directly under the storage root rather than under the
			// app's data directory.
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ Save_folder;
		}

		// If storage was not mounted, Save_Path1 and Save_Path2 are null and the folders are
		// not created.
		if (Save_Path1 != null && Save_Path2 != null) {
		// The save1 folder is created before its folder_book child. Neither mkdirs result is
		// checked, so a failed create goes unreported here.
		File file1 = new File(Save_Path1);
		if (!file1.exists()) {
			file1.mkdirs();
		}
		File file2 = new File(Save_Path2);
		if (!file2.exists()) {
			file2.mkdirs();
		}
		}
		
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {

				// Online means only that getActiveNetworkInfo returned non-null; the network's
				// connected state is not inspected.
				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm.getActiveNetworkInfo() != null) {

					Intent intent = new Intent(Amenu.this, TabHostActivity1.class);
					// The tab index is passed as a String. Buttons 2, 3, 4 and 6 pass "1", "2",
					// "3" and "4" the same way.
					intent.putExtra("tabNum", "0");
					startActivity(intent);

				} else {

					// Only button 1 has an offline destination; the other network buttons just
					// show a toast.
					Intent i = new Intent(getApplicationContext(), FileList_NoNet2.class);
					startActivity(i);

				}
			}});
		btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {
				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm.getActiveNetworkInfo() != null) {

					Intent intent = new Intent(Amenu.this, TabHostActivity1.class);
					intent.putExtra("tabNum", "1");
					startActivity(intent);

				} else {

					// The activity stays on this menu; nothing is started while offline.
					Toast.makeText(getBaseContext(), "네트워크가 접속되지 않았습니다.", Toast.LENGTH_SHORT).show();


				}

			}
		});
		btn_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {

				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm.getActiveNetworkInfo() != null) {

					Intent intent = new Intent(Amenu.this, TabHostActivity1.class);
					intent.putExtra("tabNum", "2");
					startActivity(intent);

				} else {

					Toast.makeText(getBaseContext(), "네트워크가 접속되지 않았습니다.", Toast.LENGTH_SHORT).show();


				}

			}
		});
		btn_4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {

				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm.getActiveNetworkInfo() != null) {

					Intent intent = new Intent(Amenu.this, TabHostActivity1.class);
					intent.putExtra("tabNum", "3");
					startActivity(intent);

				} else {

					Toast.makeText(getBaseContext(), "네트워크가 접속되지 않았습니다.", Toast.LENGTH_SHORT).show();


				}

			}
		});


		btn_5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Button 5 is the only button that opens its screen with no network check.
				Intent i = new Intent(getApplicationContext(), MainMenu.class);
				
				startActivity(i);
			}
		});
		
		btn_6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {
				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm.getActiveNetworkInfo() != null) {

					Intent intent = new Intent(Amenu.this, TabHostActivity1.class);
					intent.putExtra("tabNum", "4");
					startActivity(intent);

				} else {

					Toast.makeText(getBaseContext(), "네트워크가 접속되지 않았습니다.", Toast.LENGTH_SHORT).show();


				}
			}
		});
		btn_7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				if (cm.getActiveNetworkInfo() != null) {

					// When online, button 7 opens YouMenu directly instead of a tab in
					// TabHostActivity1.
					Intent i = new Intent(getApplicationContext(), YouMenu.class);
					startActivity(i);

				} else {

					Toast.makeText(getBaseContext(), "네트워크가 접속되지 않았습니다.", Toast.LENGTH_SHORT).show();


				}

			}
		});

	}

	/**
	 * The panel is made visible before the slide-in starts, so the animation can be seen.
	 */
	private void showPanel() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_left2);

		panel.setVisibility(View.VISIBLE);
		panel.startAnimation(animation);
	}
	/**
	 * The slide-out is started and the view is set to GONE right away, so the hide does not wait
	 * for the animation to end.
	 */
	private void hidePanel2() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_right2);
		panel.startAnimation(animation);
		panel.setVisibility(View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu holds a single item, so onOptionsItemSelected does not check which item was
		// chosen.
		menu.add("전체데이터 업데이트");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		confirmExit2();
		return true;
	}

	public void confirmExit2() {

		// "예" starts ZipDown and finishes this menu. "아니오" has a null listener, so it only
		// dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("전체데이터 업데이트").setMessage(
				"데이터를 삭제하고 다시 다운받습니다. 실행하시겠습니까?").setPositiveButton(
				"예", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
								int whichButton) {

				Intent i = new Intent(getApplicationContext(), ZipDown.class);

				startActivity(i);
				// Finishing removes this menu from the back stack, so going back from ZipDown does
				// not return here.
				finish();
			}
		}).setNegativeButton("아니오", null).show();

	}


	/**
	 * super.onBackPressed is not called, so the back key only closes this screen through the
	 * dialog's "예" button.
	 */
	public void onBackPressed() {
		// 바로 종료하지 않고 확인 대화상자를 띄운다.
		confirmExit();
	}

	public void confirmExit() {

		// The dialog uses the app name as its title and the light device theme; "예" finishes the
		// activity.
		new AlertDialog.Builder(Amenu.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(
				getApplicationContext().getResources().getString(
						R.string.app_name)).setMessage("종료하시겠습니까?")
				.setPositiveButton("예",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {

								finish();
							}
						}).setNegativeButton("아니오", null).show();
	}

}
