/*
 * An in-memory store shared through getInstance that holds two maps: each module id's list of
 * user-added picture paths, and each key's list of network resource beans. A list is created on
 * its first add. The getters return the stored lists themselves, or null for a key that was never
 * added.
 */
package com.fentalix.screensaver.assembly;

import java.util.ArrayList;
import java.util.HashMap;

public class AssemblyDatasCenter {

	private HashMap<String, ArrayList<AssemblyBean>> mMoudleNetResources;
	private HashMap<String, ArrayList<String>> mModuleResourcePaths;
	private static AssemblyDatasCenter mInstance;

	public AssemblyDatasCenter() {
		mMoudleNetResources = new HashMap<String, ArrayList<AssemblyBean>>();
		mModuleResourcePaths = new HashMap<String, ArrayList<String>>();
	}

	public static AssemblyDatasCenter getInstance() {
		if (mInstance == null)
			mInstance = new AssemblyDatasCenter();
		return mInstance;
	}

	/**
	 * Creates the module's list on its first add.
	 */
	public void addDiy(String path, String moudleId) {
		if (mModuleResourcePaths.get(moudleId) == null) {
			mModuleResourcePaths.put(moudleId, new ArrayList<String>());
		}
		mModuleResourcePaths.get(moudleId).add(path);
	}

	public void removeDiy(String path, String moudleId) {
		if (mModuleResourcePaths.get(moudleId) != null) {
			mModuleResourcePaths.get(moudleId).remove(path);
		}
	}

	/**
	 * Empties the path lists of every module at once.
	 */
	public void restarDiy(String[] pathList) {
		mModuleResourcePaths.clear();
	}

	public ArrayList<String> getDiyAlbums(String moudleId) {
		return mModuleResourcePaths.get(moudleId);
	}

	public void addMoudleNetResources(String key, AssemblyBean bean) {

		ArrayList<AssemblyBean> list = mMoudleNetResources.get(key);

		if (list != null) {
			list.add(bean);
		} else {
			list = new ArrayList<AssemblyBean>();
			list.add(bean);
			mMoudleNetResources.put(key, list);
		}
	}

	/**
	 * The bean stays in the list and only its state is reset to UNDOWNLOADED. lastIndexOf uses
	 * equals, which AssemblyBean leaves as identity, so only the same object matches.
	 */
	public void removeMoudleNetResources(String key, AssemblyBean target) {
		ArrayList<AssemblyBean> list = mMoudleNetResources.get(key);

		if (list != null) {
			int index = list.lastIndexOf(target);
			if (-1 != index) {
				list.get(index).setDownloadStatus(AssemblyBean.DownloadState.UNDOWNLOADED);
			}
		}
	}

	public ArrayList<AssemblyBean> getMoudleNetResources(String key) {
		return mMoudleNetResources.get(key);
	}

}
