/*
 * Lazily created singleton that ranks installed app-market packages by priorities taken from the
 * share config. Construction scans every activity that declares ACTION_MAIN. For each known market
 * package it finds, it looks up that package's fixed identifier (1 to 9) in two priority maps of
 * the config and stores the target under its priority in a sorted map. getPrimaryPackage and
 * getSecondaryPackage then return the package with the lowest nonzero priority in each map. The
 * static helpers query and remove entries through EntryManager and do not touch the registry's
 * state.
 */
package com.fentalix.controler.tools.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.fentalix.controler.tools.entry.EntryManager;
import com.fentalix.controler.tools.entry.EntryQuery;
import com.fentalix.controler.tools.share.loader.ShareConfigLoader;
import com.fentalix.controler.tools.share.model.ShareConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MarketRegistry {

	private static MarketRegistry instance;
	/** 评分目标信息 */
	private Map primaryTargets;
	private Map secondaryTargets;
	private Context context;

	public MarketRegistry() {
	}

	private MarketRegistry(Context context) {
		this.context = context;
		initTargets();
	}

	/**
	 * Only the first call's context is used; later calls return the cached instance whatever
	 * context they pass.
	 */
	public static MarketRegistry getInstance(Context context) {
		if (instance == null) {
			instance = new MarketRegistry(context);
		}
		return instance;
	}

	/**
	 * The identifier is autoboxed for the lookups, and a missing entry skips that map. Two markets
	 * with equal priority share a key, so the later put wins.
	 */
	private void registerTarget(ShareConfig config, int identifier, MarketTarget mt) {
		Integer index = (Integer) config.getGivePraisePriority().get(identifier);
		if (index != null) {
			primaryTargets.put(index, mt);
		}

		index = (Integer) config.getPublishHotPriority().get(identifier);
		if (index != null) {
			secondaryTargets.put(index, mt);
		}
	}

	private void initTargets() {
		primaryTargets = new TreeMap();
		secondaryTargets = new TreeMap();
		ShareConfig config = ShareConfigLoader.loadConfig(context);
		// 360
		MarketTarget qihoo = new MarketTarget(this, "com.qihoo.appstore");
		// 安卓市场
		MarketTarget market = new MarketTarget(this, "com.hiapk.marketpho");
		// 应用宝
		MarketTarget gdt = new MarketTarget(this, "com.tencent.android.qqdownloader");
		// 机锋市场
		MarketTarget jifeng = new MarketTarget(this, "com.mappn.gfan");
		// 豌豆荚
		MarketTarget pea = new MarketTarget(this, "com.wandoujia.phoenix2");
		// 百度
		MarketTarget bd = new MarketTarget(this, "com.baidu.appsearch");
		// 安智
		MarketTarget aj = new MarketTarget(this, "cn.goapk.market");
		// 应用汇
		MarketTarget yyh = new MarketTarget(this, "com.yingyonghui.market");
		// 谷歌Play
		MarketTarget gg = new MarketTarget(this, "com.android.vending");

		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		// With flags 0 and no category, a package with several MAIN activities appears several
		// times and is re-registered under the same keys.
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : list) {
			String packageName = info.activityInfo.packageName;
			if (packageName.equals(qihoo.packageName)) {
				registerTarget(config, 1, qihoo);
			}
			if (packageName.equals(market.packageName)) {
				registerTarget(config, 2, market);
			}
			if (packageName.equals(gdt.packageName)) {
				registerTarget(config, 3, gdt);
			}
			if (packageName.equals(jifeng.packageName)) {
				registerTarget(config, 4, jifeng);
			}
			if (packageName.equals(pea.packageName)) {
				registerTarget(config, 5, pea);
			}
			if (packageName.equals(bd.packageName)) {
				registerTarget(config, 6, bd);
			}
			if (packageName.equals(aj.packageName)) {
				registerTarget(config, 7, aj);
			}
			if (packageName.equals(yyh.packageName)) {
				registerTarget(config, 8, yyh);
			}
			if (packageName.equals(gg.packageName)) {
				registerTarget(config, 9, gg);
			}
		}
	}

	/**
	 * 获取次要推广包名
	 */
	public final String getSecondaryPackage() {
		// The TreeMap iterates in ascending key order, so the first entry with a nonzero key holds
		// the lowest nonzero priority. For example, {0: A, 2: B, 5: C} gives B. The method returns
		// null when no such entry exists.
		if (secondaryTargets.size() != 0) {
			for (Iterator it = secondaryTargets.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				Integer key = (Integer) entry.getKey();
				if (key != 0) {
					return ((MarketTarget) entry.getValue()).packageName;
				}
			}
		}
		return null;
	}

	/**
	 * 获取首选推广包名
	 */
	public final String getPrimaryPackage() {
		// Same ascending scan as getSecondaryPackage, over the primary map.
		if (primaryTargets.size() != 0) {
			for (Iterator it = primaryTargets.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				Integer key = (Integer) entry.getKey();
				if (key != 0) {
					return ((MarketTarget) entry.getValue()).packageName;
				}
			}
		}
		return null;
	}

	/**
	 * 查询条目
	 */
	public static List queryEntries(Context context, String className) {
		return EntryManager.getInstance(context).query(EntryQuery.create(context, className), -1);
	}

	public static void removeEntries(Context context, String... itemNames) {
		// Null names are skipped; each remaining name gets its own query and removal.
		for (String itemName : itemNames) {
			if (itemName != null) {
				EntryManager.getInstance(context).remove(EntryQuery.create(context, itemName));
			}
		}
	}
}
