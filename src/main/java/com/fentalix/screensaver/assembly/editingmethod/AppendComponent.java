/*
 * Copies the files of oldPath into newPath through CopyFileAdd, which gives a clashing numbered
 * name the next number, then registers each returned copy with the data center under fatherId.
 */
package com.fentalix.screensaver.assembly.editingmethod;

import com.fentalix.screensaver.assembly.AssemblyDatasCenter;
import com.fentalix.screensaver.assembly.ComponentEditor;
import com.fentalix.screensaver.assembly.tools.CopyFileAdd;

import java.util.ArrayList;

public class AppendComponent implements ComponentEditor {

	@Override
	public void edit(String oldPath, String newPath, String fatherId,
			AssemblyDatasCenter dataCenter) {
		CopyFileAdd mCopyFileAdd = new CopyFileAdd();
		// Only top-level files come back in paths; files copied from subfolders are not listed.
		ArrayList<String> paths = mCopyFileAdd.copyFolder(oldPath, newPath);

		for (String path : paths) {
			dataCenter.addDiy(path, fatherId);
		}
	}

}
