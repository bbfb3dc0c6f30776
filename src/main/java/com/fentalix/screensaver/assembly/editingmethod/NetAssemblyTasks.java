package com.fentalix.screensaver.assembly.editingmethod;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadListener;
import com.fentalix.controler.tools.download.DownloadTask;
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

	private static NetAssemblyTasks mInstance;

	public NetAssemblyTasks(Context context) {
		mContext = context;
	}

	/**
	 * This is a lazy singleton and is not synchronized. The first caller's context is kept for
	 * every later broadcast.
	 */
	public static NetAssemblyTasks getInstance(Context context) {
		if (mInstance == null)
			mInstance = new NetAssemblyTasks(context);
		return mInstance;
	}

	private DownloadListener mAssemblyResourcesDownloadListener = new DownloadListener() {

		@Override
		public void onDownloadStart(DownloadTask task) {
		}

		@Override
		public void onDownloadRefresh(DownloadTask task, int position) {
		}

		@Override
		public void onDownloadPause(DownloadTask task) {
		}

		@Override
		public void onDownloadOver(int trueOfFalse, DownloadTask task,
				InputStream in) {
			// mId carries the tag string, as set in loadNetAssemblyResources.
			String id = (String) task.mId;
			// Status 0 means success, 13 a download error and 12 a server error. Any other code
			// sends no broadcast.
			if (trueOfFalse == 0) {
				// The parser may return null, which would make this loop throw.
				ArrayList<AssemblyBean> list = AssemblyPraser
						.ParserBgResource(in, mContext);
				for (AssemblyBean aBean : list) {
					// Each parsed bean is filed under the task's tag, so several pages of the same
					// tag build up one group.
					AssemblyDatasCenter.getInstance().addMoudleNetResources(
							(String) task.mTag, aBean);
				}
				sengBroadCast("assembly_group_loaded", id, -1,
						mContext);
			} else if (trueOfFalse == 13) {
				sengBroadCast("download_err", id, -1, mContext);
			} else if (trueOfFalse == 12) {
				sengBroadCast("server_err", id, -1, mContext);
			}
		}

	};

	private DownloadListener mAssemblyPreDownloadListener = new DownloadListener() {

		@Override
		public void onDownloadStart(DownloadTask task) {
		}

		@Override
		public void onDownloadRefresh(DownloadTask task, int position) {
		}

		@Override
		public void onDownloadPause(DownloadTask task) {
		}

		@Override
		public void onDownloadOver(int trueOfFalse, DownloadTask task,
				InputStream in) {
			String id = (String) task.mId;
			if (trueOfFalse == 0) {
				sengBroadCast("assembly_pre_loaded", id, -1,
						mContext);
			} else if (trueOfFalse == 13) {
				sengBroadCast("download_err", id, -1, mContext);
			} else if (trueOfFalse == 12) {
				sengBroadCast("server_err", id, -1, mContext);
			}
		}

	};

	private DownloadListener mAssemblyResourceDownloadListener = new DownloadListener() {

		@Override
		public void onDownloadStart(DownloadTask task) {
			// For this listener mId holds the AssemblyBean itself, not a string id.
			AssemblyBean aBean = (AssemblyBean) task.mId;
			aBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADING);
			sengBroadCast("assembly_resource_start_loaded",
					aBean.getId(), -1, mContext);
		}

		@Override
		public void onDownloadRefresh(DownloadTask task, int persent) {
			AssemblyBean aBean = (AssemblyBean) task.mId;
			sengBroadCast("assembly_resource_load_progress",
					aBean.getId(), persent, mContext);
		}

		@Override
		public void onDownloadPause(DownloadTask task) {
		}

		@Override
		public void onDownloadOver(int trueOfFalse, DownloadTask task,
				InputStream in) {
			AssemblyBean aBean = (AssemblyBean) task.mId;
			// On failure the status is left at DOWNLOADING, because only success resets it.
			if (trueOfFalse == 0) {
				aBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADED);
				sengBroadCast("assembly_resource_loaded",
						aBean.getId(), -1, mContext);
			} else if (trueOfFalse == 13) {
				sengBroadCast("download_err", aBean.getId(),
						-1, mContext);
			} else if (trueOfFalse == 12) {
				sengBroadCast("server_err", aBean.getId(), -1,
						mContext);
			}

		}

	};

	public void loadNetAssemblyResources(String tag, String criteria,
			int start, int end) {
		DownloadTask mAssemblyResourcesDownloadTask = new DownloadTask();
		mAssemblyResourcesDownloadTask.mTag = tag;
		// The tag is used as both the grouping key and the broadcast id.
		mAssemblyResourcesDownloadTask.mId = tag;
		mAssemblyResourcesDownloadTask.mUrl = AssemblyUrls.getTagUrls(tag,
				start, end);
		mAssemblyResourcesDownloadTask.mIsSimple = true;
		DownloadCenter.getInstance().start(mAssemblyResourcesDownloadTask,
				mAssemblyResourcesDownloadListener);
	}

	public Bitmap getNetAssemblySmallPreview(AssemblyBean aBean,
			int maxWidth, int maxHeight) {
		// This returns null on a cache miss and starts a download. The caller should wait for
		// "assembly_pre_loaded" and ask again.
		Bitmap bg = BitmapUtils.getBitmapFromFile(aBean.getSmallPicturePath(),
				maxWidth, maxHeight);

			if (bg == null) {
				DownloadTask mAssemblyPreDownloadTask = new DownloadTask();
				mAssemblyPreDownloadTask.mTag = "assembly_bitmap";
				mAssemblyPreDownloadTask.mId = aBean.getId();
				mAssemblyPreDownloadTask.mUrl = aBean.getSmallPicture();
				mAssemblyPreDownloadTask.mIsSimple = false;
				mAssemblyPreDownloadTask.mPath = aBean.getSmallPicturePath();
				DownloadCenter.getInstance().start(
						mAssemblyPreDownloadTask,
						mAssemblyPreDownloadListener);
			}
		return bg;
	}

	public void loadAssemblyResource(AssemblyBean aBean) {
		File f = new File(aBean.getSrcPath());
		if (!f.exists()) {
			DownloadTask mAssemblyResourceDownloadTask = new DownloadTask();
			mAssemblyResourceDownloadTask.mTag = "assembly_bitmap";
			// the listener reads the bean back from mId
			mAssemblyResourceDownloadTask.mId = aBean;
			mAssemblyResourceDownloadTask.mUrl = aBean.getBigPicture();
			mAssemblyResourceDownloadTask.mIsSimple = false;
			mAssemblyResourceDownloadTask.mPath = aBean.getBigPicturePath();
			DownloadCenter.getInstance().start(
					mAssemblyResourceDownloadTask,
					mAssemblyResourceDownloadListener);
		} else {
			aBean.setDownloadStatus(AssemblyBean.DownloadState.DOWNLOADED);
		}
	}

	private void sengBroadCast(String action, String id, int persent,
			Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (id != null) {
			intent.putExtra("id", id);
		}
		// Progress is always sent, and -1 means the event carries no progress value.
		intent.putExtra("value", persent);
		context.sendBroadcast(intent);
	}

}
