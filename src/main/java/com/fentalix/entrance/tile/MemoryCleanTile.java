/*
 * A tile that frees memory by stopping background processes of other apps. A tap records used
 * memory, stops each qualifying package and marks the tile busy. It then posts a CleanFinishTask
 * to run 1.5 s later, which clears the flag and reports the change.
 */
package com.fentalix.entrance.tile;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.fentalix.controler.tools.MemoryTool;
import com.fentalix.tool.ResourceUtil;

import java.util.List;

public final class MemoryCleanTile extends ShortcutTile {
	/**
	 * onTap sets this and CleanFinishTask clears it; taps do nothing while it is true.
	 */
	boolean cleaning = false;
	Context context;
	private MemoryTool cleaner;
	ImageView imageView ;
	public MemoryCleanTile(Context context) {
		super(context);
		imageView=getImageView();
	}
	
	@Override
	protected final void initView(Context context) {
		this.context = context;
		cleaner = new MemoryTool();
	}
	
	@Override
	protected final void updateIcon(ImageView iconBackground) {
		iconBackground.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_clean"));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected final void onTap() {
		if(!cleaning) {
			imageView.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_clean_ing"));
			// CleanFinishTask compares the later reading against this baseline.
			long startTime = MemoryTool.getUsedMemory();
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
			// stop every non-visible process that does not belong to this suite
			for (RunningAppProcessInfo p : list) {
				String[] packages = p.pkgList;
				for (String pkg : packages) {
					// Any package whose name contains com.fentalix is skipped, and each package of
					// a process is checked on its own.
					if (!pkg.contains("com.fentalix")) {
						// Larger importance values mean less important, so only processes ranked
						// below visible are stopped.
						if (p.importance > RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
								am.restartPackage(pkg);
							} else {
								am.killBackgroundProcesses(pkg);
							}
						}
					}
				}
			}
			System.runFinalization();
			cleaning = true;
			imageView.postDelayed(new CleanFinishTask(this, startTime), 1500);
		}
	}
	
	@Override
	protected final void onDetach() {
		cleaner = null;
	}
}
