/*
 * Shows an admin menu of four rows and opens a different screen for whichever row is tapped.
 * onCreate makes an empty row list, hands it to the adapter and starts a task whose background
 * step does nothing. The task's onPostExecute then runs on the UI thread: it sets the layout,
 * fills the list and binds the ListView, so the screen appears only after that step. The adapter
 * reads the same list the task fills, and sets the click handler while drawing rows, picking the
 * screen by row position.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Admin extends Activity {
    MyAdapter mAdapter;
	private static final String TAG_PID = "pid";
	/**
	 * Collects the pid of each MyData built, so once the menu is filled it holds 0, 1, 2 and 4.
	 */
	ArrayList ar = new ArrayList();
	String NewphoneNum;
    String name;
    String pid;
	ArrayList<MyData> dataArr;
	private ListView lv;
	public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);  
			dataArr = new ArrayList<MyData>();  
			new LoadAllProducts().execute(); 

			// The adapter keeps a reference to this still-empty list, so it counts and draws the
			// rows that onPostExecute adds later.
			mAdapter = new MyAdapter(this,R.layout.dash_list_item4,dataArr);
			Toast.makeText(this,"관리자 폰에서만 보이는 메뉴입니다",Toast.LENGTH_SHORT).show();

	}
	class MyData {
		String name;
		String pid;
		MyData(String _pid, String _name) {
		    
		    pid = _pid;
			name = _name;
			// Building a row also records its pid in the activity-wide list ar.
			ar.add(_pid);
		}
	}
	 

	@SuppressLint("NewApi")
	class LoadAllProducts extends AsyncTask<String, String, String> {


		@SuppressLint("NewApi")
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... args) {
			return null;
		}
		
		/**
		 * Builds the admin menu list after the background task completes
		 * **/
		protected void onPostExecute(String file_url) {
			// The layout is set here rather than in onCreate, so the findViewById calls below can
			// only find the list and button after this line.
			setContentView(R.layout.admin);
			dataArr.add(new MyData("0", "신앙칼럼 등록"));
			dataArr.add(new MyData("1", "신앙칼럼 수정"));
			dataArr.add(new MyData("2", "푸시알림 보내기"));
			// The pid "4" is not used for navigation. Clicks are dispatched by list position, so
			// this row, at position 3, opens ListPhotoCurl_Write.
			dataArr.add(new MyData("4", "설교퀴즈 목록수정"));
			
			lv = (ListView) findViewById(R.id.listView112);
			lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			// The adapter is attached after the four rows are added, so getCount returns 4 when
			// the list first draws.
			lv.setAdapter(mAdapter);
			lv.setItemsCanFocus(false);

			Button buttonBack = (Button) findViewById(R.id.btnBack100);
			buttonBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();

				}
			});

		}

	}

	class MyAdapter extends BaseAdapter {

		LayoutInflater Inflater;
		Context context;
		int layoutId;
		int poss;
		ArrayList<MyData> myDataArr;
		 
		MyAdapter(Context _context, int _layoutId,
				ArrayList<MyData> _myDataArr) {
			this.context = _context;
			this.layoutId = _layoutId;
			this.myDataArr = _myDataArr;
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return myDataArr.size();
		}

		public String getName(int position) {
			return myDataArr.get(position).name;
		}
		
		public String getPid(int position) {
			return myDataArr.get(position).pid;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = Inflater.inflate(layoutId, parent, false);
			}
			final TextView	name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			  
			name_tv.setText(myDataArr.get(position).name);
			
	
			// Each drawn row sets this listener on the shared list again, replacing the previous
			// one. Taps are matched by position 0 to 3, and any other position opens nothing.
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> mAdapter, View v,
						int position, long mylng) {
				 if (position ==0) {
					 Intent in = new Intent(Admin.this, NewTser.class);
					 startActivity(in);

					} else if (position ==1) {
						 Intent in = new Intent(Admin.this, ListEditTser.class);
						 startActivity(in);

						} else   if (position ==2) {
							 Intent in = new Intent(Admin.this, CustomPush.class);
							 startActivity(in);

							} else   if (position ==3) {
								 Intent in = new Intent(Admin.this, ListPhotoCurl_Write.class);
								 startActivity(in);

								}
			 
				}
			});
	
			return convertView;
		}

	}
	

}
