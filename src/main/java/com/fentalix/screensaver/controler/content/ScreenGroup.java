/*
 * One resource category. Its typeId is the key for each category's list in BackgroundLoader, and
 * it is Serializable so those lists can go into a saved-state Bundle.
 */
package com.fentalix.screensaver.controler.content;

import java.io.Serializable;

/**
 * 资源分类
 */
public class ScreenGroup implements Serializable
{
  private String typeId;
  private String typeName;

  public String getTypeId()
  {
    return typeId;
  }

  public void setTypeId(String typeId)
  {
    this.typeId = typeId;
  }

  public String getTypeName()
  {
    return typeName;
  }

  public void setTypeName(String typeName)
  {
    this.typeName = typeName;
  }
}
