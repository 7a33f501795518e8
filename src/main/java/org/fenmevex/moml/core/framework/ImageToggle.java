package org.fenmevex.moml.core.framework;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;

/**
 * A check box whose box is drawn from the defaultImg/pressedImg/checkedImg/pressedCheckedImg
 * images, each scaled to the checkbox's height.
 */
public final class ImageToggle extends Toggle {
	private int scaledHeight;

	public ImageToggle(MOMLUICheckbox checkbox) {
		super(checkbox);
	}

	@Override
	protected TextView createButtonView() {
		return new CheckBox(checkbox.getContext());
	}

	@Override
	public Drawable adjustDrawable(String tag, Drawable dw) {
		// Before the first layout the height is 0, and the drawable is used as it is.
		int h = checkbox.getHeight();
		if (h > 0 && dw instanceof BitmapDrawable) {
			Bitmap bmp = ((BitmapDrawable) dw).getBitmap();
			if (bmp != null && bmp.getHeight() > 0 && bmp.getHeight() != h) {
				// Keeps the aspect ratio: 40x20 scaled to h = 30 gives 60x30, and at least 1 pixel
				// wide.
				int w = Math.max(1, bmp.getWidth() * h / bmp.getHeight());
				return new BitmapDrawable(checkbox.getResources(), Bitmap.createScaledBitmap(bmp, w, h, true));
			}
		}
		return dw;
	}

	/**
	 * The images are loaded again once the checkbox has its height (or a new one).
	 */
	@Override
	public void onParentLayout() {
		int h = checkbox.getHeight();
		// Reloads only when the height changes, so repeated layouts don't rescale the images.
		if (h > 0 && h != scaledHeight) {
			scaledHeight = h;
			updateImages();
		}
	}

	@Override
	public boolean isChecked() {
		// The checked state is the CheckBox's own.
		return ((CheckBox) getButtonView()).isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		((CheckBox) getButtonView()).setChecked(checked);
	}
}
