/*
 * Worker for requests that are not in stream mode. It writes the body to filePath without keeping
 * it in memory and reports percentage progress to the listener. Each attempt reads the
 * Content-Length into totalLength, saves it through request.saveRecord, and restarts the byte
 * count. Retry, status code and finish handling match DownloadThread, and a successful run also
 * deletes the record file.
 */
package com.fentalix.controler.tools.download;

import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ResumableDownloadThread extends AbstractDownloadThread {

    private int retryCount = 0;
    /**
     * Set to -1 when the server sends no Content-Length, or a length too large for an int; either
     * way this turns progress reporting off.
     */
    private long totalLength = 0;
    private boolean running;

    /**
     * Holds a timestamp for large files but a byte count for small files; see onProgress.
     */
    private long lastProgressTime = 0L;
    /**
     * Byte step for small files, computed once from the first positive totalLength.
     */
    private long progressStep = 0L;

    public ResumableDownloadThread(DownloadRequest request, DownloadListener2 listener, ThreadFinishListener manager) {
        super(request, listener, manager);
    }

    @Override
    public final boolean isRunning() {
        return running;
    }

    @Override
    protected final void onProgress(long downloadedBytes) {
        // 大文件按时间间隔通知，小文件按字节步长通知；总大小未知（没有Content-Length）时不通知
        if (totalLength <= 0) {
            return;
        }
        // Above 5 MiB (5,242,880 bytes), at most one report per second. For example, 3 MiB read of
        // a 10 MiB file gives 30 percent.
        if (totalLength > 5 * 1024 * 1024) {
            long now = System.currentTimeMillis();
            if (now - lastProgressTime >= 1000) {
                listener.onProgress(request, (int) (downloadedBytes * 100 / totalLength));
                lastProgressTime = now;
            }
        } else {
            if (progressStep == 0) {
                // Files under 20 bytes give a step of 0, so every chunk reports.
                progressStep = totalLength / 20;
            }
            // For totalLength 100000 the step is 5000: the first chunk at 4096 bytes does not
            // report, and the second at 8192 reports 8 percent and sets the mark to 8192.
            if (downloadedBytes - lastProgressTime > progressStep) {
                listener.onProgress(request, (int) (downloadedBytes * 100 / totalLength));
                lastProgressTime = downloadedBytes;
            }
        }
    }

    @Override
    public final void run() {
        running = true;
        File file = null;
        int statusCode = 0;

        while (true) {
            InputStream stream = null;
            try {
                String filepath = request.filePath;
                if (filepath != null && !"".equals(filepath.trim())) {
                    synchronized (FileHelper.class) {
                        file = FileHelper.createFile(filepath);
                    }
                }
                HttpURLConnection conn = openConnection();
                // The return runs finally, so the listener gets 13 and the record file is kept.
                if (conn == null) {
                    statusCode = 13;
                    manager.onThreadFinished(this);
                    return;
                }
                int resCode = conn.getResponseCode();
                // A 416 response resets the count and removes the partial file; reading then
                // continues with whatever body the server sent.
                if (resCode == 416) {
                    downloadedBytes = 0;
                    file.delete();
                }
                // 5xx ends the run without retry as 12; finally still notifies the listener and
                // deletes the file, but keeps the record.
                if (resCode >= 500) {
                    statusCode = 12;
                    manager.onThreadFinished(this);
                    return;
                }

                // 获取文件大小：不发送Range，文件每次都被截断重写，计数从0开始
                downloadedBytes = 0;
                totalLength = conn.getContentLength();

                // 记录总大小
                request.saveRecord(totalLength);

                // 执行写入功能
                InputStream is = conn.getInputStream();
                listener.onStart(request);
                // With cache false readStream returns null, so onComplete always gets a null
                // stream from this thread.
                stream = readStream(is, file, false, false);
                statusCode = 0;
            } catch (InterruptedException e) {
                statusCode = 14;
                e.printStackTrace();
            } catch (Exception e) {
                retryCount++;
                if (retryCount < request.maxRetries) {
                    // continue runs finally first, so every retried attempt reports 11 and deletes
                    // the file.
                    statusCode = 11;
                    SystemClock.sleep(500);
                    continue;
                }
                statusCode = 13;
                e.printStackTrace();
            } finally {
                listener.onComplete(statusCode, request, stream);

                if (statusCode != 0 && file != null) {
                    file.delete();
                }
                // The record survives only failed or cancelled runs.
                if (statusCode == 0) {
                    request.deleteRecord();
                }
            }
            break;
        }
        manager.onThreadFinished(this);
        running = false;
    }

}
