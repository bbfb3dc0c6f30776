/*
 * Copies one asset from the app's assets into a file at targetPath, 1024 bytes at a time. It
 * returns true once the whole asset is written and false if any IOException occurs. The finally
 * block closes both streams on every path.
 */
package com.fentalix.screensaver.controler.update;

import android.content.Context;

import com.fentalix.controler.tools.extend.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetCopier
{
  public static boolean copyAsset(Context context, String assetName, String targetPath)
  {
    boolean copied = false;
    InputStream input = null;
    FileOutputStream output = null;
    try
    {
      input = context.getAssets().open(assetName);
      File target = new File(targetPath);
      // createNewFile only creates a missing file. An existing file is truncated when
      // FileOutputStream opens it.
      target.createNewFile();
      output = new FileOutputStream(target);
      byte[] buffer = new byte[1024];
      while (true)
      {
        int read = input.read(buffer);
        // read gives -1 at end of stream, and any value of zero or below is taken as done.
        if (read <= 0)
        {
          output.close();
          input.close();
          return true;
        }
        output.write(buffer, 0, read);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      FileUtils.closeQuietly(output);
      FileUtils.closeQuietly(input);
    }
    // Reached only after an IOException, so the result here is always false.
    return copied;
  }
}
