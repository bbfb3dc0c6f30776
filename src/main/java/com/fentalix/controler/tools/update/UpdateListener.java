/*
 * Callbacks for the version check result, for APK download progress and for the download outcome.
 */
package com.fentalix.controler.tools.update;

public interface UpdateListener {
	void onUpdateAvailable(String info, String url);
	void onUpdateUnavailable();
    void onDownloadFinished();
    void onDownloadFailed();
    void onProgress(int progress);
}
