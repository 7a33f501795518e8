/*
 * Lets an admin edit one private counsel post: loadText fills the name and text boxes from the
 * details endpoint by pid, and the save button reads both boxes back and posts them with that pid
 * to the update endpoint. The shared edit layout's delete button is hidden, so this screen offers
 * only loading and updating.
 */
package com.jalsarix.ymyung;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * One private counsel post (pid from ListEditPhotoCurl_Secret): its name and text (description)
 * loaded as Read loads a column, editable and saved through the update endpoint.
 */
public class ViewEditPhotoCurl_Secret2 extends AdminForm {

	EditText inputName, inputDescription;
	/**
	 * Taken from the launching intent; the same value keys both the load and the update.
	 */
	String pid;
	String name = "", description = "";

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
		// The layout is shared with forms that delete; hiding the button leaves no delete path
		// here.
		findViewById(R.id.btnDelete).setVisibility(View.GONE);
		Button btnSave = (Button) findViewById(R.id.btnSave);

		loadText(url_product_detials, pid, inputName, inputDescription);

		btnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name = inputName.getText().toString();
				description = inputDescription.getText().toString();
				// When filled rejects the two values, the click ends here and no request is sent.
				if (!filled("제목과 내용은 꼭 입력해야 합니다.", name, description))
					return;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The pid that loaded the post names the record that this update replaces.
				params.add(new BasicNameValuePair("pid", pid));
				params.add(new BasicNameValuePair("name", name));
				params.add(new BasicNameValuePair("description", description));
				save(url_update_product, params);
			}
		});
	}
}
