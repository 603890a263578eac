/*
 * Start screen that sends the user to the other screens. onCreate registers the activity itself as
 * the click listener of four buttons. onClick then picks an action by view id: it starts another
 * activity through an implicit intent action string, or it finishes this activity.
 */
package com.raldeto.simplecolours;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Menu extends Activity implements View.OnClickListener {

	Button btnHex, btnRGB, btnExit, btnInfo, btnPre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		btnHex = (Button) findViewById(R.id.btnHex);
		btnRGB = (Button) findViewById(R.id.btnRGB);
		btnExit = (Button) findViewById(R.id.btnExit);
		btnInfo = (Button) findViewById(R.id.btnInfo);

		btnHex.setOnClickListener(this);
		btnRGB.setOnClickListener(this);
		btnInfo.setOnClickListener(this);
		btnExit.setOnClickListener(this);
	}

	/**
	 * Each action string has to match an intent filter declared for the target activity; if none
	 * matches, startActivity throws ActivityNotFoundException.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnHex:
			Intent openHex = new Intent("android.intent.action.HEX");
			startActivity(openHex);
			break;
		case R.id.btnRGB:
			Intent openRGB = new Intent("android.intent.action.RGB");
			startActivity(openRGB);
		break;
		case R.id.btnInfo:
			Intent openAbout = new Intent("android.intent.colour.ABOUT");
			startActivity(openAbout);
		break;
		case R.id.btnExit:
			finish();
			break;
		}
	}
}
