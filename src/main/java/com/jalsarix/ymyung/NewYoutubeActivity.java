package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the YouTube video whose id is the "videofilename" extra in whichever app handles the
 * watch URL, as NextMenu's watch button does, then closes.
 */
public class NewYoutubeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String sTel = getIntent().getStringExtra("videofilename");
		// A null extra makes the URL end in v=null; if no app handles the URL, startActivity
		// throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + sTel));
		startActivity(i);
		// Finishes at once so back returns to the calling screen, not this empty one.
		finish();
	}
}
