/*
 * Builds one Gallery page for each CommonResource, showing its bitmap, author, size and last
 * operation time, plus an entrance view for items flagged as ads. The page size is fixed once in
 * the constructor from the display height. Each inflated page keeps its child views in a
 * GalleryItemHolder2 stored as the view tag, so a recycled page only has its data bound again.
 * Bitmaps come from the shared BackgroundLoader, which first tries a load and then falls back to
 * its cache.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.entry.AppEntry;
import com.fentalix.controler.tools.entry.paying.PayingEntryFactory;
import com.fentalix.da.wrapper.PointCostFormatter;
import com.fentalix.entrance.view.SingleEntranceView;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.tool.ResourceUtil;

import java.util.List;

public final class GalleryAdapter2  extends ArrayAdapter{
	private int width;
	private int height;
	/**
	 * The textViewResourceId argument is ignored and the superclass gets 0, because getView
	 * inflates its own layout. The context must be an Activity, since the display is read through
	 * its window manager.
	 */
	public GalleryAdapter2(Context context,int textViewResourceId,List<CommonResource> objects){
		super(context,0,objects);
		Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay(); 
		// Height is the display height minus 190dp, converted to pixels and rounded. For example,
		// 1280px at density 2.0 gives 1280 - 380 = 900, and the width is then 900*3/5 = 540, a 3:5
		// portrait page.
		height = display.getHeight() - (int)(190*getContext().getResources().getDisplayMetrics().density+0.5f);
		width = height*3/5;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		GalleryItemHolder2 holder = null;
		// Child views are looked up only when a page is first inflated. A recycled convertView
		// brings its holder back through the tag.
		if(convertView==null){
			holder = new GalleryItemHolder2();
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "layout_spdetail_gallery_item"),null);
			holder.image = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "spdetail_gallery_item_img"));
			convertView.findViewById(ResourceUtil.getId(getContext(), "gallery_item_layout"));
			holder.table = (TableLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "gallery_item_table_message"));
			holder.designer = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "gallery_item_work_designer"));
			holder.size = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "gallery_item_work_size"));
			holder.modifyTime = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "gallery_item_work_modify_time"));
			holder.adView = (SingleEntranceView) convertView.findViewById(ResourceUtil.getId(getContext(), "spdetail_gallery_item_img_enter_ad"));
			convertView.setTag(holder);
			// Gallery.LayoutParams gives every new page the size computed in the constructor.
			convertView.setLayoutParams(new Gallery.LayoutParams(width,height));
		}
		else{
			holder = (GalleryItemHolder2) convertView.getTag();
		}
		// Both loader calls pass -1, -1 as the size. When loadBitmap returns null the cached copy
		// is tried, and if both are null the ImageView is given null.
		Bitmap b = BackgroundLoader.getInstance(getContext()).loadBitmap((CommonResource)getItem(position), -1, -1);
		if(b == null){
			b = BackgroundLoader.getInstance(getContext()).getCachedBitmap((CommonResource) getItem(position),-1,-1);
		}
		holder.image.setImageBitmap(b);
		holder.designer.setText(((CommonResource) getItem(position)).getResourceAuthor());
		holder.size.setText(((CommonResource) getItem(position)).getResourceSize());
		holder.modifyTime.setText(((CommonResource) getItem(position)).getLastOperationTime());
		
		// Ad visibility is set on every call, because a recycled page may have shown the ad for
		// another position.
		if(((CommonResource) getItem(position)).getIsAD()){
			if(PointCostFormatter.getInstance(getContext()).isEnabled()){
				AppEntry app = new AppEntry();
				Resources r = getContext().getResources();
				Drawable drawable = r.getDrawable(ResourceUtil.getDrawableId(getContext(), "image_enter_game"));
				String name = ((CommonResource) getItem(position)).getIntroduction();
				//截取name
				name = name.substring(name.indexOf("_")+1);
				app.setName(name);
				// The cast requires the image_enter_game drawable to be a BitmapDrawable.
				app.setIcon(((BitmapDrawable)drawable).getBitmap());
				app.setType("activity");
				holder.adView.bind(getContext(), PayingEntryFactory.createEntry(1, app));
				holder.adView.setVisibility(View.VISIBLE);
			} else {
				holder.adView.setVisibility(View.GONE);
			}
		} else {
			holder.adView.setVisibility(View.GONE);
		}
			
		
		return convertView;
	}

}
