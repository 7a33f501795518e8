/*
 * Shows one batch of column titles fetched from a JSON endpoint and opens Read for the tapped
 * title. onCreate resets the batch start, starts LoadAllProducts, and builds MyAdapter over the
 * shared dataArr list. The task fills dataArr off the main thread. onPostExecute then sets the
 * layout and attaches the adapter, so the screen has no content view until loading ends. Each
 * MyData also records its pid in the outer list ar.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Column list screen. It loads product entries over HTTP in the background, then shows their
 * names, and tapping one opens Read with its pid.
 */
public class Colomn extends Activity {





  JSONParser jParser = new JSONParser();
  JSONParser jsonParser = new JSONParser();
  String name, pid;
  ArrayList<MyData> dataArr;
  MyAdapter mAdapter;
  private ProgressDialog pDialog;

  JSONArray product = null;
  // url to get all products list
  
  private static String url_all_products = "http://sermon-api.example/tser/get_all_products.php"; 

  /**
   * Keys in the JSON reply: success must be 1, and product must be an array of objects, each with
   * pid and name.
   */
  private static final String TAG_SUCCESS = "success";
  private static final String TAG_PRODUCTS = "product";
  private static final String TAG_PID = "pid";
  private static final String TAG_NAME = "name";

  private ListView lv;
  TextView name0;
  boolean lastitemVisibleFlag = false;
  private static int number = 0;
  ArrayList ar = new ArrayList();

  @SuppressLint("NewApi")
@Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);      

	    	    dataArr = new ArrayList<MyData>();
	    	    // number is static, but resetting it here means each launch reads entries 0
	    	    // through 69 of the array.
	    	    number = 0;
		  		new LoadAllProducts().execute();
	    	    // The adapter is built after execute() and is still ready in time: onPostExecute
	    	    // is posted to the main thread, so it cannot run until onCreate returns.
	    	    mAdapter = new MyAdapter(Colomn.this, R.layout.dash_list_item4, dataArr);
	    		
      
  }
  
	/**
	 * Blocking GET that returns the body with its line breaks dropped, since readLine strips them.
	 * A non-200 status logs an error and returns "". An exception returns whatever was read before
	 * it. So an empty result can mean failure or an empty body.
	 */
	public String getJSONUrl(String url) {
		StringBuilder str= new StringBuilder();
		HttpClient client= new DefaultHttpClient();
		HttpGet httpGet= new HttpGet(url);
		
		try {
			HttpResponse response= client.execute(httpGet);
			StatusLine statusLine= response.getStatusLine();
			int statusCode= statusLine.getStatusCode();
			
			if(statusCode==200) { //Download OK 
				HttpEntity entity= response.getEntity();
				InputStream content= entity.getContent();
				BufferedReader reader= new BufferedReader(new InputStreamReader(content));
				String line ;
				
				while((line=reader.readLine())!=null) {
					str.append(line);
				}
			}
			else {
				Log.e("Log", "Failed to download result..");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return str.toString();
		
	}
	 @Override
	    public void onBackPressed(){
	        // Back finishes at once, without the confirmExit dialog.
	        finish();           
	    } 
	
	 /**
	  * Yes/no dialog: only the positive button finishes the activity. The negative button has no
	  * listener, so it only dismisses the dialog.
	  */
	 public void confirmExit(){

		    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);                        
		    builder.setTitle("홍길동목사 설교앱")            
		    .setMessage("종료하시겠습니까?")
		    .setPositiveButton("예",new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog,int which) {
		  Colomn.this.finish();
		     }
		    }).setNegativeButton("아니오",null).show();
		}
	    class LoadAllProducts extends AsyncTask<String, String, String> {
	    	
	    	@SuppressLint("NewApi")
			@Override
	        protected void onPreExecute() {
	            super.onPreExecute();

	        }
	    	@SuppressLint("NewApi")
			@Override
	        protected String doInBackground(String... argss) {
	            
	         // Building Parameters
	            List<NameValuePair> params = new ArrayList<NameValuePair>();
	            // getting JSON string from URL
	            JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);

	            try {
	                // Checking for SUCCESS TAG
	                
	       	        int success = json != null ? json.getInt(TAG_SUCCESS) : 0; // null: server not reached

	                if (success == 1) {
	   	                // products found
       	                // Getting Array of Products
	                	product = json.getJSONArray(TAG_PRODUCTS);

	       	                // looping through All Products
	       	                for (int i = number; i < number+70; i++) {
	           	                JSONObject c = product.getJSONObject(i);

	       	                    // Storing each json item in variable
	       	                	String pid = c.getString(TAG_PID);
	       	                    String name = c.getString(TAG_NAME);
	       	                    // dataArr is the very list the adapter wraps, so the new rows show
	       	                    // once the adapter is attached.
	       	                    dataArr.add(new MyData(pid, name));
	       	                } 	                   
	                }
	            } catch (JSONException e) {
	            }
	            return null;


	 }    

	    	@SuppressLint("InlinedApi") @Override
		    protected void onPostExecute(String file_url) {
	    		// The content view is set only here, after loading, so the list and title views
	    		// can be found only from this point on.
	    		setContentView(R.layout.amenu4);
	    		lv = (ListView) findViewById(R.id.listView12);
	    		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	    		lv.setAdapter(mAdapter);
	    		lv.setItemsCanFocus(false);
	    		name0 = (TextView) findViewById(R.id.textView5);
	    		// The title is the pastor_name string resource plus a fixed suffix.
	    		name0.setText(getApplicationContext().getResources().getString(R.string.pastor_name)+" 신앙칼럼");   
	    		
	 	    	
	   }   
	      
	    }

	 /**
	  * getName and getPid index the shared list directly, so positions must be within size().
	  */
	 class MyAdapter extends BaseAdapter {  
	     int layoutId, poss ;
	     Context context;
	     ArrayList<MyData> myDataArr;
	     LayoutInflater Inflater;
	           
	     MyAdapter(Context _context, int _layoutId, ArrayList<MyData> _myDataArr){
	         context=_context; 
	         layoutId = _layoutId;
	         myDataArr = _myDataArr;
	         Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     }
	     
	     public int getCount() {
	         return myDataArr.size();
	     }
	 
	     /**
	      * getItem and getItemId give null and 0; rows are read with getName and getPid instead.
	      */
	     public Object getItem(int position) {
	         return null;
	     }
	     public long getItemId(int position) {
	         return 0;
	     }
	     public String getName(int position) {
	          return myDataArr.get(position).name;
	     }
	     public String getPid(int position) {
	          return myDataArr.get(position).pid;
	     }
	     
	     public View getView(int position, View convertView, ViewGroup parent) {
	         View view = convertView;
	         // A recycled row is reused; a new one is inflated only when convertView is null.
	         if (view == null) {
	             view = Inflater.inflate(layoutId, parent, false);
	         }
	         
	         TextView nameTv = (TextView)view.findViewById(R.id.name_tv);
	         nameTv.setText(myDataArr.get(position).name);
	         
	         
	         

	         // Each getView call replaces the list's single item listener with an equivalent one.
	         // A tap maps the clicked position to its pid and opens Read with it.
	         lv.setOnItemClickListener(new OnItemClickListener() {//해당 목록 선택시 실행

	     		public void onItemClick(AdapterView<?> mAdapter, View v, int position, long mylng) {
	     			
	     				
	     				Intent in = new Intent(Colomn.this, Read.class);
	     				in.putExtra("pid", getPid(position));
		     			startActivity(in); 
	     			} 
	     	});
	         return view;
	     }
	     /**
	      * Opens Read for a given pid directly, without a list tap.
	      */
	     public void start(String st)
	     {
		     Intent in = new Intent(Colomn.this, Read.class);
		     in.putExtra("pid", st);
		     Colomn.this.startActivity(in);
	     }
	 } 
	    class MyData {
	        
	        String pid;     
	        String name;
	     
	        MyData(String _pid , String _name) 
	        {
	        	pid = _pid; name = _name;
	        	// Every constructed MyData also appends its pid to ar, in creation order.
	        	ar.add(_pid);
	        }
	    }





  
}
