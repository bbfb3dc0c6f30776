/*
 * Rebuilds a BgResource from a parcel by reading seven strings in a fixed order and passing each
 * to its setter.
 */
package com.fentalix.screensaver.controler.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 按 BgResource.writeToParcel 的顺序读回
 */
public final class BgResourceCreator implements Parcelable.Creator<BgResource>
{
  @Override
  public BgResource createFromParcel(Parcel parcel)
  {
    BgResource res = new BgResource();
    // The first string goes through Boolean.parseBoolean, so only "true", in any case, gives true;
    // anything else, null included, gives false.
    res.setBgResourceStatus(Boolean.parseBoolean(parcel.readString()));
    res.setSmallPicture(parcel.readString());
    res.setBigPicture(parcel.readString());
    res.setDownloadStatus(parcel.readString());
    res.setName(parcel.readString());
    res.setSmallPicturePath(parcel.readString());
    res.setBigPicturePath(parcel.readString());
    return res;
  }

  @Override
  public BgResource[] newArray(int size)
  {
    return new BgResource[size];
  }
}
