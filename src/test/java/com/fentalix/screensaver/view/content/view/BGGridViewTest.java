/*
 * Runs BGGridView together with BackgroundLoader against a ContentServer. It checks that the
 * online backgrounds load page by page, that a touch followed by an item click chooses a picture,
 * that the chosen picture reaches a ScreenSaverLayout's background module, and that a long press
 * deletes it. onTouch must come before onItemClick or onItemLongClick, because the touch x picks
 * the picture inside the clicked row. The loader's online list is shared, so a test that cuts it
 * restores it in finally.
 */
package com.fentalix.screensaver.view.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.graphics.drawable.BitmapDrawable;

import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.ScreenSaverLayout;
import com.fentalix.screensaver.view.saver.modules.background.BackgroundModule;
import com.fentalix.screensaver.view.saver.modules.background.BackgroundPicker;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.BgResource;
import com.fentalix.tool.ResourceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BGGridViewTest {

	/**
	 * One server for all tests in the class, stopped after the last test.
	 */
	static ContentServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ContentServer.start(0, new File("stubs/server/data"));
		System.setProperty("fentalix.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.getServer().stop(0);
	}

	@Test
	public void showsTheFirstPageAndLoadsTheNextAtTheEnd() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// No attribute set is passed. Creating the view starts the first page load, and
		// gridAdapter is set once that page has arrived.
		BGGridView view = new BGGridView(activity, null);
		activity.setContentView(view);
		BackgroundLoader loader = BackgroundLoader.getInstance(activity);
		waitFor(() -> view.gridAdapter != null);
		// The first page gives 18 backgrounds. A 3000 px tall layout shows every row, so an idle
		// scroll reaches the end and loads the next page.
		assertEquals(18, loader.getOnlineList().size());
		ListView list = (ListView) view.findViewById(ResourceUtil.getId(activity, "bgs_pull_refresh_grid_image"));
		layout(activity, 3000);
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> loader.getOnlineList().size() == 20);
		// 20 backgrounds fill 7 rows: six full rows of three and one row with the last two.
		assertEquals(7, view.gridAdapter.getCount());
	}

	@Test
	public void choosingStoresItTheBgGroupShowsItAndDeletingRemovesIt() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File theme = new File(activity.getFilesDir(), "theme");
		// The local bg picture is 10 px wide. block.xml points a full-screen bg module at the
		// folder bg with index_of_resource 1.
		new File(theme, "bg").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(theme, "bg/a.png"))) {
			Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		try (FileOutputStream out = new FileOutputStream(new File(theme, "block.xml"))) {
			out.write("<sub><bg show_x=\"0\" show_y=\"0\" show_width=\"480\" show_height=\"800\" folder_name=\"bg\" index_of_resource=\"1\"/></sub>".getBytes());
		}
		// resourceSource is a static setting, so it must point at this theme before the layout
		// reads block.xml.
		SaverConfig.resourceSource = theme.getPath();
		LinearLayout content = new LinearLayout(activity);
		ScreenSaverLayout saver = new ScreenSaverLayout(activity, null);
		BGGridView view = new BGGridView(activity, null);
		content.addView(saver, new LinearLayout.LayoutParams(480, 400));
		content.addView(view, new LinearLayout.LayoutParams(480, 2000));
		activity.setContentView(content);
		BackgroundPicker picker = new BackgroundPicker(activity);
		picker.setPath("block.xml");
		saver.addGroup(picker);
		// Before anything is chosen, the module shows the local 10 px wide picture.
		assertEquals(10, shownWidth(saver));

		waitFor(() -> view.gridAdapter != null);
		layout(activity, 2400);
		ListView list = (ListView) view.findViewById(ResourceUtil.getId(activity, "bgs_pull_refresh_grid_image"));
		// a tap on the middle of row 0's third picture chooses item 1
		View third = list.getChildAt(0).findViewById(ResourceUtil.getId(activity, "background_resource_item_relative3"));
		view.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third.getLeft() + third.getWidth() / 2, 10, 0));
		view.onItemClick(list, null, 0, 0);
		// The chosen background's name is saved under bgs_choose_id in bgs_choose_xml.
		assertEquals(BackgroundLoader.getInstance(activity).getOnlineList().get(1).getName(),
				activity.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE).getString("bgs_choose_id", null));
		view.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() / 2, 10, 0));
		view.onItemClick(list, null, 0, 0);
		BgResource first = BackgroundLoader.getInstance(activity).getOnlineList().get(0);
		assertEquals(first.getName(), activity.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE).getString("bgs_choose_id", null));
		// After item 0 is chosen, the module switches to its picture, which is 120 px wide, once
		// that picture is ready; hence the wait.
		waitFor(() -> shownWidth(saver) == 120);

		view.onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(first.getBigPicturePath()).exists());
		assertEquals(null, activity.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE).getString("bgs_choose_id", null));
	}

	@Test
	public void aLongPressPastTheOnlyPictureOfRowZeroDoesNothing() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BGGridView view = new BGGridView(activity, null);
		activity.setContentView(view);
		waitFor(() -> view.gridAdapter != null);
		layout(activity, 2400);
		ListView list = (ListView) view.findViewById(ResourceUtil.getId(activity, "bgs_pull_refresh_grid_image"));
		List<BgResource> online = BackgroundLoader.getInstance(activity).getOnlineList();
		List<BgResource> all = new ArrayList<BgResource>(online);
		// Only the first background stays, so row 0 has a single picture, and the touch 5 px from
		// the right edge lands where there is none.
		online.subList(1, online.size()).clear();
		try {
			view.onTouch(list, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() - 5, 10, 0));
			assertFalse(view.onItemLongClick(list, null, 0, 0));
		} finally {
			// Puts the removed items back so the shared list is whole again for later tests, even
			// if an assert fails.
			online.addAll(all.subList(1, all.size()));
		}
	}

	/** the width of the picture the layout's bg module shows */
	static int shownWidth(ScreenSaverLayout saver) {
		// Returns the width of the first BackgroundModule child, or -1 if there is none. It
		// expects the module's image to hold a BitmapDrawable.
		for (int i = 0; i < saver.getChildCount(); i++) {
			if (saver.getChildAt(i) instanceof BackgroundModule) {
				ImageView image = (ImageView) saver.getChildAt(i).findViewById(ResourceUtil.getId(saver.getContext(), "module_bg_img"));
				return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
			}
		}
		return -1;
	}

	/**
	 * Idles the looper, then measures the decor view at exactly 480 by height and lays it out. The
	 * list then builds its rows, so getChildAt, getLeft and getWidth return real values.
	 */
	static void layout(Activity activity, int height) {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, height);
	}

	/**
	 * Idles the main looper before each 100 ms sleep, so posted load results are handled. It tries
	 * up to 100 times, about ten seconds, then asserts the condition.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}
}
