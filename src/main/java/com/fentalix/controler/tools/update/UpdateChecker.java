package com.fentalix.controler.tools.update;

import android.content.Context;
import android.os.Environment;

import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;

/**
 * 从网络上请求版本信息
 *
 * 将请求到的版本信息解析，并根据版本信息判断是否需要提示更新
 *
 */
public final class UpdateChecker {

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
        request.filePath = (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() : context.getCacheDir().toString()) + "/updata.apk";
        DownloadManager.getInstance().startDownload(request, new DownloadCallback(context));
    }
}
