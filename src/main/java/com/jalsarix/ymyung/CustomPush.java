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
 * Push message form: posts the message to the app server's push endpoint, which hands it to the
 * push service for topic "ymyung" (the topic BrandNew subscribes).
 */
public class CustomPush extends AdminForm {

	EditText inputMessage;
	String message = "";

	private static final String url_push = "http://appserver.example/push/send_push.php";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_push);

		inputMessage = (EditText) findViewById(R.id.inputMessage);
		Button btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read at click time. An empty message stops here with a toast, and nothing is
				// posted.
				message = inputMessage.getText().toString();
				if (!filled("보낼 알림 내용을 입력하십시오.", message))
					return;
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// The topic is fixed. topic and message go to the server as form fields, and a
				// reply with success 1 closes the form.
				params.add(new BasicNameValuePair("topic", "ymyung"));
				params.add(new BasicNameValuePair("message", message));
				post(url_push, params, "푸시알림을 보내는 중입니다.....", "푸시알림을 보내지 못했습니다.");
			}
		});
	}
}
