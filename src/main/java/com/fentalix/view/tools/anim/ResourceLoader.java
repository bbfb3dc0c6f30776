package com.fentalix.view.tools.anim;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

//图片及资源文件的加载接口
public abstract interface ResourceLoader {
  /**
   * Opens a file by name from a folder. An empty folder name is used for modules.xml.
   */
  public abstract InputStream openStream(String fileName, String folder);

  public abstract Bitmap loadBitmap(String name);

  /**
   * Loads a bitmap, taking a size value as well as the name.
   */
  public abstract Bitmap loadBitmapSized(String name, int size);
  
  
  public abstract File getCachedFile(String fileName, String folder);
}
