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
 * Sermon video editor: the fields of one youtubeJSON.php record (body is the YouTube video id).
 * Without a "num" extra it registers a new video; with one (from ListEditYou) it loads that video
 * from the list and updates or deletes it. NewYou2 is the same form for recommended videos.
 */
public class NewYou extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	EditText inputTitle, inputBsrc, inputBsrcDate, inputBody, inputTest1, inputTest2;
	String num;
	String title = "", bsrc = "", bsrc_date = "", body = "", test1 = "", test2 = "";
	List<NameValuePair> params;
	JSONObject json;

	// the video service: youtubeJSON.php and the create, update and delete endpoints beside it
	String url_videos = "http://videoapp.example/app/vsermon/";
	String caption = "설교동영상";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_video);

		num = getIntent().getStringExtra("num");
		inputTitle = (EditText) findViewById(R.id.inputTitle);
		inputBsrc = (EditText) findViewById(R.id.inputBsrc);
		inputBsrcDate = (EditText) findViewById(R.id.inputBsrcDate);
		inputBody = (EditText) findViewById(R.id.inputBody);
		inputTest1 = (EditText) findViewById(R.id.inputTest1);
		inputTest2 = (EditText) findViewById(R.id.inputTest2);
		TextView textView5 = (TextView) findViewById(R.id.textView5);
		Button btnSave = (Button) findViewById(R.id.btnSave);
		Button btnDelete = (Button) findViewById(R.id.btnDelete);

		if (num == null) {
			textView5.setText(caption + " 등록");
			btnDelete.setVisibility(View.GONE);
		} else {
			textView5.setText(caption + " 수정");
			new GetProductDetails().execute();
		}

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				title = inputTitle.getText().toString();
				bsrc = inputBsrc.getText().toString();
				bsrc_date = inputBsrcDate.getText().toString();
				body = inputBody.getText().toString();
				test1 = inputTest1.getText().toString();
				test2 = inputTest2.getText().toString();
				if (title.equals("") || body.equals("")) {
					Toast.makeText(getApplicationContext(), "제목과 유튜브 영상 ID는 꼭 입력해야 합니다.", Toast.LENGTH_SHORT).show();
					return;
				}
				params = new ArrayList<NameValuePair>();
				if (num != null)
					params.add(new BasicNameValuePair("num", num));
				params.add(new BasicNameValuePair("title", title));
				params.add(new BasicNameValuePair("bsrc", bsrc));
				params.add(new BasicNameValuePair("bsrc_date", bsrc_date));
				params.add(new BasicNameValuePair("body", body));
				params.add(new BasicNameValuePair("test1", test1));
				params.add(new BasicNameValuePair("test2", test2));
				new SaveProduct().execute(url_videos + (num == null ? "create_product.php" : "update_product.php"));
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(NewYou.this)
				.setMessage("이 영상을 삭제하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("num", num));
						new SaveProduct().execute(url_videos + "delete_product.php");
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
	 * Finds the video of this num in the video list and fills the form with it.
	 * */
	class GetProductDetails extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			try {
				JSONArray data = new JSONArray(getJSONUrl(url_videos + "youtubeJSON.php"));
				for (int i = 0; i < data.length(); i++) {
					JSONObject c = data.getJSONObject(i);
					if (c.getString("num").equals(num)) {
						title = c.getString("title");
						bsrc = c.getString("bsrc");
						bsrc_date = c.getString("bsrc_date");
						body = c.getString("body");
						test1 = c.getString("test1");
						test2 = c.getString("test2");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String file_url) {
			inputTitle.setText(title);
			inputBsrc.setText(bsrc);
			inputBsrcDate.setText(bsrc_date);
			inputBody.setText(body);
			inputTest1.setText(test1);
			inputTest2.setText(test2);
		}
	}

	/**
	 * Posts params to the given create, update or delete url and shows the server's reply.
	 * */
	class SaveProduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(NewYou.this);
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
