/*
 * Holds the share settings that ShareConfigLoader parses from its asset XML: app id, package name,
 * follow and title strings, icon and watermark drawables, two flags, a description and two
 * priority maps. It is a plain mutable holder with no validation, and every setter simply replaces
 * its field.
 */
package com.fentalix.controler.tools.share.model;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public final class ShareConfig {

    private String appId;
    //应用包名
    private String packageName;
    //跟随
    private String follow;
    //标题
    private String title;
    //logo图标
    private Drawable icon;
    //水印
    private Drawable waterMark;
    //是否显示标题栏
    private boolean titleLayoutVisible;
    //是否注册微信
    private boolean weixinRegister;
    
    //发表优先级
    private Map publishHotPriority;
    /**
     * Both priority maps are raw Maps. Their keys are the integers 1 to 9 for the market tags, and
     * their values are the parsed priorities.
     */
    private Map givePraisePriority;
    
    //分享内容描述
  	private String describe;
    
	public ShareConfig() {
		super();
		// Starting with empty maps means the getters return an empty map, not null, when the XML
		// has no priority container. Otherwise the loader replaces the whole map.
		publishHotPriority = new HashMap();
		givePraisePriority = new HashMap();
		
	}

	public String getAppId() {
		return appId;
	}
	
	public void setIcon(Drawable icon) {
        this.icon = icon;
    }
	
	public void setAppId(String appId) {
        this.appId = appId;
    }

	public void setPublishHotPriority(Map publishHotPriority) {
		this.publishHotPriority = publishHotPriority;
	}

	public void setTitleLayoutVisible(boolean titleLayoutVisible) {
		this.titleLayoutVisible = titleLayoutVisible;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setWaterMark(Drawable waterMark) {
		this.waterMark = waterMark;
	}

	public void setGivePraisePriority(Map givePraisePriority) {
		this.givePraisePriority = givePraisePriority;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setWeixinRegister(boolean weixinRegister) {
        this.weixinRegister = weixinRegister;
    }

	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public boolean isTitleLayoutVisible() {
		return titleLayoutVisible;
	}

	public Drawable getIcon() {
		return icon;
	}

	public Drawable getWaterMark() {
		return waterMark;
	}

	public boolean isWeixinRegister() {
		return weixinRegister;
	}

	public String getDescribe() {
		return describe;
	}
	
	public Map getPublishHotPriority() {
		return publishHotPriority;
	}

	public Map getGivePraisePriority() {
		return givePraisePriority;
	}
    
}
