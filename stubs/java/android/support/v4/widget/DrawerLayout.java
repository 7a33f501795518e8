// Stand-in for android.support.v4.widget.DrawerLayout (Android support library v4), which is not
// served here: a FrameLayout whose child with a horizontal layout_gravity is the drawer. The drawer
// starts closed (GONE); open shows it over the content, close hides it. Only the members the app calls.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (side(getChildAt(i)) != 0) {
				getChildAt(i).setVisibility(View.GONE);
			}
		}
	}

	private int side(View child) {
		int g = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
		if (g == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
			return 0;
		}
		int h = Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		return h == Gravity.LEFT || h == Gravity.RIGHT ? h : 0;
	}

	private View findDrawer(int gravity) {
		int want = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			int s = side(getChildAt(i));
			if (s != 0 && s == want) {
				return getChildAt(i);
			}
		}
		throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
	}

	/**
	 * With no drawer on that side this throws, while the library returns false.
	 */
	public boolean isDrawerOpen(int gravity) {
		return findDrawer(gravity).getVisibility() == View.VISIBLE;
	}

	public void openDrawer(int gravity) {
		View drawer = findDrawer(gravity);
		drawer.setVisibility(View.VISIBLE);
		drawer.bringToFront();
	}

	public void closeDrawer(int gravity) {
		findDrawer(gravity).setVisibility(View.GONE);
	}
}
