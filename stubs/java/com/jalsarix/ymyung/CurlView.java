// Stand-in for the OpenGL page-curl view (a GLSurfaceView) the readers were built on, which is not in
// this tree; the readers' CurlView2..25, _T, 2_T and _Full were copies of it and now name this class.
// A plain View: it asks its PageProvider for the page(s) showing at their size and draws their front
// bitmaps (two pages side by side in SHOW_TWO_PAGES, index-1 on the left). A horizontal swipe turns to
// the next or previous page within getPageCount(), without the curl animation. After each turn it calls
// the showing screen's public static txtAct() and musicAct() where that screen has them, the page
// label and page audio refresh the copies did for their own screen.
package com.jalsarix.ymyung;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;

public class CurlView extends View {

	public static final int SHOW_ONE_PAGE = 1;
	public static final int SHOW_TWO_PAGES = 2;

	public interface PageProvider {
		public int getPageCount();

		public void updatePage(CurlPage page, int width, int height, int index);
	}

	public interface SizeChangedObserver {
		public void onSizeChanged(int width, int height);
	}

	private PageProvider mPageProvider;
	private SizeChangedObserver mSizeChangedObserver;
	private int mCurrentIndex = 0;
	private int mViewMode = SHOW_ONE_PAGE;
	private final RectF mMargins = new RectF();
	// pages asked of the provider at the current page size, by index
	private final HashMap<Integer, CurlPage> mPages = new HashMap<Integer, CurlPage>();
	private int mPageWidth, mPageHeight;
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	// 1 while a finger is on the view, else 0
	private int mDown = 0;
	private float mDownX, mDownY;

	public CurlView(Context context) {
		super(context);
	}

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageProvider(PageProvider pageProvider) {
		mPageProvider = pageProvider;
		mCurrentIndex = 0;
		mPages.clear();
		invalidate();
	}

	public void setSizeChangedObserver(SizeChangedObserver observer) {
		mSizeChangedObserver = observer;
	}

	public void setCurrentIndex(int index) {
		if (mPageProvider == null || index < 0) {
			mCurrentIndex = 0;
		} else {
			mCurrentIndex = Math.max(0, Math.min(index, mPageProvider.getPageCount() - 1));
		}
		invalidate();
	}

	public int getCurrentIndex() {
		return mCurrentIndex;
	}

	public void setViewMode(int viewMode) {
		if (viewMode == SHOW_ONE_PAGE || viewMode == SHOW_TWO_PAGES) {
			mViewMode = viewMode;
			invalidate();
		}
	}

	/** Margins are parts of the view's size: .1f leaves a tenth of the width or height free. */
	public void setMargins(float left, float top, float right, float bottom) {
		mMargins.set(left, top, right, bottom);
		invalidate();
	}

	public int getDown() {
		return mDown;
	}

	public void onPause() {
		// the pages are asked of the provider again once the screen is back
		mPages.clear();
	}

	public void onResume() {
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		if (mSizeChangedObserver != null) {
			mSizeChangedObserver.onSizeChanged(w, h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mPageProvider == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		RectF area = new RectF(getWidth() * mMargins.left, getHeight() * mMargins.top,
				getWidth() * (1 - mMargins.right), getHeight() * (1 - mMargins.bottom));
		int count = mPageProvider.getPageCount();
		if (mViewMode == SHOW_TWO_PAGES) {
			float mid = area.centerX();
			drawPage(canvas, mCurrentIndex - 1, count, new RectF(area.left, area.top, mid, area.bottom));
			drawPage(canvas, mCurrentIndex, count, new RectF(mid, area.top, area.right, area.bottom));
		} else {
			drawPage(canvas, mCurrentIndex, count, area);
		}
	}

	private void drawPage(Canvas canvas, int index, int count, RectF rect) {
		if (index < 0 || index >= count || rect.width() < 1 || rect.height() < 1) {
			return;
		}
		int w = (int) rect.width(), h = (int) rect.height();
		if (w != mPageWidth || h != mPageHeight) {
			mPages.clear();
			mPageWidth = w;
			mPageHeight = h;
		}
		CurlPage page = mPages.get(index);
		if (page == null) {
			// only the showing pages are kept
			mPages.keySet().retainAll(Arrays.asList(mCurrentIndex - 1, mCurrentIndex));
			page = new CurlPage();
			mPageProvider.updatePage(page, w, h, index);
			mPages.put(index, page);
		}
		Bitmap bitmap = page.getBitmap(CurlPage.SIDE_FRONT);
		if (bitmap == null) {
			mPaint.setColor(page.getColor(CurlPage.SIDE_FRONT));
			canvas.drawRect(rect, mPaint);
			return;
		}
		// fit the bitmap into the page, keeping its proportions, centred
		float scale = Math.min(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
		float bw = bitmap.getWidth() * scale, bh = bitmap.getHeight() * scale;
		RectF dst = new RectF(rect.centerX() - bw / 2, rect.centerY() - bh / 2, rect.centerX() + bw / 2,
				rect.centerY() + bh / 2);
		mPaint.setColor(0xFF000000);
		canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dst, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDown = 1;
			mDownX = me.getX();
			mDownY = me.getY();
			return true;
		case MotionEvent.ACTION_UP:
			mDown = 0;
			float dx = me.getX() - mDownX, dy = me.getY() - mDownY;
			float slop = Math.max(ViewConfiguration.get(getContext()).getScaledTouchSlop(), getWidth() / 8f);
			if (mPageProvider != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
				int index = dx < 0 ? mCurrentIndex + 1 : mCurrentIndex - 1;
				if (index >= 0 && index < mPageProvider.getPageCount()) {
					mCurrentIndex = index;
					invalidate();
					callScreen("txtAct");
					callScreen("musicAct");
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			mDown = 0;
			return true;
		}
		return true;
	}

	/** Calls the showing screen's public static no-argument method of that name, if it has one. */
	private void callScreen(String name) {
		Context context = getContext();
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		Method method;
		try {
			method = context.getClass().getMethod(name);
		} catch (NoSuchMethodException e) {
			return;
		}
		if (!Modifier.isStatic(method.getModifiers())) {
			return;
		}
		try {
			method.invoke(null);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			throw new RuntimeException(t);
		}
	}
}
