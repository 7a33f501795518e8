/*
 * Runs the app's start by hand rather than as a check. It starts the replacement server, builds
 * BrandNew and grants its permissions the way StartJobsTest does, then follows BrandNew's started
 * intents to the first screen that names a component. That screen is drawn into a bitmap saved as
 * target/main-menu.png, and the texts of its visible TextViews are printed. NATIVE graphics mode
 * is what makes the drawing produce real pixels.
 */
package com.jalsarix.ymyung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsarix.ymyung.server.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), not part of the test run: starts the replacement server, starts
 * BrandNew, grants its permissions at the prompt as a user would, follows it to the main menu, saves
 * a screenshot to target/main-menu.png and prints the menu's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		ReplacementServer.start();
		Device.cleanApp();
		BrandNew start = Robolectric.buildActivity(BrandNew.class).setup().get();
		// Permissions are granted on the application first so that the result callback finds them
		// held; the all-zero result array means PERMISSION_GRANTED for each.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartJobsTest.PERMISSIONS);
		start.onRequestPermissionsResult(shadowOf(start).getLastRequestedPermission().requestCode,
				StartJobsTest.PERMISSIONS, new int[StartJobsTest.PERMISSIONS.length]);
		Intent next;
		// Skips started intents that name no component, such as the permission request, until the
		// one naming the next screen.
		while ((next = shadowOf(start).getNextStartedActivity()).getComponent() == null)
			;
		// The next screen's class is loaded by name, so whichever activity BrandNew hands off to
		// is the one built.
		Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		View root = menu.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + menu.getClass().getSimpleName() + ", screenshot " + png.getAbsolutePath());
		printTexts(root);
	}

	/**
	 * Walks the view tree depth first, printing each non-empty TextView; an invisible or gone view
	 * is skipped along with all its children.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
