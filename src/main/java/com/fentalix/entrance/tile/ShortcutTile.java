/*
 * Base for a tile that fills its layout with a single clickable image. The constructor calls
 * initView, builds the image, installs a TileClickListener and then calls updateIcon. So
 * subclasses set their fields in initView and fetch the image afterwards with getImageView.
 * onDetach runs when the tile leaves the window.
 */
package com.fentalix.entrance.tile;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShortcutTile extends LinearLayout {
	private Context context;
	private LinearLayout container;
	private ImageView imageView;
	
	protected abstract void initView(Context context);
	protected abstract void updateIcon(ImageView iconBackground);
	protected abstract void onTap();
	protected abstract void onDetach();

	/**
	 * This starts at construction time, so TileClickListener ignores taps during the first 1.5 s
	 * of the tile's life.
	 */
	long lastClickTime;
	public ShortcutTile(Context context) {
		super(context);
		this.context = context;
		initView(this.context);
		container = this;
		
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView = new ImageView(this.context);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView);
		
		lastClickTime = System.currentTimeMillis();
		imageView.setOnClickListener(new TileClickListener(this));
		updateIcon(imageView);
	}
	
	protected final ImageView getImageView() {
		return imageView;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		onDetach();
		super.onDetachedFromWindow();
	}
}
