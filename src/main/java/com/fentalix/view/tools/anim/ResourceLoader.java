/*
 * Supplies the streams, bitmaps and cached files used by the animation code; AnimationView
 * implements it and reads modules.xml through openStream.
 */
package com.fentalix.view.tools.anim;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

//图片及资源文件的加载接口
public interface ResourceLoader {
  public InputStream openStream(String fileName, String folder);

  public Bitmap loadBitmap(String name);

  public Bitmap loadBitmapSized(String name, int size);
  
  
  public File getCachedFile(String fileName, String folder);
}
