package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sermon book list for editing (also used for intro books): the getJSON.php list as ListPhotoCurl
 * shows it (name and date); a row opens that book in NewPhotoCurl. Reloaded on every onResume.
 */
public class ListEditPhotoCurl extends Activity {

	ArrayList<HashMap<String, String>> MyArrList;

	@Override
	public void onResume() {
		super.onResume();
		new PrefetchData().execute();
	}

	public String getJSONUrl(String url) {
		StringBuilder str = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse response = client.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					str.append(line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return str.toString();
	}

	private class PrefetchData extends AsyncTask<Void, Void, Void> {

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		protected Void doInBackground(Void... arg0) {
			try {
				JSONArray data = new JSONArray(getJSONUrl("http://sermon-host.example/smartappbook/church/sermon/getJSON.php"));
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("pid", c.getString("pid"));
					map.put("name", c.getString("name"));
					map.put("date", c.getString("date"));
					list.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			MyArrList = list;
			setContentView(R.layout.admin_edit_list);
			((TextView) findViewById(R.id.textView5)).setText("설교앱북 수정");
			if (MyArrList.size() == 0)
				((TextView) findViewById(R.id.noItem)).setText("등록된 설교앱북이 없습니다");
			ListView lisView1 = (ListView) findViewById(R.id.listEdit);
			lisView1.setAdapter(new SimpleAdapter(ListEditPhotoCurl.this, MyArrList, android.R.layout.simple_list_item_2,
					new String[] {"name", "date"}, new int[] {android.R.id.text1, android.R.id.text2}));
			lisView1.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> myAdapter, View myView, int position, long mylng) {
					Intent in = new Intent(ListEditPhotoCurl.this, NewPhotoCurl.class);
					in.putExtra("pid", MyArrList.get(position).get("pid"));
					startActivity(in);
				}
			});
		}
	}
}
