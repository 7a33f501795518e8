package org.fenmevex.moml.core.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.io.InputStream;

import org.fenmevex.moml.framework.pub.core.MOMLContext;

/**
 * A frame's image loader. loadImage reads the image through the resource manager (embed:/,
 * storage: or http), reduced to about w x h, and hands it straight back to the frame's
 * updateImage(key, drawable, errorMsg); drawable is null and errorMsg set when it cannot be read.
 * Decoded images are shared between frames, keyed by source and size. The mode ("SHOW" at every
 * caller) is not read.
 */
public final class ImageCache {
	/**
	 * Bounded by decoded bytes, not entries: 8 MiB in all, shared by every instance. sizeOf must
	 * use the same unit.
	 */
	private static final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private DocumentLayout owner;

	public ImageCache(DocumentLayout owner) {
		this.owner = owner;
	}

	public void loadImage(MOMLContext momlContext, String src, String key, int w, int h, String mode) {
		// The same source at another size is a separate entry, e.g. "a.png|100x50".
		String cacheKey = src + "|" + w + "x" + h;
		Bitmap bmp = bitmaps.get(cacheKey);
		String errorMsg = null;
		if (bmp == null) {
			try {
				bmp = decode(momlContext, src, w, h);
			} catch (Exception e) {
				errorMsg = e.toString();
			} catch (OutOfMemoryError e) {
				errorMsg = e.toString();
			}
			if (bmp != null)
				bitmaps.put(cacheKey, bmp);
			else if (errorMsg == null)
				errorMsg = "image not found: " + src;
		}
		// Called on failure too, so the frame always learns the outcome. Each call wraps the
		// shared bitmap in a new drawable.
		owner.updateImage(key, bmp == null ? null : new BitmapDrawable(owner.getResources(), bmp), errorMsg);
	}

	/**
	 * Decodes at the largest power-of-two reduction that still covers w x h (full size when w or
	 * h is not positive).
	 */
	private static Bitmap decode(MOMLContext momlContext, String src, int w, int h) throws Exception {
		InputStream in = momlContext.getResFileManager().getResource(src);
		if (in == null)
			return null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// This first pass only reads the size. It uses up the stream, so the source is opened
		// again for the real decode.
		BitmapFactory.decodeStream(new BitmapInputStream(in), null, opts);
		in.close();
		int sample = 1;
		if (w > 0 && h > 0) {
			// E.g. 1000x800 for 200x150: 500x400 and 250x200 still cover it and 125 would not, so
			// sample is 4.
			while (opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h)
				sample *= 2;
		}
		in = momlContext.getResFileManager().getResource(src);
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap bmp = BitmapFactory.decodeStream(new BitmapInputStream(in), null, opts);
		in.close();
		return bmp;
	}
}
