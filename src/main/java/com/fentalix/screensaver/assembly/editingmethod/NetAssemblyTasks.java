/*
 * Starts downloads through DownloadManager and turns each listener callback into a broadcast whose
 * "id" extra names the tag or bean and whose "value" extra carries progress or -1.
 * loadNetAssemblyResources fetches a tag's list as a stream, parses it into beans and files them
 * in AssemblyDatasCenter under that tag. getNetAssemblySmallPreview and loadAssemblyResource
 * download preview and full images to files. The full-image listener keeps download state on the
 * bean: DOWNLOADING on start, DOWNLOADED on success, UNDOWNLOADED on a download or server error;
 * loadAssemblyResource sets DOWNLOADED itself when the file already exists.
 */
package com.fentalix.screensaver.assembly.editingmethod;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadRequest;
import com.fentalix.controler.tools.extend.BitmapUtils;
import com.fentalix.screensaver.assembly.AssemblyBean;
import com.fentalix.screensaver.assembly.AssemblyDatasCenter;
import com.fentalix.screensaver.assembly.AssemblyUrls;
import com.fentalix.screensaver.assembly.tools.AssemblyPraser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class NetAssemblyTasks {

	private Context mContext;

	/**
	 * Holds the instance built by the first getInstance call, with that call's Context. Contexts
	 * passed to later getInstance calls are ignored, and the public constructor builds separate
	 * instances.
	 */
	private static NetAssemblyTasks mInstance;

	public NetAssemblyTasks(Context context) {
		mContext = context;
	}

	public static NetAssemblyTasks getInstance(Context context) {
		if (mInstance == null)
			mInstance = new NetAssemblyTasks(context);
		return mInstance;
	}

	private DownloadListener2 mAssemblyResourcesDownloadListener = new DownloadListener2() {

		@Override
		public void onStart(DownloadRequest task) {
		}

		@Override
		public void onProgress(DownloadRequest task, int position) {
		}

		@Override
		public void onComplete(int statusCode, DownloadRequest task,
				InputStream in) {
			// key carries the tag string, as set in loadNetAssemblyResources.
			String id = (String) task.key;
			// Only codes 0, 13 and 12 are handled; any other status code sends no broadcast.
			if (statusCode == 0) {
				ArrayList<AssemblyBean> list = AssemblyPraser
						.ParserBgResource(in, mContext);
				for (AssemblyBean aBean : list) {
					AssemblyDatasCenter.getInstance().addMoudleNetResources(
							(String) task.tag, aBean);
				}
				sengBroadCast("assembly_group_loaded", id, -1,
						mContext);
			} else if (statusCode == 13) {
				sengBroadCast("download_err", id, -1, mContext);
			} else if (statusCode == 12) {
				sengBroadCast("server_err", id, -1, mContext);
			}
		}

	};

	private DownloadListener2 mAssemblyPreDownloadListener = new DownloadListener2() {

		@Override
		public void onStart(DownloadRequest task) {
		}

		@Override
		public void onProgress(DownloadRequest task, int position) {
		}

		@Override
		public void onComplete(int statusCode, DownloadRequest task,
				InputStream in) {
			// Here key is the bean id set in getNetAssemblySmallPreview. No bitmap is sent, so
			// receivers decode it again from the preview path.
			String id = (String) task.key;
			if (statusCode == 0) {
				sengBroadCast("assembly_pre_loaded", id, -1,
						mContext);
			} else if (statusCode == 13) {
				sengBroadCast("download_err", id, -1, mContext);
			} else if (statusCode == 12) {
				sengBroadCast("server_err", id, -1, mContext);
			}
		}

	};

	private DownloadListener2 mAssemblyResourceDownloadListener = new DownloadListener2() {

		@Override
		public void onStart(DownloadRequest task) {
			// For this listener key holds the AssemblyBean itself, not a string id.
			AssemblyBean aBean = (AssemblyBean) task.key;
			aBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADING);
			sengBroadCast("assembly_resource_start_loaded",
					aBean.getId(), -1, mContext);
		}

		@Override
		public void onProgress(DownloadRequest task, int persent) {
			AssemblyBean aBean = (AssemblyBean) task.key;
			// persent is passed through unchanged as the value extra.
			sengBroadCast("assembly_resource_load_progress",
					aBean.getId(), persent, mContext);
		}

		@Override
		public void onComplete(int statusCode, DownloadRequest task,
				InputStream in) {
			AssemblyBean aBean = (AssemblyBean) task.key;
			// A download or server error puts the status back to UNDOWNLOADED.
			if (statusCode == 0) {
				aBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADED);
				sengBroadCast("assembly_resource_loaded",
						aBean.getId(), -1, mContext);
			} else if (statusCode == 13) {
				aBean.setDownloadStatus(AssemblyBean.DownloadState.UNDOWNLOADED);
				sengBroadCast("download_err", aBean.getId(),
						-1, mContext);
			} else if (statusCode == 12) {
				aBean.setDownloadStatus(AssemblyBean.DownloadState.UNDOWNLOADED);
				sengBroadCast("server_err", aBean.getId(), -1,
						mContext);
			}

		}

	};

	/**
	 * Downloads one page of count entries for tag in stream mode, so the listener reads the body
	 * from the InputStream rather than from a file.
	 */
	public void loadNetAssemblyResources(String tag, String criteria,
			int page, int count) {
		DownloadRequest request = new DownloadRequest();
		request.tag = tag;
		request.key = tag;
		request.url = AssemblyUrls.getTagUrls(tag,
				page, count);
		request.streamMode = true;
		DownloadManager.getInstance().startDownload(request,
				mAssemblyResourcesDownloadListener);
	}

	/**
	 * Returns the preview decoded from its local file within maxWidth by maxHeight. If there is no
	 * preview, it starts a download of the small picture to that file and returns null. Once
	 * assembly_pre_loaded arrives with the bean id, a repeat call finds the file.
	 */
	public Bitmap getNetAssemblySmallPreview(AssemblyBean aBean,
			int maxWidth, int maxHeight) {
		Bitmap bg = BitmapUtils.getBitmapFromFile(aBean.getSmallPicturePath(),
				maxWidth, maxHeight);

			if (bg == null) {
				DownloadRequest request = new DownloadRequest();
				request.tag = "assembly_bitmap";
				request.key = aBean.getId();
				request.url = aBean.getSmallPicture();
				request.streamMode = false;
				request.filePath = aBean.getSmallPicturePath();
				DownloadManager.getInstance().startDownload(
						request,
						mAssemblyPreDownloadListener);
			}
		return bg;
	}

	/**
	 * Checks the source path but downloads to the big picture path. AssemblyPraser sets both to
	 * the same file, so once a download has finished, the next call marks the bean DOWNLOADED
	 * without a request.
	 */
	public void loadAssemblyResource(AssemblyBean aBean) {
		File f = new File(aBean.getSrcPath());
		if (!f.exists()) {
			DownloadRequest request = new DownloadRequest();
			request.tag = "assembly_bitmap";
			// the listener reads the bean back from key
			request.key = aBean;
			request.url = aBean.getBigPicture();
			request.streamMode = false;
			request.filePath = aBean.getBigPicturePath();
			DownloadManager.getInstance().startDownload(
					request,
					mAssemblyResourceDownloadListener);
		} else {
			aBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADED);
		}
	}

	/**
	 * value is always put, as -1 when there is no progress, so receivers reading the int extra
	 * always find it.
	 */
	private void sengBroadCast(String action, String id, int persent,
			Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (id != null) {
			intent.putExtra("id", id);
		}
		intent.putExtra("value", persent);
		context.sendBroadcast(intent);
	}

}
