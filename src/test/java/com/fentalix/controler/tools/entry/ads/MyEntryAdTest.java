/*
 * Drives the process-wide MyEntryAd against a local ContentServer serving stubs/server/data, whose
 * URL is published through a system property before any test runs. Each test clears the ad and
 * entry-manager singletons and registers a receiver that collects the five ad broadcasts in
 * arrival order. waitFor and await poll that list while idling the main looper, so work posted
 * from download threads runs. Cases covered: loading ad info and images, downloading the
 * advertised package through to the install intent and logged events, and the ad entry on a
 * gallery detail page.
 */
package com.fentalix.controler.tools.entry.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import baba.qu.na.R;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.entrance.view.SingleEntranceView;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.view.content.adapter.GalleryAdapter2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MyEntryAdTest {
	static ContentServer server;
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Intent> received = new ArrayList<Intent>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the server pick a free port; url() then carries the real address to the app.
		server = ContentServer.start(0, new File("stubs/server/data"));
		System.setProperty("fentalix.server", server.url());
	}

	@AfterClass
	public static void stopServer() {
		server.getServer().stop(0);
	}

	// the ad is one per process: each test's application gets a new one
	@Before
	public void newAdAndListen() throws Exception {
		Field instance = MyEntryAd.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		instance = EntryManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		IntentFilter filter = new IntentFilter(MyEntryAd.adInfoLoadedAction);
		filter.addAction(MyEntryAd.imageLoadedAction);
		filter.addAction(MyEntryAd.apkStartAction);
		filter.addAction(MyEntryAd.apkProgressAction);
		filter.addAction(MyEntryAd.apkFinishAction);
		// The receiver is registered after both singletons are cleared, so every broadcast from
		// the fresh ad lands in received.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, filter);
	}

	/**
	 * Runs up to 200 rounds of a 50 ms sleep and a looper idle, about ten seconds, and stops early
	 * once done holds. The final assert fails the test if time runs out. Sleeping before idling
	 * gives other threads time to post.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Returns the first received intent with the action, so when an action repeats, the earliest
	 * one wins; intents of other actions may come before or after it.
	 */
	private Intent await(String action) throws InterruptedException {
		waitFor(() -> received.stream().anyMatch(intent -> action.equals(intent.getAction())));
		return received.stream().filter(intent -> action.equals(intent.getAction())).findFirst().get();
	}

	/**
	 * Matches the exact message "onEvent ggtj " plus text under the TCAgent log tag, so an extra
	 * suffix or a different prefix does not count.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogsForTag("TCAgent").stream().anyMatch(item -> item.msg.equals("onEvent ggtj " + text));
	}

	@Test
	public void adLoadsFromTheServerAndItsApkDownloadBroadcastsProgressAndFinish() throws Exception {
		MyEntryAd ad = MyEntryAd.getInstance(app);
		// The info broadcast carries back the ad type given to load.
		ad.load("game01", "activity");
		ad.showAd();
		assertEquals("activity", await(MyEntryAd.adInfoLoadedAction).getStringExtra("ad_type"));
		assertEquals("开心消消乐", ad.getAd().getName());

		ad.downloadImage(1);
		assertEquals(1, await(MyEntryAd.imageLoadedAction).getIntExtra("image_type", -1));
		assertEquals(160, ad.loadImage(1).getWidth());

		ad.download();
		// Waiting for the finish first means the start and progress intents that came before it
		// are already in the list when they are looked up.
		await(MyEntryAd.apkFinishAction);
		await(MyEntryAd.apkStartAction);
		int progress = await(MyEntryAd.apkProgressAction).getIntExtra("progress", -1);
		// Progress must fall in 1 to 100; a progress of 0 or the -1 default fails.
		assertTrue(progress > 0 && progress <= 100);
		assertEquals(-3, ad.getState());
		// The installation-log preference for game01 is written asynchronously, so the test waits
		// for it before looking for the install intent.
		waitFor(() -> app.getSharedPreferences("lf_myad_installation_log", 0).getBoolean("game01", false));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file must be the full 20000 bytes served from the stub data.
		assertEquals(20000, new File(install.getData().getPath()).length());
		assertTrue(logged("game01_ggxzcg"));

		// the advertised app is installed, then removed
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.happygame")));
		// The package-added broadcast is delivered on the main looper, so it must be idled before
		// the install event can be logged.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("game01_ggaz"));
		// The removal receiver is called directly instead of through a broadcast.
		new JustListenAdUninstall().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.happygame")));
		assertTrue(logged("game01_ggxiezai"));
	}

	@Test
	public void anAdWithOnlyItsSecondImageKeepsItAsImageTwo() throws Exception {
		MyEntryAd ad = MyEntryAd.getInstance(app);
		ad.load("quiz01", "activity");
		waitFor(() -> ad.getAd() != null);
		// quiz01 has only its second image; asking for type 3 must come back as type 3, with the
		// server's 60-pixel-high bitmap.
		ad.downloadImage(3);
		assertEquals(3, await(MyEntryAd.imageLoadedAction).getIntExtra("image_type", -1));
		assertEquals(60, ad.loadImage(3).getHeight());
	}

	@Test
	public void detailPageOfAnAdResourceShowsThePayingEntryAndATapGetsTheAd() throws Exception {
		CommonResource res = new CommonResource();
		res.setIntroduction("ad_game01");
		res.setIsAD(true);
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Building page 0 of a new adapter for the ad resource is enough to show the ad entry view
		// with a 96-pixel-wide image.
		View page = new GalleryAdapter2(activity, 0, Arrays.asList(res)).getView(0, null, null);
		SingleEntranceView view = (SingleEntranceView) page.findViewById(R.id.spdetail_gallery_item_img_enter_ad);
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals(96, ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap().getWidth());

		MyEntryAd ad = MyEntryAd.getInstance(app);
		waitFor(() -> ad.getAd() != null);
		// a Gallery builds the next page too: its ad, not this page's, is loaded last
		res.setIntroduction("ad_game02");
		new GalleryAdapter2(activity, 0, Arrays.asList(res)).getView(0, null, null);
		waitFor(() -> ad.getAd() != null);
		// Tapping the first page's view must load ad info of type activity and finish a download.
		view.performClick();
		assertEquals("activity", await(MyEntryAd.adInfoLoadedAction).getStringExtra("ad_type"));
		await(MyEntryAd.apkFinishAction);
	}
}
