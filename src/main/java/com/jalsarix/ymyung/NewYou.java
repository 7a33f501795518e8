package com.jalsarix.ymyung;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sermon video editor: the fields of one youtubeJSON.php record (body is the YouTube video id).
 * Without a "num" extra it registers a new video; with one (from ListEditYou) it loads that video
 * from the list and updates or deletes it. NewYou2 is the same form for recommended videos.
 */
public class NewYou extends AdminForm {

	EditText inputTitle, inputBsrc, inputBsrcDate, inputBody, inputTest1, inputTest2;
	String num;
	/**
	 * Start empty so a lookup that finds nothing fills the form with blanks.
	 */
	String title = "", bsrc = "", bsrc_date = "", body = "", test1 = "", test2 = "";

	// the video service: youtubeJSON.php and the create, update and delete endpoints beside it
	String url_videos = "http://videoapp.example/app/vsermon/";
	/**
	 * Not final: NewYou2 replaces it, and url_videos, in its initializer, before onCreate reads
	 * either.
	 */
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
		Button btnSave = (Button) findViewById(R.id.btnSave);

		// Read here, after the subclass initializer has run, so NewYou2 shows its own heading.
		heading(caption, num);
		if (num != null)
			new GetProductDetails().execute();

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				title = inputTitle.getText().toString();
				bsrc = inputBsrc.getText().toString();
				bsrc_date = inputBsrcDate.getText().toString();
				body = inputBody.getText().toString();
				test1 = inputTest1.getText().toString();
				test2 = inputTest2.getText().toString();
				// body holds the YouTube id, so it and the title are required; the other four may
				// be empty.
				if (!filled("제목과 유튜브 영상 ID는 꼭 입력해야 합니다.", title, body))
					return;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// num goes only with an update; a create is sent without it.
				if (num != null)
					params.add(new BasicNameValuePair("num", num));
				params.add(new BasicNameValuePair("title", title));
				params.add(new BasicNameValuePair("bsrc", bsrc));
				params.add(new BasicNameValuePair("bsrc_date", bsrc_date));
				params.add(new BasicNameValuePair("body", body));
				params.add(new BasicNameValuePair("test1", test1));
				params.add(new BasicNameValuePair("test2", test2));
				save(url_videos + (num == null ? "create_product.php" : "update_product.php"), params);
			}
		});

		offerDelete("이 영상을 삭제하시겠습니까?", "num", num, url_videos + "delete_product.php");
	}

	/**
	 * Finds the video of this num in the video list and fills the form with it.
	 * */
	class GetProductDetails extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			// Searches the whole youtubeJSON.php list of the current base for this num; no match
			// leaves the fields as they were.
			JSONObject c = findRecord(url_videos + "youtubeJSON.php", "num", num);
			// A record missing one of the keys stops at that key; fields read before it keep their
			// new values.
			try {
				if (c != null) {
					title = c.getString("title");
					bsrc = c.getString("bsrc");
					bsrc_date = c.getString("bsrc_date");
					body = c.getString("body");
					test1 = c.getString("test1");
					test2 = c.getString("test2");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Runs on the UI thread after doInBackground, so the EditTexts are only touched here.
		 */
		protected void onPostExecute(String file_url) {
			inputTitle.setText(title);
			inputBsrc.setText(bsrc);
			inputBsrcDate.setText(bsrc_date);
			inputBody.setText(body);
			inputTest1.setText(test1);
			inputTest2.setText(test2);
		}
	}
}
