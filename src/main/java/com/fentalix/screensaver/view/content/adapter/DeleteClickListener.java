/*
 * Deletes the file of the local resource at a fixed adapter position and marks it undownloaded. It
 * also marks every entry with the same id in the loader's list for that type. It then drops the
 * resource from the adapter, sets dirty and broadcasts the resource's type.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.content.Intent;
import android.view.View;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.CommonResource;

import java.io.File;
import java.util.List;

/**
 * 编辑模式下删除一个本地资源，并发 screen_resource_deleted（value = 分类 id）
 */
class DeleteClickListener implements View.OnClickListener {

	private ResourceGridAdapter adapter;
	/**
	 * The position is captured when the listener is made and read again on click through
	 * adapter.getItem.
	 */
	private int position;

	DeleteClickListener(ResourceGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		CommonResource res = (CommonResource) adapter.getItem(position);
		// The steps below run whatever delete returns.
		new File(res.getResourcePath()).delete();
		res.setResourceCanUse("undownloaded");
		// 市场里同一个资源的已下载标记也去掉
		List<CommonResource> market = BackgroundLoader.getInstance(adapter.getContext()).getResource(res.getResourceType());
		if (market != null) {
			for (CommonResource other : market) {
				if (other.getResourceId().equals(res.getResourceId())) {
					other.setResourceCanUse("undownloaded");
				}
			}
		}
		adapter.remove(res);
		adapter.dirty = true;
		Intent intent = new Intent("screen_resource_deleted");
		intent.putExtra("value", res.getResourceType());
		adapter.getContext().sendBroadcast(intent);
	}
}
