/*
 * Fetches a JSON array of video entries over HTTP on a background task, turns each entry into a
 * string map, and shows the maps in a list once the task finishes. onCreate only starts
 * PrefetchData. Its doInBackground calls getJSONUrl and builds both MyArrList and the
 * SimpleAdapter. Its onPostExecute runs on the UI thread, sets the layout, attaches that adapter
 * and wires the search button and item clicks. Two display columns are flags set by whether marker
 * files named after each entry's body exist in a save1 folder on external storage.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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

public class YoutubeActivity_ORG2 extends Activity
{
    ArrayAdapter<String> setAdapter;
    String nu;
    private Button btnsearch;
    private EditText txtkeyword;
    public String searchkey;
    /**
     * No layout is set here. setContentView happens in PrefetchData.onPostExecute, so the window
     * has no content until the download and parsing finish.
     */
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before any content view is set, which holds because setContentView only
        // runs later, in onPostExecute.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        new PrefetchData().execute();

    }

    /**
     * Returns the whole response body with its lines joined and the line breaks dropped. It
     * returns an empty string when the status is not 200 or the request throws, so callers cannot
     * tell an empty body from a failure.
     */
    public String getJSONUrl(String url) {
        StringBuilder str = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try{
            HttpResponse  response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if(statusCode == 200){
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while((line = reader.readLine()) != null){
                    str.append(line);
                }
            }
        }catch(ClientProtocolException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        return str.toString();
    }

    /** 자동생성 스레드 클래스 : 백그라운드 작업 클래스 **/

    private class PrefetchData extends AsyncTask<Void, Void, Void> {
        /**
         * Filled in doInBackground and read later by the item click handler. It stays null if
         * parsing throws before it is assigned.
         */
        ArrayList<HashMap<String, String>> MyArrList;
        SimpleAdapter sAdap;

        /** BackThread 작업전에 Thread 생성전 호출되는 함수. 즉 BackThread 준비작업 **/

        @Override
        protected void onPreExecute()   {
            super.onPreExecute();
        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(Void... arg0) {

            // Relaxes StrictMode for the worker thread this task runs on, and only on API levels
            // above 9.
            if (Build.VERSION.SDK_INT > 9) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

			/* 동기덩어리 모음 : 네트워크를 통해 DB에서 데이터 읽기와 처리하는 작업을
			 * 	담당하는 메소드를 호출하여서 받아낸다. */
            try {

                String url = "http://appbook.example/smartappbook/church/vsermon/youtubeJSON.php";

                // An empty string from getJSONUrl makes the JSONArray constructor throw, so the
                // catch below runs and neither MyArrList nor sAdap is assigned.
                JSONArray data = new JSONArray(getJSONUrl(url));
                MyArrList = new ArrayList<HashMap<String, String>>();
                for(int i = 0; i < data.length(); i++){

                    JSONObject c = data.getJSONObject(i);

					/* 반환하는 값들을 모두 String타입으로 읽는다 해도
                         DB에 Int타입으로 있다면 int 타입으로 읽을 수 있다. */

                    HashMap<String, String> map = new HashMap<String, String>();
                    // getString throws JSONException when a key is absent, which leaves the whole
                    // loop. One incomplete entry therefore stops the adapter from being built.
                    map.put("num", c.getString("num"));
                    map.put("title", c.getString("title"));
                    map.put("bsrc", c.getString("bsrc"));
                    map.put("bsrc_date", c.getString("bsrc_date"));
                    map.put("body", c.getString("body"));
                    map.put("test1", c.getString("test1"));
                    map.put("test2", c.getString("test2"));


                    String body=c.getString("body");
                    File f0= null;

                    // The marker file is the body value plus .txt, so a body of abc gives abc.txt.
                    // Its presence sets the nu column to a fixed marker string; otherwise nu is
                    // empty.
                    f0 = new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/save1/"+body+  ".txt");

                    if (f0.exists() == true) {
                        map.put("nu", "찜");

                    }else{
                        map.put("nu", "");

                    }


                    File f1= null;
                    // A second marker, body plus read.txt (abcread.txt for body abc), sets nu2 the
                    // same way. Both markers are only checked here, never created.
                    f1 = new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/save1/"+body+  "read.txt");

                    if (f1.exists() == true) {
                        map.put("nu2", "봄");

                    }else{
                        map.put("nu2", "");

                    }

                    // Maps are added in JSON order, so list position i shows data element i. After
                    // the loop the adapter binds nu, nu2 and title to zzim, read and ColName, in
                    // that order.
                    MyArrList.add(map);
                }
				/* SimpleAdapter 생성자를 사용하기 위해서 그에 독립변수들을 만들고 값을 담는다. */

                sAdap = new SimpleAdapter(YoutubeActivity_ORG2.this,
                        MyArrList,
                        R.layout.activity_column_photo3,
                        new String[] { "nu","nu2","title" },
                        new int[] {R.id.zzim, R.id.read,R.id.ColName });
            }
            catch (JSONException e)	{ e.printStackTrace(); }

            return null;
        }

        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);

            // The layout is set only now, on the UI thread after the fetch, so the findViewById
            // calls below depend on this line running first.
            setContentView(R.layout.search_products2);					/* 겉의 틀 셋팅 */

            ListView lisView1 = (ListView)findViewById(R.id.listView1);
            btnsearch = (Button) findViewById(R.id.btnsearch);
            txtkeyword = (EditText) findViewById(R.id.txtkeyword);

            // Sends the typed text to ViewListResult_Open as the keyword extra. An empty field
            // sends an empty string.
            btnsearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (v.getId()==R.id.btnsearch) {

                        Intent searchIntent= new Intent(YoutubeActivity_ORG2.this, ViewListResult_Open.class);
                        searchIntent.putExtra("keyword", txtkeyword.getText().toString());
                        startActivity(searchIntent);

                    }
                }

            });
			/* 생성된 MyArrList가 리스트뷰에 뿌려진다. */

            lisView1.setAdapter(sAdap);

            // Click positions index MyArrList directly. This works because the same list backs
            // sAdap and no header rows are added to the ListView here.
            lisView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressLint("NewApi")
				@Override
                public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long mylng) {

                    // body is sent as videofilename and bsrc_date as address, so NextMenu reads
                    // them under those keys, not under the JSON names.
                    String sTel = MyArrList.get(myItemInt).get("body").toString();
                    String add = MyArrList.get(myItemInt).get("bsrc_date").toString();
                    String tit = MyArrList.get(myItemInt).get("title").toString();
                    String sub = MyArrList.get(myItemInt).get("bsrc").toString();

                    String test1 = MyArrList.get(myItemInt).get("test1").toString();
                    String test2 = MyArrList.get(myItemInt).get("test2").toString();

                    Intent intent2 = new Intent(YoutubeActivity_ORG2.this, NextMenu.class);
                    intent2.putExtra("videofilename", sTel);
                    intent2.putExtra("address", add);
                    intent2.putExtra("title", tit);
                    intent2.putExtra("sub",sub);
                    intent2.putExtra("test1", test1);
                    intent2.putExtra("test2", test2);

                    startActivity(intent2);
                }
            });

        }
    }

}
