/*
 * Looks up resource ids by name through the app's Resources, always in the context's own package.
 * Every public method is a one-line call to find with a fixed type. Several pairs differ only in
 * name: getId and getViewId both look up "id", getLayoutId and getLayout look up "layout",
 * getDrawableId and getDrawable look up "drawable", and getStringId and getString look up
 * "string".
 */
package com.fentalix.tool;

import android.content.Context;

/**
 * 按名称查找资源编号
 */
public class ResourceUtil {

	private static int find(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers get 0
		// rather than an exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int getViewId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int getLayout(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return find(context, name, "drawable");
	}

	public static int getDrawable(Context context, String name) {
		return find(context, name, "drawable");
	}

	public static int getColorId(Context context, String name) {
		return find(context, name, "color");
	}

	public static int getStringId(Context context, String name) {
		return find(context, name, "string");
	}

	public static int getString(Context context, String name) {
		return find(context, name, "string");
	}

	public static int getRawId(Context context, String name) {
		return find(context, name, "raw");
	}

	public static int getXmlId(Context context, String name) {
		return find(context, name, "xml");
	}

	public static int getStyleId(Context context, String name) {
		return find(context, name, "style");
	}
}
