/*
 * Mutable holder for one ad, filled attribute by attribute by AdDownloadCallback.parse and read by
 * MyEntryAd for display, image and APK downloads, and installed-app checks.
 */
package com.fentalix.controler.tools.entry.ads;

import java.util.Arrays;
import java.util.List;

public final class AdInfo2 {
	private String id;
	private String name;
	private String apk;
	private String icon;
	private String info;
	private String poster;
	private String packageName;
	private String versions;
	private String space;
	/**
	 * Fixed-size list of two image URLs backed by an array: set works, but add or remove throws,
	 * and unset slots stay null. Indexes 0 and 1 map to image types 2 and 3 in MyEntryAd.
	 */
	private List<String> images = Arrays.asList(new String[2]);
	
	public final String getId() {
		return id;
	}
	
	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getApk() {
		return apk;
	}
	
	public final void setApk(String apk) {
		this.apk = apk;
	}

	public final String getIcon() {
		return icon;
	}
	
	public final void setIcon(String icon) {
		this.icon = icon;
	}
	
	/**
	 * Returns the live list, so the parser's set calls change this ad directly.
	 */
	public final List<String> getImages() {
		return images;
	}

	public final void setInfo(String info) {
		this.info = info;
	}
	
	public final String getInfo() {
		return this.info;
	}

	public final void setPoster(String poster) {
		this.poster = poster;
	}
	
	public final String getPoster() {
		return this.poster;
	}
	
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public final String getPackageName() {
		return this.packageName;
	}
	
	public final void setVersions(String versions) {
		this.versions = versions;
	}
	
	public final String getVersions() {
		return this.versions;
	}
	
	public final void setSpace(String space) {
		this.space = space;
	}
	
	public final String getSpace() {
		return this.space;
	}
	
}
