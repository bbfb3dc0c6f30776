/*
 * Reads share settings from XML with a pull parser. parseContent turns a caller-supplied stream
 * into a ShareContent, and loadConfig reads the cfg_share_sdk.xml asset once into a static
 * ShareConfig that later calls return directly. Both walk the parser events, act only on start
 * tags they recognise, and read leaf values with nextText. loadConfig also resolves icon and
 * watermark images, writes platform ids into ShareType's static fields, and collects two priority
 * maps between a container's start and end tags. Any exception is printed and ends parsing,
 * leaving whatever was read so far.
 */
package com.fentalix.controler.tools.share.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Xml;

import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.controler.tools.share.image.ShareType;
import com.fentalix.controler.tools.share.model.ShareConfig;
import com.fentalix.controler.tools.share.model.ShareContent;
import com.fentalix.tool.ResourceUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class  ShareConfigLoader{
	/**
	 * Filled by the first loadConfig call and never cleared, so later calls return it and ignore
	 * their Context.
	 */
	private static ShareConfig cachedConfig;

	/**
	 * 
	 * @方法功能说明：加载分享内容
	 * @param inputStream
	 * @return ShareContent(分享内容)
	 */
	public static ShareContent parseContent(InputStream inputStream) {
		// Stays null if setInput or getEventType throws, because the ShareContent is created only
		// after them. A failure later on returns a partly filled object.
		ShareContent content = null;
		try {
			// 获取xml格式信息解析器
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			// 获取事件类型
			int event = parser.getEventType();
			content = new ShareContent();
			while (event != XmlPullParser.END_DOCUMENT) {

				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:

					// nextText moves the parser to the element's END_TAG, whose name is the same,
					// so the following checks cannot match again. The loop's next() then steps
					// past that END_TAG.
					if ("text".equals(parser.getName())) {
						content.setText(parser.nextText());
					}

					if ("image".equals(parser.getName())) {
						String path = parser.nextText();// 获取当前指定标签的内容
						content.setImage(path);
						Log.i("", "测试路径" + path);
					}

					// The values of music, vedio, app and look are read but not stored.
					if ("music".equals(parser.getName())) {
						parser.nextText();
					}

					if ("vedio".equals(parser.getName())) {
						parser.nextText();
					}

					if ("url".equals(parser.getName())) {
						String url = parser.nextText();
						content.setUrl(url);
					}
					if ("app".equals(parser.getName())) {
						parser.nextText();
					}
					if ("look".equals(parser.getName())) {
						parser.nextText();
					}
					
					if ("title".equals(parser.getName())) {
						content.setTitle(parser.nextText());
					}
					
					if ("describe".equals(parser.getName())) {
						content.setDescribe(parser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					parser.getName();

					break;
				default:
					break;
				}
				event = parser.next();// 获取下一个解析事件
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 
	 * @方法功能说明：加载分享配置
	 * @param context
	 * @return ShareConfig(分享配置)
	 */
	public static ShareConfig loadConfig(Context context) {

		// 判断是否存在
		if (cachedConfig != null) {
			return cachedConfig;
		}

		InputStream inputStream = null;
		try {
			// 获取xml格式信息解析器
			XmlPullParser parser = Xml.newPullParser();
			// 加载输入流
			inputStream = context.getAssets().open(
					"cfg_share_sdk.xml");
			parser.setInput(inputStream, "utf-8");
			// 获取事件类型
			int event = parser.getEventType();
			// The config is cached before parsing starts. A failure partway through still leaves
			// the partly filled object cached, and every later call returns it.
			cachedConfig = new ShareConfig();
			//加载发表转发优先级
			Map map = null;

			while (event != XmlPullParser.END_DOCUMENT) {
				// Captured before the switch and null for text events, but it is only compared in
				// the tag cases, where it is set.
				String name = parser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:

					if ("appid".equals(name)) {
						String appid = parser.nextText();// 获取当前指定标签的内容
						cachedConfig.setAppId(appid);
					}
					if ("package".equals(name)) {
						String package_name = parser.nextText();// 获取当前指定标签的内容
						cachedConfig.setPackageName(package_name);
					}
					if ("appkey".equals(name)) {
						parser.nextText();
					}
					if ("follow".equals(name)) {
						String follow = parser.nextText();// 获取当前指定标签的内容
						cachedConfig.setFollow(follow);
					}
					
					if(name.equals("title")){
						String title = parser.nextText();
						cachedConfig.setTitle(title);
					}
					if(name.equals("icon")){
						// The name is looked up first as a drawable resource, and only when that
						// gives id 0 is it opened as an asset path. A blank value leaves the icon
						// unset.
						String icon_path = parser.nextText().trim();
						if (!icon_path.equals("")) {
							Drawable icon = null;
							int iconResId = ResourceUtil.getDrawableId(context,
									icon_path);
							if (iconResId != 0) {
								icon = context.getResources().getDrawable(
										iconResId);
							} else {
								// 输入流
								InputStream inputIcon = context.getAssets().open(
										icon_path);
								// 输入流数据转化为Drawable
								try {
									icon = Drawable.createFromStream(inputIcon,
											"icon");
								} finally {
									inputIcon.close();
								}
							}
							cachedConfig.setIcon(icon);
						}
					}
					if(name.equals("water_mark")){
						String water_mark = parser.nextText().trim();
						if (!water_mark.equals("")) {
							Drawable waterMark = null;
							int iconResId = ResourceUtil.getDrawableId(context,
									water_mark);
							if (iconResId != 0) {
								waterMark = context.getResources().getDrawable(
										iconResId);
							} else {
								// 输入流
								InputStream inputIcon = context.getAssets().open(
										water_mark);
								// 输入流数据转化为Drawable
								try {
									waterMark = Drawable.createFromStream(inputIcon,
											"water_mark");
								} finally {
									inputIcon.close();
								}
							}
							cachedConfig.setWaterMark(waterMark);
						}
					}
					if(name.equals("title_layout_visible")){
						boolean visible = Boolean.parseBoolean(parser.nextText());
						cachedConfig.setTitleLayoutVisible(visible);
					}
					if(name.equals("weixin_register")){
						boolean weixin_register = Boolean.parseBoolean(parser.nextText());
						cachedConfig.setWeixinRegister(weixin_register);
					}
					
					//微信
					if(name.equals("weixin")){
						// These overwrite the shared ShareType ids, which ShareGridAdapter
						// compares against. A non-numeric value throws NumberFormatException and
						// stops the rest of the parse.
						ShareType.WECHAT = Integer.parseInt(parser.nextText());
					}
					//qq空间
					if(name.equals("qq_qzone")){
						ShareType.QZONE = Integer.parseInt(parser.nextText());
					}
					//朋友圈
					if(name.equals("friends")){
						ShareType.WECHAT_TIMELINE = Integer.parseInt(parser.nextText());
					}
					//手机qq
					if(name.equals("qq_mobile")){
						ShareType.QQ = Integer.parseInt(parser.nextText());
					}
					//qq微博
					if(name.equals("blog_qq")){
						ShareType.TENCENT_WEIBO = Integer.parseInt(parser.nextText());
					}
					//新浪微博
					if(name.equals("blog_sina")){
						ShareType.SINA_WEIBO = Integer.parseInt(parser.nextText());
					}
					
					if(name.equals("describe")){
						String describe = parser.nextText();
						cachedConfig.setDescribe(describe);
					}
					// Each priority container starts a fresh map, so the two containers never
					// share one.
					if(name.equals("publishHot_priority") || name.equals("givePraise_priority")){
						map = new HashMap();
					}
					// Market tags map to fixed keys 1 to 9, with the parsed integer as the value,
					// and a repeated tag overwrites its key. These tags need an enclosing priority
					// container, since map starts as null.
					if(name.equals("qihoo360")){
						map.put(1, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("hiapk")){
						map.put(2, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("qq")){
						map.put(3, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("gfan")){
						map.put(4, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("wdj")){
						map.put(5, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("baidu")){
						map.put(6, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("goapk")){
						map.put(7, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("appchina")){
						map.put(8, Integer.parseInt(parser.nextText()));
					}
					if(name.equals("google")){
						map.put(9, Integer.parseInt(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					// Container END_TAGs reach this case because nextText was never called on
					// them. Leaf END_TAGs are skipped by nextText followed by next().
					if(name.equals("publishHot_priority")){
						cachedConfig.setPublishHotPriority(map);
					}
					if(name.equals("givePraise_priority")){
						cachedConfig.setGivePraisePriority(map);
					}

					break;
				default:
					break;
				}
				event = parser.next();// 获取下一个解析事件
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			// 关闭输入流
			FileUtils.closeQuietly(inputStream);
		}
		return cachedConfig;
	}

}
