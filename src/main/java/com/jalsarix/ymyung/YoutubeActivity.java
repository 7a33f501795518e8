/*
 * Fetches a JSON list of videos from a server and shows it in a list. Rows whose item has matching
 * files in the app's save1 folder get markers, and a tap opens NextMenu with the chosen item's
 * fields. onCreate only hides the title and starts PrefetchData. The network call and parsing run
 * in doInBackground, and the layout, search button and list are set up in onPostExecute on the UI
 * thread. The MyArrList built in the background is the same list the adapter shows, so a clicked
 * position indexes straight into it.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.File;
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

public class YoutubeActivity extends Activity {  
	

	 
	  private Button btnsearch;
	  private EditText txtkeyword;
	  ArrayAdapter<String> setAdapter;
	  
	  public String searchkey;
	  String nu;
	  @SuppressLint("NewApi")
	@Override
	    public void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState); 
	
	    	requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);	
	        // No content view is set here; the screen stays blank until onPostExecute calls
	        // setContentView.
	        new PrefetchData().execute();
	    }  
	  
	
	 /**
	  * Performs a blocking GET on the calling thread and joins the body's lines without their line
	  * breaks, since readLine strips them. A status other than 200 returns an empty string, and an
	  * I/O error returns whatever was read before it.
	  */
	 public String getJSONUrl(String url) {
	        StringBuilder str = new StringBuilder();
	        HttpClient client = new DefaultHttpClient();
	        HttpGet httpGet = new HttpGet(url);
	        try {
	            HttpResponse response = client.execute(httpGet);
	            StatusLine statusLine = response.getStatusLine();
	            int statusCode = statusLine.getStatusCode();
	            if(statusCode == 200) {  // 연결 상태 good
	                HttpEntity entity = response.getEntity();
	                InputStream content = entity.getContent();
	                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
	                String line;
	                while((line = reader.readLine()) != null) {
	                    str.append(line);
	                }
	            }
	        } catch(ClientProtocolException e) {
	            e.printStackTrace();
	        } catch(IOException e) {
	            e.printStackTrace();
	        }
	        return str.toString();
	    }
	// 영상 목록 받는 부분 

	  private class PrefetchData extends AsyncTask<Void, Void, Void> {


		    ArrayList<HashMap<String, String>> MyArrList;
		    SimpleAdapter sAdap;

		     
		    @SuppressLint("NewApi")
		    protected void onPreExecute() { 
		        super.onPreExecute();   
		
		      	    	   	   
		    } 
		    
		    @SuppressLint("NewApi")
		    protected Void doInBackground(Void... arg0) { 
		    
		    	
		    					
		    	// Relaxes StrictMode for the current thread, here the AsyncTask worker, on any SDK
		    	// above 9.
		    	if (android.os.Build.VERSION.SDK_INT > 9) {
		    	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    	    StrictMode.setThreadPolicy(policy);
		    	}
		    	
		    	
		        try {

		            String url = "http://sermons.example/app/vsermon/youtubeJSON.php";
		            // An empty or malformed response throws JSONException here. MyArrList and
		            // sAdap then stay null, so the list later gets a null adapter and shows
		            // nothing.
		            JSONArray data = new JSONArray(getJSONUrl(url));
		            
		            MyArrList = new ArrayList<HashMap<String, String>>();
		            HashMap<String, String> map01  = null;
		 
		            for(int i = 0; i < data.length(); i++){
		            	 JSONObject c = data.getJSONObject(i);
		            	 
		            	 map01 = new HashMap<String, String>();

		            	 
		        			// getString throws JSONException for a missing key. Because the catch
		        			// sits outside the loop, one incomplete item stops the whole build and
		        			// sAdap stays null.
		        			map01.put("num", c.getString("num"));
				        	map01.put("title", c.getString("title")); 
				        	map01.put("bsrc", c.getString("bsrc"));
				        	map01.put("bsrc_date", c.getString("bsrc_date"));  
				        	map01.put("body", c.getString("body"));  
				        	
				        	map01.put("test1", c.getString("test1"));
				        	map01.put("test2", c.getString("test2"));
				        	
				        	String com2_a = c.getString("body");
				        	
					         // The "body" value names two marker files in save1. For body "abc",
					         // save1/abc.txt sets nu and save1/abcread.txt sets nu2. A missing
					         // file stores an empty string, which leaves that row's marker view
					         // blank.
					         File file = new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/save1/"+com2_a+".txt");
							 
							 if(file.exists()) 
							 {
								 map01.put("nu", "찜");
							 }
							 else
							 {
								 map01.put("nu", "");
							 }
	        			
				        	 File file2 = new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/save1/"+com2_a+"read.txt");
								 
								 if(file2.exists()) 
								 {
									 map01.put("nu2", "봄");
								 }
								 else
								 {
									 map01.put("nu2", "");
								 }  
				        	
				        	MyArrList.add(map01);
		        	
		            }
		 
		            // The key and view arrays pair up by position. Both bsrc and bsrc_date target
		            // R.id.ColName_bsrc, and SimpleAdapter binds them in order, so that view ends
		            // up showing bsrc_date.
		            sAdap = new SimpleAdapter(
		                    YoutubeActivity.this, MyArrList, R.layout.activity_column_photo3, 
		                    new String[] {"nu","nu2", "title","bsrc","bsrc_date"}, 
		                    new int[] {R.id.zzim,R.id.read, R.id.ColName,R.id.ColName_bsrc,R.id.ColName_bsrc}
		            );
		            
		            
		        } catch(JSONException e) {
		            e.printStackTrace();
		        }
		        // The task returns no value; its results reach onPostExecute through the MyArrList
		        // and sAdap fields.
		        return null;
		    }

		    @Override
		    protected void onPostExecute(Void result) {
		        super.onPostExecute(result); 


		  
		    	// The layout is inflated only here, after the fetch, so the views exist only once
		    	// the data is ready.
		    	setContentView(R.layout.search_products2);	
		    	ListView lisView1 = (ListView)findViewById(R.id.listView1);	
		        
		    	
				btnsearch = (Button)findViewById(R.id.btnsearch);
				txtkeyword = (EditText)findViewById(R.id.txtkeyword); 

				
				/*
				 * OnClickListener 선언
				*/
				btnsearch.setOnClickListener(new OnClickListener(){
					 
				public void onClick(View v)
					{

						// The listener is attached only to btnsearch, so this check always passes.
						// The keyword text is sent as typed, even when empty.
						if (v.getId() == R.id.btnsearch){
							
					        /*
				         	검색 결과 화면으로 입력한 키워드 전달
						*/
						Intent searchIntent = new Intent(YoutubeActivity.this,  ViewListResult_Open.class);
						
						searchIntent.putExtra("keyword",  txtkeyword.getText().toString());
						startActivity(searchIntent);	
						
						}

						}

				 
				 });

		    	
		        lisView1.setAdapter(sAdap);
		          

		    	    
		        // position indexes MyArrList directly, which holds because the adapter was built
		        // over that same list without filtering.
		        lisView1.setOnItemClickListener(new OnItemClickListener() { 
		    	
		    		@SuppressLint("NewApi")
					public void onItemClick(AdapterView<?> myAdapter, View myView, 

		    				int position, long mylng) { 
		    	            
		    			// Keys are renamed for NextMenu: body goes out as videofilename, bsrc_date
		    			// as address and bsrc as sub, while title, test1 and test2 keep their
		    			// names.
		    			String sTel = MyArrList.get(position).get("body").toString();
		    			String add = MyArrList.get(position).get("bsrc_date").toString();
		    			String tit = MyArrList.get(position).get("title").toString();
		    			String sub = MyArrList.get(position).get("bsrc").toString();
		    			String test1 = MyArrList.get(position).get("test1").toString();
		    			String test2 = MyArrList.get(position).get("test2").toString();
		    				

		    					Intent intent = new Intent(YoutubeActivity.this, NextMenu.class); 
		    				    intent.putExtra("videofilename", sTel);
		    				    intent.putExtra("address", add);
		    				    intent.putExtra("title", tit);
		    				    intent.putExtra("sub", sub);
		    				    intent.putExtra("test1", test1);
		    				    intent.putExtra("test2", test2);
		    				
		    				    
		    				    startActivity(intent);
		    		}
		    	});
		    }
		} 
}
