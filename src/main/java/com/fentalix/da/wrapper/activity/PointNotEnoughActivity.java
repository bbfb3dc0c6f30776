/*
 * Shows the screen for when points fall short of a cost: required cost, current balance, a gallery
 * of guide images from assets, and links to earn points, refresh the balance or switch to a VIP
 * offer. onCreate binds the views, registers a receiver for point_change broadcasts, collects
 * guide asset paths and calls refreshPoints, which fills the labels and asks PointManager for the
 * point status through a PointRequestCallback. The static helpers take the activity as an argument
 * and rewrite its views for the paying, not-enough and network-error states. The requesting flag
 * holds the back key while a request is pending, and payMode records whether the VIP offer is
 * showing.
 */
package com.fentalix.da.wrapper.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalix.controler.tools.entry.paying.PayingEntryFactory;
import com.fentalix.da.wrapper.PointCallback;
import com.fentalix.da.wrapper.PointCostFormatter;
import com.fentalix.da.wrapper.PointInfo;
import com.fentalix.da.wrapper.PointManager;
import com.fentalix.tool.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PointNotEnoughActivity extends Activity implements View.OnClickListener {
	TextView needPointText;
	TextView collectButton;
	TextView currentPointText;
	TextView currentPointNumberText;
	ImageView refreshButton;
	/**
	 * Latest span-styled label text; rebuilt each time a link-styled label is set.
	 */
	SpannableString hintText;
	/**
	 * Callback from the latest requestPoint call; the broadcast receiver reuses it for follow-up
	 * requests.
	 */
	PointCallback pointCallback;
	/**
	 * Either "pay_single" or "pay_vip"; the back key reads it to leave VIP mode.
	 */
	private String payMode = "pay_single";
	private TextView titleText;
	private ImageView backButton;
	private DetialGallery guideGallery;
	private GuideImageAdapter adapter;
	private TextView vipButton;
    /**
     * Icon decoded from pointInfo.iconPath, kept so onDestroy can recycle it.
     */
    private Bitmap iconBitmap = null;
    
	/**
	 * Asset paths of the VIP guide images, each prefixed with "point/vip_guide/".
	 */
	private List vipGuideFiles = new ArrayList();
	/**
	 * Asset paths of the guide images for the current offer, built from its asset path or
	 * directory.
	 */
	private List pointFiles = new ArrayList();
	PointInfo pointInfo;
	/**
	 * Set from the point asset folder scan; decides whether the VIP link is shown in normal mode.
	 */
	private boolean showVipGuide = true;
	/**
	 * Unit name from PayingEntryFactory, substituted for 积分 in every label template; it must be
	 * set before any label is built.
	 */
	String pointName = null;
	/**
	 * When set, point_change broadcasts no longer trigger a new point request.
	 */
	boolean skipRefresh = false;
	/**
	 * Set by a collect, refresh or resume and cleared only through setRequesting; while true the
	 * back key is swallowed with a toast.
	 */
	boolean requesting = false;
	
	/**
	 * Switches the gallery and labels between the VIP offer (vip true) and the normal offer, then
	 * requests the point status for the chosen offer. Bitmaps of the current gallery children are
	 * recycled first because the new adapter replaces those views.
	 */
	private void refreshPoints(boolean vip) {
        recycleGalleryBitmaps( guideGallery );
        if(vip){
        	adapter = new GuideImageAdapter(PointNotEnoughActivity.this,0,vipGuideFiles);
        	currentPointText.setText(("当前积分:".replace("积分", pointName)) + PointManager.getInstance(PointNotEnoughActivity.this).getPoints());
            
        	// VIP mode builds its own PointInfo instead of the manager's, using the vip asset
        	// directory and fixed type and cost mode; the VIP link is hidden since that offer is
        	// now active.
        	pointInfo = new PointInfo();
        	pointInfo.title = "VIP";
        	pointInfo.assetDir = "vip";
        	pointInfo.pointType = 0;
        	pointInfo.costMode = 8;
        	vipButton.setVisibility(View.GONE);
        	ImageView icon = (ImageView) this.findViewById(ResourceUtil.getId(PointNotEnoughActivity.this,
                    "point_noy_enough_icon"));
        	icon.setImageResource( ResourceUtil.getDrawable( this, "image_vip_1" ) );
        }else{
        	adapter = new GuideImageAdapter(PointNotEnoughActivity.this,0,pointFiles);
        	currentPointText.setText("正在刷新积分...".replace("积分", pointName));
        	pointInfo = PointManager.getInstance(PointNotEnoughActivity.this).getPointInfo();
        	// The whole VIP label gets an empty URLSpan plus underline so it is drawn like a link;
        	// taps reach onClick through the view's click listener.
        	hintText = new SpannableString(vipButton.getText().toString());
        	hintText.setSpan(new URLSpan(""), 0, vipButton.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        	hintText.setSpan(new UnderlineSpan(), 0, vipButton.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        	vipButton.setText(hintText);
        	if(showVipGuide){
        		vipButton.setVisibility(View.VISIBLE);
        	}
        	
        	BitmapFactory.Options opt = new BitmapFactory.Options();
            // inSampleSize 4 decodes at a quarter of each dimension, e.g. a 512x512 file becomes
            // 128x128, which keeps the icon's memory small.
            opt.inSampleSize = 4;
            
            // Without an icon file the default icon replaces the VIP one that VIP mode may have left.
            ((ImageView) findViewById(ResourceUtil.getId(this, "point_noy_enough_icon"))).setImageResource( ResourceUtil.getDrawable( this, "icon" ) );
            if(pointInfo.iconPath != null){
                iconBitmap = BitmapFactory.decodeFile(pointInfo.iconPath, opt);
                ImageView icon = (ImageView) findViewById(ResourceUtil.getId(PointNotEnoughActivity.this,
                        "point_noy_enough_icon"));
      
                // A path that cannot be decoded falls back to the default icon.
                if (iconBitmap != null) {
                    icon.setImageBitmap(iconBitmap);
                } else {
                    icon.setImageResource( ResourceUtil.getDrawable( this, "icon" ) );
                }
            }
        }
        
        guideGallery.setAdapter(adapter);
                 
        String needPointString = "所需积分:".replace("积分", pointName);
        titleText.setText(pointInfo.title);
        needPointText.setText(needPointString + PointCostFormatter.getInstance(this).formatCost(pointInfo));
        
        String refreshString = "积分不足,点此赚取积分".replace("积分", pointName);
        
        hintText = new SpannableString(refreshString.toString());
        // Only the text after the last "点此" is underlined: with a two-character unit name the
        // label has 11 characters, "点此" starts at 5, so the span covers 7 to 11.
        hintText.setSpan(new URLSpan(""), refreshString.lastIndexOf("点此") + 2, refreshString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setSpan(new UnderlineSpan(), refreshString.lastIndexOf("点此") + 2, refreshString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        collectButton.setText( hintText );
        
        // A new callback per call; pointCallback keeps it so later point_change broadcasts request
        // with the same one.
        pointCallback = new PointRequestCallback(this);
        PointManager.getInstance( this ).requestPoint( this, pointInfo, pointCallback );
	}

	static void setSkipRefresh(PointNotEnoughActivity activity, boolean skip) {
		// the flag is always set, whatever is passed
		activity.skipRefresh = true;
	}

	static void setRequesting(PointNotEnoughActivity activity, boolean value) {
		// the flag is always cleared, whatever is passed
		activity.requesting = false;
	}

	/**
	 * Payment is under way: the collect label says so, both balance texts are refreshed, and the
	 * collect link stays disabled until a point_change broadcast re-enables it.
	 */
	static void showPaying(PointNotEnoughActivity activity) {
		activity.collectButton.setText("积分足够，正在支付积分...".replace("积分", activity.pointName));
		activity.currentPointNumberText.setText(String.valueOf(PointManager.getInstance(activity).getPoints()));
		String currentString = "当前积分:".replace("积分", activity.pointName);
		activity.currentPointText.setText(currentString + PointManager.getInstance(activity).getPoints());
		activity.collectButton.setEnabled(false);
	}

	/**
	 * Stops the refresh spin, shows the current balance and required cost, and restores the
	 * earn-points link on the collect label.
	 */
	static void showPointNotEnough(PointNotEnoughActivity activity) {
		activity.refreshButton.clearAnimation();
		activity.currentPointNumberText.setText(String.valueOf(PointManager.getInstance(activity).getPoints()));
		String currentString = "当前积分:".replace("积分", activity.pointName);
		activity.currentPointText.setText(currentString + PointManager.getInstance(activity).getPoints());
		String refreshString = "积分不足,点此赚取积分".replace("积分", activity.pointName);
		activity.hintText = new SpannableString(refreshString.toString());
		activity.hintText.setSpan(new URLSpan(""), refreshString.lastIndexOf("点此") + 2, refreshString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.hintText.setSpan(new UnderlineSpan(), refreshString.lastIndexOf("点此") + 2, refreshString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.collectButton.setText(activity.hintText);
		String needPointString = "所需积分:".replace("积分", activity.pointName);
		activity.needPointText.setText(needPointString + PointCostFormatter.getInstance(activity).formatCost(activity.pointInfo));
	}

	/**
	 * Blanks the balance, leaves only the label prefixes, stops the spin and disables the collect
	 * link until a point_change broadcast re-enables it.
	 */
	static void showNetworkError(PointNotEnoughActivity activity) {
		activity.collectButton.setText("您的网络没开,请重新设置网络");
		activity.currentPointNumberText.setText("");
		activity.currentPointText.setText("当前积分:".replace("积分", activity.pointName));
		activity.needPointText.setText("所需积分:".replace("积分", activity.pointName));
		activity.refreshButton.clearAnimation();
		activity.collectButton.setEnabled(false);
	}

	/**
	 * Recycles the bitmap of each attached gallery child; every child must be an ImageView holding
	 * a BitmapDrawable or the casts fail. A null gallery does nothing and already recycled bitmaps
	 * are skipped.
	 */
	private static void recycleGalleryBitmaps(DetialGallery detialGallery) {
        if ( detialGallery != null ) {
            for ( int index = 0; index < detialGallery.getChildCount(); index ++ ) {
                ImageView child = ( ImageView )detialGallery.getChildAt( index );
                if ( child != null ) {
                    Bitmap bitmap = ( (BitmapDrawable)child.getDrawable() ).getBitmap();
                    if ( bitmap != null && !bitmap.isRecycled() ) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
   
    @Override
    public void onClick(View v) {
    	if(v == this.backButton){
    		finish();
    	}else if( v == collectButton ){
    		// Collecting and refreshing set requesting, so the back key is held until
    		// setRequesting clears it.
    		requesting = true;
    		PointManager.getInstance(this).collectPoint(this, pointInfo);
    	}else if(refreshButton == v){   
    	    requesting = true;
    		currentPointText.setText("正在刷新积分...".replace("积分", pointName));
    		collectButton.setText("正在获取积分,请稍候...".replace("积分", pointName));
    	    	    
    		final ImageView view = refreshButton;
             // Spins the refresh icon around its centre, one turn per 500 ms at constant speed
             // with no end; showPointNotEnough and showNetworkError stop it with clearAnimation.
             final RotateAnimation anim = new RotateAnimation(0f, 359f,view.getWidth() / 2,view.getHeight() / 2);
             anim.setDuration(500);
             anim.setRepeatCount(Animation.INFINITE);
             anim.setInterpolator(new LinearInterpolator());
             refreshButton.startAnimation(anim);
             
    	     PointManager.getInstance(this).refresh();
    	}else if(v == vipButton){
    		// onKeyDown undoes this switch when back is pressed.
    		payMode = "pay_vip";
    		refreshPoints(true);
    	}
    }
     
    /**
     * Created as a field initialiser, so it exists with the activity and holds that instance.
     */
    private BroadcastReceiver pointChangeReceiver = new BroadcastReceiver() {

        private PointNotEnoughActivity activity = PointNotEnoughActivity.this;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Broadcasts that arrive while the activity finishes are ignored. Otherwise both
            // buttons are re-enabled, undoing the disable from showPaying or showNetworkError, and
            // the status is requested again unless skipRefresh is set.
            if ("com.fentalix.da.wrapper.point_change".equals(intent.getAction()) && !activity.isFinishing()) {
                activity.refreshButton.setEnabled(true);
                activity.collectButton.setEnabled(true);
                if(!activity.skipRefresh){
                	PointManager.getInstance(context).requestPoint(context, activity.pointInfo, activity.pointCallback);
                }
            }
        }
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView( ResourceUtil.getLayout( this, "activity_point_not_enough" ) );
		// PointManager state from onSaveInstanceState is restored before getPointInfo is read
		// further down.
		if ( savedInstanceState != null ) {
            PointManager.getInstance( this ).restoreState( this, savedInstanceState );
        }
		
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.fentalix.da.wrapper.point_change");
        // Registered here and unregistered in onDestroy, so broadcasts reach the screen across its
        // whole lifetime.
        this.registerReceiver(pointChangeReceiver, filter);

		this.titleText = (TextView) findViewById( ResourceUtil.getId( this, "point_not_enough_text_title" ) );
		this.needPointText = (TextView) findViewById( ResourceUtil.getId( this, "point_not_enough_need_point" ) );
		collectButton = (TextView) findViewById( ResourceUtil.getId( this, "point_not_enough_collect_point" ) );
		collectButton.setOnClickListener(this);
		currentPointText = (TextView) findViewById( ResourceUtil.getId( this, "point_not_enough_current_point" ) );
		
		backButton = (ImageView) findViewById( ResourceUtil.getId( this, "point_not_enough_back_screen" ) );
		backButton.setOnClickListener(this);
		
		guideGallery =  (DetialGallery) findViewById( ResourceUtil.getId( this, "point_not_enough_guide_gallery" ) );
		refreshButton = (ImageView) findViewById( ResourceUtil.getId( this, "point_not_enough_refresh_point" ) );
		refreshButton.setOnClickListener(this);
		
		vipButton = (TextView) findViewById( ResourceUtil.getId( this, "point_not_enough_vip" ) );
		vipButton.setOnClickListener(this);
		vipButton.setVisibility(View.GONE);
		// Scans the point asset folder: the VIP link is shown and showVipGuide stays true when an
		// entry named vip_guide exists, while a non-empty listing without it leaves the flag
		// false. A listing failure is only logged.
		try{
    		final AssetManager assetManager = getResources().getAssets(); 
    		List allAssert = Arrays.asList(assetManager.list("point"));
    		if(allAssert != null){
    			for(int i = 0 ;i < allAssert.size() ; i++){
    				if("vip_guide".equals((String) allAssert.get(i))){
    					showVipGuide = true;
    					vipButton.setVisibility(View.VISIBLE);
    					break;
    				}
    				showVipGuide = false;
    			}
    		}
    	}catch(IOException e){
    		e.printStackTrace();
    	}
		
		this.currentPointNumberText = (TextView) this.findViewById( ResourceUtil.getId( this, "point_not_enough_current_point_number" ) );
		
		// PayingEntryFactory is initialised before getPayUnit supplies pointName, which every
		// label built below depends on.
		PayingEntryFactory.init(this);
		pointName = PayingEntryFactory.getPayUnit();
		pointInfo = PointManager.getInstance( this ).getPointInfo();
		
        try {
            // An explicit assetPath wins over assetDir. The folder is listed with the path as
            // given and only then gets a trailing slash, so a path "guide" yields entries like
            // "guide/a.png".
            String path = pointInfo.assetPath == null ? pointInfo.assetDir : pointInfo.assetPath;
            List vipAllFiles = Arrays.asList(getResources().getAssets().list("point/vip_guide"));
            for ( int i = 0; i < vipAllFiles.size(); i ++ ) {
            	vipGuideFiles.add( "point/vip_guide/" + (String)vipAllFiles.get( i ) );
            }
            
            List allFiles = Arrays.asList(getResources().getAssets().list(path));
            if ( !path.endsWith( "/" ) ) { 
                path = path + "/";
            }
            for ( int i = 0; i < allFiles.size(); i ++ ) {
                pointFiles.add( path + (String)allFiles.get( i ) );
            }
        } catch ( IOException e ) {
            e.printStackTrace();
        }
       
        // Builds the normal, non-VIP screen and sends the first point request.
        refreshPoints(false);
        currentPointText.setText("正在刷新积分...".replace("积分", pointName));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the gallery images, stops broadcast delivery and frees the decoded icon.
		recycleGalleryBitmaps( guideGallery );
		this.unregisterReceiver(pointChangeReceiver);
		
		if(iconBitmap != null && !iconBitmap.isRecycled()){
            iconBitmap.recycle();
        }
	}
	
	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent)
    {        
		// Back while the VIP offer shows returns to the normal offer instead of leaving: payMode
		// is reset, the screen is rebuilt and the labels refreshed from PointManager. Returning
		// false without calling super.onKeyDown skips its default back handling.
		if (i == KeyEvent.KEYCODE_BACK && payMode.equals("pay_vip")) {
			payMode = "pay_single";
			refreshPoints(false);
			
			String string = ("当前积分:".replace("积分", pointName)) + PointManager.getInstance(PointNotEnoughActivity.this).getPoints();
			currentPointText.setText(string);
			
			string = "所需积分:".replace("积分", pointName);
			pointInfo = PointManager.getInstance(PointNotEnoughActivity.this).getPointInfo();
			needPointText.setText( string + PointCostFormatter.getInstance(this).formatCost(pointInfo) );
			titleText.setText(pointInfo.title);
			return false;
		}else if(requesting && i == KeyEvent.KEYCODE_BACK){
		    Toast.makeText(this, "正在获取信息，请稍等", Toast.LENGTH_SHORT).show();
		    return false;
		}
        return super.onKeyDown(i, keyevent);
    }

	@Override
	protected void onResume(){
		super.onResume();
		// Each return to the foreground marks a request as pending and asks PointManager to
		// refresh the balance.
		requesting = true;
	    String refreshString = "正在获取积分,请稍候...".replace("积分", pointName);
        collectButton.setText(refreshString);
		PointManager.getInstance(this).refresh();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState((outState));
        // Pairs with restoreState in onCreate.
        PointManager.getInstance( this ).saveState( outState );
    }
	
}
