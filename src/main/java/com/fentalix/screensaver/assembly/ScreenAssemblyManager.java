/*
 * The screensaver's assembly manager, kept as one shared instance and linked to the shared data
 * center. It lists editable modules from SSModulesManager, takes a BaseModule as the current
 * assembly and registers a finished zip as a local resource named 自定义.
 */
package com.fentalix.screensaver.assembly;

import android.content.Context;
import android.graphics.Bitmap;

import com.fentalix.controler.tools.extend.BitmapUtils;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.ScreenSaverResources;
import com.fentalix.screensaver.view.saver.SSModulesManager;
import com.fentalix.view.tools.anim.ModulesEditorInterface;
import com.fentalix.view.tools.anim.modules.BaseModule;

import java.util.ArrayList;

public class ScreenAssemblyManager extends AssemblyManager {
	
	private static ScreenAssemblyManager mInstance;
	private ArrayList<BaseModule> mModulse = new ArrayList<BaseModule>();
	
	public ScreenAssemblyManager(){
		super();
		datas = AssemblyDatasCenter.getInstance();
	}
	
	public static ScreenAssemblyManager getInstance(){
		
		if(mInstance == null)
			mInstance = new ScreenAssemblyManager();
		
		return mInstance;
	}

	@Override
	public void setCurrentAssembly(Object assembly) {
		// Any object that is not a BaseModule throws ClassCastException here.
		moudleId = ((BaseModule)assembly).getId();
		assemblyPath = ((BaseModule)assembly).getSrcPath();
		// This manager always uses bg as its network resource key.
		tag = "bg";
	}

	@Override
	public ArrayList<?> initializateAssembly(Context context) {
		ModulesEditorInterface manager = new SSModulesManager(context);
		editPath = manager.getResPath();
		// Each call replaces the stored module list with a fresh one.
		mModulse = manager.getEditableModules();
		return mModulse;
	}

	@Override
	public void zipAddFunction(String fatherId, Context context) {
		
		CommonResource temp = new CommonResource();
		temp.setResourceId(fatherId);		
		temp.setResourceName("自定义");
		temp.setResourceTitle("自定义");
		
		ScreenSaverResources.getInstance(context)
			.addLocalScreenCommonResource(temp);
	}
			
	/**
	 * Unlike the inherited getBitMap, this reads the bitmap from a local file.
	 */
	public Bitmap getBitMap(String path,int w,int h){
		return BitmapUtils.getBitmapFromFile(path,w,h);
	}
	
}
