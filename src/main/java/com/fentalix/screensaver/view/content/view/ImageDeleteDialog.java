/*
 * Asks for confirmation before deleting a downloaded background. Confirming removes its big and
 * small picture files, marks it undownloaded and takes it off the loader's offline list. It also
 * clears the saved choice if that choice was this background, then refreshes the grid.
 */
package com.fentalix.screensaver.view.content.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.BgResource;

import java.io.File;

/**
 * 删除一张已下载背景图的确认框
 */
public class ImageDeleteDialog extends AlertDialog {

	public ImageDeleteDialog(final BGGridView gridView, final Context context, String title, String message,
			String ok, String cancel, final BgResource resource) {
		super(context);
		setTitle(title);
		setMessage(message);
		setButton(BUTTON_POSITIVE, ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new File(resource.getBigPicturePath()).delete();
				new File(resource.getSmallPicturePath()).delete();
				resource.setDownloadStatus("undownloaded");
				BackgroundLoader.getInstance(context).getOfflineList().remove(resource);
				// 删掉的正是选中的背景时，取消选择
				SharedPreferences preference = context.getSharedPreferences("bgs_choose_xml", Context.MODE_PRIVATE);
				if (resource.getName().equals(preference.getString("bgs_choose_id", null))) {
					preference.edit().remove("bgs_choose_id").commit();
				}
				gridView.notifyDataChanged();
			}
		});
		// The cast picks the listener overload of setButton for a null argument. The cancel button
		// then just closes the dialog.
		setButton(BUTTON_NEGATIVE, cancel, (DialogInterface.OnClickListener) null);
	}
}
