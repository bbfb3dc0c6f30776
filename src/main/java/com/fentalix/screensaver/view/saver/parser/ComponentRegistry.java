/*
 * Turns layout tag names into live objects. Two static tables map each name to a class, one for
 * single components and one for component groups, and both are filled once when the class loads.
 * createComponent and createGroup look the name up and call the class's public constructor that
 * takes a Context. An unknown name, a missing constructor, a constructor that throws or a class of
 * the wrong type is logged with the name and gives null, which LayoutParser treats as "nothing
 * added".
 */
package com.fentalix.screensaver.view.saver.parser;

import android.content.Context;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.base.ImageModule;
import com.fentalix.screensaver.view.saver.base.ModuleLoader;
import com.fentalix.screensaver.view.saver.alarm.AlarmView;
import com.fentalix.screensaver.view.saver.modules.background.BackgroundModule;
import com.fentalix.screensaver.view.saver.modules.background.BackgroundPicker;
import com.fentalix.screensaver.view.saver.modules.background.ColorBackgroundModule;
import com.fentalix.screensaver.view.saver.base.battery.BatteryBlankView;
import com.fentalix.screensaver.view.saver.base.battery.BatteryHorizontalView;
import com.fentalix.screensaver.view.saver.base.battery.BatteryTextView;
import com.fentalix.screensaver.view.saver.base.battery.BatteryVerticalView;
import com.fentalix.screensaver.view.saver.module.call.CallModuleView;
import com.fentalix.screensaver.view.saver.clock.BaseClock;
import com.fentalix.screensaver.view.saver.clock.SecondClock;
import com.fentalix.screensaver.view.saver.base.datetime.CalendarModule;
import com.fentalix.screensaver.view.saver.base.datetime.ClockModule;
import com.fentalix.screensaver.view.saver.base.datetime.MonthDayModule;
import com.fentalix.screensaver.view.saver.base.datetime.TimeModule;
import com.fentalix.screensaver.view.saver.base.datetime.WeekModule;
import com.fentalix.screensaver.view.saver.base.mask.DstAtopView;
import com.fentalix.screensaver.view.saver.base.mask.DstInView;
import com.fentalix.screensaver.view.saver.base.mask.DstOutView;
import com.fentalix.screensaver.view.saver.base.mask.DstOverView;
import com.fentalix.screensaver.view.saver.base.mask.SrcAtopView;
import com.fentalix.screensaver.view.saver.base.mask.SrcInView;
import com.fentalix.screensaver.view.saver.base.mask.SrcOutView;
import com.fentalix.screensaver.view.saver.modules.mood.MoodModule;
import com.fentalix.screensaver.view.saver.modules.sms.SmsModule;
import com.fentalix.screensaver.view.saver.statusbar.SignalIconView;
import com.fentalix.screensaver.view.saver.unlock.UnlockView;
import com.fentalix.screensaver.view.saver.modules.weather.WeatherBackgroundModule;
import com.fentalix.screensaver.view.saver.modules.weather.WeatherDetailsModule;
import com.fentalix.screensaver.view.saver.modules.weather.WeatherIconModule;
import com.fentalix.screensaver.view.saver.modules.weather.WeatherSummaryModule;
import com.fentalix.weather.location.LocationStore;

import java.util.HashMap;

/**
 * 实现多态，把组件类装到这里，程序解析到组件id时根据id创建相应类
 */
public final class ComponentRegistry
{
  /**
   * Component tag name to Class. Every value must have a public (Context) constructor and be a
   * BaseModule2, or createComponent returns null for that name. The map is raw, so each lookup is
   * cast.
   */
  private static HashMap componentClasses = new HashMap();
  /**
   * Group tag name to Class, each value cast to ModuleLoader. LayoutParser sends only names
   * starting with "group_" here, so a key without that prefix would never be looked up.
   */
  private static HashMap groupClasses = new HashMap();

  /**
   * Runs once at class load, before either factory can be called. A repeated key would silently
   * replace the earlier class.
   */
  static
  {
    componentClasses.put("base_image_module", ImageModule.class);
    componentClasses.put("bg", BackgroundModule.class);
    componentClasses.put("unlock", UnlockView.class);
    componentClasses.put("data_number_lunar", CalendarModule.class);
    componentClasses.put("data_number_solar", MonthDayModule.class);
    componentClasses.put("mask_src_in", SrcInView.class);
    componentClasses.put("mask_src_out", SrcOutView.class);
    componentClasses.put("mask_dst_in", DstOutView.class);
    componentClasses.put("mask_dst_out", DstInView.class);
    componentClasses.put("mask_dst_atop", DstAtopView.class);
    componentClasses.put("mask_src_atop", SrcAtopView.class);
    componentClasses.put("mask_dst_over", DstOverView.class);
    componentClasses.put("time_num_horizontal", TimeModule.class);
    componentClasses.put("clock", ClockModule.class);
    componentClasses.put("wall_clock_no_second", BaseClock.class);
    componentClasses.put("wall_clock_second", SecondClock.class);
    componentClasses.put("week_number", WeekModule.class);
    componentClasses.put("battery_horizontal", BatteryHorizontalView.class);
    componentClasses.put("battery_vertical", BatteryVerticalView.class);
    componentClasses.put("weather_details", WeatherDetailsModule.class);
    componentClasses.put("weather_icon", WeatherIconModule.class);
    componentClasses.put("weather_summary", WeatherSummaryModule.class);
    componentClasses.put("color_bg", ColorBackgroundModule.class);
    componentClasses.put("sms", SmsModule.class);
    componentClasses.put("call", CallModuleView.class);
    componentClasses.put("sign", MoodModule.class);
    componentClasses.put("alarm_clock", AlarmView.class);
    componentClasses.put("battery_horizontal_summary", BatteryTextView.class);
    componentClasses.put("battery_text", BatteryBlankView.class);
    componentClasses.put("wifi", SignalIconView.class);
    // These three keys carry the "group_" prefix that LayoutParser uses to choose createGroup over
    // createComponent.
    groupClasses.put("group_base", ModuleLoader.class);
    groupClasses.put("group_weather_bg", WeatherBackgroundModule.class);
    groupClasses.put("group_bg", BackgroundPicker.class);
  }

  /**
   * Reflective factory, for example "clock" gives new ClockModule(context). For an unknown name,
   * get returns null and the chained call throws NullPointerException. That exception, like
   * NoSuchMethodException, a failing constructor or a ClassCastException, ends in the catch below.
   */
  public static BaseModule2 createComponent(String name, Context context)
  {
    try
    {
      return (BaseModule2)((Class)componentClasses.get(name)).getConstructor(new Class[] { Context.class }).newInstance(new Object[] { context });
    }
    catch (Exception e)
    {
      // Every failure is reported with the requested name, so a typo in a layout file shows up in
      // the log rather than as a crash.
      LocationStore.logError("", "没有" + name + "这个组件，仔细核查一下");
    }
    // Callers must check for null; LayoutParser then skips the element and does not advance its
    // insert index.
    return null;
  }

  /**
   * Same lookup and construction as createComponent, but against the group table and cast to
   * ModuleLoader.
   */
  public static ModuleLoader createGroup(String name, Context context)
  {
    try
    {
      return (ModuleLoader)((Class)groupClasses.get(name)).getConstructor(new Class[] { Context.class }).newInstance(new Object[] { context });
    }
    catch (Exception e)
    {
      LocationStore.logError("", "没有" + name + "这个组件群，仔细核查一下");
    }
    // A missing or unbuildable group gives null, and parseComponent then reports nothing added.
    return null;
  }
}
