package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Read extends Activity {

	// Progress Dialog
	private ProgressDialog pDialog;
	JSONParser jsonParser = new JSONParser();
	TextView textView;
	TextView textView2;
	String text1 = "";
	String text2 = "";
	// url to get product details
	private static final String url_product_detials = "http://appbook.example/profileapp/tser/get_product_details.php";

	// JSON Node names
	private static final String TAG_SUCCESS = "success";
	private static final String TAG_PRODUCT = "product";
	private static final String TAG_PID = "pid";
	private static final String TAG_NAME = "name";
	private static final String TAG_DESCRIPTION = "description";
	String pid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amenu5);
		
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(getResources().getColor(R.color.statuss));
		// getting product details from intent
		Intent i = getIntent();

		// getting product id (pid) from intent
		pid = i.getStringExtra("pid");
	textView = (TextView)findViewById(R.id.textView5);
	textView2 = (TextView)findViewById(R.id.text2);


		try {

			new GetProductDetails().execute();
		} catch (Exception e) {
			
			
				Toast.makeText(this, pid, Toast.LENGTH_SHORT).show();
			
		}

	}

	@Override
	protected void onDestroy() {
		// The load dialog goes with the screen, so a load that ends later finds it dismissed.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Background Async Task to Get complete product details
	 * */
	class GetProductDetails extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Read.this);
			pDialog.setMessage("Loading product details. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Getting product details in background thread
		 * */
		protected String doInBackground(String... args) {

				// Check for success tag
				int success;
				try {
					// Building Parameters
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("pid", pid));

					// getting product details by making HTTP request
					// Note that product details url will use GET request
					JSONObject json = jsonParser.makeHttpRequest(
							url_product_detials, "GET", params);

					if (json != null) {
					      success = json.getInt(TAG_SUCCESS);
					} else {
					    success = 0;
					}

					if (success == 1) {
						// successfully received product details
						JSONArray productObj = json.getJSONArray(TAG_PRODUCT); // JSON
																				// Array

						// get first product object from JSON Array
						JSONObject product = productObj.getJSONObject(0);

						// product with this pid found
						text1 = product.getString(TAG_NAME);
						text2 = product.getString(TAG_DESCRIPTION);

					} else {
						// product with pid not found

					}
				} catch (JSONException e) {
					
				}

			

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog once got all details
			pDialog.dismiss();
			
			textView.setText(text1);
			textView2.setText(text2);

		}
	}
}
