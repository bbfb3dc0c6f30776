/*
 * Drives PointNotEnoughActivity in Robolectric, with PointManager and PointsService reset before
 * each test by clearing their static instance fields. open builds and sets up the activity, then
 * idles the main looper so posted work settles; back sends a back key down and up. Cases covered:
 * the cost and zero balance shown for an unpaid item, paying automatically when awarded points are
 * enough, the refresh spinner, switching to the VIP cost and back, and blocking back while a
 * request runs.
 */
package com.fentalix.da.wrapper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.fentalix.da.wrapper.PointManager;
import com.offerwall.PointsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointNotEnoughActivityTest {

	@Before
	public void freshServices() throws Exception {
		// Both singletons are cleared so points awarded in one test cannot carry into another.
		for (Class<?> c : new Class<?>[] { PointManager.class, PointsService.class }) {
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	private static PointNotEnoughActivity open() {
		PointNotEnoughActivity a = Robolectric.buildActivity(PointNotEnoughActivity.class).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static void back(Activity a) {
		// Down then up, as a real press: Activity acts on back when the key comes up after a
		// tracked down.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void unpaidServiceShowsCostAndNotEnoughAndPaysNothing() {
		PointNotEnoughActivity a = open();
		assertEquals("付费主题", a.pointInfo.title);
		assertEquals("所需积分:2", a.needPointText.getText().toString());
		assertEquals("0", a.currentPointNumberText.getText().toString());
		assertEquals("积分不足,点此赚取积分", a.collectButton.getText().toString());
		assertFalse(a.isFinishing());
		assertEquals(0, PointManager.getInstance(a).getPoints());
		assertFalse(PointManager.getInstance(a).isTestMode());
		// earning: the offer wall has nothing to give, the balance stays 0
		a.collectButton.performClick();
		idle();
		assertEquals(0, PointManager.getInstance(a).getPoints());
		assertFalse(a.isFinishing());
	}

	@Test
	public void pointsGivenByTestArePaidAndBalanceDrops() {
		// Five points are awarded before opening and the item costs 2, so the activity pays at
		// once, finishes with RESULT_OK, and leaves 5 - 2 = 3. That award also switches test mode
		// on.
		PointsService.getInstance(RuntimeEnvironment.getApplication()).awardPoints(5);
		PointNotEnoughActivity a = open();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
		assertEquals("积分支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, PointManager.getInstance(a).getPoints());
		assertTrue(PointManager.getInstance(a).isTestMode());
	}

	@Test
	public void refreshSpinsUntilTheChangeBroadcastAsksAgain() {
		PointNotEnoughActivity a = open();
		// The click starts the spin animation and the waiting text; idling delivers the change
		// broadcast that stops both.
		a.refreshButton.performClick();
		assertNotNull(a.refreshButton.getAnimation());
		assertEquals("正在获取积分,请稍候...", a.collectButton.getText().toString());
		idle();
		assertNull(a.refreshButton.getAnimation());
		assertEquals("积分不足,点此赚取积分", a.collectButton.getText().toString());
	}

	@Test
	public void vipModeAndBackToTheItem() {
		PointNotEnoughActivity a = open();
		assertEquals(android.view.View.VISIBLE, a.findViewById(baba.qu.na.R.id.point_not_enough_vip).getVisibility());
		// Choosing VIP swaps the cost to 8; back then returns to the item's cost of 2 and its icon
		// instead of finishing.
		a.findViewById(baba.qu.na.R.id.point_not_enough_vip).performClick();
		idle();
		assertEquals("VIP", a.pointInfo.title);
		assertEquals("所需积分:8", a.needPointText.getText().toString());
		back(a);
		idle();
		assertFalse(a.isFinishing());
		assertEquals("付费主题", a.pointInfo.title);
		assertEquals("所需积分:2", a.needPointText.getText().toString());
		assertEquals(baba.qu.na.R.drawable.icon, Shadows.shadowOf(((android.widget.ImageView) a.findViewById(baba.qu.na.R.id.point_noy_enough_icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backIsHeldWhileRequesting() {
		PointNotEnoughActivity a = open();
		// While the collect request runs, back only shows a waiting toast; after idling completes
		// the request, back finishes the activity.
		a.collectButton.performClick();
		back(a);
		assertFalse(a.isFinishing());
		assertEquals("正在获取信息，请稍等", ShadowToast.getTextOfLatestToast());
		idle();
		back(a);
		assertTrue(a.isFinishing());
	}
}
