/*
 * Shows background images in a ListView whose rows hold three cells, using an online list that
 * pages in more items or an offline list depending on network state. BackgroundLoader holds both
 * lists; refreshContent either asks it to load or builds the view. A receiver registered while the
 * view is attached reacts to the screen_bg_loaded, preview and error broadcasts by rebuilding or
 * paging, redrawing, or showing an error. Scrolling to the last row requests the next page,
 * guarded by the loading flag and pageIndex. Taps are mapped to a cell from the x position saved
 * in onTouch: the very first cell opens the system image picker, other cells toggle the chosen
 * background in shared preferences, and a long press on a downloaded item offers deletion.
 */
package com.fentalix.screensaver.view.content.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fentalix.controler.tools.util.NetworkUtil;
import com.fentalix.screensaver.controler.content.BackgroundLoader;
import com.fentalix.screensaver.controler.content.BgResource;
import com.fentalix.screensaver.view.content.adapter.BackgroundAdapter;
import com.fentalix.screensaver.view.content.adapter.DownloadedResourceAdapter;
import com.fentalix.screensaver.view.content.adapter.ResourceViewHolder;
import com.fentalix.tool.ResourceUtil;

/**
 * 背景资源列表视图
 */
public class BGGridView extends LinearLayout implements View.OnTouchListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * 当前加载页面索引
	 */
	private int pageIndex = 1;
	/**
	 * 是否正在加载
	 */
	private boolean loading = false;
	/**
	 * 触摸时候的x轴坐标
	 */
	private int touchX;
	/**
	 * 列表的尾部
	 */
	private View footerView;
	/**
	 * 根视图
	 */
	private View rootView;
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 列表控件
	 */
	private ListView gridView;
	/**
	 * 上一次加载列表的元素数目
	 */
	private int totalCount = 0;
	/**
	 * Holds a BackgroundAdapter over the offline list or a DownloadedResourceAdapter over the
	 * online list, replaced each time a show method runs; item k is drawn in grid cell k+1 because
	 * cell 0 is the picker entry.
	 */
	public ArrayAdapter gridAdapter;
	/**
	 * 简单的Toast弹窗
	 */
	private ToastHelper toastHelper;

	/**
	 * 构造方法 ，用于初始化根视图
	 * @param context 上下文
	 * @param attrs 传递的属性参数
	 */
	public BGGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		toastHelper = new ToastHelper();
		// Field initializers, including the receiver, have already run when this body executes;
		// the inflated layout holds both the open and closed containers that the show methods
		// toggle.
		rootView=LayoutInflater.from(this.context).inflate(ResourceUtil.getLayout(this.context, "layout_single_middle_hind"), null);
		addView(rootView,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
	}

	/**
	 * 加载器的结果：列表到了重建或翻页，预览图到了刷新，出错提示
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than the two list actions is handled as an error; the filter in
			// onAttachedToWindow only lets screen_bg_load_err through besides them.
			if ("screen_bg_loaded".equals(intent.getAction())) {
				reloadView();
			} else if ("screen_bg_preview_loaded".equals(intent.getAction())) {
				// Preview broadcasts can arrive before any list has been built, hence the null
				// check.
				if (gridView != null) {
					notifyDataChanged();
				}
			} else {
				showLoadError();
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction("screen_bg_loaded");
		filter.addAction("screen_bg_preview_loaded");
		filter.addAction("screen_bg_load_err");
		// Paired with unregisterReceiver in onDetachedFromWindow, so broadcasts are handled only
		// while the view is attached.
		context.registerReceiver(receiver, filter);
		// Only the first attach builds content; a later reattach keeps the existing list.
		if (gridView == null) {
			refreshContent();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		context.unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}

	/**
	 * display is true when a page added items: paging is enabled again and the new size becomes
	 * the baseline for the next comparison in reloadView. False means the last request added
	 * nothing: loading is set true so scrolling requests no more pages, the footer is removed and
	 * the adapter is asked to clear its items.
	 */
	private void onDataLoaded(boolean display) {
		if (display) {
			loading = false;
			gridAdapter.notifyDataSetChanged();
			totalCount=BackgroundLoader.getInstance(context).getOnlineList().size();
		} else {
			loading = true;
			gridView.removeFooterView(footerView);
			try {
				((DownloadedResourceAdapter) gridAdapter).clearItems();
				gridAdapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			toastHelper.show(context, getResources().getString(ResourceUtil.getString(context, "toast_resource_hasnot_resource")), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Builds the offline list inside the closed layout; it adds no footer and tags the list false,
	 * which makes recycleImages leave it alone.
	 */
	private void showOfflineView() {
		LinearLayout openLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "bgs_website_open_layout"));
		LinearLayout closedLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getId(context, "bgs_website_closed_layout"));
		openLayout.setVisibility(View.GONE);
		closedLayout.setVisibility(View.VISIBLE);
		findViewById(ResourceUtil.getId(context, "bgs_progress_wait_for_background")).setVisibility(View.GONE);
		gridAdapter = new BackgroundAdapter(context,
				0, BackgroundLoader.getInstance(context)
						.getOfflineList());
		gridView = (ListView) closedLayout.findViewById(ResourceUtil.getId(context, "bgs_gridview_web_closed"));
		gridView.setPadding(10, 0, 10, 10);
		gridView.setOnTouchListener(this);
		gridView.setOnScrollListener(this);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setTag(false);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		
	}

	/**
	 * Shows the open layout, adds the footer before setAdapter as older ListView versions require,
	 * fades the list in over 500 ms and tags it true so recycleImages may free its bitmaps.
	 */
	private void showOnlineView() {
		LinearLayout openLayout = (LinearLayout) rootView .findViewById(ResourceUtil.getId(context, "bgs_website_open_layout"));
		LinearLayout closedLayout = (LinearLayout) rootView .findViewById(ResourceUtil.getId(context, "bgs_website_closed_layout"));
		openLayout.setVisibility(View.VISIBLE);
		closedLayout.setVisibility(View.GONE);
		gridView = (ListView)findViewById(ResourceUtil.getId(context, "bgs_pull_refresh_grid_image"));
		gridView.setOnTouchListener(this);
		gridView.setOnScrollListener(this);
		gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		footerView = LayoutInflater.from(getContext()).inflate(
				ResourceUtil.getLayout(getContext(), "layout_footerview"),
				null);
		gridView.addFooterView(footerView);
		gridAdapter = new DownloadedResourceAdapter(context,
				0, BackgroundLoader.getInstance(context)
						.getOnlineList());
		AlphaAnimation anim = new AlphaAnimation(0,1);  
		anim.setDuration(500);  
		gridView.startAnimation(anim);
		gridView.setAdapter(gridAdapter);
		findViewById(ResourceUtil.getId(context, "bgs_progress_wait_for_background")).setVisibility(View.GONE);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setTag(true);
		if (BackgroundLoader.getInstance(context).getOnlineList()==null) {
			pageIndex=1;
		}else {
			// Resumes paging after the items already held: 36 items give 35/18+1 = page 2 and 37
			// items give 36/18+1 = page 3, with the same 18 that refreshContent and
			// onScrollStateChanged pass to loadOnline.
			pageIndex=(BackgroundLoader.getInstance(context).getOnlineList().size()-1)/18+1;
		}
	}

	/**
	 * Builds the list from what BackgroundLoader already holds for the current network state; when
	 * that list is null or empty it only starts a load, and reloadView builds the view once a
	 * screen_bg_loaded broadcast arrives.
	 */
	public final void refreshContent() {
		if (!NetworkUtil.isNetworkConnected(getContext())) {
			if (((BackgroundLoader.getInstance(context).getOfflineList() == null) || (BackgroundLoader.getInstance(context)
					.getOfflineList().size() == 0))) {
				BackgroundLoader.getInstance(context).loadOffline();
			} else {
				showOfflineView();
			}
		} else  {
			if (((BackgroundLoader.getInstance(context).getOnlineList() == null)
					|| (BackgroundLoader.getInstance(context).getOnlineList()
							.size() == 0))) {
				BackgroundLoader.getInstance(context).loadOnline(pageIndex,18,context);
			} else {
				showOnlineView();
			}
			// Only the online branch resets loading; the offline branch leaves it as it was.
			loading = false;
		}

	}

	/**
	 * Before any list exists this builds the online or offline view by current network state.
	 * Afterwards it compares the online list size with totalCount, the size after the last page
	 * that grew: 36 against 36 means the request brought nothing new, 54 against 36 means new rows
	 * to show.
	 */
	public final void reloadView() {
		if ((gridView == null) && (NetworkUtil.isNetworkConnected(getContext()))) {
			showOnlineView();
		}else if((gridView == null) && (!NetworkUtil.isNetworkConnected(getContext()))){
			showOfflineView();
		}else {		
			if (gridView.getAdapter() != null) {
				if (totalCount==BackgroundLoader.getInstance(context).getOnlineList().size()) {
					onDataLoaded(false);
				}else{
					onDataLoaded(true);
				}
			}
		}
	}
	/**
	 * Toasts the network error, resets loading so scrolling can request again, and removes the
	 * footer; the removal is wrapped so an exception, such as gridView still being null, is
	 * ignored.
	 */
	public final void showLoadError() {
		Toast.makeText(
				getContext(),
				getResources().getString(
						ResourceUtil.getString(getContext(),"toast_resource_load_err_net")),
				Toast.LENGTH_SHORT).show();
		// 翻页失败时下次还取这一页
		if (loading) {
			pageIndex = pageIndex - 1;
		}
		loading = false;
		try {
			gridView.removeFooterView(footerView);
		} catch (Exception e) {
		}
	}

	/**
	 * The receiver calls this only after a null check on gridView; the adapter check skips a list
	 * that has no adapter yet.
	 */
	public final void notifyDataChanged() {
		if (gridView.getAdapter() != null) {
			gridAdapter.notifyDataSetChanged();
			return;
		}
	}

	/**
	 * 回收内存
	 */
	public final void recycleImages(){
		// Runs only for the online list (tag true) and only over child rows currently laid out;
		// each cell's bitmap is recycled unless it already is.
		if (gridView!=null&&(Boolean)gridView.getTag()==true) {
			for (int i = 0; i < gridView.getChildCount(); i++) {
				if (gridView.getChildAt(i) == null|| gridView.getChildAt(i).getTag()==null) {
					continue;
				}
				ResourceViewHolder holder1 = (ResourceViewHolder) gridView.getChildAt(i).getTag();
				ImageView imageview1 = holder1.firstImage;
				// The first image of the first visible child row is left untouched; the other two
				// images of that row are still recycled.
				if (i != 0&&imageview1 != null&& imageview1.getDrawable() != null) {
					// Each image must hold a BitmapDrawable for this cast.
					Bitmap bitmap=((BitmapDrawable)imageview1.getDrawable()).getBitmap();
					if (bitmap!=null&&!bitmap.isRecycled()) {
						bitmap.recycle();	
					}
				}
				ImageView imageview2 = holder1.secondImage;
				if (imageview2 != null&& imageview2.getDrawable() != null) {
					Bitmap bitmap=((BitmapDrawable)imageview2.getDrawable()).getBitmap();
					if (bitmap!=null&&!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
				ImageView imageview3 = holder1.thirdImage;
				if ( imageview3 != null && imageview3.getDrawable() != null) {
					Bitmap bitmap=((BitmapDrawable)imageview3.getDrawable()).getBitmap();
					if (bitmap!=null&&!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}
	}

	// 用于点击处理资源列表item
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// 根据触摸的x坐标计算所点的列
		int currentXIndex = 1;
		// Splits the list width into thirds: with width 300, x 80 gives column 0, x 250 gives
		// column 2 and x 150 gives column 1. touchX is the position last stored by onTouch, which
		// runs before the list reports the click.
		if (touchX < gridView.getWidth() / 3) {
			currentXIndex = 0;
		} else if (touchX > 2 * gridView.getWidth() / 3) {
			currentXIndex = 2;
		} else {
			currentXIndex = 1;
		}
		try{
			if (!NetworkUtil.isNetworkConnected(getContext())) {
				// Cell index is row*3+column and cell 0 is the picker, so with 4 items cells 1 to
				// 4 are valid and row 1 column 2 (cell 5) is ignored. Row 0 is not checked here;
				// the size test further down covers it. Any exception, such as a null list, is
				// printed and the click goes on.
				if (i != 0
						&& (i * 3 + currentXIndex) >= BackgroundLoader
								.getInstance(context).getOfflineList().size() + 1) {
					return;
				}
			} else {
				if (i != 0
						&& (i * 3 + currentXIndex) >= BackgroundLoader
								.getInstance(context).getOnlineList().size() + 1) {
					return;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// The very first cell opens the system picker for external images with request code 18;
		// the context must be an Activity, which receives the result.
		if (i == 0 && currentXIndex == 0) {
			Intent mediaChooser = new Intent(Intent.ACTION_PICK, null);
			mediaChooser.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			((Activity) context).startActivityForResult(mediaChooser,
					18);

		} else if ((i * 3 + currentXIndex) <= (NetworkUtil.isNetworkConnected(getContext())?BackgroundLoader.getInstance(context).getOnlineList() : BackgroundLoader.getInstance(context).getOfflineList()).size()) {
			// Tapping the currently chosen item clears the choice and tapping any other item
			// stores its name; the adapter is refreshed either way so the rows are drawn again.
			SharedPreferences preference = context.getSharedPreferences(
					"bgs_choose_xml", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preference.edit();
			String id = preference.getString("bgs_choose_id", null);
			// Cell k maps to adapter item k-1 because cell 0 holds the picker.
			BgResource temp = (BgResource) gridAdapter.getItem(i * 3
					+ currentXIndex - 1);
			if (id != null && id.equals(temp.getName())) {
				editor.putString("bgs_choose_id", null);
				editor.commit();
				gridAdapter.notifyDataSetChanged();
			} else {
				editor.putString("bgs_choose_id", temp.getName());
				editor.commit();
				gridAdapter.notifyDataSetChanged();
			}
		}

	}

	//长按图片删除操作
	public boolean onItemLongClick(AdapterView adapterview, View view, int i,long l) {
		// Uses the same column split and bounds test as onItemClick, except that only cell 0 is
		// exempt from the test; a press outside the items returns false.
		int currentXIndex = 1;
		if (touchX < gridView.getWidth() / 3) {
			currentXIndex = 0;
		} else if (touchX > 2 * gridView.getWidth() / 3) {
			currentXIndex = 2;
		} else {
			currentXIndex = 1;
		}
		try{
			if (!NetworkUtil.isNetworkConnected(getContext())) {
				if ((i != 0 || currentXIndex != 0)
						&& (i * 3 + currentXIndex) >= BackgroundLoader
								.getInstance(context).getOfflineList().size() + 1) {
					return false;
				}
			} else {
				if ((i != 0 || currentXIndex != 0)
						&& (i * 3 + currentXIndex) >= BackgroundLoader
								.getInstance(context).getOnlineList().size() + 1) {
					return false;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// A long press on the picker cell is consumed with no action.
		if (i == 0 && currentXIndex == 0) {
			return true;
		}else {
			BgResource temp = (BgResource) gridAdapter.getItem(i * 3
					+ currentXIndex - 1);
			// Only items whose download status is "downloaded" open the delete confirmation
			// dialog, which receives this view and the item; every other in-range press is still
			// consumed.
			if (temp.getDownloadStatus().equals("downloaded")) {
				ImageDeleteDialog imageDeleteDialog=new ImageDeleteDialog(this, getContext(),"\u56fe\u7247\u5220\u9664",
						 "\u786e\u5b9a\u5220\u9664\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88",
						 temp);
				imageDeleteDialog.show();
				return true;
			}
		}
		return true;
	}

	// 滚动视图事件
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	// 滚动视图状态改变事件
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Reaching the last row, footer included, requests the next page once. The loading flag
		// blocks repeat requests until onDataLoaded or showLoadError resets it. Only the online
		// view (which has the footer) pages.
		if (absListView.getLastVisiblePosition() == absListView.getCount() - 1
				&& !loading && footerView != null) {
			// The footer may have been removed by onDataLoaded(false) or showLoadError, so it is
			// added back before the next request.
			if (gridView != null&& gridView.getFooterViewsCount() == 0) {
				gridView.addFooterView(footerView);
			}
			loading = true;
			// The page number advances before the request; showLoadError steps it back if that
			// request fails.
			pageIndex=pageIndex+1;
			BackgroundLoader.getInstance(context).loadOnline(pageIndex,18,context); //新页面资源加载
		}

	}

	/**
	 * 触摸事件处理
	 */
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Stores the x position for the click handlers and returns false so the list still handles
		// the touch itself.
		touchX = (int) motionevent.getX();
		return false;
	}
}
