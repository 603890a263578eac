/*
 * Robolectric tests that Menu's buttons reach the right screens: Hex, Rgb and About through the
 * intents the manifest resolves, and the exit button finishing Menu itself.
 */
package com.raldeto.simplecolours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void hexAndRgbButtonsOpenTheScreensTheManifestResolves() {
		// fromMenu itself asserts which activity the intent resolves to, so no further check is
		// needed here.
		Launch.fromMenu(R.id.btnHex, Hex.class);
		Launch.fromMenu(R.id.btnRGB, Rgb.class);
	}

	@Test
	public void exitFinishesMenu() {
		Menu menu = Launch.launcher(Menu.class);
		Launch.click(menu, R.id.btnExit);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void infoButtonOpensAboutWithTheVersion() {
		About about = Launch.fromMenu(R.id.btnInfo, About.class);
		assertEquals("v1.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
	}
}
