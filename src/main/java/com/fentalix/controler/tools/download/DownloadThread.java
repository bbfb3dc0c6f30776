/*
 * Worker for streamMode requests. It downloads the body, writes it to filePath when one is set,
 * and always buffers it in memory so that onComplete receives a readable stream. Failures that
 * throw are retried after a 500 ms pause until maxRetries attempts are used up; an interrupt ends
 * the run with 14.
 */
package com.fentalix.controler.tools.download;

import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class DownloadThread extends AbstractDownloadThread {

    /**
     * Counts failed attempts across loop passes; with maxRetries 5, the fifth failure ends the run
     * with status 13.
     */
    private int retryCount = 0;
    private boolean running;

    public DownloadThread(DownloadRequest request, DownloadListener2 listener, ThreadFinishListener manager) {
        super(request, listener, manager);
    }

    @Override
    public final boolean isRunning() {
        return running;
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
                    // Serializes file creation across all download threads of both kinds.
                    synchronized (FileHelper.class) {
                        file = FileHelper.createFile(filepath);
                    }
                }
                HttpURLConnection conn = openConnection();
                // The return still runs the finally block, so the listener gets 13 and the file is
                // deleted. onThreadFinished is called here because the call after the loop is
                // skipped.
                if (conn == null) {
                    statusCode = 13;
                    manager.onThreadFinished(this);
                    return;
                }

                // Only 5xx codes end the run with 12, without retry. For 4xx codes, getInputStream
                // throws an IOException, which takes the retry path.
                if (conn.getResponseCode() >= 500) {
                    statusCode = 12;
                    manager.onThreadFinished(this);
                    return;
                }

                InputStream is = conn.getInputStream();
                listener.onStart(request);
                stream = readStream(is, file, true, false);

                statusCode = 0;
            } catch (InterruptedException e) {
                statusCode = 14;
                e.printStackTrace();
            } catch (Exception e) {
                retryCount++;
                if (retryCount < request.maxRetries) {
                    // continue runs the finally block first, so onComplete fires with 11 and the
                    // file is deleted on every retried attempt.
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
            }
            break;
        }
        manager.onThreadFinished(this);
        running = false;
    }

}
