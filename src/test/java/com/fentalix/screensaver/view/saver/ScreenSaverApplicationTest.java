/*
 * Checks the application start against a local content server that serves stub data files. The
 * server's URL goes into the fentalix.server property in a class-level hook, which runs before the
 * test's application starts. The test polls until the background loader has its groups, then
 * checks entries, a point-change broadcast, a start event in the TCAgent log, and that another
 * onCreate clears a saved location.
 */
package com.fentalix.screensaver.view.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.EntryQuery;
import com.fentalix.da.wrapper.PointManager;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.weather.location.LocationInfo;
import com.fentalix.weather.location.LocationStore;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverApplicationTest {

	@BeforeClass
	public static void server() throws Exception {
		System.setProperty("fentalix.server", ContentServer.start(0, new File("stubs/server/data")).url());
	}

	@Test
	public void startRunsTheInitializersRecordsTheStartAndClearsTheLocation() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ScreenSaverApplication);
		// Loading runs off the main thread: up to 50 polls 100 ms apart, about five seconds, each
		// idling the main looper so posted results land; it stops as soon as a group appears.
		for (int i = 0; i < 50 && BackgroundLoader.getInstance(app).getGroups().isEmpty(); i++) {
			Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		// The stub data yields exactly two background groups.
		assertEquals(2, BackgroundLoader.getInstance(app).getGroups().size());
		assertFalse(EntryManager.getInstance(app).query(EntryQuery.create(app, "EntryMatcherWifi"), -1).isEmpty());
		boolean pointsAsked = false;
		// Any broadcast with the point-change action counts; other broadcasts are ignored.
		for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
			pointsAsked |= PointManager.ACTION_POINT_CHANGE.equals(sent.getAction());
		}
		assertTrue(pointsAsked);
		assertTrue(ShadowLog.getLogsForTag("TCAgent").toString().contains("应用启动"));

		// the next process start clears the stored location
		LocationInfo stored = new LocationInfo();
		stored.setCity("上海");
		stored.setCityCode("101020100");
		new LocationStore(app).saveLocation(stored);
		// A second onCreate on the same application clears the location saved just above, so its
		// city code loads back as null.
		app.onCreate();
		assertNull(new LocationStore(app).loadLocation().getCityCode());
	}
}
