/*
 * Draws one picture from a theme folder into a fixed rectangle and steps to the next picture on
 * each click. The bitmap is loaded lazily: update loads the picture at index only when none is
 * held. performClick advances index and recycles the current bitmap, so the next update loads the
 * new one. The pictures are the folder's non-xml files in sorted name order. draw and contains use
 * the same design-to-screen rectangle, so the hit area matches what is drawn.
 */
package com.fentalix.view.tools.anim.modules;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.fentalix.view.tools.anim.ResourceLoader;
import com.fentalix.view.tools.anim.ScreenScaler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

//图片组件: 显示 srcPath 文件夹中的一张图片, 点击换下一张; 它的图片可以自定义
public class BaseModule implements AnimModule {
	private String id;
	private String srcPath;
	private String action;
	private int x, y, width, height;
	private ScreenScaler scaler;
	private ResourceLoader loader;
	private ModuleListener listener;
	/**
	 * Counts clicks and is never reset; the picture count wraps it at load time.
	 */
	private int index;
	/**
	 * Null until update finds a picture, and null again after release or a click.
	 */
	private Bitmap bitmap;

	/**
	 * srcPath is the picture folder relative to the theme root and ends with "/". Position and size
	 * are in design units.
	 */
	public BaseModule(ScreenScaler scaler, ResourceLoader loader, String id,
			String srcPath, String action, int x, int y, int width, int height) {
		this.scaler = scaler;
		this.loader = loader;
		this.id = id;
		this.srcPath = srcPath;
		this.action = action;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getId() {
		return id;
	}

	public String getSrcPath() {
		return srcPath;
	}

	// 文件夹中的图片, 按文件名排序, 跳过 xml
	private ArrayList<String> pictures() {
		ArrayList<String> names = new ArrayList<String>();
		// Gives an empty list when the folder can't be found or can't be listed.
		File folder = loader.getCachedFile("", srcPath);
		String[] list = folder == null ? null : folder.list();
		if (list != null) {
			// Plain string order, so "10.png" sorts before "2.png".
			Arrays.sort(list);
			for (String name : list) {
				if (!name.endsWith(".xml"))
					names.add(name);
			}
		}
		return names;
	}

	private Rect screenRect() {
		// Each corner is scaled on its own, so the right edge is the scaled value of x + width,
		// not scaled x plus scaled width.
		return new Rect(scaler.toScreenWidth(x), scaler.toScreenHeight(y),
				scaler.toScreenWidth(x + width), scaler.toScreenHeight(y + height));
	}

	@Override
	public void release() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public void setSize(int width, int height) {
	}

	@Override
	public void update() {
		if (bitmap == null) {
			ArrayList<String> names = pictures();
			if (!names.isEmpty())
				bitmap = loader.loadBitmap(srcPath + names.get(index % names.size()));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, screenRect(), null);
	}

	@Override
	public void setListener(ModuleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onEvent(String name, int arg1, int arg2) {
	}

	@Override
	public boolean contains(int x, int y) {
		return screenRect().contains(x, y);
	}

	@Override
	public String getAction() {
		return action;
	}

	@Override
	public void onTouchDown(int x, int y) {
	}

	@Override
	public void onTouchUp(int x, int y) {
	}

	@Override
	public void performClick() {
		index++;
		release();
	}

	@Override
	public void onTouchMove(int x, int y) {
	}

	@Override
	public void onFinish(String name, int arg1, int arg2) {
	}

	@Override
	public void onAction(String action) {
	}

	@Override
	public void onStop(String name) {
	}

	@Override
	public void onCommand(String command) {
	}

	@Override
	public void onAccelerometer(float x, float y) {
	}
}
