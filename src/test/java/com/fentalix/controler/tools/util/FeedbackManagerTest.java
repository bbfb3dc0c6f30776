/*
 * Tests two XML-backed loaders in a Robolectric activity. FeedbackManager reads two questions,
 * refuses to submit one with no selection, logs the chosen index on submit, and marks the item
 * checked for a later manager. WeatherHelper reads two help entries as key and value pairs.
 */
package com.fentalix.controler.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fentalix.controler.tools.feedback.FeedbackItem;
import com.fentalix.controler.tools.model.NameValue;
import com.fentalix.weather.location.WeatherHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackManagerTest {

	@Test
	public void feedbackQuestionsLoadFromXmlAndASubmittedAnswerIsSentAndRemembered() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FeedbackManager manager = new FeedbackManager(activity);
		List<FeedbackItem> items = manager.loadFeedback(activity).getItems();
		assertEquals(2, items.size());
		FeedbackItem item = items.get(0);
		assertEquals("feedback_unlock", item.getId());
		assertEquals("解锁是否顺手？", item.getQuestion());
		assertEquals(3, item.getOptions().size());

		// submitItem returns false before an option is chosen; after index 1 is selected it
		// succeeds and logs the item id with that index.
		assertFalse(manager.submitItem(activity, item));
		item.setSelectedIndex(1);
		assertTrue(manager.submitItem(activity, item));
		assertEquals("onEvent feedback_unlock 1", ShadowLog.getLogsForTag("TCAgent").get(ShadowLog.getLogsForTag("TCAgent").size() - 1).msg);

		// A new manager on the same activity sees the first item checked, so the answer is stored
		// beyond the first manager; the unanswered second item stays unchecked.
		FeedbackManager again = new FeedbackManager(activity);
		again.loadFeedback(activity);
		assertTrue(again.getItems().get(0).isChecked());
		assertFalse(again.getItems().get(1).isChecked());
	}

	@Test
	public void helpItemsLoadFromXml() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List items = WeatherHelper.loadHelpItems(activity).getItems();
		assertEquals(2, items.size());
		assertEquals("怎样设置锁屏密码？", ((NameValue) items.get(0)).getKey());
		assertEquals("在设置中打开密码锁，输入四位数字密码。", ((NameValue) items.get(0)).getValue());
	}
}
