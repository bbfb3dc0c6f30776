/*
 * Each test writes a theme into the app's files dir, with a layout.xml of module tags and PNG
 * images drawn with java.awt. It then starts ScreenSaverActivity in mode 1 and checks what the
 * parsed modules show. show builds and idles the activity, and close destroys it after each test.
 * Native graphics mode gives real bitmaps, which the analog clock pixel check needs. A shadow pins
 * TimeInfo's date, and an in-test provider serves call log and SMS rows. The last two tests call
 * ResourceLoader and LayoutParser directly, without the activity.
 */
package com.fentalix.screensaver.view.saver.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.screensaver.view.saver.ScreenSaverActivity;
import com.fentalix.screensaver.view.saver.ScreenSaverLayout;
import com.fentalix.screensaver.view.saver.alarm.AlarmView;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.TimeInfo;
import com.fentalix.screensaver.view.saver.base.battery.BatteryTextView;
import com.fentalix.screensaver.view.saver.base.datetime.CalendarModule;
import com.fentalix.screensaver.view.saver.base.datetime.ClockModule;
import com.fentalix.screensaver.view.saver.base.datetime.MonthDayModule;
import com.fentalix.screensaver.view.saver.base.datetime.TimeModule;
import com.fentalix.screensaver.view.saver.base.datetime.WeekModule;
import com.fentalix.screensaver.view.saver.clock.BaseClock;
import com.fentalix.screensaver.view.saver.modules.background.ColorBackgroundModule;
import com.fentalix.screensaver.view.saver.modules.mood.MoodModule;
import com.fentalix.screensaver.view.saver.modules.sms.SmsModule;
import com.fentalix.screensaver.view.saver.module.call.CallModuleView;
import com.fentalix.screensaver.view.saver.parser.LayoutParser;
import com.fentalix.screensaver.view.saver.parser.ResourceLoader;
import com.fentalix.tool.ResourceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

import javax.imageio.ImageIO;

/**
 * 主题layout.xml中的各类模块在锁屏(模式1)上显示各自的值
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaverModulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The folder the tests write each theme into; its files are read when show starts the
	 * activity.
	 */
	private final File theme = new File(context.getFilesDir(), "theme");

	/**
	 * Kept so close can destroy the activity each test started.
	 */
	private ActivityController<ScreenSaverActivity> controller;

	/**
	 * Every module gets the same 10,10 box, 200x40; module("sms", "") gives an sms tag with two
	 * spaces before show_x.
	 */
	private static String module(String tag, String attributes) {
		return "<" + tag + " " + attributes + " show_x=\"10\" show_y=\"10\" show_width=\"200\" show_height=\"40\"/>";
	}

	/**
	 * Wraps the modules in a sub root, writes it as layout.xml, starts mode 1 and idles so updates
	 * posted during setup have run.
	 */
	private ScreenSaverLayout show(String modules) throws Exception {
		theme.mkdirs();
		write("layout.xml", "<sub>" + modules + "</sub>");
		controller = Robolectric.buildActivity(ScreenSaverActivity.class,
				new Intent(context, ScreenSaverActivity.class).putExtra("screen.saver.tag", 1)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get().getScreenSaverLayout();
	}

	@After
	public void close() {
		if (controller != null) {
			controller.destroy();
		}
	}

	/**
	 * Writes UTF-8 so the Chinese sign text reads back intact, and creates parent folders for
	 * names such as mood/sign.txt.
	 */
	private void write(String name, String text) throws Exception {
		File file = new File(theme, name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * A solid RGB PNG of the given size and colour.
	 */
	private void image(String name, int width, int height, int rgb) throws Exception {
		File file = new File(theme, name);
		file.getParentFile().mkdirs();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new java.awt.Color(rgb));
		graphics.fillRect(0, 0, width, height);
		ImageIO.write(image, "png", file);
	}

	/**
	 * Black strips 9 px tall whose width marks which file a module loaded: the dot is 3 wide, and
	 * battery frame i is i + 1 wide.
	 */
	private void image(String name, int width) throws Exception {
		image(name, width, 9, 0);
	}

	/**
	 * Unlike the activity test's version, a missing module fails at once with its type name
	 * instead of returning null.
	 */
	private static <T> T find(ScreenSaverLayout layout, Class<T> type) {
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (type.isInstance(layout.getChildAt(i))) {
				return type.cast(layout.getChildAt(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " on the screen");
	}

	private String text(View module, String id) {
		return ((TextView) module.findViewById(ResourceUtil.getViewId(context, id))).getText().toString();
	}

	/**
	 * Zero-pads to two digits: 7 gives 07 and 12 stays 12.
	 */
	private static String two(int value) {
		return value < 10 ? "0" + value : Integer.toString(value);
	}

	/** 日期信息固定在2024年2月10日(农历正月初一)，时刻不变 */
	@Implements(TimeInfo.class)
	public static class NewYearTimeInfo {
		@Implementation
		protected Object getValue() {
			// Calendar.set(year, month, date) leaves hour, minute and second from now, so only the
			// date moves.
			Calendar day = Calendar.getInstance();
			day.set(2024, Calendar.FEBRUARY, 10);
			return day;
		}
	}

	@Test
	@Config(shadows = NewYearTimeInfo.class, instrumentedPackages = "com.fentalix.screensaver.view.saver.infor")
	public void timeDateLunarDateWeekAndClockDigits() throws Exception {
		// Ten 7 px digit images and a 3 px dot, all under the folder the clock tag names.
		for (int i = 0; i < 10; i++) {
			image("digits/" + i + ".png", 7);
		}
		image("digits/dot.png", 3);
		ScreenSaverLayout layout = show(module("time_num_horizontal", "") + module("data_number_solar", "")
				+ module("data_number_lunar", "") + module("week_number", "") + module("clock", "folder_name=\"digits\""));
		// 走时：每分钟一次的时间广播
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		Calendar now = Calendar.getInstance();
		// Hour and minute match the real clock, since the shadow keeps today's time.
		assertEquals(two(now.get(Calendar.HOUR_OF_DAY)) + ":" + two(now.get(Calendar.MINUTE)),
				text(find(layout, TimeModule.class), "module_base_text_txt"));
		// The month-day module shows today's real date, while the lunar module below shows the
		// shadow's fixed New Year's day.
		assertEquals(two(now.get(Calendar.MONTH) + 1) + "月" + two(now.get(Calendar.DATE)) + "日",
				text(find(layout, MonthDayModule.class), "module_base_text_txt"));
		assertEquals("正月初一", text(find(layout, CalendarModule.class), "module_base_text_txt"));
		String[] weeks = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		assertEquals(weeks[now.get(Calendar.DAY_OF_WEEK) - 1], text(find(layout, WeekModule.class), "module_base_text_txt"));
		// 字号等于模块高：中文字的基线仍在模块内，字的下部不被切掉
		TextView week = (TextView) find(layout, WeekModule.class).findViewById(ResourceUtil.getViewId(context, "module_base_text_txt"));
		assertTrue(week.getBaseline() + " of " + week.getHeight(), week.getBaseline() < week.getHeight());
		// 数字和点都来自布局给的文件夹
		ClockModule clock = find(layout, ClockModule.class);
		for (String id : new String[] { "module_clock_img_hour_ten", "module_clock_img_min_unit", "module_clock_img_dot" }) {
			ImageView digit = (ImageView) clock.findViewById(ResourceUtil.getId(context, id));
			assertNotNull(id, ((BitmapDrawable) digit.getDrawable()).getBitmap());
		}
		// The dot image is the 3 px file, so it came from the digits folder and not from a digit.
		assertEquals(3, ((BitmapDrawable) ((ImageView) clock.findViewById(ResourceUtil.getId(context, "module_clock_img_dot")))
				.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void analogHourHandFollowsTheMinutes() throws Exception {
		// A light grey face plus two hands: file 1 is the red hour hand, as the pixel check shows,
		// and file 2 is the green minute hand.
		image("wallclock/base/0.png", 200, 200, 0xdddddd);
		image("wallclock/base/1.png", 10, 60, 0xcc0000);
		image("wallclock/base/2.png", 6, 90, 0x00cc00);
		Calendar halfPastThree = Calendar.getInstance();
		halfPastThree.set(2030, 0, 1, 3, 30, 0);
		// Fixes the system clock at 03:30 so the drawn hands are known.
		SystemClock.setCurrentTimeMillis(halfPastThree.getTimeInMillis());
		BaseClock clock = find(show("<wall_clock_no_second show_x=\"0\" show_y=\"0\" show_width=\"300\" show_height=\"300\"/>"),
				BaseClock.class);
		Bitmap bitmap = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
		clock.draw(new Canvas(bitmap));
		// 3点半时针在3点和4点之间(105度)，不是正指3点
		int size = Math.min(clock.getWidth(), clock.getHeight());
		double radius = size / 7.0, angle = Math.toRadians(105);
		int x = (int) (size / 2 + radius * Math.sin(angle)), y = (int) (size / 2 - radius * Math.cos(angle));
		assertEquals(0xcc0000, bitmap.getPixel(x, y) & 0xffffff);
		// The point mirrored across the centre line, at 75 degrees, still shows the face colour.
		assertEquals(0xdddddd, bitmap.getPixel(x, size / 2 - (y - size / 2)) & 0xffffff);
	}

	/**
	 * Scale 200, so the shown percent is level / 2: 84 gives 42, 114 gives 57.
	 */
	private static Intent battery(int status, int level) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 200);
	}

	@Test
	public void batteryLevelFollowsTheBatteryBroadcast() throws Exception {
		for (int i = 0; i < 5; i++) {
			image("battery/" + i + ".png", i + 1);
		}
		// Sticky, so the module reads a level as it starts, before any live broadcast.
		context.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 84));
		ScreenSaverLayout layout = show(module("battery_horizontal_summary", "folder_name=\"battery\""));
		BatteryTextView module = find(layout, BatteryTextView.class);
		assertEquals("42", text(module, "module_battery_txt"));

		context.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_NOT_CHARGING, 114));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("57", text(module, "module_battery_txt"));

		// 插上电源：不显示数字，背景换成充电动画的第一帧
		context.sendBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 116));
		shadowOf(Looper.getMainLooper()).idle();
		TextView level = (TextView) module.findViewById(ResourceUtil.getViewId(context, "module_battery_txt"));
		assertEquals("", level.getText().toString());
		// Width 2 identifies battery/1.png as the background frame.
		assertEquals(2, ((BitmapDrawable) level.getBackground()).getBitmap().getWidth());
	}

	/**
	 * 通话记录和短信收件箱
	 */
	public static class Records extends ContentProvider {

		/**
		 * An in-memory database: create(null) opens one with no file.
		 */
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER, new INTEGER)");
			db.execSQL("CREATE TABLE inbox (_id INTEGER PRIMARY KEY, read INTEGER)");
			return true;
		}

		/**
		 * The call_log authority reads the calls table; any other authority reads inbox.
		 */
		private static String table(Uri uri) {
			return "call_log".equals(uri.getAuthority()) ? "calls" : "inbox";
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query(table(uri), projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Returns the given URI, not one with the new row's id.
			db.insert(table(uri), null, values);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * The second column is added only when key2 is not null.
	 */
	private static ContentValues row(String key, int value, String key2, int value2) {
		ContentValues values = new ContentValues();
		values.put(key, value);
		if (key2 != null) {
			values.put(key2, value2);
		}
		return values;
	}

	@Test
	public void badgesCountNewMissedCallsAndUnreadSms() throws Exception {
		// Registered under the call_log and sms authorities, the ones the content URIs below use.
		Records calls = Robolectric.setupContentProvider(Records.class, "call_log");
		Uri callUri = Uri.parse("content://call_log/calls");
		// Two rows are missed calls (type 3) still new; the third is missed but not new and the
		// fourth is new but type 1, so the call badge reads 2.
		calls.insert(callUri, row("type", 3, "new", 1));
		calls.insert(callUri, row("type", 3, "new", 1));
		calls.insert(callUri, row("type", 3, "new", 0));
		calls.insert(callUri, row("type", 1, "new", 1));
		Records sms = Robolectric.setupContentProvider(Records.class, "sms");
		Uri inbox = Uri.parse("content://sms/inbox");
		// One unread message and one read, so the SMS badge reads 1.
		sms.insert(inbox, row("read", 0, null, 0));
		sms.insert(inbox, row("read", 1, null, 0));

		ScreenSaverLayout layout = show(module("call", "") + module("sms", ""));
		assertEquals("2", text(find(layout, CallModuleView.class), "module_call_circle_txt"));
		assertEquals("1", text(find(layout, SmsModule.class), "module_sms_circle_txt"));
	}

	@Test
	public void signAlarmAndColourBackground() throws Exception {
		write("mood/sign.txt", "今天心情不错\n");
		// The alarm module shows this stored setting as its text.
		Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, "周一 07:30");
		ScreenSaverLayout layout = show(module("color_bg", "text_color=\"#336699\" show_alpha=\"128\"")
				+ module("sign", "folder_name=\"mood\"") + module("alarm_clock", ""));
		// Alpha 128 is combined with the colour #336699 into one ARGB background.
		assertEquals(Color.argb(128, 0x33, 0x66, 0x99),
				((ColorDrawable) find(layout, ColorBackgroundModule.class).getBackground()).getColor());
		// The trailing newline in the sign file is dropped from the shown text.
		assertEquals("今天心情不错", text(find(layout, MoodModule.class), "module_base_text_txt"));
		AlarmView alarm = find(layout, AlarmView.class);
		assertEquals("周一 07:30", text(alarm, "module_alarm_txt"));
		// 闹钟图标是方的，文字在它右边
		View icon = alarm.findViewById(ResourceUtil.getViewId(context, "module_alarm_img"));
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertEquals(icon.getLayoutParams().height, icon.getLayoutParams().width);
	}

	@Test
	public void groupBaseLoadsItsFileInPlaceAndReloadsOnShow() throws Exception {
		write("part.xml", "<sub>" + module("week_number", "") + "</sub>");
		ScreenSaverLayout layout = show(module("time_num_horizontal", "") + "<group_base folder_name=\"part.xml\"/>"
				+ module("data_number_solar", ""));
		// The group's file is loaded where its tag stands, so the week module sits between time
		// and date at index 1.
		assertTrue(layout.getChildAt(1) instanceof WeekModule);
		InformationCenter.getInstance().show();
		// After show reloads, there are still three children with the week module at index 1, so
		// the group is replaced in place, not appended.
		assertEquals(3, layout.getChildCount());
		assertTrue(layout.getChildAt(1) instanceof WeekModule);
	}

	@Test
	public void anIndexBuiltOnFirstUseFindsFilesUnderARootWithoutSlash() throws Exception {
		image("digits/0.png", 7);
		write("part.xml", "<sub/>");
		// getPath has no trailing slash, which both lookups must handle; digits index 0 resolves
		// to digits/0.png.
		ResourceLoader loader = new ResourceLoader();
		InputStream frame = loader.openIndexed("digits", 0, theme.getPath());
		InputStream file = loader.openByPath("part.xml", theme.getPath());
		assertNotNull(frame);
		assertNotNull(file);
		frame.close();
		file.close();
	}

	@Test
	public void aLayoutThatFailsToParseIsClosed() throws Exception {
		final boolean[] closed = { false };
		// The tag is left unclosed, so parsing fails; the overridden close records that the stream
		// was closed.
		InputStream broken = new ByteArrayInputStream("<sub><week_number <</sub>".getBytes("UTF-8")) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		// show("") gives an empty layout to parse into; parse must return without throwing and
		// still close the stream.
		new LayoutParser().parse(broken, show(""), context, null);
		assertTrue(closed[0]);
	}
}
