package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent), which no package
 * registry serves: each call the app makes is recorded to Android's log under the tag "TCAgent".
 */
public class TCAgent {

	public static void onResume(Context context) {
		Log.i("TCAgent", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("TCAgent", "onPause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.i("TCAgent", "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("TCAgent", "onEvent " + eventId + " " + label);
	}
}
