/*
 * Shows one preview row per screen group and keeps the rows in step with broadcasts from the
 * background loader. onCreate registers the receiver, looks up the panels and then calls
 * checkGroups. checkGroups either builds rows from groups the loader already has or asks the
 * loader to fetch them, and the later "screen_group_loaded" broadcast triggers the build. Other
 * broadcasts refresh one row's gallery, fill a row with newly loaded resources, or switch which of
 * the list, closed layout, error text and progress bar is visible. onDestroy unregisters the
 * receiver and recycles the bitmaps still held by the gallery children.
 */
package com.fentalix.screensaver.view.content.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.CommonResource;
import com.fentalix.screensaver.controler.content.ScreenGroup;
import com.fentalix.screensaver.view.content.adapter.GalleryItemHolder;
import com.fentalix.screensaver.view.content.view.GroupPreviewLayout;
import com.fentalix.tool.ResourceUtil;
import com.fentalix.view.tools.view.OneTimeGallery;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class WebsitePreviewCombain extends Activity {
	
	LinearLayout websiteLayout;
	private Context context;
	/**
	 * After every rebuild of the rows, buildGroupViews sends this handler a message whose what is
	 * 1.
	 */
	private Handler handler = new WebsitePreviewHandler(this);
	View scrollMain;
	View closedLayout;
	TextView errorText;
	ProgressBar progressBar;
	
	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayout(this, "activity_combain"));
		context = this;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("screen_resource_deleted");
		intentFilter.addAction("screen_group_loaded");
		intentFilter.addAction("screen_s_preview_loaded");
		intentFilter.addAction("screen_resource_loaded");
		intentFilter.addAction("screen_resource_zip_loaded");
		intentFilter.addAction("screen_web_socket_refresh");
		intentFilter.addAction("download_err");
		intentFilter.addAction("server_err");
		
		// The receiver is registered before checkGroups runs, so it is already listening when a
		// group load started there reports back.
		registerReceiver(receiver, intentFilter);
		websiteLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "combain_linear_website"));
		scrollMain = findViewById(ResourceUtil.getId(this, "combain_scroll_main"));
		closedLayout = findViewById(ResourceUtil.getId(this, "combain_layout_website_closed"));
		errorText = (TextView) findViewById(ResourceUtil.getId(this, "combain_text_website_service_err"));
		progressBar = (ProgressBar)findViewById(ResourceUtil.getId(context, "combain_progress_wait_loadweb"));
		
		checkGroups();
	}
	

	/**
	 * With an empty group list no rows are built here; the rows are built when
	 * "screen_group_loaded" arrives.
	 */
	final void checkGroups() {
		if (BackgroundLoader.getInstance(this).getGroups().size() != 0) {
			buildGroupViews();
			
		} else {
			BackgroundLoader.getInstance(this).loadGroups();	

		}

	}
	
	/**
	 * Adds one row per group, in loader order, in place of the rows built before.
	 */
	final void buildGroupViews() {

		websiteLayout.removeAllViews();
		List<ScreenGroup> groups = BackgroundLoader.getInstance(this).getGroups();
		for (int i = 0; i < groups.size(); i++) {
			List<CommonResource> resources = BackgroundLoader.getInstance(this).getResources(groups.get(i));
			// A group with a null or empty resource list still gets a row, built from that list; a
			// load is requested for its type id, and the "screen_resource_loaded" broadcast later
			// passes the result to updateResources.
			if (resources==null || resources.size() == 0) {
				BackgroundLoader.getInstance(this).loadResources(groups.get(i).getTypeId(),1,18);
			} 
				GroupPreviewLayout groupLayout = new GroupPreviewLayout(context, groups.get(i).getTypeName(),String.valueOf(groups.get(i).getTypeId()),resources, groups.get(i).getTypeName());
				// The first row keeps the default layout params; each later row is wrapped in
				// WRAP_CONTENT params with a top margin of 15.
				if (i != 0) {
					LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					l.topMargin=15;
					groupLayout.setLayoutParams(l);
				}
				// The receiver finds rows with findViewWithTag on the broadcast's "value" extra,
				// so the tag must be the type id as a string.
				groupLayout.setTag(String.valueOf(groups.get(i).getTypeId()));
				groupLayout.setId(Integer.valueOf(groups.get(i).getTypeId()));
				websiteLayout.addView(groupLayout);
		}		
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returns false without calling super, so Activity's own onKeyDown handling is skipped for
		// every key.
		return false;
	}
	// 获取广播数据
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		// The receiver is an inner instance, so it reaches the activity's view fields directly
		// through this reference.
		private WebsitePreviewCombain activity = WebsitePreviewCombain.this;
		
		@Override
		public void onReceive(Context contxt, Intent intent) {
			String action = intent.getAction();
			if (action.equals("screen_resource_deleted")){
				String value = intent.getExtras().getString("value");
				// On deletion, two galleries are refreshed: the one in the row tagged "-3" and the
				// one in the row tagged with the broadcast value. Either row may be absent.
				View newLabelView = activity.websiteLayout.findViewWithTag("-3");
				if (newLabelView != null) {
					OneTimeGallery content_combain_layout_gallery = (OneTimeGallery) newLabelView.findViewById(ResourceUtil.getId(contxt, "content_combain_layout_gallery"));
					if (content_combain_layout_gallery != null && content_combain_layout_gallery.getAdapter() != null) {
						((ArrayAdapter<?>) content_combain_layout_gallery.getAdapter())
								.notifyDataSetChanged();
					}

				}
				
				View labelView = activity.websiteLayout.findViewWithTag(value);
				if (labelView != null) {
					OneTimeGallery content_combain_layout_gallery = (OneTimeGallery) labelView.findViewById(ResourceUtil.getId(contxt, "content_combain_layout_gallery"));
					if (content_combain_layout_gallery != null && content_combain_layout_gallery.getAdapter() != null) {
						((ArrayAdapter<?>) content_combain_layout_gallery.getAdapter())
								.notifyDataSetChanged();
					}
			}
		} else if (action.equals("screen_resource_zip_loaded")) {
			// A finished zip load refreshes the same two rows as a deletion does.
			String value = intent.getExtras().getString("value");
			View newLabelView = activity.websiteLayout
					.findViewWithTag("-3");
			if (newLabelView != null) {
				OneTimeGallery content_combain_layout_gallery = (OneTimeGallery) newLabelView
						.findViewById(ResourceUtil.getId(contxt,
								"content_combain_layout_gallery"));
				if (content_combain_layout_gallery != null
						&& content_combain_layout_gallery.getAdapter() != null) {
					((ArrayAdapter<?>) content_combain_layout_gallery
							.getAdapter()).notifyDataSetChanged();
				}

			}

			View labelView = activity.websiteLayout.findViewWithTag(value);
			if (labelView != null) {
				OneTimeGallery content_combain_layout_gallery = (OneTimeGallery) labelView
						.findViewById(ResourceUtil.getId(contxt,
								"content_combain_layout_gallery"));
				if (content_combain_layout_gallery != null
						&& content_combain_layout_gallery.getAdapter() != null) {
					((ArrayAdapter<?>) content_combain_layout_gallery
							.getAdapter()).notifyDataSetChanged();
				}
			}
		} else if (action.equals("screen_group_loaded")) {

			// Each group broadcast discards all rows and builds them again from the loader's
			// current list.
			buildGroupViews();
		} else if (action.equals("screen_s_preview_loaded")) {
			String value = intent.getExtras().getString("value");
			View labelView = activity.websiteLayout.findViewWithTag(value);
			if (labelView != null) {
				OneTimeGallery content_combain_layout_gallery = (OneTimeGallery) labelView.findViewById(ResourceUtil.getId(contxt, "content_combain_layout_gallery"));
				if (content_combain_layout_gallery != null && content_combain_layout_gallery.getAdapter() != null) {
					((ArrayAdapter<?>) content_combain_layout_gallery.getAdapter()).notifyDataSetChanged();
				}
			}
		} else if (action.equals("screen_resource_loaded")) {

			// This branch casts the row to GroupPreviewLayout and hands it the resources the
			// loader now holds for that type id.
			View newLabelView = activity.websiteLayout.findViewWithTag(intent
					.getExtras().getString("value"));
			if (newLabelView != null) {
						GroupPreviewLayout groupLayout = (GroupPreviewLayout) newLabelView;
						groupLayout.updateResources(newLabelView, BackgroundLoader.getInstance(contxt).getResource(intent.getExtras().getString("value")), intent.getExtras().getString("value"));
			}
		} else if ("screen_web_socket_refresh".equals(action)) {
			// This branch acts only while no rows exist. It shows the list again and restarts the
			// group check; once any row exists, the broadcast has no effect.
			if (activity.websiteLayout == null
					|| activity.websiteLayout.getChildCount() <= 0) {
				//显示列表，隐藏错误提示，重新加载分类
				activity.scrollMain.setVisibility(View.VISIBLE);
				activity.closedLayout.setVisibility(View.GONE);
				activity.errorText.setVisibility(View.GONE);
				activity.checkGroups();
			}
		} else if (action.equals("download_err")) {
			// A download error only replaces the list with the closed layout while no rows have
			// been built.
			if (activity.websiteLayout.getChildCount()<=0) {
				activity.scrollMain.setVisibility(View.GONE);
				activity.closedLayout.setVisibility(View.VISIBLE);
				activity.errorText.setVisibility(View.GONE);
				activity.progressBar.setVisibility(View.GONE);
			}
		} else if ("server_err".equals(action)) {
				// A server error, unlike a download error, hides the list even when rows already
				// exist, and it shows only the error text.
				activity.scrollMain.setVisibility(View.GONE);
				activity.closedLayout.setVisibility(View.GONE);
				activity.errorText.setVisibility(View.VISIBLE);
				activity.progressBar.setVisibility(View.GONE);
			}
		}
	};
	
	
	
	
	/**
	 * 注销广播，并回收Gallery中图片的Bitmap
	 */
	@Override
	protected void onDestroy() {

		
		super.onDestroy();
		// Unregistering first stops broadcasts from touching views whose bitmaps are about to be
		// recycled.
		unregisterReceiver(receiver);
		if (websiteLayout != null) {
			for (int i = 0; i < websiteLayout.getChildCount(); i++) {
				View h = websiteLayout.getChildAt(i);
				if (h == null)
					continue;
				// Rows without this gallery are skipped. For the rest, only children the gallery
				// currently has attached are visited.
				Gallery content_combain_layout_gallery = (Gallery) h.findViewById(ResourceUtil.getId(context, "content_combain_layout_gallery"));
				if (content_combain_layout_gallery == null)
					continue;
				for (int j = 0; j < content_combain_layout_gallery
						.getChildCount(); j++) {
					if(content_combain_layout_gallery.getChildAt(j)!=null){
						
						// Each child's tag must be the GalleryItemHolder that
						// GalleryAdapter.getView sets, and each non-null drawable must be a
						// BitmapDrawable.
						ImageView image1 = ((GalleryItemHolder) content_combain_layout_gallery.getChildAt(j).getTag()).image1;
						if (image1 != null && image1.getDrawable() != null) {
							Bitmap bitmap = ((BitmapDrawable) (image1.getDrawable())).getBitmap();
							// Bitmaps that are already recycled are skipped. Each of the three
							// slots is handled in the same way.
							if(bitmap!=null && !bitmap.isRecycled())
							{
								bitmap.recycle();
							}
									
						}
						ImageView image2 = ((GalleryItemHolder) content_combain_layout_gallery.getChildAt(j).getTag()).image2;
						if (image2 != null && image2.getDrawable() != null) {
							Bitmap bitmap = ((BitmapDrawable) (image2.getDrawable())).getBitmap();
							if(bitmap!=null && !bitmap.isRecycled())
							{
								bitmap.recycle();
							}
									
						}
						
						ImageView image3 = ((GalleryItemHolder) content_combain_layout_gallery.getChildAt(j).getTag()).image3;
						if (image3 != null && image3.getDrawable() != null) {
							Bitmap bitmap = ((BitmapDrawable) (image3.getDrawable())).getBitmap();
							if(bitmap!=null && !bitmap.isRecycled())
							{
								bitmap.recycle();
							}
									
						}
					}
				}
			}
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Each pause is reported to TCAgent and paired with the report in onResume.
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

}
