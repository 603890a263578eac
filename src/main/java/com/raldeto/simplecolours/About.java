/*
 * Fills the version field during onCreate with "v" followed by the package's versionName, looked
 * up by the app's own package name with no flags.
 */
package com.raldeto.simplecolours;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About screen, opened by Menu's Info button. It shows the same about layout as Menu2's About tab,
 * with the version read from the package.
 */
public class About extends Activity {

	TextView tvAppVers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		tvAppVers = (TextView) findViewById(R.id.appVersion);
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			tvAppVers.setText("v" + pInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the stack trace is printed and the version field keeps whatever
			// text the layout gives it.
			e.printStackTrace();
		}
	}
}
