/*
 * Receives the APK download started by UpdateChecker.downloadApk and passes progress and outcome
 * to the shared UpdateChecker listener. On success it first checks that the archive carries the
 * same signing certificates as the installed app. It then reports completion, makes the file
 * readable to other apps and opens the system package installer on it. Other outcomes, except code
 * 11, are reported as failed downloads.
 */
package com.fentalix.controler.tools.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

final class DownloadCallback implements DownloadListener2 {

        private final Context context;

        DownloadCallback(Context context) {
            this.context = context;
        }

        /**
         * Compares signers as equal-length arrays that hold each other's entries in any order:
         * archive [A,B] with installed [B,A] passes, while [A,A] with [A,B] fails because B is
         * missing from the first.
         */
        private boolean hasSameSigner(String archivePath) {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
            // An unreadable archive, or one without signatures, counts as a mismatch.
            if(archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
                if(installed.signatures == null || installed.signatures.length == 0) {
                    return false;
                }
                Signature[] a = archive.signatures.clone();
                Signature[] b = installed.signatures.clone();
                if(a.length != b.length) {
                    return false;
                }
                return Arrays.asList(a).containsAll(Arrays.asList(b)) && Arrays.asList(b).containsAll(Arrays.asList(a));
            }
            catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public final void onStart(DownloadRequest req) {
        }

        @Override
        public final void onProgress(DownloadRequest req, int progress) {
            if(UpdateChecker.listener != null) {
                UpdateChecker.listener.onProgress(progress);
            }
        }

        @Override
        public final void onComplete(int code, DownloadRequest req, InputStream in) {
            // A code-0 download whose signers differ falls to the branch below and is reported as
            // failed, because 0 is not 11.
            if(code == 0 && req.filePath != null && hasSameSigner(req.filePath)) {
                //下载完成

                if(UpdateChecker.listener != null) {
                    UpdateChecker.listener.onDownloadFinished();
                }

                //开始安装：私有目录中的安装包设为所有人可读，安装程序才能读取
                try {
                    // Opening in append mode and closing at once leaves the contents intact; an
                    // error here is ignored and the installer is still launched.
                    this.context.openFileOutput(new File(req.filePath).getName(), Context.MODE_APPEND | Context.MODE_WORLD_READABLE).close();
                }
                catch (IOException e) {
                }
                // FLAG_ACTIVITY_NEW_TASK is required because the stored context need not be an
                // activity.
                this.context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(req.filePath)), "application/vnd.android.package-archive").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            else if(code != 11) {
                if(UpdateChecker.listener != null) {
                    UpdateChecker.listener.onDownloadFailed();
                }
            }
        }
    }
