package com.fentalix.controler.tools.entry.match;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.fentalix.controler.tools.extend.BitmapUtils;

public class EntryMatcherStartAPK extends DefaultEntryMatcher {

	public EntryMatcherStartAPK(Context context) {
		super(context);
	}

	@Override
	public synchronized void match(Entry entry) {
		super.match(entry);
		PackageManager pManager = mContext.getPackageManager();  
        // A null launch intent means the package is absent or has no launcher activity; the entry
        // then keeps apk_is_install unset.
        Intent intent = pManager.getLaunchIntentForPackage(entry.getIntent().getPackage());
        if(intent != null){
        	entry.getIntent().fillIn(intent, Intent.FILL_IN_COMPONENT | Intent.FILL_IN_ACTION);
        	// getExtras() returns a copy, so the flag must be put on the intent itself
        	entry.getIntent().putExtra("apk_is_install", true);
        	try {
				Drawable drawable = pManager.getActivityIcon(intent);
				// The component was set by the fill-in above, so it is non-null here.
				String packageName = entry.getIntent().getComponent().getPackageName();
				// The icon may be any drawable (an adaptive icon on newer systems), so it is drawn
				// into a bitmap.
				Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
				saveBitmap(entry, bitmap, packageName);
        	} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} 
        }
	}
	
	@Override
	public void toDo(Entry entry) {
		// Entries matched as installed launch directly; all others open a market chooser for the
		// entry's package.
		if(entry.getIntent().getBooleanExtra("apk_is_install", false)){
			mContext.startActivity(entry.getIntent());
		}else{
			Uri uri = Uri.parse("market://details?id=" + entry.getIntent().getPackage());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mContext.startActivity(Intent.createChooser(intent, "还未安装").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
