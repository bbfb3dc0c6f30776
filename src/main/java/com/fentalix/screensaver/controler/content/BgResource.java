/*
 * Holds one background resource's name, small and big picture values and paths, download progress
 * and status, and a current-use flag, and writes itself into a Parcel. Equality compares names
 * only. writeToParcel puts seven strings in a fixed order, and the current-use flag goes first as
 * text. Progress is not written. Whatever reads the parcel back through CREATOR must take the
 * strings in this same order.
 */
package com.fentalix.screensaver.controler.content;

import android.os.Parcel;
import android.os.Parcelable;

public class BgResource implements Parcelable
{
  private String mName;
  private String mSmallPicturePath;
  private String mBigPicturePath;
  private String mSmallPicture;
  private String mBigPicture;
  private String mProgress;
  private String mDownloadStatus;
  private boolean mCurrentUse;
  public static final Creator CREATOR = new BgResourceCreator();

  /**
   * A new resource starts out not in use, with download status "undownloaded". Every other field
   * stays null until a setter runs.
   */
  public BgResource()
  {
    this.mCurrentUse = false;
    this.mDownloadStatus = "undownloaded";
  }

  public boolean getBgResourceStatus()
  {
    return this.mCurrentUse;
  }

  public String getSmallPicture()
  {
    return this.mSmallPicture;
  }

  public String getBigPicture()
  {
    return this.mBigPicture;
  }

  public String getDownloadStatus()
  {
    return this.mDownloadStatus;
  }

  public String getName()
  {
    return this.mName;
  }

  public String getSmallPicturePath()
  {
    return this.mSmallPicturePath;
  }

  public String getBigPicturePath()
  {
    return this.mBigPicturePath;
  }

  public void setBgResourceStatus(boolean currentUse)
  {
    this.mCurrentUse = currentUse;
  }

  public void setSmallPicture(String smallPicture)
  {
    this.mSmallPicture = smallPicture;
  }

  public void setBigPicture(String bigPicture)
  {
    this.mBigPicture = bigPicture;
  }

  public void setDownloadStatus(String downloadStatus)
  {
    this.mDownloadStatus = downloadStatus;
  }

  public void setName(String name)
  {
    this.mName = name;
  }

  public void setProgress(String progress)
  {
    this.mProgress = progress;
  }

  public String getProgress()
  {
    return this.mProgress;
  }

  public void setSmallPicturePath(String smallPicturePath)
  {
    this.mSmallPicturePath = smallPicturePath;
  }

  public void setBigPicturePath(String bigPicturePath)
  {
    this.mBigPicturePath = bigPicturePath;
  }

  /**
   * Two objects are equal when they are the same instance, or when both are BgResource with equal
   * names. When the other object is a different instance, this object's name must be non-null,
   * because getName().equals is called on it.
   */
  public final boolean equals(Object other)
  {
    boolean equal = true;
    if (this != other)
    {
      if (other == null)
      {
        equal = false;
      }
      else if (!(other instanceof BgResource))
      {
        equal = false;
      }
      else
      {
        BgResource resource = (BgResource)other;
        if (!getName().equals(resource.getName()))
        {
          equal = false;
        }
      }
    }
    return equal;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Write order is status, small picture, big picture, download status, name, small path, big
   * path. Changing it breaks any reader that expects this layout.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The boolean is stored as the string "true" or "false", so a reader must parse it back from
    // text.
    String status = String.valueOf(getBgResourceStatus());
    parcel.writeString(status);
    parcel.writeString(getSmallPicture());
    parcel.writeString(getBigPicture());
    parcel.writeString(getDownloadStatus());
    parcel.writeString(getName());
    parcel.writeString(getSmallPicturePath());
    parcel.writeString(getBigPicturePath());
  }
}
