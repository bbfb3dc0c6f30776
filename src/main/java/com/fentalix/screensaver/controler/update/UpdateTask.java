/*
 * Runs on the thread that UpdateChecker starts. It compares the app's "update" meta-data integer
 * against the version number read from a server XML file. If the server number is higher, it opens
 * the server's share page in a browser. A fetch or parse failure broadcasts "check_updata_failed"
 * and leaves the latest version at 0.
 */
package com.fentalix.screensaver.controler.update;

import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.screensaver.assembly.AssemblyUrls;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class UpdateTask
  implements Runnable
{
  private UpdateChecker checker;
  private final Context context;

  UpdateTask(UpdateChecker checker, Context context)
  {
    this.checker = checker;
    this.context = context;
  }

  public final void run()
  {
    int latestVersion = 0;
    int currentVersion;
    try
    {
      // getInt gives 0 when the key is absent. A missing package also falls back to 0 in the
      // catch.
      currentVersion = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("update");
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
      currentVersion = 0;
    }
    InputStream content = null;
    try
    {
      content = (InputStream)new URL(AssemblyUrls.SERVER + "/file/downloadXml/apkVersion.xml").getContent();
      XmlPullParser parser = Xml.newPullParser();
      parser.setInput(content, "utf-8");
      // Walks the pull-parser events to the end. The text of each "dasi" start tag replaces
      // latestVersion, so the last such tag wins.
      while (parser.getEventType() != XmlPullParser.END_DOCUMENT)
      {
        switch (parser.getEventType())
        {
        case XmlPullParser.START_TAG:
          if ("dasi".equals(parser.getName()))
          {
            // nextText leaves the parser on the matching end tag, and the parser.next() below
            // moves past it.
            latestVersion = Integer.parseInt(parser.nextText());
          }
          break;
        default:
          break;
        }
        parser.next();
      }
    }
    catch (MalformedURLException e)
    {
      this.context.sendBroadcast(new Intent("check_updata_failed"));
      e.printStackTrace();
    }
    catch (IOException e)
    {
      this.context.sendBroadcast(new Intent("check_updata_failed"));
      e.printStackTrace();
    }
    catch (XmlPullParserException e)
    {
      this.context.sendBroadcast(new Intent("check_updata_failed"));
      e.printStackTrace();
    }
    catch (Exception e)
    {
      this.context.sendBroadcast(new Intent("check_updata_failed"));
    }
    finally
    {
      FileUtils.closeQuietly(content);
    }
    // Example: meta-data 3 and server 5 open the page. After a failure latestVersion is 0, so
    // nothing opens unless the current version is negative.
    if (latestVersion > currentVersion)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Needed because the context passed in need not be an Activity, and starting an activity
      // from such a context requires a new task.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse(AssemblyUrls.SERVER + "/shareApk.html?source=weibo"));
      this.context.startActivity(intent);
    }
  }
}
