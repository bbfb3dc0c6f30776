/*
 * A mutable record for one downloadable resource. It holds an id, small and big picture strings,
 * local paths for those pictures and for its source, a progress string and a download state, each
 * with a plain getter and setter.
 */
package com.fentalix.screensaver.assembly;

/**
 * It does not override equals, so list lookups such as
 * AssemblyDatasCenter.removeMoudleNetResources match the same object only.
 */
public class AssemblyBean {
	/**
	 * A new bean starts as UNDOWNLOADED.
	 */
	public static enum DownloadState {
		UNDOWNLOADED, DOWNLOADED , DOWNLOADING
	}

	private String mSmallPicture;
	private String mBigPicture;
	private String mId;
	private String mProgress;
	private DownloadState mDownloadStatus = DownloadState.UNDOWNLOADED;
	private String mSmallPicturePath;
	private String mBigPicturePath;
	private String mSrcPath;
	
	public String getSmallPicture() {
		return mSmallPicture;
	}

	public void setSmallPicture(String smallPicture) {
		mSmallPicture = smallPicture;
	}

	public String getBigPicture() {
		return mBigPicture;
	}

	public void setBigPicture(String bigPicture) {
		mBigPicture = bigPicture;
	}

	public DownloadState getDownloadStatus() {
		return mDownloadStatus;
	}

	public void setDownloadStatus(DownloadState downloadStatus) {
		mDownloadStatus = downloadStatus;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public String getSmallPicturePath() {
		return mSmallPicturePath;
	}

	public void setSmallPicturePath(String smallPicturePath) {
		mSmallPicturePath = smallPicturePath;
	}

	public String getBigPicturePath() {
		return mBigPicturePath;
	}

	public void setBigPicturePath(String bigPicturePath) {
		mBigPicturePath = bigPicturePath;
	}

	public String getSrcPath() {
		return mSrcPath;
	}

	public void setSrcPath(String srcPath) {
		mSrcPath = srcPath;
	}

	public String getProgress() {
		return mProgress;
	}

	public void setProgress(String progress) {
		mProgress = progress;
	}
}
