/*
 * Offers two services. Static helpers read XmlPullParser attributes, throwing when one is missing
 * or unparsable and logging only those marked required. Instances index the files under a root
 * folder: fileMap maps each subfolder to its files' full paths in sorted name order, built by
 * scanDirectory in the constructor or lazily through reload. openIndexed opens the n-th file of a
 * folder, openByPath opens a file only if the index lists it, and cacheFile uses openByPath to
 * write a file copy.
 */
package com.fentalix.screensaver.view.saver.parser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.weather.location.LocationStore;

import org.xmlpull.v1.XmlPullParser;

public class ResourceLoader
{
  /**
   * Key null for the root and "a/b" (no trailing slash) for subfolders; the value is an ArrayList
   * of full path strings.
   */
  private HashMap fileMap;
  /**
   * Scratch fields overwritten on every openByPath call and kept on the instance.
   */
  private String parentPath;
  private int separatorIndex;

  /**
   * Leaves fileMap null; the first openIndexed or openByPath call then scans through reload.
   */
  public ResourceLoader()
  {
  }

  /**
   * fileMap is created before anything can fail, so after an error it is empty and the first open
   * call rescans.
   */
  public ResourceLoader(String rootPath)
  {
    try
    {
      this.fileMap = new HashMap();
      if (!rootPath.endsWith("/"))
        rootPath = rootPath + "/";
      scanDirectory(rootPath, rootPath);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Missing attribute: getStringAttribute throws. Present but not an integer: for example "12.5"
   * is logged with its name and value and the NumberFormatException is rethrown; "12" gives 12.
   */
  public static int getIntAttribute(XmlPullParser parser, String name, boolean required)
    throws Exception
  {
    String value = getStringAttribute(parser, name, required);
    try
    {
      return Integer.parseInt(value);
    }
    catch (Exception e)
    {
      LocationStore.logError("", name + "=\"" + value + "\"--" + name + "的值必须是整数，但现在不是整数。");
      throw e;
    }
  }

  /**
   * Example: multiple="1.5" gives 1.5f; text that does not parse is logged and rethrown.
   */
  public static float getFloatAttribute(XmlPullParser parser, String name, boolean required)
    throws Exception
  {
    String value = getStringAttribute(parser, name, true);
    try
    {
      return Float.parseFloat(value);
    }
    catch (Exception e)
    {
      LocationStore.logError("", name + "=\"" + value + "\"--" + name + "的值必须是自然数，但现在不是自然数。");
      throw e;
    }
  }

  /**
   * Always throws when the attribute is absent, whatever required says. required only decides
   * whether it is logged, so optional reads are wrapped in try/catch by callers.
   */
  public static String getStringAttribute(XmlPullParser parser, String name, boolean required)
    throws Exception
  {
    // Looks the attribute up in the namespace of the element the parser is currently on.
    String value = parser.getAttributeValue(parser.getNamespace(), name);
    if (value == null)
    {
      if (required)
        LocationStore.logError("", "缺少属性：" + name);
      throw new Exception("缺少属性：" + name);
    }
    return value;
  }

  // Maps each folder below the root (null for the root itself) to its sorted file paths.
  private void scanDirectory(String rootPath, String dirPath)
  {
    if (!dirPath.endsWith("/"))
      dirPath = dirPath + "/";
    // list() returns null for a non-directory or an I/O failure; such folders, and empty ones, get
    // no map entry.
    String[] names = new File(dirPath).list();
    if ((names == null) || (names.length == 0))
      return;
    ArrayList files = new ArrayList();
    List sortedNames = Arrays.asList(names);
    // The fixed-size list backed by the array can still be sorted in place. The order is by
    // string, so "10.png" comes before "2.png" and index 0 means the first name in that order.
    Collections.sort(sortedNames);
    for (int i = 0; i < sortedNames.size(); i++)
    {
      String path = dirPath + (String)sortedNames.get(i);
      if (new File(path).isFile())
        files.add(path);
      else
        scanDirectory(rootPath, path);
    }
    int rootLength = rootPath.length();
    // Example: root "/sd/theme/" and dir "/sd/theme/clock/hand/" give key "clock/hand"; the root
    // itself gives null.
    String key = rootLength == dirPath.length() ? null : dirPath.substring(rootLength, dirPath.length() - 1);
    this.fileMap.put(key, files);
  }

  /**
   * The map is rebuilt only when missing or empty. An unknown folder makes get return null and
   * throw NullPointerException, and an index out of range throws; both end with null.
   */
  public InputStream openIndexed(String dirPath, int index, String rootPath)
  {
    if ((this.fileMap == null) || (this.fileMap.size() == 0))
      reload(rootPath);
    FileInputStream stream;
    try
    {
      // Strips one trailing slash so "clock/" matches the key "clock".
      String key = dirPath.endsWith("/") ? dirPath.substring(0, dirPath.length() - 1) : dirPath;
      String path = (String)((ArrayList)this.fileMap.get(key)).get(index);
      stream = new FileInputStream(new File(path));
    }
    catch (IOException e)
    {
      e.printStackTrace();
      stream = null;
    }
    catch (IndexOutOfBoundsException e)
    {
      e.printStackTrace();
      stream = null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      stream = null;
    }
    return stream;
  }

  /**
   * Searches only the file's own folder for the file at rootPath + relativePath.
   */
  public InputStream openByPath(String relativePath, String rootPath)
  {
    InputStream stream = null;
    if ((this.fileMap == null) || (this.fileMap.size() == 0))
      reload(rootPath);
    try
    {
      // Example: "bg/a.png" looks in folder "bg", while "a.png" uses the root's null key.
      this.separatorIndex = relativePath.lastIndexOf("/");
      if (this.separatorIndex == -1)
        this.parentPath = null;
      else
        this.parentPath = relativePath.substring(0, this.separatorIndex);
      ArrayList files = (ArrayList)this.fileMap.get(this.parentPath);
      if (files != null)
      {
        String fullPath = (rootPath.endsWith("/") ? rootPath : rootPath + "/") + relativePath;
        // Every entry is compared; only the path equal to fullPath opens a stream.
        for (int i = 0; i < files.size(); i++)
          stream = ((String)files.get(i)).equals(fullPath) ? new FileInputStream(fullPath) : stream;
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return stream;
  }

  /**
   * Clears and rescans the whole tree; callers invoke it only when the map is missing or empty.
   */
  private void reload(String rootPath)
  {
    if (this.fileMap != null)
      this.fileMap.clear();
    else
      this.fileMap = new HashMap();
    // The same trailing slash as in the constructor, so keys are cut at the right place.
    if (!rootPath.endsWith("/"))
      rootPath = rootPath + "/";
    scanDirectory(rootPath, rootPath);
  }

  // Copies the resource to rootPath + relativePath unless that file already exists.
  public File cacheFile(String relativePath, String rootPath)
  {
    if (!rootPath.endsWith("/"))
      rootPath = rootPath + "/";
    File target = new File(rootPath + relativePath);
    if (!target.exists())
    {
      try
      {
        String dirPath;
        // Parent folder of the target, created below if needed before the file is written.
        if (relativePath.lastIndexOf("/") == -1)
          dirPath = rootPath;
        else
          dirPath = rootPath + relativePath.substring(0, relativePath.lastIndexOf("/"));
        InputStream stream = null;
        BufferedOutputStream output = null;
        try
        {
          stream = openByPath(relativePath, rootPath);
          // The finally block still runs on this early return.
          if (stream == null)
            return null;
          BufferedInputStream input = new BufferedInputStream(stream);
          if (!new File(dirPath).exists())
            new File(dirPath).mkdirs();
          target.createNewFile();
          output = new BufferedOutputStream(new FileOutputStream(target));
          int read;
          // Copies byte by byte through buffered streams.
          while ((read = input.read()) != -1)
            output.write(read);
          output.flush();
          input.close();
          output.close();
          stream.close();
        }
        catch (IOException e)
        {
          // An I/O failure removes the partly written file and returns null.
          target.delete();
          e.printStackTrace();
          target = null;
        }
        finally
        {
          // Closes what a failed copy left open; closing again after a good copy does nothing.
          FileUtils.closeQuietly(stream);
          FileUtils.closeQuietly(output);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // Any other failure also returns null.
        target = null;
      }
    }
    return target;
  }
}
