/*
 * Robolectric tests for Rgb, opened from Menu's RGB button, where each channel has a seek bar
 * paired with a text field. The tests move bars and type into fields, then read back the fields,
 * the preview background and the hex text, which shows the alpha byte only while alpha is on.
 * Every channel starts at 255, so the starting colour is opaque white.
 */
package com.raldeto.simplecolours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RgbTest {

	Rgb rgb;
	SeekBar sbRed, sbAlpha;
	EditText etRed, etAlpha;

	@Before
	public void openFromMenu() {
		rgb = Launch.fromMenu(R.id.btnRGB, Rgb.class);
		sbRed = (SeekBar) rgb.findViewById(R.id.sbRed);
		sbAlpha = (SeekBar) rgb.findViewById(R.id.sbAlpha);
		etRed = (EditText) rgb.findViewById(R.id.etRed);
		etAlpha = (EditText) rgb.findViewById(R.id.etAlpha);
	}

	private String hexText() {
		return ((TextView) rgb.findViewById(R.id.tvHex)).getText().toString();
	}

	private int preview() {
		return Launch.colour(rgb.findViewById(R.id.iVColorRGB));
	}

	@Test
	public void movingABarWritesItsFieldThePreviewAndTheHexText() {
		sbRed.setProgress(10);
		assertEquals("10", etRed.getText().toString());
		assertEquals(Color.rgb(10, 255, 255), preview());
		assertEquals("Hex: #ff0affff", hexText());
	}

	@Test
	public void typingInAFieldMovesItsBarUpTo255() {
		etRed.setText("100");
		// A key release after setText stands in for a hardware keyboard; the bar then follows the
		// typed 100.
		etRed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
		assertEquals(100, sbRed.getProgress());

		// A value over 255 is capped: the bar stops at 255 and the field is rewritten to 255.
		etRed.setText("300");
		etRed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0));
		assertEquals(255, sbRed.getProgress());
		assertEquals("255", etRed.getText().toString());

		sbRed.setProgress(0);
		// An empty field counts as 0, so red 0 with alpha at 128 gives 80, 00, ff, ff in the hex
		// text.
		etRed.setText("");
		etRed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
		sbAlpha.setProgress(128);
		assertEquals("Hex: #8000ffff", hexText());
	}

	@Test
	public void textTypedWithoutKeyEventsMovesTheBar() {
		// The on-screen keyboard usually sends no key events.
		etRed.setText("100");
		assertEquals(100, sbRed.getProgress());
		assertEquals(Color.rgb(100, 255, 255), preview());
	}

	@Test
	public void theAlphaBoxTakesAlphaOutAndPutsItBack() {
		sbAlpha.setProgress(128);
		assertEquals("Hex: #80ffffff", hexText());

		// Taking alpha out disables its bar and field and shows the colour opaque; the 128 is kept
		// and comes back when alpha is put back in.
		Launch.click(rgb, R.id.togAlpha);
		assertFalse(sbAlpha.isEnabled());
		assertFalse(etAlpha.isEnabled());
		assertEquals(Color.WHITE, preview());
		assertEquals("Hex: #ffffff", hexText());

		Launch.click(rgb, R.id.togAlpha);
		assertTrue(sbAlpha.isEnabled());
		assertTrue(etAlpha.isEnabled());
		assertEquals(Color.argb(128, 255, 255, 255), preview());
		assertEquals("Hex: #80ffffff", hexText());
	}

	@Test
	public void clearRefusesTheWallpaperUntilABarMoves() {
		sbRed.setProgress(0);
		// Clear puts every channel back to 255 and withdraws the colour, so the wallpaper button
		// refuses until a bar moves again.
		Launch.click(rgb, R.id.btnClear);
		assertEquals("255", etRed.getText().toString());
		assertEquals(255, sbRed.getProgress());
		assertEquals(Color.WHITE, preview());
		Launch.click(rgb, R.id.btnSetWallpaperRGB);
		assertEquals("No background colour selected", Launch.toast());

		sbRed.setProgress(0);
		Launch.click(rgb, R.id.btnSetWallpaperRGB);
		Launch.answer(AlertDialog.BUTTON_POSITIVE);
		// Red 0 with green and blue at 255 and full alpha is cyan.
		assertEquals(Color.CYAN, Launch.wallpaper().getPixel(0, 0));
		assertEquals("Wallpaper colour changed", Launch.toast());
	}
}
