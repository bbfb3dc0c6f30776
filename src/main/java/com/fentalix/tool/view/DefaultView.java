package com.fentalix.tool.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 快捷栏（WIP: part 10 fills in the tiles and bars)
 */
public class DefaultView extends LinearLayout {

	public DefaultView(Context context) {
		super(context);
	}
}
