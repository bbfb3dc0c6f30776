/*
 * Lists background choices three to a row, with the first cell of the first row kept for an album
 * background and every other cell showing one BgResource. getCount turns the item count into rows,
 * and getView maps each row back to item indices, so the two must agree on that layout. Each bind
 * reads the chosen id from the "bgs_choose_xml" preferences and highlights the cell whose resource
 * name matches it, or the album cell when the id is "-1". Bitmaps come from the BackgroundLoader
 * singleton, sized by the screen dimensions read once in the constructor.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.BgResource;
import com.fentalix.tool.ResourceUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Holds raw items that getView casts to BgResource, so any other element type fails only when its
 * row is bound.
 */
public final class BackgroundAdapter extends ArrayAdapter {

	/**
	 * Display width in pixels, read once at construction; it sets the row height and the bitmap
	 * size asked of the loader.
	 */
	private int screenWidth;
	/**
	 * Display height, passed as the target height for the bitmaps of the second and third cells.
	 */
	private int screenHeight;
	/**
	 * Holds the chosen background id under "bgs_choose_id"; getView reads it on every bind, so a
	 * new choice shows once the list redraws.
	 */
	private SharedPreferences preferences;

	/**
	 * The context must be an Activity, because the constructor casts it to reach the window
	 * manager; textViewResourceId is ignored and 0 goes to the superclass, since getView inflates
	 * its own rows.
	 */
	public BackgroundAdapter(Context context, int textViewResourceId, List objects) {
		super(context, 0, objects);

		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

		this.preferences = context.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE);
	}

	@Override
	public final int getCount() {
		// Rows needed for count items plus the one gallery slot. Example: 5 items → 5/3+1 = 2
		// rows, cells: gallery, 0, 1 | 2, 3, 4.
		int count = super.getCount();

		// An empty list still yields one row, so the album cell stays reachable; getView then
		// hides the other two cells because 0 <= 0.
		if (count == 0) {
			return 1;
		}

		return (count / 3) + 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View result = null;
		ViewHolder holder = null;
		// Null means nothing has been chosen yet, so every cell gets the plain background.
		String chosen = this.preferences.getString("bgs_choose_id", null);
		// New rows inflate the three-cell layout and keep its views in a ViewHolder tag; recycled
		// rows reuse that holder, so each branch below must reset any highlight, image or
		// visibility a previous row may have left.
		if (convertView == null) {

			holder = new ViewHolder();
			result = LayoutInflater.from(this.getContext()).inflate(
				ResourceUtil.getLayoutId(this.getContext(), "layout_bakcground_resource_item"), null);
			holder.image1 = (ImageView) result.findViewById(ResourceUtil.getId(this.getContext(),
				"relative_image_bg_item"));
			holder.layout1 = (RelativeLayout) result.findViewById(ResourceUtil.getId(this.getContext(),
				"background_resource_item_relative1"));

			holder.image2 = (ImageView) result.findViewById(ResourceUtil.getId(this.getContext(),
				"relative_image_bg_item2"));
			holder.layout2 = (RelativeLayout) result.findViewById(ResourceUtil.getId(this.getContext(),
				"background_resource_item_relative2"));

			holder.image3 = (ImageView) result.findViewById(ResourceUtil.getId(this.getContext(),
				"relative_image_bg_item3"));
			holder.layout3 = (RelativeLayout) result.findViewById(ResourceUtil.getId(this.getContext(),
				"background_resource_item_relative3"));

			result.setTag(holder);
			// Rows fill the list, whose thirds BGGridView takes as columns. A 720 px screen gives rows 344 high.
			result.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ((screenWidth - 100)) * 5 / 9));

		} else {
			result = convertView;
			holder = (ViewHolder) result.getTag();
		}

		// Row 0's first cell is the album entry rather than an item, which is why getCount adds a
		// row and later rows start their items at position*3-1.
		if (position == 0) {
			if (chosen != null && chosen.equals("-1")) {// 本地相册背景
				// Decodes the album image file named by BackgroundLoader; a missing file or any
				// other failure shows the stock gallery drawable instead, and the cell is still
				// highlighted afterwards.
				try {
					FileInputStream fis = new FileInputStream(BackgroundLoader.getInstance(getContext()).getAlbumBackground());
					Bitmap bmp = BitmapFactory.decodeStream(fis);
					holder.image1.setImageBitmap(bmp);
					fis.close();
					// The album badge is shown only after the image has decoded and been set.
					result.findViewById(ResourceUtil.getId(this.getContext(), "relative_icon_bg_albums")).setVisibility(
						View.VISIBLE);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					holder.image1.setImageDrawable(this.getContext().getResources()
							.getDrawable(ResourceUtil.getDrawableId(this.getContext(), "image_phone_gallery")));
				} catch (Exception e) {
					holder.image1.setImageDrawable(this.getContext().getResources()
							.getDrawable(ResourceUtil.getDrawableId(this.getContext(), "image_phone_gallery")));
				}
				holder.layout1.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_selected_bg"));
			} else {
				// 本地背景
				result.findViewById(ResourceUtil.getId(this.getContext(), "relative_icon_bg_albums")).setVisibility(
					View.GONE);
				// When any other background is chosen, the album cell gets no highlight, no badge
				// and the stock gallery image.
				holder.layout1.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
				holder.image1.setImageDrawable(this.getContext().getResources()
						.getDrawable(ResourceUtil.getDrawableId(this.getContext(), "image_phone_gallery")));
			}
		} else {
			// Later rows never show the album badge; hiding it here clears it from a recycled row
			// 0 view.
			result.findViewById(ResourceUtil.getId(this.getContext(), "relative_icon_bg_albums")).setVisibility(
				View.GONE);
			if (chosen != null) {
				// Cell one of row p holds item 3p-1: row 1 shows item 2 and row 2 shows item 5.
				BgResource pr1 = (BgResource) getItem(position * 3 - 1);
				if (pr1.getName().equals(chosen)) {
					holder.layout1.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_selected_bg"));
				} else {
					holder.layout1.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
				}
			} else {
				holder.layout1.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
			}

			Bitmap b = BackgroundLoader.getInstance(this.getContext()).loadBitmap((BgResource) getItem(position * 3 - 1), screenWidth,
				screenWidth);
			holder.image1.setImageBitmap(b);
		}

		// Cells two and three hold items 3p and 3p+1. Example with 4 items, row 1: cell two shows
		// item 3, and because 4 <= 4 cell three is hidden.
		int default_pos = position * 3;
		// No item for cell two means none for cell three either, so both are hidden; INVISIBLE
		// keeps their space in the row.
		if (super.getCount() <= (default_pos)) {
			result.findViewById(ResourceUtil.getId(this.getContext(), "background_resource_item_relative2"))
					.setVisibility(View.INVISIBLE);
			result.findViewById(ResourceUtil.getId(this.getContext(), "background_resource_item_relative3"))
					.setVisibility(View.INVISIBLE);
		} else {
			if (chosen != null) {
				BgResource pr2 = (BgResource) getItem(default_pos);
				if (pr2.getName().equals(chosen)) {
					holder.layout2.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_selected_bg"));
				} else {
					holder.layout2.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
				}
			} else {
				holder.layout2.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
			}

			Bitmap b = BackgroundLoader.getInstance(this.getContext()).loadBitmap((BgResource) getItem(default_pos), screenWidth,
				screenHeight);
			holder.image2.setImageBitmap(b);

			// Only cell two has an item here; it is made visible again in case a recycled row had
			// hidden it.
			if (super.getCount() <= (position * 3 + 1)) {
				result.findViewById(ResourceUtil.getId(this.getContext(), "background_resource_item_relative2"))
						.setVisibility(View.VISIBLE);
				result.findViewById(ResourceUtil.getId(this.getContext(), "background_resource_item_relative3"))
						.setVisibility(View.INVISIBLE);
			} else {
				if (chosen != null) {
					BgResource pr3 = (BgResource) getItem(position * 3 + 1);
					if (pr3.getName().equals(chosen)) {
						holder.layout3.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(),
							"list_item_1_selected_bg"));
					} else {
						holder.layout3.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
					}
				} else {
					holder.layout3.setBackgroundResource(ResourceUtil.getDrawableId(this.getContext(), "list_item_1_bg"));
				}

				b = BackgroundLoader.getInstance(this.getContext()).loadBitmap((BgResource) getItem(default_pos + 1), screenWidth,
					screenHeight);
				holder.image3.setImageBitmap(b);

				// Both cells are shown explicitly because the recycled view may come from a short
				// last row that hid them.
				result.findViewById(ResourceUtil.getId(this.getContext(), "background_resource_item_relative2"))
						.setVisibility(View.VISIBLE);
				result.findViewById(ResourceUtil.getId(this.getContext(), "background_resource_item_relative3"))
						.setVisibility(View.VISIBLE);
			}
		}

		return result;
	}

}
