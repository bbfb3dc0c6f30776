/*
 * Fills an entry with an AppConnect ad, keeping the ad's id as the "ad_id" intent extra and its
 * icon via saveBitmap, and opens that ad when the entry is used.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;
import android.graphics.Bitmap;

import com.mobiware.AdInfo;
import com.mobiware.AppConnect;

import java.util.List;

public class EntryMatcherBobo extends DefaultEntryMatcher {

	public EntryMatcherBobo(Context context) {
		super(context);
	}

	@Override
	public synchronized void match(Entry entry) {
		try{
			String ad_id = entry.getIntent().getStringExtra("ad_id");
			// The first match records the current ad's id, so later matches look that ad up in the
			// full list.
			if(ad_id == null){
				AdInfo info = AppConnect.getInstance(mContext).getAdInfo();
				if(info != null){
					Bitmap bitmap = info.getAdIcon();
					entry.getIntent().putExtra("ad_id", info.getAdId());
					saveBitmap(entry, bitmap, info.getAdId());
				}else{
					entry.setStatus(-250);
				}
			}else {
				List<AdInfo> infos = AppConnect.getInstance(mContext).getAdInfoList();
				// No matching id leaves the entry unchanged.
				for(AdInfo info : infos){
					if(ad_id.equals(info.getAdId())){
						saveBitmap(entry, info.getAdIcon(), info.getAdId());
					}
				}
			}
		}catch (Exception e) {
			entry.setStatus(-250);
		}
	}
	
	@Override
	public void toDo(Entry entry) {
		try{
			String ad_id = entry.getIntent().getStringExtra("ad_id");
			if(ad_id != null){
				AppConnect.getInstance(mContext).clickAd(mContext, ad_id);
			}
		}catch (Exception e) {
		}
	}

}
