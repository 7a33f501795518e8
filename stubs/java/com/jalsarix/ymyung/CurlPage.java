// Stand-in for CurlPage of the OpenGL page-curl renderer the readers were built on (not in this tree):
// one page handed to CurlView.PageProvider.updatePage, holding a bitmap and a colour for each side.
// Only the members the readers call, plus the getters CurlView reads.
package com.jalsarix.ymyung;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CurlPage {

	public static final int SIDE_FRONT = 1;
	public static final int SIDE_BACK = 2;
	public static final int SIDE_BOTH = 3;

	private Bitmap mFrontBitmap;
	private Bitmap mBackBitmap;
	private int mFrontColor = Color.WHITE;
	private int mBackColor = Color.WHITE;

	public void setBitmap(Bitmap bitmap, int side) {
		if ((side & SIDE_FRONT) != 0) {
			mFrontBitmap = bitmap;
		}
		if ((side & SIDE_BACK) != 0) {
			mBackBitmap = bitmap;
		}
	}

	public void setColor(int color, int side) {
		if ((side & SIDE_FRONT) != 0) {
			mFrontColor = color;
		}
		if ((side & SIDE_BACK) != 0) {
			mBackColor = color;
		}
	}

	Bitmap getBitmap(int side) {
		return side == SIDE_BACK ? mBackBitmap : mFrontBitmap;
	}

	int getColor(int side) {
		return side == SIDE_BACK ? mBackColor : mFrontColor;
	}
}
