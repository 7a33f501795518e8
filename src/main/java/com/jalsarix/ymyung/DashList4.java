/*
 * Shows a menu list of up to three rows, each with a decoded image, a title and a subtitle, and
 * starts WebView08 when a row is tapped. onCreate builds the storage folder path, adds MyData rows
 * to dataArr depending on a file check, and gives dataArr to MyAdapter. MyAdapter draws each row
 * from that shared list, and it attaches the list's click handler from inside getView. The order
 * in which rows are added decides which position each row has.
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

public class DashList4 extends Activity {
	
	ListView list;
	ArrayList<MyData> dataArr;
	MyAdapter mAdapter;
	
	/**
	 * App folder on external storage; it is filled only when the state is MEDIA_MOUNTED, otherwise
	 * it stays null and the paths below start with "null".
	 */
	String Save_Path;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashlist4);
		
		String ext = Environment.getExternalStorageState();

		if (ext.equals(Environment.MEDIA_MOUNTED))
		{
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung";
		}
		File f01 = new File(Save_Path + "/m1/000.png");	
		// f001 and f002 name the same path, so both checks agree and the list holds either one row
		// or three.
		File f001 = new File(Save_Path + "/m1/000.png");
		File f002 = new File(Save_Path + "/m1/000.png");
					 
					
		list = (ListView)findViewById(R.id.listView);
		dataArr = new ArrayList<MyData>();
						
		String imageInSD0 = Save_Path + "/m1/000.png"; 
		String imageInSD1 = Save_Path + "/m1/000.png";
		String imageInSD2 = Save_Path + "/m1/000.png";
		
		// Added with no check; a file that decodeFile cannot read gives a null bitmap and an empty
		// image view.
		dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD0), "개요","기금조성과 운영방침"));
		
		if(f001.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD1), "임원현황","한결모임 임원들의 명단입니다."));		 
		}	
		if(f002.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD2), "목적 및 설립취지","목적과 운영취지"));		 
		}	
		
		// The adapter reads rows straight from this dataArr, so list positions equal the order of
		// the add calls above.
		mAdapter = new MyAdapter(this, R.layout.dash_list_item, dataArr);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);
				
	};
	
	/**
	 * Finishes right away instead of asking through confirmExit.
	 */
	public void onBackPressed() {		
		finish();		
	};
	
	/**
	 * Yes finishes the activity; No has a null listener and only closes the dialog.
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
		 * A recycled convertView skips inflation; either way the three child views are refilled
		 * from the MyData at this position.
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
			
			// Set again on every getView call, each time with a listener that behaves the same, so
			// the newest one replaces the one before it.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 리스트뷰 클릭시 이벤트 발생

				public void	onItemClick(AdapterView<?> mAdapter,View v, int position, long mylng) {					

					// Positions 0 through 8 all start WebView08. The list holds at most three
					// rows, so positions above 2 are never reached.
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
						Intent i = new Intent(getApplicationContext(), WebView08.class);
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
	 * One row's data: the left image bitmap, the title, and the phone string used as the subtitle.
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
