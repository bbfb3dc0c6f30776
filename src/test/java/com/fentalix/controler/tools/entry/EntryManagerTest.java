package com.fentalix.controler.tools.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.fentalix.controler.tools.entry.match.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntryManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// the manager is one per process: each test's application gets a new one
	@Before
	public void newManager() throws Exception {
		Field instance = EntryManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	private Entry only(String name) {
		List list = EntryManager.getInstance(app).query(EntryQuery.create(app, name), -1);
		assertEquals(1, list.size());
		return (Entry) list.get(0);
	}

	@Test
	public void wifiEntrysMatcherIsFoundByNameAndTogglesWifi() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		EntryManager manager = EntryManager.getInstance(app);
		manager.init();
		Entry entry = only("EntryMatcherWifi");
		assertEquals("WLAN", entry.getText());
		assertEquals(1, entry.getStatus());
		manager.getMatcher(entry).goTo(entry);
		assertEquals(false, wifi.isWifiEnabled());
		assertEquals(0, entry.getStatus());
		manager.getMatcher(entry).goTo(entry);
		assertEquals(true, wifi.isWifiEnabled());
	}

	@Test
	public void appEntryStartsAnInstalledAppOrOpensItsMarketPage() {
		EntryManager manager = EntryManager.getInstance(app);
		manager.init();
		Entry entry = only("微信");
		manager.getMatcher(entry).goTo(entry);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent market = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("market://details?id=com.tencent.mm", market.getDataString());

		ComponentName main = new ComponentName("com.tencent.mm", "com.tencent.mm.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
		entry = only("微信");
		assertNotNull(entry.getRealImage(app));
		manager.getMatcher(entry).goTo(entry);
		assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void removedEntryStaysRemovedAfterInit() {
		EntryManager manager = EntryManager.getInstance(app);
		manager.init();
		manager.remove(EntryQuery.create(app, "GPS"));
		assertEquals(0, manager.query(EntryQuery.create(app, "GPS"), -1).size());
		manager.init();
		assertEquals(0, manager.query(EntryQuery.create(app, "GPS"), -1).size());
		assertEquals(-250, only("EntryMatcherBobo").getStatus());
	}
}
