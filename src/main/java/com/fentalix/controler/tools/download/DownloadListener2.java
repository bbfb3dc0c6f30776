/*
 * Receives a download's start, its percentage progress, and its final status code with an optional
 * in-memory data stream.
 */
package com.fentalix.controler.tools.download;

import java.io.InputStream;

public interface DownloadListener2 {
	public void onComplete(int statusCode, DownloadRequest request, InputStream inputStream);

	public void onStart(DownloadRequest request);

	public void onProgress(DownloadRequest downloadRequest, int percent);
}
