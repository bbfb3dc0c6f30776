package com.fentalix.screensaver.assembly.editingmethod;

import android.content.Context;
import android.content.Intent;

import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.screensaver.assembly.AssemblyDatasCenter;
import com.fentalix.screensaver.assembly.AssemblyPath;
import com.fentalix.screensaver.assembly.tools.AssemblyWriteXml;
import com.fentalix.screensaver.assembly.tools.ResourceEntry;
import com.fentalix.screensaver.assembly.tools.ResourceMaker;

import java.io.File;

public class ComponentOtherFunction {

	/**
	 * 初始化自定义的相册
	 * 
	 * @param context
	 * @param srcPath
	 * @param id
	 * @param editPath
	 * @param dataCenter
	 */
	public void initializateAlbum(Context context, String srcPath, String id,
			String editPath, AssemblyDatasCenter dataCenter) {
		// editPath is joined directly to srcPath, so it must end with a separator. If the folder is
		// missing or unreadable, list() returns null and the album starts empty.
		File file = new File(editPath + srcPath);
		String[] names = file.list();
		if (names == null)
			names = new String[0];

		// The stored list is reset from the raw folder listing before the per-file adds run.
		dataCenter.restarDiy(names);
		for (String path : names) {
			// The .xml files in the folder are skipped, so only resource files become entries,
			// under their full path as the copies and removals use.
			if (!path.endsWith(".xml"))
				dataCenter.addDiy(new File(file, path).getAbsolutePath(), id);
		}
		sengBroadCast("screen_diy_init_end", null,
				null, context);
	}

	/**
	 * 压缩自定义图片，加密zip
	 * 
	 * @param id
	 *            主题名字
	 * @param account
	 *            帐号
	 * @param keyword
	 *            密码关键字
	 * @param context
	 */
	public boolean compressToZip(String id, String account, String keyword,
			Context context,
			String folderPath) {
		boolean isSuc = false;
		// A plain zip of the folder is built first and then encrypted into <id>_diy.zip.
		ResourceMaker rm = new ResourceMaker(
				AssemblyPath.getAssemblySrcPath(id, context)
						+ "noencrypted.zip");
		rm.compress(folderPath);

		String entryPath = AssemblyPath.getAssemblySrcPath(id, context) + "noencrypted.zip";
		String entryToPash = AssemblyPath.getAssemblySrcPath(id, context) + id + "_diy.zip";
		// A null result means encryption failed; that result alone picks the success or error
		// broadcast below.
		String path = ResourceEntry.entryResource(entryPath, account,
				keyword, entryToPash);

		String descroptionPath = AssemblyPath.getAssemblySrcPath(id, context) + "descroption.xml";
		// The description file is rewritten on every call, whether or not encryption succeeded.
		AssemblyWriteXml.writeXmlToSD(descroptionPath);

		if (path != null) {
			isSuc = true;
			sengBroadCast("screen_diy_to_compress_suc", null, null,
					context);

		} else {
			isSuc = false;
			sengBroadCast("screen_err_diy_to_compress", null, null,
					context);
		}
		// The unencrypted zip is deleted on both outcomes, so only the encrypted copy is left.
		File f = new File(AssemblyPath.getAssemblySrcPath(id, context) + "noencrypted.zip");
		if (f.exists()){
		f.delete();
		}
		return isSuc;
	}

	/**
	 * 删除自定义的一项，并发送相应的广播
	 * 
	 * @param context
	 * @param path
	 * @param fatherId
	 * @param dataCenter
	 */
	public void removeDiy(Context context, String path, String fatherId,
			AssemblyDatasCenter dataCenter) {
		File f = new File(path);
		// The entry is dropped from the data center even when the file is already gone; only the
		// broadcast action differs.
		if (f.exists()) {
			FileUtils.removeFileFromSD(context, path, null);
			dataCenter.removeDiy(path, fatherId);
			sengBroadCast("screen_diy_remove_one", null,
					null, context);
		} else {
			dataCenter.removeDiy(path, fatherId);
			sengBroadCast("screen_err_diy_remove_one", null, null,
					context);
		}
	}

	/**
	 * The extras "id" and "value" are added only when they are non-null.
	 */
	private void sengBroadCast(String action, String id, String statu,
			Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (id != null) {
			intent.putExtra("id", id);
		}
		if (statu != null) {
			intent.putExtra("value", statu);
		}
		context.sendBroadcast(intent);
	}
}
