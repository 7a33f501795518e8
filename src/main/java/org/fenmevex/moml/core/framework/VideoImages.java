package org.fenmevex.moml.core.framework;

import android.graphics.drawable.Drawable;

/**
 * The video's three button images. Each slot's url is the key the image cache hands back with
 * the drawable, and the drawable is filled in once it has arrived.
 */
public final class VideoImages {
	public static final class ImageSlot {
		public String url;
		public Drawable drawable;

		ImageSlot(String url) {
			this.url = url;
		}
	}

	/**
	 * The three keys must differ, because the cache's reply is matched to a slot by its key.
	 */
	public ImageSlot startImage = new ImageSlot("start");
	public ImageSlot secondImage = new ImageSlot("second");
	public ImageSlot thirdImage = new ImageSlot("third");
}
