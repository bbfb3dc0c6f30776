/*
 * Loads WebsitePreviewCombain with resource groups from a ContentServer. When the server answers,
 * the screen shows one row per group with the group name and resource titles; when it fails with
 * 500, the error text shows and the list and spinner are hidden.
 */
package com.fentalix.screensaver.view.content.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalix.screensaver.controler.content.BackgroundLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WebsitePreviewCombainTest {

	/**
	 * Shared by both tests and stopped once they have all run. failWith is set at the start of
	 * each test, and the error test resets it at the end.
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
	public void showsOneRowPerGroupWithItsResourceTitles() throws Exception {
		server.failWith = 0;
		WebsitePreviewCombain screen = Robolectric.buildActivity(WebsitePreviewCombain.class).setup().get();
		// The groups load in the background, so the test waits until titles from both groups are
		// visible.
		waitFor(() -> texts(screen.websiteLayout).contains("雪山") && texts(screen.websiteLayout).contains("夜空"));
		assertEquals(2, screen.websiteLayout.getChildCount());
		// Each row's tag is its group id, and the first row belongs to group 1.
		assertEquals("1", screen.websiteLayout.getChildAt(0).getTag());
		List<String> first = texts(screen.websiteLayout.getChildAt(0));
		assertTrue(first.toString(), first.containsAll(List.of("经典", "蓝色时钟", "绿野", "夜空")));
		List<String> second = texts(screen.websiteLayout.getChildAt(1));
		assertTrue(second.toString(), second.containsAll(List.of("风景", "海边", "雪山")));
		assertEquals(View.GONE, screen.progressBar.getVisibility());
	}

	@Test
	public void serverErrorLeavesTheErrorTextShown() throws Exception {
		server.failWith = 500;
		WebsitePreviewCombain screen = Robolectric.buildActivity(WebsitePreviewCombain.class).setup().get();
		// the rows of an earlier test may be cached: the spinner shows while the groups load again
		screen.progressBar.setVisibility(View.VISIBLE);
		// Calls the shared loader directly so a new request is made while the server answers 500.
		BackgroundLoader.getInstance(screen).loadGroups();
		waitFor(() -> screen.errorText.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.scrollMain.getVisibility());
		assertEquals(View.GONE, screen.progressBar.getVisibility());
		server.failWith = 0;
	}

	/**
	 * Idles the main looper before each 100 ms sleep so that callbacks posted by background work
	 * run. It tries up to 100 times, about ten seconds, then asserts the condition.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Gathers text depth-first in child order. A view that is not VISIBLE is skipped together with
	 * all of its children, so hidden labels never count.
	 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return texts;
	}
}
