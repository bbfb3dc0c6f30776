package com.fentalix.da.wrapper.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

/**
 * 通话记录
 */
public class CallLogHelper {

	/**
	 * 未接来电(未查看)的个数；没有权限或查不到时为0
	 */
	public static int getMissedCallCount(Context context) {
		// Selects rows of missed type whose NEW flag is 1, so missed calls already seen are not
		// counted.
		return count(context, CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
				new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE), "1" });
	}

	/**
	 * 满足条件的记录个数；没有权限或查不到时为0
	 */
	public static int count(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			// Only _id is projected because getCount needs no other column.
			cursor = context.getContentResolver().query(uri, new String[] { "_id" }, selection, args, null);
			return cursor == null ? 0 : cursor.getCount();
		} catch (SecurityException e) {
			// Without call-log permission the query throws SecurityException, which is reported as
			// 0 instead.
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
