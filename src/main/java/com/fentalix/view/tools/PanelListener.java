/*
 * Callbacks a SlidingPanel fires when its open or close slide ends.
 */
package com.fentalix.view.tools;

/**
 * 滑出面板的打开和关闭
 */
public interface PanelListener {

	void onPanelOpened(SlidingPanel panel);

	void onPanelClosed(SlidingPanel panel);
}
