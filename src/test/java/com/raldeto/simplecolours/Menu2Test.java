/*
 * Robolectric tests for Menu2, the launcher activity that puts the RGB, HEX and About screens in
 * one TabHost, so the view ids of all three tabs are found on the same activity. The viewHex
 * helper switches to the HEX tab before typing and clicking, and the text helper reads any
 * TextView by id. The wallpaper test checks that each tab's button uses only the colour chosen on
 * its own tab.
 */
package com.raldeto.simplecolours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class Menu2Test {

	Menu2 menu2;
	TabHost tabs;

	@Before
	public void openFromLauncher() {
		menu2 = Launch.launcher(Menu2.class);
		tabs = (TabHost) menu2.findViewById(R.id.tabhost);
	}

	private String text(int id) {
		return ((TextView) menu2.findViewById(id)).getText().toString();
	}

	private void viewHex(String digits) {
		tabs.setCurrentTab(1);
		((EditText) menu2.findViewById(R.id.etHex)).setText(digits);
		Launch.click(menu2, R.id.btnViewColour);
	}

	@Test
	public void threeTabsWithTheVersionOnAbout() {
		// Robolectric's TabHost shadow keeps the specs instead of building tab views.
		String[] titles = {"RGB", "HEX", "About"};
		int[] contents = {R.id.tab1, R.id.tab2, R.id.tab3};
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			// Shadow.extract reaches the TabSpec's shadow so that its indicator label and content
			// id can be read.
			ShadowTabSpec spec = Shadow.extract(shadowOf(tabs).getCurrentTabSpec());
			assertEquals(titles[i], spec.getIndicatorLabel());
			assertEquals(contents[i], spec.getContentViewId());
		}
		// The version text comes from the package's versionName, which the test expects to be 1.0.
		assertEquals("v1.0", text(R.id.appVersion));
	}

	@Test
	public void hexTabPreviewsAValidColourAndRefusesABadOne() {
		viewHex("FF0000");
		assertEquals(Color.RED, Launch.colour(menu2.findViewById(R.id.iVColor)));
		assertEquals("Alpha: 255, Red: 255, Green: 0, Blue : 0", text(R.id.tvRGB));
		viewHex("nope");
		assertEquals("Colour not valid", Launch.toast());
	}

	@Test
	public void rgbTabBarUpdatesTheHexText() {
		((SeekBar) menu2.findViewById(R.id.sbGreen)).setProgress(0);
		// Every channel starts at 255, so dropping green to 0 gives alpha ff, red ff, green 00 and
		// blue ff, shown as #ffff00ff.
		assertEquals("0", text(R.id.etGreen));
		assertEquals("Hex: #ffff00ff", text(R.id.tvHex));

		// Typed without key events, as the on-screen keyboard does; an empty field counts as 0.
		((EditText) menu2.findViewById(R.id.etGreen)).setText("");
		((EditText) menu2.findViewById(R.id.etRed)).setText("16");
		// With alpha taken out the hex text drops its alpha byte: red 16 is 10, the empty green is
		// 00 and blue stays ff, giving #1000ff.
		Launch.click(menu2, R.id.togAlpha);
		assertEquals("Hex: #1000ff", text(R.id.tvHex));
	}

	@Test
	public void eachTabSetsTheWallpaperOnlyFromItsOwnColour() {
		((SeekBar) menu2.findViewById(R.id.sbGreen)).setProgress(0);
		// Only the RGB tab has a colour so far, so the HEX tab's button still refuses.
		Launch.click(menu2, R.id.btnSetWallpaperHex);
		assertEquals("No background colour selected", Launch.toast());

		// Clearing the RGB tab withdraws its colour, so the RGB button refuses even after a HEX
		// colour is viewed.
		Launch.click(menu2, R.id.btnClearRGB);
		viewHex("0000FF");
		Launch.click(menu2, R.id.btnSetWallpaperRGB);
		assertEquals("No background colour selected", Launch.toast());

		Launch.click(menu2, R.id.btnSetWallpaperHex);
		Launch.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.BLUE, Launch.wallpaper().getPixel(0, 0));
	}

	@Test
	public void backAsksBeforeQuitting() {
		menu2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A negative answer leaves Menu2 running; the positive answer below finishes it.
		assertEquals("Do you really want to quit?", Launch.answer(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(menu2.isFinishing());

		menu2.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Launch.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu2.isFinishing());
	}
}
