/*
 * Runs the screen saver in a mode read from the launching intent: mode 0 uses lock resources,
 * other launching modes use desktop resources, and mode 2 or a missing intent opens the launcher
 * instead. beforeLaunch picks the resources; onCreate adds an optional shortcut panel and, in mode
 * 0, a pattern or password panel, each moved by a SlidingPanel. While a panel is open the saver
 * layout is disabled, and the key and touch handlers read that flag to close panels. operate holds
 * a requested operation behind the password panel when one exists, and onDeciphering runs it.
 */
package com.fentalix.screensaver.view.saver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fentalix.controler.tools.datacollect.DataCollector;
import com.fentalix.controler.tools.util.PasswordVerifier;
import com.fentalix.da.wrapper.PointManager;
import com.fentalix.screensaver.controler.content.SaverResourceManager;
import com.fentalix.screensaver.view.content.welcome.LauncherPrefs;
import com.fentalix.screensaver.view.saver.screen.ScreenUtils;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.tool.view.DefaultView;
import com.fentalix.view.tools.PanelListener;
import com.fentalix.view.tools.SlidingPanel;

public class ScreenSaverActivity extends BaseScreenActivity implements View.OnKeyListener,PanelListener{

	private SlidingPanel slideMenu = new SlidingPanel();
	private SlidingPanel passwordSlideMenu = new SlidingPanel();

	private ContainerLayout operationLayout;
	private ContainerLayout passwordLayout;
	private PasswordVerifier passwordVerifier;
	private PatternLockHelper patternHelper;
	private int mode = 0;
	private int pendingOperation = 0;

	/**
	 * Returns false to stop launching: with no intent or mode 2, the default for a missing extra,
	 * it starts the launcher first; mode 3 stops at once; mode 0 stops while screen_switcher is
	 * off. Otherwise mode 0 loads lock resources and every other mode desktop resources into
	 * ResourceHolder.resources.
	 */
	public boolean beforeLaunch() {
		Intent intent = getIntent();
		if (intent != null) {
			mode = intent.getIntExtra("screen.saver.tag", 2);
		}
		if(intent == null||mode==2){
			ScreenUtils.startLauncher(this);
			return false;
		}
		if(mode==3){
			return false;
		}else if(mode==0){
			if(!LauncherPrefs.getInstance(this).getBoolean("screen_switcher")){
				return false;
			}
		}
		if(mode==0){
			ResourceHolder.resources = SaverResourceManager.getLockResources(this);
		}else {
			ResourceHolder.resources = SaverResourceManager.getDesktopResources(this);
		}
		return true;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Nothing below can run without the main layout that holds the panel containers.
		if(this.getMainLayout()==null){
			return;
		}
		// The shortcut panel is built only when music_switcher is on; otherwise operationLayout
		// stays null, which the key and touch handlers check before using slideMenu.
		if(LauncherPrefs.getInstance(this).getBoolean("music_switcher")){
			this.operationLayout = ((ContainerLayout) this.getMainLayout().findViewById(ResourceUtil.getId(this,"screen_saver_layout_operation")));
			slideMenu.attach(this.getScreenSaverLayout(), operationLayout);
			slideMenu.duration = 300;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			DefaultView view = new DefaultView(this);
			operationLayout.addView(view, 0, params);
			slideMenu.setPanelListener(this);
			slideMenu.setPanelSize(-1);
			SharedPreferences prefs=getSharedPreferences("user_sp", MODE_PRIVATE);
			int shownCount= prefs.getInt("show_time", 0);
			// The hint shows on the first two launches only: counts 0 and 1 show it and store 1
			// and 2, and count 2 stops it.
			if(shownCount<2){
				Toast.makeText(this, "\u7a7a\u767d\u5904\u5411\u4e0a\u6ed1\u62c9\u51fa\u5feb\u6377\u680f\u54e6\uff01", Toast.LENGTH_LONG).show();
				prefs.edit().putInt("show_time", ++shownCount).commit();
			}
		}
				
		if(mode==0){
			// The pattern lock takes precedence over the password lock; each panel is built only
			// when its stored value is not empty, and otherwise passwordLayout stays null so
			// operate acts at once.
			if(LauncherPrefs.getInstance(this).getBoolean("lock_pattern_switcher")){
				if(!"".equals(LauncherPrefs.getInstance(this).getString("lock_pattern"))){
					this.passwordLayout = ((ContainerLayout) this.getMainLayout().findViewById(ResourceUtil.getId(this,"screen_saver_layout_password")));
					this.patternHelper = new PatternLockHelper(this);
					this.patternHelper.setListener(this);			
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					this.passwordLayout.addView(this.patternHelper.getView(), 0, params);
					this.passwordSlideMenu.attach(this.getScreenSaverLayout(), passwordLayout);
					this.passwordSlideMenu.duration = 300;
					this.passwordSlideMenu.setPanelListener(this);
					this.passwordSlideMenu.setPanelSize(-1);
				}
			}else if(LauncherPrefs.getInstance(this).getBoolean("lock_password_switcher")){
				if(!"".equals(LauncherPrefs.getInstance(this).getString("lock_password"))){
					this.passwordLayout = ((ContainerLayout) this.getMainLayout().findViewById(ResourceUtil.getId(this,"screen_saver_layout_password")));
					this.passwordVerifier = new PasswordVerifier(this);
					this.passwordVerifier.setListener(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					this.passwordLayout.addView(this.passwordVerifier.getKeyboardView(), 0, params);
					this.passwordSlideMenu.attach(this.getScreenSaverLayout(), passwordLayout);
					this.passwordSlideMenu.duration = 300;
					this.passwordSlideMenu.setPanelListener(this);
					this.passwordSlideMenu.setPanelSize(-1);
				}
			}
			if(PointManager.getInstance(this).isTestMode()){
				ImageView img=new ImageView(this);
				img.setImageResource(ResourceUtil.getDrawable(this, "image_test"));
				RelativeLayout layout=(RelativeLayout) this.getMainLayout();
				// In test mode a square marker a tenth of ScreenUtils.baseHeight on each side is
				// pinned to the top left corner.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ScreenUtils.baseHeight/10,ScreenUtils.baseHeight/10);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				layout.addView(img,params);
			}
			if(mode==0){
				DataCollector.getInstance(getApplicationContext()).collect("\u9501\u5c4f\u663e\u793a");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The stored pattern or password is reloaded on every resume, both after onCreate and on
		// each return to the activity.
		if(this.passwordVerifier!=null){
			this.passwordVerifier.loadPassword();
		}
		if(this.patternHelper!=null){
			this.patternHelper.loadPattern();
		}
		
	}
	protected void onDestroy() {
		if(this.passwordVerifier!=null){
			this.passwordVerifier.release();
		}
		if(this.patternHelper!=null){
			this.patternHelper.release();
		}
		if(this.passwordSlideMenu!=null){
			this.passwordSlideMenu.release();
		}
		if(this.slideMenu!=null){
			this.slideMenu.release();
		}
		super.onDestroy();
	}

	/**
	 * Saves the operation and, when a password panel exists, opens it instead of acting, leaving
	 * onDeciphering to run the saved operation later; without a panel it runs at once.
	 */
	public void operate(int operation) {
		this.pendingOperation = operation;
		if (this.passwordLayout != null) {
			this.passwordSlideMenu.openPanel();
		} else {
			onDeciphering();
		}
	}

	public void onDeciphering() {
		super.operate(pendingOperation);
	}

	/**
	 * In mode 0 every key except volume up and down is consumed, so keys can't leave the lock
	 * screen; in every mode back first closes an open panel.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// A disabled saver layout means a panel is open. Back closes the open panel instead of
			// leaving.
			if(!getScreenSaverLayout().isEnabled()){
				if(this.operationLayout!=null){
					this.slideMenu.closePanel();
				}
				this.passwordSlideMenu.closePanel();
				return true;
			}
		}
		if(mode==0){
			if(keyCode==KeyEvent.KEYCODE_VOLUME_UP||keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Back is always consumed here: it closes an open panel, finishes the activity in mode 1 and
	 * does nothing in other modes.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (!getScreenSaverLayout().isEnabled()) {
				if (this.operationLayout != null) {
					this.slideMenu.closePanel();
				}
				this.passwordSlideMenu.closePanel();
			} else if (1 == mode) {
				this.finish();
			}
			return true;
		}
		return super.onKey(v, keyCode, event);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A lift while a panel is open closes it, and the event is consumed.
		if (event.getAction() == MotionEvent.ACTION_UP && !(getScreenSaverLayout().isEnabled())) {
			if (this.operationLayout != null) {
				this.slideMenu.closePanel();
			}
			this.passwordSlideMenu.closePanel();
			return true;
		}
		// Other touches are passed to the shortcut panel before normal handling.
		if (this.operationLayout != null) {
			this.slideMenu.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The saver layout's enabled flag records whether a panel is open; the back and touch handlers
	 * rely on it.
	 */
	public void onPanelOpened(SlidingPanel panel) {
		this.getScreenSaverLayout().setEnabled(false);
	}

	public void onPanelClosed(SlidingPanel panel) {
		this.getScreenSaverLayout().setEnabled(true);
	}

}
