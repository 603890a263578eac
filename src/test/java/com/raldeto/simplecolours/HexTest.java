/*
 * Robolectric tests that open Hex by clicking Menu's button, the way a user would, and then drive
 * it through its text field and buttons. Each test gets a fresh Hex from openFromMenu. The view
 * helper types digits and clicks the view button, and Launch reads back toasts, dialog messages,
 * the preview colour and the wallpaper.
 */
package com.raldeto.simplecolours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexTest {

	Hex hex;
	EditText etHex;

	@Before
	public void openFromMenu() {
		hex = Launch.fromMenu(R.id.btnHex, Hex.class);
		etHex = (EditText) hex.findViewById(R.id.etHex);
	}

	private void view(String digits) {
		etHex.setText(digits);
		Launch.click(hex, R.id.btnViewColour);
	}

	@Test
	public void viewColourPaintsThePreviewAndShowsTheChannels() {
		view("FF0000");
		assertEquals(Color.RED, Launch.colour(hex.findViewById(R.id.iVColor)));
		assertEquals("Alpha: 255, Red: 255, Green: 0, Blue : 0",
				((TextView) hex.findViewById(R.id.tvRGB)).getText().toString());
	}

	@Test
	public void badTextIsRefusedAndWithdrawsTheColour() {
		view("FF0000");
		// The bad text must withdraw the earlier valid colour, so the wallpaper button afterwards
		// still refuses.
		view("GG0000");
		assertEquals("Colour not valid", Launch.toast());
		Launch.click(hex, R.id.btnSetWallpaper);
		assertEquals("No background colour selected", Launch.toast());
	}

	@Test
	public void wallpaperIsSetOnlyAfterAColourAndYes() {
		Launch.click(hex, R.id.btnSetWallpaper);
		assertEquals("No background colour selected", Launch.toast());

		view("FF0000");
		Launch.click(hex, R.id.btnSetWallpaper);
		// A negative answer leaves the wallpaper unset, so wallpaper() gives null until a positive
		// answer.
		assertEquals("Set the colour as wallpaper?", Launch.answer(AlertDialog.BUTTON_NEGATIVE));
		assertNull(Launch.wallpaper());

		Launch.click(hex, R.id.btnSetWallpaper);
		Launch.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.RED, Launch.wallpaper().getPixel(0, 0));
		assertEquals("Wallpaper colour changed", Launch.toast());
	}

	@Test
	public void clearEmptiesTheFieldAndRefusesTheWallpaper() {
		view("FF0000");
		Launch.click(hex, R.id.btnClearHex);
		assertEquals("", etHex.getText().toString());
		// Clearing paints the preview black rather than leaving the last colour on show.
		assertEquals(Color.BLACK, Launch.colour(hex.findViewById(R.id.iVColor)));
		Launch.click(hex, R.id.btnSetWallpaper);
		assertEquals("No background colour selected", Launch.toast());
	}
}
