/*
 * Reports whether an active network is connected or connecting, false when none is active. The
 * ConnectivityManager is fetched on the first call and cached statically, so later calls reuse it
 * whatever Context they pass.
 */
package com.fentalix.controler.tools.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    private static ConnectivityManager connectivityManager = null;

    public static boolean isNetworkConnected(Context context) {
        if (connectivityManager == null)
            connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnectedOrConnecting());
    }
}
