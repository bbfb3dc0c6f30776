/*
 * Passes oldPath and newPath to CopyFileReplace.copyFolder and registers each path it returns with
 * the data center under fatherId, the same way the append editor uses its own copier.
 */
package com.fentalix.screensaver.assembly.editingmethod;

import com.fentalix.screensaver.assembly.AssemblyDatasCenter;
import com.fentalix.screensaver.assembly.ComponentEditor;
import com.fentalix.screensaver.assembly.tools.CopyFileReplace;

import java.util.ArrayList;

public class ReplaceComponent implements ComponentEditor {

	@Override
	public void edit(String oldPath, String newPath, String fatherId,
			AssemblyDatasCenter dataCenter) {
		
		CopyFileReplace mCopyFileReplace = new CopyFileReplace();
		ArrayList<String> paths = mCopyFileReplace.copyFolder(oldPath, newPath);

		for (String path : paths) {
			dataCenter.addDiy(path, fatherId);
		}
		
	}
}
