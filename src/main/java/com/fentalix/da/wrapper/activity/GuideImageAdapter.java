/*
 * Turns each list item, an asset path string, into a new full-size ImageView that shows that asset
 * decoded as a bitmap.
 */
package com.fentalix.da.wrapper.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 引导图片的Adapter, 每项为assets里的图片路径; 每个ImageView都放BitmapDrawable
 */
public class GuideImageAdapter extends ArrayAdapter<Object> {

	public GuideImageAdapter(Context context, int textViewResourceId, List listItems) {
		// The item layout id passed to the superclass is 0 because getView builds every view
		// itself and never inflates one.
		super(context, 0, (List<Object>) listItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(getContext());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
		Bitmap bitmap = null;
		try {
			// The item is cast to String and opened as an asset path, so every item in the list
			// must be a String.
			InputStream is = getContext().getAssets().open((String) getItem(position));
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			// On IOException the bitmap stays null, and the view is still returned with a drawable
			// wrapping it.
			e.printStackTrace();
		}
		image.setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
		return image;
	}
}
