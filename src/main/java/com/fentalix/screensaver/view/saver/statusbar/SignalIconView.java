/*
 * Status bar signal icon. On construction, on show and on each tick, it reads the network state
 * and value from InformationCenter and sets its background to a frame from "statusbar/wifi" or
 * "statusbar/gprs". States 0 and 3 hide the view, states 1 and 2 show it, and any other state
 * leaves it as it was.
 */
package com.fentalix.screensaver.view.saver.statusbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.view.View;

import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.infor.InformationCenter;
import com.fentalix.screensaver.view.saver.infor.InformationCenter.Concern;
import com.fentalix.screensaver.view.saver.infor.InformationListener;

public class SignalIconView extends BaseModule2 implements InformationListener{
	private int signalType;
	private Integer signalValue;
	public SignalIconView(Context context) {
		super(context);
        setBasePath("statusbar");
        setConcern(Concern.WIFIGPRS);
        applyIcon();       
        showSignal();
	}
	private void showSignal() {
		signalType = InformationCenter.getNetworkInfo().getState();
		if (signalType == 3
				|| signalType  == 0) {
			this.setVisibility(View.GONE);
		}else if(signalType == 2){
			this.setVisibility(View.VISIBLE);
			Drawable drawable = loadFrame(getBasePath()
					+ "/wifi", getWifiLevel());
			setBackgroundDrawable(drawable);

		} else if (signalType == 1) {
			this.setVisibility(View.VISIBLE);
			Drawable drawable = loadFrame(getBasePath()
					+ "/gprs", getGprsLevel());
			setBackgroundDrawable(drawable);
		}
	}
	/**
	 * Relies on signalType set by showSignal; until then it stays 0 and nothing is shown.
	 */
	private void applyIcon() {
		if (signalType == 2) {
			Drawable drawable = loadFrame(
					getBasePath() + "/wifi", getWifiLevel());
			setBackgroundDrawable(drawable);
		}else if(signalType == 1){
			Drawable drawable = loadFrame(
					getBasePath() + "/gprs", getGprsLevel());
			setBackgroundDrawable(drawable);
		}
	}
	private int getWifiLevel(){
		// The network value is passed as the RSSI and mapped by WifiManager into one of five
		// levels, 0 to 4, which selects the frame.
		return WifiManager.calculateSignalLevel(getGprsLevel(), 5);
	}
	private int getGprsLevel(){
	    signalValue = (Integer) InformationCenter.getNetworkInfo().getValue();
		// A null value gives level 0, which selects frame 0.
		return (signalValue!=null && !signalValue.equals(""))?(Integer) InformationCenter.getNetworkInfo().getValue():0;
	}
	@Override
	public final void onShow() {
    	showSignal();
    }
	@Override
	public final void setBasePath(String basePath){
        // Folds "statusbar/wifi" back to "statusbar" because showSignal appends "/wifi" itself.
        if("statusbar/wifi".equals(basePath)){
            basePath="statusbar";
        }
	    super.setBasePath(basePath);
	}
	@Override
    public final void onTick() {
	    showSignal();
    }
	@Override
    public final void clear() {
	  setBackgroundDrawable(null);
    }
}
