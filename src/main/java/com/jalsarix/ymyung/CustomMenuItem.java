package com.jalsarix.ymyung;

/**
 * One entry of a CustomMenu: its caption, its icon and the id the screen's MenuItemSelectedEvent
 * switches on.
 */
public class CustomMenuItem {

	/**
	 * Defaults: an empty caption, icon 0 (no drawable), and id 0, which matches no MENU_ITEM_*
	 * constant.
	 */
	private String mCaption = "";
	private int mImageResourceId = 0;
	private int mId = 0;

	public CustomMenuItem() {
	}

	public void setCaption(String caption) {
		mCaption = caption;
	}

	public String getCaption() {
		return mCaption;
	}

	public void setImageResourceId(int imageResourceId) {
		mImageResourceId = imageResourceId;
	}

	public int getImageResourceId() {
		return mImageResourceId;
	}

	public void setId(int id) {
		mId = id;
	}

	public int getId() {
		return mId;
	}
}
