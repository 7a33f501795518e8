package com.jalsarix.ymyung;

import android.content.Intent;

/**
 * Forwarding activity back to the original book in full screen: the same lookup as
 * CurlActivity_Orgbook (last page index of the book folder, saved page from its lastpage.txt),
 * opening CurlActivity_Menu_Full instead.
 */
public class CurlActivity_Orgbook_Full extends CurlActivity_Orgbook {

	@Override
	public void startActivity(Intent intent) {
		// Every start made by the parent goes to CurlActivity_Menu_Full, keeping the extras the
		// parent put in.
		intent.setClass(this, CurlActivity_Menu_Full.class);
		super.startActivity(intent);
	}
}
