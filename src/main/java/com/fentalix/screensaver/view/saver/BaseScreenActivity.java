/*
 * Base lock screen activity. If the subclass's beforeLaunch allows it, the activity opens a
 * full-screen window shown over the lock and fills shared static screen and resource settings. It
 * then inflates the host layout and builds the theme from layout.xml and panel.xml into the
 * ScreenSaverLayout. onDestroy releases the layout and stops the information center, and operate
 * plays the unlock sound and closes the activity. onDeciphering from DecipherListener is left to
 * subclasses.
 */
package com.fentalix.screensaver.view.saver;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fentalix.controler.tools.feedback.UnlockSoundPlayer;
import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.base.ModuleLoader;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.parser.LayoutParser;
import com.fentalix.screensaver.view.saver.screen.ScreenUtils;
import com.fentalix.tool.ResourceUtil;

/**
 * 锁屏界面的基类：按主题的layout.xml搭建锁屏，开始信息中心和动画
 */
public abstract class BaseScreenActivity extends Activity implements View.OnKeyListener, DecipherListener {

	// 主题的主布局文件和触摸区域文件
	private static final String LAYOUT_FILE = "layout.xml";

	private static final String PANEL_FILE = "panel.xml";

	private View mainLayout;

	private ScreenSaverLayout screenSaverLayout;

	/**
	 * 启动前的准备，返回false则不显示
	 */
	public abstract boolean beforeLaunch();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returning false finishes before any setup and leaves screenSaverLayout null, so
		// onDestroy skips release and stop.
		if (!beforeLaunch()) {
			finish();
			return;
		}
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 屏幕尺寸和主题
		ScreenUtils.baseWidth = ScreenUtils.getScreenWidth(this);
		ScreenUtils.baseHeight = ScreenUtils.getScreenHeight(this);
		// These static values are set before BitmapCache creates its loader from resourceSource.
		SaverConfig.resourceSource = ResourceHolder.resources;
		SaverConfig.resourceDir = ResourceHolder.resources;
		SaverConfig.fileSource = ResourceHolder.resources;
		BitmapCache.getInstance().createLoader(SaverConfig.resourceSource);
		UnlockSoundPlayer.getInstance(this).load();

		mainLayout = View.inflate(this, ResourceUtil.getLayout(this, "activity_screen_saver"), null);
		setContentView(mainLayout);
		screenSaverLayout = (ScreenSaverLayout) mainLayout.findViewById(ResourceUtil.getId(this, "screen_saver_layout_ss"));

		// 载入主题
		InformationCenter.getInstance().start(this);
		new LayoutParser().parse(ModuleLoader.openStream(LAYOUT_FILE), screenSaverLayout, this, null);
		screenSaverLayout.loadPanels(ModuleLoader.openStream(PANEL_FILE));
		screenSaverLayout.setOnKeyListener(this);
		screenSaverLayout.requestFocus();
		screenSaverLayout.show();
	}

	@Override
	protected void onDestroy() {
		if (screenSaverLayout != null) {
			screenSaverLayout.release();
			InformationCenter.getInstance().stop();
		}
		super.onDestroy();
	}

	public View getMainLayout() {
		return mainLayout;
	}

	public ScreenSaverLayout getScreenSaverLayout() {
		return screenSaverLayout;
	}

	/**
	 * 执行操作：解锁
	 */
	public void operate(int operation) {
		// Any operation value has the same effect.
		UnlockSoundPlayer.getInstance(this).play();
		finish();
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false lets every key go on to default handling.
		return false;
	}
}
