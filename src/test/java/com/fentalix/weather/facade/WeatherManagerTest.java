package com.fentalix.weather.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.fentalix.weather.weatherIf.WeatherInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherManagerTest.CityGeocoder.class)
public class WeatherManagerTest {

	/** The geocoder answers the city a test names for any position. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		/**
		 * Shared by every test in the class. Set it before the manager is asked to locate again.
		 */
		static String city;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality(city);
			address.setAddressLine(0, city + "某路1号");
			return Collections.singletonList(address);
		}
	}

	@BeforeClass
	public static void server() throws Exception {
		// Port 0 takes a free port. The data folder is resolved from the working directory.
		System.setProperty("fentalix.server", ContentServer.start(0, new File("stubs/server/data")).url());
	}

	@Before
	public void freshManager() throws Exception {
		// Each test needs a manager built on its own Application and location.
		Field instance = WeatherManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void locationGivesCityCodeAndWeather_savedCityGivesItsWeather() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(31.23);
		location.setLongitude(121.47);
		// The position only has to exist: CityGeocoder ignores it and answers CityGeocoder.city.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		WeatherManager manager = WeatherManager.getInstance(app);

		// a city the database does not hold: no code is stored and no weather asked for
		CityGeocoder.city = "纽约";
		// The test relies on clearCache making the next getCurrentLocation geocode again with the
		// new city.
		manager.clearCache(app);
		assertNull(manager.getCurrentLocation().getCityCode());
		assertNull(manager.getCityId("纽约"));

		CityGeocoder.city = "上海";
		manager.clearCache(app);
		assertEquals("101020100", manager.getCurrentLocation().getCityCode());
		assertEquals("上海", manager.getCurrentLocation().getCity());
		assertEquals("上海", awaitWeather(manager, app, "上海").getCity());

		String code = manager.getCityId("广州");
		assertEquals("101280101", code);
		manager.saveCity("广州", code);
		WeatherInfo info = awaitWeather(manager, app, "广州");
		assertEquals("101280101", manager.getCurrentLocation().getCityCode());
		// the server's answer for the day: the lines of data/weather/101280101.txt taken in turn by the day of the year
		assertEquals(new String[] { "晴", "多云", "阵雨" }[LocalDate.now().getDayOfYear() % 3], info.getWeather());
		assertEquals(5, manager.getCityList().size());

		// the hourly alarm fetches the saved city's weather again
		app.getSharedPreferences("weather", 0).edit().clear().commit();
		// Fires the alarm's PendingIntent as AlarmManager would.
		shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("广州", awaitWeather(manager, app, "广州").getCity());
	}

	/**
	 * Polls every 100 ms, up to 100 times, about 10 seconds in all, for weather of the named city.
	 */
	public static WeatherInfo awaitWeather(WeatherManager manager, Context context, String city) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			WeatherInfo info = manager.getWeatherIf(context);
			if (info != null && city.equals(info.getCity())) {
				return info;
			}
			Thread.sleep(100);
		}
		// After the wait it returns whatever is there, possibly null or another city, so the
		// caller's assertion reports the mismatch.
		return manager.getWeatherIf(context);
	}
}
