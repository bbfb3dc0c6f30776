/*
 * When the second category cell of row p is tapped, reads group 3p + 1 from the adapter and sends
 * its id and name through ResourceTypeAdapter.sendTypeChange. For example, row 2 gives group 7.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.view.View;

import com.fentalix.screensaver.controler.content.ScreenGroup;

/**
 * 点一行的第 2 个分类：发分类切换的广播
 */
class SecondTypeClickListener implements View.OnClickListener {

	private ResourceTypeAdapter adapter;
	private int position;

	SecondTypeClickListener(ResourceTypeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ScreenGroup group = (ScreenGroup) adapter.getItem(position * 3 + 1);
		ResourceTypeAdapter.sendTypeChange(adapter, group.getTypeId(), group.getTypeName());
	}
}
