/*
 * Single-image module that inflates a layout with one ImageView filling the module, and redraws it
 * whenever the base class reports a new frame or alpha.
 */
package com.fentalix.screensaver.view.saver.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.fentalix.tool.ResourceUtil;

public class ImageModule extends BaseModule2 {

	private ImageView image;
	
	public ImageModule(Context context) {
		super(context);
		addView(
				LayoutInflater.from(getContext()).inflate(
						ResourceUtil.getLayoutId(context, "layout_module_base_image"), null),
				new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        

        image = (ImageView) findViewById(ResourceUtil.getId(context, "module_base_image_img"));
        
        // FIT_XY stretches the image to the module's bounds, so size animations scale it.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public final void clear() {
		image.setImageDrawable(null);
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		// The frame number is used as an image id under the base path and loaded through the
		// shared cache.
		image.setImageDrawable(loadFrame(getBasePath(), getFrame()));
	}

	@Override
	public final void updateAlpha() {
		super.updateAlpha();
		image.setAlpha(this.getAlphaValue());
	}

}
