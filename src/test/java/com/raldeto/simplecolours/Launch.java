/*
 * Test helpers that start activities through the package manager's resolution of the manifest's
 * intents and read Robolectric's shadows for toasts, dialogs, the wallpaper and view backgrounds.
 * Both launcher and fromMenu resolve an intent first and then build the matching activity through
 * setup, so a screen missing from the manifest fails the test. Both click and answer idle the main
 * looper after clicking, so posted work such as toasts has run before the caller checks.
 */
package com.raldeto.simplecolours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts screens the way the system does: through the manifest's intent filters. */
final class Launch {

	/** Starts the launcher entry of the given activity. */
	static <T extends Activity> T launcher(Class<T> type) {
		// setPackage limits the query to this app, so launcher entries of other packages are never
		// matched.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			if (info.activityInfo.name.equals(type.getName())) {
				// setClassName makes the intent explicit for the matched entry before the activity
				// is built with it.
				return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name), type);
			}
		}
		throw new AssertionError("no launcher entry for " + type.getName());
	}

	/** Clicks a button of Menu and starts the activity that the manifest resolves its intent to. */
	static <T extends Activity> T fromMenu(int buttonId, Class<T> type) {
		Menu menu = launcher(Menu.class);
		menu.findViewById(buttonId).performClick();
		// The click only records the intent on Menu's shadow and starts nothing, so the intent is
		// taken from there and resolved here.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("nothing handles " + intent.getAction(), info);
		// Fails when the manifest sends the button's intent to a different activity than the one
		// the caller expects.
		assertEquals(type.getName(), info.activityInfo.name);
		return start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name), type);
	}

	private static <T extends Activity> T start(Intent intent, Class<T> type) {
		// setup runs the activity through create, start and resume, so the returned activity
		// already has its views.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static int colour(View view) {
		// Throws ClassCastException when the background is not a plain ColorDrawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/** Answers the latest dialog with the given button and returns its message. */
	static String answer(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The message is read before the click, which dismisses the dialog.
		String message = shadowOf(dialog).getMessage().toString();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	static Bitmap wallpaper() {
		// Reads the system wallpaper bitmap from the shadow; the tests expect null before any
		// wallpaper has been set.
		return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
				.getBitmap(WallpaperManager.FLAG_SYSTEM);
	}
}
