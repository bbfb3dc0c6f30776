/*
 * Binds each CommonResource to one grid cell with a title, a thumbnail, a delete button shown only
 * in edit mode, and a "using" marker shown outside edit mode when the resource id equals
 * selectedId. setEditMode and setSelectedId only change fields, so they take effect when cells are
 * next bound. Thumbnails come from the BackgroundLoader cache, with a fallback to loadBitmap at
 * the same size.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.tool.ResourceUtil;

import java.util.List;

/**
 * 上面的Gridview适配器
 * @see ResourceItemHolder
 */
public final class ResourceGridAdapter  extends ArrayAdapter{
	
	private boolean editMode = false;
	private int 	width;	//gridview宽高
	private int 	height;
	boolean dirty = false;
	String selectedId;	//默认正在使用的资源ID
	public ResourceGridAdapter(Context context,List<CommonResource> objects,int width,int height ) {
		super(context, 0, objects);
		this.width = width;
		this.height = height;
	}
	/**
	 * 清除脏标志
	 */
	public void clearDirty(){
		dirty = false;
	}
	
	/**
	 * 设置默认使用的资源ID
	 * @param id
	 */
	public void setSelectedId(String id){
		this.selectedId = id;
	}
	
	public void setEditMode(boolean mode){
		editMode = mode;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		ResourceItemHolder holder = null;
		CommonResource res = (CommonResource) getItem(position);
		if(convertView==null){													
			holder = new ResourceItemHolder();
			convertView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "layout_gridview_item"), null);
			holder.titleView = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(),"gridview_item_text"));
			holder.imageView = (ImageView)convertView.findViewById(ResourceUtil.getId(getContext(),"gridview_item_image"));
			holder.deleteView = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(),"gridview_item_delete"));
			holder.usingView = (ImageView) convertView.findViewById(ResourceUtil.getId(getContext(),"gridview_item_using"));
			// Cell height comes from the grid width. For example, width 400 gives (400-40)*5/9 =
			// 200 px.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (width-40) * 5/9));
			convertView.setTag(holder);
		} else {
			holder = (ResourceItemHolder) convertView.getTag();
		}
		// A new listener is attached on every bind, because it captures the position and a
		// recycled cell may now stand for a different item.
		holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
		if(editMode){
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.usingView.setVisibility(View.GONE);
		} else {
			holder.deleteView.setVisibility(View.GONE);
			// A null selectedId marks no cell. Because equals is called on the resource id, that
			// id must be non-null.
			if(selectedId != null && res.getResourceId().equals(selectedId)){
				holder.usingView.setVisibility(View.VISIBLE);
			}
			else {
				holder.usingView.setVisibility(View.GONE);
			}
		}
		// The image params are reset on every bind so the image fills the cell.
		holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		holder.titleView.setText(res.getResourceTitle());
		// Requested at a third of the grid's width and height. On a cache miss the bitmap is
		// loaded at the same size.
		Bitmap b = BackgroundLoader.getInstance(getContext()).getCachedBitmap(res, width/3, height/3);
		if(b == null){
			b = BackgroundLoader.getInstance(getContext()).loadBitmap(res, width/3, height/3);
		}
		holder.imageView.setImageBitmap(b);
		return convertView;
	}

}
