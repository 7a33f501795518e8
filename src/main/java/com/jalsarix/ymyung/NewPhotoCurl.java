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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sermon book editor (also used for intro books): the fields of one getJSON.php record. Without a
 * "pid" extra it registers a new book; with one (from ListEditPhotoCurl) it loads that book from
 * the list and updates or deletes it.
 */
public class NewPhotoCurl extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	EditText inputName, inputMp49, inputMp50, inputDate;
	String pid;
	String name = "", mp49 = "", mp50 = "", date = "";
	List<NameValuePair> params;
	JSONObject json;

	private static final String url_all_books = "http://sermon-host.example/smartappbook/church/sermon/getJSON.php";
	private static final String url_create_product = "http://sermon-host.example/smartappbook/church/sermon/create_product.php";
	private static final String url_update_product = "http://sermon-host.example/smartappbook/church/sermon/update_product.php";
	private static final String url_delete_product = "http://sermon-host.example/smartappbook/church/sermon/delete_product.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_book);

		pid = getIntent().getStringExtra("pid");
		inputName = (EditText) findViewById(R.id.inputName);
		inputMp49 = (EditText) findViewById(R.id.inputMp49);
		inputMp50 = (EditText) findViewById(R.id.inputMp50);
		inputDate = (EditText) findViewById(R.id.inputDate);
		TextView title = (TextView) findViewById(R.id.textView5);
		Button btnSave = (Button) findViewById(R.id.btnSave);
		Button btnDelete = (Button) findViewById(R.id.btnDelete);

		if (pid == null) {
			title.setText("설교앱북 등록");
			btnDelete.setVisibility(View.GONE);
		} else {
			title.setText("설교앱북 수정");
			new GetProductDetails().execute();
		}

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name = inputName.getText().toString();
				mp49 = inputMp49.getText().toString();
				mp50 = inputMp50.getText().toString();
				date = inputDate.getText().toString();
				if (name.equals("") || mp50.equals("")) {
					Toast.makeText(getApplicationContext(), "책 이름과 폴더번호(mp50)는 꼭 입력해야 합니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				params = new ArrayList<NameValuePair>();
				if (pid != null)
					params.add(new BasicNameValuePair("pid", pid));
				params.add(new BasicNameValuePair("name", name));
				params.add(new BasicNameValuePair("mp49", mp49));
				params.add(new BasicNameValuePair("mp50", mp50));
				params.add(new BasicNameValuePair("date", date));
				new SaveProduct().execute(pid == null ? url_create_product : url_update_product);
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(NewPhotoCurl.this)
				.setMessage("이 설교앱북을 삭제하시겠습니까?")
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

	/**
	 * Finds the book of this pid in the sermon book list and fills the form with it.
	 * */
	class GetProductDetails extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			try {
				JSONArray data = new JSONArray(getJSONUrl(url_all_books));
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					if (c.getString("pid").equals(pid)) {
						name = c.getString("name");
						mp49 = c.getString("mp49");
						mp50 = c.getString("mp50");
						date = c.getString("date");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			inputName.setText(name);
			inputMp49.setText(mp49);
			inputMp50.setText(mp50);
			inputDate.setText(date);
		}
	}

	/**
	 * Posts params to the given create, update or delete url and shows the server's reply.
	 * */
	class SaveProduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewPhotoCurl.this);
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
