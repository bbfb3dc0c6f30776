/*
 * A single shared instance that keeps one ResourceLoader per source string and creates it on first
 * use. Each public method first makes sure a loader exists for the source, then hands off to it.
 * The bitmap and drawable methods decode the stream with BitmapFactory and then close it.
 * openStream returns the stream unclosed, and getFile returns the loader's cached file.
 */
package com.fentalix.screensaver.controler.update;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.screensaver.view.saver.parser.ResourceLoader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public final class BitmapCache
{
  /**
   * Keyed by the source string, so repeated calls with the same source reuse one loader.
   */
  private HashMap<String, ResourceLoader> loaders;
  private static BitmapCache instance;

  private BitmapCache()
  {
    if (this.loaders == null)
    {
      this.loaders = new HashMap<String, ResourceLoader>();
    }
  }

  /**
   * Created lazily on the first call. Later calls return the same object, so every caller shares
   * the loader map.
   */
  public static BitmapCache getInstance()
  {
    if (instance == null)
    {
      instance = new BitmapCache();
    }
    return instance;
  }

  /**
   * The index variant opens through openIndexed. The two-argument variant below uses openByPath.
   */
  public final Bitmap decodeBitmap(String name, int index, String source)
  {
    if (!(this.loaders.containsKey(source)))
    {
      createLoader(source);
    }
    InputStream stream = this.loaders.get(source).openIndexed(name, index, source);
    // decodeStream returns null when the data can't be decoded, and that null is returned as is.
    Bitmap bitmap = BitmapFactory.decodeStream(stream);
    FileUtils.closeQuietly(stream);
    return bitmap;
  }

  public final Bitmap decodeBitmap(String name, String source)
  {
    if (!(this.loaders.containsKey(source)))
    {
      createLoader(source);
    }
    InputStream stream = this.loaders.get(source).openByPath(name, source);
    Bitmap bitmap = BitmapFactory.decodeStream(stream);
    FileUtils.closeQuietly(stream);
    return bitmap;
  }

  /**
   * Always builds a fresh loader and replaces any existing one, so calling this directly resets
   * the loader for that source.
   */
  public final void createLoader(String source)
  {
    if (this.loaders.containsKey(source))
    {
      this.loaders.remove(source);
    }
    ResourceLoader loader = new ResourceLoader(source);
    this.loaders.put(source, loader);
  }

  /**
   * Same lookup and decode as decodeBitmap, with the result wrapped in a BitmapDrawable.
   */
  public final Drawable getDrawable(String name, int index, String source)
  {
    if (!(this.loaders.containsKey(source)))
    {
      createLoader(source);
    }
    InputStream stream = this.loaders.get(source).openIndexed(name, index, source);
    Bitmap bitmap = BitmapFactory.decodeStream(stream);
    FileUtils.closeQuietly(stream);
    return new BitmapDrawable(bitmap);
  }

  public final Drawable getDrawable(String name, String source)
  {
    if (!(this.loaders.containsKey(source)))
    {
      createLoader(source);
    }
    InputStream stream = this.loaders.get(source).openByPath(name, source);
    Bitmap bitmap = BitmapFactory.decodeStream(stream);
    FileUtils.closeQuietly(stream);
    return new BitmapDrawable(bitmap);
  }

  /**
   * The stream is left open, so the caller must close it.
   */
  public final InputStream openStream(String name, String source)
  {
    if (!(this.loaders.containsKey(source)))
    {
      createLoader(source);
    }
    return this.loaders.get(source).openByPath(name, source);
  }

  public final File getFile(String name, String source)
  {
    if (!(this.loaders.containsKey(source)))
    {
      createLoader(source);
    }
    return this.loaders.get(source).cacheFile(name, source);
  }
}
