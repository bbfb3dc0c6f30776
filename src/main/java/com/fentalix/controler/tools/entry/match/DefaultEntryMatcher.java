package com.fentalix.controler.tools.entry.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fentalix.controler.tools.storage.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 入口匹配器的基类：match 准备入口，goTo 是点击，toDo 启动入口的意图
 */
public class DefaultEntryMatcher {
	protected Context mContext;

	public DefaultEntryMatcher(Context context) {
		mContext = context;
	}

	public synchronized void match(Entry entry) {
	}

	public void goTo(Entry entry) {
		toDo(entry);
	}

	public void toDo(Entry entry) {
		Intent intent = new Intent(entry.getIntent());
		// The copy keeps NEW_TASK off the stored intent; the flag allows starting from a
		// non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	// 图标存到 <存储目录>/.entrydata/<key>
	protected void saveBitmap(Entry entry, Bitmap bitmap, String key) {
		File file = new File(StorageUtil.getStorageDir(mContext) + "/.entrydata/" + key);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// The path is set only after the PNG is written and closed, so a failure leaves the
			// entry's image path unchanged.
			entry.setImagePath(file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
