/*
 * This works the same way as NewPhotoCurl, with two text fields. Loading goes through
 * AdminForm.loadText to Read's details endpoint on another host. Create, update and delete post to
 * the sermon-api host.
 */
package com.jalsarix.ymyung;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Faith column editor: name and description of one column. Without a "pid" extra it registers a
 * new column; with one (from ListEditTser) it loads that column as Read does and updates or
 * deletes it.
 */
public class NewTser extends AdminForm {

	EditText inputName, inputDescription;
	String pid;
	/**
	 * These are filled only from the inputs when saving; loadText writes to the EditTexts, not to
	 * these fields.
	 */
	String name = "", description = "";

	// url to get product details (Read's)
	private static final String url_product_detials = "http://appbook.example/profileapp/tser/get_product_details.php";
	private static final String url_create_product = "http://sermon-api.example/tser/create_product.php";
	private static final String url_update_product = "http://sermon-api.example/tser/update_product.php";
	private static final String url_delete_product = "http://sermon-api.example/tser/delete_product.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_text);

		// The value is null for a new column, which picks create over update below.
		pid = getIntent().getStringExtra("pid");
		inputName = (EditText) findViewById(R.id.inputName);
		inputDescription = (EditText) findViewById(R.id.inputDescription);
		Button btnSave = (Button) findViewById(R.id.btnSave);

		heading("신앙칼럼", pid);
		// loadText sends pid with a GET. When the reply is missing or success is not 1, both
		// inputs are set to "".
		if (pid != null)
			loadText(url_product_detials, pid, inputName, inputDescription);

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name = inputName.getText().toString();
				description = inputDescription.getText().toString();
				// Both fields are required here, unlike NewPhotoCurl, where the second field may
				// be empty.
				if (!filled("칼럼 제목과 내용은 꼭 입력해야 합니다.", name, description))
					return;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// Only an update sends pid, so the server knows which column to change.
				if (pid != null)
					params.add(new BasicNameValuePair("pid", pid));
				params.add(new BasicNameValuePair("name", name));
				params.add(new BasicNameValuePair("description", description));
				save(pid == null ? url_create_product : url_update_product, params);
			}
		});

		// Delete posts pid, and when pid is null, heading has already hidden the button.
		offerDelete("이 칼럼을 삭제하시겠습니까?", "pid", pid, url_delete_product);
	}
}
