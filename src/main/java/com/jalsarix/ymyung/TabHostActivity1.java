package com.jalsarix.ymyung;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The app's tabbed home: the five list screens that head their page "<pastor_name> ...", in the
 * order of SlideMenu's sections. It opens on the tab named by the String extra "tabNum" ("0" to
 * "4"), or on tab 0 without it.
 */
@SuppressWarnings("deprecation")
public class TabHostActivity1 extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();
		// Tab positions are what tabNum selects: 0 book, 1 recommended, 2 sermon video, 3 column,
		// 4 intro. Reordering changes every caller's target.
		tabHost.addTab(tabHost.newTabSpec("tab0").setIndicator("설교앱북")
				.setContent(new Intent(this, ListPhotoCurl.class)));
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("추천영상")
				.setContent(new Intent(this, Reco_Video.class)));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("설교동영상")
				.setContent(new Intent(this, Sermon_Video.class)));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("신앙칼럼")
				.setContent(new Intent(this, Colomn.class)));
		tabHost.addTab(tabHost.newTabSpec("tab4").setIndicator("교회소개")
				.setContent(new Intent(this, YouMenu2.class)));

		// Must be a String extra; an int extra reads as null here and leaves tab 0.
		String tabNum = getIntent().getStringExtra("tabNum");
		if (tabNum != null) {
			// A value that is not a number throws NumberFormatException.
			tabHost.setCurrentTab(Integer.parseInt(tabNum));
		}
	}
}
