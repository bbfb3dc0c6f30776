/*
 * Converts between a 480-by-800 design space and the real screen size held in baseWidth and
 * baseHeight, and starts the launcher chosen in preferences.
 */
package com.fentalix.screensaver.view.saver.screen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;

import com.fentalix.controler.tools.datacollect.LauncherDataHelper;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;

import java.util.List;

/**
 * 屏幕工具类
 */
public final class ScreenUtils {

	/**屏幕的实际宽度和高度，用于和设计尺寸之间换算*/
	public static int baseWidth = 480;
	/**
	 * Both fields are public, mutable and static, so every conversion uses whatever size was last
	 * assigned; with the defaults, toScreenHeight(800) gives 854.
	 */
	public static int baseHeight = 854;

	/**
	 * 获得宽度的比例
	 * @param baseSize 分辨率的宽度
	 */
	public static int toScreenWidth(int baseSize) {
		return baseSize * baseWidth / 480;
	}

	/**
	 * 获得高度的比例
	 * @param baseSize 分辨率的高度
	 */
	public static int toScreenHeight(int baseSize) {
		// Multiplying before dividing keeps precision but truncates; with baseHeight 1600,
		// toScreenHeight(400) is 400*1600/800 = 800, and toDesignHeight(800) returns 400.
		return baseSize * baseHeight / 800;
	}

	/**
	 * 屏幕高度
	 * @param context
	 */
	public static int getScreenHeight(Context context) {
		return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	/**
	 * 屏幕宽度
	 * @param context
	 */
	public static int getScreenWidth(Context context) {
		return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	/**
	 * 获得宽度的比例
	 * @param baseSize 屏幕上的宽度
	 */
	public static int toDesignWidth(int baseSize) {
		return baseSize * 480 / baseWidth;
	}

	/**
	 * 获得高度的比例
	 * @param baseSize 屏幕上的高度
	 */
	public static int toDesignHeight(int baseSize) {
		return baseSize * 800/ baseHeight;
	}
	
	public static void startLauncher(final Context context){
		String packageName=LauncherPrefs.getInstance(context).getString("set_launcher");
		String className = "";
		
		List<ResolveInfo> launchers = LauncherDataHelper.getLauncherActivities(context);
		// 没有其他桌面时不转发
		if(launchers.isEmpty()){
			return;
		}
		// Finds the activity name of the saved launcher package among installed launchers; the
		// first match wins.
		for(int i=0;i<launchers.size();i++){
			ActivityInfo info = launchers.get(i).activityInfo;
			if(info.applicationInfo.packageName.equals(packageName)){
				className = info.name;
				break;
			}
		}
		
		// 没有找到设置的桌面时，使用第一个桌面
		if("".equals(className)){
			ActivityInfo info = launchers.get(0).activityInfo;
			packageName = info.applicationInfo.packageName;
			className = info.name;
		}

		// The intent names the component explicitly, so only that activity receives it.
		Intent intent = new Intent();
		intent.setAction ( Intent.ACTION_VIEW );
		intent.setComponent(new ComponentName(packageName, className));
		context.startActivity(intent);
	}

}
