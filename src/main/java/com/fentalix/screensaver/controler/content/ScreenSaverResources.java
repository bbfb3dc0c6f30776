/*
 * Keeps a list of CommonResource objects saved as one serialized ArrayList in the app's files
 * directory. Each instance loads the list once, when it is built, and each add rewrites the whole
 * file.
 */
package com.fentalix.screensaver.controler.content;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 本地制作的锁屏资源（自定义主题），保存在文件 local_resources 中
 */
public class ScreenSaverResources
{
  private File mFile;
  private ArrayList<CommonResource> mLocalResources;

  @SuppressWarnings("unchecked")
  private ScreenSaverResources(Context context)
  {
    mFile = new File(context.getFilesDir(), "local_resources");
    mLocalResources = new ArrayList<CommonResource>();
    // The list stays the empty one created above when the file is absent, cannot be read or does
    // not cast. Callers therefore always get a non-null list.
    if (mFile.exists())
    {
      try
      {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFile));
        mLocalResources = (ArrayList<CommonResource>) in.readObject();
        in.close();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * 每次都从文件读取，所以不同的Context各自看到自己文件夹中的资源
   */
  public static ScreenSaverResources getInstance(Context context)
  {
    return new ScreenSaverResources(context);
  }

  /**
   * 加入一个本地资源，同id的旧资源被替换，并保存
   */
  public void addLocalScreenCommonResource(CommonResource resource)
  {
    // The loop walks backwards so that removing an index does not shift items it has not checked
    // yet. Every entry with a matching id is dropped, not just the first one.
    for (int i = mLocalResources.size() - 1; i >= 0; i--)
    {
      if (mLocalResources.get(i).getResourceId().equals(resource.getResourceId()))
        mLocalResources.remove(i);
    }
    mLocalResources.add(resource);
    try
    {
      // Writes the full list over the old file. If writing fails, the error is only printed and
      // the in-memory list still holds the change.
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFile));
      out.writeObject(mLocalResources);
      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
