package com.jalsarix.ymyung;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Video of the current my-book page for the silent my-book reader:
 * CurlActivity_MenuBook2_Video2_Music5's screen, except that the end of the video returns to
 * CurlActivity_MenuBook2 and the replay button reopens this screen.
 */
public class CurlActivity_MenuBook2_Video2 extends CurlActivity_MenuBook2_Video2_Music5 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				open(CurlActivity_MenuBook2.class);
			}
		});
		button10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(CurlActivity_MenuBook2_Video2.class);
			}
		});
	}

	/**
	 * Opens the given reader at the page the curl view is on, with that page's image path as
	 * "num5", and closes.
	 */
	void open(Class<?> target) {
		int page = pagenum();
		ArrayList<String> paths = getFilePaths();
		Collections.sort(paths, AppConstant.PAGE_ORDER);
		Intent intent = new Intent(this, target);
		intent.putExtra("num", String.valueOf(page));
		intent.putExtra("num4", totalPages);
		intent.putExtra("num5", paths.get(page));
		intent.putExtra("name_d", name_d);
		intent.putExtra("mp_49", parentFolderName);
		intent.putExtra("mp_50", bookFolderName);
		startActivity(intent);
		finish();
	}
}
