/*
 * Singleton that owns every download thread and queues the threads it does not start yet.
 * startDownload ignores a request that already matches one in the list by key and tag. Otherwise
 * it picks a streaming thread or a file thread by streamMode, and starts it at once when
 * activeCount is 5 or less or when priority is 0. A thread calls onThreadFinished when it ends,
 * which removes it from the list and starts one thread that was never started. All access to the
 * list synchronizes on the list itself.
 */
package com.fentalix.controler.tools.download;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadManager implements ThreadFinishListener {

    private static DownloadManager instance;
    private ArrayList<AbstractDownloadThread> threads;
    /**
     * Number of threads started and not yet finished; it goes up on each start and down in
     * onThreadFinished.
     */
    private int activeCount = 0;

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {
        threads = new ArrayList<AbstractDownloadThread>();
    }

    /**
     * Compares keys with equals, so request.key must not be null. Tags match when both are equal
     * and non-null or when both are null; for example, key A with no tag does not match a running
     * key A tagged T. Returns the list position, or -1 if nothing matches.
     */
    private int findThreadIndex(DownloadRequest request) {
        synchronized (threads) {
            for (int i = 0; i < threads.size(); i++) {
                AbstractDownloadThread thread = threads.get(i);
                DownloadRequest cacheRequest = thread.getRequest();

                if (request.key.equals(cacheRequest.key)) {
                    if (request.tag != null && request.tag.equals(cacheRequest.tag)) {
                        return i;
                    } else if (request.tag != null && cacheRequest.tag != null
                            && request.tag.equals(cacheRequest.tag)) {
                        return i;
                    } else if (request.tag == null && cacheRequest.tag == null) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public final boolean isDownloading(DownloadRequest target) {
        return -1 != findThreadIndex(target);
    }

    /**
     * Removes the finished thread, lowers the count, then starts at most one thread: the first in
     * list order that is neither alive nor marked running. For example, a count dropping from 6 to
     * 5 lets one queued thread start.
     */
    @Override
    public final void onThreadFinished(AbstractDownloadThread thread) {
        synchronized (threads) {
            threads.remove(thread);

            --activeCount;
            if (activeCount <= 5) {
                for (int i = 0; i < threads.size(); i++) {
                    if (!threads.get(i).isAlive()
                            && !threads.get(i).isRunning()) {
                        threads.get(i).start();
                        ++activeCount;
                        break;
                    }
                }
            }
        }
    }

    public final void startDownload(DownloadRequest request, DownloadListener2 listener) {
        synchronized (threads) {
            // A duplicate request does nothing, so the new listener gets no callbacks at all.
            int index = findThreadIndex(request);

            // 如果不存在同样的线程，就开始下载
            if (-1 == index) {
                AbstractDownloadThread thread;
                if (request.streamMode) {
                    thread = new DownloadThread(request, listener, this);
                } else {
                    thread = new ResumableDownloadThread(request, listener, this);
                }

                threads.add(thread);

                // A thread not started here stays in the list until onThreadFinished starts it.
                // Priority 0, the default, starts the thread whatever the count is.
                if (activeCount <= 5 || request.priority == 0) {
                    try {
                        thread.start();
                        ++activeCount;
                    } catch (Exception e) {
                        e.printStackTrace();
                        threads.remove(thread);
                    }
                }
            }
        }
    }

    /**
     * Cancels only the first thread whose request has this key.
     */
    public final void cancelByKey(final Object key) {
        synchronized (threads) {
            if (key == null) {
                return;
            }

            Iterator<AbstractDownloadThread> it = threads.iterator();
            while (it.hasNext()) {
                AbstractDownloadThread thread = it.next();
                DownloadRequest request = thread.getRequest();

                // Unlike findThreadIndex, this match ignores the tag.
                if (key.equals(request.key)) {
                    cancel(it, thread);
                    break;
                }
            }
        }
    }

    /**
     * Iterates under the lock, so a thread that finishes at the same time waits for it.
     */
    public final void cancelAll() {
        synchronized (threads) {
            Iterator<AbstractDownloadThread> it = threads.iterator();
            while (it.hasNext()) {
                cancel(it, it.next());
            }
        }
    }

    /**
     * Interrupts a running thread. Interrupting a queued thread that never started has no effect,
     * so it leaves the queue and its listener is told it was cancelled.
     */
    private static void cancel(Iterator<AbstractDownloadThread> it, AbstractDownloadThread thread) {
        if (!thread.isAlive()) {
            it.remove();
            // 14 is the same status code the threads report when they are interrupted.
            thread.listener.onComplete(14, thread.getRequest(), null);
        } else {
            // A live thread sees the flag at readStream's next chunk check, reports 14 itself, and
            // stays in the list until it calls onThreadFinished.
            thread.interrupt();
        }
    }
}
