/*
 * Tests the content adapters on their own, with no activity. A grid cell in edit mode deletes its
 * package file and broadcasts the resource type; a click on a type slot broadcasts that group's id
 * and name; and the market message asset loads.
 */
package com.fentalix.screensaver.view.content.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.ScreenGroup;
import com.fentalix.screensaver.view.content.welcome.market.MarketMessageLoader;
import com.fentalix.tool.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceAdaptersTest {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void deleteInEditModeRemovesThePackageAndBroadcasts() throws Exception {
		// An empty file serves as the downloaded package, and the delete click must remove it.
		File zip = new File(app.getFilesDir(), "r7.zip");
		zip.createNewFile();
		CommonResource res = new CommonResource();
		res.setResourceId("7");
		res.setResourceType("2");
		res.setResourceTitle("海边");
		res.setResourcePath(zip.getPath());
		res.setResourceCanUse("downloaded");
		List<CommonResource> items = new ArrayList<>(List.of(res));
		ResourceGridAdapter adapter = new ResourceGridAdapter(app, items, 480, 800);
		adapter.setEditMode(true);
		// With no view to recycle and no parent, getView builds a fresh cell, and in edit mode
		// that cell has the delete view.
		View cell = adapter.getView(0, null, null);
		cell.findViewById(ResourceUtil.getId(app, "gridview_item_delete")).performClick();
		assertFalse(zip.exists());
		assertEquals(0, adapter.getCount());
		// The deletion is the first broadcast. Its value extra carries the resource type "2", not
		// the id "7".
		Intent sent = Shadows.shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("screen_resource_deleted", sent.getAction());
		assertEquals("2", sent.getStringExtra("value"));
	}

	@Test
	public void typeClickBroadcastsTheGroup() {
		List<Object> groups = new ArrayList<>();
		for (String name : new String[] { "经典", "风景" }) {
			ScreenGroup group = new ScreenGroup();
			// Ids come from the list size, so the groups get "1" and "2".
			group.setTypeId(String.valueOf(groups.size() + 1));
			group.setTypeName(name);
			groups.add(group);
		}
		ResourceTypeAdapter adapter = new ResourceTypeAdapter(app, 0, groups);
		View row = adapter.getView(0, null, null);
		// With two groups, the row's third slot stays invisible. Clicking the second slot
		// broadcasts group "2" and its name.
		assertEquals(View.INVISIBLE, row.findViewById(ResourceUtil.getId(app, "resource_type_item_layoyt_3")).getVisibility());
		row.findViewById(ResourceUtil.getId(app, "resource_type_item_layoyt_2")).performClick();
		Intent sent = Shadows.shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("screen_resource_type_change", sent.getAction());
		assertEquals("2", sent.getStringExtra("key_id"));
		assertEquals("风景", sent.getStringExtra("key_name"));
	}

	@Test
	public void marketMessageLoadsFromTheAssets() {
		// Only checks that the market asset gives back a non-null result.
		assertNotNull(MarketMessageLoader.loadMarketMessages(app, "market"));
	}
}
