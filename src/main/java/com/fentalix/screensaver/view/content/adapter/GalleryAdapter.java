/*
 * Fills a gallery in which each item is a list of resources shown as up to three picture slots,
 * each with a title and a download badge. Bitmaps come from BackgroundLoader and are requested at
 * a third of the display's width and height. The last item is treated on its own: the size of its
 * list modulo 3 decides how many slots are filled and which "more" layout is shown. Each view's
 * GalleryItemHolder is kept as its tag, and WebsitePreviewCombain reads it there when it recycles
 * bitmaps.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.tool.ResourceUtil;

import java.util.List;

/**
 * 适用于Gallery的Adapter
 * <br>☆Description: Adapter Used For Gallery
 */
public final class GalleryAdapter extends ArrayAdapter<Object> {

	private Context context;
	private int columnWidth;
	private int columnHeight;
	/**
	 * These point at the "more" layouts of the most recently bound last item and are replaced each
	 * time that item is bound.
	 */
	private RelativeLayout moreLayout;
	private RelativeLayout moreLayout2;
	
	/**
	 * Gallery数据填充适配器的构造方法
	 * @param context		上下文
	 * @param textViewResourceId	未使用
	 * @param listItems		数据源
	 */
	public GalleryAdapter(Context context, int textViewResourceId,
			List<Object> listItems) {
		super(context, 0, listItems);
		this.context = context;
		// The context must be an Activity. On a 1080x1920 display, the column size comes out as
		// 360x640.
		columnWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth() / 3;
		columnHeight = ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight() / 3;

	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayout(context, "layout_content_gallery"), null);
			holder = new GalleryItemHolder();
			holder.image1 = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_image1"));
			holder.image2 = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_image2"));
			holder.image3 = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_image3"));
			holder.title1 = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "item_network_title1"));
			holder.title2 = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "item_network_title2"));
			holder.title3 = (TextView) convertView
					.findViewById(ResourceUtil.getId(context, "item_network_title3"));
			holder.download1 = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "item_network_download1"));
			holder.download2 = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "item_network_download2"));
			holder.download3 = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "item_network_download3"));
			
			convertView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
			 convertView.setTag(holder);
		} else {
			holder = (GalleryItemHolder) convertView.getTag();
		}
		
		// Each item is cast to a list of CommonResource, whatever the adapter's declared element
		// type.
		List<CommonResource> resourcePreviews = (List<CommonResource> ) this.getItem(position);
		
		// Case 0 binds only the first two resources and puts "more" in place of slot three. For
		// example, a list of 3 shows two pictures and "more". Case 1 binds one resource. Case 2
		// binds two.
		if(position==getCount()-1){
			RelativeLayout layout2 = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_relativelayout2"));
			RelativeLayout layout3 = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_relativelayout3"));
			moreLayout = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_relativelayout_more"));
			moreLayout2 = (RelativeLayout) convertView.findViewById(ResourceUtil.getId(context, "content_combain_gallery_relativelayout_more2"));
			
			// Cases 0 and 2 read index 1, so the last item needs at least two resources for them
			// and at least one for case 1.
			switch (resourcePreviews.size()%3) {
			case 0:
				//加载并填充数据
				bindFirstItem(resourcePreviews.get(0), holder);
				bindSecondItem(resourcePreviews.get(1), holder);
			
				//显示：查看更多
				layout3.setVisibility(View.GONE);
				moreLayout2.setVisibility(View.VISIBLE);
				break;
			case 1:
				//加载，填充数据
				bindFirstItem(resourcePreviews.get(0), holder);
				
				// 显示：查看更多
				layout2.setVisibility(View.GONE);
				moreLayout.setVisibility(View.VISIBLE);
				layout3.setVisibility(View.INVISIBLE);
				
				break;
			case 2:
				//加载，填充数据
				bindFirstItem(resourcePreviews.get(0), holder);
				bindSecondItem(resourcePreviews.get(1), holder);
				
				// 显示：查看更多
				moreLayout2.setVisibility(View.VISIBLE);
				layout3.setVisibility(View.GONE);
				
				break;
			}

		}
		else
		{

				//加载，填充数据
				bindFirstItem(resourcePreviews.get(0), holder);
				bindSecondItem(resourcePreviews.get(1), holder);
				//加载，填充数据
				CommonResource resourcePreview2 = resourcePreviews.get(2);
				holder.title3.setVisibility(View.VISIBLE);
				holder.title3.setText(resourcePreview2.getResourceTitle());
				String url3 = resourcePreview2.getBigPicture();
				holder.image3.setTag(url3);
				// Only the exact value "downloaded" shows the download badge.
				if (resourcePreview2.getResourceCanUse().equals("downloaded")) {
					holder.download3.setVisibility(View.VISIBLE);
				}
				else{
					holder.download3.setVisibility(View.GONE);
				}
				Bitmap bm3 = BackgroundLoader.getInstance(getContext()).getBitmap(resourcePreview2,columnWidth,columnHeight);

				holder.image3.setImageBitmap(bm3);
				
			
		}
		return convertView;
	}
	
	private void bindFirstItem(CommonResource resourcePreview,GalleryItemHolder holder){
		holder.title1.setVisibility(View.VISIBLE);
		holder.title1.setText(resourcePreview.getResourceTitle());
		String url1 = resourcePreview.getBigPicture();
		// The image's tag holds the resource's big-picture URL.
		holder.image1.setTag(url1);
		
		if (resourcePreview.getResourceCanUse().equals("downloaded")) {
			holder.download1.setVisibility(View.VISIBLE);
		}
		else{
			holder.download1.setVisibility(View.GONE);
		}
		Bitmap bm1 = BackgroundLoader.getInstance(getContext()).getBitmap(resourcePreview,columnWidth,columnHeight);
		holder.image1.setImageBitmap(bm1);
	
	}
	
	private void bindSecondItem(CommonResource resourcePreview,GalleryItemHolder holder){
		//加载，填充数据
		holder.title2.setVisibility(View.VISIBLE);
		holder.title2.setText(resourcePreview.getResourceTitle());
		String url2 = resourcePreview.getBigPicture();
		holder.image2.setTag(url2);
		if (resourcePreview.getResourceCanUse().equals("downloaded")) {
			holder.download2.setVisibility(View.VISIBLE);
		}
		else{
			holder.download2.setVisibility(View.GONE);
		}
		Bitmap bm2 = BackgroundLoader.getInstance(getContext()).getBitmap(resourcePreview,columnWidth,columnHeight);

		holder.image2.setImageBitmap(bm2);
	}
}
