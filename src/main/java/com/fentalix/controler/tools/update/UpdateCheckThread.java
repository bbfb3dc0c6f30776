/*
 * Runs the update check on its own thread. It reads the installed version from the application
 * meta-data key "update", then requests the version XML from the server in stream mode. The
 * parsing callback writes remoteVersion and updateInfo back into this object and compares them
 * with localVersion, which has already been set by then.
 */
package com.fentalix.controler.tools.update;

import com.fentalix.screensaver.assembly.AssemblyUrls;

import android.content.Context;
import android.content.pm.PackageManager;

import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;

/**
 * 在线更新请求线程
 * 从服务器拉取版本信息文件，并根据版本确定是否提示更新
 *
 *
 */

final class UpdateCheckThread extends Thread {

    private final String appName;
    int remoteVersion=0; //远端版本号
    UpdateInfo updateInfo;
    int localVersion=0; //本端版本号
    private final Context context;

    UpdateCheckThread(Context context, String appName)
    {
        this.context = context;
        this.appName = appName;
    }

    @Override
    public final void run()
    {
        setName("checkUpdata");

        try
        {
            // If the package lookup fails, localVersion stays 0, so any remote version above 0 is
            // offered.
            localVersion = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("update");
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        DownloadRequest request = new DownloadRequest();
        request.key = "hasUpdata";
        request.streamMode = true;
        request.url = AssemblyUrls.SERVER + "/file/downloadXml/apkUpdate.xml";
        DownloadManager.getInstance().startDownload(request, new XmlUpdateCallback(this, appName));
    }

}
