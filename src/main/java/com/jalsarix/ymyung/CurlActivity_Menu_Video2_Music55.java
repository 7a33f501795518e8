package com.jalsarix.ymyung;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

/**
 * Video of the current page for the repeat reader: CurlActivity_Menu_Video2_Music5's screen,
 * except that the end of the video returns to CurlActivity_Menu_Music55 and the replay button
 * reopens this screen.
 */
public class CurlActivity_Menu_Video2_Music55 extends CurlActivity_Menu_Video2_Music5 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Replaces the completion and click listeners that super.onCreate set, since a view keeps
		// one of each.
		super.onCreate(savedInstanceState);
		VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				open(CurlActivity_Menu_Music55.class);
			}
		});
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				open(CurlActivity_Menu_Video2_Music55.class);
			}
		});
	}

	/**
	 * Opens the given reader at the page the curl view is on, with the same book, and closes.
	 */
	void open(Class<?> target) {
		Intent i = new Intent(this, target);
		i.putExtra("num", String.valueOf(pagenum()));
		// nu4, mp_49 and mp_50 come from the parent unchanged, so the next reader opens the same
		// book with the same page count.
		i.putExtra("num4", nu4);
		i.putExtra("name_d", name_d);
		i.putExtra("mp_49", mp_49);
		i.putExtra("mp_50", mp_50);
		startActivity(i);
		finish();
	}
}
