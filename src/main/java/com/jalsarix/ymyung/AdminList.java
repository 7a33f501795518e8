package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the admin lists for editing (ListEditPhotoCurl, ListEditYou, ListEditTser) share: the records
 * are loaded anew on every onResume and shown on admin_edit_list under "caption 수정" (or
 * "등록된 caption이 없습니다"), one or two lines a row (the fields in shown); a row opens its record in
 * the editor, which gets the record's key as an extra.
 */
abstract class AdminList extends Activity {

	/**
	 * caption, editor, key and shown are set by the subclass before its first onResume. shown
	 * holds one or two field names.
	 */
	ArrayList<HashMap<String, String>> MyArrList;
	String caption;
	Class<?> editor;
	String key;
	String[] shown;

	@Override
	public void onResume() {
		super.onResume();
		new PrefetchData().execute();
	}

	/**
	 * The records from the server (in the background).
	 * */
	abstract JSONArray records() throws JSONException;

	private class PrefetchData extends AsyncTask<Void, Void, Void> {

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		protected Void doInBackground(Void... arg0) {
			try {
				// A record lacking key or a shown field throws and stops the loop; the rows read
				// before it are still shown.
				JSONArray data = records();
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(key, c.getString(key));
					for (String field : shown)
						map.put(field, c.getString(field));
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
			// The layout is set anew on each load, so the heading, the empty text and the list are
			// rebuilt from scratch.
			setContentView(R.layout.admin_edit_list);
			((TextView) findViewById(R.id.textView5)).setText(caption + " 수정");
			if (MyArrList.size() == 0)
				((TextView) findViewById(R.id.noItem)).setText("등록된 " + caption + "이 없습니다");
			ListView lisView1 = (ListView) findViewById(R.id.listEdit);
			// Any length other than 1 takes the two-line layout, which binds only shown[0] and
			// shown[1].
			if (shown.length == 1)
				lisView1.setAdapter(new SimpleAdapter(AdminList.this, MyArrList, android.R.layout.simple_list_item_1,
						shown, new int[] {android.R.id.text1}));
			else
				lisView1.setAdapter(new SimpleAdapter(AdminList.this, MyArrList, android.R.layout.simple_list_item_2,
						shown, new int[] {android.R.id.text1, android.R.id.text2}));
			lisView1.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> myAdapter, View myView, int position, long mylng) {
					Intent in = new Intent(AdminList.this, editor);
					in.putExtra(key, MyArrList.get(position).get(key));
					startActivity(in);
				}
			});
		}
	}
}
