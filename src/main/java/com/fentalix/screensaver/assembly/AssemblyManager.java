/*
 * A base for managers that edit a module's picture set, combining the user's own pictures with
 * network resources. A subclass supplies datas, and fills editPath when initializateAssembly runs.
 * It fills moudleId, assemblyPath and tag in setCurrentAssembly, which initializateResoueces
 * calls. The diy and net methods then use those fields and pass the work to the data center,
 * NetAssemblyTasks or the ComponentOtherFunction helper.
 */
package com.fentalix.screensaver.assembly;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fentalix.controler.tools.extend.BitmapUtils;
import com.fentalix.screensaver.assembly.editingmethod.AppendComponent;
import com.fentalix.screensaver.assembly.editingmethod.ComponentOtherFunction;
import com.fentalix.screensaver.assembly.editingmethod.NetAssemblyTasks;
import com.fentalix.view.tools.SystemOperation;

import java.util.ArrayList;

public abstract class AssemblyManager {
	
	protected ComponentOtherFunction function;
	/**
	 * All four stay null until initializateAssembly and initializateResoueces have run, so those
	 * two calls must come before the resource methods.
	 */
	protected String moudleId,tag,editPath,assemblyPath;
	protected ComponentEditor editor;
	/**
	 * The subclass constructor must set this; the diy methods use it directly.
	 */
	protected AssemblyDatasCenter datas;
	
	public AssemblyManager(){
		function = new ComponentOtherFunction();
		editor = new AppendComponent();
	}

	protected abstract void setCurrentAssembly(Object assembly);
	
	public abstract ArrayList<?> initializateAssembly(Context context);
	
	public void addDiy(String path,String moudleId){
		datas.addDiy(path, moudleId);
	}
	
	public void removeDiy(String path,String moudleId){
		datas.removeDiy(path, moudleId);
	}
	
	public void restarDiy(String[] paths){
		datas.restarDiy(paths);
	}
	
	public ArrayList<String> getDiyAlbums(String moudleId){
		return datas.getDiyAlbums(moudleId);
	}
	
	public Bitmap getLocalAssemblyPre(String path,int w,int h){
		return BitmapUtils.getBitmapFromFile(path,w,h);
	}

	public void initializateResoueces(Context context,Object assembly){
		setCurrentAssembly(assembly);
		function.initializateAlbum(context,assemblyPath,moudleId,editPath,datas);
	}
	
	public void loadNetAssemblyResources(int page,int num,Context context){
		NetAssemblyTasks.getInstance(context).loadNetAssemblyResources(tag,moudleId,page,num);
	}
	
	/**
	 * Reads the shared data center by the tag passed in, not by the tag field.
	 */
	public ArrayList<AssemblyBean> getNetAssemblyResources(String tag){
		return AssemblyDatasCenter.getInstance()
				.getMoudleNetResources(tag);
	}
	
	public Bitmap getBitMap(Context context,AssemblyBean bean,int w,int h){
		return NetAssemblyTasks.getInstance(context).
				getNetAssemblySmallPreview(bean, w, h);
	}
	
	public void loadAssemblyResource(AssemblyBean bean,Context context){
		NetAssemblyTasks.getInstance(context).
			loadAssemblyResource(bean);
	}
	
	public void chooseAlbum(Context context,Intent data){
		SystemOperation.chooseAlbums(context, data);
	}
	
	/**
	 * The target folder is editPath followed by assemblyPath, joined with no separator.
	 */
	public void addDiyResource(String path){
		// Adds a user picture to the current module's folder through the editor.
		editor.edit(path, editPath + assemblyPath, moudleId, datas);
	}
	
	public void removeDiyResource(Context context,String srcs){
		function.removeDiy(context, srcs, moudleId, datas);
	}
		
	public void diyToZip(Context context,String fatherId,String account,String keyword){
		boolean result = function.compressToZip(fatherId, account, keyword,context,editPath);
		// zipAddFunction runs only when compression reports success.
		if(result){
			zipAddFunction(fatherId, context);
		}
	}
	
	public abstract void zipAddFunction(String fatherId,Context context);

}
