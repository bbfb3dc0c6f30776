package com.fentalix.entrance.tile;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.tool.ResourceUtil;

/**
 * Tile that starts the app named by an entry's intent.
 */
public final class AppLaunchTile extends ShortcutTile {
	private Context context;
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
		this.context = context;
	}
	
	@Override
	protected final void updateIcon(ImageView iconBackground) {
		iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_jump"));
	}
	
	@Override
	protected final void onTap() {
		// The entry's own intent names the app to start.
		Intent intent = new Intent(entry.getIntent());
		// Needed because the context passed in may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	@Override
	protected final void onDetach() {
	}
}
