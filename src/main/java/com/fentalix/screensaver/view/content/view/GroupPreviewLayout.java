/*
 * Builds one category row from an inflated layout and sets its title. It then splits the resource
 * list into pages of up to three and gives them to the row's OneTimeGallery through a new
 * GalleryAdapter.
 */
package com.fentalix.screensaver.view.content.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.view.content.adapter.GalleryAdapter;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.view.tools.view.OneTimeGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的一行：标题和一个每页三个资源的 Gallery
 */
public class GroupPreviewLayout extends LinearLayout {

	public GroupPreviewLayout(Context context, String title, String typeId, List<CommonResource> resources, String name) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(ResourceUtil.getLayout(context, "layout_website_horizontalscroll"), this);
		TextView titleView = (TextView) findViewById(ResourceUtil.getId(context, "layout_website_item_title"));
		titleView.setText(title);
		updateResources(this, resources, typeId);
	}

	/**
	 * 用新的资源列表重建该行 Gallery 的页
	 */
	public void updateResources(View row, List<CommonResource> resources, String typeId) {
		// A null list leaves the gallery with whatever adapter it already had.
		if (resources == null) {
			return;
		}
		OneTimeGallery gallery = (OneTimeGallery) row.findViewById(ResourceUtil.getId(getContext(), "content_combain_layout_gallery"));
		List<Object> pages = new ArrayList<Object>();
		// Example: 7 resources give pages of 3, 3 and 1 items. Math.min keeps the last slice
		// inside the list.
		for (int i = 0; i < resources.size(); i += 3) {
			// Each page is copied out of the subList view, so the pages stay separate from the
			// source list.
			pages.add(new ArrayList<CommonResource>(resources.subList(i, Math.min(i + 3, resources.size()))));
		}
		gallery.setAdapter(new GalleryAdapter(getContext(), 0, pages));
	}
}
