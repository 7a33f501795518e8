package com.jalsarix.ymyung;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/**
 * "사진 보기": shows the current page's image ("num") of the book "mp_50" alone, the way
 * WebImageView2 shows an explanation image. Back returns to the reader.
 */
public class CurlActivity_Photo5 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webimageview);
		Bundle extras = getIntent().getExtras();
		String nu = extras.getString("num");
		String mp_50 = extras.getString("mp_50");
		String Save_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android"
				+ File.separator + "data" + File.separator + "com.jalsarix.ymyung" + File.separator + mp_50;
		ImageView image = (ImageView) findViewById(R.id.image);
		// The file is "<num>.jpg" in the book folder, so "num" "3" reads 3.jpg. When the file
		// cannot be decoded the bitmap is null and the view shows nothing.
		image.setImageBitmap(BitmapFactory.decodeFile(Save_Path + "/" + nu + ".jpg"));
	}
}
