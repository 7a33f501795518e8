package com.jalsarix.ymyung;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Push message form: posts the message to the app server's push endpoint, which hands it to the
 * push service for topic "ymyung" (the topic BrandNew subscribes).
 */
public class CustomPush extends Activity {

	JSONParser jsonParser = new JSONParser();
	private ProgressDialog pDialog;
	EditText inputMessage;
	String message = "";
	JSONObject json;

	private static final String url_push = "http://appserver.example/push/send_push.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_push);

		inputMessage = (EditText) findViewById(R.id.inputMessage);
		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				message = inputMessage.getText().toString();
				if (message.equals("")) {
					Toast.makeText(getApplicationContext(), "보낼 알림 내용을 입력하십시오.", Toast.LENGTH_SHORT).show();
					return;
				}
				new SendPush().execute();
			}
		});
	}

	class SendPush extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CustomPush.this);
			pDialog.setMessage("푸시알림을 보내는 중입니다.....");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("topic", "ymyung"));
			params.add(new BasicNameValuePair("message", message));
			json = jsonParser.makeHttpRequest(url_push, "POST", params);
			return null;
		}

		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			if (json == null) {
				Toast.makeText(getApplicationContext(), "푸시알림을 보내지 못했습니다.", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(getApplicationContext(), json.optString("message"), Toast.LENGTH_SHORT).show();
			if (json.optInt("success") == 1)
				finish();
		}
	}
}
