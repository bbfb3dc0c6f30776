/*
 * Builds the folder paths for downloaded screensaver files. They sit under external storage when
 * it is mounted, and otherwise next to the app's internal files folder.
 */
package com.fentalix.screensaver.assembly;

import android.content.Context;
import android.os.Environment;

public class AssemblyPath {
	private static String mMainFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+"/.screensaver/download";
	
	public static String getScreenSaverBroswerPath(){
		
		return "";
	}
	
	public static String getMainFolder(){
		return mMainFolder;
	}
	
	public static void initMainFolder(Context context){
		
		String initFolder = "";
		
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			mMainFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.screensaver/download";
		}
		else
		{
			initFolder = context.getFilesDir().toString();
			// Keeps the parent of the files folder: /data/data/pkg/files becomes /data/data/pkg,
			// giving /data/data/pkg/.screensaver/download.
			initFolder = initFolder.substring(0,initFolder.lastIndexOf("/"));
			mMainFolder = initFolder + "/.screensaver/download";
		}
	}
		
	public static String getResFolder(Context context){
		// Each folder getter checks the storage again, so its result follows the current mount
		// state.
		initMainFolder(context);
		return mMainFolder + "/compress/";
	}
	
	public static String getAssemblyFolder(Context context){
		initMainFolder(context);
		return mMainFolder + "/assembly/";
	}

	public static String getAssemblySrcPath(String resId,Context context){
		return getResFolder(context) + resId + "_diy/";
	}
	
	public static String getAssemblyPreviewPath(String resId,Context context){
		// There is no separator before small.jpg: resId 42 gives .../assembly/42small.jpg.
		return getAssemblyFolder(context) + resId + "small.jpg";
	}
	
	
}
