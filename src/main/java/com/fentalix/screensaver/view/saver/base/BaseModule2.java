/*
 * Base view for a screen-saver module that sits inside an AbsoluteLayout and is driven by a
 * Placement holding design-unit position, size, alpha, frame and angle. setPlacement must run
 * first. It seeds the layout params and the last-applied screen values that later moves are diffed
 * against, and it requires AbsoluteLayout.LayoutParams. Track managers edit the same Placement
 * object in place: one looping main manager plus keyed effect managers. refreshBindings advances
 * them all and, only when one reports a change, applyPlacement pushes the result onto the view.
 * Subclasses render by overriding updateFrame and updateAlpha, and react to size changes in
 * onLayoutChanged.
 */
package com.fentalix.screensaver.view.saver.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;

import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.animation.RepeatTrack;
import com.fentalix.screensaver.view.saver.animation.TrackManager;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationListener;
import com.fentalix.screensaver.view.saver.screen.ScreenUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseModule2 extends LinearLayout implements InformationListener {
	// 角度
	private int angle;

	// 位置
	private Placement placement = new Placement();

	// 记录上次摆放的位置
	private int lastLeft;

	private int lastTop;

	private int lastWidth;

	private int lastHeight;

	// 所有动画
	private HashMap bindings = new HashMap();

	// 当前的动画
	private TrackManager binding;

	// 循环动画
	private TrackManager mainBinding = new TrackManager();

	// 帧数
	private int frame = -1;

	// 所关心的事件
	private InformationCenter.Concern concern = InformationCenter.Concern.NULL;
	
	// 图片文件夹路径
	private String basePath;
	
	//透明度
	private int alpha = 255;
	
	private Paint paint = new Paint();

	public BaseModule2(Context context) {
		super(context);
		angle = -1;
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		// A LinearLayout skips onDraw by default; enabling drawing lets onDraw apply the rotation.
		this.setWillNotDraw(false);
	}

	// 摆放位置
	private void applyPlacement() {
		
		// 帧数变化
		if (this.frame != placement.frame) {
			this.updateFrame();
		}
		
		//透明度变化
		if (this.alpha != placement.alpha) {
			this.updateAlpha();
		}

		// 提取
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) getLayoutParams();

		// 位置转换
		int left = ScreenUtils.toScreenWidth(placement.left);

		int top = ScreenUtils.toScreenHeight(placement.top);

		int width = ScreenUtils.toScreenWidth(placement.width);

		int height = ScreenUtils.toScreenHeight(placement.height);

		// 是否变化
		boolean changed = false;

		// 位置属性变化
		if (left != lastLeft || top != lastTop) {
			// Shifting by the delta instead of assigning left keeps any centring offset added by
			// earlier size changes; e.g. left moving from 100 to 120 adds 20 to params.x.
			params.x += left - lastLeft;
			params.y += top - lastTop;
			lastLeft = left;
			lastTop = top;
			changed = true;
		}

		// 大小属性变化
		if (width != lastWidth || height != lastHeight) {
			// Resizes about the centre: x moves by half the old width minus half the new one, so a
			// width change from 100 to 60 adds 20 to x and the centre stays put.
			params.x += -width / 2 + lastWidth / 2;
			params.y += -height / 2 + lastHeight / 2;
			params.width = width;
			params.height = height;
			changed = true;
		}
		
		// 有角度时按对角线扩展
		if ((-1 != angle)&&(width != lastWidth || height != lastHeight||params.width == width)) {
			
			//对角线长度
			int diag = (int) Math.sqrt(width * width + height * height);
			// The box becomes a square the size of the diagonal so the rotated content fits, and
			// the padding keeps the content at its own size in the middle; e.g. 30×40 gives diag
			// 50, padding 10 left and right and 5 top and bottom.
			int offsetX = (diag / 2 - width / 2);
			int offsetY = (diag / 2 - height / 2);
			
			//加内边距
			setPadding(offsetX, offsetY, offsetX, offsetY);
			
			// Here x and y are assigned outright, replacing the delta-based values computed above,
			// from left/top, half the diagonal and half the last recorded size.
			params.x = left - diag/2+ lastWidth/2;
			params.y = top - diag/2 + lastHeight/2;
			params.width = diag;
			params.height = diag;
		}

		// lastWidth and lastHeight are only committed here, so the size check above compares
		// against the size from before this call; setLayoutParams runs only after a move or
		// resize.
		if (changed) {
			lastWidth = width;
			lastHeight = height;
			setLayoutParams(params);
			onLayoutChanged();
		}
		
		// Rotation turns on the first time the placement carries a non-zero angle; once on, any
		// change, including back to 0, is copied and postInvalidate queues a redraw so onDraw
		// applies it.
		if ((placement.angle != 0 && -1 == this.angle)||(-1 != this.angle&&this.angle != placement.angle)) {
			this.angle = placement.angle;
			postInvalidate();
		}
	}

	@Override
	public void onTick() {
	}

	@Override
	public void onShow() {
	}

	public final void handleTouch(int x, int y) {
		// 键入外部事件
		if (binding != null) {
			// A true result means the touch changed the placement, which is reapplied at once
			// rather than waiting for refreshBindings.
			if (binding.onTouch(x, y, placement)) {
				applyPlacement();
			}
		}
	}

	/**
	 * 同步位置属性
	 * 
	 * @param placement
	 */
	public final void setPlacement(Placement placement) {
		// 数值
		this.placement = placement;

		// 更新帧数和透明度
		updateFrame();
		updateAlpha();

		// 更新位置
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) getLayoutParams();
		// Absolute values are assigned here instead of deltas, and the last-applied values are
		// reset to match, so later applyPlacement calls diff against this placement.
		lastLeft = params.x = ScreenUtils.toScreenWidth(this.placement.left);
		lastTop = params.y = ScreenUtils.toScreenHeight(this.placement.top);
		lastWidth = params.width = ScreenUtils.toScreenWidth(this.placement.width);
		lastHeight = params.height = ScreenUtils.toScreenHeight(this.placement.height);
		setLayoutParams(params);
		onLayoutChanged();
	}

	/**
	 * 添加循环动画
	 * 
	 * @param track
	 */
	public final void addBounds(RepeatTrack track) {
		this.mainBinding.addEndTrack(track);
	}

	public final void setConcern(InformationCenter.Concern concern) {
		this.concern = concern;
	}

	/**
	 * 加载某个文件
	 * 
	 */
	public void onLoad(String basePath) {
	}

	/**
	 * 开始特殊效果
	 */
	public final void startEffect(String key, int sx, int sy) {
		this.binding = (TrackManager) bindings.get(key);
		if (binding != null) {
			this.binding.start(placement, sx, sy);
		}
	}

	/**
	 * 绑定特殊效果
	 * 
	 * @param key
	 * @param trackManager
	 */
	public final void putBinding(String key, TrackManager trackManager) {
		bindings.put(key, trackManager);
	}

	/**
	 * 控件布局变化
	 */
	public void onLayoutChanged() {
	}

	/**
	 * 设定基路径(图片文件夹路径)
	 * 
	 */
	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	/**
	 * 载入图像文件
	 * 
	 * @param imgId
	 *            图片的id
	 */
	public static Drawable loadFrame(String basePath, int imgId) {
		// Resolves a numbered image under basePath through the shared BitmapCache, using the
		// configured resource source.
		return BitmapCache.getInstance().getDrawable(basePath, imgId, SaverConfig.resourceSource);
	}

	/**
	 * 载入图像文件
	 */
	public static Drawable loadDrawable(String fullPath) {
		return BitmapCache.getInstance().getDrawable(fullPath, SaverConfig.resourceSource);
	}

	/**
	 * 处理事件
	 * 
	 * @param state
	 */
	public final void dispatchEvent(String state) {
		if (binding != null) {
			// 键入外部事件
			this.binding.onEvent(state, placement);
		}
	}

	// 更新图片
	public void updateFrame() {
		this.frame = this.placement.frame;
	}

	// 更新透明度
	public void updateAlpha() {
		this.alpha = this.placement.alpha;
	}
	
	/**
	 * 清除图片
	 */
	public abstract void clear();

	/**
	 * 进场
	 */
	public final void enterEffect() {
		if (binding != null) {
			binding.enter(placement);
		}
	}

	/**
	 * 退场
	 */
	public final void exitEffect() {
		if (binding != null) {
			binding.exit(placement);
		}
	}

	/**
	 * 推进属性
	 */
	public final void pushBounds() {
		mainBinding.push(placement);
	}

	/**
	 * 刷新绑定任务
	 */
	public final void refreshBindings() {
		// 是否更新过
		boolean updated = false;
		// 主循环
		updated |= mainBinding.update(placement);

		// 更新特效
		Iterator iter = bindings.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			TrackManager manager = (TrackManager) entry.getValue();
			// The short-circuit || stops at the first phase that reports a change, so the later
			// phases of that manager are not updated in this pass; every manager is still visited.
			if (manager.updateEnter(placement) || manager.updateStart(placement) || manager.updateEvent(placement)
					|| manager.updateExit(placement)) {
				updated = true;
			}
		}

		// 重绘
		if (updated) {
			// The placement is applied once after all managers have run, so several edits in one
			// pass cost a single layout update.
			applyPlacement();
		}
	}

	// 获得基本路径名
	public final String getBasePath() {
		return this.basePath;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Rotates about the view's centre, which applyPlacement has enlarged to a square of the
		// diagonal.
		if (-1 != angle) {
			canvas.rotate(angle, getWidth()/2, getHeight()/2);
		}
		super.onDraw(canvas);
	}

	public final int getFrame() {
		return this.frame;
	}

	public final int getAlphaValue() {
		return this.alpha;
	}

	public final int getLastHeight() {
		return this.lastHeight;
	}

	public final int getLastWidth() {
		return this.lastWidth;
	}

	public final InformationCenter.Concern getConcern() {
		return this.concern;
	}
	
}
