/*
 * Process-wide singleton that holds one ad at a time and coordinates its data, images and APK
 * install. load fetches or reads a cached XML description into ad. downloadImage and loadImage
 * share file names under adDir. download chooses between opening the installed app, reopening a
 * finished APK, or starting an AdInstallCallback download. The callback classes write back into
 * the package-private fields ad, state, loaded and notification.
 */
package com.fentalix.controler.tools.entry.ads;

import com.fentalix.screensaver.assembly.AssemblyUrls;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.fentalix.controler.tools.datacollect.DataCollector;
import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;
import com.fentalix.controler.tools.storage.StorageUtil;
import com.fentalix.controler.tools.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Random;

public final class MyEntryAd {
	public static String adInfoLoadedAction = "com.fentalix.controler.tools.entry.ads.adinfo_loaded";
	public static String imageLoadedAction = "com.fentalix.controler.tools.entry.ads.image_loaded";
	public static String apkProgressAction = "com.fentalix.controler.tools.entry.ads.apk_progress";
	public static String apkStartAction = "com.fentalix.controler.tools.entry.ads.apk_start";
	public static String apkFinishAction = "com.fentalix.controler.tools.entry.ads.apk_finish";
	public static String apkFailAction = "com.fentalix.controler.tools.entry.ads.apk_fail";
	
	private static String adUrl = AssemblyUrls.SERVER + "/EntranceReturn/getAd.xml";
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000; cached ad files older than this
	 * are fetched again.
	 */
	private static long cacheMillis = 24 * 60 * 60 * 1000;
	
	// 广播名加随机后缀，避免与其他应用的同名广播冲突
	static {
		// The suffix is fixed per process, so receivers must read these fields at run time rather
		// than copy the literal prefixes.
		String suffix = String.valueOf(new Random().nextLong());
		adInfoLoadedAction = adInfoLoadedAction + suffix;
		imageLoadedAction = imageLoadedAction + suffix;
		apkProgressAction = apkProgressAction + suffix;
		apkStartAction = apkStartAction + suffix;
		apkFinishAction = apkFinishAction + suffix;
		apkFailAction = apkFailAction + suffix;
	}
	
	private static MyEntryAd sInstance;
	private StorageUtil storage = new StorageUtil();
	NotificationManager notificationManager;
	String adId;
	private String adType;
	private String adDir;
	AdInfo2 ad;
	Context context;
	/**
	 * showAd sets ready and the load paths set loaded; adInfoLoadedAction is sent by whichever of
	 * the two runs second, provided ad is non-null.
	 */
	boolean ready = false;
	boolean loaded = false;
	/**
	 * Set to -1 by load or status 14, -2 by another failing status, -3 by a completed download, -4
	 * for an empty ad list, and to the progress value while downloading; download proceeds only
	 * for negative values other than -4.
	 */
	int state;
	
	Notification notification;
	
	
	private MyEntryAd(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.context = context.getApplicationContext();
		IntentFilter filter = new IntentFilter();  
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);  
		filter.addDataScheme("package");  
		this.context.registerReceiver(new AdAppListener(this), filter);
	}

	/**
	 * Not synchronized; the first caller's context supplies the notification service and the
	 * registered install receiver.
	 */
	public static MyEntryAd getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new MyEntryAd(context);
		}
		return sInstance;
	}
	
	/**
	 * The path must match downloadImage's naming for the same type: 0 icon, 1 poster, 2 first
	 * image, 3 second image; Uri.encode turns the URL into one file-name segment.
	 */
	public final Bitmap loadImage(int imageType) {
		String filePath = null;
		if (this.ad != null) {
			switch (imageType) {
			case 0:
				filePath = adDir + "/icon_" + Uri.encode(this.ad.getIcon());
				break;
			case 1:
				filePath = adDir + "/poster_" + Uri.encode(this.ad.getPoster());
				break;
			case 2:
				filePath = adDir + "/img_1_" + Uri.encode(this.ad.getImages().get(0));
				break;
			case 3:
				filePath = adDir + "/img_2_" + Uri.encode(this.ad.getImages().get(1));
				break;
			}
		}

		return BitmapFactory.decodeFile(filePath);
	}
	
	public final void showAd() {
		if (loaded && ad != null) {
			Intent intent = new Intent(adInfoLoadedAction);
			intent.putExtra("ad_type", adType);
			context.sendBroadcast(intent);
			loaded = true;
		}
		
		ready = true;
	}
	
	public final void load(final String aId, final String aType) {
		// Calling again with the current id does nothing; only a new id resets state and fetches
		// data.
		if (!aId.equals(this.adId)) {
			state = -1;
			ad = null;
			ready = false;
			this.adDir = StorageUtil.getStorageDir(this.context) + "/.entrydata/.ad/" + aId;
			new File(adDir).mkdirs();
			this.adId = aId;
			this.adType = aType;
			DownloadRequest request = new DownloadRequest();
			request.key = "load_ad_info" + this.adId;
			request.streamMode = true;
			request.filePath = adDir + "/" + this.adId;
			request.url = adUrl + "?id="+ this.adId;
			
			File file = new File(request.filePath);
			// Example: a file written 25 hours ago gives lastModified + 86,400,000 ≤ now, so it is
			// downloaded again; one written 2 hours ago is parsed in place.
			if (!file.exists() || file.lastModified() + cacheMillis <= System.currentTimeMillis()) {
				DownloadManager.getInstance().startDownload(request, new AdLoadCallback(this, aType));
			} else {
				try {
					// Mirrors AdLoadCallback.onComplete; a null list from a corrupt file leaves
					// loaded unchanged and ad null, with no retry.
					List list = AdDownloadCallback.parse(new FileInputStream(file));
					if (list != null) {
						if (list.size() > 0) {
							this.ad = (AdInfo2)list.get(0);
							if (this.ready && this.ad != null) {
								Intent intent = new Intent(adInfoLoadedAction);
								intent.putExtra("ad_type", adType);
								this.context.sendBroadcast(intent);
							}
							loaded = true;
						} else {
							AdInfo2 info = new AdInfo2();
							info.setInfo("内容已经过期了，看官请回吧。");
							this.ad = info;
							state = -4;
							if (this.ready && this.ad != null) {
								Intent intent = new Intent(adInfoLoadedAction);
								intent.putExtra("ad_type", adType);
								this.context.sendBroadcast(intent);
							}
							loaded = true;
						}
						
					}
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public final AdInfo2 getAd() {
		return this.ad;
	}
	
	/**
	 * Broadcasts imageLoadedAction at once when the file already exists; otherwise it downloads
	 * the file, and AdImageCallback sends the same broadcast on success.
	 */
	public final void downloadImage(int imageType) {
		String filePath = null;
		String url = null;
		if (this.ad != null) {
			switch (imageType) {
			case 0:
				filePath = adDir + "/icon_" + Uri.encode(this.ad.getIcon());
				url = this.ad.getIcon();
				break;
			case 1:
				filePath = adDir + "/poster_" + Uri.encode(this.ad.getPoster());
				url = this.ad.getPoster();
				break;
			case 2:
				filePath = adDir + "/img_1_" + Uri.encode(this.ad.getImages().get(0));
				url = this.ad.getImages().get(0);
				break;
			case 3:
				filePath = adDir + "/img_2_" + Uri.encode(this.ad.getImages().get(1));
				url = this.ad.getImages().get(1);
				break;
			}


			File file = new File(filePath);
			if (file.exists()) {
				Intent intent = new Intent(imageLoadedAction);
				intent.putExtra("image_type", imageType);
				this.context.sendBroadcast(intent);
			} else {
				DownloadRequest request = new DownloadRequest();
				request.key = adId + "_" + imageType;
				request.streamMode = true;
				request.filePath = filePath;
				request.url = url;
				
				DownloadManager.getInstance().startDownload(request, new AdImageCallback(this, imageType));
			}
			
		}
	}

	public final boolean isAppInstalled() {
		return ad != null
				&& context.getPackageManager().getLaunchIntentForPackage(ad.getPackageName()) != null;
	}
	
	/**
	 * Entry point for the install action; with no network it only broadcasts apkFailAction and
	 * leaves state untouched.
	 */
	public final void download() {
		// 没有网络，发广播
		if (!NetworkUtil.isNetworkConnected(this.context)) {
			this.context.sendBroadcast(new Intent(apkFailAction));
		} else {
			// A non-negative state means a download is in progress; -4 means the ad list was
			// empty, so there is nothing to install.
			if (state >= 0 || state == -4) {
				return;
			}
			final SharedPreferences preferences = context.getSharedPreferences("lf_myad_installation_log",
					Context.MODE_PRIVATE);
			// 对于未安装应用 点击使用时 先判断本地缓存记录中安装完成 如果已完成直接打开返回 如果未完成则重新下载
			// 启动应用后 记录广告启动次数 
			String downloadDir = this.storage.getStorageDir(this.context) + "/download";
			final String filePath = downloadDir + "/" + this.adId + ".apk";
			
			if (this.ad != null) {
				DownloadRequest request = new DownloadRequest();
				request.key = "ad_" + this.adId;
				request.tag = this.adId;
				request.url = this.ad.getApk();
				request.filePath = filePath;
				request.streamMode = false;
				
				if (!DownloadManager.getInstance().isDownloading(request)) {
					// 不是用下载来判断是否安装完成
					// 而是用数据是否安装判断是否完成
					
					File file = new File(filePath);
					Intent intent = context.getPackageManager().getLaunchIntentForPackage(this.ad.getPackageName());
					// With no launch intent the package counts as not installed; the flag set by
					// AdInstallCallback then decides whether an existing file is complete.
					if (intent == null) {
						if (!file.exists()) {
							DownloadManager.getInstance().startDownload(request, new AdInstallCallback(this, preferences));
						} else {
							if (preferences.getBoolean(this.adId, false)) {
								Intent i = new Intent(Intent.ACTION_VIEW);
			                    i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			                    this.context.startActivity(i);
							} else {
								// 安装包未标记下载完成，删除后重新下载
								new File(filePath).delete();
								// The file is gone by now, so this recursion starts a fresh
								// download rather than looping.
								download();
							}
						}							
					} else {
						// The app is installed: report a launch event and open it instead of
						// downloading.
						DataCollector.getInstance(context).collect("ggtj", this.adId + "_ggqd");
						context.startActivity(intent);
					}
				}
			}
		}
	}
	
	public final int getState() {
		return this.state;
	}
	
	/**
	 * Uses the same "ad_" + adId key as download; state is left to whatever the callback reports.
	 */
	public final void cancelDownload() {
		if (this.ad != null) {
			DownloadManager.getInstance().cancelByKey("ad_" + this.adId);
		}
	}
}
