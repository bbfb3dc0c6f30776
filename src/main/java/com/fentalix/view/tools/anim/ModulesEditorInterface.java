package com.fentalix.view.tools.anim;

import com.fentalix.view.tools.anim.modules.BaseModule;

import java.util.ArrayList;

//可自定义图片的组件列表
public interface ModulesEditorInterface {

	/**
	 * The theme folder, ending with a separator; module source paths are relative to it.
	 */
	public String getResPath();

	/**
	 * Modules whose pictures can be replaced with the user's own.
	 */
	public ArrayList<BaseModule> getEditableModules();
}
