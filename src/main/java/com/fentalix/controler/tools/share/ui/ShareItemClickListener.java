package com.fentalix.controler.tools.share.ui;

import android.view.View;

/**
 * Passes the clicked cell's share type id to the adapter's listener.
 */
final class ShareItemClickListener implements View.OnClickListener {

    private final int shareType;

    private ShareGridAdapter adapter;

    ShareItemClickListener(ShareGridAdapter adapter, int shareType) {
        this.adapter = adapter;
        this.shareType = shareType;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the views are built still receives
        // clicks.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(shareType);
        }
    }
}
