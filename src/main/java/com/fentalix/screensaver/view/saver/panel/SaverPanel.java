/*
 * Holds one saver view and an ordered list of panel items and answers hit tests on them. hitSaver
 * asks the saver, and findItemAt walks the items in the order they were added, returning the first
 * whose contains accepts the point, or null when none does or the list is empty.
 */
package com.fentalix.screensaver.view.saver.panel;

import com.fentalix.screensaver.view.saver.SaverView;
import com.fentalix.weather.weatherIf.PanelItem;

import java.util.ArrayList;
import java.util.Iterator;

//大部分面板包含一个saver对象(表示锁屏显示的大部分) 和item按钮列表
public final class SaverPanel {
  private SaverView saver;
  private String title;
  private ArrayList items;

  public SaverPanel() {
    this.items = new ArrayList();
    this.title = "";
  }

  public final String getTitle() {
    return this.title;
  }

  public final void setSaver(SaverView saver) {
    this.saver = saver;
  }

  public final void addItem(PanelItem item) {
    this.items.add(item);
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  /**
   * The saver starts as null, so calling this before setSaver throws NullPointerException.
   */
  public final boolean hitSaver(int x, int y) {
    return this.saver.contains(x, y);
  }

  public final PanelItem findItemAt(int x, int y) {
	Iterator iterator = this.items.iterator();
	PanelItem item;
	do {
		if(!iterator.hasNext()) {
			return null;
		}
		item = (PanelItem)iterator.next();
	}while(!item.contains(x, y));
	
    return item;
  }
}
