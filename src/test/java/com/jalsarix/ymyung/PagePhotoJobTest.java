/*
 * Turns the play-once reader from page 1 to page 2, presses btn17, and checks the photo screen it
 * starts. That screen must receive num "2" and show a 180 by 240 bitmap, while the reader stays
 * open beneath it.
 */
package com.jalsarix.ymyung;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J29: the play-once reader's photo button shows the current page's image alone. */
@RunWith(RobolectricTestRunner.class)
public class PagePhotoJobTest {
	@Test
	public void photoShowsTheCurrentPage() {
		Pages.book();
		Pages.media();
		CurlActivity_Menu_Music5 music = Pages.open(CurlActivity_Menu_Music5.class, Pages.e5("1"));
		// One swipe moves from page 1 to page 2, which is why the photo screen receives "2".
		Pages.swipe(music.findViewById(R.id.curl), true);
		CurlActivity_Photo5 photo = PageAudioJobTest.next(music, R.id.btn17, CurlActivity_Photo5.class);
		assertEquals("2", photo.getIntent().getStringExtra("num"));
		BitmapDrawable page = (BitmapDrawable) ((ImageView) photo.findViewById(R.id.image)).getDrawable();
		assertEquals(180, page.getBitmap().getWidth());
		assertEquals(240, page.getBitmap().getHeight());
		// The reader is not finishing, so closing the photo returns to it.
		assertEquals(false, music.isFinishing());
	}
}
