package com.fentalix.screensaver.controler.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;
import com.fentalix.screensaver.assembly.AssemblyUrls;
import com.fentalix.screensaver.view.content.adapter.ResourceViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 资源加载与存储：从内容服务器取分类、资源列表和预览图，结果以广播通知界面。
 * 交出去的 Bitmap 每次都是新解码的，界面可以回收它们。
 */
public final class BackgroundLoader {

	private static BackgroundLoader instance;

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());
	private ArrayList<ScreenGroup> groups = new ArrayList<ScreenGroup>();
	private HashMap<String, ArrayList<CommonResource>> resources = new HashMap<String, ArrayList<CommonResource>>();
	/** 正在下载的本地文件 */
	private Set<String> loading = new HashSet<String>();

	private BackgroundLoader(Context context) {
		this.context = context;
	}

	public static synchronized BackgroundLoader getInstance(Context context) {
		if (instance == null) {
			instance = new BackgroundLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 启动时预加载分类
	 */
	public void load() {
		if (groups.isEmpty()) {
			loadGroups();
		}
	}

	public List<ScreenGroup> getGroups() {
		return groups;
	}

	public List<CommonResource> getResources(ScreenGroup group) {
		return resources.get(group.getTypeId());
	}

	public List<CommonResource> getResource(String typeId) {
		return resources.get(typeId);
	}

	/**
	 * 取分类列表，完成后发 screen_group_loaded
	 */
	public void loadGroups() {
		DownloadRequest request = new DownloadRequest();
		request.url = AssemblyUrls.getGroupUrls();
		request.key = "screen_group";
		request.streamMode = true;
		DownloadManager.getInstance().startDownload(request, new ListListener() {
			@Override
			void onList(InputStream in) {
				final ArrayList list = ResourceViewHolder.parseGroups(in);
				handler.post(new Runnable() {
					@Override
					public void run() {
						groups.clear();
						if (list != null) {
							groups.addAll(list);
						}
						send("screen_group_loaded", null);
					}
				});
			}
		});
	}

	/**
	 * 取一个分类的第 page 页资源，完成后发 screen_resource_loaded（value = typeId）
	 */
	public void loadResources(final String typeId, final int page, int count) {
		DownloadRequest request = new DownloadRequest();
		request.url = AssemblyUrls.getResourceUrls(typeId, page, count);
		request.key = "screen_resource_" + typeId;
		request.tag = page;
		request.streamMode = true;
		DownloadManager.getInstance().startDownload(request, new ListListener() {
			@Override
			void onList(InputStream in) {
				final ArrayList<CommonResource> list = ResourceViewHolder.parseResources(in, context);
				for (CommonResource res : list) {
					if (new File(res.getResourcePath()).exists()) {
						res.setResourceCanUse("downloaded");
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						ArrayList<CommonResource> old = resources.get(typeId);
						if (page > 1 && old != null) {
							old.addAll(list);
						} else {
							resources.put(typeId, list);
						}
						send("screen_resource_loaded", typeId);
					}
				});
			}
		});
	}

	/**
	 * 资源的小预览图；本地还没有时开始下载并返回 null，下载完发 screen_s_preview_loaded
	 */
	public Bitmap getBitmap(CommonResource res, int width, int height) {
		Bitmap bitmap = decode(res.getResourceSmallPath(), width, height);
		if (bitmap == null) {
			loadFile(res.getSmallPicture(), res.getResourceSmallPath(), res.getResourceType());
		}
		return bitmap;
	}

	/**
	 * 已下载的小预览图，没有就返回 null
	 */
	public Bitmap getCachedBitmap(CommonResource res, int width, int height) {
		return decode(res.getResourceSmallPath(), width, height);
	}

	/**
	 * 资源的大预览图（-1,-1 为原尺寸）；本地还没有时开始下载并返回 null
	 */
	public Bitmap loadBitmap(CommonResource res, int width, int height) {
		Bitmap bitmap = decode(res.getResourceBigPrePath(), width, height);
		if (bitmap == null) {
			loadFile(res.getBigPicture(), res.getResourceBigPrePath(), res.getResourceType());
		}
		return bitmap;
	}

	public void saveInstanceState(Bundle outState) {
		if (outState != null) {
			outState.putSerializable("screen_groups", groups);
			outState.putSerializable("screen_resources", resources);
		}
	}

	@SuppressWarnings("unchecked")
	public void restoreInstanceState(Bundle savedState) {
		if (savedState != null && groups.isEmpty() && savedState.containsKey("screen_groups")) {
			groups = (ArrayList<ScreenGroup>) savedState.getSerializable("screen_groups");
			resources = (HashMap<String, ArrayList<CommonResource>>) savedState.getSerializable("screen_resources");
		}
	}

	/**
	 * 把 url 下载到 path，完成后发 screen_s_preview_loaded（value = typeId）
	 */
	private void loadFile(String url, final String path, final String typeId) {
		synchronized (loading) {
			if (url == null || path == null || !loading.add(path)) {
				return;
			}
		}
		DownloadRequest request = new DownloadRequest();
		request.url = url;
		request.filePath = path;
		request.key = path;
		DownloadManager.getInstance().startDownload(request, new DownloadListener2() {
			@Override
			public void onComplete(final int statusCode, DownloadRequest request, InputStream inputStream) {
				if (statusCode == 11) {
					return;
				}
				synchronized (loading) {
					loading.remove(path);
				}
				if (statusCode == 0) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							send("screen_s_preview_loaded", typeId);
						}
					});
				}
			}

			@Override
			public void onStart(DownloadRequest request) {
			}

			@Override
			public void onProgress(DownloadRequest downloadRequest, int percent) {
			}
		});
	}

	/**
	 * 按需要的尺寸解码本地图片；文件不在或正在下载时返回 null
	 */
	private Bitmap decode(String path, int width, int height) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		synchronized (loading) {
			if (loading.contains(path)) {
				return null;
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (width > 0 && height > 0) {
			options.inJustDecodeBounds = true;
			decodeStream(path, options);
			int sample = 1;
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
		}
		return decodeStream(path, options);
	}

	private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
		try {
			InputStream in = new FileInputStream(path);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	private void send(String action, String value) {
		Intent intent = new Intent(action);
		if (value != null) {
			intent.putExtra("value", value);
		}
		context.sendBroadcast(intent);
	}

	/**
	 * 列表下载的结果：成功交给 onList，服务器错误发 server_err，下载失败发 download_err
	 */
	private abstract class ListListener implements DownloadListener2 {

		abstract void onList(InputStream in);

		@Override
		public void onComplete(int statusCode, DownloadRequest request, InputStream inputStream) {
			if (statusCode == 0) {
				try {
					onList(inputStream);
					return;
				} catch (RuntimeException e) {
					// 列表格式不对
					e.printStackTrace();
					statusCode = 12;
				}
			}
			if (statusCode == 12 || statusCode == 13) {
				final String action = statusCode == 12 ? "server_err" : "download_err";
				handler.post(new Runnable() {
					@Override
					public void run() {
						send(action, null);
					}
				});
			}
		}

		@Override
		public void onStart(DownloadRequest request) {
		}

		@Override
		public void onProgress(DownloadRequest downloadRequest, int percent) {
		}
	}
}
