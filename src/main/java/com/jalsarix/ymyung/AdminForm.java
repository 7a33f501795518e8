package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the admin forms (NewPhotoCurl, NewYou, NewTser, ViewEditPhotoCurl_Secret2, CustomPush) share:
 * the heading of a new or a listed record, the required-field toast, the 예/아니오 delete question,
 * the loading of a record and the post of the form, whose reply from the server is shown; the form
 * closes when the server reports success.
 */
abstract class AdminForm extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;

	@Override
	protected void onDestroy() {
		// The progress dialog goes with the screen, so a post that ends later finds it dismissed.
		if (pDialog != null)
			pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Heading "caption 등록" for a new record (id null; no delete button), "caption 수정" for a listed one.
	 * */
	void heading(String caption, String id) {
		TextView title = (TextView) findViewById(R.id.textView5);
		if (id == null) {
			title.setText(caption + " 등록");
			findViewById(R.id.btnDelete).setVisibility(View.GONE);
		} else {
			title.setText(caption + " 수정");
		}
	}

	/**
	 * False, with message as a toast, when one of values is empty.
	 * */
	boolean filled(String message, String... values) {
		for (String value : values) {
			if (value.equals("")) {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}

	/**
	 * The delete button asks question; 예 posts key=id to url.
	 * */
	void offerDelete(final String question, final String key, final String id, final String url) {
		findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(AdminForm.this)
				.setMessage(question)
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair(key, id));
						save(url, params);
					}
				}).setNegativeButton("아니오", null).show();
			}
		});
	}

	/**
	 * The record whose key is id in the JSON array at url (the list the admin lists show), or null.
	 * Blocks, so it is called from doInBackground.
	 * */
	JSONObject findRecord(String url, String key, String id) {
		JSONObject found = null;
		try {
			JSONArray data = new JSONArray(JSONParser.getJSONUrl(url));
			for (int i = 0; i < data.length(); i++) {
				JSONObject c = data.getJSONObject(i);
				if (c.getString(key).equals(id))
					found = c;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return found;
	}

	/**
	 * Gets record pid from url (a get_product_details endpoint) as Read does and fills the two fields
	 * with its name and description.
	 * */
	void loadText(String url, String pid, EditText inputName, EditText inputDescription) {
		new GetProductDetails(url, pid, inputName, inputDescription).execute();
	}

	class GetProductDetails extends AsyncTask<String, String, String> {

		String url, pid;
		EditText inputName, inputDescription;
		String name = "", description = "";

		GetProductDetails(String url, String pid, EditText inputName, EditText inputDescription) {
			this.url = url;
			this.pid = pid;
			this.inputName = inputName;
			this.inputDescription = inputDescription;
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("pid", pid));
			JSONObject json = jsonParser.makeHttpRequest(url, "GET", params);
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
	 * Posts params to a create, update or delete url (see post).
	 * */
	void save(String url, List<NameValuePair> params) {
		post(url, params, "저장중입니다.....", "서버에 저장하지 못했습니다.");
	}

	/**
	 * Posts params to url under a progress dialog saying progress and shows the server's reply
	 * (failure when there is none); finishes when the server reports success.
	 * */
	void post(String url, List<NameValuePair> params, String progress, String failure) {
		new SaveProduct(params, progress, failure).execute(url);
	}

	class SaveProduct extends AsyncTask<String, String, String> {

		List<NameValuePair> params;
		String progress, failure;
		JSONObject json;

		SaveProduct(List<NameValuePair> params, String progress, String failure) {
			this.params = params;
			this.progress = progress;
			this.failure = failure;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AdminForm.this);
			pDialog.setMessage(progress);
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
				Toast.makeText(getApplicationContext(), failure, Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), json.optString("message"), Toast.LENGTH_SHORT).show();
			if (json.optInt("success") == 1)
				finish();
		}
	}
}
