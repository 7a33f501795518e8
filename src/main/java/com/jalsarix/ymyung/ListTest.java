/*
 * Shows a ViewFlipper that the first button sets flipping automatically and the second stops;
 * onClick tells the two buttons apart by reference.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

public class ListTest extends Activity implements View.OnClickListener {

	Button start, stop;
	ViewFlipper view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		start = (Button) findViewById(R.id.button1);
		start.setText("자동보기");
		stop = (Button) findViewById(R.id.button2);
		stop.setText("정지");
		view = (ViewFlipper) findViewById(R.id.viewFlipper1);
		start.setOnClickListener(this);
		stop.setOnClickListener(this);
		// The interval is in milliseconds, so each child stays for five seconds.
		view.setFlipInterval(5000);
	}

	@Override
	public void onClick(View v) {
		if (v == start)
			view.startFlipping();
		else if (v == stop)
			view.stopFlipping();
	}
}
