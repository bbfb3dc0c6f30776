/*
 * Shows one entry as an icon above an optional label and passes clicks to the matcher that
 * EntryManager picks for that entry. bind must run before clicks do anything, because onClick
 * ignores taps until an entry is set.
 */
package com.fentalix.entrance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.match.DefaultEntryMatcher;
import com.fentalix.controler.tools.entry.match.Entry;

/**
 * 单个入口：显示入口的图标和文字，点击交给入口的匹配器
 */
public class SingleEntranceView extends LinearLayout implements View.OnClickListener {
	private ImageView imageView;
	private TextView textView;
	private Entry entry;
	private DefaultEntryMatcher matcher;

	public SingleEntranceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// A height of 0 with weight 1 lets the icon take whatever height the label leaves.
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(this);
	}

	public void bind(Context context, Entry entry) {
		this.entry = entry;
		this.matcher = EntryManager.getInstance(context).getMatcher(entry);
		// match runs on the entry before its image and text are read.
		matcher.match(entry);
		imageView.setImageBitmap(entry.getRealImage(context));
		textView.setText(entry.getText());
		// A null text hides the label, so the icon gets the whole height.
		textView.setVisibility(entry.getText() == null ? GONE : VISIBLE);
	}

	@Override
	public void onClick(View view) {
		if (entry != null) {
			matcher.goTo(entry);
		}
	}
}
