/*
 * Shows a list of videos fetched as a JSON array over HTTP, and marks each one as watched or
 * bookmarked depending on marker files on external storage. onCreate starts PrefetchData, which
 * downloads through getJSONUrl, fills dataArr and picks two icons for each row; onPostExecute then
 * sets the layout and attaches MyAdapter, which holds that same dataArr. Tapping a row opens a
 * dialog whose buttons call watch, zzim or unzzim. These write or delete files under Save_Path1
 * and Save_Path2, and they update both the visible row and its MyData so later redraws agree.
 * isInside checks every one of those file writes and deletes against paths leaving the intended
 * folder.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Reco_Video extends Activity
{
	/**
	 * Built in onCreate over dataArr, but attached to the list only in PrefetchData.onPostExecute.
	 */
	MyAdapter mAdapter;
	ViewHolder1 vh;
	// ArrayList
	ArrayList<MyData>myDataArr = null;	
	/**
	 * Shared by PrefetchData, which appends to it on a background thread, and MyAdapter, which
	 * keeps the same list object, so rows added before the adapter is attached show up without
	 * being handed over again.
	 */
	ArrayList<MyData>dataArr;
	
	/**
	 * Stays null until onPostExecute runs, because the layout is only set there; getView, watch
	 * and the dialog callbacks all dereference it.
	 */
	ListView list;
	
	String title1;
	String test11;
	String test21;
	String zzimx;
	String body1;
	String bsrc_date1;
	String bsrc1;
	
	/**
	 * Scratch icons for the row being built in doInBackground; they are reassigned for each row
	 * before being passed to MyData.
	 */
	Bitmap icon;
	Bitmap icon2;

	int position1;
	
	
	// 첨부파일 저장 경로
		String Save_Path1 = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+"save1";
	// 첨부파일 저장 경로
	String Save_Path2 = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+"com.jalsarix.ymyung"+File.separator+"save1"+File.separator+"folder_book";
	
	String nu;
	String nu2;
	/**
	 * Read marker for the row being built: "read" when its marker file exists, "" otherwise; it
	 * ends up in MyData.x.
	 */
	String read="";

	String mp49;
	String Save_Path;
	View v1;
   
	
	
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) // 생성
    {
    	 super.onCreate(savedInstanceState);
    	 
    	dataArr = new ArrayList<MyData>();
    	
    	// The task starts before mAdapter exists, but mAdapter is read only in onPostExecute,
    	// which runs on the main thread after onCreate returns, so the adapter is set by then.
    	new PrefetchData().execute();
    	mAdapter = new MyAdapter(this, R.layout.dash_list_item5, dataArr);
    
    }
	

    /**
     * Downloads and parses the video list off the main thread, then builds the screen once parsing
     * ends.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> { 
    	ArrayList<HashMap<String, String>> MyArrList;
    	SimpleAdapter sAdap;
    	
        @Override
        protected void onPreExecute() { 
            super.onPreExecute(); 
        }        
        
    

    // 다른 쓰레드에서 다스크가 가능하도록 StricMode 를 설정   
        @SuppressLint("NewApi")
        @Override   
           protected Void doInBackground(Void... arg0 ) { 
               // Relaxes the thread policy to permit everything for the worker thread; the check
               // skips platform levels 9 and below.
               if (Build.VERSION.SDK_INT > 9) {   
                   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();   
                      StrictMode.setThreadPolicy(policy);   }
               // A response that is not a JSON array makes the constructor below throw
               // JSONException, caught at the end, so no rows are added.
               try { 

            	   // 가져온 데이터 받아올 변수
                   JSONArray data = new JSONArray(getJSONUrl("http://app.example/videos/youtubeJSON.php"));
                  
                   MyArrList = new ArrayList<HashMap<String, String>>();
                   JSONObject c;
                   // Rows are appended in the server's array order; a missing key makes getString
                   // throw, which ends the loop and keeps the rows added so far.
                   for (int i = 0; i < data.length(); i++) 
                   {
                	   c = data.getJSONObject(i);
                	   // Storing each json item in variable
                	   HashMap<String, String> map = new HashMap<String, String>();

                       map.put("num", c.getString("num"));
                       map.put("title", c.getString("title"));
                       map.put("bsrc", c.getString("bsrc"));
                       map.put("bsrc_date", c.getString("bsrc_date"));
                       map.put("body", c.getString("body"));
                       map.put("test1", c.getString("test1"));
                       map.put("test2", c.getString("test2"));
                       
                       String body;
                       String title;
                       
                       body = c.getString("body");
                       title = c.getString("title");
                       
                       // Marker naming: a watched video has <body>read.txt in save1 and a
                       // bookmarked one has <title>.txt in save1/folder_book, the same names that
                       // watch and zzim write; for body "abc" the watch marker is abcread.txt.
                       File file2=new File(Save_Path1+"/"+body+"read.txt");
                   	
                       File file1=new File(Save_Path2+"/"+title+".txt");
                       
                       //시청하지 않은 경우
                       if (!file2.exists())
                    	   //파일 존재여부 검색 if(file.exsists()) 라면 파일 존재 true 아니라면 false이다.
                   		{ 
                       // Unwatched rows get the red icon on the left; watched rows get a blank
                       // one.
                       map.put("nu", "");
                       read = "";
                       icon=BitmapFactory.decodeResource(getResources(),R.drawable.red);
                   		}
                   		else 
                   		{
                   		map.put("nu", "read");
                   		read = "read";
                   		icon=BitmapFactory.decodeResource(getResources(),R.drawable.blank);
                   		}
                       
                       //찜하지 않은 경우
                       if (!file1.exists())
                    	   //파일 존재여부 검색 if(file.exsists()) 라면 파일 존재 true 아니라면 false이다.
                   		{ 
                   		// Bookmarked rows get the thumb icon on the right; the others get a blank
                   		// one.
                   		zzimx = "";
                   		icon2=BitmapFactory.decodeResource(getResources(),R.drawable.blank);
                   		}
                   		else 
                   		{
                   		zzimx = "zzim";
                   		icon2=BitmapFactory.decodeResource(getResources(),R.drawable.thumb);
                   		}
                       
                      // MyData takes body before test1 and test2 and bsrc_date sixth, so the
                      // arguments here follow that order rather than the map's.
                      dataArr.add(new MyData(c.getString("title"),c.getString("bsrc"),c.getString("body"),c.getString("test1"),c.getString("test2"),c.getString("bsrc_date"),read,icon,icon2));
                     
                   }
                   
                   
                  
               } catch (JSONException e) { 
                   // The task still returns normally after a parse error, so onPostExecute shows
                   // whatever rows were added before it.
                   e.printStackTrace();   } 
               return null;   }

           @Override
           // json 다 받아오고 나서 알아서 리스트에 업데이트.
           protected void onPostExecute(Void result) { 
               super.onPostExecute(result);
               
               // The content view is set only here, so the screen has no layout while the download
               // runs.
               setContentView(R.layout.amenu3);
               list = (ListView) findViewById(R.id.listView11);
               
               list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

               list.setAdapter(mAdapter);
           } 
       }



	// 제이슨 데이터 가져왔을 때 String 
	public String getJSONUrl(String url)
	{
		// Lines are joined without separators, so line breaks are dropped; on a non-200 status or
		// an I/O error the builder is returned as filled so far, empty when nothing was read.
		StringBuilder str = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try
		{
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == 200) 
			{ // Download OK
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null)
				{
					str.append(line);
				}
			} 
			else 
			{
				Log.e("Log", "Failed to download result..");
			}
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return str.toString();
	}
	
	@Override
	public void onBackPressed() {
		// Closes this screen directly instead of relying on the default back handling.
		finish();
	}
	
	/**
	 * Binds MyData rows to the layout given at construction; each item's id is its position and
	 * getItem returns the title.
	 */
	class MyAdapter extends BaseAdapter
	{
		Context context;
		LayoutInflater Inflater;
		int layoutId;
		/**
		 * Holder of the row being bound; overwritten on every getView call.
		 */
		ViewHolder1 viewHolder;
		public ArrayList<MyData>myDataArr;
		int poss; // 포지션
		
		
		MyAdapter(Context _context, int _layoutId, ArrayList<MyData>_myDataArr)
		{
			context = _context;
			layoutId = _layoutId;
			myDataArr = _myDataArr;
			// LayoutInflater
			Inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount(){return myDataArr.size();}
		
		@Override
		public String getItem(int position){return myDataArr.get(position).title;}
		
		@Override
		public long getItemId(int position){return position;}
		
		/**
		 * Returns the row's read marker, "read" or "".
		 */
		public String getX(int position){return myDataArr.get(position).x;}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// New rows get a holder with both image views looked up once and stored in the tag;
			// recycled rows reuse it, which is why both images and texts are set again from MyData
			// on every call.
			if( convertView == null )
			{
				convertView = Inflater.inflate( layoutId, parent, false);
				viewHolder = new ViewHolder1( convertView );
				viewHolder.leftImage = (ImageView)convertView.findViewById(R.id.left_image);
				viewHolder.rightImage = (ImageView)convertView.findViewById(R.id.zzimImage);

				convertView.setTag( viewHolder );
			}else{
				viewHolder = (ViewHolder1) convertView.getTag();
			}
			
			// 이미지 삽입
			viewHolder.setLeftImage(myDataArr.get(position).myImg);
			viewHolder.setRightImage(myDataArr.get(position).zzim);
			
			TextView nameTv = (TextView)convertView.findViewById(R.id.name_tv); 
			nameTv.setText(myDataArr.get(position).title); 
			
			TextView phoneTv = (TextView)convertView.findViewById(R.id.phone_tv);
			phoneTv.setText(myDataArr.get(position).bsrc_date); 
			
			
			// Each getView call replaces the list's single item click listener; the handler works
			// from its own position argument, so it does not depend on which row installed it.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{ 
				public void onItemClick(AdapterView<?> mAdapter, View v, int position, long mylng)
				{
					// wantedChild turns the adapter position into an index among the visible
					// children: position 12 with first visible 10 and no headers gives child 2.
					wantedPosition = position;
					firstPosition = list.getFirstVisiblePosition()-list.getHeaderViewsCount(); // This is the same as child #0
					wantedChild = wantedPosition - firstPosition;
					// 이미 있을 경우
					File file1=new File(Save_Path2+"/"+myDataArr.get(position).title+".txt");

					// Whether the bookmark file exists picks the dialog: bookmarked rows offer
					// watch or remove, the others offer watch or add.
					if (file1.exists()) 
					{
		            new AlertDialog.Builder(Reco_Video.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		            .setTitle("찜한 동영상")
		            .setMessage(myDataArr.get(position).title)
		            .setPositiveButton("동영상 보기", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        	
		                        	// Blanks the left icon both on screen and in MyData, so a
		                        	// later rebind of this row keeps showing it as watched.
		                        	View v = (View) list.getChildAt(wantedChild);						
									ImageView imageView = (ImageView) v.findViewById(R.id.left_image);
									imageView.setImageResource(R.drawable.blank);
									
									myDataArr.get(position).myImg = BitmapFactory.decodeResource(getResources(),R.drawable.blank);
		                        	
		                        	watch(myDataArr.get(position).body,wantedChild);
		                        }
		                     })
		            .setNegativeButton("찜 삭제하기", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        	
		                        	// Clears the thumb on screen and in MyData before the bookmark
		                        	// file is deleted.
		                        	View v = (View) list.getChildAt(wantedChild);						
									ImageView imageView = (ImageView) v.findViewById(R.id.zzimImage);
									imageView.setImageResource(R.drawable.blank);
									
									myDataArr.get(position).zzim = BitmapFactory.decodeResource(getResources(),R.drawable.blank);
		                        	
		                        	unzzim(myDataArr.get(position).body,myDataArr.get(position).title);
		                        }
		                     })
		            .show();
					}
					// 찜 아직 안할경우 
					else
					{
		            new AlertDialog.Builder(Reco_Video.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
		            .setTitle("동영상 보기")
		            .setMessage(myDataArr.get(position).title)
		            .setPositiveButton("동영상 보기", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        	
		                        	View v = (View) list.getChildAt(wantedChild);						
									ImageView imageView = (ImageView) v.findViewById(R.id.left_image);
									imageView.setImageResource(R.drawable.blank);
									
									myDataArr.get(position).myImg = BitmapFactory.decodeResource(getResources(),R.drawable.blank);

									watch(myDataArr.get(position).body,wantedChild);
		                        }
		                     })
		            .setNegativeButton("동영상 찜하기", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                        	
		                        	// Shows the thumb at once and stores it in MyData, then writes
		                        	// the bookmark file.
		                        	View v = (View) list.getChildAt(wantedChild);						
									ImageView imageView = (ImageView) v.findViewById(R.id.zzimImage);
									imageView.setImageResource(R.drawable.thumb);
									
									myDataArr.get(position).zzim = BitmapFactory.decodeResource(getResources(),R.drawable.thumb);
		                        	
		                        	zzim(myDataArr.get(position).body,myDataArr.get(position).title);
		                        }
		                     })
		            .show();
					}
			}
		});
		
			return convertView;
		}
	}

	// 클릭한 항목의 위치
	int wantedPosition;
	/**
	 * Set by the item click handler and read later by the dialog callbacks and watch, so they
	 * always describe the most recent tap.
	 */
	int firstPosition;
	int wantedChild;

	// arrayList 변수 설정해주기위해..
		class MyData 
		{
			/**
			 * One list row: title and bsrc_date are shown, body is passed to watch as the video
			 * name and names its watch marker, title names the bookmark file, x holds the read
			 * marker, and myImg and zzim are the left and right icons.
			 */
			String title;
			String bsrc;
			String bsrc_date;
			String body;
			String test1;
			String test2;
			String x;
			String photo;
			String mp50;
			int mp50s;
			int fileNum;
			String phone;
			String date;
			
			Bitmap myImg;
			Bitmap zzim;
			
			MyData(String _title, String _bsrc,String _body, String _test1, String _test2, String _bsrc_date, String _x, Bitmap _icon, Bitmap _zzim )
			{
				title = _title;
				bsrc = _bsrc;
				bsrc_date = _bsrc_date;
				test1 = _test1;
				test2 = _test2;
				body = _body;
				x = _x;
				myImg = _icon;
				zzim = _zzim;
			}
			
			public int getFileNum(){return fileNum;}
		}

		/**
		 * Plain holder kept in each row view's tag; both image fields must be set before the
		 * setters are called, as getView does when it inflates a row.
		 */
		class ViewHolder1 extends RecyclerView.ViewHolder
			{
			public ImageView leftImage;
			public ImageView rightImage;
			
			ViewHolder1(View view)
				{
					super(view);
				}
			public void setLeftImage( Bitmap left ){ leftImage.setImageBitmap( left ); }
			public void setRightImage( Bitmap right ){ rightImage.setImageBitmap( right ); }
			}
		
   /* 시청 표시 파일을 저장하고 동영상 재생 */
	public void watch(String body,int position)
	{
		
    	// Finds the row through wantedChild, which the latest tap set.
    	View v = (View) list.getChildAt(wantedChild);						
		ImageView imageView = (ImageView) v.findViewById(R.id.left_image);
		imageView.setImageResource(R.drawable.blank);


					// The marker name matches the one doInBackground checks, so this row loads as
					// watched next time; the file's content is the body text.
					File savefile0 = new File(Save_Path1+"/"+body+"read.txt");
					File dir0 = new File(Save_Path1);
					if (!dir0.exists())
					{
						dir0.mkdirs();
					}
					try
					{
						// The body comes from the server and could contain "../"; writing is
						// refused unless the canonical path stays under save1. Failures are
						// ignored and playback still starts.
						if (!isInside(new File(Save_Path1), savefile0))
						{
							throw new IOException(savefile0.getPath());
						}
						FileOutputStream fos0 = new FileOutputStream(savefile0);
						// 파일에 데이터 넣기
						fos0.write( body.getBytes() );
						fos0.close();
					}catch(IOException e)
					{}
					
/* Intent 실행*/				
				Intent i = new Intent(getApplicationContext(), NewYoutubeActivity.class); // NewYoutubeActivity
				// The trimmed body goes out as the video file name, and setPackage keeps the
				// intent inside this app's package.
				i.putExtra("videofilename",body.trim());
				i.setPackage(getPackageName());
				startActivity(i);

		}
	
	/* 찜하는 부분*/
	public void zzim(String body,String title)
	{ 	 
 		// 해당 디렉토리가 없을경우 디렉토리를 생성
 		File dir = new File(Save_Path1);
 		// Creates save1 and its folder_book subfolder if they are missing, before the bookmark
 		// file is written.
 		if (!dir.exists()) 
 			//폴더 없을 경우 폴더 만들어주기
 		{
 			dir.mkdirs();
 		}
 		// 해당 디렉토리가 없을경우 디렉토리를 생성
 		File dir1 = new File(Save_Path2);
 		if (!dir1.exists()) 
 			//폴더 없을 경우 폴더 만들어주기
 		{
 			dir1.mkdirs();
 		}	
 		
 		// Named after the title and holding the body, matching what doInBackground and the click
 		// handler test for.
 		File savefile = new File(Save_Path2+"/"+title+".txt");
			// write 메서드를 이용해서 파일에 데이터 넣음
			try
			{
				if (!isInside(dir1, savefile))
				{
					throw new IOException(savefile.getPath());
				}
				FileOutputStream fos = new FileOutputStream(savefile);
				// 파일에 데이터 넣기
				fos.write( body.getBytes() );
				fos.close();
			}catch(IOException e)
			{
				Toast.makeText(this, "error." , Toast.LENGTH_SHORT).show();
			}

			// 토스트 메세지
			Toast.makeText(this, "찜했습니다." , Toast.LENGTH_SHORT).show();
			
		}
	
	/* 찜 삭제 */
	public void unzzim(String body,String title)
	{
		 // 해당 디렉토리가 없을경우 디렉토리를 생성
 		File dir1 = new File(Save_Path2);
 		// Only the bookmark folder is ensured here; the delete is skipped when the canonical path
 		// falls outside it, and the toast is shown either way.
 		if (!dir1.exists()) 
 			//폴더 없을 경우 폴더 만들어주기
 		{
 			dir1.mkdirs();
 		}	
 		
 			File file=new File(Save_Path2+"/"+title+".txt");

 			if (isInside(dir1, file))
 			{
 				file.delete(); // 파일 삭제
 			}
 			Toast.makeText(this, "찜 삭제했습니다", Toast.LENGTH_SHORT).show();
		
	}

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved first; the added
	 * separator keeps /x/save1x/a from counting as inside /x/save1, and base itself is not inside
	 * base. Any IOException counts as outside.
	 */
	private boolean isInside(File base, File file)
	{
		try
		{
			String basePath = base.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(basePath);
		}catch(IOException e)
		{
			return false;
		}
	}
	
}
