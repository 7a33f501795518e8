package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of products. The first 15 items load on start, and each idle scroll that reaches the
 * bottom fetches the whole list again and appends the next 15.
 */
public class AllProductsActivity2 extends ListActivity implements
		AbsListView.OnScrollListener {
	// Progress Dialog
	private ProgressDialog pDialog;
	/**
	 * Static, so the page offset is shared by every instance. It is reset to 0 in onCreate so that
	 * a relaunch starts from the first page.
	 */
	private static int number = 0;
	// Creating JSON Parser object
	JSONParser jParser = new JSONParser();
	JSONParser jsonParser = new JSONParser();

	ArrayList<HashMap<String, String>> productsList;
	EditText txtBody, txtTitle, txtName;
	JSONObject json;
	String pid, name, mp49, mp50, nu, nu2;
	// url to get all products list
	private static String url_all_products = "http://bookserver.example/smartappbook/yehwabook/get_all_products2.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCTS = "products";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	private static final String TAG_MP49 = "mp49";
	private static final String TAG_MP50 = "mp50";
	private Button btnsearch;
	private EditText txtkeyword;

	// products JSONArray
	JSONArray products = null;
	private ListView lv;
	boolean lastitemVisibleFlag = false;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_products2);
		pid = getIntent().getStringExtra("pid");
		productsList = new ArrayList<HashMap<String, String>>();
		// Resetting here matters because onActivityResult relaunches this activity. Without it the
		// new instance would resume from the old offset.
		number = 0;

		// Loading products in Background Thread
		new LoadAllProducts().execute();

		// Get listview
		ListView lv = getListView();

		// Lifts StrictMode's main-thread restrictions on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		lv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last adapter row is on screen. An empty list never counts as the
				// bottom.
				lastitemVisibleFlag = (totalItemCount > 0)
						&& (firstVisibleItem + visibleItemCount >= totalItemCount);
			}

			@Override
			public void onScrollStateChanged(AbsListView arg0, int scrollState) {

				// 마지막 항목까지 스크롤하면 다음 15개를 불러옴
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& lastitemVisibleFlag) {

					// Advances the offset before fetching. For example, with 40 products, offsets
					// 15 and 30 fetch pages and 45 stops. products is assigned only by the
					// background tasks, so this relies on the first load having finished.
					number = number + 15;
					if (number < products.length()) {
						new LoadAllProducts2().execute();

					} else if (number >= products.length()) {
					}

				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode. A result of 100 restarts this activity
		// with the same intent.
		switch (resultCode) {
		case 100:
			// 리턴값이 100인 경우
			// 인텐트를 이용해 액티비티를 재실행 해줌
			Intent intent = getIntent();
			finish();
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// The load dialog goes with the screen, so a load that ends later finds it dismissed.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@SuppressLint("NewApi")
	class LoadAllProducts2 extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(AllProductsActivity2.this);
			pDialog.setMessage("15개 데이터 추가중....");
			// The value 3 is passed straight through as the progress style constant.
			pDialog.setProgressStyle(3);
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
					params);

			try {
				// products found
				// Getting Array of Products
				if (json != null && json.getInt(TAG_SUCCESS) == 1) { // null: server not reached

					// The full array is fetched again on every page, and only the slice from
					// number to number + 14 is read.
					products = json.getJSONArray(TAG_PRODUCTS);
					// looping through All Products
					for (int i = number; i < number + 15; i++) {
						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						String pid = c.getString(TAG_PID);
						String name = c.getString(TAG_NAME);
						String mp49 = c.getString(TAG_MP49);
						String mp50 = c.getString(TAG_MP50);

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_PID, pid);
						map.put(TAG_NAME, name);
						map.put(TAG_MP49, mp49);
						map.put(TAG_MP50, mp50);

						// 0.jpg 파일이 이미 있으면 읽은 항목으로 표시
						File dir = new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/"
								+ mp50 + "/0.jpg");

						// The "nu" column is "read" when a 0.jpg already exists under that item's
						// mp50 folder, and empty otherwise.
						if (!dir.exists()) {
							map.put("nu", "");
						} else {
							map.put("nu", "read");
						}

						// adding HashList to ArrayList
						productsList.add(map);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products

			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */final ListAdapter sAdap = new SimpleAdapter(
							AllProductsActivity2.this, productsList,
							R.layout.activity_column_photo2, new String[] {
									TAG_NAME, "nu", TAG_MP49 }, new int[] {
									R.id.ColName, R.id.ColMemberID,
									R.id.ColName2 });

					// A new adapter over the same productsList, which now holds every page loaded
					// so far.
					setListAdapter(sAdap);
					// 로딩된 아이템의 위치 찾음
					setSelection(sAdap.getCount() - 20);
				}
			});

		}

	}

	@SuppressLint("NewApi")
	class LoadAllProducts extends AsyncTask<String, String, String> {

		@SuppressLint("NewApi")
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(AllProductsActivity2.this);
			pDialog.setMessage("데이터 로딩중입니다....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
					params);

			// Check your log cat for JSON reponse
			Log.d("All Products: ", String.valueOf(json));

			try {
				// products found
				// Getting Array of Products
				if (json != null && json.getInt(TAG_SUCCESS) == 1) { // null: server not reached

					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through All Products
					for (int i = number; i < number + 15; i++) {
						JSONObject c = products.getJSONObject(i);

						// Storing each json item in variable
						String pid = c.getString(TAG_PID);
						String name = c.getString(TAG_NAME);
						String mp49 = c.getString(TAG_MP49);
						String mp50 = c.getString(TAG_MP50);

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_PID, pid);
						map.put(TAG_NAME, name);
						map.put(TAG_MP49, mp49);
						map.put(TAG_MP50, mp50);
						// 0.jpg 파일이 이미 있으면 읽은 항목으로 표시
						File dir = new File("/mnt/sdcard/Android/data/com.jalsarix.ymyung/"
								+ mp50 + "/0.jpg");

						if (!dir.exists()) {
							map.put("nu", "");
						} else {
							map.put("nu", "read");
						}
						// adding HashList to ArrayList
						productsList.add(map);
						// These views and listeners are set up again on every loop pass, from the
						// background thread. The result is the same each time.
						btnsearch = (Button) findViewById(R.id.btnsearch);
						txtkeyword = (EditText) findViewById(R.id.txtkeyword);
						btnsearch.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (v.getId() == R.id.btnsearch) {

									Intent searchIntent = new Intent(
											AllProductsActivity2.this,
											ViewListResult.class);

									searchIntent.putExtra("keyword",
											txtkeyword.getText().toString());

									startActivity(searchIntent);
								}
							}
						});
						// 클릭시 FileDownNew02y로 이동
						ListView lv = getListView();
						// The clicked position indexes productsList directly, so rows must stay in
						// the same order as the list.
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// 선택한 아이템으로 FileDownNew02y 엑티비티를 호출함
								Intent intent = new Intent(
										AllProductsActivity2.this,
										FileDownNew02y.class);

								intent.putExtra("urlname",
										productsList.get(position).get("name")
												.toString()); // 현재 선택한 아이템의 데이터
																// 값을 넘겨줌
								intent.putExtra("urlmp49",
										productsList.get(position).get("mp49")
												.toString()); // 현재 선택한 아이템의 데이터
																// 값을 넘겨줌
								intent.putExtra("urlmp50",
										productsList.get(position).get("mp50")
												.toString()); // 현재 선택한 아이템의 데이터
																// 값을 넘겨줌

								// 요청코드 100으로 실행한 뒤 현재 액티비티를 종료함
								startActivityForResult(intent, 100);
								// This finishes right after launching for a result, so the 100
								// result code handled above is only seen if this activity is still
								// running.
								finish();
							}
						});

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products

			// updating UI from Background Thread
			pDialog.dismiss();
			runOnUiThread(new Runnable() {
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */final ListAdapter sAdap = new SimpleAdapter(
							AllProductsActivity2.this, productsList,
							R.layout.activity_column_photo2, new String[] {
									TAG_NAME, "nu", TAG_MP49 }, new int[] {
									R.id.ColName, R.id.ColMemberID,
									R.id.ColName2 });
					// On first load, 15 rows are shown if the server returned at least that many,
					// and fewer if the array ran out.
					setListAdapter(sAdap);
				}
			});

		}

	}

}
