/*
 * Reads the quiz folder names once, when the screen is created, and lists them without reloading
 * them later. A tapped row opens Write1 with that folder's name as the "mp50" extra.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Quiz list for editing: the quiz folders on the device (save1/test/<mp50>); a row opens Write1
 * on that quiz's questions.
 */
public class ListPhotoCurl_Write extends Activity {

	ArrayList<String> mArFile = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_edit_list);
		((TextView) findViewById(R.id.textView5)).setText("시험문제(답포함) 수정");

		// listFiles gives null when the test folder is missing or is not a directory. The list
		// then stays empty and the no-quiz message shows.
		File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/com.jalsarix.ymyung/save1/test").listFiles();
		if (files != null) {
			for (File f : files) {
				// Only folders become rows; plain files in test are skipped.
				if (f.isDirectory())
					mArFile.add(f.getName());
			}
		}
		// This is string order, so "10" sorts before "9".
		Collections.sort(mArFile);
		if (mArFile.size() == 0)
			((TextView) findViewById(R.id.noItem)).setText("저장된 시험문제가 없습니다");

		ListView lv = (ListView) findViewById(R.id.listEdit);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, mArFile));
		lv.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent in = new Intent(ListPhotoCurl_Write.this, Write1.class);
				// position indexes mArFile directly, because the adapter shows that same list in
				// that same order.
				in.putExtra("mp50", mArFile.get(position));
				startActivity(in);
			}
		});
	}
}
