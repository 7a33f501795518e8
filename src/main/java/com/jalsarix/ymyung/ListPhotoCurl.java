/*
 * Builds the sermon list screen from rows that a PrefetchData task collects off the UI thread.
 * onCreate starts one task and, when a network is reported, a one-second daemon timer that cancels
 * it and starts a second task if getJson is still 0. Each task fills its own rows list in
 * doInBackground; in onPostExecute it inflates the layout, appends the rows to dataArr (the list
 * MyAdapter reads), and wires the search box and button. The fields internet, savedData, getJson
 * and error are shared by onCreate, the timer thread and the tasks.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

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

/**
 * Shows a list of sermons fetched as a JSON array, falling back to the copy cached in
 * SharedPreferences under "json" when there is no network or no reply in time. Tapping a row opens
 * FileDownNew02 and closes this screen.
 */
public class ListPhotoCurl extends Activity
{
	/**
	 * Bitmap for the row being built; doInBackground overwrites it on each pass before handing it
	 * to MyData.
	 */
	Bitmap icon;
	 /**
	  * error becomes "bad_connection" only in the timer fallback, and onPostExecute then shows a
	  * toast.
	  */
	 String read="",error="";
	 /**
	  * Backing list handed to MyAdapter by reference; rows reach the screen only when
	  * onPostExecute appends to it.
	  */
	 ArrayList<MyData> dataArr;
	 MyAdapter mAdapter;
	 ListView list;
	 TextView name;
	 ImageView leftImg;
	 private EditText txtkeyword;
	 Button btnsearch;
	 String Save_Path;
	 /**
	  * doInBackground reads this to choose between the network fetch and savedData; the timer sets
	  * it to false before starting the fallback task.
	  */
	 Boolean internet;
	 SharedPreferences pref;
	 /**
	  * Parsed from the "json" preference; stays null when the cache is empty or does not parse,
	  * and the row loop then adds nothing.
	  */
	 JSONArray savedData;
	 PrefetchData getData;
	 String mp49,nu,nu2; 
	 public static ArrayList y = new ArrayList<String>();
	  /**
	   * 0 until a task has fetched and parsed the network reply or finished its row loop; the
	   * timer checks it once, at one second.
	   */
	  int getJson;
	  
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getJson=0;
		pref=getSharedPreferences("PREF",MODE_PRIVATE);
		 dataArr=new ArrayList<MyData>(); 
		 
		 getData = new PrefetchData();
		 // Only tells whether an active network is connected, not whether the server answers, so
		 // the timer below covers a slow or failing fetch.
		 if (isNetworkAvailable()) {
			 
			internet=true;
				getData.execute();
				
			 // 1초 안에 응답이 없으면 저장된 데이터로 다시 불러온다
			 TimerTask task2 = new TimerTask() {
	             @Override
	             public void run() {
	                 // getJson turns 1 right after the reply parses, so a reply at 0.6 s stops the
	                 // fallback even if rows are still being built; a fast failure, such as an
	                 // empty body that JSONArray rejects, leaves it at 0 and still triggers the
	                 // fallback at 1 s.
	                 if(getJson==0)
	                 {
	                 	// Must be false before the new task starts, so that its doInBackground
	                 	// uses savedData instead of fetching again.
	                 	internet=false;
	     				String json=pref.getString("json", "");
	     				// An empty cache leaves savedData null; the second task then shows an
	     				// empty list.
	     				if(!json.equals(""))
	     				{
	     					try {
	     					savedData = new JSONArray(json);   
	     					} catch (JSONException e) {
	     					}
	     				}
	     				
	     					
	     					// Cancelling only sets a flag; the first task may still run, but its
	     					// rows are added to dataArr only in onPostExecute, which it skips.
	     					getData.cancel(true);
	     					error="bad_connection";
	     					getData = new PrefetchData();
	     					// Uses the thread pool because execute() would queue this task on the
	     					// serial executor behind the first one, which may still be blocked in
	     					// its HTTP call.
	     					getData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	     			
	                     }
	             }
	         };

	         // Daemon timer, so its thread does not keep the process alive; the task runs once,
	         // 1000 ms from now, on the timer thread and not on the UI thread.
	         new Timer(true).schedule(task2, 1000);	
			 
	     } else {
	    	 // With no network the task goes straight to the cache, and no timer is started.
	    	 internet=false;
			String json=pref.getString("json", "");
			if(!json.equals(""))
			{
				try {
				savedData = new JSONArray(json);   
				} catch (JSONException e) {
				}
			}
			getData.execute();

	     }
		  
		        // Created after execute(), but before any onPostExecute can run: that callback is
		        // posted to the main thread, which is busy until onCreate returns. Because the
		        // adapter shares dataArr, rows added later show after notifyDataSetChanged.
		        mAdapter=new MyAdapter(this,R.layout.dash_list_item2,dataArr);
		       
		
				// Save_Path stays null when external storage is not mounted; doInBackground also
				// builds the read.txt paths from it.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung";
				}
				// Deletes root.zip from the app folder on external storage, if it is there, each
				// time this screen is created.
				File _file = new File(Save_Path + File.separator + "root.zip");
				if(_file.exists()) {
					_file.delete();
				}
		
		
	}
	
	/**
	 * Sets one row's icon to the blank drawable; getChildAt indexes the list's current child
	 * views, so position counts from the first visible row.
	 */
	public void changeImage(int position)
	{
		leftImg=(ImageView) this.list.getChildAt(position).findViewById(R.id.left_image);
		leftImg.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.blank)); 
		
	}
	
	@Override
	public void onBackPressed() {
		// Closes directly, without the confirmExit dialog.
		finish();
	
	}
	
	/**
	 * Yes finishes the activity; No only dismisses the dialog.
	 */
	public void confirmExit() {
		 new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT) 
	     //set title and message
	     .setTitle("설교앱") 
	     .setMessage("종료하시겠습니까?") 

	     //set two option buttons
	     .setPositiveButton("예", new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int whichButton) {
		    	 finish();
		     }
		 })

		 .setNegativeButton("아니오", new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int whichButton) {
		     } 
		 }) //setNegativeButton

		.show();
		
	}

	/**
	 * Reads rows from the list given to its constructor, which here is dataArr itself, so the
	 * activity and the adapter see the same rows.
	 */
	class MyAdapter extends BaseAdapter {
		 
	    Context context;
	    ArrayList<MyData> myDataArr=new ArrayList<MyData>();
	    LayoutInflater Inflater;  
	    int layoutId; 

	    int poss;
		  ArrayList al=new ArrayList();
	 
	    MyAdapter(Context _context,int _layoutId,ArrayList<MyData> _myDataArr){
	        this.context=_context;
	        this.layoutId = _layoutId;
	        this.myDataArr=_myDataArr;
	        Inflater= (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	   
	       
	    }
	    public void arrayList(ArrayList<String> x){
	    	 this.al=x;
	       	
	   }
	    
	    
	    public int getCount() {
	        return myDataArr.size();
	    }
	    
	    public  String getX(int position){
	    	return myDataArr.get(position).x;
	   }

	    /**
	     * Returns the row's name rather than the MyData object; the click listener sends it as
	     * "urlname".
	     */
	    public String getItem(int position) {
	        return myDataArr.get(position).name;
	    }
	    
	    public String getPid(int position) {
	        return myDataArr.get(position).pid;
	    }

	    public String getMp49(int position) {
	        return myDataArr.get(position).mp49;
	    }
	    public String getMp50(int position) {
	        return myDataArr.get(position).mp50;
	    }
	    public int getMp50s(int position) {
	        return myDataArr.get(position).mp50s;
	    }
	    
	    public int getFileNum(int position){
	    	return myDataArr.get(position).fileNum;
	    }
	 
	    public String getAmount(int position) {
	        return myDataArr.get(position).phone;
	    }
	    public Bitmap getPhoto(int position) {
	    	return myDataArr.get(position).myImg;
	    }
	  
	    public String getPhoto2(int position) {
	        return myDataArr.get(position).photo;
	    }
	 
	    /**
	     * Ids are plain positions, so an id changes when rows shift.
	     */
	    public long getItemId(int position) {
	        return position;
	    }
	    
	    /**
	     * convertView may be a recycled row, so every shown field is set again here to avoid
	     * showing an earlier row's values.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {
	 
	        if(convertView==null){
	        	
	            convertView=Inflater.inflate(layoutId, parent,false);

	        }
	 
	        ImageView leftImg=(ImageView) convertView.findViewById(R.id.left_image);
	         
	        leftImg.setImageBitmap(myDataArr.get(position).myImg); 
	      
	        TextView nameTv=(TextView) convertView.findViewById(R.id.name_tv);
	        nameTv.setText(myDataArr.get(position).name);
	         
	        TextView phoneTv=(TextView) convertView.findViewById(R.id.phone_tv);
	        // The view with id phone_tv shows the row's date.
	        phoneTv.setText(myDataArr.get(position).date);
	         
	        
	        
	        // Runs on every getView call and replaces the list's previous listener. list is
	        // assigned in onPostExecute before setAdapter, so it is set by the time rows are
	        // drawn. The listener's own position parameter hides getView's, so it reads the tapped
	        // row.
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 
	            public void onItemClick(AdapterView<?> mAdapter1, View v, int position, long mylng) {
	            	
	            	Intent intent= new Intent(ListPhotoCurl.this, FileDownNew02.class);
	            	// Sends the tapped row's name, mp49 and mp50 together with "from" set to
	            	// "list".
	            	intent.putExtra("urlname",mAdapter.getItem(position));
	            	intent.putExtra("urlmp49",mAdapter.getMp49(position));
	            	intent.putExtra("urlmp50",mAdapter.getMp50(position));
	            	intent.putExtra("from","list");
                    startActivity(intent);
              	  	// Closes the list so going back from FileDownNew02 does not return to it.
              	  	finish();
	            	
	            
	            }
	            
	        });
	        
	      return convertView;
	    }
	 
	    
	}
	/**
	 * One list row; the constructor fills pid, name, mp49, mp50, date and the icon.
	 */
	class MyData{
	    ArrayList al=new ArrayList();
	    MyData(String _pid, String _name,String _mp49,String _mp50, String _date,Bitmap icon) {
	
	    	 this.pid=_pid;
	    	this.mp49=_mp49;
	    	this.mp50=_mp50;
	        this.name=_name;
	        this.date=_date;
	        this.myImg=icon;
	     
	        
	    }
	    public void arrayList(ArrayList<String> x){
	    	   this.al=x;
	       

	    	 }
	    public int getFileNum(){
	    	return this.fileNum;
	    }
	    String pid; 
	 	String x;	    
	    String name;
	    String photo;

	    String mp49;
	    String mp50; 
	    int mp50s;
	    int fileNum;
	    String date;
	    String phone;
	    Bitmap myImg;
	}
	
	
	
	 /**
	  * Blocking GET that returns the body with its lines joined and line breaks dropped, or an
	  * empty string on a non-200 status or an I/O error; here it is called only from
	  * doInBackground.
	  */
	 public String getJSONUrl(String url) {

	        StringBuilder str = new StringBuilder();
	        HttpClient client = new DefaultHttpClient();
	        HttpGet httpGet = new HttpGet(url);
	        try {
	            HttpResponse response = client.execute(httpGet);
	            StatusLine statusLine = response.getStatusLine();
	            int statusCode = statusLine.getStatusCode();
	            if (statusCode == 200 ) { // 작업성공 값은 200
	                HttpEntity entity = response.getEntity();
	                InputStream content = entity.getContent();
	                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
	                String line;
	                while ((line = reader.readLine()) != null) {
	                    str.append(line);
	                }
	            } else {
	                Log.e("Log", "Failed to download result..");
	            }
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        // An empty result makes new JSONArray throw, which doInBackground catches, leaving
	        // data null.
	        return str.toString();
	    }
	
	 
	
	/**
	 * One-shot task: doInBackground collects rows into its own rows list, and onPostExecute moves
	 * them into dataArr and builds the screen.
	 */
	private class PrefetchData extends AsyncTask<Void, Void, Void> {

	
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
         
        }

		

		SimpleAdapter sAdap;
		JSONArray data;
		ArrayList<MyData> rows = new ArrayList<MyData>();
		ArrayList<HashMap<String, String>> MyArrList;
	   @SuppressLint("NewApi")
	   @Override
	    protected Void doInBackground(Void... arg0) {

			// The thread policy applies per thread, so this only loosens checks on the worker
			// thread running this task.
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = 
						new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			try {
					// The first task reads internet as true; the timer's fallback task reads it as
					// false.
					if(internet){
					  data = new JSONArray(getJSONUrl("http://sermon-host.example/smartappbook/church/sermon/getJSON.php")); 
					
					getJson=1;
					// The cache is rewritten only after the reply parses as a JSON array, so a
					// failed or empty reply keeps the previous copy; the array is stored
					// re-serialised.
					SharedPreferences.Editor editor = pref.edit(); 
					editor.putString("json", data.toString());
					editor.commit();
					   }else{
						 data=savedData;
						   
						   
					   }
	
				// The null check covers an empty or unreadable cache and a failed fetch.
				for (int i = 0; data != null && i < data.length(); i++) {

					// getJSONObject and getString throw JSONException on a non-object entry or a
					// missing key; the catch then ends the loop, keeping the rows already added.
					JSONObject c = data.getJSONObject(i); 
				
					String mp50=c.getString("mp50");
					
					//read.txt 파일이 있으면 읽은 항목으로 표시한다.
					File file = new File(Save_Path+"/"+mp50+"/read.txt");
					
				
					// For mp50 "abc" the file checked is Save_Path/abc/read.txt; if it is missing
					// the row gets the red icon, otherwise the blank one.
					if(!file.exists()){
						read="not";
						icon=BitmapFactory.decodeResource(getResources(),
								 R.drawable.red); 
					}
					else
					{
						read="read";
						icon=BitmapFactory.decodeResource(getResources(),
								 R.drawable.blank); 
					}
					
					// Collected here and moved into dataArr on the UI thread in onPostExecute.
					rows.add(new MyData(c.getString("pid"),c.getString("name"),c.getString("mp49"),c.getString("mp50"),c.getString("date"),icon) );
					
				}
				// Also reached on the cache path, where no timer is waiting.
				getJson=1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
				
				
				return null;
	    	
	    }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
	    
	    	// The screen has no layout until a task gets here; if a fast-failing first task and
	    	// the fallback both finish, the layout is inflated twice and the fallback's rows are
	    	// appended.
	    	setContentView(R.layout.amenu1);
	        
	        dataArr.addAll(rows);
	        mAdapter.notifyDataSetChanged();
	        list=(ListView)findViewById(R.id.listView1);
	    	list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	        list.setAdapter(mAdapter);
	        
	        name=(TextView) findViewById(R.id.textView5);
	        // Appends a fixed Korean suffix to the pastor_name string resource.
	        name.setText(getApplicationContext().getResources().getString(R.string.pastor_name)+" 설교앱북");
	       
	        
            
            txtkeyword = (EditText) findViewById(R.id.txtkeyword);
            txtkeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            txtkeyword.setInputType(InputType.TYPE_CLASS_TEXT);
            
            btnsearch = (Button) findViewById(R.id.btnsearch);
            // Any editor action, not only IME_ACTION_SEARCH, opens the search screen with the
            // typed text; returning true consumes the action.
            txtkeyword.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                public boolean onEditorAction(TextView v, int actionId,
                        KeyEvent event) {
                	
                	Intent searchIntent= new Intent(ListPhotoCurl.this, ViewListResult_Open_Sermon.class);
                	searchIntent.putExtra("keyword",txtkeyword.getText().toString());
                  	
                	
                   	  startActivity(searchIntent);
                     
                          return true;
                    }
             });
            
            btnsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                if (v.getId()== R.id.btnsearch){
                
         
                	Intent searchIntent= new Intent(ListPhotoCurl.this, ViewListResult_Open_Sermon.class);
                	searchIntent.putExtra("keyword",txtkeyword.getText().toString());
                  	
                	
                   	  startActivity(searchIntent);
                	
                }}	
            });
	
           
           // Only the timer fallback sets error, so this toast appears when the fetch missed the
           // one-second deadline or failed before it.
           if(error.equals("bad_connection")){
               Toast.makeText(ListPhotoCurl.this, "네트워크 상태가 좋지 않습니다", Toast.LENGTH_SHORT).show();
           }
            
            
        }	
      }

	    /**
	     * A null result from getActiveNetworkInfo means there is no network; otherwise the network
	     * must also report itself connected.
	     */
	    private boolean isNetworkAvailable()
	    {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();         
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }
}
