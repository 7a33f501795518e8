package com.jalsarix.ymyung;

import android.content.Intent;

/**
 * Forwarding activity for the plain my-book reader: the same lookup as CurlActivity_Mybook_Music6
 * (last page index of "newbook", saved page from its lastpage.txt), opening CurlActivity_MenuBook2
 * instead, with the "from" extra passed along.
 */
public class CurlActivity_Mybook extends CurlActivity_Mybook_Music6 {

	@Override
	public void startActivity(Intent intent) {
		// Every start made by the parent goes to CurlActivity_MenuBook2, whatever class it set.
		// "from" is copied from this activity's own intent.
		intent.setClass(this, CurlActivity_MenuBook2.class);
		intent.putExtra("from", getIntent().getStringExtra("from"));
		super.startActivity(intent);
	}
}
