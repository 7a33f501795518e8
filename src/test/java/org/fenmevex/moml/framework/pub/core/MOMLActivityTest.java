/*
 * Opens MOMLActivity on a 360 by 640 pixel mdpi screen and checks the start page's layout, a
 * missing configuration, and the items read from applicationInfo.xml. storagePath, open and find
 * are package-level helpers the other MOML tests use. open loads a configuration and returns the
 * root container of the MOMLView the activity puts in its content view. find then looks views up
 * in it by id.
 */
package org.fenmevex.moml.framework.pub.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.fenmevex.moml.framework.pub.object.MOMLApplication;
import org.fenmevex.moml.framework.pub.ui.MOMLUICheckbox;
import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MOMLActivityTest {

	static String storagePath(String resource) {
		// A resource that is not on the classpath makes getResource return null and this line
		// throw.
		return "storage:" + MOMLActivityTest.class.getResource(resource).getPath();
	}

	static MOMLUIContainer open(MOMLActivity activity, String config) {
		activity.loadApplication(config);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Expects the MOMLView as the first child of the content view once loadApplication
		// returns; anything else makes the cast fail.
		return ((MOMLView) content.getChildAt(0)).getRootContainer();
	}

	static MOMLUIFrameLayout find(MOMLUIContainer root, String id) {
		return root.findUIView(id, false, false, false, 0);
	}

	@Test
	public void startPageIsLaidOutInTheRootContainer() {
		MOMLActivity activity = Robolectric.setupActivity(MOMLActivity.class);
		MOMLUIContainer root = open(activity, storagePath("/moml/app/applicationInfo.xml"));

		// 360x640 pixels show the 180,320 document at ratio 2
		assertEquals(2f, root.getWidthRatio(), 0.001f);
		MOMLUIFrameLayout title = find(root, "title");
		MOMLUIFrameLayout agree = find(root, "agree");
		// vertical linear, centred across: title (160 wide, top margin 10), then the checkbox
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
		// Document units times 2: margin 10 gives 20, width 160 gives 320, and agree's left of 80
		// is 40 units.
		assertEquals(20, titleParams.leftMargin);
		assertEquals(20, titleParams.topMargin);
		assertEquals(320, titleParams.width);
		FrameLayout.LayoutParams agreeParams = (FrameLayout.LayoutParams) agree.getLayoutParams();
		assertEquals(80, agreeParams.leftMargin);
		assertEquals(100, agreeParams.topMargin);
		assertEquals(60, agreeParams.height);
		assertEquals("프로필 보기", ((TextView) title.getCtrlView()).getText().toString());
		assertEquals("true", ((MOMLUICheckbox) agree).getSelected());
		assertTrue(agree.isInitialUpdated());
	}

	@Test
	public void missingConfigurationIsReportedAndNothingIsShown() {
		MOMLActivity activity = Robolectric.setupActivity(MOMLActivity.class);
		// Clearing first leaves only this load's entries for the check below.
		ShadowLog.clear();
		// A path with no storage: prefix is reported as an embed: path, which the log check looks
		// for.
		MOMLUIContainer root = open(activity, "moml/none.xml");

		assertEquals(0, root.childViews.size());
		boolean reported = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MOML")) {
			// The or-assignment keeps reported true once any MOML entry holds both parts.
			reported |= item.msg.contains("xml.fileNotFound") && item.msg.contains("embed:/moml/none.xml");
		}
		assertTrue(reported);
	}

	@Test
	public void applicationInfoItemsAreRead() {
		MOMLActivity activity = Robolectric.setupActivity(MOMLActivity.class);
		String config = storagePath("/moml/app/applicationInfo.xml");
		MOMLUIContainer root = open(activity, config);
		MOMLApplication app = root.getMomlContext().getApplicationInfo();

		assertEquals("프로필", app.getAppName());
		assertEquals("main.xml", app.getStartUrl());
		// The base URL is the configuration's own folder, up to and including its last slash.
		assertEquals(config.substring(0, config.lastIndexOf('/') + 1), app.getBaseUrl());
		assertEquals("180,320", app.getUiDefaultResolution());
		assertEquals(15, app.getNetworkTimeout());
		assertTrue(app.getDataPath().endsWith("/profile/MOML/"));
		assertTrue(app.isEnabledLog("netHttp"));
		assertTrue(!app.isEnabledLog("netDebug"));
	}
}
