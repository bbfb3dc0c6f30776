package com.fentalix.screensaver.view.saver;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;

import com.fentalix.controler.tools.extend.BitmapUtils;
import com.fentalix.screensaver.controler.content.SaverResourceManager;
import com.fentalix.view.tools.anim.AnimationView;
import com.fentalix.view.tools.anim.ModulesEditorInterface;
import com.fentalix.view.tools.anim.modules.AnimModule;
import com.fentalix.view.tools.anim.modules.BaseModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 当前锁屏主题的 modules.xml 中的组件, 文件从主题文件夹读取; 可自定义图片的组件供 DIY 编辑
 */
public class SSModulesManager extends AnimationView implements ModulesEditorInterface {

	private String resPath;

	public SSModulesManager(Context context) {
		super(context);
		resPath = SaverResourceManager.getLockResources(context);
		loadModules(resPath);
	}

	@Override
	public String getResPath() {
		return resPath;
	}

	@Override
	public ArrayList<BaseModule> getEditableModules() {
		ArrayList<BaseModule> editable = new ArrayList<BaseModule>();
		for (AnimModule module : modules) {
			if (module instanceof BaseModule)
				editable.add((BaseModule) module);
		}
		return editable;
	}

	@Override
	public InputStream openStream(String fileName, String folder) {
		try {
			return new FileInputStream(resPath + folder + fileName);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public Bitmap loadBitmap(String name) {
		return BitmapUtils.getBitmapFromFile(resPath + name, -1, -1);
	}

	@Override
	public Bitmap loadBitmapSized(String name, int size) {
		return BitmapUtils.getBitmapFromFile(resPath + name, size, size);
	}

	@Override
	public File getCachedFile(String fileName, String folder) {
		File file = new File(resPath + folder + fileName);
		return file.exists() ? file : null;
	}

	@Override
	public int readWidth(Display display) {
		return display.getWidth();
	}

	@Override
	public int readHeight(Display display) {
		return display.getHeight();
	}
}
