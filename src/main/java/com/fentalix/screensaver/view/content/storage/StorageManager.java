/*
 * A lazily created single instance. Its constructor and initStorage each check whether external
 * storage is mounted, and when it is not, they call getFilesDir on the static context. That public
 * static context must be set before either runs with storage unmounted, or a NullPointerException
 * is thrown.
 */
package com.fentalix.screensaver.view.content.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageManager
{
  public static Context context = null;
  private static StorageManager instance = null;

  private StorageManager()
  {
    // Resolves the storage root; the result is not kept
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator);
    }
    else
    {
      context.getFilesDir();
    }
  }

  public static StorageManager getInstance()
  {
    if (instance == null)
    {
      instance = new StorageManager();
    }
    return instance;
  }

  public final void initStorage()
  {
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
    {
      new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator);
    }
    else
    {
      context.getFilesDir();
    }
  }
}
