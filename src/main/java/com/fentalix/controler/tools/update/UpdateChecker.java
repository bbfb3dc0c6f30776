/*
 * Static entry points for updates: checkUpdate starts a background version check, and downloadApk
 * fetches an APK into private storage. Both report through one static listener, and events are
 * dropped while it is null.
 */
package com.fentalix.controler.tools.update;

import android.content.Context;

import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;

/**
 * 从网络上请求版本信息
 *
 * 将请求到的版本信息解析，并根据版本信息判断是否需要提示更新
 *
 */
public final class UpdateChecker {

	/**
	 * Read by both download callbacks, so replacing it redirects events from downloads already
	 * running.
	 */
	static UpdateListener listener;
	
	public static void checkUpdate(Context context, String appName) {
		new UpdateCheckThread(context, appName).start();
	}

	public static void setListener(UpdateListener listener) {
		UpdateChecker.listener = listener;
	}

    public static void downloadApk(Context context, String url) {
        DownloadRequest request = new DownloadRequest();
        request.key = "checkUpdata";
        request.streamMode = false;
        request.url = url;
        // 放在本应用私有目录，只有本应用可写，签名校验后到安装前不会被换掉
        request.filePath = context.getFileStreamPath("updata.apk").toString();
        DownloadManager.getInstance().startDownload(request, new DownloadCallback(context));
    }
}
