/*
 * Holds descriptive metadata for one app: identifiers, display name, package, version,
 * distribution channel, icon and download links, and a description. Every field is a String with a
 * plain getter and setter and no validation, so values are stored as given, null included.
 * versionCode is kept as text, so numeric comparison needs parsing by the caller.
 */
package com.fentalix.controler.tools.info;

/**
 * The class and its accessors are final, so it cannot be subclassed; every field stays null until
 * its setter runs.
 */
public final class AppInfo {
    private String   appId;
    private String   appName;
    private String   packageName;
    private String   versionName;
    private String   versionCode;
    private String   channel;
    private String   iconUrl;
    private String   downloadUrl;
    private String   description;

    public final String getAppId() {
        return appId;
    }
    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppName() {
        return appName;
    }
    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final String getPackageName() {
        return packageName;
    }
    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getVersionName() {
        return versionName;
    }
    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getVersionCode() {
        return versionCode;
    }
    public final void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public final String getChannel() {
        return channel;
    }
    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }
    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getDescription() {
        return description;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
}
