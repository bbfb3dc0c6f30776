/*
 * Runnable that builds the city database on WeatherHelper's background thread and stores it in the
 * helper's cityDatabase field.
 */
package com.fentalix.weather.location;

final class CityDatabaseInitializer implements Runnable
{
  private WeatherHelper owner;

  CityDatabaseInitializer(WeatherHelper owner)
   {
    this.owner = owner;
  }

  public final void run()
   {
    this.owner.cityDatabase = new CityDatabase(owner.context, "mobi_city.db");
  }
}
