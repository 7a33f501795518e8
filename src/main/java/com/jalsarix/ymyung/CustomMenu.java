package com.jalsarix.ymyung;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The readers' menu: a popup at the bottom of the screen with a grid of the items' icons and
 * captions, as many per line as the screen set for the current orientation. The screens open and
 * close it from the MENU key (doMenu). Choosing an item hides the menu when setHideOnSelect(true)
 * was set, then hands the item to the listener's MenuItemSelectedEvent.
 */
public class CustomMenu {

	public interface OnMenuItemSelectedListener {
		public void MenuItemSelectedEvent(CustomMenuItem selection);
	}

	private Context mContext;
	private OnMenuItemSelectedListener mListener;
	private ArrayList<CustomMenuItem> mItems = new ArrayList<CustomMenuItem>();
	private boolean mHideOnSelect = false;
	private int mItemsPerLinePortrait = 3;
	private int mItemsPerLineLandscape = 6;
	private PopupWindow mPopup;

	public CustomMenu(Context context, OnMenuItemSelectedListener listener, LayoutInflater inflater) {
		// The inflater is not kept; the grid is built in code.
		mContext = context;
		mListener = listener;
	}

	public void setHideOnSelect(boolean hideOnSelect) {
		mHideOnSelect = hideOnSelect;
	}

	public void setItemsPerLineInPortraitOrientation(int count) {
		mItemsPerLinePortrait = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
		mItemsPerLineLandscape = count;
	}

	public void setMenuItems(ArrayList<CustomMenuItem> items) {
		// The list is kept by reference, not copied; changes to it show the next time the menu
		// opens.
		mItems = items;
	}

	public boolean isShowing() {
		return mPopup != null && mPopup.isShowing();
	}

	public void show(View anchor) {
		// The orientation is read at each show, so a rotation takes effect the next time the menu
		// opens.
		boolean landscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		GridView grid = new GridView(mContext);
		grid.setNumColumns(landscape ? mItemsPerLineLandscape : mItemsPerLinePortrait);
		grid.setBackgroundColor(0xE0303030);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return mItems.size();
			}

			public Object getItem(int position) {
				return mItems.get(position);
			}

			public long getItemId(int position) {
				return mItems.get(position).getId();
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view still carries the previous item's text and icon, so every
				// attribute is set again.
				TextView text = convertView == null ? new TextView(mContext) : (TextView) convertView;
				CustomMenuItem item = mItems.get(position);
				text.setText(item.getCaption());
				text.setTextColor(Color.WHITE);
				text.setTextSize(12);
				text.setGravity(Gravity.CENTER);
				text.setPadding(4, 12, 4, 12);
				text.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageResourceId(), 0, 0);
				return text;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CustomMenuItem item = mItems.get(position);
				// Hidden before the listener runs, so a screen the listener starts opens with the
				// popup already gone.
				if (mHideOnSelect) {
					hide();
				}
				mListener.MenuItemSelectedEvent(item);
			}
		});
		// Not focusable, so the MENU key still reaches the screen and closes the menu again.
		mPopup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// A touch outside the grid dismisses the popup; isShowing then reports false.
		mPopup.setOutsideTouchable(true);
		// Each show builds a new popup, and mPopup points to the latest, so hide and isShowing act
		// only on that one.
		mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	public void hide() {
		if (mPopup != null) {
			mPopup.dismiss();
		}
	}
}
