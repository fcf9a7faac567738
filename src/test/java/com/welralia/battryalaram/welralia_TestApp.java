package com.welralia.battryalaram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welralia.battryalaram.welralia_activity.welralia_AlaramSettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Reaches the app's screens the way a user does: launcher entry, then the screens each one opens.
 */
public final class welralia_TestApp {

	private welralia_TestApp() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the activity named by the manifest's MAIN/LAUNCHER entry. */
	@SuppressWarnings("unchecked")
	public static Activity launch() throws ClassNotFoundException {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		return Robolectric.buildActivity(cls, launch).setup().get();
	}

	public static welralia_AlaramSettingsActivity hub() throws ClassNotFoundException {
		return next(launch(), welralia_AlaramSettingsActivity.class);
	}

	/** Builds the activity that {@code from} started last, checking that it is {@code expected}. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a view by id, as the layout's android:onClick or the code's listener wires it. */
	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Taps the row or button showing {@code label}, for those that only the layout names. */
	public static void tapText(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(label, 1, found.size());
		View view = found.get(0);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	/** Presses a dialog button, such as {@link android.content.DialogInterface#BUTTON_POSITIVE}. */
	public static void press(int which) {
		dialog().getButton(which).performClick();
		idle();
	}

	public static void tapInDialog(int id) {
		View view = dialog().findViewById(id);
		view.performClick();
		idle();
	}

	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}
}
