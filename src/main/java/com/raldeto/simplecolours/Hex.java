/*
 * Lets the user type a hex colour, preview it, see its alpha, red, green and blue parts, and set
 * it as the wallpaper. onCreate gives each button its own anonymous listener, and those listeners
 * share the fields. The preview listener parses the text, paints the image view and sets validCol.
 * The wallpaper listener checks validCol and then copies whatever the image view currently shows.
 * The clear listener resets the text, the preview and the flag.
 */
package com.raldeto.simplecolours;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Hex extends Activity implements View.OnClickListener {
	Button btnSetWall, btnViewCol, btnClear, btnExit, but2;
	EditText etHex;
	String USER_COL_STRING;
	int USER_COL_INT;
	ImageView imgView;
	TextView tvRGB;
	Bitmap bmp=null;
	/**
	 * Set true only after a successful parse, and set false on a failed parse or a clear; the
	 * wallpaper button refuses to act while it is false.
	 */
	boolean validCol = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hex);
		setTitle("HEX Colour");
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		

		btnSetWall = (Button) findViewById(R.id.btnSetWallpaper);
		btnViewCol = (Button) findViewById(R.id.btnViewColour);
		btnClear = (Button) findViewById(R.id.btnClearHex);
		btnExit = (Button) findViewById(R.id.btnExit);
		etHex = (EditText) findViewById(R.id.etHex);
		imgView = (ImageView) findViewById(R.id.iVColor);
		tvRGB = (TextView) findViewById(R.id.tvRGB);
		
		btnViewCol.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				// A '#' is put before the typed digits, so "FF0000" becomes "#FF0000", which gives
				// alpha 255, red 255, green 0 and blue 0. Text that Color.parseColor can't read,
				// an empty field among it, throws and ends up in the catch below.
				try{
					setUpVars();
					imgView.setBackgroundColor(USER_COL_INT);
					validCol = true;
					tvRGB.setText("Alpha: " + Color.alpha(USER_COL_INT) + ", Red: " + Color.red(USER_COL_INT) + ", Green: " +
							Color.green(USER_COL_INT) + ", Blue : " + Color.blue(USER_COL_INT));
				} catch (Exception e) {
					// The image view keeps its last colour here, but clearing the flag stops that
					// stale colour from being set as wallpaper.
					Toast toast = Toast.makeText(getApplicationContext(),
							"Colour not valid", Toast.LENGTH_SHORT);
					toast.show();
					validCol = false;
				}
			}
			
			private void setUpVars(){
				USER_COL_STRING = "#" + etHex.getText().toString();
				USER_COL_INT = Color.parseColor(USER_COL_STRING);
			}
		});
		
		btnSetWall.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The dialog is only built when the last preview parsed, so the image view is
				// known to hold the user's colour.
				if(validCol){
					AlertDialog alertDialog = new AlertDialog.Builder(Hex.this).create();
				 
				// Setting Dialog Title
				alertDialog.setTitle("Set Wallpaper");
				 
				// Setting Dialog Message
				alertDialog.setMessage("Set the colour as wallpaper?");
				 
				// Setting OK Button
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try{
								// The bitmap is a snapshot of the image view as drawn, at the
								// view's size; any failure while capturing it or setting the
								// wallpaper shows the "not changed" message.
								imgView.buildDrawingCache();
								bmp = imgView.getDrawingCache();
								getApplicationContext().setWallpaper(bmp);
								Toast toast = Toast.makeText(getApplicationContext(),"Wallpaper colour changed", Toast.LENGTH_SHORT);
					 			toast.show();
							} catch (Exception e){
								Toast toast = Toast.makeText(getApplicationContext(),"Wallpaper not changed", Toast.LENGTH_SHORT);
								toast.show();
						}   
						}
				});
				 
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {								
					public void onClick(DialogInterface dialog, int which) {										
					}
				});
				
				// Showing Alert Dialog
				alertDialog.show();
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							"No background colour selected",
							Toast.LENGTH_SHORT);
					toast.show();					
				}
			}
		});
		
		btnClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				etHex.setText("");
				imgView.setBackgroundColor(Color.BLACK);
				tvRGB.setText("AA = Alpha, RR = Red, GG = Green, BB= Blue");
				// Without this, the black placeholder could still be sent as wallpaper after a
				// clear.
				validCol = false;
			}
		});
	}

	/**
	 * onCreate registers no view with this method, so button clicks reach the anonymous listeners
	 * instead.
	 */
	public void onClick(View v) {
		
	}
	

}
