/*
 * Loads a text file picked by the "mp50" intent extra into an editable field, and writes the
 * edited text back to the same file when the button is pressed. The path is built once in onCreate
 * and shared by the read and the click handler. A successful save closes the screen; a failed one
 * shows a toast and keeps the screen open.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Write9 extends Activity
{
	String Save_Path1;
	String mp50;

	EditText edit1;

	Button btnWrite;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent igT = getIntent();

		mp50 = igT.getStringExtra("mp50");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write1);
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED))
		{
			// Set only while external storage is mounted. Otherwise it stays null, so the read
			// below drops into the empty catch and every save takes the failure branch.
			Save_Path1 = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + File.separator + "Android"
					+ File.separator + "data" + File.separator
					+ "com.jalsarix.ymyung" + File.separator + "save1"
					+ File.separator + "test" + File.separator + mp50
					+ File.separator + "9.txt";
		}
		edit1 = (EditText) findViewById(R.id.text1);
		btnWrite = (Button) findViewById(R.id.btn1);

		// and read a file
		try
		{
			FileInputStream fis = new FileInputStream(Save_Path1);
			// The buffer is sized from available() and filled by a single read call, then decoded
			// with the platform default charset.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			String str = new String(buffer);
			edit1.setText(str);
			fis.close();
		} catch (Exception e)
		{

		}
		// write a file
		btnWrite.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// write
				try
				{
					FileOutputStream fos = new FileOutputStream(Save_Path1);
					String str = edit1.getText().toString();
					fos.write(str.getBytes());
					fos.close();
					Toast.makeText(getBaseContext(), "9번 문제 수정 저장했습니다!",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e)
				{
					Toast.makeText(getBaseContext(), "9번 문제 저장에 실패했습니다!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Reached only after a successful write, because the catch returns first.
				finish();

			}
		});

	}
}
