package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
 * Faith column editor: name and description of one column. Without a "pid" extra it registers a
 * new column; with one (from ListEditTser) it loads that column as Read does and updates or
 * deletes it.
 */
public class NewTser extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	EditText inputName, inputDescription;
	String pid;
	String name = "", description = "";
	List<NameValuePair> params;
	JSONObject json;

	// url to get product details (Read's)
	private static final String url_product_detials = "http://appbook.example/profileapp/tser/get_product_details.php";
	private static final String url_create_product = "http://sermon-api.example/tser/create_product.php";
	private static final String url_update_product = "http://sermon-api.example/tser/update_product.php";
	private static final String url_delete_product = "http://sermon-api.example/tser/delete_product.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_text);

		pid = getIntent().getStringExtra("pid");
		inputName = (EditText) findViewById(R.id.inputName);
		inputDescription = (EditText) findViewById(R.id.inputDescription);
		TextView title = (TextView) findViewById(R.id.textView5);
		Button btnSave = (Button) findViewById(R.id.btnSave);
		Button btnDelete = (Button) findViewById(R.id.btnDelete);

		if (pid == null) {
			title.setText("신앙칼럼 등록");
			btnDelete.setVisibility(View.GONE);
		} else {
			title.setText("신앙칼럼 수정");
			new GetProductDetails().execute();
		}

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name = inputName.getText().toString();
				description = inputDescription.getText().toString();
				if (name.equals("") || description.equals("")) {
					Toast.makeText(getApplicationContext(), "칼럼 제목과 내용은 꼭 입력해야 합니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				params = new ArrayList<NameValuePair>();
				if (pid != null)
					params.add(new BasicNameValuePair("pid", pid));
				params.add(new BasicNameValuePair("name", name));
				params.add(new BasicNameValuePair("description", description));
				new SaveProduct().execute(pid == null ? url_create_product : url_update_product);
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(NewTser.this)
				.setMessage("이 칼럼을 삭제하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("pid", pid));
						new SaveProduct().execute(url_delete_product);
					}
				}).setNegativeButton("아니오", null).show();
			}
		});
	}

	/**
	 * Gets the column of this pid and fills the form with it.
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
	 * Posts params to the given create, update or delete url and shows the server's reply.
	 * */
	class SaveProduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewTser.this);
			pDialog.setMessage("저장중입니다.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			json = jsonParser.makeHttpRequest(args[0], "POST", params);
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
