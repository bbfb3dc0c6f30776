/*
 * Single-line text module. It inflates a text layout, sizes the text to the module height, and
 * keeps the text color and typeface that subclasses read through getters. onLoad takes the color
 * from the config string, setBasePath loads "<base>/fonts.ttf" through BitmapCache, and
 * updateAlpha reapplies the color with the current alpha.
 */
package com.fentalix.screensaver.view.saver.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalix.screensaver.controler.update.BitmapCache;
import com.fentalix.screensaver.view.saver.SaverConfig;
import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.tool.ResourceUtil;

import java.io.File;

public class BaseTextView extends BaseModule2 {
	private   int  textColor = Color.WHITE;
	private Typeface typeface;
	private TextView textView;

	public BaseTextView(Context context) {
		super(context);
		// textView is still null at this point, so this call only stores the path and loads no
		// font.
		setBasePath("");
		View  rootView = LayoutInflater.from(getContext()).inflate(
				ResourceUtil.getLayoutId(context, "layout_module_base_text"),
				null);
		addView(rootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		textView = (TextView) findViewById(ResourceUtil.getViewId(context, "module_base_text_txt"));
		textView.setSingleLine(true);
		textView.setIncludeFontPadding(false);		
	}
    @Override
    public final void onLoad(String config){
    	if(textView!=null){
    		try {
				// The config is a color string accepted by Color.parseColor, such as "#FF8800"; if
				// parsing fails, the previous color stays.
				textColor = Color.parseColor(config);
				textView.setTextColor(textColor);
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}
    	}
    	
    }
    @Override
    public void onLayoutChanged(){
    	super.onLayoutChanged();
    	if(textView!=null){
    		float textSize = getLastHeight();
    		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    		ViewGroup.LayoutParams lp = this.getLayoutParams();
    		// The width wraps the text, so the module is only as wide as its single line.
    		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    		setLayoutParams(lp);
    	}
    }
    @Override
	public final void setBasePath(String basePath){
		super.setBasePath(basePath);
		if(textView!=null){
			try {
				// An empty base path means no font is looked up; a missing file sets typeface to
				// null and leaves the view's current typeface.
				if(!getBasePath().equals("")){
					String fontPath= getBasePath()+"/"+"fonts"+".ttf";
					File fontFile = BitmapCache.getInstance().getFile(fontPath, SaverConfig.fileSource);
					typeface = (fontFile!=null) ? Typeface.createFromFile(fontFile) : null;
					if(typeface!=null && !typeface.equals("")){
						textView.setTypeface(typeface);
					}
				}	
			} catch (Exception e) {
			}
		}
	}
	@Override
	public void clear() {

	}
	@Override
	public void updateAlpha() {
    	super.updateAlpha();
    	if(textView!=null){
    		int red = Color.red(textColor);
            int green = Color.green(textColor);
            int blue = Color.blue(textColor);
    		textView.setTextColor(Color.argb(getAlphaValue(), red, green, blue));
    	}
    }
	protected final TextView getTextView(){
		return textView;
	}
	public final int getTextColor(){
		return textColor;
	}
	public final Typeface getTypeface(){
		return typeface;
	}

}
