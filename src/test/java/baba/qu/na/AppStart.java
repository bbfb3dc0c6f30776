/*
 * Builds the launch intent from two system properties, runs the activity through Robolectric's
 * setup, and idles the main looper between short sleeps so work posted from other threads gets to
 * run. Only then does it read the finished screen, so the texts and image reflect loaded content.
 * printTexts walks the decor view recursively; start does everything else in a fixed order.
 */
package baba.qu.na;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: builds an activity the way Android starts it (the manifest's Application first), lets
 * the main looper run a few seconds so background loads can post back, prints the screen's visible
 * texts and writes target/screen.png.
 *
 * mvn -q test -Dtest=AppStart [-Dactivity=<class>] [-Dextras=key=int,...] [-Dfentalix.server=http://127.0.0.1:PORT]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent intent;
		String activity = System.getProperty("activity", "");
		// With no activity property, the launcher intent is resolved through the package manager
		// and the first match is used; get(0) throws if this package declares no launcher
		// activity.
		if (activity.isEmpty()) {
			intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("baba.qu.na");
			activity = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(intent, 0).get(0).activityInfo.name;
		} else {
			// A named activity gets a bare intent; the component set next is what selects it.
			intent = new Intent();
		}
		intent.setComponent(new ComponentName("baba.qu.na", activity));
		// Each comma-separated piece is split at its first '=' and the value is parsed as an int.
		// For example, "page=2,tab=0" adds page=2 and tab=0. Pieces without '=' are skipped,
		// including the empty default, and a non-numeric value throws NumberFormatException.
		for (String pair : System.getProperty("extras", "").split(",")) {
			if (pair.contains("=")) {
				intent.putExtra(pair.substring(0, pair.indexOf('=')), Integer.parseInt(pair.substring(pair.indexOf('=') + 1)));
			}
		}
		// asSubclass throws ClassCastException for a class that is not an Activity.
		Activity screen = Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup().get();
		// Thirty rounds of idle plus a 100 ms sleep give background threads about three seconds to
		// post results. The extra idle afterwards runs whatever arrived during the last sleep.
		for (int i = 0; i < 30; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + activity + (screen.isFinishing() ? " (finished)" : ""));
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// Exact 480 by 800 pixel specs match the bitmap, so the drawn view fills the whole image.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream constructor throws.
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
		if (next != null) {
			System.out.println("started: " + next);
		}
	}

	/**
	 * Visits views depth-first in child order. A view that is not VISIBLE hides its whole subtree,
	 * and TextViews with empty text are skipped, while labelled subclasses such as buttons still
	 * print.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
