/*
 * Shows a member-info list of one or two rows, each with a decoded image and a title, and opens a
 * web screen when a row is tapped. onCreate builds the folder path on external storage, fills
 * dataArr, and passes it to MyAdapter. MyAdapter draws every row from that list and installs the
 * list's click handler from getView. A row's position in dataArr decides which screen a tap
 * starts.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class DashList5 extends Activity {
	
	ListView list;
	ArrayList<MyData> dataArr;
	MyAdapter mAdapter;
	
	/**
	 * Folder on external storage; left null when the state is not MEDIA_MOUNTED, in which case
	 * each path begins with "null".
	 */
	String Save_Path;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashlist5);
		
		String ext = Environment.getExternalStorageState();

		if (ext.equals(Environment.MEDIA_MOUNTED))
		{
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung";
		}
		File f01 = new File(Save_Path + "/m1/000.png");	
		// Names the same file as the first row's image, so the second row appears only when that
		// one file exists.
		File f001 = new File(Save_Path + "/m1/000.png");
		 	 
					
		list = (ListView)findViewById(R.id.listView);
		dataArr = new ArrayList<MyData>();
						
		String imageInSD0 = Save_Path + "/m1/000.png"; 
		String imageInSD1 = Save_Path + "/m1/000.png";
		// Both rows get an empty subtitle, so only the image and title show.
		dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD0), "회원정보1",""));
		
		if(f001.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD1), "회원정보2",""));		 
		}	
		
		// The rows on screen come straight from dataArr, in the order they were added.
		mAdapter = new MyAdapter(this, R.layout.dash_list_item, dataArr);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);
				
	};
	
	/**
	 * Closes the screen directly rather than through the confirmExit dialog.
	 */
	public void onBackPressed() {		
		finish();		
	};
	
	/**
	 * Only "yes" finishes; "no" passes a null listener, so it simply closes the dialog.
	 */
	public void confirmExit() {
		new AlertDialog.Builder(this).setTitle("누리클리닉").setMessage("종료하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						finish();
					}
				}).setNegativeButton("아니오", null).show();
	}
	
	//////////////////////////////////////////////////////////////////

	class MyAdapter extends BaseAdapter{

		Context context;
		int layoutId;
		ArrayList<MyData> myDataArr;
		LayoutInflater Inflater;
		
		MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr){
			context = _context;
			layoutId = _layoutId;
			myDataArr = _myDataArr;
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		}
		
		public int getCount() {// 전체 아이템 개수 리턴
			return myDataArr.size();
		}

		public String getItem(int position) {// position에 지정한 위치의 name 리턴
			return myDataArr.get(position).name;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row view is inflated only when none is passed for reuse; the image, title and
		 * subtitle are then set from the MyData at position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {					
			
			if(convertView == null){
				convertView = Inflater.inflate(layoutId, parent, false);
			}
			
			ImageView leftImg = (ImageView)convertView.findViewById(R.id.left_image);
			leftImg.setImageBitmap(myDataArr.get(position).myImg);
			
			TextView nameTv = (TextView)convertView.findViewById(R.id.name_tv);
			nameTv.setText(myDataArr.get(position).name);			
			
			TextView phoneTv = (TextView)convertView.findViewById(R.id.phone_tv);
			phoneTv.setText(myDataArr.get(position).phone);
			
			// Every getView call swaps in a new listener that acts the same, so the latest one
			// handles taps.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 리스트뷰 클릭시 이벤트 발생

				public void	onItemClick(AdapterView<?> mAdapter,View v, int position, long mylng) {					

					// Position 6 is the only one that starts WebView20 and all others start
					// WebView08; with at most two rows, only positions 0 and 1 reach this code.
					if(position == 0){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}					
					else if(position == 1){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}
					else if(position == 2){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}

					else if(position == 3){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}
					else if(position == 4){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}
					else if(position == 5){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}					
					else if(position == 6){						
						Intent i = new Intent(getApplicationContext(), WebView20.class);
						startActivity(i);
					}
					else if(position == 7){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}
					else if(position == 8){						
						Intent i = new Intent(getApplicationContext(), WebView08.class);
						startActivity(i);
					}
						
				}				
			});
			return convertView;
		}
		
	}
	
	/**
	 * Holds one row: the left image bitmap, the title, and the phone string shown under it.
	 */
	class MyData{
		Bitmap myImg;
		String name;
		String phone;
		MyData(Bitmap _myImg, String _name, String _phone){
			myImg = _myImg;
			name = _name;
			phone = _phone;
		}
	}
		
}
