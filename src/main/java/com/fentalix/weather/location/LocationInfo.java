/*
 * Plain holder for one resolved location, with every value kept as a string. LocationStore saves
 * and restores each field under its own preference key. A new instance has every field null, and
 * clearCache saves one to wipe the stored location.
 */
package com.fentalix.weather.location;

public final class LocationInfo
      {
  private String country;
  private String province;
  private String city;
  private String district;
  private String locationIf;
  /**
   * PosID value from the city database. A fresh result is compared with it to decide whether the
   * location changed.
   */
  private String cityCode;
  private String validateTime;
  /**
   * Milliseconds since the epoch, written as a decimal string when the location is stored.
   */
  private String currentTime;

  public final String getCountry()
   {
    return this.country;
  }

  public final void setCountry(String country)
   {
    this.country = country;
  }

  public final String getProvince()
   {
    return this.province;
  }

  public final void setProvince(String province)
   {
    this.province = province;
  }

  public final String getCity()
   {
    return this.city;
  }

  public final void setCity(String city)
   {
    this.city = city;
  }

  public final String getDistrict()
   {
    return this.district;
  }

  public final void setDistrict(String district)
   {
    this.district = district;
  }

  public final String getLocationIf()
   {
    return this.locationIf;
  }

  public final void setLocationIf(String locationIf)
   {
    this.locationIf = locationIf;
  }

  public final String getCityCode()
   {
    return this.cityCode;
  }

  public final void setCityCode(String cityCode)
   {
    this.cityCode = cityCode;
  }

  public final String getValidateTime()
   {
    return this.validateTime;
  }

  public final void setValidateTime(String validateTime)
   {
    this.validateTime = validateTime;
  }

  public final String getCurrentTime()
   {
    return this.currentTime;
  }

  public final void setCurrentTime(String currentTime)
   {
    this.currentTime = currentTime;
  }
}
