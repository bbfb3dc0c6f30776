/*
 * Builds each local path for screen resources and backgrounds from the storage directory and the
 * item's name. Also supplies the theme folder, copying the bundled default theme out of assets the
 * first time it is needed.
 */
package com.fentalix.screensaver.controler.content;

import android.content.Context;

import com.fentalix.controler.tools.storage.StorageUtil;
import com.fentalix.screensaver.controler.update.AssetCopier;

import java.io.File;
import java.io.IOException;

/**
 * 资源的本地路径；锁屏使用的主题
 */
public class SaverResourceManager
{
  /** 资源大图的本地路径 */
  public static String getBigPreviewPath(CommonResource res, Context context)
  {
    // With storage directory /s and resource name a this gives /s/screen/preview/a_big; the small
    // preview differs only by its _small suffix.
    return StorageUtil.getStorageDir(context) + "/screen/preview/" + res.getResourceName() + "_big";
  }

  /** 资源小图的本地路径 */
  public static String getSmallPreviewPath(CommonResource res, Context context)
  {
    return StorageUtil.getStorageDir(context) + "/screen/preview/" + res.getResourceName() + "_small";
  }

  /** 资源包（zip）的本地路径 */
  public static String getZipPath(CommonResource res, Context context)
  {
    return StorageUtil.getStorageDir(context) + "/screen/resource/" + res.getResourceName() + ".zip";
  }

  /** 背景小图的本地路径 */
  public static String getSmallPicturePath(BgResource res, Context context)
  {
    return StorageUtil.getStorageDir(context) + "/background/small/" + res.getName();
  }

  /** 背景大图的本地路径 */
  public static String getBigPicturePath(BgResource res, Context context)
  {
    // An empty name gives the big-picture folder itself, which BackgroundLoader.loadOffline lists.
    return StorageUtil.getStorageDir(context) + "/background/big/" + res.getName();
  }

  // 默认主题在assets中的文件夹
  private static final String DEFAULT_THEME = "theme";

  /**
   * 锁屏使用的主题文件夹
   */
  public static String getLockResources(Context context)
  {
    return getDefaultResources(context);
  }

  /**
   * 桌面屏保使用的主题文件夹
   */
  public static String getDesktopResources(Context context)
  {
    return getDefaultResources(context);
  }

  // 默认主题：第一次使用时从assets复制到程序的文件夹
  private static String getDefaultResources(Context context)
  {
    File dir = new File(context.getFilesDir(), DEFAULT_THEME);
    // Whether layout.xml exists is the only thing that decides the copy; once it exists, nothing
    // is copied again.
    if (!new File(dir, "layout.xml").exists())
    {
      copyAssetDir(context, DEFAULT_THEME, dir);
    }
    // The returned folder path ends with a slash.
    return dir.getAbsolutePath() + "/";
  }

  private static void copyAssetDir(Context context, String assetDir, File target)
  {
    try
    {
      String[] names = context.getAssets().list(assetDir);
      target.mkdirs();
      for (int i = 0; i < names.length; i++)
      {
        String name = assetDir + "/" + names[i];
        String[] children = context.getAssets().list(name);
        // An asset name that lists children is treated as a folder and copied recursively; one
        // that lists none is copied as a file.
        if (children != null && children.length > 0)
        {
          copyAssetDir(context, name, new File(target, names[i]));
        }
        else
        {
          File file = new File(target, names[i]);
          file.getParentFile().mkdirs();
          AssetCopier.copyAsset(context, name, file.getAbsolutePath());
        }
      }
    }
    catch (IOException e)
    {
      // An IOException ends the copy at that folder level and is only printed.
      e.printStackTrace();
    }
  }
}
