/*
 * A single edit step that takes a picture path, a target folder, a module id and the data store.
 */
package com.fentalix.screensaver.assembly;

public interface ComponentEditor {

	void edit(String path,String assemblyPath,String moudleId,AssemblyDatasCenter datas);
	
}
