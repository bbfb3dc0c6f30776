/*
 * Single callback that LocationChangeNotifier invokes after broadcasting a location change.
 */
package com.fentalix.weather.location;

public abstract interface LocationCallback
{
  public abstract void onLocationUpdated();
}
