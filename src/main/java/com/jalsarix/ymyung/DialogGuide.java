/*
 * Shows the dialogguide layout with no title bar, and puts a fixed Korean notice at 18 sp in its
 * txt1 text view.
 */
package com.jalsarix.ymyung;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class DialogGuide extends Activity {
	TextView textview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogguide);
		
        textview = (TextView)findViewById(R.id.txt1);
        textview.setText("차기버전에서 지원할 예정입니다.");
        textview.setTextSize(18);
	}
}
