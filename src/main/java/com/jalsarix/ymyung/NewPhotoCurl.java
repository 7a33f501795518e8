/*
 * The "pid" extra drives the whole screen: it picks the heading, whether the book is loaded,
 * whether a save goes to create or update, and what delete posts. The save button copies the four
 * inputs into the shared string fields and requires name and mp50. It then posts them through
 * AdminForm.save, which closes the screen once the server reports success. When loading,
 * GetProductDetails fills those same fields in the background, and onPostExecute copies them into
 * the inputs.
 */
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
 * Sermon book editor (also used for intro books): the fields of one getJSON.php record. Without a
 * "pid" extra it registers a new book; with one (from ListEditPhotoCurl) it loads that book from
 * the list and updates or deletes it.
 */
public class NewPhotoCurl extends AdminForm {

	EditText inputName, inputMp49, inputMp50, inputDate;
	String pid;
	/**
	 * These are written by the save handler and by the background load. They stay "" until one of
	 * them runs.
	 */
	String name = "", mp49 = "", mp50 = "", date = "";

	private static final String url_all_books = "http://sermon-host.example/smartappbook/church/sermon/getJSON.php";
	private static final String url_create_product = "http://sermon-host.example/smartappbook/church/sermon/create_product.php";
	private static final String url_update_product = "http://sermon-host.example/smartappbook/church/sermon/update_product.php";
	private static final String url_delete_product = "http://sermon-host.example/smartappbook/church/sermon/delete_product.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_book);

		// The value is null for a new book. It decides create or update for the life of the
		// screen.
		pid = getIntent().getStringExtra("pid");
		inputName = (EditText) findViewById(R.id.inputName);
		inputMp49 = (EditText) findViewById(R.id.inputMp49);
		inputMp50 = (EditText) findViewById(R.id.inputMp50);
		inputDate = (EditText) findViewById(R.id.inputDate);
		Button btnSave = (Button) findViewById(R.id.btnSave);

		heading("설교앱북", pid);
		// This is this file's own no-argument GetProductDetails, which shadows AdminForm's version
		// that takes a url and fields.
		if (pid != null)
			new GetProductDetails().execute();

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name = inputName.getText().toString();
				mp49 = inputMp49.getText().toString();
				mp50 = inputMp50.getText().toString();
				date = inputDate.getText().toString();
				// mp49 and date may be left empty; only name and mp50 are checked.
				if (!filled("책 이름과 폴더번호(mp50)는 꼭 입력해야 합니다.", name, mp50))
					return;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The update endpoint gets pid to find the record; a create gets no pid.
				if (pid != null)
					params.add(new BasicNameValuePair("pid", pid));
				params.add(new BasicNameValuePair("name", name));
				params.add(new BasicNameValuePair("mp49", mp49));
				params.add(new BasicNameValuePair("mp50", mp50));
				params.add(new BasicNameValuePair("date", date));
				save(pid == null ? url_create_product : url_update_product, params);
			}
		});

		// For a new book pid is null, but heading has already hidden the delete button.
		offerDelete("이 설교앱북을 삭제하시겠습니까?", "pid", pid, url_delete_product);
	}

	/**
	 * Finds the book of this pid in the sermon book list and fills the form with it.
	 * */
	class GetProductDetails extends AsyncTask<String, String, String> {

		protected String doInBackground(String... args) {
			// This downloads the whole book list and scans it; when several records match, the
			// last one wins. The result is null when none match or the list does not parse, and
			// then the inputs are set to "".
			JSONObject c = findRecord(url_all_books, "pid", pid);
			try {
				// If a key is missing, getString throws. Fields read before it keep their new
				// values and the rest keep their old ones.
				if (c != null) {
					name = c.getString("name");
					mp49 = c.getString("mp49");
					mp50 = c.getString("mp50");
					date = c.getString("date");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * This runs on the UI thread, where the views may be changed.
		 */
		protected void onPostExecute(String file_url) {
			inputName.setText(name);
			inputMp49.setText(mp49);
			inputMp50.setText(mp50);
			inputDate.setText(date);
		}
	}
}
