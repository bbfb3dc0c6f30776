/*
 * Parses the downloaded version XML and tells the UpdateChecker listener whether an update exists.
 * Each apk element starts a fresh UpdateInfo, and its name, version, info and url child tags fill
 * it in. When an apk element closes with a name equal to appName, it is stored in the check thread
 * together with its version. After parsing, a remote version above the local one leads to
 * onUpdateAvailable, and anything else leads to onUpdateUnavailable.
 */
package com.fentalix.controler.tools.update;

import android.util.Xml;

import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadRequest;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

final class XmlUpdateCallback implements DownloadListener2 {

        private UpdateCheckThread checkThread;
        private final String appName;

        XmlUpdateCallback(UpdateCheckThread thread, String appName) {
            this.checkThread = thread;
            this.appName = appName;
        }

        @Override
        public final void onStart(DownloadRequest req) {
        }

        @Override
        public final void onProgress(DownloadRequest req, int progress) {
        }

        @Override
        public final void onComplete(int code, DownloadRequest req, InputStream in) {
            // Only code 0 is parsed; code 11 reports nothing, and every other code reports that
            // there is no update.
            if(code == 0) {
                XmlPullParser parser = Xml.newPullParser();
                try {
                    parser.setInput(in, "utf-8");
                    UpdateInfo info = null;
                    while(parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        // The name is read before dispatch; for text events it is null, which
                        // matches no tag comparison.
                        String name = parser.getName();

                        switch (parser.getEventType()) {
                            case XmlPullParser.START_TAG :
                                // A name, version, info or url tag before the first apk tag leaves
                                // info null and throws, and the catch turns that into
                                // onUpdateUnavailable.
                                if("apk".equals(name)) {
                                    info = new UpdateInfo();
                                }
                                if("name".equals(name)) {
                                    info.name = parser.nextText();
                                }
                                if("version".equals(name)) {
                                    // A non-numeric version throws NumberFormatException, which
                                    // the catch below handles.
                                    info.version = Integer.parseInt(parser.nextText());
                                }
                                if("info".equals(name)) {
                                    info.info = parser.nextText();
                                }
                                if("url".equals(name)) {
                                    info.url = parser.nextText();
                                }
                                break;
                            case XmlPullParser.END_TAG :
                                // When several apk entries match appName, the last one read wins.
                                if("apk".equals(name)) {
                                    //检查应用包名
                                    if(info.name.equals(appName)) {
                                        this.checkThread.updateInfo = info;
                                        this.checkThread.remoteVersion = this.checkThread.updateInfo.version;
                                    }
                                }
                            default :
                                break;
                        }

                        // next also runs after nextText, so it steps past the child end tag that
                        // nextText stopped on.
                        parser.next();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    if(UpdateChecker.listener != null) {
                        UpdateChecker.listener.onUpdateUnavailable(); //异常则认为不需要升级
                    }
                    return;
                }

                // With no matching entry, remoteVersion stays 0, so no update is offered unless
                // localVersion is negative.
                if(this.checkThread.remoteVersion > this.checkThread.localVersion) {
                    //版本升级

                    if(this.checkThread.updateInfo != null) {

                        // Commas in the info text become CRLF line breaks, so "fix a,add b"
                        // arrives as two lines.
                        if(UpdateChecker.listener != null) {
                            //没有更新信息时给空串
                            UpdateChecker.listener.onUpdateAvailable(this.checkThread.updateInfo.info == null ? "" : this.checkThread.updateInfo.info.replaceAll(",", "\r\n"), this.checkThread.updateInfo.url);
                        }
                    }
                }
                else {
                    if(UpdateChecker.listener != null) {
                        UpdateChecker.listener.onUpdateUnavailable();
                    }
                }
            }
            else if(code != 11) {
                if(UpdateChecker.listener != null) {
                    UpdateChecker.listener.onUpdateUnavailable(); //异常则认为不需要升级
                }
            }
        }
    }
