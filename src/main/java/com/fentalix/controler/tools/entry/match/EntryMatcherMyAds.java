/*
 * Matcher for the app's own ad entries. It reads the ad id and show type from the entry intent's
 * extras and hands them to the MyEntryAd singleton.
 */
package com.fentalix.controler.tools.entry.match;

import android.content.Context;

import com.fentalix.controler.tools.entry.ads.MyEntryAd;

/**
 * 自家广告入口：匹配时加载广告，点击时展示并下载（已安装则启动）广告应用
 */
public class EntryMatcherMyAds extends DefaultEntryMatcher {

	public EntryMatcherMyAds(Context context) {
		super(context);
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		MyEntryAd.getInstance(mContext).load(entry.getIntent().getStringExtra("ad_id"),
				entry.getIntent().getStringExtra("show_type"));
	}

	@Override
	public void toDo(Entry entry) {
		MyEntryAd ad = MyEntryAd.getInstance(mContext);
		ad.load(entry.getIntent().getStringExtra("ad_id"), entry.getIntent().getStringExtra("show_type"));
		ad.showAd();
		ad.download();
	}
}
