/*
 * Checks where the layouts page places its frames, reading each frame's momlRect in document
 * units. Setup opens the app and then reloads layouts.xml over its start page. The tests cover a
 * spread, bottom-aligned linear row, a wrapping flow and a reference to another view. They also
 * check that a broken page leaves the shown page in place.
 */
package org.fenmevex.moml.framework.pub.core;

import static org.junit.Assert.assertEquals;

import org.fenmevex.moml.framework.pub.ui.MOMLUIContainer;
import org.fenmevex.moml.framework.pub.ui.MOMLUIFrameLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Positions are read in document units (momlRect: left, top, width, height).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LayoutRulesTest {
	private MOMLUIContainer root;

	@Before
	public void openLayoutsPage() {
		MOMLActivity activity = Robolectric.setupActivity(MOMLActivity.class);
		root = MOMLActivityTest.open(activity, MOMLActivityTest.storagePath("/moml/app/applicationInfo.xml"));
		root.getMomlContext().getMomlView().reload(MOMLActivityTest.storagePath("/moml/app/layouts.xml"));
	}

	/**
	 * Compares left and top within 0.01 units; width and height are not checked.
	 */
	private void assertAt(String id, float left, float top) {
		MOMLUIFrameLayout view = MOMLActivityTest.find(root, id);
		assertEquals(id + " left", left, view.momlRect[0], 0.01f);
		assertEquals(id + " top", top, view.momlRect[1], 0.01f);
	}

	@Test
	public void linearRowSpreadsItemsAndAlignsThemToTheBottom() {
		// 180 wide, items 30+40+50: the 60 left over gives two gaps of 30
		assertAt("a", 0, 30);
		// b follows a's 30 and one gap, 0 + 30 + 30 = 60; c follows b, 60 + 40 + 30 = 130.
		assertAt("b", 60, 20);
		assertAt("c", 130, 0);
	}

	@Test
	public void flowWrapsWhenTheLineIsFull() {
		// 100 wide: f1 and f2 fit (80), f3 starts a new line below the taller f2
		assertAt("f1", 0, 0);
		// f1 is 40 wide, so f2 starts at 40 and the two end at 80; f3 goes to top 30, the height
		// of f2.
		assertAt("f2", 40, 0);
		assertAt("f3", 0, 30);
	}

	@Test
	public void referenceWaitsForTheReferencedView() {
		assertAt("tag", 105, 60);
	}

	@Test
	public void reloadReplacesThePage() {
		assertEquals(null, MOMLActivityTest.find(root, "title"));
		assertEquals("page", ((MOMLUIFrameLayout) root.childViews.get(0)).id);
	}

	@Test
	public void brokenPageKeepsTheShownPage() {
		// Loading broken.xml must not clear the root: it keeps its one child, the page, laid out
		// as before.
		root.getMomlContext().getMomlView().reload(MOMLActivityTest.storagePath("/moml/app/broken.xml"));

		assertEquals(1, root.childViews.size());
		assertEquals("page", ((MOMLUIFrameLayout) root.childViews.get(0)).id);
		assertAt("a", 0, 30);
	}
}
