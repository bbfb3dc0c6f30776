package com.fentalix.screensaver.view.saver.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.weather.facade.WeatherManager;
import com.fentalix.weather.facade.WeatherManagerTest;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherModulesTest {

	@Before
	public void setUp() throws Exception {
		WeatherManagerTest.server();
		Field instance = WeatherManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void modulesShowTheStoredCityAndFollowItsChange() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a theme whose weather folder has one icon frame per weather type
		File theme = Files.createTempDirectory("theme").toFile();
		new File(theme, "weather").mkdirs();
		for (int i = 0; i < 5; i++) {
			FileOutputStream out = new FileOutputStream(new File(theme, "weather/" + i + ".png"));
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		SaverConfig.resourceSource = theme.getPath();

		WeatherIconModule icon = new WeatherIconModule(app);
		icon.onShow();
		ImageView image = (ImageView) icon.findViewById(ResourceUtil.getViewId(app, "module_weather_img"));
		assertNull(image.getDrawable());

		WeatherManager manager = WeatherManager.getInstance(app);
		manager.saveCity("北京", "101010100");
		WeatherManagerTest.awaitWeather(manager, app, "北京");
		WeatherDetailsModule details = new WeatherDetailsModule(app);
		WeatherSummaryModule summary = new WeatherSummaryModule(app);
		icon.onShow();
		TextView city = (TextView) details.findViewById(ResourceUtil.getViewId(app, "weather_details_txt_city"));
		assertEquals("北京", city.getText().toString());
		assertEquals(true, ((TextView) summary.findViewById(ResourceUtil.getViewId(app, "module_base_text_txt"))).getText().toString().startsWith("北京 "));
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

		// a new city's weather reaches the modules that listen to WEATHER
		InformationCenter.getInstance().addListener(details);
		manager.saveCity("上海", "101020100");
		WeatherManagerTest.awaitWeather(manager, app, "上海");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上海", city.getText().toString());
		InformationCenter.getInstance().removeListener(details);
	}
}
