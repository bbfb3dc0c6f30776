/*
 * Lays the adapter's BgResource items out in rows of three cells, with a phone gallery cell placed
 * before the first item, so item i sits in cell i + 1. getCount turns the item count into a row
 * count, and getView reuses one holder per row view. bindCell fills each cell from its item index
 * and marks the item whose name matches the saved bgs_choose_id.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

import java.util.List;

/**
 * 在线背景列表，每行三个；第 0 行第 0 格是手机相册，第 p 行第 k 格是第 p*3+k-1 项
 */
public final class DownloadedResourceAdapter extends ArrayAdapter {

	/**
	 * Read once from the display in the constructor. It sets the row height and the size requested
	 * for each thumbnail.
	 */
	private int screenWidth;
	private SharedPreferences preferences;

	public DownloadedResourceAdapter(Context context, int textViewResourceId, List objects) {
		super(context, 0, objects);
		// The context must be an Activity, or this cast throws.
		screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		preferences = context.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		// Gives the rows needed for n items plus the gallery cell: n / 3 + 1 equals ceil((n + 1) /
		// 3). For 5 items that is 2 rows holding 6 cells; for 6 items it is 3 rows holding 7
		// cells.
		return super.getCount() / 3 + 1;
	}

	/**
	 * 没有新的一页时调用；列表就是加载器的在线列表，已显示的项都留着，这里没有别的项要清
	 */
	public void clearItems() {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "layout_bakcground_resource_item"), null);
			holder = new ResourceViewHolder();
			holder.firstImage = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "relative_image_bg_item"));
			holder.secondImage = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "relative_image_bg_item2"));
			holder.thirdImage = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "relative_image_bg_item3"));
			holder.firstUsedIcon = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "relative_icon_bg_used"));
			holder.secondUsedIcon = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "relative_icon_bg_used2"));
			holder.thirdUsedIcon = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "relative_icon_bg_used3"));
			holder.layout1 = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(getContext(), "background_resource_item_relative1"));
			holder.layout2 = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(getContext(), "background_resource_item_relative2"));
			holder.layout3 = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(getContext(), "background_resource_item_relative3"));
			// Row height depends only on screen width. For example, a width of 1080 gives (1080 -
			// 100) * 5 / 9 = 544 pixels in integer math.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (screenWidth - 100) * 5 / 9));
			convertView.setTag(holder);
		} else {
			holder = (ResourceViewHolder) convertView.getTag();
		}
		// The choice is read on every getView, so a changed choice shows as soon as the list
		// redraws.
		String chosen = preferences.getString("bgs_choose_id", null);
		// Row p covers indices 3p - 1 to 3p + 1. Row 0 gives -1, 0 and 1, and row 1 gives 2, 3 and
		// 4.
		bindCell(position * 3 - 1, holder.layout1, holder.firstImage, holder.firstUsedIcon, chosen);
		bindCell(position * 3, holder.layout2, holder.secondImage, holder.secondUsedIcon, chosen);
		bindCell(position * 3 + 1, holder.layout3, holder.thirdImage, holder.thirdUsedIcon, chosen);
		return convertView;
	}

	private void bindCell(int index, RelativeLayout layout, ImageView image, ImageView used, String chosen) {
		// Only index -1 reaches here, in the first cell of row 0. Its mark shows when the saved
		// choice is the string -1.
		if (index < 0) {
			// 手机相册
			layout.setVisibility(View.VISIBLE);
			image.setImageResource(ResourceUtil.getDrawableId(getContext(), "image_phone_gallery"));
			used.setVisibility("-1".equals(chosen) ? View.VISIBLE : View.GONE);
		} else if (index < super.getCount()) {
			// This branch is reached for indices below the item count, not below getCount, which
			// counts rows here.
			BgResource res = (BgResource) getItem(index);
			layout.setVisibility(View.VISIBLE);
			// Each thumbnail is requested at a third of the screen width on both sides.
			Bitmap b = BackgroundLoader.getInstance(getContext()).loadBitmap(res, screenWidth / 3, screenWidth / 3);
			image.setImageBitmap(b);
			used.setVisibility(res.getName().equals(chosen) ? View.VISIBLE : View.GONE);
		} else {
			// INVISIBLE keeps the cell's space, so the filled cells of the last row stay in their
			// columns.
			layout.setVisibility(View.INVISIBLE);
		}
	}
}
