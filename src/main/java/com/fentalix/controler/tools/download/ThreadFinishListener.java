/*
 * Lets a download thread tell its owner that it has finished.
 */
package com.fentalix.controler.tools.download;

public interface ThreadFinishListener {
    public void onThreadFinished(AbstractDownloadThread thread);
}
