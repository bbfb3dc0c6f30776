/*
 * Holds the three image and layout views of one gallery cell.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ViewHolder {
	
	/**Gallery下图片和名字容器**/
	public ImageView image1;
	public RelativeLayout layout1;
	
	public ImageView image2;
	public RelativeLayout layout2;

	public ImageView image3;
	public RelativeLayout layout3;

	
}
