/*
 * Lazily created singleton that finds which of up to six share targets can receive an ACTION_SEND,
 * and starts shares to them. Construction builds a TreeMap from ShareType ids to ShareTarget
 * records and queries each package's image send activities to set activityName and enabled.
 * getAvailableTargets returns the enabled ids in ascending key order for the dialog grid, and
 * getTargetIcon loads an icon for each id. Every share method checks availability first, then
 * picks the text, URL and image by target type. Any bitmap is saved to a fixed external JPEG
 * before the intent is launched.
 */
package com.fentalix.controler.tools.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.fentalix.controler.tools.share.image.ShareType;
import com.fentalix.controler.tools.share.model.ShareContent;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShareManager {

	private static ShareManager instance;
	/** AndroidView的上下文,后面实例化和启动分享时使用 */
	private Context context;
	private Map targets;

	public ShareManager() {
	}

	private ShareManager(Context context, IWXAPI api) {
		this.context = context;
		initTargets();
	}

	/**
	 * Only the first call's context and api are used; later calls return the cached instance.
	 */
	public static ShareManager getInstance(Context context, IWXAPI api) {
		if (instance == null) {
			instance = new ShareManager(context, api);
		}
		return instance;
	}

	/**
	 * 
	 * 存储图片到临时文件夹temp
	 * 
	 * @param bitmap
	 *            待存储的图片
	 * @return 返回文件路径
	 */
	private String saveBitmapToTemp(Bitmap bitmap) {
		// 结果路径
		String result = "";
		// A null bitmap, or an image that could not be saved, gives an empty path.
		if (bitmap == null) {
			return result;
		}
		// The path depends only on the app label, so each save overwrites the previous image; for
		// example, an app labelled Notes writes love_phone/share/temp/Notes.jpg under external
		// storage.
		result = Environment.getExternalStorageDirectory() + "/love_phone/share/temp/"
				+ context.getApplicationInfo().loadLabel(context.getPackageManager()) + ".jpg";
		// 存储图片
		try {
			File file = new File(result);
			// The mkdirs result is not checked, so a failure to create the directory surfaces as a
			// FileNotFoundException below.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			out.flush();
			bos.flush();
			out.close();
			bos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = "";
		} catch (IOException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * 
	 * 启动分享的流程
	 * 
	 */
	private void startShareIntent(ShareTarget target, String text, Uri imageUri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// ShareDialog supplies an application context, and starting an activity from a
		// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Names the exact activity resolved at init, so activityName must already be set, meaning
		// the target was enabled.
		intent.setClassName(target.packageName, target.activityName);
		if (imageUri != null) {
			intent.putExtra(Intent.EXTRA_STREAM, imageUri);
			intent.putExtra(Intent.EXTRA_TITLE, text);
			intent.setType("image/*");
			intent.putExtra("sms_body", text);
		} else {
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);

		// Launch failures, such as an activity that is gone since init, are ignored without
		// notice.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// 不处理异常
		}
	}

	/**
	 * 
	 * 初始化分享的目标信息：查询所有可以使用的目标，如检查腾讯微信分享的两个目标项（朋友分享和朋友圈子）<br>
	 * 每一个都查看目标是否可用，初始化前目标未添加，初始化后就加入了
	 * 
	 */
	private void initTargets() {
		targets = new TreeMap();
		ShareTarget wx = new ShareTarget(this, "com.tencent.mm");
		ShareTarget wxtl = new ShareTarget(this, "com.tencent.mm");
		ShareTarget qone = new ShareTarget(this, "com.qzone");
		ShareTarget qq = new ShareTarget(this, "com.tencent.mobileqq");
		ShareTarget tw = new ShareTarget(this, "com.tencent.WBlog");
		ShareTarget sw = new ShareTarget(this, "com.sina.weibo");
		// 每类ShareTarget对应ShareType类中的定义
		targets.put(ShareType.WECHAT, wx);
		// 重点：腾讯微信朋友圈分享特殊：朋友圈与朋友分享都是同一包名和分享方式，只是ComponentName不同
		// 如果是两种方式公用一种Target将无法分辩用户选择的是哪一个，因此这里必须区分开
		targets.put(ShareType.WECHAT_TIMELINE, wxtl);
		targets.put(ShareType.QZONE, qone);
		targets.put(ShareType.QQ, qq);
		targets.put(ShareType.TENCENT_WEIBO, tw);
		targets.put(ShareType.SINA_WEIBO, sw);
		for (Iterator it = targets.values().iterator(); it.hasNext();) {
			ShareTarget target = (ShareTarget) it.next();

			try {
				// getPackageManager得到PackageManager对象，通过PackageManager可以取得手机当前安装的APK包的各种相关信息
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.setPackage(target.packageName);
				List resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
				if (resolveInfoList != null) {
					// 对活动窗口进行处理：包名，活动名字，是否可用。
					if (target.packageName.equals("com.tencent.mm")) { // 分享到朋友时候活动名：ShareImgUI
						// ，分享到朋友圈活动名：ShareToTimeLineUI
						for (Iterator i = resolveInfoList.iterator(); i.hasNext();) {
							ResolveInfo resolveInfo = (ResolveInfo) i.next();
							ActivityInfo info = resolveInfo.activityInfo;
							if (info == null)
								continue;
							if ("com.tencent.mm.ui.tools.ShareImgUI".equals(info.name)) {
								wx.activityName = "com.tencent.mm.ui.tools.ShareImgUI";
								wx.enabled = true;
							}
							if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(info.name)) {
								wxtl.activityName = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
								wxtl.enabled = true;
							}

						}

					} else if (resolveInfoList.size() == 1) { // 只列出一个活动时才可以进行分享
						ResolveInfo resolveInfo = (ResolveInfo) resolveInfoList.get(0);
						if (resolveInfo.activityInfo != null) {
							target.activityName = resolveInfo.activityInfo.name;
							target.enabled = true;
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 判断分享项目是否可用
	 * 
	 * @param targetIdentifier
	 * @return true表示可用
	 */
	private boolean isTargetAvailable(int targetIdentifier) {
		// Id 0 short-circuits to false; any other id is looked up and must be a key in targets.
		if (targetIdentifier == 0) {
			return false;
		}
		ShareTarget target = (ShareTarget) targets.get(Integer.valueOf(targetIdentifier));
		return target.enabled;
	}

	/**
	 * 获取某个分享目标的Icon图片,用于显示在提供分享的窗口中
	 */
	public final Drawable getTargetIcon(int id) {
		Drawable drawable = null;
		Intent intent = new Intent();
		// targets下都是存储的ShareTarget对象数据，包名和活动名称信息
		ShareTarget target = (ShareTarget) targets.get(id);
		intent.setClassName(target.packageName, target.activityName);
		try {
			drawable = context.getPackageManager().getActivityIcon(intent);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * 
	 * 获取可用的分享列表，因为初始化后就有启用或不启用的分享信息都是初始化后保存供外部使用的
	 * 
	 */
	public final List getAvailableTargets() {
		// Keys come out in ascending order, so the grid shows targets sorted by ShareType value,
		// not in insertion order.
		List ret = new ArrayList();

		// 获取Map集合中key(本身就是一个Int的id)的Set集合并遍历之
		for (Iterator it = targets.keySet().iterator(); it.hasNext();) {
			// id
			Integer id = (Integer) it.next();

			if (isTargetAvailable(id.intValue())) {
				ret.add(id);
			}
		}
		return ret;
	}

	/** 分享文本，微信朋友圈只分享图片 */
	public final void shareContent(int shareType, ShareContent sc) {
		if (isTargetAvailable(shareType)) {
			// The timeline target gets only the bitmap, and nothing at all when the bitmap is
			// null; every other target gets the text alone.
			if (shareType == ShareType.WECHAT_TIMELINE) {
				Bitmap bitmap = sc.getBitmap();
				if (bitmap != null) {
					shareImageOnly(shareType, sc);
				}
			} else {
				ShareTarget target = (ShareTarget) targets.get(shareType);
				startShareIntent(target, sc.getText(), null);
			}
		}
	}

	/** 分享文本内容和图片，QQ和微信只分享文本，微信朋友圈只分享图片 */
	public final void shareContentWithImage(int shareType, ShareContent sc) {
		if (isTargetAvailable(shareType)) {
			// QQ and WECHAT fall through to shareContent, so they receive text only.
			if (shareType != ShareType.QQ && shareType != ShareType.WECHAT) {
				if (shareType == ShareType.WECHAT_TIMELINE) {
					if (sc.getBitmap() != null) {
						shareImageOnly(shareType, sc);
					}
				} else {
					// 显示的文本内容
					String text = sc.getText();
					// 图像转换为不同的地址
					Bitmap bitmap = sc.getBitmap();
					String path = saveBitmapToTemp(bitmap);
					File file = new File(path);
					// An empty path from a null or unsaved bitmap becomes no URI, so the share
					// falls back to text/plain.
					Uri uri = "".equals(path) ? null : Uri.fromFile(file);
					ShareTarget target = (ShareTarget) targets.get(shareType);
					startShareIntent(target, text, uri);
				}
			} else {
				shareContent(shareType, sc);
			}
		}
	}

	/** 只分享图片，QQ和微信改为分享文本 */
	public final void shareImageOnly(int shareType, ShareContent sc) {
		if (isTargetAvailable(shareType)) {
			if (shareType != ShareType.QQ && shareType != ShareType.WECHAT) {

				ShareTarget target = (ShareTarget) targets.get(shareType);

				// 图像转换为不同的地址
				Bitmap bitmap = sc.getBitmap();
				String path = saveBitmapToTemp(bitmap);
				File file = new File(path);
				Uri uri = "".equals(path) ? null : Uri.fromFile(file);
				// The text is null here, so only the image is sent; with no savable bitmap, this
				// becomes a text/plain share with a null EXTRA_TEXT.
				startShareIntent(target, null, uri);
			} else {
				shareContent(shareType, sc);
			}
		}
	}

	/** 分享标题和Url，QQ和微信将标题和Url拼接成文本分享，微信朋友圈只分享图片，其他只分享Url */
	public final void shareTitleAndText(int shareType, ShareContent sc) {
		if (isTargetAvailable(shareType)) {
			if (shareType != ShareType.QQ && shareType != ShareType.WECHAT) {
				if (shareType == ShareType.WECHAT_TIMELINE) {
					Bitmap bitmap = sc.getBitmap();
					if (bitmap != null) {
						shareImageOnly(shareType, sc);
					}
				} else {
					// 显示的文本内容
					String text = sc.getUrl();
					ShareTarget target = (ShareTarget) targets.get(shareType);
					startShareIntent(target, text, null);
				}
			} else {
				ShareTarget target = (ShareTarget) targets.get(shareType);
				String text = sc.getText();
				if (text == null) {
					text = "";
				}
				String urlStr = sc.getUrl() == null ? "" : sc.getUrl();
				// Text and URL are joined with no separator, and null parts become empty: "Read:"
				// and "page" give "Read:page".
				String textNew = text + urlStr;
				startShareIntent(target, textNew, null);
			}
		}
	}

	/** 分享文本、Url、图片，QQ和微信拼接文本和Url分享，微信朋友圈只分享图片，其他将Url附在文本后面并附带图片 */
	public final void shareTextWithImage(int shareType, ShareContent sc) {
		if (isTargetAvailable(shareType)) {
			if (shareType != ShareType.QQ && shareType != ShareType.WECHAT) {
				{

					if (shareType == ShareType.WECHAT_TIMELINE) {
						Bitmap bitmap = sc.getBitmap();
						if (bitmap != null) {
							shareImageOnly(shareType, sc);
						}
					} else {
						if (isTargetAvailable(shareType)) {
							// 图像转换为不同的地址
							Bitmap bitmap = sc.getBitmap();
							String path = saveBitmapToTemp(bitmap);
							// 显示的文本内容
							String text = sc.getText() == null ? "" : sc.getText();
							String urlStr = sc.getUrl() == null ? "" : sc.getUrl();
							// Here a CRLF separates text and URL: "Read" and "page" give
							// "Read\r\npage"; with both null, the text is just the line break.
							text = text + "\r\n" + urlStr;
							File file = new File(path);
							Uri uri = "".equals(path) ? null : Uri.fromFile(file);
							ShareTarget target = (ShareTarget) targets.get(shareType);
							startShareIntent(target, text, uri);
						}
					}
				}
			} else {
				ShareTarget target = (ShareTarget) targets.get(shareType);
				String text = sc.getText();
				if (text == null) {
					text = "";
				}
				String urlStr = sc.getUrl() == null ? "" : sc.getUrl();
				String textNew = text + urlStr;
				startShareIntent(target, textNew, null);
			}
		}
	}

}
