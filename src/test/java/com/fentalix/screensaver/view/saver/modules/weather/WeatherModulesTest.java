package com.fentalix.screensaver.view.saver.modules.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.ScreenSaverLayout;
import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.base.ModuleLoader;
import com.fentalix.screensaver.view.saver.parser.LayoutParser;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.weather.facade.WeatherManager;
import com.fentalix.weather.facade.WeatherManagerTest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherModulesTest {

	/**
	 * Begins with a space so it can follow a tag name directly.
	 */
	static final String PLACE = " show_x=\"240\" show_y=\"100\" show_width=\"200\" show_height=\"60\"";

	@BeforeClass
	public static void server() throws Exception {
		// Points the fentalix.server property at the local content server once for the whole
		// class.
		WeatherManagerTest.server();
	}

	@Before
	public void setUp() throws Exception {
		// Robolectric gives each test a new Application, so drop the WeatherManager singleton
		// built on an earlier one.
		Field instance = WeatherManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void themeModulesShowTheStoredCityAndFollowItsChange() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// a theme with one icon frame and one background group per weather type
		File theme = Files.createTempDirectory("theme").toFile();
		new File(theme, "weather").mkdirs();
		new File(theme, "weather_bg").mkdirs();
		for (int i = 0; i < 5; i++) {
			FileOutputStream out = new FileOutputStream(new File(theme, "weather/" + i + ".png"));
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// File weather_bg/i.xml names index_of_resource i + 1, yet groupFrame must return the
			// type i, so that index counts from 1.
			Files.write(new File(theme, "weather_bg/" + i + ".xml").toPath(), ("<sub><base_image_module folder_name=\"weather\" index_of_resource=\""
					+ (i + 1) + "\"" + PLACE + "/></sub>").getBytes(StandardCharsets.UTF_8));
		}
		// Set before parsing and before the cache loader is made on it, so the modules load frames
		// from this theme.
		SaverConfig.resourceSource = theme.getPath();
		BitmapCache.getInstance().createLoader(SaverConfig.resourceSource);

		// the saver is open before the weather first arrives; the group is declared first, under the others
		ScreenSaverLayout layout = new ScreenSaverLayout(app, null);
		new LayoutParser().parse(new ByteArrayInputStream(("<sub><group_weather_bg/><weather_details" + PLACE + "/><weather_icon"
				+ PLACE + "/><weather_summary" + PLACE + "/></sub>").getBytes(StandardCharsets.UTF_8)), layout, app, null);
		// Shown before any city is saved, so the modules and the group must pick up weather that
		// arrives later.
		layout.show();
		WeatherManager manager = WeatherManager.getInstance(app);
		manager.saveCity("北京", "101010100");
		int type = WeatherManagerTest.awaitWeather(manager, app, "北京").getType();
		shadowOf(Looper.getMainLooper()).idle();
		// The weather group, declared first, stays child 0, and its tag is the ModuleLoader it
		// used.
		assertEquals(true, layout.getChildAt(0).getTag() instanceof ModuleLoader);
		TextView city = (TextView) layout.findViewById(ResourceUtil.getViewId(app, "weather_details_txt_city"));
		TextView summary = (TextView) layout.findViewById(ResourceUtil.getViewId(app, "module_base_text_txt"));
		ImageView icon = (ImageView) layout.findViewById(ResourceUtil.getViewId(app, "module_weather_img"));
		assertEquals("北京", city.getText().toString());
		// The summary starts with the city name and a space.
		assertEquals(true, summary.getText().toString().startsWith("北京 "));
		assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertEquals(type, groupFrame(layout));

		// a new city's weather reaches the modules and the group
		manager.saveCity("上海", "101020100");
		type = WeatherManagerTest.awaitWeather(manager, app, "上海").getType();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上海", city.getText().toString());
		assertEquals(type, groupFrame(layout));
		layout.release();
	}

	// the frame of the module the weather group loaded: its background file is weather_bg/<type>.xml
	static int groupFrame(ScreenSaverLayout layout) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i).getTag() instanceof ModuleLoader) {
				return ((BaseModule2) layout.getChildAt(i)).getFrame();
			}
		}
		// -1 when no direct child carries a ModuleLoader tag, which never equals a weather type.
		return -1;
	}
}
