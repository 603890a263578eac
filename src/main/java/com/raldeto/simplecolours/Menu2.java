package com.raldeto.simplecolours;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Tabbed screen with an RGB editor, a hex entry tab and an About tab. One instance handles the
 * button clicks, the alpha checkbox and all four seek bars.
 */
public class Menu2 extends Activity implements View.OnClickListener,
		CheckBox.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	// Hex variables
	Button btnSetWallHex, btnViewColHex, btnClearHex, btnExitHex, but2Hex;
	EditText etHex;
	String USER_COL_STRING;
	int USER_COL_INT;
	ImageView imgViewHex;
	TextView tvRGBHex;
	boolean validCol = false;
	boolean validColHex = false;
	Bitmap bmp = null, bmpHex = null;
	TabHost.TabSpec spec;
	
	// RGB variables
	Button btnSetWall, btnClear;
	EditText editA, editR, editG, editB;
	SeekBar sbAlpha, sbRed, sbGreen, sbBlue;
	ImageView imgView;
	TextView tvHex, tvAlphaText, tvAppVers;
	CheckBox togAlpha;
	String USER_COL_STRING_A, USER_COL_STRING_R, USER_COL_STRING_G,
			USER_COL_STRING_B;
	int USER_COL_INT_A, USER_COL_INT_R, USER_COL_INT_G, USER_COL_INT_B;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu2);

		TabHost th = (TabHost) findViewById(R.id.tabhost);
		th.setup();

		// The spec field is reused for each tab. Each one is added before it is replaced, and the
		// tab order follows the addTab calls.
		spec = th.newTabSpec("tag1");
		spec.setContent(R.id.tab1);
		spec.setIndicator("RGB");
		th.addTab(spec);

		spec = th.newTabSpec("tag2");
		spec.setContent(R.id.tab2);
		spec.setIndicator("HEX");
		th.addTab(spec);

		spec = th.newTabSpec("tag3");
		spec.setContent(R.id.tab3);
		spec.setIndicator("About");
		th.addTab(spec);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		editR = (EditText) findViewById(R.id.etRed);
		editG = (EditText) findViewById(R.id.etGreen);
		editB = (EditText) findViewById(R.id.etBlue);
		editA = (EditText) findViewById(R.id.etAlpha);
		btnClear = (Button) findViewById(R.id.btnClearRGB);
		btnSetWall = (Button) findViewById(R.id.btnSetWallpaperRGB);
		imgView = (ImageView) findViewById(R.id.iVColorRGB);
		sbRed = (SeekBar) findViewById(R.id.sbRed);
		sbGreen = (SeekBar) findViewById(R.id.sbGreen);
		sbBlue = (SeekBar) findViewById(R.id.sbBlue);
		sbAlpha = (SeekBar) findViewById(R.id.sbAlpha);
		tvHex = (TextView) findViewById(R.id.tvHex);
		tvAlphaText = (TextView) findViewById(R.id.tvAlphaText);
		tvAppVers=(TextView) findViewById(R.id.appVersion);
		togAlpha = (CheckBox) findViewById(R.id.togAlpha);
		togAlpha.setOnCheckedChangeListener(this);
		sbRed.setOnSeekBarChangeListener(this);
		sbGreen.setOnSeekBarChangeListener(this);
		sbBlue.setOnSeekBarChangeListener(this);
		sbAlpha.setOnSeekBarChangeListener(this);			
		try {
		    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		    tvAppVers.setText("v"+pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		

		// On every key event and text change the text is parsed and pushed to the red seek bar.
		// Text that does not parse counts as 0. setProgress fires onProgressChanged, which rewrites
		// this field with setText, so the cursor is moved back to the end each time. A bar already
		// at 255 fires no callback, so text above 255 is rewritten here. Returning false lets the
		// EditText still handle the key itself.
		setOnKeyAndTextListener(editR, new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String val = editR.getText().toString();
				int value = 0;
				try {
					value = Integer.parseInt(val);
				} catch (NumberFormatException nfe) {
				}
				if (value < 256) {
					sbRed.setProgress(value);
					editR.setSelection(editR.getText().length());
				} else if (value >= 256) {
					sbRed.setProgress(256);
					editR.setText("255");
					editR.setSelection(editR.getText().length());
				} else {
					sbRed.setProgress(0);
					editR.setSelection(editR.getText().length());
				}

				return false;
			}
		});
		// Same handling as the red field, for green.
		setOnKeyAndTextListener(editG, new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String val = editG.getText().toString();
				int value = 0;
				try {
					value = Integer.parseInt(val);
				} catch (NumberFormatException nfe) {
				}
				if (value < 256) {
					sbGreen.setProgress(value);
					editG.setSelection(editG.getText().length());
				} else if (value >= 256) {
					sbGreen.setProgress(256);
					editG.setText("255");
					editG.setSelection(editG.getText().length());
				} else {
					sbGreen.setProgress(0);
					editG.setSelection(editG.getText().length());
				}

				return false;
			}
		});
		// Same handling as the red field, for blue.
		setOnKeyAndTextListener(editB, new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String val = editB.getText().toString();
				int value = 0;
				try {
					value = Integer.parseInt(val);
				} catch (NumberFormatException nfe) {
				}
				if (value < 256) {
					sbBlue.setProgress(value);
					editB.setSelection(editB.getText().length());
				} else if (value >= 256) {
					sbBlue.setProgress(256);
					editB.setText("255");
					editB.setSelection(editB.getText().length());
				} else {
					sbBlue.setProgress(0);
					editB.setSelection(editB.getText().length());
				}

				return false;
			}
		});
		// Same handling as the red field, for alpha.
		setOnKeyAndTextListener(editA, new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String val = editA.getText().toString();
				int value = 0;
				try {
					value = Integer.parseInt(val);
				} catch (NumberFormatException nfe) {
				}
				if (value < 256) {
					sbAlpha.setProgress(value);
					editA.setSelection(editA.getText().length());
				} else if (value >= 256) {
					sbAlpha.setProgress(256);
					editA.setText("255");
					editA.setSelection(editA.getText().length());
				} else {
					sbAlpha.setProgress(0);
					editA.setSelection(editA.getText().length());
				}

				return false;
			}
		});

		btnClear.setOnClickListener(this);
		btnSetWall.setOnClickListener(this);

		btnSetWallHex = (Button) findViewById(R.id.btnSetWallpaperHex);
		btnViewColHex = (Button) findViewById(R.id.btnViewColour);
		btnClearHex = (Button) findViewById(R.id.btnClearHex);
		btnExitHex = (Button) findViewById(R.id.btnExit);
		etHex = (EditText) findViewById(R.id.etHex);
		imgViewHex = (ImageView) findViewById(R.id.iVColor);
		tvRGBHex = (TextView) findViewById(R.id.tvRGB);

		btnViewColHex.setOnClickListener(this);
		btnSetWallHex.setOnClickListener(this);
		btnClearHex.setOnClickListener(this);

	}// END ONCREATE

	// handle key presses
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key asks for confirmation. Returning true consumes the key, so the activity
		// closes only when "Yes" calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();

			// Setting Dialog Title
			alertDialog.setTitle("Exit App");

			// Setting Dialog Message
			alertDialog.setMessage("Do you really want to quit?");

			// Setting OK Button
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			// Showing Alert Dialog
			alertDialog.show();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		// back pressed end
		return handled;
	}

	// handle button actions
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnViewColour:
			try {
				// On a parse failure validColHex stays false, and the wallpaper button then shows
				// a toast instead.
				setUpVars();
				imgViewHex.setBackgroundColor(USER_COL_INT);
				validColHex = true;
				tvRGBHex.setText("Alpha: " + Color.alpha(USER_COL_INT)
						+ ", Red: " + Color.red(USER_COL_INT) + ", Green: "
						+ Color.green(USER_COL_INT) + ", Blue : "
						+ Color.blue(USER_COL_INT));
			} catch (Exception e) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Colour not valid", Toast.LENGTH_SHORT);
				toast.show();
				validColHex = false;
			}
			break;

		case R.id.btnClearHex:
			etHex.setText("");
			imgViewHex.setBackgroundColor(Color.BLACK);
			tvRGBHex.setText("AA = Alpha, RR = Red, GG = Green, BB = Blue");
			validColHex = false;
			break;

		// Each tab has its own flag, so a colour previewed on one tab never enables the wallpaper
		// on the other.
		case R.id.btnSetWallpaperHex:
			if (validColHex) {
				setWallPaperMain("hex");
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"No background colour selected", Toast.LENGTH_SHORT);
				toast.show();

			}
			break;

		case R.id.btnSetWallpaperRGB:
			if (validCol) {
				setWallPaperMain("rgb");

			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"No background colour selected", Toast.LENGTH_SHORT);
				toast.show();

			}
			break;

		case R.id.btnClearRGB:
			// Each text moves its bar through the field's listeners, so the setProgress calls
			// below only repeat the values.
			editR.setText("255");
			editG.setText("255");
			editB.setText("255");
			editA.setText("255");
			sbAlpha.setProgress(255);
			sbRed.setProgress(255);
			sbGreen.setProgress(255);
			sbBlue.setProgress(255);
			imgView.setBackgroundColor(Color.WHITE);
			// This is cleared after the seek bars, because onProgressChanged sets validCol to
			// true.
			validCol = false;
			break;

		}
	}

	// sets up vars for Hex
	public void setUpVars() {
		// The same "#" prefix is used as in the standalone hex screen. For example, "80FF0000"
		// parses to half-transparent red.
		USER_COL_STRING = "#" + etHex.getText().toString();
		USER_COL_INT = Color.parseColor(USER_COL_STRING);
	}// end setUpVars

	// set wallpaper based upon type
	public void setWallPaperMain(String mode) {
		// The "rgb" mode captures the RGB preview; any other mode captures the hex preview.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Setting Dialog Title
		alertDialog.setTitle("Set Wallpaper");

		// Setting Dialog Message
		alertDialog.setMessage("Set the colour as wallpaper?");

		if (mode.equals("rgb")) {
			// Setting OK Button
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								// The bitmap is the drawing cache of the preview view, so the
								// wallpaper has that view's size.
								imgView.buildDrawingCache();
								bmp = imgView.getDrawingCache();
								getApplicationContext().setWallpaper(bmp);
								Toast toast = Toast
										.makeText(getApplicationContext(),
												"Wallpaper colour changed",
												Toast.LENGTH_SHORT);
								toast.show();
							} catch (Exception e) {
								Toast toast = Toast.makeText(getApplicationContext(),
										"Wallpaper not changed", Toast.LENGTH_SHORT);
								toast.show();
							}
						}
					});
		} else {
			// Setting OK Button
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								imgViewHex.buildDrawingCache();
								bmp = imgViewHex.getDrawingCache();
								getApplicationContext().setWallpaper(bmp);
								Toast toast = Toast
										.makeText(getApplicationContext(),
												"Wallpaper colour changed",
												Toast.LENGTH_SHORT);
								toast.show();
							} catch (Exception e) {
								Toast toast = Toast.makeText(getApplicationContext(),
										"Wallpaper not changed", Toast.LENGTH_SHORT);
								toast.show();
							}
						}
					});
		}

		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		// Showing Alert Dialog
		alertDialog.show();
	}// end setWallPaperMain
	// end RGB btn functions

	// SB function start
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The progress is mirrored into the matching text field. All four bars are then reread,
		// so moving one bar also refreshes the hex text.
		switch (seekBar.getId()) {
		case R.id.sbAlpha:
			editA.setText(Integer.toString(progress));
			break;
		case R.id.sbRed:
			editR.setText(Integer.toString(progress));
			break;
		case R.id.sbGreen:
			editG.setText(Integer.toString(progress));
			break;
		case R.id.sbBlue:
			editB.setText(Integer.toString(progress));
			break;
		}
		// get current vals & recalc colour
		getCurVars();
		
		
		// The checkbox decides whether alpha goes into both the preview colour and the hex string.
		if (togAlpha.isChecked()) {
			// calc hex vals alpha included
			calcHexArgb();			
		} else {
			// calc hex vals
			calcHexRgb();			
		}

	}

	// calculate hex values based upon RGB values and show colour
	private void calcHexRgb() {
		// calc hex vals
		validCol = true;
		
		calcHex2Fig();
		setBlockColRgb();
		// end cal hex
	}

	private void calcHexArgb() {
		// calc hex vals
		validCol = true;
		
		calcHex2Fig();
		setBlockColArgb();
		// end cal hex
	}

	/**
	 * Integer.toHexString gives a single digit below 16, so each value is padded to two digits.
	 * For R=10, G=255, B=0 this shows "#0aff00" rather than "#aff0".
	 */
	private void calcHex2Fig() {
		// calc hex 2 figure val

		if (USER_COL_STRING_A.length() == 1) {
			USER_COL_STRING_A = "0" + USER_COL_STRING_A;
		}
		if (USER_COL_STRING_R.length() == 1) {
			USER_COL_STRING_R = "0" + USER_COL_STRING_R;
		}
		if (USER_COL_STRING_G.length() == 1) {
			USER_COL_STRING_G = "0" + USER_COL_STRING_G;
		}
		if (USER_COL_STRING_B.length() == 1) {
			USER_COL_STRING_B = "0" + USER_COL_STRING_B;
		}
		// end 2 figure calc
	}

	// get the current values of RGBA
	private void getCurVars() {

		// The values are read from the seek bars, which the typed text reaches through the
		// fields' listeners, so the typed and slider paths share one source and an empty field
		// counts as 0.
		USER_COL_INT_A = sbAlpha.getProgress();
		USER_COL_INT_R = sbRed.getProgress();
		USER_COL_INT_G = sbGreen.getProgress();
		USER_COL_INT_B = sbBlue.getProgress();

		// get hex vals
		USER_COL_STRING_A = Integer.toHexString(USER_COL_INT_A);
		USER_COL_STRING_R = Integer.toHexString(USER_COL_INT_R);
		USER_COL_STRING_G = Integer.toHexString(USER_COL_INT_G);
		USER_COL_STRING_B = Integer.toHexString(USER_COL_INT_B);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	// set the colour object
	private void setBlockColRgb() {		
		// Color.rgb always gives an opaque colour, so the alpha field is ignored in this mode.
		imgView.setBackgroundColor(Color.rgb(USER_COL_INT_R, USER_COL_INT_G, USER_COL_INT_B));
		// For example, R=255, G=0, B=16 shows "Hex: #ff0010".
		tvHex.setText("Hex: #" + USER_COL_STRING_R + USER_COL_STRING_G + USER_COL_STRING_B);
	}

	// set the colour object with alpha channel included
	private void setBlockColArgb() {		
		// For example, A=128, R=255, G=0, B=0 gives half-transparent red, shown as "#80ff0000".
		imgView.setBackgroundColor(Color.argb( USER_COL_INT_A,USER_COL_INT_R, USER_COL_INT_G, USER_COL_INT_B));
		tvHex.setText("Hex: #" + USER_COL_STRING_A + USER_COL_STRING_R + USER_COL_STRING_G + USER_COL_STRING_B);			
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	// Sets a field's key listener and runs it on each change of the text as well, since the
	// on-screen keyboard usually sends no key events.
	private void setOnKeyAndTextListener(final EditText field, final View.OnKeyListener listener) {
		field.setOnKeyListener(listener);
		field.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				listener.onKey(field, KeyEvent.KEYCODE_UNKNOWN, null);
			}
		});
	}

	/**
	 * The alpha inputs are enabled only while the box is checked, and the label is greyed
	 * otherwise. The preview and hex text are recomputed at once, so the change shows without
	 * moving a slider.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (togAlpha.isChecked()) {
			sbAlpha.setEnabled(true);
			editA.setEnabled(true);
			tvAlphaText.setTextColor(Color.WHITE);
			getCurVars();
			calcHex2Fig();
			setBlockColArgb();
		} else {
			sbAlpha.setEnabled(false);
			editA.setEnabled(false);
			tvAlphaText.setTextColor(Color.DKGRAY);
			getCurVars();
			calcHex2Fig();
			setBlockColRgb();
		}
	}
}
