/*
 * Lazily created singleton over PointsService that caches the last known balance and the current
 * PointInfo. Every service callback stores the balance it reports in points. Refresh, collectPoint
 * and a completed payment also broadcast ACTION_POINT_CHANGE, so receivers can read getPoints
 * again. requestPoint checks connectivity, queries the balance, spends the item's cost only when
 * the balance covers it, and reports each stage to a PointCallback. saveState and restoreState
 * carry the balance and the PointInfo through a Bundle.
 */
package com.fentalix.da.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;

import com.fentalix.controler.tools.util.NetworkUtil;
import com.offerwall.PointsService;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 积分管理: 余额, 支付, 赚取积分; 余额变化或刷新完成时发送广播point_change
 */
public final class PointManager {

	public static final String ACTION_POINT_CHANGE = "com.fentalix.da.wrapper.point_change";

	private static PointManager instance;

	private final Context context;
	private final PointsService service;
	/**
	 * Last balance reported by the service; 0 until the first callback arrives.
	 */
	private int points = 0;
	/**
	 * Loaded from assets on the first getPointInfo call, or replaced by restoreState.
	 */
	private PointInfo pointInfo;

	private PointManager(Context context) {
		this.context = context;
		this.service = PointsService.getInstance(context);
	}

	public static synchronized PointManager getInstance(Context context) {
		if (instance == null) {
			instance = new PointManager(context.getApplicationContext());
		}
		return instance;
	}

	public void init() {
		refresh();
	}

	public boolean isTestMode() {
		return service.isTestMode();
	}

	public int getPoints() {
		return points;
	}

	/** 当前购买的项目, 默认读自assets的point/view_xml/payingparams.xml */
	public PointInfo getPointInfo() {
		if (pointInfo == null) {
			pointInfo = loadPointInfo();
		}
		return pointInfo;
	}

	/** 查询余额, 足够则支付info所需积分 */
	public void requestPoint(Context ctx, final PointInfo info, final PointCallback callback) {
		// When offline, onNetworkError is reported and the service is never called.
		if (!NetworkUtil.isNetworkConnected(context)) {
			callback.onNetworkError();
			return;
		}
		service.queryPoints(new PointsService.Listener() {
			public void onPoints(int balance) {
				points = balance;
				// Example: a balance of 30 with costMode 50 reports onPointNotEnough. A balance of
				// 80 reports onPaying and then spends 50.
				if (balance < info.costMode) {
					callback.onPointNotEnough();
					return;
				}
				callback.onPaying();
				service.spendPoints(info.costMode, new PointsService.Listener() {
					public void onPoints(int balance) {
						// points takes the balance reported by the spend callback, and only this
						// path both calls onPaid and broadcasts.
						points = balance;
						callback.onPaid();
						sendPointChange();
					}

					// A refused spend is reported as not enough points, with no broadcast.
					public void onRefused(int balance) {
						points = balance;
						callback.onPointNotEnough();
					}
				});
			}

			// A refused balance query is also reported as not enough points.
			public void onRefused(int balance) {
				points = balance;
				callback.onPointNotEnough();
			}
		});
	}

	/** 赚取积分 */
	public void collectPoint(Activity activity, PointInfo info) {
		service.showOffers(activity, changeListener);
	}

	/** 刷新余额 */
	public void refresh() {
		service.queryPoints(changeListener);
	}

	public void saveState(Bundle outState) {
		outState.putInt("point_points", points);
		// If no info has been loaded yet, getPointInfo reads the asset file here.
		PointInfo info = getPointInfo();
		outState.putString("point_title", info.title);
		outState.putString("point_asset_dir", info.assetDir);
		outState.putString("point_asset_path", info.assetPath);
		outState.putString("point_icon_path", info.iconPath);
		outState.putInt("point_type", info.pointType);
		outState.putInt("point_cost_mode", info.costMode);
	}

	public void restoreState(Context ctx, Bundle savedState) {
		// The cost key marks a bundle written by saveState. Without it nothing is restored and the
		// current balance and info stay as they are.
		if (!savedState.containsKey("point_cost_mode")) {
			return;
		}
		points = savedState.getInt("point_points");
		pointInfo = new PointInfo();
		pointInfo.title = savedState.getString("point_title");
		pointInfo.assetDir = savedState.getString("point_asset_dir");
		pointInfo.assetPath = savedState.getString("point_asset_path");
		pointInfo.iconPath = savedState.getString("point_icon_path");
		pointInfo.pointType = savedState.getInt("point_type");
		pointInfo.costMode = savedState.getInt("point_cost_mode");
	}

	/**
	 * Shared by refresh and collectPoint. A refusal is handled like a normal balance update: the
	 * balance is stored and broadcast.
	 */
	private final PointsService.Listener changeListener = new PointsService.Listener() {
		public void onPoints(int balance) {
			points = balance;
			sendPointChange();
		}

		public void onRefused(int balance) {
			onPoints(balance);
		}
	};

	private void sendPointChange() {
		// The broadcast carries no extras; receivers read the balance through getPoints.
		context.sendBroadcast(new Intent(ACTION_POINT_CHANGE));
	}

	private PointInfo loadPointInfo() {
		PointInfo info = new PointInfo();
		try {
			InputStream is = context.getAssets().open("point/view_xml/payingparams.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				// Only point_info elements are read, and if there are several the last one wins.
				// asset_path and icon_path are never filled from the file.
				if (parser.getEventType() == XmlPullParser.START_TAG && "point_info".equals(parser.getName())) {
					info.title = parser.getAttributeValue(null, "title");
					info.assetDir = parser.getAttributeValue(null, "asset_dir");
					// parseInt throws on a missing or non-numeric attribute, which ends parsing
					// with only the fields set before it.
					info.pointType = Integer.parseInt(parser.getAttributeValue(null, "point_type"));
					info.costMode = Integer.parseInt(parser.getAttributeValue(null, "cost_mode"));
				}
				parser.next();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Even after an error, the partly filled PointInfo is returned and getPointInfo caches it.
		return info;
	}
}
