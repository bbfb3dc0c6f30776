/*
 * A tile that switches the flashlight on and off. The light's state is read once, when the tile is
 * built, to pick the open or closed icon. After that, each tap flips the light and sets the
 * matching icon directly.
 */
package com.fentalix.entrance.tile;

import android.content.Context;
import android.widget.ImageView;

import com.fentalix.controler.tools.FlashlightTool;
import com.fentalix.tool.ResourceUtil;

public final class FlashlightTile extends ShortcutTile {
	private Context context;
	private FlashlightTool flashlight;
	private ImageView imageView ;

	public FlashlightTile(Context context) {
		super(context);
		imageView = getImageView();
	}
	
	@Override
	protected final void initView(Context context) {
		// This runs inside the ShortcutTile constructor, before this class's constructor body, so
		// the tool already exists when updateIcon reads it.
		this.context = context;
		flashlight = new FlashlightTool();
	}
	
	@Override
	protected final void updateIcon(ImageView iconBackground) {
		if (flashlight.isOn()) {
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_light_open"));
		} else {
			iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_light_close"));
		}
	}

	@Override
	protected final void onTap() {
		if (flashlight.isOn()) {
			flashlight.turnOff();
			imageView.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_light_close"));
		} else {
			flashlight.turnOn();
			imageView.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_light_open"));
		}
	}
	
	@Override
	protected final void onDetach() {
		flashlight = null;
	}
}
