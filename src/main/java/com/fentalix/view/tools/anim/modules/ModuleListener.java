package com.fentalix.view.tools.anim.modules;

//组件的监听接口, 由承载动画的界面实现
public interface ModuleListener {
}
