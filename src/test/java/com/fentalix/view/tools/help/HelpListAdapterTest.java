package com.fentalix.view.tools.help;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import baba.qu.na.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpListAdapterTest {

	@Test
	public void rowsShowQuestionAnswerAndArrowFromTheBuiltLayouts() {
		Context context = RuntimeEnvironment.getApplication();
		// Raw Map lists, as the adapter's constructor takes. Groups are read under "GroupQuestion"
		// and children under "ChildAnswer".
		List<Map> groups = new ArrayList<Map>();
		List<Map> children = new ArrayList<Map>();
		Map<String, String> group = new HashMap<String, String>();
		group.put("GroupQuestion", "How do I unlock?");
		groups.add(group);
		Map<String, String> child = new HashMap<String, String>();
		child.put("ChildAnswer", "Drag the handle.");
		children.add(child);
		HelpListAdapter adapter = new HelpListAdapter(context, groups, children);

		View row = adapter.getGroupView(0, false, null, null);
		assertEquals("How do I unlock?", ((TextView) row.findViewById(R.id.text_question_content)).getText().toString());
		ImageView arrow = (ImageView) row.findViewById(R.id.image_expand_browser_tint);
		// The arrow is told apart by the drawable resource its background was made from: right
		// when collapsed.
		assertEquals(R.drawable.expandablelist_arrow_2_right, Shadows.shadowOf(arrow.getBackground()).getCreatedFromResId());
		// Passes the row back as the convert view, so the same arrow must be updated in place to
		// point down when expanded.
		adapter.getGroupView(0, true, row, null);
		assertEquals(R.drawable.expandablelist_arrow_2_down, Shadows.shadowOf(arrow.getBackground()).getCreatedFromResId());

		// Group 0, child 0, marked as the last child.
		View answer = adapter.getChildView(0, 0, true, null, null);
		assertEquals("Drag the handle.", ((TextView) answer.findViewById(R.id.child_text)).getText().toString());
	}
}
