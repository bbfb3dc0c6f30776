package com.fentalix.screensaver.view.content.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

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
import java.util.function.BooleanSupplier;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BGGridViewTest {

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
		BGGridView view = new BGGridView(activity, null);
		activity.setContentView(view);
		BackgroundLoader loader = BackgroundLoader.getInstance(activity);
		waitFor(() -> view.gridAdapter != null);
		assertEquals(18, loader.getOnlineList().size());
		ListView list = (ListView) view.findViewById(ResourceUtil.getId(activity, "bgs_pull_refresh_grid_image"));
		layout(activity, 3000);
		Thread.sleep(1500);
		layout(activity, 3000);
		render(activity);
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> loader.getOnlineList().size() == 20);
		assertEquals(7, view.gridAdapter.getCount());
	}

	static void layout(Activity activity, int height) {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, height);
	}

	static void render(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/bg.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}
}
