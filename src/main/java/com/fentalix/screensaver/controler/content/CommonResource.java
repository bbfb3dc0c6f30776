/*
 * One downloadable resource as parsed from the server, with its download URLs and the local paths
 * derived for it. It is Serializable because BackgroundLoader keeps lists of it in a HashMap that
 * saveInstanceState puts into a Bundle.
 */
package com.fentalix.screensaver.controler.content;

import java.io.Serializable;

/**
 * 市场中的一个资源（主题包）
 */
public class CommonResource implements Serializable
{
  private String resourceId;
  private String resourceTitle;
  private String resourceDescription;
  private boolean isAssets;
  private String resourceKey;
  private String resourceAuthor;
  private int payPoint;
  private String version;
  private String resourceSize;
  private String lastOperationTime; // 最后操作时间
  /**
   * BackgroundLoader uses this value as the extra of screen_s_preview_loaded when a preview
   * download for this resource finishes.
   */
  private String resourceType;
  private int bgChangeStyle;
  /**
   * getBitmap downloads from this URL to resourceSmallPath when no usable local copy exists.
   */
  private String smallPicture; // 小图的下载地址
  /**
   * loadBitmap downloads from this URL to resourceBigPrePath in the same way.
   */
  private String bigPicture; // 大图的下载地址
  private String resource; // zip 包的下载地址
  private float resourceLevel;
  private int downloadPoint;
  private int like;
  /**
   * SaverResourceManager builds the preview and zip paths from this name alone, so two resources
   * with the same name share the same local files.
   */
  private String resourceName;
  /**
   * BackgroundLoader decodes this file for the big preview and returns null while the file is
   * absent or its download is still registered.
   */
  private String resourceBigPrePath; // 本地大图路径
  /**
   * Plays the same role for the small preview that getBitmap and getCachedBitmap decode.
   */
  private String resourceSmallPath; // 本地小图路径
  /**
   * After each page of resources is parsed, BackgroundLoader sets resourceCanUse to downloaded if
   * a file exists at this path.
   */
  private String resourcePath; // 本地资源包路径
  /**
   * BackgroundLoader itself only ever sets downloaded; any other value comes from whoever built
   * the object.
   */
  private String resourceCanUse; // "downloaded" 或 "undownloaded"
  private String introduction;
  private boolean isAD;

  public String getResourceId()
  {
    return resourceId;
  }

  public void setResourceId(String resourceId)
  {
    this.resourceId = resourceId;
  }

  public String getResourceTitle()
  {
    return resourceTitle;
  }

  public void setResourceTitle(String resourceTitle)
  {
    this.resourceTitle = resourceTitle;
  }

  public void setResourceDescription(String resourceDescription)
  {
    this.resourceDescription = resourceDescription;
  }

  public void setIsAssets(boolean isAssets)
  {
    this.isAssets = isAssets;
  }

  public String getResourceKey()
  {
    return resourceKey;
  }

  public void setResourceKey(String resourceKey)
  {
    this.resourceKey = resourceKey;
  }

  public String getResourceAuthor()
  {
    return resourceAuthor;
  }

  public void setResourceAuthor(String resourceAuthor)
  {
    this.resourceAuthor = resourceAuthor;
  }

  public void setPayPoint(int payPoint)
  {
    this.payPoint = payPoint;
  }

  public void setVersion(String version)
  {
    this.version = version;
  }

  public String getResourceSize()
  {
    return resourceSize;
  }

  public void setResourceSize(String resourceSize)
  {
    this.resourceSize = resourceSize;
  }

  public String getLastOperationTime()
  {
    return lastOperationTime;
  }

  public void setLastOperationTime(String lastOperationTime)
  {
    this.lastOperationTime = lastOperationTime;
  }

  public String getResourceType()
  {
    return resourceType;
  }

  public void setResourceType(String resourceType)
  {
    this.resourceType = resourceType;
  }

  public void setBgChangeStyle(int bgChangeStyle)
  {
    this.bgChangeStyle = bgChangeStyle;
  }

  public String getSmallPicture()
  {
    return smallPicture;
  }

  public void setSmallPicture(String smallPicture)
  {
    this.smallPicture = smallPicture;
  }

  public String getBigPicture()
  {
    return bigPicture;
  }

  public void setBigPicture(String bigPicture)
  {
    this.bigPicture = bigPicture;
  }

  public void setResource(String resource)
  {
    this.resource = resource;
  }

  public void setResourceLevel(float resourceLevel)
  {
    this.resourceLevel = resourceLevel;
  }

  public void setDownloadPoint(int downloadPoint)
  {
    this.downloadPoint = downloadPoint;
  }

  public void setLike(int like)
  {
    this.like = like;
  }

  public String getResourceName()
  {
    return resourceName;
  }

  public void setResourceName(String resourceName)
  {
    this.resourceName = resourceName;
  }

  public String getResourceBigPrePath()
  {
    return resourceBigPrePath;
  }

  public void setResourceBigPrePath(String resourceBigPrePath)
  {
    this.resourceBigPrePath = resourceBigPrePath;
  }

  public String getResourceSmallPath()
  {
    return resourceSmallPath;
  }

  public void setResourceSmallPath(String resourceSmallPath)
  {
    this.resourceSmallPath = resourceSmallPath;
  }

  public String getResourcePath()
  {
    return resourcePath;
  }

  public void setResourcePath(String resourcePath)
  {
    this.resourcePath = resourcePath;
  }

  public String getResourceCanUse()
  {
    return resourceCanUse;
  }

  public void setResourceCanUse(String resourceCanUse)
  {
    this.resourceCanUse = resourceCanUse;
  }

  public String getIntroduction()
  {
    return introduction;
  }

  public void setIntroduction(String introduction)
  {
    this.introduction = introduction;
  }

  public boolean getIsAD()
  {
    return isAD;
  }

  public void setIsAD(boolean isAD)
  {
    this.isAD = isAD;
  }

}
