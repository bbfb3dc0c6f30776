package com.fentalix.controler.tools.share.ui;

import android.view.View;

/**
 * Passes the clicked cell's value to the adapter's listener. Despite its name, position holds the
 * share type id.
 */
final class ShareItemClickListener implements View.OnClickListener {

    private final int position;

    private ShareGridAdapter adapter;

    ShareItemClickListener(ShareGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the views are built still receives
        // clicks.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}
