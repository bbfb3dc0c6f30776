/*
 * Handles one location fix. It resolves the reported city information to a city code through
 * LocationResolver, stops the location manager, and tells the notifier whether that code differs
 * from the one stored before.
 */
package com.fentalix.weather.location;

import com.aliyun.map.location.AliLocation;
import com.aliyun.map.location.IAliLocationListener;

final class LocationReceiver implements IAliLocationListener
{

  private LocationService service;
  
  LocationReceiver(LocationService service)
   {
    this.service = service;
  }

  public final void onReceive(AliLocation location)
   {
    if (location == null)
      return;
    String cityInfo = location.getCityInfo();
    String cityCode=null;
    if ((cityInfo!=null) &&(!cityInfo.equals(""))) {
      String address = location.getAddress();
      // The previous code is read before resolveLocation stores the new one. Reading it afterwards
      // would compare the new code with itself.
      this.service.city = new LocationStore(this.service.context).loadLocation().getCityCode();
      LocationResolver resolver = new LocationResolver(this.service.context);
      cityCode = resolver.resolveLocation("", cityInfo, "", address);
    }
   
    else{
      // Without city information, a fixed province name is resolved instead, and service.city
      // keeps whatever refreshLocation last loaded.
      LocationResolver resolver = new LocationResolver(this.service.context);
      cityCode = resolver.resolveLocation("", "北京", "", "");
    }
    service.locationManager.stop();
    if ((cityCode == null) || (cityCode.equals("")))
      return;
    boolean isLocationChanged;
    // An empty or missing previous code counts as a change.
    if ((this.service.city == null) || (this.service.city.equals("")))
      isLocationChanged = true;
     
    else{
      isLocationChanged = !this.service.city.equals(cityCode);
    }
    service.notifier.notifyChange(isLocationChanged);

    return;
  }
}
