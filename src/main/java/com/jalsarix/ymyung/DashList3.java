/*
 * Builds a menu list screen whose rows each show a decoded image, a title and a subtitle, and
 * opens another screen when a row is tapped. onCreate finds the app folder on external storage,
 * fills dataArr with MyData rows and hands that list to MyAdapter, which draws every row from it.
 * The click handler turns a row position into an Intent, so the order in which onCreate adds rows
 * decides what each tap opens.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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

public class DashList3 extends Activity {
	
	ListView list;
	ArrayList<MyData> dataArr;
	MyAdapter mAdapter;
	/**
	 * App folder under external storage; it is set only when the state is MEDIA_MOUNTED, otherwise
	 * it stays null and each built path starts with the text "null".
	 */
	String Save_Path;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashlist3);
		
		String ext = Environment.getExternalStorageState();

		if (ext.equals(Environment.MEDIA_MOUNTED))
		{
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung";
		}
		File f01 = new File(Save_Path + "/m1/000.png");	
		// Every File here names the same path, so the exists checks below all agree and the list
		// ends with either one row or six.
		File f001 = new File(Save_Path + "/m1/000.png");
		File f002 = new File(Save_Path + "/m1/000.png");
		File f003 = new File(Save_Path + "/m1/000.png");
		File f004 = new File(Save_Path + "/m1/000.png");
		File f005 = new File(Save_Path + "/m1/000.png");	 
					
		list = (ListView)findViewById(R.id.listView);
		dataArr = new ArrayList<MyData>();
						
		String imageInSD0 = Save_Path + "/m1/000.png"; 
		String imageInSD1 = Save_Path + "/m1/000.png";
		String imageInSD2 = Save_Path + "/m1/000.png";
		String imageInSD3 = Save_Path + "/m1/000.png";
		String imageInSD4 = Save_Path + "/m1/000.png";
		String imageInSD5 = Save_Path + "/m1/000.png";
		
		// The first row is added with no check; if the file cannot be decoded, decodeFile returns
		// null and the row shows no picture.
		dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD0), "게시판","공지 및 게시판"));
		
		if(f001.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD1), "행사사진","한결모임의 행사 사진 및 기념"));		 
		}	
		if(f002.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD2), "추억의사진","한결 가족들의 추억이 담긴 사진입니다."));		 
		}	
		if(f003.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD3), "회원사업장","우리 한결모임의 사업장을 알립니다."));		 
		}	
		if(f004.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD4), "The Animal Kingdom","실명 인증을 통해 보실 수 있습니다."));		 
		}	
		if(f005.exists()){			 
			dataArr.add(new MyData(BitmapFactory.decodeFile(imageInSD5), "음반리뷰", ""));		 
		}			
		
		// MyAdapter keeps this same dataArr, so the rows on screen are the MyData entries added
		// above, in that order.
		mAdapter = new MyAdapter(this, R.layout.dash_list_item, dataArr);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(mAdapter);
				
	};
	
	/**
	 * Ends the activity at once, without the yes/no dialog that confirmExit shows.
	 */
	public void onBackPressed() {		
		finish();		
	};
	
	/**
	 * Only the positive button finishes the activity; the negative button has a null listener, so
	 * it just closes the dialog.
	 */
	public void confirmExit() {
		new AlertDialog.Builder(this).setTitle("가람클리닉").setMessage("종료하시겠습니까?")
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
		 * Inflates layoutId only when the list passes no view to reuse, then fills the image,
		 * title and subtitle views from the MyData at position.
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
			
			// Each getView call replaces the list's click listener with a new one that acts the
			// same way, so taps are handled once any row has been drawn.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 리스트뷰 클릭시 이벤트 발생

				public void	onItemClick(AdapterView<?> mAdapter,View v, int position, long mylng) {					

					// Positions match dataArr indexes: 0 opens a web page in an outside viewer
					// through ACTION_VIEW, and 1 to 5 start WebView08; when there is one row, only
					// 0 can arrive.
					if(position == 0){
						Uri uri = Uri.parse("http://www.hangyeol.example/v1/bbs.php?table=M_board"); // 웹 페이지 연결
						Intent i = new Intent(android.content.Intent.ACTION_VIEW, uri);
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
				}				
			});
			return convertView;
		}
		
	}
	
	/**
	 * Holds one row: the bitmap for the left image, the title, and the phone string shown as the
	 * subtitle.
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
