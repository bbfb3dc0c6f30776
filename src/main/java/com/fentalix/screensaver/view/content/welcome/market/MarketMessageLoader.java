/*
 * Opens market_message.xml under the given assets folder, hands the stream to
 * ResourceTypeHolder.parseFirstPage and returns the result; an IOException is printed and null is
 * returned.
 */
package com.fentalix.screensaver.view.content.welcome.market;

import android.content.Context;

import com.fentalix.screensaver.view.content.adapter.ResourceTypeHolder;

import java.io.IOException;

/**
 * 资源市场功能介绍xml文件加载器
 * 
 */
public final class MarketMessageLoader {


	/**
	 * 加载功能介绍xml文件类
	 * @param context 调用者上下文
	 * @param path 功能介绍资源存放路径
	 * @return 解析结果，读取失败时为null
	 */
	public static FirstPageInfo loadMarketMessages(Context context,String path) {
		FirstPageInfo firstPageInfo = null;
		try {
			firstPageInfo = ResourceTypeHolder.parseFirstPage(context.getResources().getAssets()
					.open(path + "/market_message.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return firstPageInfo;
	}

}
