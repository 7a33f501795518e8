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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Faith column list for editing: the get_all_products.php list as Colomn shows it (names); a row
 * opens that column in NewTser. Reloaded on every onResume.
 */
public class ListEditTser extends Activity {

	JSONParser jParser = new JSONParser();
	ArrayList<HashMap<String, String>> MyArrList;

	private static String url_all_products = "http://sermon-api.example/tser/get_all_products.php";

	@Override
	public void onResume() {
		super.onResume();
		new LoadAllProducts().execute();
	}

	class LoadAllProducts extends AsyncTask<String, String, String> {

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET", params);
			try {
				if (json != null && json.getInt("success") == 1) {
					JSONArray product = json.getJSONArray("product");
					for (int i = 0; i < product.length(); i++) {
						JSONObject c = product.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("pid", c.getString("pid"));
						map.put("name", c.getString("name"));
						list.add(map);
					}
				}
			} catch (JSONException e) {
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			MyArrList = list;
			setContentView(R.layout.admin_edit_list);
			((TextView) findViewById(R.id.textView5)).setText("신앙칼럼 수정");
			if (MyArrList.size() == 0)
				((TextView) findViewById(R.id.noItem)).setText("등록된 신앙칼럼이 없습니다");
			ListView lv = (ListView) findViewById(R.id.listEdit);
			lv.setAdapter(new SimpleAdapter(ListEditTser.this, MyArrList, android.R.layout.simple_list_item_1,
					new String[] {"name"}, new int[] {android.R.id.text1}));
			lv.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> mAdapter, View v, int position, long mylng) {
					Intent in = new Intent(ListEditTser.this, NewTser.class);
					in.putExtra("pid", MyArrList.get(position).get("pid"));
					startActivity(in);
				}
			});
		}
	}
}
