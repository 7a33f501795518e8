/*
 * Downloads the whole sermon e-book list on a background task, keeps only the entries whose name
 * contains the keyword, and marks each one read or unread by whether a read.txt sits in its local
 * folder. The layout is set only in onPostExecute, so nothing appears until the list has been
 * fetched and filtered. A new search starts a fresh copy of this activity with the new keyword and
 * closes this one. A tapped row passes its name, mp49 and mp50 to FileDownNew02 and also closes
 * this screen.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search result of ListPhotoCurl: the sermon e-book list from the same endpoint, holding only the
 * books whose name contains the "keyword" extra. A row opens FileDownNew02 as the parent's rows do.
 */
public class ViewListResult_Open_Sermon extends Activity {

	/**
	 * The app's folder on external storage; set only when the storage is mounted.
	 */
	String Save_Path;
	String keyword;
	/**
	 * Filled on the background thread and read on the UI thread after it ends; each map holds
	 * name, mp49, mp50, date and an icon resource id.
	 */
	ArrayList<HashMap<String, Object>> MyArrList = new ArrayList<HashMap<String, Object>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyword = getIntent().getStringExtra("keyword");
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.ymyung";
		}
		new PrefetchData().execute();
	}

	private class PrefetchData extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Filtering happens on the device with a case-sensitive substring test, so the
				// keyword "Grace" matches "Grace Alone" but not "grace alone".
				JSONArray data = new JSONArray(JSONParser.getJSONUrl("http://sermon-host.example/smartappbook/church/sermon/getJSON.php"));
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					if (!c.getString("name").contains(keyword)) continue;
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("name", c.getString("name"));
					map.put("mp49", c.getString("mp49"));
					map.put("mp50", c.getString("mp50"));
					map.put("date", c.getString("date"));
					// read.txt 파일이 있으면 읽은 항목으로 표시한다.
					File file = new File(Save_Path + "/" + c.getString("mp50") + "/read.txt");
					// For mp50 "s12" the check is Save_Path/s12/read.txt: present gives the blank
					// icon, absent the red one.
					map.put("icon", file.exists() ? R.drawable.blank : R.drawable.red);
					MyArrList.add(map);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			setContentView(R.layout.amenu1);

			TextView name = (TextView) findViewById(R.id.textView5);
			name.setText(getApplicationContext().getResources().getString(R.string.pastor_name) + " 설교앱북");

			final EditText txtkeyword = (EditText) findViewById(R.id.txtkeyword);
			// The search box starts with the current keyword so it can be refined.
			txtkeyword.setText(keyword);
			Button btnsearch = (Button) findViewById(R.id.btnsearch);
			btnsearch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The search relaunches this activity and finishes the current one, so
					// repeated searches do not stack screens.
					Intent searchIntent = new Intent(ViewListResult_Open_Sermon.this, ViewListResult_Open_Sermon.class);
					searchIntent.putExtra("keyword", txtkeyword.getText().toString());
					startActivity(searchIntent);
					finish();
				}
			});

			ListView list = (ListView) findViewById(R.id.listView1);
			// The icon is an int resource id bound to left_image; the date shows in phone_tv.
			list.setAdapter(new SimpleAdapter(ViewListResult_Open_Sermon.this, MyArrList, R.layout.dash_list_item2,
					new String[] { "icon", "name", "date" }, new int[] { R.id.left_image, R.id.name_tv, R.id.phone_tv }));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent intent = new Intent(ViewListResult_Open_Sermon.this, FileDownNew02.class);
					// The adapter is built on MyArrList, so the row position indexes it directly.
					intent.putExtra("urlname", (String) MyArrList.get(position).get("name"));
					intent.putExtra("urlmp49", (String) MyArrList.get(position).get("mp49"));
					intent.putExtra("urlmp50", (String) MyArrList.get(position).get("mp50"));
					intent.putExtra("from", "list");
					startActivity(intent);
					finish();
				}
			});
		}
	}
}
