/*
 * Base for the download worker threads: a subclass calls openConnection to get an HTTP connection
 * configured from its request, then readStream to copy the body to a file, to memory, or both.
 * readStream passes the running byte total to the onProgress hook after each chunk, and subclasses
 * override that hook to report to the listener. The manager field is the ThreadFinishListener that
 * a subclass notifies when it ends, which lets DownloadManager start the next queued thread.
 */
package com.fentalix.controler.tools.download;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base for download threads; downloadedBytes counts the bytes read by the current attempt in
 * ResumableDownloadThread, which sets it back to 0 each attempt.
 */
public abstract class AbstractDownloadThread extends Thread {
    protected DownloadRequest request;
    protected DownloadListener2 listener;
    protected long downloadedBytes = 0;
    protected ThreadFinishListener manager;

    public abstract boolean isRunning();

    public AbstractDownloadThread(DownloadRequest request, DownloadListener2 listener, ThreadFinishListener manager) {
        this.request = request;
        this.listener = listener;
        this.manager = manager;
    }

    /**
     * Returns null instead of throwing when the URL is null, blank or malformed, and both threads
     * treat null as a final failure with status 13. The request timeout, in milliseconds, is
     * narrowed to int and used for both the connect phase and the read phase, so the default 10000
     * allows ten seconds for each.
     */
    protected final HttpURLConnection openConnection() throws IOException {
        HttpURLConnection conn = null;
        String urlString = request.url;
        if (urlString == null || "".equals(urlString.trim())) {
            return null;
        }

        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout((int) request.timeout);
        conn.setReadTimeout((int) request.timeout);
        conn.setRequestProperty("Connection", "Keep-Alive");
        return conn;
    }

    /**
     * Copies the stream to the file when one is given and to memory when cache is true, then closes
     * both streams; returns null unless cache is true or when is is null.
     */
    protected final InputStream readStream(InputStream is, File file, boolean cache, boolean raw)
            throws IOException, InterruptedException {
        ByteArrayInputStream cached = null;
        if (is != null) {
            byte[] temp = new byte[4096];
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            if (file != null) {
                // Opening with append false truncates any existing file, so each call rewrites it
                // from the start.
                fos = new FileOutputStream(file, false);
                bos = new BufferedOutputStream(fos);
            }

            int len = 0;
            try {
                // Reads up to 4096 bytes per pass. The interrupt flag is checked only once per
                // chunk, so a cancel takes effect only after the current read returns.
                while ((len = is.read(temp)) != -1) {
                    // 检测当前被调用的线程是否被中断
                    if (isInterrupted()) {
                        throw new InterruptedException();
                    }

                    // The counter update, the progress hook and both writes happen under the
                    // thread's own lock, so each chunk is counted and written as one step.
                    synchronized (this) {
                        downloadedBytes += len;
                        onProgress(downloadedBytes);

                        if (file != null) {
                            bos.write(temp, 0, len);
                        }
                        if (cache) {
                            baos.write(temp, 0, len);
                        }
                    }

                }
                if (file != null) {
                    bos.flush();
                    bos.close();
                    fos.flush();
                    fos.close();
                }
            } finally {
                // Also on a failure or a cancel; closing the input stream releases the connection.
                if (bos != null) {
                    bos.close();
                }
                is.close();
            }

            // The in-memory copy is built only after the whole body has been read, so a failed or
            // cancelled read returns no partial data.
            if (cache) {
                byte[] data = baos.toByteArray();
                baos.close();
                cached = new ByteArrayInputStream(data);
            }
        }
        return cached;
    }

    /**
     * Runs under the thread's lock with the running total after every chunk. This default does
     * nothing, and DownloadThread keeps it that way.
     */
    protected void onProgress(long downloadedBytes) {
    }

    public final DownloadRequest getRequest() {
        return request;
    }
}
