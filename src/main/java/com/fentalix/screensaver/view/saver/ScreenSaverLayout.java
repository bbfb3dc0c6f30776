package com.fentalix.screensaver.view.saver;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.base.ModuleLoader;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;
import com.fentalix.screensaver.view.saver.panel.SaverPanel;
import com.fentalix.screensaver.view.saver.parser.ResourceLoader;
import com.fentalix.screensaver.view.saver.screen.ScreenUtils;
import com.fentalix.weather.weatherIf.PanelItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 锁屏布局：放置模块，逐帧刷新模块动画，把触摸分发给模块，拖到目标区域松手时执行操作
 */
public class ScreenSaverLayout extends AbsoluteLayout implements ViewGroup.OnHierarchyChangeListener {

	// 每帧间隔(毫秒)
	private static final int FRAME_DELAY = 40;

	// 区块
	private ArrayList groups = new ArrayList();

	// 触摸区域：把手(SaverView)和目标(PanelItem)
	private ArrayList panels = new ArrayList();

	// 当前拖动的面板和所在的目标
	private SaverPanel activePanel;

	private PanelItem currentItem;

	private boolean running = false;

	private Handler handler = new Handler();

	private Runnable frameTask = new Runnable() {
		@Override
		public void run() {
			if (running) {
				refreshFrame();
				handler.postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public ScreenSaverLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnHierarchyChangeListener(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * 添加区块并立即载入
	 */
	public void addGroup(ModuleLoader group) {
		group.setLayout(this);
		groups.add(group);
		InformationCenter.getInstance().addListener(group);
		group.onShow();
	}

	/**
	 * 读取触摸区域：&lt;panel title="把手id"&gt;&lt;saver .../&gt;&lt;item rect_id operation .../&gt;&lt;/panel&gt;
	 */
	public void loadPanels(InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "utf-8");
			SaverPanel panel = null;
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if ("panel".equals(name)) {
						panel = new SaverPanel();
						panel.setTitle(ResourceLoader.getStringAttribute(parser, "title", true));
						panels.add(panel);
					} else if ("saver".equals(name) && panel != null) {
						panel.setSaver(new SaverView(panel.getTitle(), readRect(parser)));
					} else if ("item".equals(name) && panel != null) {
						panel.addItem(new PanelItem(ResourceLoader.getStringAttribute(parser, "rect_id", true),
								readRect(parser), ResourceLoader.getIntAttribute(parser, "operation", true)));
					}
				}
				eventType = parser.next();
			}
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Rect readRect(XmlPullParser parser) throws Exception {
		int left = ResourceLoader.getIntAttribute(parser, "show_x", true);
		int top = ResourceLoader.getIntAttribute(parser, "show_y", true);
		return new Rect(left, top, left + ResourceLoader.getIntAttribute(parser, "show_width", true),
				top + ResourceLoader.getIntAttribute(parser, "show_height", true));
	}

	/**
	 * 显示：启动循环动画，通知信息监听者，开始逐帧刷新
	 */
	public void show() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof BaseModule2) {
				((BaseModule2) child).pushBounds();
			}
		}
		InformationCenter.getInstance().show();
		if (!running) {
			running = true;
			handler.post(frameTask);
		}
	}

	/**
	 * 停止刷新并注销所有监听者
	 */
	public void release() {
		running = false;
		handler.removeCallbacks(frameTask);
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof InformationListener) {
				InformationCenter.getInstance().removeListener((InformationListener) getChildAt(i));
			}
		}
		for (int i = 0; i < groups.size(); i++) {
			InformationCenter.getInstance().removeListener((InformationListener) groups.get(i));
		}
	}

	// 一帧：推进每个模块的动画
	private void refreshFrame() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof BaseModule2) {
				((BaseModule2) child).refreshBindings();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 面板打开时不处理
		if (!isEnabled()) {
			return false;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();
		int designX = ScreenUtils.toDesignWidth(x);
		int designY = ScreenUtils.toDesignHeight(y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activePanel = null;
			currentItem = null;
			for (int i = 0; i < panels.size(); i++) {
				if (((SaverPanel) panels.get(i)).hitSaver(designX, designY)) {
					activePanel = (SaverPanel) panels.get(i);
					break;
				}
			}
			// 空白处交给Activity(上滑快捷栏)
			if (activePanel == null) {
				return false;
			}
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof BaseModule2) {
					((BaseModule2) getChildAt(i)).startEffect(activePanel.getTitle(), x, y);
				}
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (activePanel == null) {
				return false;
			}
			PanelItem item = activePanel.findItemAt(designX, designY);
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof BaseModule2) {
					BaseModule2 module = (BaseModule2) getChildAt(i);
					module.handleTouch(x, y);
					if (item != currentItem) {
						if (currentItem != null) {
							module.exitEffect();
						}
						if (item != null) {
							module.dispatchEvent(item.getId());
						}
					}
				}
			}
			currentItem = item;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (activePanel == null) {
				return false;
			}
			PanelItem target = activePanel.findItemAt(designX, designY);
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof BaseModule2) {
					if (currentItem != null) {
						((BaseModule2) getChildAt(i)).exitEffect();
					}
					((BaseModule2) getChildAt(i)).enterEffect();
				}
			}
			activePanel = null;
			currentItem = null;
			// 在目标上松手，执行操作
			if (event.getAction() == MotionEvent.ACTION_UP && target != null) {
				((BaseScreenActivity) getContext()).operate(target.getOperation());
			}
			return true;
		}
		return false;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (child instanceof InformationListener) {
			InformationCenter.getInstance().addListener((InformationListener) child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (child instanceof InformationListener) {
			InformationCenter.getInstance().removeListener((InformationListener) child);
		}
	}
}
