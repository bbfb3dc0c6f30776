/*
 * Keeps one process-wide cache of resource groups, per-group resource lists and online and offline
 * background lists, fills it through DownloadManager, and tells the UI by broadcast. List
 * downloads are parsed on the callback thread, then the update and its broadcast are posted to the
 * main thread. Image getters decode local files and, on a miss, call loadFile, which downloads to
 * that same path. The loading set links the two: decode refuses a path while its download is
 * registered, and loadFile will not start a second download for it.
 */
package com.fentalix.screensaver.controler.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fentalix.controler.tools.download.DownloadListener2;
import com.fentalix.controler.tools.download.DownloadManager;
import com.fentalix.controler.tools.download.DownloadRequest;
import com.fentalix.controler.tools.extend.BitmapUtils;
import com.fentalix.controler.tools.storage.StorageUtil;
import com.fentalix.screensaver.assembly.AssemblyUrls;
import com.fentalix.screensaver.view.content.adapter.ResourceViewHolder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 资源加载与存储：从内容服务器取分类、资源列表和预览图，结果以广播通知界面。
 * 交出去的 Bitmap 每次都是新解码的，界面可以回收它们。
 */
public final class BackgroundLoader
{
  private static BackgroundLoader instance;

  private Context context;
  /**
   * Bound to the main looper, so each Runnable posted here, including every list update made after
   * a download, runs on the main thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private ArrayList<ScreenGroup> groups = new ArrayList<ScreenGroup>();
  /**
   * Keyed by ScreenGroup typeId; a key is absent until the first page of that type arrives, and
   * later pages extend the same list.
   */
  private HashMap<String, ArrayList<CommonResource>> resources = new HashMap<String, ArrayList<CommonResource>>();
  /**
   * Never cleared here; each page from loadOnline is appended.
   */
  private ArrayList<BgResource> onlineList = new ArrayList<BgResource>();
  /**
   * loadOffline rebuilds it in place and keeps the same list object.
   */
  private ArrayList<BgResource> offlineList = new ArrayList<BgResource>();
  /** 正在下载的本地文件 */
  private Set<String> loading = new HashSet<String>();

  private BackgroundLoader(Context context)
  {
    this.context = context;
  }

  public static synchronized BackgroundLoader getInstance(Context context)
  {
    if (instance == null)
    {
      // Holding the application context keeps the long-lived singleton from holding whichever
      // activity called it first.
      instance = new BackgroundLoader(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * 启动时预加载分类
   */
  public void load()
  {
    // Once groups holds anything, later calls do nothing; a group list that loaded empty sends a
    // new request on the next call.
    if (groups.isEmpty())
    {
      loadGroups();
    }
  }

  public List<ScreenGroup> getGroups()
  {
    return groups;
  }

  public List<CommonResource> getResources(ScreenGroup group)
  {
    // Returns null for a type whose resources have not loaded yet.
    return resources.get(group.getTypeId());
  }

  public List<CommonResource> getResource(String typeId)
  {
    return resources.get(typeId);
  }

  /**
   * 取分类列表，完成后发 screen_group_loaded
   */
  public void loadGroups()
  {
    DownloadRequest request = new DownloadRequest();
    request.url = AssemblyUrls.getGroupUrls();
    request.key = "screen_group";
    request.streamMode = true;
    DownloadManager.getInstance().startDownload(request, new ListListener("server_err", "download_err")
    {
      @Override
      void onList(InputStream in)
      {
        // Parsing runs on the download callback thread; only the result is handed to the main
        // thread.
        final ArrayList list = ResourceViewHolder.parseGroups(in);
        handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            groups.clear();
            // A null parse result leaves groups empty, and screen_group_loaded is still broadcast.
            if (list != null)
            {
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
  public void loadResources(final String typeId, final int page, int count)
  {
    DownloadRequest request = new DownloadRequest();
    request.url = AssemblyUrls.getResourceUrls(typeId, page, count);
    request.key = "screen_resource_" + typeId;
    request.tag = page;
    request.streamMode = true;
    DownloadManager.getInstance().startDownload(request, new ListListener("server_err", "download_err")
    {
      @Override
      void onList(InputStream in)
      {
        final ArrayList<CommonResource> list = ResourceViewHolder.parseResources(in, context);
        for (CommonResource res : list)
        {
          // If a file already exists at the resource path, the item is marked downloaded before
          // the UI sees the list.
          if (new File(res.getResourcePath()).exists())
          {
            res.setResourceCanUse("downloaded");
          }
        }
        handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            ArrayList<CommonResource> old = resources.get(typeId);
            // Page 1 always replaces the category's list. A later page appends, so a second page
            // of 20 after a first page of 20 leaves 40. With no list yet, any page is stored as
            // the new list.
            if (page > 1 && old != null)
            {
              old.addAll(list);
            }
            else
            {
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
  public Bitmap getBitmap(CommonResource res, int width, int height)
  {
    Bitmap bitmap = decode(res.getResourceSmallPath(), width, height);
    if (bitmap == null)
    {
      // A miss starts at most one download per path. The caller gets null now, then a
      // screen_s_preview_loaded broadcast carrying the resource type once the file is in place.
      loadFile(res.getSmallPicture(), res.getResourceSmallPath(), "screen_s_preview_loaded", res.getResourceType());
    }
    return bitmap;
  }

  /**
   * 已下载的小预览图，没有就返回 null
   */
  public Bitmap getCachedBitmap(CommonResource res, int width, int height)
  {
    return decode(res.getResourceSmallPath(), width, height);
  }

  /**
   * 资源的大预览图（-1,-1 为原尺寸）；本地还没有时开始下载并返回 null
   */
  public Bitmap loadBitmap(CommonResource res, int width, int height)
  {
    Bitmap bitmap = decode(res.getResourceBigPrePath(), width, height);
    if (bitmap == null)
    {
      loadFile(res.getBigPicture(), res.getResourceBigPrePath(), "screen_s_preview_loaded", res.getResourceType());
    }
    return bitmap;
  }

  public void saveInstanceState(Bundle outState)
  {
    if (outState != null)
    {
      // groups and resources go in as Serializable objects and the background lists as Parcelable
      // lists, so ScreenGroup, CommonResource and BgResource must keep implementing those
      // interfaces.
      outState.putSerializable("screen_groups", groups);
      outState.putSerializable("screen_resources", resources);
      outState.putParcelableArrayList("bg_online", onlineList);
      outState.putParcelableArrayList("bg_offline", offlineList);
    }
  }

  @SuppressWarnings("unchecked")
  public void restoreInstanceState(Bundle savedState)
  {
    // Saved groups are used only when the loader holds none, so a cache that survived in the
    // process wins over the Bundle; resources are restored together with groups.
    if (savedState != null && groups.isEmpty() && savedState.containsKey("screen_groups"))
    {
      groups = (ArrayList<ScreenGroup>) savedState.getSerializable("screen_groups");
      resources = (HashMap<String, ArrayList<CommonResource>>) savedState.getSerializable("screen_resources");
    }
    if (savedState != null && onlineList.isEmpty() && savedState.containsKey("bg_online"))
    {
      // 列表对象不换，适配器还拿着它
      onlineList.addAll(savedState.<BgResource>getParcelableArrayList("bg_online"));
      offlineList.addAll(savedState.<BgResource>getParcelableArrayList("bg_offline"));
    }
  }

  public List<BgResource> getOnlineList()
  {
    return onlineList;
  }

  public List<BgResource> getOfflineList()
  {
    return offlineList;
  }

  /**
   * 取背景的第 pageIndex 页（从 1 开始），加到在线列表后发 screen_bg_loaded，失败发 screen_bg_load_err
   */
  public void loadOnline(int pageIndex, int pageSize, Context context)
  {
    DownloadRequest request = new DownloadRequest();
    request.url = AssemblyUrls.getTagUrls("bg", pageIndex, pageSize);
    request.key = "screen_bg_online";
    request.tag = pageIndex;
    request.streamMode = true;
    DownloadManager.getInstance().startDownload(request, new ListListener("screen_bg_load_err", "screen_bg_load_err")
    {
      @Override
      void onList(InputStream in)
      {
        final ArrayList list = ResourceViewHolder.parseBgResources(in, BackgroundLoader.this.context);
        handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            // A null parse result adds nothing, and screen_bg_loaded is still sent.
            if (list != null)
            {
              onlineList.addAll(list);
            }
            send("screen_bg_loaded", null);
          }
        });
      }
    });
  }

  /**
   * 已下载的背景（本地有大图的）作为离线列表，完成后发 screen_bg_loaded
   */
  public void loadOffline()
  {
    BgResource folder = new BgResource();
    // An empty name makes getBigPicturePath return the big-picture folder itself, ending in
    // /background/big/.
    folder.setName("");
    File[] files = new File(SaverResourceManager.getBigPicturePath(folder, context)).listFiles();
    ArrayList<BgResource> list = new ArrayList<BgResource>();
    if (files != null)
    {
      Arrays.sort(files);
      for (File file : files)
      {
        BgResource res = new BgResource();
        res.setName(file.getName());
        // The small path is only derived from the file name, so that file may not exist;
        // loadBitmap then falls back to the big picture.
        res.setSmallPicturePath(SaverResourceManager.getSmallPicturePath(res, context));
        res.setBigPicturePath(file.getPath());
        res.setDownloadStatus("downloaded");
        list.add(res);
      }
    }
    // Unlike the downloaded lists, this runs entirely on the caller's thread, broadcast included.
    offlineList.clear();
    offlineList.addAll(list);
    send("screen_bg_loaded", null);
  }

  /**
   * 背景图：-1,-1 为大图，否则为小图（没有小图时用已下载的大图）；本地还没有时开始下载并返回 null，
   * 下载完发 screen_bg_preview_loaded
   */
  public Bitmap loadBitmap(BgResource res, int width, int height)
  {
    Bitmap bitmap = null;
    // A negative width skips the small picture. For width 120 the small file is tried, then the
    // big file, and if both miss only the small one is downloaded. For width -1 a missing big file
    // is downloaded.
    if (width >= 0)
    {
      bitmap = decode(res.getSmallPicturePath(), width, height);
    }
    if (bitmap == null)
    {
      bitmap = decode(res.getBigPicturePath(), width, height);
      if (bitmap != null)
      {
        // Finding the big file on disk marks the item downloaded, even when it was reached as the
        // fallback for a small picture.
        res.setDownloadStatus("downloaded");
      }
      else if (width < 0)
      {
        loadFile(res.getBigPicture(), res.getBigPicturePath(), "screen_bg_preview_loaded", null);
      }
      else
      {
        loadFile(res.getSmallPicture(), res.getSmallPicturePath(), "screen_bg_preview_loaded", null);
      }
    }
    return bitmap;
  }

  /**
   * 从手机相册选的背景图的本地路径
   */
  public String getAlbumBackground()
  {
    return StorageUtil.getStorageDir(context) + "/background/album";
  }

  /**
   * 把 url 下载到 path，完成后发 action（value 不为 null 时带上）
   */
  private void loadFile(String url, final String path, final String action, final String value)
  {
    // Adding to the set is the check itself: a path already registered returns at once, so two
    // rows that ask for the same preview start only one download.
    synchronized (loading)
    {
      if (url == null || path == null || !loading.add(path))
      {
        return;
      }
    }
    DownloadRequest request = new DownloadRequest();
    request.url = url;
    request.filePath = path;
    request.key = path;
    DownloadManager.getInstance().startDownload(request, new DownloadListener2()
    {
      @Override
      public void onComplete(final int statusCode, DownloadRequest request, InputStream inputStream)
      {
        // Status 11 returns before the path leaves loading, so the path stays registered and no
        // broadcast is sent.
        if (statusCode == 11)
        {
          return;
        }
        synchronized (loading)
        {
          // The path is removed before the broadcast is posted, so a receiver that calls decode
          // can read the new file; other statuses also clear it, which allows a retry later.
          loading.remove(path);
        }
        if (statusCode == 0)
        {
          handler.post(new Runnable()
          {
            @Override
            public void run()
            {
              send(action, value);
            }
          });
        }
      }

      @Override
      public void onStart(DownloadRequest request)
      {
      }

      @Override
      public void onProgress(DownloadRequest downloadRequest, int percent)
      {
      }
    });
  }

  /**
   * 按需要的尺寸解码本地图片；文件不在或正在下载时返回 null
   */
  private Bitmap decode(String path, int width, int height)
  {
    if (path == null || !new File(path).isFile())
    {
      return null;
    }
    synchronized (loading)
    {
      // A path still registered in loading yields null, so a file is not decoded until its
      // download has reported completion.
      if (loading.contains(path))
      {
        return null;
      }
    }
    return BitmapUtils.getBitmapFromFile(path, width, height);
  }

  private void send(String action, String value)
  {
    Intent intent = new Intent(action);
    if (value != null)
    {
      // The value extra is present only when a value was given, so receivers must allow it to be
      // missing.
      intent.putExtra("value", value);
    }
    context.sendBroadcast(intent);
  }

  /**
   * 列表下载的结果：成功交给 onList，服务器错误发 serverErr，下载失败发 downloadErr
   */
  private abstract class ListListener implements DownloadListener2
  {
    private String serverErr;
    private String downloadErr;

    ListListener(String serverErr, String downloadErr)
    {
      this.serverErr = serverErr;
      this.downloadErr = downloadErr;
    }

    abstract void onList(InputStream in);

    @Override
    public void onComplete(int statusCode, DownloadRequest request, InputStream inputStream)
    {
      // Status 0 passes the stream to onList, 12 and 13 broadcast the matching error action, and
      // any other status ends with no broadcast.
      if (statusCode == 0)
      {
        try
        {
          onList(inputStream);
          return;
        }
        catch (RuntimeException e)
        {
          // 列表格式不对
          e.printStackTrace();
          // Setting 12 sends a list that failed to parse down the serverErr path.
          statusCode = 12;
        }
      }
      if (statusCode == 12 || statusCode == 13)
      {
        final String action = statusCode == 12 ? serverErr : downloadErr;
        handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            send(action, null);
          }
        });
      }
    }

    @Override
    public void onStart(DownloadRequest request)
    {
    }

    @Override
    public void onProgress(DownloadRequest downloadRequest, int percent)
    {
    }
  }
}
