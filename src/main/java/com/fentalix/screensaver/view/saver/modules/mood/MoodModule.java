package com.fentalix.screensaver.view.saver.modules.mood;

import android.content.Context;

import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.text.BaseTextView;

import java.io.File;
import java.io.FileInputStream;

/**
 * 心情签名：显示主题文件夹中sign.txt的文字
 */
public class MoodModule extends BaseTextView {

	public MoodModule(Context context) {
		super(context);
		setBasePath("sign");
	}

	@Override
	public final void updateFrame() {
		super.updateFrame();
		// 布局设定文件夹之后才载入文字
		getTextView().setText(readSign());
	}

	private String readSign() {
		try {
			File file = BitmapCache.getInstance().getFile(getBasePath() + "/sign.txt", SaverConfig.fileSource);
			if (file != null && file.exists()) {
				FileInputStream in = new FileInputStream(file);
				byte[] data = new byte[(int) file.length()];
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				in.close();
				return new String(data, 0, read, "UTF-8").trim();
			}
		} catch (Exception e) {
		}
		return "";
	}
}
