package com.fentalix.weather.location;

final class CityDatabaseInitializer implements Runnable
{
  private WeatherManager owner;

  CityDatabaseInitializer(WeatherManager owner)
   {
    this.owner = owner;
  }

  public final void run()
   {
    this.owner.cityDatabase = new CityDatabase(owner.context, "mobi_city.db");
  }
}
