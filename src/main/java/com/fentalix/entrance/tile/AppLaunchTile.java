package com.fentalix.entrance.tile;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.tool.ResourceUtil;

/**
 * Tile that starts an activity chosen from an entry's intent.
 */
public final class AppLaunchTile extends ShortcutTile {
	private Context context6;
	private Entry entry;
	/**
	 * entry is set after super returns, so it is still null while the base constructor runs the
	 * hooks.
	 */
	public AppLaunchTile(Context context, Entry e) {
		super(context);
		entry = e;
	}
	
	@Override
	protected final void initView(Context context) {
		this.context6 = context;
	}
	
	@Override
	protected final void updateIcon(ImageView iconBackground) {
		iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context6, "image_jump"));
	}
	
	@Override
	protected final void onTap() {
		// The target class is the runtime class of the extra read under an empty key.
		Class<?> localClass = entry.getIntent().getStringExtra("").getClass();
		Intent localIntent = new Intent();
		localIntent.setClass(context6, localClass);
		// Needed because the context passed in may not be an activity.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context6.startActivity(localIntent);
	}
	@Override
	protected final void onDetach() {
	}
}
