package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One private counsel post (pid from ListEditPhotoCurl_Secret): its name and text (description)
 * loaded as Read loads a column, editable and saved through the update endpoint.
 */
public class ViewEditPhotoCurl_Secret2 extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	EditText inputName, inputDescription;
	String pid;
	String name = "", description = "";
	JSONObject json;

	private static final String url_product_detials = "http://appserver.example/council/get_product_details_secret.php";
	private static final String url_update_product = "http://appserver.example/council/update_product_secret.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_text);

		pid = getIntent().getStringExtra("pid");
		inputName = (EditText) findViewById(R.id.inputName);
		inputDescription = (EditText) findViewById(R.id.inputDescription);
		((TextView) findViewById(R.id.textView5)).setText("비공개 상담글");
		findViewById(R.id.btnDelete).setVisibility(View.GONE);
		Button btnSave = (Button) findViewById(R.id.btnSave);

		new GetProductDetails().execute();

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name = inputName.getText().toString();
				description = inputDescription.getText().toString();
				if (name.equals("") || description.equals("")) {
					Toast.makeText(getApplicationContext(), "제목과 내용은 꼭 입력해야 합니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				new SaveProduct().execute();
			}
		});
	}

	/**
	 * Gets the post of this pid and fills the form with it.
	 * */
	class GetProductDetails extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", pid));
			JSONObject json = jsonParser.makeHttpRequest(url_product_detials, "GET", params);
			try {
				if (json != null && json.getInt("success") == 1) {
					JSONObject product = json.getJSONArray("product").getJSONObject(0);
					name = product.getString("name");
					description = product.getString("description");
				}
			} catch (JSONException e) {
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			inputName.setText(name);
			inputDescription.setText(description);
		}
	}

	/**
	 * Posts the edited post to the update url and shows the server's reply.
	 * */
	class SaveProduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ViewEditPhotoCurl_Secret2.this);
			pDialog.setMessage("저장중입니다.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", pid));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("description", description));
			json = jsonParser.makeHttpRequest(url_update_product, "POST", params);
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (json == null) {
				Toast.makeText(getApplicationContext(), "서버에 저장하지 못했습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), json.optString("message"), Toast.LENGTH_SHORT).show();
			if (json.optInt("success") == 1)
				finish();
		}
	}
}
