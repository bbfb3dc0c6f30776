/*
 * Lays out CommonResources three to a row, with each row filling items position*3 to position*3+2
 * into three RelativeLayout slots. getCount reports rows rather than items, so getView reads the
 * list through getItem with indexes derived from the row. One SingleEntranceView ad, supplied by
 * setAdView, is moved into whichever slot's item index matches activePage, taking that slot's
 * title text from the ad Entry. That ad view is removed from every other slot that is bound.
 * Thumbnails are read only from the BackgroundLoader cache, at a third of the adapter's width and
 * height.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.entrance.view.SingleEntranceView;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.tool.ResourceUtil;

import java.util.List;

public final class NetworkPageAdapter extends ArrayAdapter  {
	private int width;
	private int height;
	/**
	 * One ad view is shared by all rows. A view can have only one parent, so it is detached from
	 * its old slot before it is added to a new one.
	 */
	private SingleEntranceView adView;
	private Entry adEntry;
	/**
	 * Item index of the slot that shows the ad, compared as a decimal string. For example, "4"
	 * puts the ad in row 1, slot two.
	 */
	private String activePage;
	public NetworkPageAdapter(Context context, int width, int height,
			List<CommonResource> objects) {
		super(context, 0, objects);
		this.width = width;
		this.height = height;
	}
	
	public void setAdView(SingleEntranceView view, Entry e){
		adView = view;
		adEntry = e;
		// The ad gets the same height as a row, so it fits its slot.
		adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (width-40) * 5/9));
	}
	
	public void setActivePage(String page){
		activePage = page;
	}
	
	@Override
	public int getCount(){
		// Rounds the item count up to whole rows. 7 items give (7-1)/3+1 = 3 rows, 6 give 2, and 0
		// gives 0.
		return super.getCount()==0? 0:(super.getCount()-1)/3 +1;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GalleryItemHolder holderReader = null;
		if(convertView==null){
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "layout_item_imageview_network"), null);
			holderReader = new GalleryItemHolder();
			holderReader.image1 = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_pic"));
			holderReader.title1 = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_network_title"));
			holderReader.download1 = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_network_download"));
			holderReader.image2 = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_pic2"));
			holderReader.title2 = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_network_title2"));
			holderReader.download2 = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_network_download2"));
			holderReader.image3 = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_pic3"));
			holderReader.title3 = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_network_title3"));
			holderReader.download3 = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(), "item_network_download3"));
			// Row height comes from the width. For example, width 760 gives (760-40)*5/9 = 400 px.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (width-40) * 5/9));
			convertView.setTag(holderReader);
		} else {
			holderReader = (GalleryItemHolder) convertView.getTag();
		}
		final GalleryItemHolder holder = holderReader;
		
		// showsAd is true while the current slot shows the ad instead of a resource.
		boolean showsAd = false;
		if(adView != null && activePage != null){
			// The first slot's item index is position*3, and string concatenation turns it into
			// the text compared with activePage.
			if(activePage.equals(position*3+"")){
				showsAd = true;
				//显示广告
				holder.title1.setVisibility(View.VISIBLE);
				holder.title1.setText(adEntry.getText());
				holder.download1.setVisibility(View.GONE);
				
				// If the ad already has a parent in another slot or row it is removed there first,
				// then inserted as the second child of this slot's layout.
				ViewGroup vg = (ViewGroup) adView.getParent();
				if(vg == null){
					RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative1"));
					layout.addView(adView, 1);
				} else {
					vg.removeView(adView);
					RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative1"));
					layout.addView(adView, 1);
				}
			} 
		} 
		// When this slot is not the ad slot, the ad is removed from it in case this recycled row
		// held the ad before.
		if(!showsAd){
			RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative1"));
			if(adView != null){
				layout.removeView(adView);
			}
		}
		
		if(!showsAd){
			//不是显示广告
			CommonResource res = (CommonResource)getItem(position*3);
			holder.title1.setVisibility(View.VISIBLE);
			holder.title1.setText(res.getResourceTitle());
			String url = res.getBigPicture();
			holder.image1.setTag(url);
			// The download marker shows only when getResourceCanUse is exactly "downloaded".
			if(res.getResourceCanUse().equals("downloaded")){
				holder.download1.setVisibility(View.VISIBLE);
			} else {
				holder.download1.setVisibility(View.GONE);
			}
			// Only the cache is read here, so on a miss the slot gets a null bitmap until a later
			// bind.
			Bitmap b = BackgroundLoader.getInstance(getContext()).getCachedBitmap(res, width/3, height/3);
			holder.image1.setImageBitmap(b);
		}
		
		// Last row with a single item: with 7 items, row 2 covers index 6, and 7 <= 7, so slots
		// two and three are set INVISIBLE.
		if(super.getCount() <= position*3+1){
			//只有一项，隐藏后面两项
				convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative2")).setVisibility(View.INVISIBLE);
				convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative3")).setVisibility(View.INVISIBLE);
		} else {
			// showsAd is reset so the first slot's outcome does not carry over. This slot and the
			// third also require adEntry to be non-null.
			showsAd = false;
			if(adView != null && adEntry != null && activePage != null){
				if(activePage.equals((position*3 + 1)+"")){
					showsAd=true;
					holder.title2.setVisibility(View.VISIBLE);
					holder.title2.setText(adEntry.getText());
					holder.download2.setVisibility(View.GONE);
					// The ad slot hides image2, and the resource branch below makes it visible
					// again when the slot shows an item.
					holder.image2.setVisibility(View.GONE);
					
					//在这里将view加入
					ViewGroup vg = (ViewGroup) adView.getParent();
					if(vg == null){
						RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative2"));
						layout.addView(adView,1);
					} else {
						vg.removeView(adView);
						RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative2"));
						layout.addView(adView,1);
					}
				}
			}
			
			if(!showsAd){
				if(adView != null){
					RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative2"));
					layout.removeView(adView);
				}
				
				CommonResource res = (CommonResource)getItem(position*3+1);
				holder.title2.setVisibility(View.VISIBLE);
				holder.title2.setText(res.getResourceTitle());
				String url = res.getBigPicture();
				holder.image2.setTag(url);
				holder.title2.setVisibility(View.VISIBLE);
				if(res.getResourceCanUse().equals("downloaded")){
					holder.download2.setVisibility(View.VISIBLE);
				} else {
					holder.download2.setVisibility(View.GONE);
				}
				Bitmap b = BackgroundLoader.getInstance(getContext()).getCachedBitmap(res, width/3, height/3);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image2.setImageBitmap(b);
			}
			
			// Row with exactly two items: with 8 items, row 2 covers indexes 6 and 7, and 8 <= 8,
			// so only slot three is hidden. Slot two is made visible because a recycled row may
			// have hidden it.
			if(super.getCount() <= position*3+2){
				//只有两项，隐藏第3项
				View vv = convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative2"));
				vv.setVisibility(View.VISIBLE);
				vv = convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative3"));
				vv.setVisibility(View.INVISIBLE);
			} else {
				showsAd = false;
				if(adView != null && adEntry != null && activePage != null){
					if(activePage.equals((position*3 + 2)+"")){
						showsAd=true;
						holder.title3.setVisibility(View.VISIBLE);
						holder.title3.setText(adEntry.getText());
						holder.download3.setVisibility(View.GONE);
						
						//在这里将view加入
						ViewGroup vg = (ViewGroup) adView.getParent();
						if(vg == null){
							RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative3"));
							layout.addView(adView,1);
						} else {
							vg.removeView(adView);
							RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative3"));
							layout.addView(adView,1);
						}
					} 
				} 
				if(!showsAd){
					if(adView != null){
						RelativeLayout layout = (RelativeLayout)convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative3"));
						layout.removeView(adView);
					}
					
					CommonResource res = (CommonResource)getItem(position*3+2);
					holder.title3.setVisibility(View.VISIBLE);
					holder.title3.setText(res.getResourceTitle());
					String url = res.getBigPicture();
					holder.image3.setTag(url);
					if(res.getResourceCanUse().equals("downloaded")){
						holder.download3.setVisibility(View.VISIBLE);
					} else {
						holder.download3.setVisibility(View.GONE);
					}
					Bitmap b = BackgroundLoader.getInstance(getContext()).getCachedBitmap(res, width/3, height/3);
					holder.image3.setImageBitmap(b);
				}
				// In a full row both slots are shown again, since the recycled convertView may
				// come from a short last row.
				View vv = convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative2"));
				vv.setVisibility(View.VISIBLE);
				vv = convertView.findViewById(ResourceUtil.getId(getContext(), "item_gridview_wallpaper_relative3"));
				vv.setVisibility(View.VISIBLE);
				
			}
		}
		
		return convertView;
	}

}
