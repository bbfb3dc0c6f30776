/*
 * Maps one element of modules.xml to a module; only image elements are supported.
 */
package com.fentalix.view.tools.anim.factory;

import com.fentalix.screensaver.view.content.adapter.XmlAttrReader;
import com.fentalix.view.tools.anim.AnimationView;
import com.fentalix.view.tools.anim.ResourceLoader;
import com.fentalix.view.tools.anim.modules.AnimModule;
import com.fentalix.view.tools.anim.modules.BaseModule;

import org.xmlpull.v1.XmlPullParser;

//按 modules.xml 的标签生成组件
public class ModuleFactory {

	/**
	 * <image id="bg" folder_name="bg" show_x show_y show_width show_height [action]/> gives a
	 * BaseModule; any other tag gives null.
	 */
	public static AnimModule createModule(AnimationView view,
			ResourceLoader loader, XmlPullParser parser) {
		// The parser must sit on the element's start tag, since the name and attributes are read
		// from the current event.
		if (!"image".equals(parser.getName()))
			return null;
		String folder = parser.getAttributeValue(null, "folder_name");
		String action = parser.getAttributeValue(null, "action");
		// A missing action becomes the string "null", the value AnimModule treats as taking no
		// clicks. The folder gets a trailing slash to match BaseModule's rule for srcPath.
		return new BaseModule(view, loader, parser.getAttributeValue(null, "id"),
				folder + "/", action == null ? "null" : action,
				XmlAttrReader.readInt(parser, "show_x", true, 0),
				XmlAttrReader.readInt(parser, "show_y", true, 0),
				XmlAttrReader.readInt(parser, "show_width", true, 0),
				XmlAttrReader.readInt(parser, "show_height", true, 0));
	}
}
